// Stand-in for QuickSDK's LogoutNotifier (see com/quicksdk/QuickSDK.java).
package com.quicksdk.notifier;

public interface LogoutNotifier {
	void onSuccess();
	void onFailed(String message, String trace);
}

// Stand-in for QuickSDK's ExitNotifier (see com/quicksdk/QuickSDK.java).
package com.quicksdk.notifier;

public interface ExitNotifier {
	void onSuccess();
	void onFailed(String message, String trace);
}

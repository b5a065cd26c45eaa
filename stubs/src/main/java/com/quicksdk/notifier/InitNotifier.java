// Stand-in for QuickSDK's InitNotifier (see com/quicksdk/QuickSDK.java).
package com.quicksdk.notifier;

public interface InitNotifier {
	void onSuccess();
	void onFailed(String message, String trace);
}

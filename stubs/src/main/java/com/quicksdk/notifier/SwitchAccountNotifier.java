// Stand-in for QuickSDK's SwitchAccountNotifier (see com/quicksdk/QuickSDK.java).
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
	void onSuccess(UserInfo userInfo);
	void onCancel();
	void onFailed(String message, String trace);
}

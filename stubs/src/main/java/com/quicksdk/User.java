// Stand-in for QuickSDK's User (see QuickSDK.java): its login page signs in the account that a test
// has set, or is cancelled when there is none; logout always succeeds; role info is only logged.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User {

	private static final User INSTANCE = new User();

	private UserInfo account;

	public static User getInstance() { return INSTANCE; }

	// Only tests call this: the account that the next login signs in, or null for a cancelled login.
	public void setAccount(UserInfo account) { this.account = account; }

	public void login(Activity activity) {
		Log.i(QuickSDK.TAG, "login");
		if (account != null) {
			QuickSDK.getInstance().getLoginNotifier().onSuccess(account);
		} else {
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		}
	}

	public void logout(Activity activity) {
		Log.i(QuickSDK.TAG, "logout");
		QuickSDK.getInstance().getLogoutNotifier().onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
		Log.i(QuickSDK.TAG, (isCreate ? "createRole " : "updateRole ") + roleInfo);
	}
}

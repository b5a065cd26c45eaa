// Stand-in for QuickSDK, the channel sign-in and billing SDK (no registry serves it; not rebuilt here).
// It keeps the notifiers the game registers, with getters so that a test can play the SDK's own menu
// (switch account, logout), and whether the channel brings its own exit dialog: no, unless a test sets it.
// Sdk, User, Payment and Extend's function call log what they are asked to do under the tag "QuickSDK".
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QuickSDK {

	static final String TAG = "QuickSDK";
	private static final QuickSDK INSTANCE = new QuickSDK();

	private InitNotifier initNotifier;
	private LoginNotifier loginNotifier;
	private LogoutNotifier logoutNotifier;
	private SwitchAccountNotifier switchAccountNotifier;
	private ExitNotifier exitNotifier;
	private PayNotifier payNotifier;
	private boolean showExitDialog;

	public static QuickSDK getInstance() { return INSTANCE; }

	public void setInitNotifier(InitNotifier notifier) { initNotifier = notifier; }
	public InitNotifier getInitNotifier() { return initNotifier; }
	public void setLoginNotifier(LoginNotifier notifier) { loginNotifier = notifier; }
	public LoginNotifier getLoginNotifier() { return loginNotifier; }
	public void setLogoutNotifier(LogoutNotifier notifier) { logoutNotifier = notifier; }
	public LogoutNotifier getLogoutNotifier() { return logoutNotifier; }
	public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) { switchAccountNotifier = notifier; }
	public SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }
	public void setExitNotifier(ExitNotifier notifier) { exitNotifier = notifier; }
	public ExitNotifier getExitNotifier() { return exitNotifier; }
	public void setPayNotifier(PayNotifier notifier) { payNotifier = notifier; }
	public PayNotifier getPayNotifier() { return payNotifier; }

	public boolean isShowExitDialog() { return showExitDialog; }
	public void setShowExitDialog(boolean show) { showExitDialog = show; }
}

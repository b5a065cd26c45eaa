// Stand-in for QuickSDK's Extend (see QuickSDK.java): channel type 0 and no function supported, unless
// a test sets them. Function 105, the real-name query, answers later on the main looper, as a query
// to a server does: with the JSONObject (realName, age) that a test has set, or a failure without one.
package com.quicksdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class Extend {

	private static final int FUNC_REAL_NAME = 105;
	private static final Extend INSTANCE = new Extend();

	private int channelType;
	private final Set<Integer> supported = new HashSet<>();
	private JSONObject realNameInfo;

	public static Extend getInstance() { return INSTANCE; }

	public int getChannelType() { return channelType; }

	public boolean isFunctionSupported(int funcType) { return supported.contains(funcType); }

	// Only tests call these three.
	public void setChannelType(int channelType) { this.channelType = channelType; }

	public void setFunctionSupported(int funcType, boolean isSupported) {
		if (isSupported) supported.add(funcType); else supported.remove(funcType);
	}

	public void setRealNameInfo(JSONObject realNameInfo) { this.realNameInfo = realNameInfo; }

	public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack) {
		Log.i(QuickSDK.TAG, "callFunction " + funcType);
		final JSONObject answer = funcType == FUNC_REAL_NAME && isFunctionSupported(funcType) ? realNameInfo : null;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (answer != null) callBack.onSuccess(answer); else callBack.onFailed(funcType);
		});
	}
}

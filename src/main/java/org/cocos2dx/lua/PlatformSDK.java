/*
 * Connects the game's Lua layer to the QuickSDK channel SDK. It reports state to Lua as
 * pipe-delimited strings through LuaJavaBridge.pushPlatformFunc, using static fields shared by
 * every method. init collects device and package data, and initSDK registers the init notifier and
 * requests runtime permissions before starting the SDK. The two meet through is_init and
 * is_check_init, so onInit reaches Lua once both have run, in either order. Login, account-switch
 * and logout notifiers update the stored user and route through verifyRealName, onLogin or
 * onLogout. Payment and role reports turn Lua JSON into SDK entities on the UI thread, and
 * lifecycle calls are forwarded to the SDK.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.DisplayCutout;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.rxsjf.xrxsj.yyjsqq.R;

import java.lang.reflect.Method;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformSDK {

	/**
	 * Set by both init and initSDK; the SDK init-success callback uses it to run init again.
	 */
	private static Activity mainActivity;

	private static String TAG = "GameSdk";
	private static boolean mShowExit = false;

	private static String appName = null;
	private static int mJob = 0;
	private static int mSex = 0;
	private static String mJobName = null;

	private static String mDeviceId = null;
	private static String mRoleId = null;
	private static String mRoleName = null;
	private static String mRoleLevel = null;
	private static String mZoneId = null;
	private static String mZoneName = null;
	private static String mGuildName = null;
	private static int mGuildId = 0;
	private static int mGuildTitle = 0;
	private static String mGuildTitleName = null;
	private static int mRoleVipLevel = 0;
	private static long mRoleCreateTime = 0;
	private static long mRoleLvUpTime = 0;
	/**
	 * True after onLogin and false after onLogout; loginSDK reads it to skip opening the login
	 * screen.
	 */
	private static boolean isLogin = false;
	/**
	 * Null until the first login succeeds; onLogout resets it to "", the value payForVcoin and
	 * submitUserInfo test before doing any work.
	 */
	private static String userId;
	private static String userToken;
	/**
	 * realName and realAge are filled in by verifyRealName and appended to every onLogin message;
	 * they keep their last values when a query returns nothing usable.
	 */
	private static boolean realName = false;
	private static int realAge = 0;
	/**
	 * Set only by the SDK init-success callback; init needs it (or debug "1" or channel "109")
	 * before pushing onInit.
	 */
	public static boolean is_init = false;
	/**
	 * Set at the end of init, so an SDK init success arriving later knows init already ran and
	 * calls it again to push onInit.
	 */
	public static boolean is_check_init = false;
	/**
	 * Compared with "109" to pick the permission set and init path, and sent to Lua as a field of
	 * onInit and onLogin.
	 */
	public static String channel = "361";
	/**
	 * Set just before the SDK init call; onUserAgreed and onRequestPermissionsResult test it so
	 * the SDK is not initialised a second time.
	 */
	private static boolean sdkInited = false;
	private static int checkCount = 0;

	// 初始化游戏参数
	public static void init(Activity sActivity) {
		// Builds the onInit message fields in this order: ppid, platformid, OS release,
		// manufacturer, device id, model, versionName, versionCode, isDebug, channel, notch flag.
		mainActivity = sActivity;
		String versionName = "";
		String versionCode = "";

		// If the package lookup throws, versionName and versionCode stay "", so their fields are
		// empty but the field count is unchanged.
		try {
			PackageInfo pi = sActivity.getPackageManager().getPackageInfo(sActivity.getPackageName(), 0);
			versionName = pi.versionName;
			versionCode = pi.versionCode + "";
		} catch (Exception ex) {

		}
		appName = sActivity.getString(R.string.app_name);
		String ppid = sActivity.getString(R.string.parent_pid);
		String platformid = sActivity.getString(R.string.platform_id);
		String deviceOs = android.os.Build.VERSION.RELEASE;
		String deviceVender = android.os.Build.MANUFACTURER;
		// Reads from AppActivity.instance rather than sActivity, so that instance must already be
		// set when init runs.
		mDeviceId = YileUtil.getUUID(AppActivity.instance);
		String deviceType = android.os.Build.MODEL;
		String isDebug = sActivity.getString(R.string.debug);
		boolean isLiuHai = hasNotchInScreen(sActivity);
		Log.d(TAG, "初始化成功  " + is_init);
		// On a release build where the SDK has not finished initialising, nothing is pushed here;
		// the init-success callback later calls init again and the push happens then.
		if(is_init || isDebug.equals("1") || channel.equals("109"))
			LuaJavaBridge.pushPlatformFunc("onInit|" + ppid + "|" + platformid + "|" + deviceOs+ "|" + deviceVender + "|" + mDeviceId + "|" + deviceType + "|" + versionName + "|" + versionCode + "|" + isDebug + "|" + channel + "|" + isLiuHai);

		// Set after the push check, so a later SDK success knows this first pass happened.
		is_check_init = true;

		//设置电池监听事件
		AppActivity.instance.monitorBatteryState();
		//设置网络状态改变事件
		AppActivity.instance.monitorNetworkState();
		Log.d(TAG, "设置电池、网络状态成功");
	}
	
	// 第三方平台SDK初始化
	public static void initSDK(final Activity sActivity) {
		mainActivity = sActivity;

		// A debug build returns before the notifier is registered, so is_init never becomes true;
		// init still pushes onInit because it checks isDebug itself.
		String isDebug = sActivity.getString(R.string.debug);
		if (isDebug.equals("1"))
			return;

		// QuickSDK初始化回调
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

			@Override
			public void onSuccess() {
				Log.i(TAG, "初始化成功 onSDKInit");
				is_init = true;
				if(is_check_init)
					init(mainActivity);
			}

			@Override
			public void onFailed(String message, String trace) {
				Log.i(TAG, "初始化失败");
			}
		});

		// Channel "109" asks only for the two storage permissions, and other channels also ask for
		// READ_PHONE_STATE. Both paths use request code 1. When anything is missing, the SDK start
		// waits for onRequestPermissionsResult to call initSDK again.
		if (channel.equals("109")) {
			try {
				if (ContextCompat.checkSelfPermission(sActivity, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
						ContextCompat.checkSelfPermission(sActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					//申请WRITE_EXTERNAL_STORAGE权限
					ActivityCompat.requestPermissions(sActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
				} else {
					// Marked before the call, so a permission result arriving during or after init
					// does not start a second one.
					sdkInited = true;
					Sdk.getInstance().init(sActivity, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
				}
			}catch (Exception e){
				//申请WRITE_EXTERNAL_STORAGE权限
				ActivityCompat.requestPermissions(sActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
			}
		} else {

			try {
				if (ContextCompat.checkSelfPermission(sActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
						ContextCompat.checkSelfPermission(sActivity, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
						ContextCompat.checkSelfPermission(sActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					//申请WRITE_EXTERNAL_STORAGE权限
					ActivityCompat.requestPermissions(sActivity, new String[]{android.Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
				} else {
					sdkInited = true;
					Sdk.getInstance().init(sActivity, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
				}
			} catch (Exception e) {
				//申请WRITE_EXTERNAL_STORAGE权限
				ActivityCompat.requestPermissions(sActivity, new String[]{android.Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
			}

		}
	}
	
	// 第三方平台SDK登录
	public static void loginSDK(final Activity sActivity) {
		
		// A null activity returns without notifying Lua.
		if (sActivity == null) {
			return;
		}

		// Already logged in: the stored id and token are reported again and the login screen is
		// not opened.
		if (isLogin) {
			LuaJavaBridge.pushPlatformFunc("onLogin|" + userId + "|" + userToken + "||" + channel + "|0");
			verifyRealName(sActivity);
		} else {
			// The three notifiers are registered again on each call that reaches this branch, and
			// each one captures this call's sActivity for verifyRealName.
			QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {

				@Override
				public void onSuccess(UserInfo userInfo) {
					Log.i(TAG, "登录成功：" + userInfo.getUID());
					userId = userInfo.getUID();
					userToken = userInfo.getToken();
					// The real-name query answers asynchronously; verifyRealName sends onLogin
					// once its age and real-name values are in.
					verifyRealName(sActivity);
				}

				@Override
				public void onFailed(String message, String trace) {
					Log.i(TAG, "登录失败");
					// Failure and cancel are both reported as a logout, which clears isLogin and
					// userId before Lua receives onLogout.
					onLogout();
				}

				@Override
				public void onCancel() {
					Log.i(TAG, "登录取消");
					onLogout();

				}
			});

			// 注销回调
			QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

				@Override
				public void onSuccess() {
					Log.i(TAG, "注销成功");
					// A logout started from logoutSDK reaches Lua through here, but only once
					// loginSDK has registered this notifier.
					onLogout();
				}

				@Override
				public void onFailed(String message, String trace) {
					Log.i(TAG, "注销失败");
				}
			});

			// 切换帐号回调
			QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

				@Override
				public void onSuccess(UserInfo userInfo) {
					Log.i(TAG, "切换账号成功：" + userInfo.getUID());
					// An account switch follows the login-success path, replacing the stored id
					// and token before the real-name check.
					userId = userInfo.getUID();
					userToken = userInfo.getToken();
					verifyRealName(sActivity);
				}

				@Override
				public void onCancel() {
					Log.i(TAG, "切换账号取消");
				}

				@Override
				public void onFailed(String message, String trace) {
					Log.i(TAG, "切换账号失败");
				}
			});

			// The SDK login call is queued on the activity's UI thread; its result comes back
			// through the login notifier set above.
			sActivity.runOnUiThread(new Runnable() {
				public void run() {

					// 登陆SDK，打开登陆界面
					User.getInstance().login(sActivity);
				}
			});

		}
	}

	/**
	 * Only channel "109" acts here, starting SDK init if it has not started yet; other channels
	 * return without doing anything.
	 */
	public static void onUserAgreed(final Activity sActivity){
		Log.i(TAG, "onUserAgreed");
		if (channel.equals("109") && !sdkInited) {
			initSDK(sActivity);
		}
	}

	/**
	 * Channel type 1740 goes straight to onLogin. Any other type checks on the UI thread whether
	 * function 105 is supported. If it is not, onLogin runs with the earlier realAge and realName
	 * values.
	 */
	private static void verifyRealName(final Activity sActivity){
		int cno = Extend.getInstance().getChannelType();
		Log.i(TAG, "实名认证： " + cno);
		if (cno != 1740) {
			sActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.d("zzljson 是否支持", "==========" + Extend.getInstance().isFunctionSupported(105));

					if (Extend.getInstance().isFunctionSupported(105)) {
						Extend.getInstance().callFunctionWithParamsCallBack(sActivity, 105, new BaseCallBack() {
							/**
							 * SDK通知支持该功能的回调
							 */
							@Override
							public void onSuccess(Object... args) {
								// With no arguments, the fields keep their earlier values (false
								// and 0 on first use) and onLogin still runs.
								if (args != null && args.length > 0) {
									// The first argument must be a JSONObject. If "realName" is
									// missing, getBoolean throws before realAge is read, so both
									// keep their old values.
									JSONObject jsonObject = (JSONObject) args[0];
									Log.d("zzljson", "==========" + jsonObject.toString());
									try {
										// 获取实名信息
										realName = jsonObject.getBoolean("realName");
										// 获取实名年龄
										realAge = jsonObject.getInt("age");
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
								onLogin();
							}

							/**
							 * SDK通知调用失败的回调
							 */
							@Override
							public void onFailed(Object... args) {
								// A failed real-name query is handled as a logout, so Lua receives
								// onLogout instead of onLogin.
								onLogout();
							}
						});
					} else {
						onLogin();
					}
				}
			});
		} else {
			onLogin();
		}
	}

	public static void reloginSDK(Activity sActivity) {}

	public static void checkCanPermission(Activity sActivity, int per) {
		// Passes only the number to AppActivity; the activity argument is not used.
		AppActivity.instance.checkCanPermission(per);
	}

	public static void copyClipboard(Activity sActivity , String content) {
		// If the clipboard service is null, the copy is silently skipped; the clip is stored under
		// the fixed label "Label".
		ClipboardManager cm = (ClipboardManager)sActivity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
		ClipData mClipData = ClipData.newPlainText("Label", content);
		// 将ClipData内容放到系统剪贴板里。
		if (cm != null) {
			cm.setPrimaryClip(mClipData);
		}
	}

	//将到达游戏入口消息返回cocos lua
	public static void enterWaitingScene() {
		LuaJavaBridge.pushPlatformFunc("onEnterWaiting|true");
	}

	//回调onSDKInit
	public static void onSDKInit() {
		LuaJavaBridge.pushPlatformFunc("onSDKInit|true");
	}

	//回调onLogin
	public static void onLogin() {
		// Example: userId "u1", token "t1", channel "361", age 18 and realName true give
		// "onLogin|u1|t1||361|0|18|true". The fourth field is always empty and the fifth is always
		// 0.
		isLogin = true;
		LuaJavaBridge.pushPlatformFunc("onLogin|" + userId + "|" + userToken + "||" + channel + "|0|" + realAge + "|" + realName);
	}

	//回调onLogout
	public static void onLogout() {
		// Only isLogin and userId are cleared; userToken, realAge and realName keep their values
		// until the next login overwrites them.
		isLogin = false;
		userId = "";
		LuaJavaBridge.pushPlatformFunc("onLogout|");
	}

	// 第三方平台SDK注销
	public static void logoutSDK(final Activity sActivity) {
		// The result arrives through the logout notifier that loginSDK registered, not as a return
		// value.
		sActivity.runOnUiThread(new Runnable() {
			public void run() {
				User.getInstance().logout(sActivity);
			}
		});
	}
		
	// 第三方SDK游戏退出
	static void showExit(final Activity sActivity,boolean isingame) {
		// The notifier is replaced on each call; a successful exit finishes the activity and then
		// ends the process with System.exit(0).
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

			@Override
			public void onSuccess() {
				Log.i(TAG, "退出成功");
				sActivity.finish();
				System.exit(0);
			}

			@Override
			public void onFailed(String message, String trace) {
				Log.i(TAG, "退出失败");
			}
		});

		// 判断渠道是否自带退出框
		if (QuickSDK.getInstance().isShowExitDialog()) {

			// 渠道自带退出框，直接调用SDK退出
			Sdk.getInstance().exit(sActivity);
		} else {
			// 渠道需要游戏自己提供退出框
			AlertDialog.Builder dialog = new AlertDialog.Builder(sActivity);
			// Shown only when the channel has no exit dialog of its own; the cancel button has no
			// listener, so it just closes the dialog.
			dialog.setTitle("退出");
			dialog.setMessage("是否退出游戏?");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					Sdk.getInstance().exit(sActivity);
				}
			});
			dialog.setNegativeButton("取消", null);
			dialog.show();
		}
	}

	public static void payForVcoin(final Activity sActivity,final JSONObject jsonObject) {
		// A user cleared by onLogout has userId "", so no order is sent.
		if ("".equals(userId)) {
			return;
		}
		
		// 设置支付结果回调
		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
				Log.i(TAG, "支付成功：" + sdkOrderID + "===========" + cpOrderID + "===============" + extrasParams);
			}

			@Override
			public void onFailed(String cpOrderID, String message, String trace) {
				Log.i(TAG, "支付失败");
			}

			@Override
			public void onCancel(String cpOrderID) {
				Log.i(TAG, "支付取消");
			}
		});

		// Every field below is read with getString, getInt or getDouble, so one missing key throws
		// JSONException, which is printed, and pay is not called.
		sActivity.runOnUiThread(new Runnable() {
			public void run() {

				try {

					// Defaults to "id"; channel types 43 and 29 read "productId" instead.
					String goodsId = jsonObject.getString("id");
					// 渠道类型为43或29时使用productId作为商品ID
					int cno = Extend.getInstance().getChannelType();
					if (cno == 43 || cno == 29 ) {
						goodsId = jsonObject.getString("productId");
					}

					// 设置角色信息
					GameRoleInfo roleInfo = new GameRoleInfo();
					roleInfo.setServerID(jsonObject.getString("zoneId")); // 角色所在服务器ID
					roleInfo.setServerName(jsonObject.getString("zoneName")); // 角色所在服务器名
					roleInfo.setGameRoleName(jsonObject.getString("roleName")); // 角色名
					roleInfo.setGameRoleID(jsonObject.getString("roleId")); // 角色ID
					roleInfo.setGameBalance(jsonObject.getString("balance")); // 角色游戏币余额
					roleInfo.setVipLevel(jsonObject.getString("vipLevel")); // 角色VIP等级
					roleInfo.setGameUserLevel(jsonObject.getString("roleLevel")); // 角色等级
					roleInfo.setPartyName(jsonObject.getString("guildName")); // 帮派名称
					roleInfo.setRoleCreateTime(jsonObject.getString("roleCreateTime")); // 角色创建时间

					// 设置订单信息
					OrderInfo orderInfo = new OrderInfo();
					orderInfo.setCpOrderID(jsonObject.getString("orderId")); // 订单号
					orderInfo.setGoodsName(jsonObject.getString("goodsName1")); // 商品名称
					// Count is price times ratio, truncated toward zero by the int cast; for
					// example, price 6 and ratio 10 give 60.
					orderInfo.setCount((int)(jsonObject.getDouble("price") * jsonObject.getInt("ratio"))); // 购买数量
					orderInfo.setAmount(jsonObject.getDouble("price")); // 支付金额
					orderInfo.setGoodsID(jsonObject.getString("id")); // 商品ID
					// This second setGoodsID call is the one that takes effect, so channel types
					// 43 and 29 send productId.
					orderInfo.setGoodsID(goodsId);
					orderInfo.setGoodsDesc(jsonObject.getString("desc")); // 商品描述
					orderInfo.setPrice(jsonObject.getDouble("price")); // 商品单价
					orderInfo.setExtrasParams(jsonObject.getString("extra")); // 透传参数
					Log.i(TAG, "setGameRoleID:" + jsonObject.getString("roleId"));
					Log.i(TAG, "setGameRoleName:" + jsonObject.getString("roleName"));
					Log.i(TAG, "getGameRoleID:" + roleInfo.getGameRoleID());
					Log.i(TAG, "getGameRoleName:" + roleInfo.getGameRoleName());
					// The outcome only reaches the pay notifier above, which logs it; nothing is
					// pushed to Lua.
					Payment.getInstance().pay(sActivity, orderInfo, roleInfo);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void submitGiftCode(final Activity sActivity,String code) {
		
	}

	public static void submitUserInfo(final Activity sActivity, final JSONObject jsonObject){
		// Skipped for a user cleared by onLogout, the same test payForVcoin uses.
		if ("".equals(userId)) {
			return;
		}
		sActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					String type = jsonObject.getString("subType");
					// subType "3" reports a new role, "4" and "5" report an update to a role, and
					// any other value is ignored without a message.
					if ("5".equals(type) || "3".equals(type) || "4".equals(type)) {
						// 设置角色信息
						GameRoleInfo roleInfo = new GameRoleInfo();
						roleInfo.setServerID(jsonObject.getString("zoneId"));          //角色所在服务器ID
						roleInfo.setServerName(jsonObject.getString("zoneName"));        //角色所在服务器名
						roleInfo.setGameRoleName(jsonObject.getString("roleName"));       //角色名
						roleInfo.setGameRoleID(jsonObject.getString("roleId"));         //角色ID
						roleInfo.setGameBalance(jsonObject.getString("balance"));        //角色游戏币余额
						roleInfo.setVipLevel(jsonObject.getString("vipLevel"));         //角色VIP等级
						roleInfo.setGameUserLevel(jsonObject.getString("roleLevel"));      //角色等级
						roleInfo.setPartyName(jsonObject.getString("guildName"));        //帮派名称
						roleInfo.setRoleCreateTime(jsonObject.getString("roleCreateTime")); //角色创建时间
						roleInfo.setPartyId(jsonObject.getString("guildId"));          //帮派ID
						roleInfo.setGameRoleGender(jsonObject.getString("sex"));        //性别
						roleInfo.setGameRolePower(jsonObject.getString("power"));		//角色战力
						roleInfo.setPartyRoleId(jsonObject.getString("guildTitle"));       //角色在帮派中的职位ID
						roleInfo.setPartyRoleName(jsonObject.getString("guildTitleName"));   //角色在帮派中的职位名
						roleInfo.setProfessionId(jsonObject.getString("job"));      //角色的职业ID
						roleInfo.setProfession(jsonObject.getString("jobName"));      //角色的职业名
						// The friend list is always the fixed string "无"; it is not read from the
						// JSON.
						roleInfo.setFriendlist("无");                                        //好友关系列表

						if ("3".equals(type)) {
							User.getInstance().setGameRoleInfo(sActivity, roleInfo, true); // true为创建角色，false为更新角色信息
						} else {
							User.getInstance().setGameRoleInfo(sActivity, roleInfo, false); // true为创建角色，false为更新角色信息
						}
					}
				} catch (JSONException e) {
					Log.e(TAG, "【-----原始数据错误-----】");
					e.printStackTrace();
					Log.e(TAG, "【-----end-----】");
				}
			}
		});

	}

	// 检测是否有新版本
	public static void checkUpdate(final Activity sActivity) {
		
	}

	// 显示与隐藏浮点按钮
	public static void switchToolBar(Activity sActivity,boolean isShow) {
		
	}

	//生命周期
	public static void onStart(Activity sActivity) {
		// Lifecycle callbacks are passed straight to the SDK singleton; onSaveInstanceState and
		// onConfigurationChanged forward nothing.
		Sdk.getInstance().onStart(sActivity);
	}

	public static void onRestart(Activity sActivity) {
		Sdk.getInstance().onRestart(sActivity);
	}

	public static void onResume(Activity sActivity) {
		Sdk.getInstance().onResume(sActivity);
	}

	public static void onActivityResult(Activity sActivity, int requestCode, int resultCode, Intent data) {
		Sdk.getInstance().onActivityResult(sActivity, requestCode, resultCode, data);
	}

	public static void onNewIntent(Activity sActivity, Intent intent) {
		// Only the intent is forwarded; sActivity is not used.
		Sdk.getInstance().onNewIntent(intent);
	}

	public static void onSaveInstanceState(Activity sActivity,Bundle outState) {

	}

	public static void onConfigurationChanged(Activity sActivity,Configuration newConfig) {

	}

	public static void onPause(Activity sActivity) {
		Sdk.getInstance().onPause(sActivity);
	}

	public static void onStop(Activity sActivity) {
		Sdk.getInstance().onStop(sActivity);
	}

	public static void onDestroy(Activity sActivity) {
		Sdk.getInstance().onDestroy(sActivity);
	}

	//权限回调
	public static void onRequestPermissionsResult(Activity sActivity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Matches each result to its permission by name, so results arriving in any order count
		// correctly.
		for (int i = 0; i < permissions.length; i++) {
			if (Objects.equals(permissions[i], Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				// Only a denied write permission is reported to Lua, as "onRefuseWrite|1"; other
				// denials are only counted.
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
					LuaJavaBridge.pushPlatformFunc("onRefuseWrite|1");
					Log.i(TAG, "You denied the permission");
				}
				checkCount++;
			}else if (Objects.equals(permissions[i], Manifest.permission.READ_EXTERNAL_STORAGE)) {
				checkCount++;
			}else if (Objects.equals(permissions[i], Manifest.permission.READ_PHONE_STATE)) {
				checkCount++;
			}
		}
		// Only the first requested permission decides whether to retry: READ_PHONE_STATE normally,
		// WRITE_EXTERNAL_STORAGE on channel 109. sdkInited stops a second SDK init when results
		// arrive after it has already started.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && !sdkInited) {
			initSDK(sActivity);
		}
	}

	/**
	 * 是否挖孔屏
	 */
	public static boolean hasNotchInScreen(Activity activity) {
		// On Android P and newer, any non-null DisplayCutout from the root window insets counts as
		// a notch. Older versions pick a vendor-specific probe by manufacturer name, ignoring
		// case; a null, empty or unmatched manufacturer gives false.
		boolean notch = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			DisplayCutout displayCutout = activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
			if (displayCutout != null){
				notch = true;
			} else {
				notch = false;
			}
		} else {
			String manufacturer=Build.MANUFACTURER;
			if (manufacturer==null||"".equals(manufacturer)){
				return false;
			}else if (manufacturer.equalsIgnoreCase("HUAWEI")) {
				notch = hasNotchHw(activity);
			}else if (manufacturer.equalsIgnoreCase("xiaomi")) {
				notch = hasNotchXiaoMi(activity);
			}else if (manufacturer.equalsIgnoreCase("oppo")) {
				notch = hasNotchOPPO(activity);
			}else if (manufacturer.equalsIgnoreCase("vivo")) {
				notch = hasNotchVIVO(activity);
			}else {
				notch = false;
			}
		}
		return notch;
	}

	/**
	 * VIVO是否挖孔屏
	 */
	private static boolean hasNotchVIVO(Activity activity) {
		// Calls a static method found by reflection, so the Class object is passed as the
		// receiver. When the class or method does not exist on the device, the exception is
		// printed and the result stays false.
		boolean isFringeScreen = false;
		try {
			Class<?> ftFeature  = Class.forName("android.util.FtFeature");
			Method method = ftFeature.getMethod("isFeatureSupport", int.class);
			isFringeScreen = (boolean)method.invoke(ftFeature, 0x00000020);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isFringeScreen;
	}

	/**
	 * OPPO是否挖孔屏
	 */
	private static boolean hasNotchOPPO(Activity activity) {
		// True only when the package manager reports this named system feature.
		return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
	}

	/**
	 * 小米是否挖孔屏
	 */
	private static boolean hasNotchXiaoMi(Activity activity) {
		// Reads an integer system property through reflection with a default of 0; only the value
		// 1 counts as a notch, and any reflection failure gives false.
		boolean ret = false;
		try {
			Class<?> systemPropertiesclass = Class.forName("android.os.SystemProperties");
			Method method = systemPropertiesclass.getMethod("getInt", String.class, int.class);
			ret = ((int)method.invoke(systemPropertiesclass, "ro.miui.notch", 0)) == 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}



	/**
	 * 华为是否刘海屏
	 */
	private static boolean hasNotchHw(Activity activity) {
		boolean ret = false;
		try {
			// Loads the class through the activity's class loader and calls its static method; any
			// failure is swallowed without logging and returns false.
			ClassLoader classLoader = activity.getClassLoader();
			Class HwNotchSizeUtil = classLoader.loadClass(
					"com.huawei.android.util.HwNotchSizeUtil");
			Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
			ret = (boolean) get.invoke(HwNotchSizeUtil);
		} catch (Exception e) {
		}
		return ret;
	}
}

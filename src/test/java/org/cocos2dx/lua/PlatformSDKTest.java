/*
 * Each test builds an AppActivity with Robolectric and drives it through lifecycle calls,
 * permission answers, broadcasts, the back key or direct PlatformSDK calls. It then compares the
 * lists that the helpers read from ShadowLog: messages sent to Lua, and the calls that the
 * com.quicksdk classes logged. freshState must run first so that every test starts on channel
 * "361", with the init and login flags cleared, no real-name support and a login that will be
 * cancelled.
 */
package org.cocos2dx.lua;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.rxsjf.xrxsj.yyjsqq.R;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

// Starts AppActivity as Android does, calls PlatformSDK as the game's Lua code does, and reads what
// reached Lua (tag "Lua") and the QuickSDK stand-in (tag "QuickSDK") from the log.
@RunWith(RobolectricTestRunner.class)
public class PlatformSDKTest {

	/**
	 * This is the line that Sdk.init logs for the product code PlatformSDK passes, so seeing it
	 * means the SDK was started.
	 */
	private static final String SDK_INIT = "init YOUR_PRODUCT_CODE";
	/**
	 * These are in the same order as AppActivity.PERMISSIONS, and they are the full set that a
	 * launch on channel 361 requests.
	 */
	private static final String[] ALL = {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};

	// PlatformSDK and the stand-ins keep static state, which outlives a test in Robolectric's sandbox.
	@Before
	public void freshState() throws Exception {
		PlatformSDK.channel = "361";
		PlatformSDK.is_init = false;
		PlatformSDK.is_check_init = false;
		// The reflected fields are reset by type: booleans to false, ints to 0, and anything else
		// to null.
		for (String name : new String[]{"sdkInited", "isLogin", "realName", "userId", "realAge"}) {
			Field field = PlatformSDK.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, field.getType() == boolean.class ? false : field.getType() == int.class ? (Object) 0 : null);
		}
		// These restore what the com.quicksdk singletons hold when they are first built, because
		// they too live across tests.
		Extend.getInstance().setChannelType(0);
		Extend.getInstance().setFunctionSupported(105, false);
		Extend.getInstance().setRealNameInfo(null);
		QuickSDK.getInstance().setShowExitDialog(false);
		User.getInstance().setAccount(null);
	}

	private static List<String> lua() {
		// Everything up to and including the first space is dropped, which leaves the "name|arg"
		// string; with no space, indexOf gives -1, so the whole message is kept.
		return ShadowLog.getLogsForTag("Lua").stream().map(l -> l.msg.substring(l.msg.indexOf(' ') + 1)).collect(Collectors.toList());
	}

	private static List<String> sdk() {
		return ShadowLog.getLogsForTag("QuickSDK").stream().map(l -> l.msg).collect(Collectors.toList());
	}

	private static List<String> sdk(String prefix) {
		return sdk().stream().filter(m -> m.startsWith(prefix)).collect(Collectors.toList());
	}

	private static void grantAll() {
		// The grant is made at application level, so checkSelfPermission from any activity built
		// afterwards answers granted.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL);
	}

	private static AppActivity launch() {
		// setup() runs create, start and resume, so every launch has already logged SDK init (when
		// allowed), onStart and onResume.
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	private static UserInfo account(String uid) {
		UserInfo user = new UserInfo();
		user.setUID(uid);
		// The token is derived from the uid, which is why the expected onLogin strings carry t-u1
		// or t-u2.
		user.setToken("t-" + uid);
		return user;
	}

	private static void login(AppActivity activity, String uid) {
		User.getInstance().setAccount(account(uid));
		// User.login answers synchronously through the registered login notifier, so Lua's message
		// is logged before this returns.
		PlatformSDK.loginSDK(activity);
	}

	private static JSONObject data() throws Exception {
		return new JSONObject("{zoneId:'1',zoneName:'S1',roleName:'Li',roleId:'r1',balance:'0',vipLevel:'2',roleLevel:'30',"
				+ "guildName:'g',roleCreateTime:'1700000000',guildId:'7',sex:'1',power:'900',guildTitle:'1',guildTitleName:'head',"
				+ "job:'3',jobName:'mage',subType:'3',id:'g6',productId:'p.g6',orderId:'o1',goodsName1:'gems',price:1.25,ratio:10,desc:'d',extra:'x'}");
	}

	private static void idle() {
		// This runs everything posted to the main looper, such as Extend's real-name answer and
		// work done after a dialog click; without it those callbacks never run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Lets a test see System.exit(0) instead of ending the test JVM.
	private static void assertExits(Runnable action) {
		// Every other permission check is allowed, so only an exit throws; the finally block
		// removes the manager so that later tests run normally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {}

			@Override
			public void checkExit(int status) { throw new SecurityException("exit " + status); }
		});
		try {
			// This passes only when the action reached System.exit(0) and nothing else threw
			// first.
			assertEquals("exit 0", assertThrows(SecurityException.class, action::run).getMessage());
		} finally {
			System.setSecurityManager(null);
		}
	}

	// A debug build: its debug string is "1".
	public static class DebugBuild extends AppActivity {
		private Resources resources;

		@Override
		public Resources getResources() {
			// The wrapper is built once and cached, so every getString call goes through the same
			// override.
			if (resources == null) {
				Resources base = super.getResources();
				resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
					@Override
					public String getString(int id) { return id == R.string.debug ? "1" : super.getString(id); }
				};
			}
			return resources;
		}
	}

	// The README's start command runs this test.
	@Test
	public void start() {
		grantAll();
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		assertSame(controller.get(), AppActivity.instance);
		// It is called directly because the method is protected and this test shares its package.
		controller.get().onActivityResult(5, 0, null);
		controller.newIntent(new Intent("open")).pause().stop().restart().destroy();
		// This is the forwarding order: SDK init during create, then each callback in the order
		// the controller drove it, with start following restart as Android does.
		assertEquals(List.of(SDK_INIT, "onStart", "onResume", "onActivityResult 5 0", "onNewIntent open", "onPause", "onStop", "onRestart", "onStart", "onDestroy"), sdk());
	}

	@Test
	public void gameInitSendsOnInitWithTheSameDeviceIdOnEachStart() {
		grantAll();
		PlatformSDK.init(launch());
		// The 36-character hex-and-dash field has the shape of YileUtil.getUUID's value; the
		// second launch must push the identical line, which the distinct count of 1 checks.
		assertTrue(lua().get(0), lua().get(0).matches("onInit\\|0\\|0\\|15\\|\\w+\\|[0-9a-f-]{36}\\|\\w+\\|1\\.0\\|1\\|0\\|361\\|false"));
		PlatformSDK.init(launch());
		assertEquals(1, lua().stream().distinct().count());
	}

	// The SDK waits for the permissions, and onInit for the SDK.
	@Test
	public void sdkStartsOnceItsPermissionsAreGrantedAndThenSendsOnInit() {
		AppActivity activity = launch();
		// Launching alone already requests all three with code 1, before Lua calls init.
		assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
		assertArrayEquals(ALL, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
		PlatformSDK.init(activity);
		assertEquals(List.of(), lua());
		grantAll();
		activity.onRequestPermissionsResult(1, ALL, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED});
		assertEquals(List.of(SDK_INIT), sdk("init"));
		assertTrue(lua().get(0).startsWith("onInit|"));
	}

	@Test
	public void refusedWritePushesOnRefuseWriteAndARefusedFirstPermissionStartsNothing() {
		AppActivity activity = launch();
		grantAll();
		// grantAll ran first, yet no SDK start is expected, so it is the denials in grantResults
		// that count here.
		activity.onRequestPermissionsResult(1, ALL, new int[]{PERMISSION_DENIED, PERMISSION_DENIED, PERMISSION_GRANTED});
		assertEquals(List.of("onRefuseWrite|1"), lua());
		assertEquals(List.of(), sdk("init"));
	}

	@Test
	public void debugBuildSkipsTheSdkAndSendsOnInitAtOnce() {
		grantAll();
		PlatformSDK.init(Robolectric.buildActivity(DebugBuild.class).setup().get());
		assertEquals(List.of(), sdk("init"));
		// A release launch ends "|0|361|false", so the field before the channel is the debug flag
		// taken from R.string.debug.
		assertTrue(lua().get(0).endsWith("|1|361|false"));
	}

	@Test
	public void channel109AsksOnlyForStorageAndSendsOnInitWithoutTheSdk() {
		PlatformSDK.channel = "109";
		AppActivity activity = launch();
		assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
		PlatformSDK.init(activity);
		assertTrue(lua().get(0).endsWith("|0|109|false"));
	}

	@Test
	public void userAgreementStartsTheSdkOnceOnlyOnChannel109() {
		AppActivity activity = launch();
		grantAll();
		PlatformSDK.onUserAgreed(activity);
		assertEquals(List.of(), sdk("init"));
		PlatformSDK.channel = "109";
		PlatformSDK.onUserAgreed(activity);
		// The second agreement must not start the SDK again, so only one init line is expected.
		PlatformSDK.onUserAgreed(activity);
		assertEquals(List.of(SDK_INIT), sdk("init"));
	}

	@Test
	public void loginPushesOnLoginAndASecondLoginAnswersFromTheCache() {
		AppActivity activity = launch();
		login(activity, "u1");
		User.getInstance().setAccount(null);
		PlatformSDK.loginSDK(activity);
		// Two loginSDK calls give three onLogin messages while User.login is logged once, so the
		// second call is answered without the SDK's login page.
		assertEquals(List.of("onLogin|u1|t-u1||361|0|0|false", "onLogin|u1|t-u1||361|0", "onLogin|u1|t-u1||361|0|0|false"), lua());
		assertEquals(List.of("login"), sdk("login"));
	}

	@Test
	public void cancelledLoginPushesOnLogout() {
		PlatformSDK.loginSDK(launch());
		// No account is set, so User.login cancels, and Lua sees a logout with an empty argument.
		assertEquals(List.of("onLogout|"), lua());
	}

	@Test
	public void realNameAnswerSetsAgeAndRealName() throws Exception {
		Extend.getInstance().setFunctionSupported(105, true);
		Extend.getInstance().setRealNameInfo(new JSONObject("{realName:true,age:20}"));
		login(launch(), "u1");
		// The real-name answer is posted to the main looper, so age 20 and realName true reach
		// onLogin only after idle.
		idle();
		assertEquals(List.of("onLogin|u1|t-u1||361|0|20|true"), lua());
	}

	@Test
	public void realNameCheckIsSkippedOnChannelType1740AndItsFailureLogsOut() {
		Extend.getInstance().setFunctionSupported(105, true);
		Extend.getInstance().setChannelType(1740);
		login(launch(), "u1");
		assertEquals(List.of("onLogin|u1|t-u1||361|0|0|false"), lua());
		assertEquals(List.of(), sdk("callFunction"));
		Extend.getInstance().setChannelType(0);
		// Back on channel type 0, the account switch does query function 105, and with no answer
		// set the posted failure ends in onLogout.
		QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(account("u2"));
		idle();
		assertEquals("onLogout|", lua().get(1));
	}

	@Test
	public void accountSwitchPushesTheNewUser() {
		login(launch(), "u1");
		QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(account("u2"));
		assertEquals("onLogin|u2|t-u2||361|0|0|false", lua().get(1));
	}

	@Test
	public void logoutPushesOnLogout() {
		AppActivity activity = launch();
		login(activity, "u1");
		PlatformSDK.logoutSDK(activity);
		assertEquals("onLogout|", lua().get(1));
	}

	@Test
	public void backKeyAsksToExitAndConfirmingEndsTheGame() {
		AppActivity activity = launch();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The confirm button's work is posted, so the exit shows up only when idle drains the
		// looper.
		assertExits(PlatformSDKTest::idle);
		assertEquals(List.of("exit"), sdk("exit"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cancellingTheExitDialogKeepsTheGameRunning() {
		AppActivity activity = launch();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(List.of(), sdk("exit"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aChannelWithItsOwnExitDialogExitsAtOnce() {
		QuickSDK.getInstance().setShowExitDialog(true);
		AppActivity activity = launch();
		assertExits(() -> activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// When the channel brings its own dialog, no AlertDialog is built and exit happens within
		// onKeyDown.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(activity.isFinishing());
	}

	// The stand-in answers unpaid.
	@Test
	public void payHandsTheOrderAndRoleToTheSdk() throws Exception {
		PlatformSDK.payForVcoin(launch(), data());
		String pay = sdk("pay").get(0);
		// The expected count of 12 matches price 1.25 times ratio 10 with the fraction dropped.
		assertTrue(pay, pay.contains("cpOrderID=o1") && pay.contains("count=12,") && pay.contains("goodsID=g6,") && pay.contains("gameRoleID=r1"));
		assertTrue(ShadowLog.getLogsForTag("GameSdk").stream().anyMatch(l -> l.msg.equals("支付失败")));
	}

	@Test
	public void payUsesProductIdOnChannelType43() throws Exception {
		Extend.getInstance().setChannelType(43);
		PlatformSDK.payForVcoin(launch(), data());
		// On channel type 43 the goods ID comes from productId instead of id.
		assertTrue(sdk("pay").get(0).contains("goodsID=p.g6,"));
	}

	@Test
	public void roleInfoCreatesOnSubType3UpdatesOn4And5AndSendsNothingElse() throws Exception {
		AppActivity activity = launch();
		JSONObject data = data();
		for (String subType : new String[]{"3", "4", "5", "1"}) {
			// put returns the same JSONObject, so each call sends the one object with only subType
			// changed.
			PlatformSDK.submitUserInfo(activity, data.put("subType", subType));
		}
		// createRole and updateRole are both 10 characters, so substring(0, 10) keeps just the
		// kind of call.
		List<String> roles = sdk().stream().filter(m -> m.matches("(create|update)Role .*")).map(m -> m.substring(0, 10)).collect(Collectors.toList());
		assertEquals(List.of("createRole", "updateRole", "updateRole"), roles);
		assertTrue(sdk("createRole").get(0).contains("gameRoleName=Li"));
	}

	@Test
	public void payAndRoleInfoStopOnAMissingKeyAndAfterALogout() throws Exception {
		AppActivity activity = launch();
		JSONObject data = data();
		// Without extra and jobName, neither call may reach the SDK; after the cancelled login,
		// complete data is refused as well.
		data.remove("extra");
		data.remove("jobName");
		PlatformSDK.payForVcoin(activity, data);
		PlatformSDK.submitUserInfo(activity, data);
		PlatformSDK.loginSDK(activity);
		PlatformSDK.payForVcoin(activity, data());
		PlatformSDK.submitUserInfo(activity, data());
		assertEquals(List.of("onLogout|"), lua());
		assertEquals(List.of(), sdk("pay"));
		assertEquals(List.of(), sdk("createRole"));
	}

	@Test
	public void copyClipboardPutsTheTextOnTheClipboard() {
		AppActivity activity = launch();
		PlatformSDK.copyClipboard(activity, "code-42");
		assertEquals("code-42", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void checkCanPermissionAsksForAMissingPermissionAndReportsAGrantedOne() {
		AppActivity activity = launch();
		// per 1 is WRITE_EXTERNAL_STORAGE, which is not held, so it is requested and nothing
		// reaches Lua.
		PlatformSDK.checkCanPermission(activity, 1);
		assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
		shadowOf(activity.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
		// READ_EXTERNAL_STORAGE was granted just before, so per 2 is reported at once.
		PlatformSDK.checkCanPermission(activity, 2);
		assertEquals(List.of("onCanPermission|2"), lua());
	}

	@Test
	public void waitingSceneAndSdkInitMessages() {
		PlatformSDK.enterWaitingScene();
		PlatformSDK.onSDKInit();
		assertEquals(List.of("onEnterWaiting|true", "onSDKInit|true"), lua());
	}

	// Init runs a second time when the SDK reports success, and each change still goes to Lua once.
	@Test
	public void batteryAndNetworkChangesReachLua() {
		AppActivity activity = launch();
		PlatformSDK.init(activity);
		PlatformSDK.init(activity);
		// Level 30 on scale 200 should reach Lua as 15.
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 200));
		// A null active network makes the receiver push -1.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertEquals(List.of("onBattery|15", "onNetwork|-1"), lua());
	}
}

/*
 * Android launches this activity, and onCreate publishes it in instance and starts the channel SDK
 * through PlatformSDK. Each lifecycle callback after that runs the Activity default first and then
 * forwards to the matching PlatformSDK method. The monitor methods each register one receiver at
 * most, which reports battery or connectivity changes to Lua as "name|value" strings through
 * LuaJavaBridge.pushPlatformFunc. checkCanPermission reports a held permission at once, or asks
 * Android, whose answer returns through onRequestPermissionsResult. The back key is taken over and
 * opens the exit flow.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;

// The game's activity, which Android launches: it starts the channel SDK and hands its lifecycle to PlatformSDK.
public class AppActivity extends Activity {

	/**
	 * Set in onCreate to the most recently created activity; onDestroy here does not clear it.
	 */
	public static AppActivity instance;

	// Indexed by the per that Lua passes to checkCanPermission.
	private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

	/**
	 * Each receiver stays null until its monitor method first registers it, and a non-null value
	 * is what makes a later call return early.
	 */
	private BroadcastReceiver batteryReceiver;
	private BroadcastReceiver networkReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// instance is assigned first, so anything that initSDK reaches through
		// AppActivity.instance already sees this activity.
		PlatformSDK.initSDK(this);
	}

	// 电池电量变化时通知lua；init可能运行两次，只注册一次
	public void monitorBatteryState() {
		if (batteryReceiver != null)
			return;
		batteryReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
				int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
				// Lua gets a rounded-down percentage: level 30 on scale 200 gives 30*100/200 = 15,
				// and a missing level extra reads as 0.
				LuaJavaBridge.pushPlatformFunc("onBattery|" + level * 100 / scale);
			}
		};
		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	// 网络状态变化时通知lua当前网络类型，无网络为-1
	public void monitorNetworkState() {
		if (networkReceiver != null)
			return;
		networkReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				// The value is NetworkInfo.getType(), a ConnectivityManager TYPE_ constant; the
				// active network is read again on each broadcast instead of from the intent.
				LuaJavaBridge.pushPlatformFunc("onNetwork|" + (info == null ? -1 : info.getType()));
			}
		};
		registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	// A refused or granted request comes back through PlatformSDK.onRequestPermissionsResult.
	public void checkCanPermission(int per) {
		// per must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException.
		if (ContextCompat.checkSelfPermission(this, PERMISSIONS[per]) == PackageManager.PERMISSION_GRANTED) {
			LuaJavaBridge.pushPlatformFunc("onCanPermission|" + per);
		} else {
			// Only that one permission is requested, with request code 1, and nothing is pushed to
			// Lua on this path.
			ActivityCompat.requestPermissions(this, new String[]{PERMISSIONS[per]}, 1);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			PlatformSDK.showExit(this, true);
			// Returning true consumes the key, so the Activity default, which finishes on back,
			// never runs; leaving the game depends on showExit.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Every forwarding override calls super before PlatformSDK, so the SDK sees each callback
		// after the Activity has handled it.
		PlatformSDK.onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		PlatformSDK.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PlatformSDK.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PlatformSDK.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		PlatformSDK.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PlatformSDK.onDestroy(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		PlatformSDK.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PlatformSDK.onNewIntent(this, intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		PlatformSDK.onSaveInstanceState(this, outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		PlatformSDK.onConfigurationChanged(this, newConfig);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PlatformSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}
}

/*
 * A static helper that keeps a device ID in app-private preferences, so the ID lasts until the
 * app's data is cleared.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class YileUtil {

	// 设备ID：第一次生成随机UUID并保存，之后每次启动返回同一个
	public static String getUUID(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
		String uuid = prefs.getString("uuid", null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			// apply writes to disk asynchronously, but the in-memory preferences already hold the
			// value, so the next call returns the same ID.
			prefs.edit().putString("uuid", uuid).apply();
		}
		return uuid;
	}
}

// Stand-in for the cocos2d-x engine's Lua bridge (the engine is not rebuilt here): instead of calling
// into the Lua VM it logs each call under the tag "Lua" as "<function> <value>".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

	public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.i("Lua", luaFunctionName + " " + value);
	}
}

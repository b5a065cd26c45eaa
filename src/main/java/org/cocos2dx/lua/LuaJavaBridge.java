package org.cocos2dx.lua;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class LuaJavaBridge {

	// The Lua global function that receives every platform message, as "name|arg|arg...".
	private static final String PLATFORM_FUNC = "pushPlatformFunc";

	public static void pushPlatformFunc(String message) {
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(PLATFORM_FUNC, message);
	}
}

/*
 * Hands this bridge object to native code through the given pointer, then passes it to
 * LuaPreferences.copyParamsTo; objectMap is a public map open to both.
 */
package com.dorviria.xeengine.lua;

import engine.support.core.bridge.ScriptBridge;
import engine.support.core.director.TrendDetailView;
import preferences.LuaPreferences;

import java.util.HashMap;
import java.util.Map;

public final class LuaScriptBridge implements ScriptBridge {

    public final Map<String, Object> objectMap = new HashMap<>();

    public LuaScriptBridge(final long nativePtr, final TrendDetailView trendDetailView) {
        // Binding comes first, so native code already holds this object before copyParamsTo gets
        // it.
        nativeBindJavaObj(nativePtr, this);
        LuaPreferences.copyParamsTo(this);
    }

    public final native void nativeBindJavaObj(long nativePtr, LuaScriptBridge thiz);
}

/*
 * Keeps the native engine pointer and builds a script bridge bound to the bridge pointer that
 * native code returns for it.
 */
package com.dorviria.xeengine.lua;

import engine.support.core.director.TrendDetailView;

public final class XELuaEngine {

    public long nativePtr;

    public XELuaEngine(final TrendDetailView trendDetailView, final long nativePtr) {
        this.nativePtr = nativePtr;
        new LuaScriptBridge(nativeGetScriptBridge(nativePtr), trendDetailView);
    }

    public final native long nativeGetScriptBridge(long nativePtr);
}

// Stand-in for the XEngine native renderer (com.dorviria.xeengine, its native library and the
// modules it hands out), which is not rebuilt here: no engine library is loaded, so every native
// handle is 0 and the app's engine code takes its "not available" paths.
package com.dorviria.xeengine.xnative;

import engine.support.core.director.TrendDetailView;

/** The native side of a director: no engine runs, so it has no modules and is never running. */
public class XEDirectorNative implements TrendDetailView {

    public void nativeSetTag(long director, String tag) {
    }

    public long nativeGetWindow(long director) {
        return 0L;
    }

    public long nativeGetEventDispatcher(long director) {
        return 0L;
    }

    public long nativeGetSceneFilterManager(long director) {
        return 0L;
    }

    public long nativeGetSystemEventDispatcher(long director) {
        return 0L;
    }

    public long nativeGetLuaEngine(long director) {
        return 0L;
    }

    public long nativeGetLogger(long director) {
        return 0L;
    }

    public void nativeAddLibraryPath(long director, String path) {
    }

    public void nativeSendDataEvent(long director, String type, String data) {
    }

    public boolean nativeIsRunning(long director) {
        return false;
    }
}

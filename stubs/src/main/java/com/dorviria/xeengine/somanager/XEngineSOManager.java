// Stand-in for the XEngine native renderer (com.dorviria.xeengine, its native library and the
// modules it hands out), which is not rebuilt here: no engine library is loaded, so every native
// handle is 0 and the app's engine code takes its "not available" paths.
package com.dorviria.xeengine.somanager;

public final class XEngineSOManager {

    private XEngineSOManager() {
    }

    /** Whether the engine library is loaded (never here). */
    public static boolean isLoaded() {
        return false;
    }
}

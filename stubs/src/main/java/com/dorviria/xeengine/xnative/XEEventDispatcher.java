// Stand-in for the XEngine native renderer (com.dorviria.xeengine, its native library and the
// modules it hands out), which is not rebuilt here: no engine library is loaded, so every native
// handle is 0 and the app's engine code takes its "not available" paths.
package com.dorviria.xeengine.xnative;

public class XEEventDispatcher {
    public final XEDirectorNative director;
    public final long nativePtr;

    public XEEventDispatcher(XEDirectorNative director, long nativePtr) {
        this.director = director;
        this.nativePtr = nativePtr;
    }
}

// Stand-in for the XEngine native renderer (com.dorviria.xeengine, its native library and the
// modules it hands out), which is not rebuilt here: no engine library is loaded, so every native
// handle is 0 and the app's engine code takes its "not available" paths.
package engine.jni.core.modules;

/** The director's system event dispatcher. */
public class NumberFormatUtils {
    public final long nativePtr;

    public NumberFormatUtils(long nativePtr) {
        this.nativePtr = nativePtr;
    }
}

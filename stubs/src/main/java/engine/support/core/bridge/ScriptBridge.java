// Stand-in for the XEngine native renderer (com.dorviria.xeengine, its native library and the
// modules it hands out), which is not rebuilt here: no engine library is loaded, so every native
// handle is 0 and the app's engine code takes its "not available" paths.
package engine.support.core.bridge;

import engine.api.core.script.ScriptHost;

/** The Java object a Lua script engine of the engine is bound to. */
public interface ScriptBridge extends ScriptHost {
}

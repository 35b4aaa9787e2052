// Stand-in for the XEngine native renderer (com.dorviria.xeengine, its native library and the
// modules it hands out), which is not rebuilt here: no engine library is loaded, so every native
// handle is 0 and the app's engine code takes its "not available" paths.
package engine.support.core.director;

/** The engine's director, as its script engine is handed it. */
public interface TrendDetailView {
}

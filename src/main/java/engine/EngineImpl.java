package engine;

/**
 * A started render engine: its name and whether it logs for debugging. RenderEngine.start makes
 * one only once the engine library is loaded and of the expected build.
 */
public class EngineImpl implements EngineCallbacks {
    public final String engineName;
    public final boolean debug;

    public EngineImpl(String engineName, boolean debug) {
        this.engineName = engineName;
        this.debug = debug;
    }
}

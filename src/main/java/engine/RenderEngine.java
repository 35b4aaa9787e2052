/*
 * Configures and launches the rendering engine. The constructor sets the default name and debug
 * flag, and start() checks the app context, the native library load state and its archive time
 * before building an EngineImpl from them.
 */
package engine;

import preferences.LuaPreferences;

import com.dorviria.xeengine.XEnginePreferencesNative;
import com.dorviria.xeengine.somanager.XEngineSOManager;

/**
 * 渲染引擎类
 */
public class RenderEngine {
    public boolean debug;
    public String engineName;

    public RenderEngine() {
        debug = false;
        engineName = "LightningRender";
    }

    /**
     * 设置调试模式
     *
     * @param debug
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public EngineCallbacks start() {
        if (LuaPreferences.appContext == null) {
            throw new IllegalStateException("引擎Context未设置无法启动引擎");
        }

        // 检查引擎SO是否已加载
        if (!XEngineSOManager.isLoaded()) {
            throw new IllegalStateException("引擎SO未正确加载无法启动引擎");
        }

        // Any Throwable from the native call, including the mismatch exception thrown below, is
        // rethrown as one IllegalStateException with the same message.
        try {
            long time = XEnginePreferencesNative.getEngineSoArchiveTime();
            if (1640751160L != time) {
                throw new IllegalStateException("引擎SO版本加载错误无法启动引擎");
            }
        } catch (Throwable t) {
            throw new IllegalStateException("引擎SO版本加载错误无法启动引擎");
        }

        return new EngineImpl(this.engineName, debug);
    }
}

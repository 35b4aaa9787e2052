/*
 * Keeps a process-wide app context and a shared parameter map that copyParamsTo copies entry by
 * entry into a LuaScriptBridge's objectMap, holding the map's lock during the copy.
 */
package preferences;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dorviria.xeengine.XEnginePreferencesNative;
import com.dorviria.xeengine.lua.LuaScriptBridge;

import engine.api.core.script.ScriptHost;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the app context and parameters shared with the Lua engine
 */
public class LuaPreferences extends XEnginePreferencesNative
{
    @SuppressLint("StaticFieldLeak")
    public static Context appContext = null;
    public static final Map<String,Object> sharedParams = new HashMap<String, Object>();

    /**
     * The host must be a LuaScriptBridge or the cast throws ClassCastException on the first entry;
     * with an empty map nothing is cast.
     */
    public static void copyParamsTo(ScriptHost luaEngine)
    {
        synchronized (sharedParams)
        {
            for (Map.Entry<String, Object> stringObjectEntry : sharedParams.entrySet()) {
                Object o = stringObjectEntry.getValue();
                String key = stringObjectEntry.getKey();
                ((LuaScriptBridge) luaEngine).objectMap.put(key,o);
            }
        }
    }
}

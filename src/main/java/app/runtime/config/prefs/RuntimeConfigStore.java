/*
 * Saves a runtime version and an API string under two keys of SpHelper's "config" preferences and
 * reads them back; an unset version reads -1 and an unset API reads null.
 */
package app.runtime.config.prefs;

import android.content.Context;

public class RuntimeConfigStore {
    public static void saveRuntimeConfig(Context context, int runtimeVersion, String runtimeApi) {
        SpHelper.remove2(context, "sp_config_runtime");
        SpHelper.remove2(context, "sp_config_runtime_api");
        SpHelper.putInt2(context, "sp_config_runtime", runtimeVersion);
        SpHelper.putString2(context, "sp_config_runtime_api", runtimeApi);
    }

    public static int getRuntimeVersion(Context context){
        return SpHelper.getInt(context,"sp_config_runtime");
    }
    public static String getRuntimeApi(Context context){
        return SpHelper.getString(context,"sp_config_runtime_api");
    }
}

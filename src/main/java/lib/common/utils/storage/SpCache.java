package lib.common.utils.storage;

import android.content.Context;

import app.storage.prefs.core.PreferenceHelper;

/** The app's key-value settings under the name some screens use: the same store as PreferenceHelper. */
public class SpCache extends PreferenceHelper {

    private static final SpCache INSTANCE = new SpCache();

    public static SpCache getInstance() {
        return INSTANCE;
    }

    /** Stores the flag under the key; the context is not needed by the store. */
    public static void putBoolean(Context context, String key, boolean value) {
        INSTANCE.putBoolean(key, value);
    }
}

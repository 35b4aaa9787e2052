package lib.common.utils.storage;

import app.storage.prefs.core.PreferenceHelper;

/** The app's key-value settings under the name some screens use: the same store as PreferenceHelper. */
public class SpCache extends PreferenceHelper {

    private static final SpCache INSTANCE = new SpCache();

    public static SpCache getInstance() {
        return INSTANCE;
    }
}

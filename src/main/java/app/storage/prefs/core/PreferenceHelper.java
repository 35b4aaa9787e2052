/*
 * A singleton whose methods each forward one call to the shared SPUtils store, so a value any
 * caller writes under a key is what every other caller reads back.
 */
package app.storage.prefs.core;

import com.blankj.utilcode.util.SPUtils;

/** The app's key-value settings, kept in the default SharedPreferences file through SPUtils. */
public class PreferenceHelper {

    private static final PreferenceHelper INSTANCE = new PreferenceHelper();

    /**
     * Protected rather than private, so subclasses remain possible.
     */
    protected PreferenceHelper() {
    }

    public static PreferenceHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Fetched on every call rather than kept in a field.
     */
    private static SPUtils sp() {
        return SPUtils.getInstance();
    }

    /**
     * put and putString, and likewise the int, long and boolean pairs, do the same write; the put
     * overload is chosen by the value's static type, so put(key, 5) stores an int, not a long.
     */
    public void put(String key, String value) {
        sp().put(key, value);
    }

    public void put(String key, int value) {
        sp().put(key, value);
    }

    public void put(String key, long value) {
        sp().put(key, value);
    }

    public void put(String key, boolean value) {
        sp().put(key, value);
    }

    public void putString(String key, String value) {
        sp().put(key, value);
    }

    public void putInt(String key, int value) {
        sp().put(key, value);
    }

    public void putLong(String key, long value) {
        sp().put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        sp().put(key, value);
    }

    public String getString(String key) {
        return sp().getString(key);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    /**
     * Without a default, SPUtils returns -1 for a missing int or long, so pass an explicit default
     * when -1 is a valid stored value.
     */
    public int getInt(String key) {
        return sp().getInt(key);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public long getLong(String key) {
        return sp().getLong(key);
    }

    public long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public long getLongByKey(String key) {
        return sp().getLong(key);
    }

    public boolean getBoolean(String key) {
        return sp().getBoolean(key);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void remove(String key) {
        sp().remove(key);
    }
}

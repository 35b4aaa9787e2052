/*
 * Wraps one SharedPreferences file named "config", opened from the first Context any method gets
 * and cached in the static sharedPrefs field, which every later call reuses whatever Context it is
 * given. Writers call apply, so a change is seen at once in memory and saved to disk in the
 * background. Readers return a default for a missing key: -1 for getInt and getLong, null for
 * strings, sets and objects, or the caller's default. Objects go through Java serialization and
 * are stored as Base64 text.
 */
package app.runtime.config.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Set;

public class SpHelper {
    /**
     * Null until the first call; being public and static, it can be replaced from outside, and
     * every method then uses the replacement.
     */
    public static SharedPreferences sharedPrefs;
    public static int getIntWithDefault(Context context, String str, int def) {
        if (sharedPrefs == null) {
            sharedPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return sharedPrefs.getInt(str, def);
    }

    public static void putInt2(Context context, String str, int i) {
        if (sharedPrefs == null) {
            sharedPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        sharedPrefs.edit().putInt(str, i).apply();
    }

    public static void putStringSet2(Context context, String str, Set<String> set) {
        if (sharedPrefs == null) {
            sharedPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        sharedPrefs.edit().putStringSet(str, set).apply();
    }

    public static int getInt(Context context, String str) {
        if (sharedPrefs == null) {
            sharedPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        // -1 doubles as the missing marker, so a stored -1 cannot be told apart from an absent
        // key; the same holds for getLong.
        return sharedPrefs.getInt(str, -1);
    }

    public static void putLong2(Context context, String str, long j) {
        if (sharedPrefs == null) {
            sharedPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        sharedPrefs.edit().putLong(str, j).apply();
    }

    public static long getLong(Context context, String str) {
        if (sharedPrefs == null) {
            sharedPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return sharedPrefs.getLong(str, -1);
    }

    public static void putBoolean2(Context context, String str, boolean z) {
        if (sharedPrefs == null) {
            sharedPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        sharedPrefs.edit().putBoolean(str, z).apply();
    }

    public static boolean getBoolean(Context context, String str, boolean z) {
        // Same as getBooleanWithDefault; z comes back when the key is absent.
        return getBooleanWithDefault(context, str, z);
    }

    public static boolean getBooleanWithDefault(Context context, String str, boolean z) {
        if (sharedPrefs == null) {
            sharedPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return sharedPrefs.getBoolean(str, z);
    }

    public static void putString2(Context context, String str, String str2) {
        if (sharedPrefs == null) {
            sharedPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        sharedPrefs.edit().putString(str, str2).apply();
    }

    public static void remove2(Context context, String str) {
        if (sharedPrefs == null) {
            sharedPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
       sharedPrefs.edit().remove(str).apply();
    }
    public static String getString(Context context, String str) {
        if (sharedPrefs == null) {
            sharedPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return sharedPrefs.getString(str, null);
    }

     public static Set<String> getStringSet(Context context, String str) {
        if (sharedPrefs == null) {
            sharedPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return sharedPrefs.getStringSet(str, null);
    }

     public static <T> boolean putObject(Context context, String str, T t) {
        if (sharedPrefs == null) {
            sharedPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // writeObject throws if t, or anything it references, is not Serializable; the catch
            // turns that into a false return and nothing is written.
            new ObjectOutputStream(byteArrayOutputStream).writeObject(t);
            // Flag 0 is Base64.DEFAULT, which breaks lines every 76 characters; getObject decodes
            // with the same flag, which accepts those breaks.
            sharedPrefs.edit().putString(str, new String(Base64.encode(byteArrayOutputStream.toByteArray(), 0)))
                    .apply();
            return true;
        } catch (Exception unused) {
            unused.printStackTrace();
            return false;
        }
    }

     public static <T> T getObject(Context context, String str) {
        if (sharedPrefs == null) {
            sharedPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        String string = sharedPrefs.getString(str, null);
        if (string == null) {
            return null;
        }
        // The variable holds the byte stream first, then the read object; a corrupt value or a
        // class that no longer matches the stored form ends in null.
        Object readObject = new ByteArrayInputStream(Base64.decode(string.getBytes(), 0));
        try {
            readObject = new ObjectInputStream((InputStream) readObject).readObject();
        } catch (Exception unused) {
            unused.printStackTrace();
            readObject = null;
        }
        // The cast is unchecked, so a stored object of another type fails only where the caller
        // uses it as T.
        return (T) readObject;
    }
}

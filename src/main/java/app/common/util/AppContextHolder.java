/*
 * Gives static access to the application Context.
 */
package app.common.util;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/** The application context for the helpers that have none. */
public class AppContextHolder {

    private static Context context;

    public static void init(Context appContext) {
        // Stores the application context so no Activity passed in is kept alive.
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        if (context != null) {
            return context;
        }
        // Before init runs, the utilcode library's Application is used instead.
        return Utils.getApp();
    }

    public static Context getAppContext() {
        return getContext();
    }
}

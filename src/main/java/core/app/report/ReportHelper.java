package core.app.report;

import android.content.Context;

/**
 * Keeps when a woman last started receiving a call (真人接待时间): per user called and page it
 * started from, in the app's preferences.
 */
public class ReportHelper {

    private static final String PREFS = "real_call_time";

    public static void saveRealCallTime(Context context, String userId, String from) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(userId + "_" + from, System.currentTimeMillis())
                .apply();
    }
}

package app.runtime.config.prefs;

import android.content.Context;

/** The id of the newest trend the nearby list showed, kept across starts. */
public class TrendIdStore {

    public static void saveLatestTrendId(Context context, String trendId) {
        SpHelper.putString2(context, "sp_latest_trend_id", trendId);
    }
}

package app.module.stats;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;

/**
 * Reports a trend action (like, comment) as an analytics event: the answer code, the list's page
 * count and size when it happened, and who did it (id, age, sex).
 */
public class StatsReporter {

    public static void report(Context context, int code, int totalPages, int listSize, String userId, String action,
            String age, String sex) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("code", code);
            properties.put("total_pages", totalPages);
            properties.put("list_size", listSize);
            properties.put("user_id", userId);
            properties.put("action", action);
            properties.put("age", age);
            properties.put("sex", sex);
            SensorsDataAPI.sharedInstance().track("trendAction", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

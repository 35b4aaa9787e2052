package common.app.track;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Analytics events of the home page.
 */
public class Tracker {

    /** The first tab of the home page was selected. */
    public static void trackHomeTab(Context context) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("tab", 0);
            SensorsDataAPI.sharedInstance().track("homeTab", properties);
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
        }
    }
}

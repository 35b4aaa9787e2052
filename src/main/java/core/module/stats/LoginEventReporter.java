/*
 * Sends login and register outcomes to Sensors Analytics under the caller's event name, with one
 * property builder so success and failure carry the same sex, page_name and is_success keys.
 */
package core.module.stats;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册登录结果的统计事件：成功与失败（带错误码和信息）。
 */
public final class LoginEventReporter {

    private LoginEventReporter() {
    }

    public static void reportLoginSuccess(Context context, String eventName, int sex, String pageName) {
        SensorsDataAPI.sharedInstance().track(eventName, properties(sex, pageName, true, 0, null));
    }

    public static void reportLoginError(Context context, String eventName, int sex, String pageName, int code, String message) {
        SensorsDataAPI.sharedInstance().track(eventName, properties(sex, pageName, false, code, message));
    }

    private static JSONObject properties(int sex, String pageName, boolean success, int code, String message) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("sex", sex);
            properties.put("page_name", pageName);
            properties.put("is_success", success);
            // fail_code and fail_reason are added only on failure, so a success event has three
            // properties.
            if (!success) {
                properties.put("fail_code", code);
                // Android's JSONObject removes the key when the value is null, so a null message
                // leaves out fail_reason.
                properties.put("fail_reason", message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The object is returned even after an exception, with the properties put so far.
        return properties;
    }
}

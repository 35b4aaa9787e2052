package lib.common.track;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善资料页的埋点事件（神策）。
 */
public final class TrackHelper {

    private TrackHelper() {
    }

    /** The chat page's floating video-show card was shown. */
    public static void track(Context context) {
        track("chat_video_show_float_show", null);
    }

    public static void trackCompleteInfoShow(Context context) {
        track("complete_info_show", null);
    }

    public static void trackNicknameInput(Context context) {
        track("complete_info_nickname_input", null);
    }

    public static void trackRandomNameClick(Context context) {
        track("complete_info_random_name_click", null);
    }

    public static void trackAgeSelected(Context context) {
        track("complete_info_age_select", null);
    }

    public static void trackAvatarClick(Context context, String birthday, int gender) {
        track("complete_info_avatar_click", props("birthday", birthday, "sex", gender));
    }

    public static void trackConfirmClick(Context context, boolean confirm) {
        track("complete_info_confirm_click", props("confirm", confirm, null, null));
    }

    public static void trackAvatarUpload(Context context) {
        track("complete_info_avatar_upload", null);
    }

    public static void trackSubmitRegister(Context context) {
        track("complete_info_submit", null);
    }

    public static void trackCompleteInfoError(Context context, String birthday, int gender, String inviteCode, int code,
                                              String message) {
        JSONObject properties = props("birthday", birthday, "sex", gender);
        try {
            properties.put("invite_code", inviteCode);
            properties.put("fail_code", code);
            properties.put("fail_reason", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track("complete_info_fail", properties);
    }

    private static JSONObject props(String key1, Object value1, String key2, Object value2) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(key1, value1);
            if (key2 != null) {
                properties.put(key2, value2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return properties;
    }

    private static void track(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties == null ? new JSONObject() : properties);
    }
}

/*
 * Reports the steps of the profile-completion page. Some methods send a Sensors Analytics event
 * under a fixed name. Others send no event and instead call a method on each listener in
 * ListenerRegistry, in the order the registry returns them. props builds an event's properties,
 * and the private track method sends them.
 */
package lib.common.track;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import app.tracking.events.ListenerRegistry;
import app.tracking.events.TrackingListener;

/**
 * 完善资料页的埋点事件（神策）；ListenerRegistry 的统计知道的事件交给它们。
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
        // No Sensors event is sent here: each registered listener's onReady gets the context
        // instead.
        for (TrackingListener listener : ListenerRegistry.getListeners()) {
            listener.onReady(context);
        }
    }

    public static void trackRandomNameClick(Context context) {
        track("complete_info_random_name_click", null);
    }

    public static void trackAgeSelected(Context context) {
        for (TrackingListener listener : ListenerRegistry.getListeners()) {
            listener.onWarm(context);
        }
    }

    /**
     * A null birthday is left out of the properties, because JSONObject.put removes the key when
     * given a null value.
     */
    public static void trackAvatarClick(Context context, String birthday, int gender) {
        track("complete_info_avatar_click", props("birthday", birthday, "sex", gender));
    }

    public static void trackConfirmClick(Context context, boolean confirm) {
        for (TrackingListener listener : ListenerRegistry.getListeners()) {
            listener.onOptFlag(context, confirm);
        }
    }

    public static void trackAvatarUpload(Context context) {
        track("complete_info_avatar_upload", null);
    }

    public static void trackSubmitRegister(Context context) {
        for (TrackingListener listener : ListenerRegistry.getListeners()) {
            listener.onBoot(context);
        }
    }

    public static void trackCompleteInfoError(Context context, String birthday, int gender, String inviteCode, int code,
                                              String message) {
        for (TrackingListener listener : ListenerRegistry.getListeners()) {
            listener.onCounted(context, birthday, gender, inviteCode, code, message);
        }
    }

    /**
     * Builds one or two properties, and a null key2 leaves only the first. A JSONException is
     * printed, and the pairs put so far are still returned.
     */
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
        // A null properties object goes out as an empty one, so SensorsDataAPI is given an object
        // on every call from here.
        SensorsDataAPI.sharedInstance().track(event, properties == null ? new JSONObject() : properties);
    }
}

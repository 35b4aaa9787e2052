/*
 * Sends user events to the SensorsData SDK through its shared instance. Login ties later events to
 * a user id. Register and order become tracked events carrying one or two text properties built by
 * track. exitSdk pushes out any events still queued.
 */
package com.norvadex.needou.commonsdk.utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户行为统计：登录、注册、下单上报给神策；退出登录页时把未发送的事件发出。
 */
public class TrackingUtils {
    private static final TrackingUtils INSTANCE = new TrackingUtils();

    public static TrackingUtils getInstance() {
        return INSTANCE;
    }

    public void reportLogin(String userId) {
        SensorsDataAPI.sharedInstance().login(userId);
    }

    public void reportRegister(String userId) {
        track("register", "userId", userId, null, null);
    }

    public void reportOrder(String orderId, String amount) {
        track("order", "orderId", orderId, "amount", amount);
    }

    public void exitSdk() {
        SensorsDataAPI.sharedInstance().flush();
    }

    /**
     * A null key2 means a single property, which is how reportRegister calls it. A failed put is
     * printed, and the event is still tracked with the properties added so far.
     */
    private void track(String event, String key1, String value1, String key2, String value2) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(key1, value1);
            if (key2 != null) {
                properties.put(key2, value2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(event, properties);
    }
}

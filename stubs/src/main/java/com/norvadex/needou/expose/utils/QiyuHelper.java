package com.norvadex.needou.expose.utils;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Qiyu customer-service SDK, which can't be had here (a vendor SDK and its
 * server). It keeps who is logged in and the unread listeners (there is never anything unread),
 * and open() only notes the request: the app's own customer-service chat (the IM chat with the
 * service account) is the way to reach support here.
 */
public class QiyuHelper {

    private static final String TAG = "QiyuHelper";
    private static volatile QiyuHelper sInstance;

    private final List<UnReadMsgCallback> listeners = new ArrayList<>();
    private String visitorId;

    public static QiyuHelper getsInstance() {
        if (sInstance == null) {
            synchronized (QiyuHelper.class) {
                if (sInstance == null) {
                    sInstance = new QiyuHelper();
                }
            }
        }
        return sInstance;
    }

    public void login(String userId) {
        visitorId = userId;
    }

    public void logout() {
        visitorId = null;
    }

    /**
     * Adds (add true) or removes a listener; an added one hears the unread count at once.
     */
    public void addUnReadListener(UnReadMsgCallback callback, boolean add) {
        if (callback == null) {
            return;
        }
        if (add) {
            listeners.add(callback);
            callback.onUnRead(0, "");
        } else {
            listeners.remove(callback);
        }
    }

    /**
     * Opens the service session of group groupId (empty for the default group).
     */
    public void open(Context context, String groupId) {
        Log.i(TAG, "customer service requested, group " + groupId + ", visitor " + visitorId);
    }

    /**
     * Opens a session with the staff member staffId.
     */
    public void open(String staffId, Context context) {
        Log.i(TAG, "customer service requested, staff " + staffId + ", visitor " + visitorId);
    }
}

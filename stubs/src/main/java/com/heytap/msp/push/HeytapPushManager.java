// Stand-in for OPPO push (com.heytap.msp.push), not served: there is no OPPO push service here; it
// reports itself unsupported; only what the app calls.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    /** Any code but 0 is a failure. */
    private static final int CODE_UNSUPPORTED = -2;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush() {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) {
            MAIN.post(() -> callback.onRegister(CODE_UNSUPPORTED, null));
        }
    }
}

// Stand-in for vivo push (com.vivo.push), not served: there is no vivo push service here; it
// reports itself unsupported; only what the app calls.
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushClient {
    /** Any state but 0 is a failure. */
    private static final int STATE_UNSUPPORTED = 101;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize() {
    }

    public boolean isSupport() {
        return false;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onStateChanged(STATE_UNSUPPORTED));
        }
    }

    public String getRegId() {
        return null;
    }
}

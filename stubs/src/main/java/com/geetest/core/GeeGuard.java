// Stand-in for GeeGuard (com.geetest.core), not served: its device-fingerprint server can't be
// reached here, so a receipt request answers "server unreachable" (-500) with an empty local token,
// on the main thread; only what the app calls.
package com.geetest.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GeeGuard {
    private static final int SERVER_UNREACHABLE = -500;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface ReceiptCallback {
        void onReceipt(int code, GeeGuardReceipt receipt);
    }

    /** options: the app passes none. */
    public static void submitReceipt(Context context, Object options, ReceiptCallback callback) {
        if (callback != null) {
            MAIN.post(() -> callback.onReceipt(SERVER_UNREACHABLE, new GeeGuardReceipt("", null)));
        }
    }
}

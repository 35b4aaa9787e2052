// Stand-in for NetEase Yidun HTProtect (com.netease.htprotect), not served: nothing is protected and
// no server is asked; init answers done and tokens come back empty, on the main thread.
package com.netease.htprotect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.callback.HTPCallback;
import com.netease.htprotect.result.AntiCheatResult;

public class HTProtect {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Context context, String productId, HTPCallback callback, HTProtectConfig config) {
        if (callback != null) {
            MAIN.post(() -> callback.onReceive(AntiCheatResult.OK, ""));
        }
    }

    public static AntiCheatResult getToken(int timeout, String businessId) {
        return new AntiCheatResult(AntiCheatResult.OK, "");
    }

    public static void getTokenAsync(int timeout, String businessId, GetTokenCallback callback) {
        if (callback != null) {
            MAIN.post(() -> callback.onResult(new AntiCheatResult(AntiCheatResult.OK, "")));
        }
    }

    /** Returns 0 (done). */
    public static int setRoleInfo(String businessId, String roleName, String roleId, String serverId,
                                  String server, int level, String extData) {
        return 0;
    }

    /** Returns 0 (done). */
    public static int track(View view, String value) {
        return 0;
    }

    /** No command has anything to answer here. */
    public static String ioctl(int request, String data) {
        return "";
    }

    public static void logOut() {
    }
}

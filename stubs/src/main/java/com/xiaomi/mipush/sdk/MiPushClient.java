// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk), not served: there is no Xiaomi push service
// here, so a registration gives no regId; only what the app calls.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }
}

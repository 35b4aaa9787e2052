/*
 * Wraps the Umeng OAID lookup. getDeviceIds starts it, and the SDK's callback later reports the
 * result through the listener held since construction.
 */
package com.norvadex.needou.login.thirdparty;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;

/**
 * 获取移动安全联盟 OAID（经友盟 SDK 读取），结果交给 DeviceIdListener；取不到时回调 onError。
 */
public class MiitHelper {
    /** 设备不支持或读取失败 */
    public static final int ERROR_NO_OAID = -1;

    public interface DeviceIdListener {
        void onSuccess(String oaid);

        void onError(int code);
    }

    private final DeviceIdListener listener;

    public MiitHelper(DeviceIdListener listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        UMConfigure.getOaid(context, oaid -> {
            // TextUtils.isEmpty treats null and an empty string alike, so both report
            // ERROR_NO_OAID instead of passing a blank id on.
            if (TextUtils.isEmpty(oaid)) {
                listener.onError(ERROR_NO_OAID);
            } else {
                listener.onSuccess(oaid);
            }
        });
    }
}

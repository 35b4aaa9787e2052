/*
 * Configures the X5 WebView core before use: it hands two loader settings to QbSdk, then on
 * Android 9 and later gives the WebView a data directory suffix named after the current process.
 * It runs off the main thread with no dependencies.
 */
package com.norvadex.needou.launcher.task;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.utils.SDKDeviceUtils;
import com.rousetime.android_startup.AndroidStartup;
import com.tencent.smtt.export.external.TbsCoreSettings;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.List;

/**
 * X5 WebView配置
 */
public class X5WebViewTask extends AndroidStartup<Object> {
    @Nullable
    @Override
    public List<String> dependenciesByName() {
        return null;
    }

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        //腾讯X5 浏览器内核
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER, true);
        map.put(TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE, true);
        QbSdk.initTbsSettings(map);
        // From API 28 a per-process suffix keeps WebView data directories separate when the app
        // runs in more than one process; lower versions skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(SDKDeviceUtils.getProcessName(BaseApplication.application));
        }
        return null;
    }

    @Override
    public boolean callCreateOnMainThread() {
        return false;
    }

    @Override
    public boolean waitOnMainThread() {
        return false;
    }
}

package com.norvadex.needou.launcher.task;

import android.text.TextUtils;

import com.norvadex.needou.commonsdk.model.DeviceService;
import com.norvadex.needou.mvp.ui.activity.SplashActivity;
import com.umeng.commonsdk.UMConfigure;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rousetime.android_startup.AndroidStartup;

import java.util.List;

/**
 * sdk初始化: once the privacy policy was agreed (not the first start), reads the OAID when none is
 * stored yet; on the first start SplashActivity reads it after consent.
 */
public class OaidSdkTask extends AndroidStartup<Object> {
    @Override
    public boolean callCreateOnMainThread() {
        return false;
    }

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        if (!DeviceService.isFirstStart(context) && TextUtils.isEmpty(DeviceService.getAndroidOAId(context))) {
            UMConfigure.getOaid(context, new SplashActivity.OaidListener());
        }
        return null;
    }

    @Nullable
    @Override
    public List<String> dependenciesByName() {
        return null;
    }

    @Override
    public boolean waitOnMainThread() {
        return false;
    }
}

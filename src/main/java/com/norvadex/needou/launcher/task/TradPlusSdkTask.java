/*
 * Startup task that initializes the TradPlus SDK with the application context and the app ID, off
 * the main thread.
 */
package com.norvadex.needou.launcher.task;

import com.tradplus.ads.open.TradPlusSdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rousetime.android_startup.AndroidStartup;

import java.util.List;

/**
 * TradPlus 广告 SDK 初始化, before NewAdUtil loads the first rewarded ad.
 */
public class TradPlusSdkTask extends AndroidStartup<Object> {
    @Override
    public boolean callCreateOnMainThread() {
        return false;
    }

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        // No dependencies are named and the main thread does not wait, so init may still be
        // running when the first screen appears.
        TradPlusSdk.initSdk(context.getApplicationContext(), "YOUR_TRADPLUS_APP_ID");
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

package com.norvadex.needou.launcher.task;

import com.norvadex.needou.commonsdk.model.LoginUserService;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rousetime.android_startup.AndroidStartup;

import java.util.List;

/**
 * 获取上次登录的信息: loads the stored login (token, IM sign, profile) before the splash screen
 * reads it to route.
 */
public class LastLoginTask extends AndroidStartup<Object> {
    @Override
    public boolean callCreateOnMainThread() {
        return true;
    }

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        LoginUserService.getInstance();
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

/*
 * Chooses the API base URL on a worker thread from two stored settings, the runtime version number
 * and a custom API string. The result is written into ApiConfig's static fields. create only calls
 * configRuntime and returns null.
 */
package com.norvadex.needou.launcher.task;

import app.network.ApiConfig;
import app.runtime.config.prefs.RuntimeConfigStore;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseApplication;
import com.rousetime.android_startup.AndroidStartup;

import java.util.List;

public class ConfigRuntimeTask extends AndroidStartup<Object> {
    @Override
    public boolean callCreateOnMainThread() {
        return false;
    }

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        configRuntime();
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

    private void configRuntime() {
        // Both settings are read from the application object, which must be available before this
        // task runs.
        final int runtimeVersion = RuntimeConfigStore.getRuntimeVersion(BaseApplication.application);
        String runtimeApi = RuntimeConfigStore.getRuntimeApi(BaseApplication.application);
        // Only negative versions mark a custom environment; zero and positive versions do not.
        ApiConfig.isCustomEnv = runtimeVersion < 0;
        // Examples: -2 picks the s URL. 5 with an empty stored API reaches default with
        // isCustomEnv false and gets the test URL. -4 with an empty API gets DEFAULT_URL. Any
        // default case with a non-empty stored API uses that string as is.
        switch (runtimeVersion) {
        case -1:
            ApiConfig.baseUrl = ApiConfig.Hosts.DEFAULT_URL;
            break;
        case -2:
            ApiConfig.baseUrl = "https://api-s.service.example";
            break;
        case -3:
            ApiConfig.baseUrl = "https://api-g.service.example";
            break;
        case 0:
            ApiConfig.baseUrl = "https://api-test.service.example";
            break;
        default:
            if (TextUtils.isEmpty(runtimeApi)) {
                if (ApiConfig.isCustomEnv) {
                    ApiConfig.baseUrl = ApiConfig.Hosts.DEFAULT_URL;
                } else {
                    ApiConfig.baseUrl = "https://api-test.service.example";
                }
            } else {
                ApiConfig.baseUrl = runtimeApi;
            }
            break;
        }
        // Copied last so that baseUrl and BASE_URL hold the same value once this returns.
        ApiConfig.BASE_URL = ApiConfig.baseUrl;
    }
}

/*
 * Startup task that sets the transfer region on the uploader that CosUploader.getInstance returns,
 * on a worker thread.
 */
package com.norvadex.needou.launcher.task;

import app.file.storage.CosUploader;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rousetime.android_startup.AndroidStartup;

import java.util.List;

/**
 * 腾讯云 COS: sets the region of the transfer config, which CosUploader.upload2 needs before the
 * first upload.
 */
public class SDKTencentCosTask extends AndroidStartup<Object> {
    @Override
    public boolean callCreateOnMainThread() {
        // Returning false runs create on a worker thread. With waitOnMainThread also false, the
        // main thread never blocks on this task.
        return false;
    }

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        CosUploader.getInstance().setRegion2("YOUR_COS_REGION");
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

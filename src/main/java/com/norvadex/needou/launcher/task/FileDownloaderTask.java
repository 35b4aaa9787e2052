/*
 * Startup task that sets up the file download library on a worker thread, using the application
 * context, and then calls getImpl once.
 */
package com.norvadex.needou.launcher.task;

import com.liulishuo.filedownloader.FileDownloader;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rousetime.android_startup.AndroidStartup;

import java.util.List;

public class FileDownloaderTask extends AndroidStartup<Object> {
    @Override
    public boolean callCreateOnMainThread() {
        return false;
    }

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        //下载
        FileDownloader.setup(context.getApplicationContext());
        // The returned instance is not stored; the call is made here for its effect only.
        FileDownloader.getImpl();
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

package com.norvadex.needou.expose.utils;

import android.app.Application;

import java.io.File;

/**
 * 视频缓存: the folder under the app's cache where played videos are kept, made at startup.
 */
public class VideoCacheHelper {

    public static volatile VideoCacheHelper instance;

    public File cacheDir;

    public static VideoCacheHelper getInstance() {
        if (instance == null) {
            synchronized (VideoCacheHelper.class) {
                if (instance == null) {
                    instance = new VideoCacheHelper();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        cacheDir = new File(application.getCacheDir(), "video-cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }
}

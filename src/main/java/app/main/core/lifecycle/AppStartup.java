/*
 * Application lifecycle hook: attachBaseContext installs MultiDex, and onCreate records device
 * info, starts the live room setup on every start except the first, switches room logging
 * according to a stored preference, and blanks the refresh header's texts.
 */
package app.main.core.lifecycle;

import app.media.api.RoomStarter;
import lib.base.util.context.DeviceInfo;
import app.lifecycle.core.AppLifecycle;
import common.framework.core.base.delegate.AppLifecycles;
import app.runtime.config.prefs.AppPrefs;
import app.init.ZegoBootstrap;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.norvadex.needou.commonsdk.model.DeviceService;
import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * Application lifecycle hook run at startup.
 */
public class AppStartup implements AppLifecycles {

    @Override
    public void attachBaseContext(@NonNull Context base) {
        // Must run in attachBaseContext, before any class from a secondary dex file is loaded.
        MultiDex.install(base);
    }

    @Override
    public void onCreate(@NonNull Application application) {
        // init device info
        DeviceInfo.init(application);

        // Initialize video room unless this is the first start
        boolean isFirstOpen = DeviceService.isFirstStart(application);
        // On the very first start the whole ZegoBootstrap setup, including the overlay listener,
        // is skipped; it runs from the next start on.
        if (!isFirstOpen) {
            // init video room
            ZegoBootstrap.getInstance().initLiveRoom(application);
        }

        // Configure RoomStarter
        if (AppPrefs.isRecordLogEnabled(application)) {
            RoomStarter.enableLogging();
        } else {
            RoomStarter.disableLogging();
        }

        // Clear the refresh header texts
        ClassicsHeader.REFRESH_HEADER_PULLING = "";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "";
        ClassicsHeader.REFRESH_HEADER_LOADING = "";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "";
        ClassicsHeader.REFRESH_HEADER_FINISH = "";
        ClassicsHeader.REFRESH_HEADER_FAILED = "";
        ClassicsHeader.REFRESH_HEADER_UPDATE = "";
        ClassicsHeader.REFRESH_HEADER_SECONDARY = "";

    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }

}

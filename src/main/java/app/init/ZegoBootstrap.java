/*
 * Sets up the live room once, in the main process only. It gives the shared config the Application
 * and whether a runtime version is stored, picks a native library URL matching the CPU word size
 * and passes it to the live room manager. It then registers a settings listener that builds the
 * beauty overlay on the UI thread when settings succeed, and finally starts the extended startup
 * tasks. The config is filled before initSDK runs.
 */
package app.init;

import app.media.api.ScreenUtils;
import app.main.beauty.render.SettingsRegistry;
import app.call.beautyoverlay.CallBeautyOverlay;
import app.call.beautyoverlay.LiveRoomManager;
import app.main.core.call.beautyoverlay.ZegoLibConfig;
import app.runtime.config.prefs.RuntimeConfigStore;
import app.startup.AppStartup;

import android.app.Application;

import com.norvadex.needou.commonsdk.utils.SDKDeviceUtils;
import com.norvadex.needou.commonsdk.utils.ThreadUtils;

/**
 * Initializes the Zego live room in the main process.
 */
public class ZegoBootstrap {

    /**
     * volatile lets the double-checked locking below publish a fully constructed instance to other
     * threads.
     */
    public volatile static ZegoBootstrap instance;

    public static ZegoBootstrap getInstance() {
        if (instance == null) {
            synchronized (ZegoBootstrap.class) {
                if (instance == null)
                    instance = new ZegoBootstrap();
            }
        }
        return instance;
    }

    public void initLiveRoom(final Application application) {
    
        // Other processes of the app return here and skip all live room setup.
        if (!SDKDeviceUtils.isMainProcess(application)) {
            return;
        }

        // A negative stored runtime version counts as unavailable; for example -1 gives false,
        // while 0 gives true.
        boolean runtimeAvailable = !(RuntimeConfigStore.getRuntimeVersion(application) < 0);
        // Initialize the config
        ZegoLibConfig.getInstance().setApplication(application);
        // Set lib config
        ZegoLibConfig.getInstance().setRuntimeAvailable(runtimeAvailable);

        String libUrl;
        // A native library must match the word size of the process, so 64-bit devices get the
        // 64-bit build and all others the 32-bit one.
        if (ScreenUtils.is64Bit()) {
            libUrl = "https://cdn.example/app/zego/libzegoliveroom_220511-v6.10.0-64.so";
        } else {
            libUrl = "https://cdn.example/app/zego/libzegoliveroom_220511-v6.10.0-32.so";
        }
        ZegoLibConfig.getInstance().setLibUrl(libUrl);
        // Load the library and make the live room's engine with it
        LiveRoomManager.getInstance().initSDK(libUrl);

        SettingsRegistry.getInstance().addListener(new SettingsRegistry.SettingsListener() {

            @Override
            public void onFailure(int id, String s) {

            }

            @Override
            public void onSuccess(int id, String s) {
                // Create the overlay on the UI thread
                ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CallBeautyOverlay.getInstance().createOverlay(application);
                    }
                });
            }
        });

        // Init Extended Tasks
        AppStartup.getInstance().initExtendedTasks();
    }

}

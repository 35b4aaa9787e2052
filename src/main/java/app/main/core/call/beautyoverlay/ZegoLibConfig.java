package app.main.core.call.beautyoverlay;

import android.app.Application;

/**
 * What the live room library is loaded with: the application, whether the runtime config allows
 * it, and the URL of the native library build for this device.
 */
public class ZegoLibConfig {

    public static volatile ZegoLibConfig instance;

    public Application application;
    public boolean runtimeAvailable;
    public String libUrl;

    public static ZegoLibConfig getInstance() {
        if (instance == null) {
            synchronized (ZegoLibConfig.class) {
                if (instance == null) {
                    instance = new ZegoLibConfig();
                }
            }
        }
        return instance;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setRuntimeAvailable(boolean runtimeAvailable) {
        this.runtimeAvailable = runtimeAvailable;
    }

    public void setLibUrl(String libUrl) {
        this.libUrl = libUrl;
    }
}

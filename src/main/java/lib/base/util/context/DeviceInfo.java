package lib.base.util.context;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

/** The application, as a context for the helpers that have none, and the activity on top. */
public class DeviceInfo {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getInstance() {
        return application != null ? application : Utils.getApp();
    }

    public static Application get() {
        return getInstance();
    }

    public static Context getContext() {
        return getInstance();
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }
}

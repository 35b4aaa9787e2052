// Stand-in for MVPArms' BaseApplication (com.jess.arms, not served). The app's Application extends
// it. It keeps the statics the code reads (application: the Application, appContext: a Context,
// loggedIn: a flag the log-in sets), tells whether an activity of the app is started, feeds
// AppManager with the activities, and builds the AppComponent from the options the app gives in
// applyOptions (the base URL among them).
package com.jess.arms.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

public class BaseApplication extends Application {

    public static Application application;
    public static Context appContext;
    public static boolean loggedIn;

    private static int sStartedActivities;

    private AppComponent mAppComponent;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        application = this;
        appContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        appContext = this;
        registerActivityLifecycleCallbacks(new Tracker());
        AppComponent.Builder builder = AppComponent.builder().application(this);
        applyOptions(this, builder);
        mAppComponent = builder.build();
    }

    /** The app's hook: sets the base URL and the other options on the component's builder. */
    protected void applyOptions(Context context, AppComponent.Builder builder) {
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    /** True while at least one activity of the app is started. */
    public static boolean isAppForeground() {
        return sStartedActivities > 0;
    }

    private static final class Tracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AppManager.getAppManager().addActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            sStartedActivities++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            AppManager.getAppManager().setCurrentActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            sStartedActivities = Math.max(0, sStartedActivities - 1);
            if (AppManager.getAppManager().getCurrentActivity() == activity) {
                AppManager.getAppManager().setCurrentActivity(null);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            AppManager.getAppManager().removeActivity(activity);
        }
    }
}

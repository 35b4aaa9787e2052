// Stand-in for MVPArms' AppManager (com.jess.arms, not served): the stack of the app's live
// activities, fed by BaseApplication's lifecycle callbacks.
package com.jess.arms.integration;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> mActivityList = new ArrayList<>();
    private Activity mCurrentActivity;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivityList.remove(activity);
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    public synchronized void setCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
    }

    /** The resumed activity, or null while none is. */
    public synchronized Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /** The activity created last and not destroyed yet. */
    public synchronized Activity getTopActivity() {
        return mActivityList.isEmpty() ? null : mActivityList.get(mActivityList.size() - 1);
    }

    public synchronized Activity findActivity(Class<?> activityClass) {
        for (Activity activity : mActivityList) {
            if (activity.getClass().equals(activityClass)) {
                return activity;
            }
        }
        return null;
    }

    public boolean activityClassIsLive(Class<?> activityClass) {
        return findActivity(activityClass) != null;
    }

    /** Finishes every live activity of the class. */
    public void killActivity(Class<?> activityClass) {
        List<Activity> live;
        synchronized (this) {
            live = new ArrayList<>(mActivityList);
        }
        for (Activity activity : live) {
            if (activity.getClass().equals(activityClass)) {
                activity.finish();
            }
        }
    }

    /** Finishes every live activity except those whose class is named. */
    public void killAll(String... excludeActivityName) {
        List<Activity> live;
        synchronized (this) {
            live = new ArrayList<>(mActivityList);
        }
        List<String> excluded = java.util.Arrays.asList(excludeActivityName);
        for (Activity activity : live) {
            if (!excluded.contains(activity.getClass().getName())) {
                activity.finish();
            }
        }
    }
}

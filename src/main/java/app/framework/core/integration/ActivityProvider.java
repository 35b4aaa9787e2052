package app.framework.core.integration;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.integration.AppManager;

/**
 * Which activities are open: the top (created last) and the current (resumed) one, as the
 * presenters and helpers read them. It reads MVPArms' AppManager, which the application's
 * lifecycle callbacks keep.
 */
public class ActivityProvider {

    private static final ActivityProvider INSTANCE = new ActivityProvider();

    public static ActivityProvider getInstance() {
        return INSTANCE;
    }

    public static ActivityProvider get() {
        return INSTANCE;
    }

    public static ActivityProvider instance() {
        return INSTANCE;
    }

    /** The activity the requests' error handling shows on (the current one). */
    public Activity provide() {
        return getActivity();
    }

    private static AppManager manager() {
        return AppManager.getAppManager();
    }

    public Activity getTopActivity() {
        return manager().getTopActivity();
    }

    /** The class name of the top activity, or "" when none is open. */
    public String getTopActivityName() {
        Activity top = getTopActivity();
        return top == null ? "" : top.getClass().getName();
    }

    /** The top activity is of the class named. */
    public boolean isTopActivity(String className) {
        return getTopActivityName().equals(className);
    }

    /**
     * Screens that keep the video beauty off while they are on top: the call countdown, where the
     * camera and beauty are stopped (CallBeautyOverlay.onActivityResumed).
     */
    public boolean isBlocked(String className) {
        return app.jsbridge.RouteNavigator.getUiProvider().getCountdownActivity().getName().equals(className);
    }

    public Activity getActivity() {
        return manager().getTopActivity();
    }

    public Activity getCurrentActivity() {
        return manager().getCurrentActivity();
    }

    public Activity currentActivity() {
        return manager().getCurrentActivity();
    }

    public void removeActivity(Activity activity) {
        manager().removeActivity(activity);
    }

    public Activity findActivity(Class<?> activityClass) {
        return manager().findActivity(activityClass);
    }

    public boolean isActivityExist(Class<?> activityClass) {
        return manager().activityClassIsLive(activityClass);
    }

    /** The same, for the activity class of this name (false when no such class is built). */
    public boolean isActivityExist(String className) {
        try {
            return isActivityExist(Class.forName(className));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public void finishActivity(Class<?> activityClass) {
        manager().killActivity(activityClass);
    }

    /** Finishes the open activities of the class named (a name that is no class is skipped). */
    public void finishActivity(String className) {
        finishActivities(className);
    }

    /** Finishes every open activity except those of the class named. */
    public void finishAllExcept(String className) {
        manager().killAll(className);
    }

    /** Finishes the open activities of the classes named (a name that is no class is skipped). */
    public void finishActivities(String... classNames) {
        for (String name : classNames) {
            try {
                finishActivity(Class.forName(name));
            } catch (ClassNotFoundException ignored) {
            }
        }
    }

    /** The page to come back to after a dialog opened over the top activity (the pay page). */
    private String returnPage;

    public void setReturnPage(String page) {
        returnPage = page;
    }

    /** The log-in screens' name, set before a log-out. */
    private String loginActivityName;

    public void setLoginActivityName(String name) {
        loginActivityName = name;
    }

    /** Finishes every open activity. */
    public void finishAllActivities() {
        manager().killAll();
    }

    /** The same as isActivityExist, for the activity class of this name. */
    public boolean isActivityOpen(String className) {
        return isActivityExist(className);
    }

    /** Finishes the open activities of the class named. */
    public void clearStackByName(String className) {
        finishActivities(className);
    }

    /** Opens the ARouter page of this path over the current activity (a negative code: no result). */
    public void navigateTo(String path, int requestCode) {
        ARouter.getInstance().build(path).navigation(getCurrentActivity(), requestCode);
    }

    /** The route a page opened over a call (a web dialog) belongs to. */
    public String routeKey;

    public void setRouteKey(String routeKey) {
        this.routeKey = routeKey;
    }
}

/*
 * Finishes pages by class name over the live activities that utilcode's ActivityUtils tracks; the
 * singleton keeps no state of its own.
 */
package core.base.common.activity;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 当前存活的 Activity 栈（由 utilcode 的 ActivityUtils 记录），按类名关闭页面。
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /** 关闭除 className 以外的所有页面 */
    public void finishAllExcept(String className) {
        for (Activity activity : ActivityUtils.getActivityList()) {
            // getName() is the fully qualified name, so a simple name such as "MainActivity"
            // matches nothing.
            if (!activity.getClass().getName().equals(className)) {
                activity.finish();
            }
        }
    }

    public void finishActivityByName(String className) {
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (activity.getClass().getName().equals(className)) {
                activity.finish();
            }
        }
    }

    public void finishActivity(Class<? extends Activity> activityClass) {
        ActivityUtils.finishActivity(activityClass);
    }

    public Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    /**
     * Returns the same activity as getTopActivity, the top of ActivityUtils' list.
     */
    public Activity getCurrentActivity() {
        return ActivityUtils.getTopActivity();
    }
}

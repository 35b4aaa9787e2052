/*
 * Shows an InviteCallView as a window added through the top activity's WindowManager, pinned to
 * the top of the screen, and takes it down after 30 seconds. All state is static. callView,
 * windowManager and lastActivityHash tie the overlay to one activity, handler runs the delayed
 * removal on the main looper, and a lifecycle callback registered once on the application
 * dismisses the view when its activity is destroyed. Each show call either refreshes the attached
 * view with new data or builds and adds a new one, and restarts the 30-second timer.
 * clearStackRunnable empties viewStack, removing each entry that is still attached.
 */
package app.chat.linkhandler;

import app.framework.core.integration.ActivityProvider;
import android.app.Activity;
import android.app.Application;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonres.bean.InviteCallBean;
import com.norvadex.needou.message.R;
import com.norvadex.needou.view.InviteCallView;

import java.util.Stack;

public class InviteCallOverlay {
    public static InviteCallView callView;
    public static Handler handler;
    public static WindowManager windowManager;
    public static Stack<View> viewStack = new Stack<>();

    public static void show(InviteCallBean bean) {
        Activity currentActivity = ActivityProvider.getInstance().getTopActivity();
        // With no top activity nothing is shown, and the handler and the other state are left as
        // they were.
        if (currentActivity == null) return;
        // 初始化Handler
        if (handler == null) {
            // The handler is bound to the main looper, so the removal runnables run on the UI
            // thread where the view was added.
            handler = new Handler(BaseApplication.application.getMainLooper());
        }

        String log = "mLastHashCode==" + currentActivity.hashCode() + ",name=" + currentActivity.getLocalClassName();
        // When the top activity has changed since the last call, the view is released and removed
        // through the old activity's WindowManager before windowManager is replaced. That leaves
        // callView with no parent, so the branch below builds a fresh view.
        if (lastActivityHash != currentActivity.hashCode()) {
            lastActivityHash = currentActivity.hashCode();
            if (callView != null && callView.getParent() != null && windowManager != null) {
                callView.release();
                windowManager.removeView(callView);
            }
        }
        // 移除之前的延迟任务
        handler.removeCallbacks(removeCallViewRunnable);


        windowManager = currentActivity.getWindowManager();
        {
            // An attached view only gets new data and a layout refresh. Its window params,
            // including the height measured when it was first added, are reused unchanged.
            if (callView != null && callView.getParent() != null) {
                if (callView.getParent() != null) {
                    callView.setData(bean);
                    windowManager.updateViewLayout(callView, callView.getLayoutParams());
                }
            } else {
                callView = new InviteCallView(currentActivity);
                callView.setData(bean);
                // 设置窗口管理器的参数
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                // Overlay window types are set only when overlay permission is granted:
                // TYPE_APPLICATION_OVERLAY from API 26 and TYPE_SYSTEM_ALERT on API 23 to 25.
                // Otherwise the type keeps the default TYPE_APPLICATION, a window tied to the
                // activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(currentActivity)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    } else {
                        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                    }
                }
                // Not focusable plus not touch-modal lets key input and touches outside the view
                // go to the windows behind it.
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                params.windowAnimations = R.style.overlay_msg_style_ainm;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                // Measuring with no size limit gives the view's natural height, which becomes the
                // window height so the window covers only the banner.
                callView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int measuredWidth = callView.getMeasuredWidth();
                int measuredHeight = callView.getMeasuredHeight();
                String wh = "measuredWidth=" + measuredWidth + ",measuredHeight=" + measuredHeight;
                params.height = measuredHeight;
                params.format = PixelFormat.TRANSLUCENT;
                params.gravity = Gravity.TOP;
                WindowManager.LayoutParams params2 = currentActivity.getWindow().getAttributes();
                // When the activity window has FLAG_FULLSCREEN set, the overlay moves down by the
                // status bar height. Otherwise y stays 0 under TOP gravity.
                if ((params2.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
                    params.y = getStatusBarHeight();
                }
                // 将悬浮窗添加到WindowManager中
                windowManager.addView(callView, params);
                // The flag keeps the lifecycle callback from being registered more than once
                // across show calls.
                if (!lifecycleRegistered) {
                    currentActivity.getApplication().registerActivityLifecycleCallbacks(destroyCallbacks);
                    lifecycleRegistered = true;
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.canDrawOverlays(currentActivity);
            }
            // 30 * 1000 ms means the view is removed 30 seconds after this call unless another
            // show call resets the timer.
            handler.postDelayed(removeCallViewRunnable, 30 * 1000);

        }

    }

    /**
     * Starts at -1, so the first show records its activity. Since no view exists yet, nothing is
     * removed.
     */
    public static int lastActivityHash = -1;

    private static boolean lifecycleRegistered;

    private static final Application.ActivityLifecycleCallbacks destroyCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Only a view whose context is the destroyed activity is dismissed. Both references
            // are then dropped, so a later show builds a new view instead of reusing one bound to
            // a destroyed activity.
            if (callView != null && callView.getContext() == activity) {
                dismiss();
                callView = null;
                windowManager = null;
            }
        }
    };

    public static int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. The result stays 0 when the
        // resource id is not found.
        int resourceId = BaseApplication.application.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = BaseApplication.application.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static Runnable removeCallViewRunnable = new Runnable() {
        @Override
        public void run() {
            // Acts only if the view exists, is still attached and a WindowManager is known.
            // release runs before the view is removed.
            if (InviteCallOverlay.getCallView() != null && InviteCallOverlay.getCallView().getParent() != null && InviteCallOverlay.getWindowManager() != null) {
                InviteCallOverlay.getCallView().release();
                InviteCallOverlay.getWindowManager().removeView(InviteCallOverlay.getCallView());
            }
        }
    };

    public static Runnable clearStackRunnable = new Runnable() {
        @Override
        public void run() {
            // Pops until the stack is empty, so every entry leaves it, but only entries that have
            // a parent are removed from the window, and only while a WindowManager is known.
            while (!InviteCallOverlay.getViewStack().isEmpty()) {
                View pop = (View) InviteCallOverlay.getViewStack().pop();
                if (pop != null && pop.getParent() != null && InviteCallOverlay.getWindowManager() != null) {
                    InviteCallOverlay.getWindowManager().removeView(pop);
                    String aa = "stack.size==" + InviteCallOverlay.getViewStack().size();
                }
            }
            String aa = "final-stack.size==" + InviteCallOverlay.getViewStack().size();
        }
    };

    public static WindowManager getWindowManager() {
        return windowManager;
    }

    public static Stack getViewStack() {
        return viewStack;
    }

    public static InviteCallView getCallView() {
        return callView;
    }

    public static void dismiss() {
        // Does nothing when no view is attached. It does not cancel a pending removal timer.
        if (callView != null && callView.getParent() != null && windowManager != null) {
            callView.release();
            windowManager.removeView(callView);
        }
    }
}

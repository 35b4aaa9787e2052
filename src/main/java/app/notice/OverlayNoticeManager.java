/*
 * Shows one floating notice for an incoming chat message over the activity that ActivityProvider
 * reports as current. It removes the notice 5 seconds after the latest message. All state is
 * static: the view, the WindowManager it was added through and that activity's hash. The view is
 * reused while it stays attached, with only its content refreshed. Each show() cancels the pending
 * removeViewRunnable and posts it again on a main-looper Handler, so a burst of messages keeps the
 * notice up.
 */
package app.notice;

import app.framework.core.integration.ActivityProvider;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.message.R;
import com.norvadex.needou.tuikit.widget.MessageNoticeView;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.Stack;

/**
 * 消息悬浮窗管理器
 */
public class OverlayNoticeManager {

    public static WindowManager windowManager;
    /**
     * Stays -1 until the first show(). After that it holds the hashCode of the activity that last
     * showed the notice, and a change in it means the activity has switched.
     */
    public static int lastActivityHash = -1;
    public static MessageNoticeView noticeView;
    public static Handler handler;
    public static Stack<View> viewStack = new Stack<>();

    public static void show(MessageInfo messageInfo, V2TIMMessage v2TIMMessage) {
        final Activity activity = ActivityProvider.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }

        // Created once, on the main looper of the first activity seen. All later posts go through
        // this same handler, so removeCallbacks can find earlier posts.
        if (handler == null) {
            handler = new Handler(activity.getMainLooper());
        }

        String activityInfo = "mLastHashCode==" + activity.hashCode() + ",name=" + activity.getLocalClassName();
        // On a new activity the old notice is detached first through windowManager. At this point
        // that field still refers to the previous activity's manager, because it is reassigned
        // only below.
        if (lastActivityHash != activity.hashCode()) {
            //说明是不同的activity
            lastActivityHash = activity.hashCode();
            if (noticeView != null && noticeView.getParent() != null && windowManager != null) {
                windowManager.removeView(noticeView);
            }
        }
        // Cancels the removal queued by the previous call, so the 5 s countdown restarts from this
        // message.
        handler.removeCallbacks(removeViewRunnable);

        windowManager = activity.getWindowManager();
        // When the view is already attached it is reused: it gets the new message and its existing
        // layout params are reapplied.
        if (noticeView != null && noticeView.getParent() != null) {
            if (noticeView.getParent() != null) {
                noticeView.showMessage(messageInfo, v2TIMMessage);
                windowManager.updateViewLayout(noticeView, noticeView.getLayoutParams());
            }
        } else {
            noticeView = new MessageNoticeView(activity);
            noticeView.showMessage(messageInfo, v2TIMMessage);

            // Releasing the back key detaches the notice. The view must hold focus, requested just
            // below, to receive key events.
            noticeView.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    windowManager.removeView(noticeView);
                    return true;
                }
                return false;
            });
            noticeView.setFocusable(true);
            noticeView.setFocusableInTouchMode(true);
            noticeView.requestFocus();

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // An overlay window type is used only on API 23 and above with overlay permission
            // granted. Otherwise the params keep their default application type, tied to the
            // activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(activity)) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    } else {
                        params.type = WindowManager.LayoutParams.TYPE_PHONE;
                    }
                }
            }
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;//窗口以外的触摸事件交给后面的窗口
            params.windowAnimations = R.style.overlay_msg_style_ainm;//进出场动画
            //宽
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            //高
            noticeView.measure(0, 0);

            int measuredWidth = noticeView.getMeasuredWidth();
            int measuredHeight = noticeView.getMeasuredHeight();
            String measureInfo = "measuredWidth=" + measuredWidth + ",measuredHeight="
                    + measuredHeight;
            params.height = measuredHeight * 2;

            params.format = PixelFormat.TRANSLUCENT;
            params.gravity = Gravity.TOP;
            if ((activity.getWindow().getAttributes().flags
                    & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
                //说明全屏了
                //如果全屏，顶部定位也要根据状态栏高度
                params.y = getStatusBarHeight();
            }

            //添加到窗口
            windowManager.addView(noticeView, params);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(activity);
        }
        // Schedules removal 5000 ms from now; a later show() cancels and replaces it.
        handler.postDelayed(removeViewRunnable, 5000);
    }

    /**
     * Checks attachment and the manager first, so nothing happens if the back key already removed
     * the view or no notice was ever shown. Calling removeView on a detached view would throw.
     */
    public static Runnable removeViewRunnable = new Runnable() {
        @Override
        public void run() {
            if (getNoticeView() != null && getNoticeView().getParent() != null
                    && getWindowManager() != null) {
                getWindowManager().removeView(getNoticeView());
            }
        }
    };
    /**
     * Pops until the stack is empty, so it ends empty even when some entries were null or already
     * detached and were skipped.
     */
    public static Runnable clearViewsRunnable = new Runnable() {
        @Override
        public void run() {
            while (!getViewStack().isEmpty()) {
                View view = getViewStack().pop();
                if (view != null && view.getParent() != null
                        && getWindowManager() != null) {
                    getWindowManager().removeView(view);
                    String stackInfo = "stack.size==" + getViewStack().size();
                }
            }
            String finalStackInfo = "final-stack.size==" + getViewStack().size();
        }
    };

    public static Stack<View> getViewStack() {
        return viewStack;
    }

    public static MessageNoticeView getNoticeView() {
        return noticeView;
    }

    public static WindowManager getWindowManager() {
        return windowManager;
    }

    /**
     * Looks up the platform dimension status_bar_height through the application context, so it
     * needs no activity. Returns 0 when that identifier is not found.
     */
    public static int getStatusBarHeight() {
        Context context = BaseApplication.application;
        int result = 0;
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}

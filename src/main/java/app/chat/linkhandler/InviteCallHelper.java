/*
 * Shows an invite prompt through one process-wide InviteCallView held by a lazily created
 * singleton. initView must run before the other methods, since each of them reads callView.
 * attachToActivity moves that view into the current activity's content frame. tryShow decides
 * whether to show, and how. show() hides the prompt in whichever form the current overlay
 * permission selects.
 */
package app.chat.linkhandler;

import app.storage.prefs.core.PreferenceHelper;
import app.common.util.log.Logger;
import app.media.api.ScreenUtils;
import app.jsbridge.ProviderRouter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonres.bean.InviteCallBean;
import com.norvadex.needou.view.InviteCallView;

/**
 * Description: 邀请他人连麦的提示控件帮助类
 */

public class InviteCallHelper {

    public InviteCallView callView;
    private static final String TAG = "InviteCallHelper";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public volatile static InviteCallHelper sInstance;

    public static InviteCallHelper getInstance() {
        if (sInstance == null) {
            synchronized (InviteCallHelper.class) {
                if (sInstance == null) {
                    sInstance = new InviteCallHelper();
                }
            }
        }
        return sInstance;
    }

    public void attachToActivity(Activity activity) {
        // callView is read here outside the try, so a call before initView fails rather than being
        // caught below.
        ViewGroup parent = (ViewGroup) callView.getParent();
        if (parent != null) {
            // A view can have only one parent, so it is detached from the previous activity before
            // being added to this one.
            parent.removeView(callView);
        }
        try {
            // An exception here is printed and ignored, and onAttach is then skipped.
            findContentLayout(activity.getWindow().getDecorView()).addView(callView);
            callView.onAttach();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void detachFromActivity(Activity activity) {
        try {
            findContentLayout(activity.getWindow().getDecorView()).removeView(callView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final FrameLayout findContentLayout(View view) {
        // android.R.id.content is the frame that holds the activity's own layout, so the prompt is
        // drawn above that layout.
        return (FrameLayout) view.findViewById(android.R.id.content);
    }

    public void initView(Context context) {
        callView = new InviteCallView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.START;
        // The top margin of one status bar height keeps the full-width prompt below the status
        // bar.
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(context);
        callView.setLayoutParams(layoutParams);
    }

    public void addInviteCall(InviteCallBean bean) {
        Logger.d(TAG, "add 一条数据：" + bean.toString());
        tryShow(bean);
    }


    public void tryShow(InviteCallBean bean) {
        // No prompt appears while the live room provider reports an active call.
        if (ProviderRouter.getLiveRoomProvider(BaseApplication.application).isInCall()) {
            Logger.d(TAG, "正在通话中，不弹出");
            return;
        }
        //时间限制，如果距离上次显示超过5分钟则说明可显示
        long lastShowInviteCallTime = PreferenceHelper.getInstance().getLong("key_last_show_invite_call_time");
        // With last = 800,000 and now = 1,000,000, the gap is 200,000 ms, below 300,000, so the
        // prompt is only logged. Math.abs also treats a stored time in the future by its distance.
        if (Math.abs(System.currentTimeMillis() - lastShowInviteCallTime) > 5 * 60 * 1000) {
            //根据权限进行显示
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(BaseApplication.application)) {
                Logger.d(TAG, "使用普通方式显示");
                callView.show(bean);
            } else {
                Logger.d(TAG, "悬浮权限方式显示");
                InviteCallOverlay.show(bean);
            }

        } else {
            Logger.d(TAG, "不符合显示条件" + "   当前时间：" + System.currentTimeMillis() + "--上次显示的时间：" + lastShowInviteCallTime +
                    "----相差：" + (System.currentTimeMillis() - lastShowInviteCallTime));
        }
    }

    /**
     * Hides rather than shows, choosing the form by the same permission test as tryShow.
     */
    public void show() {
        //根据权限进行显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(BaseApplication.application)) {
            Logger.d(TAG, "隐藏普通方式显示的邀请连麦悬浮窗");
            callView.hide();
        } else {
            Logger.d(TAG, "隐藏悬浮权限方式显示控件");
            InviteCallOverlay.dismiss();
        }
    }


}

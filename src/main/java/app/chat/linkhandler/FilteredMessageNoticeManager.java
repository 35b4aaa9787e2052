/*
 * Manages one app-wide MessageNoticeView that is attached to the current activity's content frame.
 * Attaching and detaching are skipped for activities whose class name contains "DialogActivity".
 * Incoming messages pass through dispatchMessage, which is gated by the enabled flag: hide clears
 * the flag and hides the view, while enable and addToActivity set it again. createView must run
 * before addToActivity or hide, because both dereference noticeView.
 */
package app.chat.linkhandler;

import app.media.api.ScreenUtils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norvadex.needou.tuikit.widget.MessageNoticeView;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * 消息提醒管理器，不在 DialogActivity 中添加或移除
 */
public class FilteredMessageNoticeManager {

    //消息消息提示
    public MessageNoticeView noticeView;

  /**
   * Gate read by dispatchMessage. It is cleared by hide and set by enable and by addToActivity.
   */
  public boolean enabled = true;

    public static volatile FilteredMessageNoticeManager instance;

    public static FilteredMessageNoticeManager getInstance() {
        if (instance == null) {
            synchronized (FilteredMessageNoticeManager.class) {
                if (instance == null) {
                    instance = new FilteredMessageNoticeManager();
                }
            }
        }
        return instance;
    }

    public String tag = "MessageNotice-" + FilteredMessageNoticeManager.class.getSimpleName();

    /**
     * 从当前的activity移除根布局
     *
     * @param activity
     */
    public void removeFromActivity(Activity activity) {
        // Uses contains on the fully qualified class name, so any activity whose name includes
        // this text, in any package, is left untouched.
        if (activity.getComponentName().getClassName().contains("DialogActivity")) {
            return;
        }
        try {
            getContentLayout(activity.getWindow().getDecorView()).removeView(noticeView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        enabled = false;
        // Only a VISIBLE view is switched to GONE. An INVISIBLE view keeps its state.
        if (noticeView.getVisibility() == View.VISIBLE) {
            noticeView.setVisibility(View.GONE);
        }
    }

    public void dispatchMessage(MessageInfo info, V2TIMMessage v2TIMMessage) {
        // Notice messages get through even while the flag is off. For example, after hide() a
        // normal message is dropped but one with isNoticeMsg() true still reaches showMessage.
        if (noticeView!=null&&(enabled||info.isNoticeMsg())
                ){
            noticeView.showMessage(info, v2TIMMessage);
        }
    }
    public void enable() {
        enabled = true;
    }

    public final FrameLayout getContentLayout(View decorView) {
        return (FrameLayout) decorView.findViewById(android.R.id.content);
    }

    /**
     * 添加根布局到当前的activity 内容父布局后面
     *
     * @param activity
     */
    public void addToActivity(Activity activity) {
        if (activity.getComponentName().getClassName().contains("DialogActivity")) {
            return;
        }
        // Detaches the view from its previous parent first, because a View with a parent can't be
        // added to another one.
        ViewGroup group = (ViewGroup) noticeView.getParent();
        if (group != null) {
            group.removeView(noticeView);
        }
        try {
            getContentLayout(activity.getWindow().getDecorView()).addView(noticeView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Re-enables on each attach to a non-dialog activity, so a hide from the previous screen
        // doesn't carry over. Dialog activities return earlier and leave the flag unchanged.
        enable();
    }

    public void createView(Context context) {
        noticeView = new MessageNoticeView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.START;
        // Places the full-width, wrap-height view below the status bar.
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(context);
        noticeView.setLayoutParams(layoutParams);

    }

}

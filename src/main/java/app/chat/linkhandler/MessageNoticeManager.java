/*
 * Keeps one app-wide MessageNoticeView and moves it into the content frame of whichever activity
 * is passed to addToActivity, detaching it from its old parent first. hide clears the enabled flag
 * and hides the view, while show and addToActivity set the flag again. createView must run first,
 * since addToActivity and hide dereference noticeView. The single instance is created lazily with
 * double-checked locking on a volatile field.
 */
package app.chat.linkhandler;

import roomDesc.log.AppLogger;
import app.media.api.ScreenUtils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norvadex.needou.tuikit.widget.MessageNoticeView;

/**
 * 消息提醒管理器
 */
public class MessageNoticeManager {

    //消息消息提示
    public MessageNoticeView noticeView;

    public boolean enabled = true;

    public static volatile MessageNoticeManager instance;

    public static MessageNoticeManager getInstance() {
        if (instance == null) {
            synchronized (MessageNoticeManager.class) {
                if (instance == null) {
                    instance = new MessageNoticeManager();
                }
            }
        }
        return instance;
    }

    public String tag= "MessageNotice-"+MessageNoticeManager.class.getSimpleName();
    /**
     * 从当前的activity移除根布局
     * @param activity
     */
    public  void removeFromActivity(Activity activity) {
        try {
            // Errors are printed and swallowed, so a failed removal leaves the view where it was.
            getContentLayout(activity.getWindow().getDecorView()).removeView(noticeView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        enabled=false;
        // Only a VISIBLE view is switched to GONE. An INVISIBLE view keeps its state.
        if (noticeView.getVisibility()==View.VISIBLE){
            noticeView.setVisibility(View.GONE);
        }
    }

    public void show() {
        enabled=true;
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
        // A View can have only one parent, so it is detached from the previous activity before
        // being added here.
        ViewGroup group = (ViewGroup) noticeView.getParent();
        if (group != null) {
            group.removeView(noticeView);
        }
        try {
            getContentLayout(activity.getWindow().getDecorView()).addView(noticeView);
            // Logs the view and activity only after a successful add. When addView throws, this
            // line is skipped and the exception is printed.
            AppLogger.log("gggg" + noticeView + "  " + activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when addView threw, so the flag ends up on regardless.
        show();
    }







    public void createView(Context context) {
        noticeView = new MessageNoticeView(context);
        // Unlike the other notice managers, this view fills the content frame in both directions
        // and is centered, while still being pushed down by the status bar height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(context);
        noticeView.setLayoutParams(layoutParams);

    }

}

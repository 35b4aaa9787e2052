/*
 * Keeps one app-wide FamilyNoticeView and moves it from activity to activity, placing it at the
 * top of each activity's content frame below the status bar. createView must run before
 * addToActivity, which dereferences noticeView. update parses a JSON message and, when it carries
 * join-family parameters, binds them to the view. The single instance is created lazily with
 * double-checked locking on a volatile field.
 */
package app.chat.linkhandler;

import app.media.api.ScreenUtils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvadex.needou.message.mvp.model.entity.MsgInfo;
import com.norvadex.needou.tuikit.widget.FamilyNoticeView;

/**
 * 家族消息提醒管理器
 */
public class FamilyNoticeManager {


    public FamilyNoticeView noticeView;

    /**
     * Starts true, and enable sets it true again on every addToActivity.
     */
    public boolean enabled = true;

    public static volatile FamilyNoticeManager instance;

    /**
     * The volatile field lets the unlocked first check see a fully built instance, and the lock
     * ensures only one instance is created when threads race.
     */
    public static FamilyNoticeManager getInstance() {
        if (instance == null) {
            synchronized (FamilyNoticeManager.class) {
                if (instance == null) {
                    instance = new FamilyNoticeManager();
                }
            }
        }
        return instance;
    }


    public void enable() {
        enabled = true;
    }

    /**
     * Replaces any earlier view. The new one fills the width, wraps its height and is pushed down
     * by the status bar height through topMargin.
     */
    public void createView(Context context) {
        noticeView = new FamilyNoticeView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.START;
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(context);
        noticeView.setLayoutParams(layoutParams);

    }

    /**
     * android.R.id.content is the FrameLayout that holds the activity's own layout, so views added
     * to it are drawn above that layout.
     */
    public final FrameLayout getContentLayout(View decorView) {
        return (FrameLayout) decorView.findViewById(android.R.id.content);
    }

    public void removeFromActivity(Activity activity) {
        try {
            // Any error here, such as no content frame, is printed and swallowed.
            getContentLayout(activity.getWindow().getDecorView()).removeView(noticeView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addToActivity(Activity activity) {
        // A View can have only one parent, and adding one that is still attached throws
        // IllegalStateException, so it is first detached from the previous activity.
        ViewGroup group = (ViewGroup) noticeView.getParent();
        if (group != null) {
            group.removeView(noticeView);
        }
        try {
            getContentLayout(activity.getWindow().getDecorView()).addView(noticeView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when addView threw, so the flag is set regardless.
        enable();
    }

    /**
     * With no view this does nothing. A parse error is printed and leaves msgInfo null, so nothing
     * is bound.
     */
    public void update(String familyNotice) {
        Gson gson = new Gson();
        if (noticeView!=null){
            MsgInfo msgInfo = null;
            try {
                msgInfo=gson.fromJson(familyNotice,new TypeToken<MsgInfo>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (msgInfo!=null&&msgInfo.getJoinFamilyParams()!=null){
                noticeView.bind(msgInfo.getJoinFamilyParams());
            }
        }
    }
}

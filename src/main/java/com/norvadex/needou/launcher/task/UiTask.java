/*
 * Sets up shared overlay views and animation players once at startup, then registers one activity
 * lifecycle listener that moves them onto whichever activity is in front. On each resume it
 * attaches the overlays, notice bars, invite dialog and call overlay, and places a faint label
 * showing the user id in the content view. On each pause it detaches them again. Each activity
 * start also attempts an IM login, which stops early when already logged in, when a child-mode
 * password is stored, or when auto login or the signature is missing.
 */
package com.norvadex.needou.launcher.task;

import roomDesc.log.AppLogger;
import app.storage.prefs.core.PreferenceHelper;
import app.common.util.log.Logger;
import app.gift.svga.SvgaGiftPlayer;
import app.conversation.ImSdkFacade;
import app.im.kit.core.manager.callback.ImCallback;
import app.tracking.events.ErrorReporter;
import app.chat.messaging.LorsaFenFloatHelper;
import app.svga.player.IntimateSvgaView;
import app.svga.player.SvgaQueuePlayer;
import app.network.ApiConfig;
import app.chat.linkhandler.EmojiInitializer;
import app.chat.linkhandler.FamilyNoticeManager;
import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.chat.linkhandler.InviteCallHelper;
import app.chat.linkhandler.MessageNoticeManager;
import app.call.beautyoverlay.CallBeautyOverlay;
import app.call.beautyoverlay.LiveRoomManager;
import app.jsbridge.RouteNavigator;
import app.ui.baywindow.BayWindowManager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.rousetime.android_startup.AndroidStartup;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.List;

/**
 * UI相关的初始化
 */
public class UiTask extends AndroidStartup<Object> {
    private static final String TAG = "UiTask";
    /**
     * Raised on each start and lowered on each stop, so it holds the number of started activities
     * not yet stopped.
     */
    private int foregroundActivities = 0;
    private long mLatestLocation = 0;
    /**
     * The label added on the last resume, kept so the next resume can take it out of its old
     * parent before adding a new one.
     */
    public TextView mTextView;
    @Nullable
    @Override
    public List<String> dependenciesByName() {
        // Returning null declares no dependencies, so the startup framework does not wait for any
        // other task before running this one.
        return null;
    }

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        //初始化悬浮窗
        BayWindowManager.getInstance().createView(BaseApplication.application);
        // The shared views and players are created once against the application context before the
        // lifecycle listener exists, so its attach calls find them ready.
        SvgaQueuePlayer.getInstance().init(BaseApplication.application);
        SvgaGiftPlayer.getInstance().initPlayer(BaseApplication.application);
        IntimateSvgaView.getInstance().initView(BaseApplication.application);
        //初始化房间离开提示栏
        FilteredMessageNoticeManager.getInstance().createView(BaseApplication.application);
        MessageNoticeManager.getInstance().createView(BaseApplication.application);
        FamilyNoticeManager.getInstance().createView(BaseApplication.application);

        //初始化邀请弹窗
        InviteCallHelper.getInstance().initView(BaseApplication.application);


        // Only activities that resume after this registration get the attach calls; one already
        // resumed gets none until its next resume.
        BaseApplication.application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                AppLogger.debug(activity + " - " + "onActivityStarted" +"----"+ activity.getClass().getName());
                ++foregroundActivities;

                // Runs on every start, so a failed or missing IM login is retried each time any
                // activity comes to the front.
                loginIM(activity);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Everything attached here is detached in onActivityPaused, so each component
                // follows the activity that is in front.
                BayWindowManager.getInstance().attachToActivity(activity);
                SvgaQueuePlayer.getInstance().attach(activity);
                SvgaGiftPlayer.getInstance().attachToWindow(activity);

                // The previous label may still sit in another activity's layout; removing it first
                // matters because addView rejects a child that already has a parent.
                if (mTextView != null) {
                    ViewGroup vp = (ViewGroup) mTextView.getParent();
                    if (vp != null) {
                        vp.removeView(mTextView);
                    }
                }
                mTextView = new TextView(activity);
                mTextView.setPadding(0, 50, 0, 0);
                mTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                mTextView.setText(LoginUserService.getInstance().getId());
                mTextView.setTextSize(10);
                // The ARGB string has an alpha of 0x0D, about 5 percent opacity, so the user id
                // shows only as a faint grey mark.
                mTextView.setTextColor(Color.parseColor("#0D808080"));
                mTextView.setGravity(Gravity.CENTER);
                // The content frame holds the activity's own layout, so the label is added on top
                // of it.
                getContentView(activity.getWindow().getDecorView()).addView(mTextView);

                AppLogger.debug(activity + " - onActivityResumed");
                LiveRoomManager.getInstance().attachFloatToActivity(activity);
                LorsaFenFloatHelper.getInstance().attachToActivity(activity);

                //attach离开房间提示
                FilteredMessageNoticeManager.getInstance().addToActivity(activity);
                MessageNoticeManager.getInstance().addToActivity(activity);
                FamilyNoticeManager.getInstance().addToActivity(activity);
                InviteCallHelper.getInstance().attachToActivity(activity);
                CallBeautyOverlay.getInstance().onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                BayWindowManager.getInstance().detachFromActivity(activity);
                SvgaQueuePlayer.getInstance().detach(activity);
                SvgaGiftPlayer.getInstance().detachFromWindow(activity);
                AppLogger.debug(activity + " - " + "onActivityPaused");
                LorsaFenFloatHelper.getInstance().detachFromActivity(activity);
                LiveRoomManager.getInstance().detachFloatFromActivity(activity);
                //detach离开房间提示
                FilteredMessageNoticeManager.getInstance().removeFromActivity(activity);
                MessageNoticeManager.getInstance().removeFromActivity(activity);
                FamilyNoticeManager.getInstance().removeFromActivity(activity);
                InviteCallHelper.getInstance().detachFromActivity(activity);
                CallBeautyOverlay.getInstance().onActivityPaused(activity);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                AppLogger.debug(activity + " - " + "onActivityStopped"+"---"+activity.getClass().getName());
                --foregroundActivities;
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Clearing the field only when the label belongs to the destroyed activity stops
                // it from keeping that activity reachable; a label made by another activity is
                // left in place.
                if (mTextView != null && mTextView.getContext() == activity) {
                    mTextView = null;
                }
            }
        });
        return  null;
    }

    private FrameLayout getContentView(View view) {
        FrameLayout contentView = view.findViewById(android.R.id.content);
        return contentView;
    }

    @Override
    public boolean callCreateOnMainThread() {
        // Makes the framework call create on the main thread, where the view setup and lifecycle
        // registration run.
        return true;
    }

    @Override
    public boolean waitOnMainThread() {
        // False, so the main thread does not block until this task finishes.
        return false;
    }

    /**
     * Tries one IM login for the current user and returns at the first check that fails; the
     * outcome arrives later in the callback, not as a return value.
     */
    private void loginIM(Activity activity) {
        AppLogger.info("loginIM");
        final int loginStatus = V2TIMManager.getInstance().getLoginStatus();
        // A login that is done or still in progress counts as done, so repeated starts do not
        // issue overlapping logins.
        if (loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED
                || loginStatus == V2TIMManager.V2TIM_STATUS_LOGINING) {
            AppLogger.info("loginIM - 已登录或正在登录" + loginStatus);
            return;
        }

        // The key is the user id followed by a fixed suffix, so each user has their own entry; for
        // id 42 the key is 42key_child_model_password, and any non-empty stored value blocks the
        // login.
        String saveKey = LoginUserService.getInstance().getLoginUerInfo().getId()
                + "key_child_model_password";
        if (!TextUtils.isEmpty(
                PreferenceHelper.getInstance().getString(saveKey))) {
            Logger.warn("CHILD_MODEL_TAG", "开启青少年模式不登录im");
            return;
        }

        final String uuid = LoginUserService.getInstance().getImSign();

        // Auto login must be enabled and the signature non-empty, because the signature is passed
        // to fetchById below.
        if (!LoginUserService.getInstance().isAutoLogin() || TextUtils.isEmpty(uuid)) {
            AppLogger.info("loginIM - 用户签名为空");
            return;
        }

        // The callback is registered only while the IM SDK has no context yet.
        if (ImSdkFacade.getContext() == null) {
            ImSdkFacade.registerCallback(BaseApplication.application,
                    ApiConfig.ActivityNavigator.CALLBACK_TYPE,
                    new EmojiInitializer().initEmoji(BaseApplication.application));
        }
        // Logs in with the user id and signature; the callback removes itself through
        // removeLongListener on both error and success.
        ImSdkFacade.fetchById(LoginUserService.getInstance().getId(), uuid, new ImCallback() {

            @Override
            public void onError(String module, int errCode, String errMsg) {
                AppLogger.info("登录失败 - errCode = " + errCode + ", errInfo = " + errMsg);
                ImSdkFacade.removeLongListener(this);
                // Only these two error codes lead to RouteNavigator.openLoginOut with the starting
                // activity and 1; every other error is just logged.
                if (errCode == 6206 || errCode == 70001) {
                    RouteNavigator.openLoginOut(activity, 1);
                }
            }

            @Override
            public void onSuccess(Object data) {
                AppLogger.info("loginIM - 登录成功");
                // After a successful login the error reporter is given the user id, so later
                // reports carry it.
                ErrorReporter.setUserId(LoginUserService.getInstance().getId());
                ImSdkFacade.removeLongListener(this);

            }
        });
    }
}

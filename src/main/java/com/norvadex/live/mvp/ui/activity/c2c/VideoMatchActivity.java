/*
 * Runs the video matching screen. initData binds the views, asks the presenter for ban state and a
 * video call check, then picks one gate: the privilege popup for users with sex 2 and goddess
 * level below 1, the rule popup if it has not been shown yet, and otherwise the camera permission
 * step. When permission is granted, launching with action 1 starts a 10-second countdown before
 * matching; any other action starts the radar and the match cycle at once. The countdown, the
 * match button and the buy-card event share matchAction, timer, refreshTask and countdown. Leaving
 * by back records the match end and stops the cycle; destroy dismisses popups, cancels the timer
 * and stops the music.
 */
package com.norvadex.live.mvp.ui.activity.c2c;

import core.base.framework.app.YiQiRoutePath;
import com.jess.arms.di.component.AppComponent;
import lib.im.chat.support.core.util.ErrorLog;
import component.common.permission.PermissionHelper;
import core.common.logic.MatchLogicUtils;
import app.call.session.CallTimerManager;
import app.call.beautyoverlay.MediaPlayerController;
import core.common.module.media.player.PageStatusHolder;
import app.jsbridge.RouteNavigator;
import app.common.module.ui.call.CallActivityHelper;
import app.ui.voice.SingleClickListener;
import app.ui.popup.MessagePopup2;
import app.live.di.api.ActivityComponent;
import app.live.di.component.DaggerActivityComponent;
import lib.common.utils.storage.SpCache;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.norvadex.live.R;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginService;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.norvadex.needou.message.mvp.model.entity.dialog.CommonWarningData;
import com.norvadex.needou.message.mvp.ui.widget.RadarView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

/**
 * 视频匹配页面
 */
@Route(path = "/live/video_match")
public class VideoMatchActivity extends YiQiBaseActivity<MainPresenter> implements ActivityComponent {
    /**
     * The views are bound in initView, so they are null until initData has run.
     */
    public Button backgroundButton;
    public QuickPopup privilegePopup;
    public QuickPopup rulePopup;
    public RadarView radarView;
    public TextView autoMatchTips;
    public CheckBox cameraCheckBox;
    /**
     * Filled from the "KEY_PAY_ENTRANCE" extra by the generated injector and passed to
     * presenter.checkVideoCall.
     */
    @Autowired(name = "KEY_PAY_ENTRANCE")
    public String payEntrance;
    @Autowired(name = "pageFrom")
    public String pageFrom;
    /**
     * ACTION_MATCH (1) makes a granted permission start the countdown instead of matching; it
     * becomes ACTION_NONE (0) once matching begins, which also switches the button to minimize.
     */
    @Autowired(name = "action")
    public int matchAction;
    public final int ACTION_NONE = 0;
    public final int ACTION_MATCH = 1;

    /**
     * startCountdown replaces timer and refreshTask together, and stopCountdown nulls them
     * together.
     */
    public Timer timer;
    public TimerTask refreshTask;
    /**
     * Seconds left before auto-matching. startCountdown resets it to 10, and the timer thread
     * lowers it by one each second.
     */
    public int countdown = 10;


    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public void showTipDialog(boolean isError) {
        super.showTipDialog(isError);
    }

    /**
     * Each toast message is also passed to ErrorLog before it is shown.
     */
    @Override
    public void showToast(@NonNull String message) {
        ErrorLog.log(message);
        super.showToast(message);
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void onResult(int type, Object data) {
        // Type 0 leaves the page only for a CommonWarningData whose ban flag is set, after the
        // warning is shown with the data as Gson JSON. Type 1 always leaves, and other types are
        // ignored.
        if (type == 0) {
            if (data instanceof CommonWarningData && ((CommonWarningData) data).ban) {
                RouteNavigator.showWarning(new Gson().toJson(data));
                onBackPressed();
            }
        } else if (type == 1) {
            onBackPressed();
        }
    }

    /**
     * Privilege popup buttons and onResult also leave through here, so those exits record the
     * match end with the current call duration, stop the match cycle and release the page status.
     * closePage calls finish directly and does none of this.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MatchLogicUtils.recordMatchEnd(this, CallTimerManager.getInstance().getCallDuration(), false);
        CallTimerManager.getInstance().stopMatchCycle();
        PageStatusHolder.getInstance().release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Popups are dismissed only while showing and then dropped, so later code sees null.
        if (privilegePopup != null && privilegePopup.isShowing()) privilegePopup.dismiss();
        privilegePopup = null;

        if (rulePopup != null && rulePopup.isShowing()) rulePopup.dismiss();
        rulePopup = null;

        // Cancelling the timer here stops the background thread from posting view updates once the
        // page is gone.
        stopCountdown();

        // Stops the audio that requestCameraPermission starts.
        MediaPlayerController.getInstance().stopPrimaryPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the minimized flag that onMatchButtonClick sets before it closes the page.
        PageStatusHolder.getInstance().setMinimized(false);
    }

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component with this activity as the view, then
        // injects this activity's fields.
        DaggerActivityComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_c2c_video_match;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initView();
        // Both presenter calls are skipped when presenter is null; the view and the gate choice
        // below still run.
        if (presenter != null) {
            presenter.loadBanState(0);
            presenter.checkVideoCall(1, payEntrance);
        }
        // Example: a user with sex 2 and goddess level 0 gets the privilege popup, and this method
        // requests no permission. With sex 2 but no user info, the rule check decides instead.
        if (LoginUserService.getInstance().getSex() == 2
                && LoginUserService.getInstance().getLoginUerInfo() != null && LoginUserService.getInstance().getLoginUerInfo().getGoddessLevel() < 1) {
            showPrivilegePopup();
        } else if (!LoginService.isShowVideoMatchRule(this)) {
            showMatchRulePopup();
        } else {
            requestCameraPermission();
        }
    }

    /**
     * Audio track played by both branches of requestCameraPermission.
     */
    private static final String VIDEO_MATCH_MUSIC = "https://cdn.example/musics/%E8%A7%86%E9%A2%91%E5%8C%B9%E9%85%8D%E9%9F%B3%E4%B9%90.mp3";

    /**
     * 申请摄像头权限
     */
    public final void requestCameraPermission() {
        // With no presenter, nothing happens: no popup, no permission request and no music.
        if (presenter == null) return;
        // Without the permission, an explanation popup comes first, and the system request runs
        // only after the user taps confirm.
        if (!PermissionUtils.checkPermission(3, this)) {  // 没有摄像头权限
            final MessagePopup2 popup = new MessagePopup2(this);

            popup.getTitle().setText("申请视频通话相关权限");
            popup.getMessage().setText("星遇需要摄像头权限、麦克风权限，以便为您视频通话服务。如您同意，请点击授权。");
            popup.getConfirmButton().setText("授权");
            popup.getCancelButton().setText("取消");

            popup.getCancelButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    // Cancel finishes through closePage, so no match end is recorded and the match
                    // cycle is never started.
                    popup.dismiss();
                    closePage();
                }
            });
            popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    // 授权权限
                    presenter.requestRecordAudioAndCamera(VideoMatchActivity.this, new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onRequestPermissionSuccess() {
                            // 权限申请成功回调
                            if (matchAction == ACTION_MATCH) {
                                //开启计时刷新
                                startCountdown();
                                // In ACTION_MATCH mode the radar stops and the button reads
                                // continue, and the tips start at 10, the same value
                                // startCountdown sets.
                                radarView.stop();
                                backgroundButton.setText(R.string.continue_match);
                                autoMatchTips.setText(MessageFormat.format(getResString(R.string.live_video_match_auto_match_after), 10));
                            } else {
                                // Otherwise matching starts at once: radar, a match-start record
                                // with the current route and pageFrom, and the match cycle.
                                radarView.start();
                                MatchLogicUtils.recordMatchStart(YiQiRoutePath.getCurrent(), pageFrom);
                                CallTimerManager.getInstance().startMatchCycle(pageFrom);
                            }
                        }

                        @Override
                        public void onRequestPermissionFailure(List<String> permissions) {
                            // 权限申请失败回调。
                            showToast(getResString(R.string.permission_error_video));
                            // Denial resets the page status before finishing, so the page closes
                            // without a match-end record.
                            PageStatusHolder.getInstance().reset();
                            closePage();
                        }

                        @Override
                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                            showToast(getResString(R.string.permission_error_video));
                            PageStatusHolder.getInstance().reset();
                            closePage();
                        }
                    });
                    popup.dismiss();
                }
            });
            popup.show();
            // The track is stopped first so the current one is replaced, not layered. It begins as
            // the popup appears, before the user answers.
            MediaPlayerController.getInstance().stopPrimaryPlayer();
            MediaPlayerController.getInstance().setPrimaryVolume(200);
            MediaPlayerController.getInstance().loadAndPlayPrimary(VIDEO_MATCH_MUSIC);   //播放铃声
        } else {
            if (presenter != null) {
                presenter.requestRecordAudioAndCamera(this, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        // 权限申请成功回调
                        if (matchAction == ACTION_MATCH) {
                            //开启计时刷新
                            startCountdown();
                            radarView.stop();
                            backgroundButton.setText(R.string.continue_match);
                            autoMatchTips.setText(MessageFormat.format(getResString(R.string.live_video_match_auto_match_after), 10));
                        } else {
                            radarView.start();
                            MatchLogicUtils.recordMatchStart(YiQiRoutePath.getCurrent(), pageFrom);
                            CallTimerManager.getInstance().startMatchCycle(pageFrom);
                        }
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        // 权限申请失败回调。
                        showToast(getResString(R.string.permission_error_video));
                        PageStatusHolder.getInstance().reset();
                        closePage();
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        // 权限申请失败回调。
                        showToast(getResString(R.string.permission_error_video));
                        PageStatusHolder.getInstance().reset();
                        closePage();
                    }
                });

            }
            // With the permission already held, the request goes straight to the presenter and the
            // same track plays.
            MediaPlayerController.getInstance().stopPrimaryPlayer();
            MediaPlayerController.getInstance().setPrimaryVolume(200);
            MediaPlayerController.getInstance().loadAndPlayPrimary(VIDEO_MATCH_MUSIC);   //播放铃声
        }
    }


    public final void startCountdown() {
        // The count is reset before the old timer is cancelled, so a second call starts again from
        // 10 and never leaves two timers running.
        countdown = 10;
        stopCountdown();
        timer = new Timer();
        refreshTask = new TimerTask() {
            private void updateText() {
                // Runs on the UI thread through post. Example: at 1 s the tips show 9, and at 10 s
                // they show 0, then the page switches to matching.
                autoMatchTips.setText(MessageFormat.format(getResString(R.string.live_video_match_auto_match_after), countdown));
                if (countdown == 0) {
                    // Reaching zero does what the continue button does: leaves ACTION_MATCH mode,
                    // cancels the timer, restarts the radar, relabels the button and starts the
                    // match cycle.
                    matchAction = ACTION_NONE;
                    stopCountdown();
                    radarView.start();
                    backgroundButton.setText("最小化");
                    autoMatchTips.setText(R.string.live_match_progress);
                    CallTimerManager.getInstance().startMatchCycle(pageFrom);
                }
            }
            @Override
            public void run() {
                // This runs on the Timer's background thread, so the view update is posted to the
                // tips view instead of done here.
                countdown--;
                autoMatchTips.post(() -> {
                    updateText();
                });
            }
        };
        // First tick after one second, then one every second until cancelled.
        timer.schedule(refreshTask, 1000, 1000);
    }


    public final void stopCountdown() {
        // Does nothing for fields that are already null, so repeated calls and calls before any
        // countdown are harmless.
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void closePage() {
        // Only finishes the activity; back-press bookkeeping is skipped.
        this.finish();
    }


    @Subscriber(tag = "EVENT_BUY_VIDEO_CARD_DIALOG")
    public void buyVideoDialog(final boolean isBuy) {
        // Events that arrive after the page starts closing are ignored, so no timer is started on
        // a dying page.
        if (isFinishing() || isDestroyed()) return;
        if (isBuy) {
            // Buying pauses the countdown, and declining restarts it from 10.
            stopCountdown();
        } else {  // 不购买
            startCountdown();
        }
    }

    public final void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView avatarView = (ImageView) findViewById(R.id.ivAvatar);
        radarView = (RadarView) findViewById(R.id.radarView);
        backgroundButton = (Button) findViewById(R.id.btnBackground);
        autoMatchTips = (TextView) findViewById(R.id.tvAutoMatchTips);
        cameraCheckBox = (CheckBox) findViewById(R.id.cb_is_open_camera);

        initToolbarWithDefaultIcon(true, getResString(R.string.live_video_match));
        toolbar.setNavigationIcon(R.drawable.ic_return_white);

        // The radar runs from the first frame; the ACTION_MATCH permission path stops it again.
        radarView.start();
        GlideUtil.loadCircleImage(LoginUserService.getInstance().getAvatar(), avatarView);
        // The stored flag is inverted: true (the default) means voice only, so the camera box
        // starts unchecked. The listener below writes !isChecked to keep that meaning.
        if (SpCache.getInstance().getBoolean("key_video_match_call_mode", true)) {  // 默认是语音通话
            cameraCheckBox.setChecked(false);
        } else {
            cameraCheckBox.setChecked(true);
        }
        cameraCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 保存通话模式，默认为语音通话
                SpCache.getInstance().putBoolean("key_video_match_call_mode", !isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // Reports this page as in the c2c video matching state.
        PageStatusHolder.getInstance().report("", "video", "c2c_match", "matching", "", null);


        // 点击背景按钮回调事件
        backgroundButton.setOnClickListener(v -> onMatchButtonClick(v));

        // 视频卡说明图标
        findViewById(R.id.tv_q).setOnClickListener(v -> onVideoCardHelpClick(v));
        findViewById(R.id.iv_qu).setOnClickListener(v -> onVideoCardIconClick(v));

        // The video card label and icon are hidden when user info is missing or the count is 0.
        // Otherwise a count of 3 shows "视频卡x3".
        if (LoginUserService.getInstance().getLoginUerInfo() == null || LoginUserService.getInstance().getLoginUerInfo().getVideoCard() == 0) {
            findViewById(R.id.tv_q).setVisibility(View.GONE);
            findViewById(R.id.iv_qu).setVisibility(View.GONE);
        } else {
            ((TextView)findViewById(R.id.tv_q)).setText("视频卡x" + LoginUserService.getInstance().getLoginUerInfo().getVideoCard());
        }
    }

    @Override
    public void registerEvents() {
        // Event registration is handed to CallActivityHelper, paired with unregisterEvents.
        CallActivityHelper.register(this);
    }

    @Override
    public void unregisterEvents() {
        CallActivityHelper.unregister(this);
    }

    // 点击匹配/最小化按钮
    @SensorsDataInstrumented
    private void onMatchButtonClick(View view) {
        // In ACTION_MATCH mode the button means continue: it cancels the countdown and starts
        // matching right away, recording the start.
        if (matchAction == ACTION_MATCH) {
            matchAction = ACTION_NONE;
            stopCountdown();
            radarView.start();
            backgroundButton.setText("最小化");
            autoMatchTips.setText(R.string.live_match_progress);
            MatchLogicUtils.recordMatchStart(YiQiRoutePath.getCurrent(), pageFrom);
            CallTimerManager.getInstance().startMatchCycle(pageFrom);
        } else {
            // Otherwise it means minimize: the flag is set and the page closes through closePage,
            // so the match cycle is not stopped here.
            PageStatusHolder.getInstance().setMinimized(true);
            closePage();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 显示权限提示弹框
    public final void showPrivilegePopup() {
        // Outside taps and back cannot dismiss this popup, so the user must leave through one of
        // its two buttons.
        privilegePopup = QuickPopupBuilder.with(this)
                .contentView(R.layout.popup_live_video_match_privilege)
                .config(new QuickPopupConfig().outSideDismiss(false).backpressEnable(false)
                        .withClick(R.id.btnViewDetail, v -> onPrivilegeDetailClick(v), false)
                        .withClick(R.id.btnClose, v -> onPrivilegeCloseClick(v), true)
                ).build();
        privilegePopup.showPopupWindow();
    }

    // 显示匹配规则弹框
    public final void showMatchRulePopup() {
        // Like the privilege popup, it can be closed only by its button, and that button continues
        // to the permission step.
        rulePopup = QuickPopupBuilder.with(this)
                .contentView(R.layout.popup_live_video_match_rule)
                .config(new QuickPopupConfig().outSideDismiss(false).backpressEnable(false)
                        .withClick(R.id.btnMatch, v -> onRuleConfirmClick(v), true)
                ).build();
        rulePopup.showPopupWindow();
    }

    // 点击视频卡帮助文字
    @SensorsDataInstrumented
    private void onVideoCardHelpClick(View view) {
        showVideoCardRule();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 点击视频卡帮助图标
    @SensorsDataInstrumented
    private void onVideoCardIconClick(View view) {
        showVideoCardRule();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 视频卡规则
    public final void showVideoCardRule() {
        MessagePopup popup = new MessagePopup(this);
        popup.getTitleView().setText("视频卡说明");
        popup.getMessageView().setText("1、使用视频卡可以免费与异性视频1分钟，超出时间正常扣费;\n2、接通时优先使用视频卡;");
        popup.showPopupWindow();
        // Only the confirm button stays visible, and it just dismisses the popup.
        popup.getCancelButton().setVisibility(View.GONE);
        popup.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                popup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    // 点击权限弹框详情按钮
    @SensorsDataInstrumented
    private void onPrivilegeDetailClick(View view) {
        // Opens the privilege detail page, then leaves through onBackPressed so the match end is
        // recorded.
        RouteNavigator.toPrivilegeDetail(this, null);
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 点击权限弹框关闭按钮
    @SensorsDataInstrumented
    private void onPrivilegeCloseClick(View view) {
        // Closing the privilege popup leaves the page; users blocked by the privilege gate never
        // reach matching.
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 点击匹配规则弹框确定按钮
    @SensorsDataInstrumented
    private void onRuleConfirmClick(View view) {
        // 更新数据
        LoginService.updateShowVideoMatchRule(VideoMatchActivity.this);
        // The stored flag makes initData skip this popup on later visits and go straight to the
        // permission step.
        requestCameraPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}

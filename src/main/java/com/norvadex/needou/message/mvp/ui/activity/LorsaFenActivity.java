/*
 * Runs a voice-matching waiting screen. initData reads the passed VoiceUser and stored flags,
 * builds the views, and then either shows a guide or authority popup or starts the timeoutHandler
 * poll. It also asks the presenter for the match list (flag 200) and, for male users, the
 * remaining count (flag 300). Presenter replies come back through onResult with the same flags,
 * and these start the poll, the rotating danmu feed, or the fail, pay and rights popups. Event-bus
 * tags restart matching after a call, close the page or agree to an invite, while isResumed4 gates
 * music playback and onDestroy stops both handlers, the timer and the room login.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.call.beautyoverlay.MediaPlayerController;
import app.call.session.MatchDanmuHelper;
import app.message.di.DaggerMessageComponent;
import app.chat.messaging.LorsaFenFloatHelper;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.seal.dialog.VoiceRuleDialog;
import app.jsbridge.RouteNavigator;
import app.ui.voice.SingleClickListener;
import app.network.ApiConfig;
import app.ui.dialog.loading.LoadingDialogHelper;
import app.file.storage.FileUtils;
import app.file.storage.StoragePaths;
import app.download.core.ImageRequestBuilder;
import com.jess.arms.di.component.AppComponent;
import lib.im.chat.support.core.util.ErrorLog;
import roomDesc.log.AppLogger;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.anbetter.danmuku.DanMuView;
import com.hjq.toast.Toaster;
import com.norvadex.needou.chat.zegoliveroomlibs.module.voiceroom.LorsaFenManager;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.commonsdk.widget.TextSwitchView;
import com.norvadex.uikit.chat.layout.seat.WaveView;
import com.norvadex.needou.expose.model.VoiceUser;
import com.norvadex.needou.expose.model.lorsafen.InviteUser;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.MatchUser;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.norvadex.needou.message.mvp.ui.popup.AuthoritySuccessDialog;
import com.norvadex.needou.message.mvp.ui.popup.BackgroundTipsDialog;
import com.norvadex.needou.message.mvp.ui.popup.MatchAuthorityDialog;
import com.norvadex.needou.message.mvp.ui.popup.MatchFailDialog;
import com.norvadex.needou.message.mvp.ui.popup.RightsReminderPopup;
import com.norvadex.needou.message.mvp.ui.popup.VoiceSummaryPopup;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

import razerdp.basepopup.BasePopupWindow;

@Route(path = "/message/voice_match")
public class LorsaFenActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {
    public TextSwitchView autoTextSwitch;
    public TextView voiceTipsView;
    public TextView explanationView;
    public DanMuView danMuView;
    public ImageView musicButton;
    public ImageView backButton;
    public WaveView waveView;
    public TextView titleView;
    public ImageView headImage;
    public LinearLayout waitLayout;
    public TextView waitView;

    public MatchDanmuHelper danMuManager;
    /**
     * Grows by one on every rotateHandler run and is used modulo matchUsers.size(). With 3 users
     * it shows indexes 0, 1, 2, 0, 1 and so on.
     */
    public int matchIndex = 0;
    public VoiceUser voiceUser;

    //音乐播放相关
    public final String musicUrl = "https://cdn.music.example/voice/match_bgm.mp3";
    /**
     * Read from the play_music preference in initData before initView runs, so initView's start-up
     * branch sees the stored value; it defaults to true.
     */
    public boolean playMusic = false;
    // 页面是否处于前台
    public boolean isResumed4 = false;
    /**
     * Built once on the first finish_call event and reused for later events; onDestroy cancels it
     * and sets it back to null.
     */
    public CountDownTimer countDownTimer;

    public Random random;

    @SensorsDataInstrumented
    private void onWaitClick(View view) {
        // The popup appears only while the label reads wait_background, which the countdown in
        // onFinishEvent sets when it finishes.
        if (waitView.getText().equals(getString(R.string.wait_background))) {
            BasePopupWindow dialog = new BackgroundTipsDialog(this);
            dialog.setOutSideDismiss(false);
            dialog.showPopupWindow();
            // Only when this tips popup is dismissed does the float helper receive
            // updateCallState(true, 1); onResume later sends (false, 0).
            dialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    LorsaFenFloatHelper.getInstance().updateCallState(true,1);
                }
            });
        }
        // Reports the click to the analytics helper after the handling; every click handler in
        // this class ends with this call.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onExplanationClick(View view) {
        new VoiceRuleDialog(this).show();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        // The tag is unboxed to int, so the clicked view must carry an Integer tag. Tag 1 finishes
        // the page, and any other value opens the real-person tips screen without finishing.
        if ((int) view.getTag() == 1) {
            finish();
        } else {
            RouteNavigator.openRealPersonTips(LorsaFenActivity.this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRightsReminderClick(View view) {
        // Starts or restarts the match poll from the rights reminder's button, whatever the
        // remaining count was.
        timeoutHandler.sendEmptyMessage(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSetAuthorityClick(View view) {
        // Verify status 3 or a male user counts as allowed, so the success popup shows and the
        // poll starts at once. Otherwise the fail popup routes its buttons to onDialogCancelClick.
        if (LoginUserService.getInstance().getRealVerifyStatus() == 3 || LoginUserService.getInstance().isMale()) {
            //弹窗成功引导
            BasePopupWindow dialog = new AuthoritySuccessDialog(LorsaFenActivity.this);
            dialog.setOutSideDismiss(false);
            dialog.showPopupWindow();
            timeoutHandler.sendEmptyMessage(0);
        }else {
            //弹窗失败引导
            showMatchFailDialog();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onMusicClick(View view) {
        // Flips and stores the choice under play_music, so initData restores it the next time the
        // page opens.
        playMusic = !playMusic;
        if (playMusic) {
            SPHelper.setBooleanSF(LorsaFenActivity.this, "play_music", true);
            musicButton.setImageResource(R.drawable.icon_play_music);
            playMatchMusic();
        } else {
            SPHelper.setBooleanSF(LorsaFenActivity.this, "play_music", false);
            musicButton.setImageResource(R.drawable.icon_music_stop);
            MediaPlayerController.getInstance().stopSecondaryPlayer();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        // Injects the presenter; the presenter null checks throughout the class skip calls when it
        // is not set.
        DaggerMessageComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_voice_waiting;
    }

    @SensorsDataInstrumented
    private void onDialogCancelClick(View view) {
        // Tag 2 opens the real-person tips and then finishes; any other tag only finishes.
        if ((int) view.getTag() == 2) {
            RouteNavigator.openRealPersonTips(LorsaFenActivity.this);
        }
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Global flag that stays true while this page lives and is cleared in onDestroy.
        ApiConfig.isLorsaFenPage = true;
        // Must be read before initView, which uses its avatar. It stays null when the intent has
        // no object extra, and initView, showPayDialog and onAgreeEvent each check for that.
        voiceUser = getIntent().getParcelableExtra("object");
        playMusic = SPHelper.getBooleanSF(this, "play_music", true);
        initView();
        initListener();
        //获取引导
        boolean first = SPHelper.getBooleanSF(this, "first_match", true);
        boolean permission = SPHelper.getBooleanSF(this, "sp_premission_refuse", true);
        // Male users skip the authority check. The count reply (flag 300) then decides in onResult
        // whether to start the poll or show the rights reminder.
        if (LoginUserService.getInstance().isMale()) {
            if (presenter != null) {
                ((MessagePresenter) presenter).loadMatchCount(300);
            }
            if (first) {
                SPHelper.setBooleanSF(this, "first_match", false);
                new VoiceSummaryPopup(this).showPopupWindow();
            }
        }else if (first || permission) {
            SPHelper.setBooleanSF(this, "first_match", false);
            // 弹窗引导
            BasePopupWindow dialog = new MatchAuthorityDialog(LorsaFenActivity.this, this::onSetAuthorityClick);
            dialog.setOutSideDismiss(false);
            dialog.showPopupWindow();
        }else {
            // isMale is always false on this branch, so only verify status 3 starts the poll here.
            if (LoginUserService.getInstance().getRealVerifyStatus()==3 || LoginUserService.getInstance().isMale()) {
                timeoutHandler.sendEmptyMessage(0);
            }else {
                // 弹窗失败引导
                showMatchFailDialog();
            }
        }
        // Requested for every user; the reply arrives as flag 200 and feeds the danmu rotation.
        if (presenter != null) {
            ((MessagePresenter) presenter).loadMatchList(200);
        }
    }

    public final void showPayDialog() {
        // Reuses the fragment unless it was never built or has been released.
        if (payDialog == null || payDialog.isReleased()) {
            payDialog = RouteNavigator.getFastPayDialogSimple(this);
        }

        // Shows only when not already added, so repeated 9702 replies do not stack a second copy.
        if (!payDialog.isAdded()) {
            Intent intent = new Intent().putExtra("pageFrom", 100);
            if (voiceUser != null) {
                intent.putExtra("other_avatar", voiceUser.getAvatar());
            } else {
                intent.putExtra("other_avatar", "");
            }
            payDialog.setIntentData(intent);
            payDialog.show(getSupportFragmentManager(), "payDialog");
            // Runs the pending show transaction now, so that getDialog below can return the
            // created dialog for the dismiss listener.
            getSupportFragmentManager().executePendingTransactions();
        }
        if (payDialog.getDialog() != null) {
            // Closing the pay dialog in any way finishes this page through onPayDialogDismiss.
            payDialog.getDialog().setOnDismissListener(this::onPayDialogDismiss);
        }
    }

    private void onPayDialogDismiss(DialogInterface dialog) {
        finish();
    }

    /**
     * Self-rescheduling match poll. Each message calls callLorsaFen2(101), drops anything still
     * pending and queues the next run 15 s later. Sending 0 again therefore restarts the 15 s
     * cycle instead of adding a second one. Only removeCallbacksAndMessages(null) stops it.
     */
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (presenter != null) {
                ((MessagePresenter) presenter).callLorsaFen2(101);
            }
            removeCallbacksAndMessages(null);
            sendEmptyMessageDelayed(0, 15 * 1000);
        }
    };

    public YiQiBaseDialogFragment<?> payDialog;

    @Override
    public void onResult(int flag, Object data) {
        // Flags match the request codes handed to the presenter: 100 from exitLorsaFen2, 101 from
        // callLorsaFen2, 200 from loadMatchList and 300 from loadMatchCount.
        switch (flag) {
            case 100:
                finish();
                break;
            case 101:
                // For flag 101 only an ApiException is handled; other data is ignored and the poll
                // keeps its 15 s cycle.
                if (data instanceof ApiException) {
                    ApiException exception = (ApiException) data;
                    // Code 9701 shows the fail popup with onCloseClick, which reads the clicked
                    // view's Integer tag; 9702 opens the pay dialog; any other code shows its
                    // message as a toast.
                    if (9701 == exception.getCode()) {
                        MatchFailDialog dialog = new MatchFailDialog(this);
                        dialog.showPopupWindow();
                        dialog.setOutSideDismiss(false);
                        dialog.setOnClickListener(this::onCloseClick);
                    } else if (9702 == exception.getCode()) {
                        showPayDialog();
                    } else {
                        Toaster.show(exception.getMessage());
                    }

                }
                break;
            case 200:
                if (data instanceof List) {
                    try {
                        matchUsers = (List<MatchUser>) data;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A null or empty list leaves both the rotation and the danmu helper
                    // unstarted.
                    if (matchUsers != null && matchUsers.size() > 0) {
                        rotateHandler.sendEmptyMessage(0);
                        danMuManager = new MatchDanmuHelper(this);
                        danMuManager.addListener(danMuView);
                    }
                }
                break;
            case 300:
                //获取剩余次数
                try {
                    // Parses the string form of data, and optInt yields 0 when count is missing.
                    // For example {"count":0} shows the rights reminder, while {"count":2} starts
                    // the poll.
                    JSONObject object = new JSONObject(data.toString());
                    int count = object.optInt("count");
                    if (count <= 0) {
                        showRightsReminder();
                    } else {
                        timeoutHandler.sendEmptyMessage(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 次数用完弹窗
     */
    public final void showRightsReminder() {
        // The reminder's button goes to onRightsReminderClick, which starts the poll.
        BasePopupWindow dialog = new RightsReminderPopup(this, this::onRightsReminderClick);
        dialog.setOutSideDismiss(false);
        dialog.showPopupWindow();
    }

    @Override
    public void closePage() {
        finish();
    }


    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public void showToast(@NonNull String message) {
        ErrorLog.log(message);
        super.showToast(message);
    }

    @Override
    public String getResString(int id) {
        return super.getResString(id);
    }

    @Override
    public void setAddDisposable(boolean isAddDisposable) {
        LorsaFenCallbacks.super.setAddDisposable(isAddDisposable);
    }

    @Override
    public void showLoading() {
        // Uses the shared loading helper, separate from the base class's showLoadingDialog and
        // dismissLoadingDialog above.
        LoadingDialogHelper.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialogHelper.dismiss(this);
    }

    public final void initListener() {
        backButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Non-male users with a presenter ask the presenter to exit first, and the page
                // finishes when flag 100 comes back in onResult. Male users, or a missing
                // presenter, finish at once.
                if (presenter != null && !LoginUserService.getInstance().isMale()) {

                    ((MessagePresenter) presenter).exitLorsaFen2(100);
                } else {
                    finish();
                }
            }
        });
        waitLayout.setOnClickListener(this::onWaitClick);
        explanationView.setOnClickListener(this::onExplanationClick);
        musicButton.setOnClickListener(this::onMusicClick);
        // The same listener object is set back to null in onDestroy.
        MediaPlayerController.getInstance().setPrimaryEventListener(musicStateListener);
    }

    public final void initView() {
        autoTextSwitch = (TextSwitchView) findViewById(R.id.autoTextView);
        voiceTipsView = (TextView) findViewById(R.id.tv_voice_tips);
        explanationView = (TextView) findViewById(R.id.tv_explanation);
        danMuView = (DanMuView) findViewById(R.id.danmaku_broadcast);
        musicButton = (ImageView) findViewById(R.id.iv_music);
        backButton = (ImageView) findViewById(R.id.iv_back);
        waveView = (WaveView) findViewById(R.id.waveView);
        titleView = (TextView) findViewById(R.id.tv_title);
        headImage = (ImageView) findViewById(R.id.iv_head);
        waitLayout = (LinearLayout) findViewById(R.id.ll_wait);
        waitView = (TextView) findViewById(R.id.tv_wait);

        // Prepared before any danmu is added from the flag 200 reply.
        danMuView.prepare();
        // With an avatar, the round head image replaces the title; without one, the title shows
        // and the image is hidden.
        if (voiceUser != null && !TextUtils.isEmpty(voiceUser.getAvatar())) {
            headImage.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            GlideUtil.loadCircleImage(voiceUser.getAvatar(), headImage);
        } else {
            headImage.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
        }

        waveView.setDuration(5000);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(Color.parseColor("#951AFF"));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        // The wave started here is stopped in onDestroy.
        waveView.start();

        //控制初始音乐播放状态
        if (playMusic) {
            SPHelper.setBooleanSF(LorsaFenActivity.this, "play_music", true);
            musicButton.setImageResource(R.drawable.icon_play_music);
            playMatchMusic();
        } else {
            SPHelper.setBooleanSF(LorsaFenActivity.this, "play_music", false);
            musicButton.setImageResource(R.drawable.icon_music_stop);
            MediaPlayerController.getInstance().stopSecondaryPlayer();
        }
    }

    public final Handler rotateHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Clears pending messages and queues the next run 500 ms later before showing a user,
            // so repeated sends keep a single chain. Only onDestroy stops it.
            removeCallbacksAndMessages(null);
            sendEmptyMessageDelayed(0, 500);
            MatchUser user = matchUsers.get(matchIndex % matchUsers.size());
            danMuManager.showMatchDanmu(user, true);
            matchIndex++;
        }
    };
    public List<MatchUser> matchUsers = null;

    @Subscriber(tag = "finish_call")
    public void onFinishEvent(Object object) {
        // Switches the page to continue-matching and counts down 5 s. When the countdown ends, the
        // poll restarts and the label becomes wait_background, which enables onWaitClick's popup.
        waitView.setText(R.string.continue_matching);
        headImage.setVisibility(View.GONE);
        voiceTipsView.setVisibility(View.VISIBLE);
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left, for example 4300 ms gives 4. A final tick under 1000 ms
                    // gives 0 and leaves the previous text in place.
                    long second = millisUntilFinished / 1000;
                    if (second > 0) {
                        voiceTipsView.setText(MessageFormat.format(getString(R.string.voice_auto_tips), second));
                    }
                }

                @Override
                public void onFinish() {
                    timeoutHandler.sendEmptyMessage(0);
                    voiceTipsView.setVisibility(View.GONE);
                    waitView.setText(R.string.wait_background);
                }
            };
        }
        countDownTimer.start();
    }

    @Subscriber(tag = "close_voice_match")
    public void onFinishEvnet(Object object) {
        finish();
    }

    @Subscriber(tag = "voice_match_agree")
    public void onAgreeEvent(InviteUser inviteUser) {
        // Only a page opened with an invite's voiceUser has a room to agree to. Its room id is
        // passed with flag -1.
        if (presenter != null && voiceUser != null) {
            ((MessagePresenter) presenter).agreeLorsaFen(-1, voiceUser.getRoomId());
        }
    }

    @Override
    public void onDestroy() {
        if (autoTextSwitch != null) {
            autoTextSwitch.release();
        }
        ApiConfig.isLorsaFenPage = false;
        // Logs out of the voice room only when ApiConfig.isInCall is false.
        if (!ApiConfig.isInCall) {
            LorsaFenManager.getInstance().logoutRoom();
        }
        if (waveView != null) {
            waveView.stop();
        }
        MediaPlayerController.getInstance().setPrimaryEventListener(null);
        super.onDestroy();
        // Both handlers reschedule themselves, so without these calls they would keep firing after
        // the page is gone.
        timeoutHandler.removeCallbacksAndMessages(null);
        rotateHandler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        isResumed4 = false;
        // Stops the music whenever the page leaves the foreground; onFirstFrame also stops
        // playback that begins while paused.
        MediaPlayerController.getInstance().stopSecondaryPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed4 = true;
        // Resets the float call state that the background tips popup set to (true, 1).
        LorsaFenFloatHelper.getInstance().updateCallState(false,0);
        AppLogger.debug("==============现在是否在后台" + isAppInBackground(this));
        // Resumes music if the preference allows it, now that isResumed4 is true.
        playMatchMusic();
    }

    @Subscriber(tag = "event_tag_success_voice_match")
    public void receiveApplyGroupSize(int success) {
        AppLogger.debug("===========================%s", success);
        // A value of 1 stops the match poll; any other value leaves it running.
        if (success == 1) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    public final void playMatchMusic() {
        // The download below runs even while paused, but playback further down needs isResumed4.
        if (!playMusic) return;
        if (random == null) {
            random = new Random();
        }
        String fileName = musicUrl;

        // The local target path is derived from the same URL that serves as the cache key.
        String path = StoragePaths.musicLocalPath(this, fileName);
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.getInstance();
        requestBuilder.setCacheEnabled(true);
        requestBuilder.setUrl(musicUrl)
                .setTargetPath(path)
                .setOverwrite(false)
                .setRetryCount(3)
                .setCacheKey(musicUrl)
                .start();
        if (!isResumed4) return;
        if (MediaPlayerController.isSupported()) {
            MediaPlayerController.getInstance().setSecondaryVolume(200);
            // 优先播放本地已下载的文件
            if (FileUtils.pathExists(path)) {
                MediaPlayerController.getInstance().loadAndPlaySecondary(path);
            } else {
                MediaPlayerController.getInstance().loadAndPlaySecondary(musicUrl);
            }
        }
    }

    public final MediaPlayerController.PlaybackEventListener musicStateListener = new MediaPlayerController.PlaybackEventListener() {
        @Override
        public void onStall() {
            // Stall and error retry only while resumed. Each retry re-checks for the local file,
            // so a later attempt can switch from the stream to the downloaded copy.
            if (!isResumed4) return;
            playMatchMusic();
        }

        @Override
        public void onError() {
            if (!isResumed4) return;
            playMatchMusic();
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onFirstFrame() {
            // Stops playback that reaches its first frame after onPause has already run.
            if (isResumed4) return;
            MediaPlayerController.getInstance().stopSecondaryPlayer();
        }
    };

    /**
     * 判断当前应用程序是否处于后台
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            // With no ActivityManager the app is reported as not in the background.
            return false;
        }
        boolean isInBackground = true;
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The app counts as foreground only when a process with foreground importance lists
            // this package; otherwise the result stays true.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                String[] activeProcesses = appProcess.pkgList;
                for (String process : activeProcesses) {
                    if (process.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }
        return isInBackground;
    }

    public final void showMatchFailDialog() {
        MatchFailDialog dialog = new MatchFailDialog(this);
        dialog.setOutSideDismiss(false);
        dialog.showPopupWindow();
        // The listener is attached after showing, and its buttons go to onDialogCancelClick, which
        // always finishes the page and first opens the real-person tips for tag 2.
        dialog.setOnClickListener(this::onDialogCancelClick);
    }
}

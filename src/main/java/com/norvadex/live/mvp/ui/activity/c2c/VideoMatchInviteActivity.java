/*
 * Shows an incoming video match invitation as a full-window screen. initData fills in the caller's
 * cover, label, nickname, age and price from callRoomInfo and wires the agree, anonymous and
 * refuse actions, while onResume plays the caller's video muted on the texture view. The agree and
 * anonymous listeners reach the MainPresenter through the static accessors below. onResult then
 * logs into the call room for actions 100 and 101, starts the wait timer and ringing, opens the
 * call room screen and closes this one.
 */
package com.norvadex.live.mvp.ui.activity.c2c;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import app.media.api.util.DensityUtil;
import app.media.api.ErrorLogger;
import app.call.session.CallTimerManager;
import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.chat.linkhandler.MessageNoticeManager;
import app.call.beautyoverlay.LiveRoomManager;
import app.call.beautyoverlay.MediaPlayerController;
import app.live.listener.LoginListener2;
import app.jsbridge.RouteNavigator;
import app.common.module.ui.call.CallActivityHelper;
import app.live.di.component.DaggerActivityComponent;
import app.live.di.api.ActivityComponent;
import app.tracking.events.ErrorReporter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.live.R;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.LoginParams;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.TextureVideoViewOutlineProvider;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.MessageFormat;

/**
 * Opened through this router path, and callRoomInfo is filled by the Autowired injector from the
 * intent extra "object".
 */
@Route(path = "/live/video_match_invite")
public class VideoMatchInviteActivity extends YiQiBaseActivity<MainPresenter> implements ActivityComponent {
    /**
     * Holds the invite data. It may be null: then initData keeps the placeholder nickname and sets
     * no click listeners, and onResume plays no video.
     */
    @Autowired(name = "object")
    public CallRoomInfo callRoomInfo;
    /**
     * Shared by all instances: initData sets it true and onDestroy sets it false.
     */
    public static boolean isVisible;
    public ImageView avatarView;
    public TextView labelView;
    public TextureView videoTextureView;
    public TextView nicknameView;
    public TextView infoView;
    public TextView priceView;
    public Button agreeButton;
    public ImageView refuseView;
    public Button anonymousButton;

    // Presenter accessors used by the click and permission listeners of this screen.
    public static IPresenter getPresenterForAnonymousAgreeCallback(VideoMatchInviteActivity activity) {
        return activity.presenter;
    }

    /**
     * All of these return the same presenter; the names differ only by the listener that calls
     * them.
     */
    public static IPresenter getPresenterForAnonymousAction(VideoMatchInviteActivity activity) {
        return activity.presenter;
    }

    public static IPresenter getPresenterForAgreePermissionCall(VideoMatchInviteActivity activity) {
        return activity.presenter;
    }

    public static IPresenter getPresenterForAgreeCall(VideoMatchInviteActivity activity) {
        return activity.presenter;
    }

    public static IPresenter getPresenterForAnonymousPermission(VideoMatchInviteActivity activity) {
        return activity.presenter;
    }

    public static IPresenter getPresenterForAgreeClick(VideoMatchInviteActivity activity) {
        return activity.presenter;
    }

    public static IPresenter getPresenterForAgreeAuthorize(VideoMatchInviteActivity activity) {
        return activity.presenter;
    }

    public static IPresenter getPresenterForAnonymousAuthorize(VideoMatchInviteActivity activity) {
        return activity.presenter;
    }

    public static IPresenter getPresenterForAgreePermission(VideoMatchInviteActivity activity) {
        return activity.presenter;
    }

    public static IPresenter getPresenterForAgreeAction(VideoMatchInviteActivity activity) {
        return activity.presenter;
    }

    public static IPresenter getPresenterForAnonymousClick(VideoMatchInviteActivity activity) {
        return activity.presenter;
    }

    public static IPresenter getPresenterForAnonymousCall(VideoMatchInviteActivity activity) {
        return activity.presenter;
    }

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger activity component from the app component, with this activity as its
        // view, and injects it through injectVideoMatchInviteActivity.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectVideoMatchInviteActivity(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle bundle) {
        return R.layout.activity_c2c_video_match_invite;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // Stretches the window to full width and height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        isVisible = true;
        // Touches outside the window do not finish the activity, so an outside tap cannot dismiss
        // the invite.
        setFinishOnTouchOutside(false);
        avatarView = findViewById(R.id.ivAvatar);
        labelView = findViewById(R.id.tvLabel);
        videoTextureView = findViewById(R.id.textureView);
        nicknameView = findViewById(R.id.tvNickname);
        infoView = findViewById(R.id.tvInfo);
        priceView = findViewById(R.id.tvPrice);
        agreeButton = findViewById(R.id.btnAgree);
        refuseView = findViewById(R.id.ivRefuse);
        anonymousButton = findViewById(R.id.btnAnonymous);
        // A placeholder nickname, replaced below when callRoomInfo and its call user are both
        // present.
        nicknameView.setText("用户昵称");
        if (null != callRoomInfo && null != callRoomInfo.getCallUser()) {
            CallRoomInfo.CallUser callUser = callRoomInfo.getCallUser();
            // Prefers the video cover over the avatar: a null or empty cover falls back to
            // getAvatar(). The corners are rounded by 16 dp converted to pixels.
            GlideUtil.loadRoundImage(TextUtils.isEmpty(callUser.getVideoCover()) ? callUser.getAvatar()
                            : callUser.getVideoCover(),
                    avatarView, DensityUtil.dpToPx(this, 16.0F));
            if (!TextUtils.isEmpty(callRoomInfo.getLabelText())) {
                labelView.setText(callRoomInfo.getLabelText());
                // The background tint is cleared before the label drawable is set, so the tint
                // cannot recolor that drawable, and the text is set to white.
                labelView.setBackgroundTintList(null);
                labelView.setTextColor(Color.parseColor("#FFFFFF"));
                labelView.setBackgroundResource(R.drawable.bg_live_call_video_match_label);
            }
            nicknameView.setText(callUser.getNickname());
            // Age and the user_ege string are joined as plain text: an age of 24 gives "24"
            // followed by that string's text.
            infoView.setText(callUser.getAge() + getResString(R.string.user_ege));
            // getCharge() fills the first argument of the live_call_price MessageFormat pattern.
            priceView.setText(MessageFormat.format(getResString(R.string.live_call_price), callRoomInfo.getCharge()));
            agreeButton.setOnClickListener(new AgreeClickListener(this, callUser));
            anonymousButton.setOnClickListener(new AnonymousAgreeClickListener(this, callUser));
            // Refuse records a "cancel" invite action, stops ringing, vibration and the preview
            // video, then finishes the screen. The click is reported to the Sensors analytics SDK
            // last.
            refuseView.setOnClickListener(v -> {
                ErrorReporter.trackInviteAction(this, callUser.getUserId(), "cancel");
                CallTimerManager.getInstance().stopRingAndVibrate();
                MediaPlayerController.getInstance().stopPrimaryPlayer();
                closePage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // Records that the invite was shown, once for each initData run that has a call user.
            ErrorReporter.trackInviteShown(this, callUser.getUserId());
            // Clips the preview video to 16 dp rounded corners, the same radius as the cover
            // image.
            videoTextureView.setOutlineProvider(new TextureVideoViewOutlineProvider(DensityUtil.dpToPx(this, 16.0F)));
            videoTextureView.setClipToOutline(true);
        }
    }

    @Override
    public void registerEvents() {
        // Attaches to CallActivityHelper, and unregisterEvents detaches it, so the two calls must
        // stay paired.
        CallActivityHelper.attach(this);
    }

    @Override
    public void unregisterEvents() {
        CallActivityHelper.detach(this);
    }

    @Override
    public void onResult(int action, Object object) {
        // Only actions 100 and 101 with a CallRoomInfo payload are handled, and anything else is
        // ignored. The local callRoomInfo shadows the field, so the room id, token and call
        // settings come from the result, not from the invite.
        if ((action == 100 || action == 101) && object instanceof CallRoomInfo) {
            CallRoomInfo callRoomInfo = (CallRoomInfo) object;
            // Login uses the result's room id and token, type "video", scene "c2c_call", and the
            // logged-in user's id and nickname.
            LoginParams loginParams = new LoginParams(callRoomInfo.getRoomId(), callRoomInfo.getRoomToken(), "video" ,
                    "c2c_call", LoginUserService.getInstance().getId(), LoginUserService.getInstance().getNickname());
            LiveRoomManager.getInstance().loginRoom(loginParams, callRoomInfo.isAnswer(), new LoginListener2() {
                @Override
                @SuppressLint("WrongConstant")
                public void loginSuccess(String roomId) {
                    // The room state is stored as "waiting", with an empty string argument, before
                    // the timers start; the call room screen is later opened with the same
                    // "waiting" state.
                    LiveRoomManager.getInstance().setRoomInfo(roomId, callRoomInfo.getCallType(),
                            callRoomInfo.getCallMode(), "waiting", "", callRoomInfo);
                    CallTimerManager.getInstance().startMatchWaitTimer();
                    CallTimerManager.getInstance().startRinging(getApplicationContext());
                    // Action 101 turns the camera off after login, and action 100 leaves it as it
                    // is.
                    if (action == 101) {
                        LiveRoomManager.getInstance().enableCamera(false);
                    }
                    RouteNavigator.openC2cCallRoomSimple(VideoMatchInviteActivity.this, "waiting",
                            "matchInvite", callRoomInfo);
                    // Closes this screen only after the call room screen has been asked to open.
                    closePage();
                }

                @Override
                public void loginFailed(int i, String s) {
                    // On login failure the invite stays open and the error text is shown through
                    // showToast, which also logs it.
                    showToast(s);
                }
            });
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showToast(@NonNull String message) {
        // Every toast from this screen is logged through ErrorLogger first, including the
        // permission error toasts sent by the listeners.
        ErrorLogger.logError(message);
        super.showToast(message);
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
    public void showTipDialog(boolean is_success) {
        super.showTipDialog(is_success);
    }

    @Override
    public String getResString(int res) {
        return super.getResString(res);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isVisible is cleared after the base class teardown has run.
        VideoMatchInviteActivity.isVisible = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the preview video whenever the screen leaves the foreground; onResume starts it
        // again.
        MediaPlayerController.getInstance().stopPrimaryPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides both in-app message notice banners while the invite is showing.
        FilteredMessageNoticeManager.getInstance().hide();
        MessageNoticeManager.getInstance().hide();
        // Resets the shared player before use: it is stopped, set to volume 0, given loop value -1
        // and bound to this screen's texture view.
        MediaPlayerController.getInstance().stopPrimaryPlayer();
        MediaPlayerController.getInstance().setPrimaryVolume(0);
        MediaPlayerController.getInstance().enablePrimaryLoop(-1);
        MediaPlayerController.getInstance().bindPrimaryView(videoTextureView);
        MediaPlayerController.getInstance().bindPrimaryViewWithInit(videoTextureView);
        // Plays only when the call user has a non-empty video URL.
        if (null != callRoomInfo && null != callRoomInfo.getCallUser()
                && !TextUtils.isEmpty(callRoomInfo.getCallUser().getVideoUrl())) {
            MediaPlayerController.getInstance().loadAndPlayPrimary(callRoomInfo.getCallUser().getVideoUrl());
        }
    }
}

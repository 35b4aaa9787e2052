/*
 * A floating card that either presents a GoddessBean entry or invites a video call. Construction
 * picks one of two layouts from the user's isMale flag and player support; only the first has a
 * TextureView, so a non-null videoTexture marks the video-capable layout. showGoddess and
 * showInviteCall make the card visible and start an endless light sweep across the button. Closing
 * hides the card, stops the primary player when a texture exists and turns off the
 * random-video-match flag.
 */
package com.norvadex.needou.message.mvp.ui.widget;

import app.call.beautyoverlay.MediaPlayerController;
import app.jsbridge.RouteNavigator;
import app.tracking.events.ErrorReporter;
import app.media.api.util.DensityUtil;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.commonsdk.utils.TextureVideoViewOutlineProvider;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.GoddessBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VideoShowFloatView extends ConstraintLayout {

    public ImageView closeButton;
    public ImageView avatarView;
    public TextureView videoTexture;
    public TextView datingButton;
    public ImageView lightView;
    /**
     * Built lazily by startLightAnimation and dropped on detach.
     */
    public ObjectAnimator lightAnimator;

    public VideoShowFloatView(@NonNull Context context) {
        this(context, null);
    }

    public VideoShowFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoShowFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        // The primary player is stopped only when the video layout was inflated.
        setVisibility(GONE);
        if (videoTexture != null) {
            MediaPlayerController.getInstance().stopPrimaryPlayer();
        }
        ErrorReporter.reportFloatClosed(getContext());
        LoginUserService.getInstance().setShowRandomVideoMatch(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDatingClick(GoddessBean goddessBean, View v) {
        // The context must be an Activity or this cast throws; the bean's fields go to the router
        // with a fixed source tag.
        RouteNavigator.openVideoShow((Activity) getContext(),goddessBean.getUserId(), goddessBean.getNickname(),
                goddessBean.getVideoCover(), goddessBean.getAge(), goddessBean.getVideoUrl(),
                goddessBean.getCity(),
                goddessBean.getPrice(), goddessBean.isOnline(), goddessBean.getLabelText(),
                "ImWindowsDating", goddessBean.getFlashChatStatus());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void showGoddess(GoddessBean goddessBean) {
        setVisibility(VISIBLE);
        // Selection is cleared here and set in showInviteCall, so the avatar's selected state
        // tracks which mode is shown.
        avatarView.setSelected(false);
        // Male users get an 8 dp rounded-rectangle cover on one background; others get a circular
        // crop on another.
        if (LoginUserService.getInstance().isMale()) {
            avatarView.setBackgroundResource(R.drawable.shape_chat_img2);
            GlideUtil.loadRoundImage(goddessBean.getVideoCover(), avatarView, QMUIDisplayHelper.dpToPx(8));
        } else {
            avatarView.setBackgroundResource(R.drawable.shape_chat_img);
            GlideUtil.loadCircleImage(goddessBean.getVideoCover(), avatarView);
        }
        datingButton.setText(goddessBean.getDesc());
        // Posted rather than called directly, because startLightAnimation reads measured widths,
        // which are zero before the first layout.
        lightView.post(this::startLightAnimation);

        if(videoTexture != null) {
            // Video plays only on the layout with a texture, with a non-empty URL and a supported
            // player.
            if(!TextUtils.isEmpty(goddessBean.getVideoUrl()) && MediaPlayerController.isSupported()) {
                playVideo(goddessBean.getVideoUrl());
            }
        }

        // Tapping anywhere on the card opens the video-show route for this bean; showInviteCall
        // removes this listener.
        setOnClickListener(v -> onDatingClick(goddessBean, v));
    }

    public final void startLightAnimation() {
        // The travel range is fixed when the animator is first built: from fully left of the light
        // view to the button's width.
        if (lightAnimator == null) {
            lightAnimator = ObjectAnimator.ofFloat(lightView, "translationX", -lightView.getMeasuredWidth(),
                datingButton.getMeasuredWidth());
            lightAnimator.setDuration(2000);
            lightAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }
        // A running sweep is cancelled so start() begins again from its starting offset.
        if (lightAnimator.isRunning() || lightAnimator.isStarted()) {
            lightAnimator.cancel();
        }
        lightAnimator.start();
    }

    public void showInviteCall() {
        setVisibility(VISIBLE);
        avatarView.setImageResource(R.drawable.ic_c2c_video_call_float);
        avatarView.setSelected(true);
        // Clears the handler set by showGoddess, so on the invite card only the close button
        // reacts.
        setOnClickListener(null);
        datingButton.setText(R.string.invite_video_call);
        lightView.post(this::startLightAnimation);
    }

    /* @param videoUrl - 视频链接地址 */
    public void playVideo(final String videoUrl) {
        // The primary player is stopped and configured (muted, looping) before the texture is bound
        // and the URL is loaded.
        MediaPlayerController.getInstance().stopPrimaryPlayer();
        MediaPlayerController.getInstance().setPrimaryVolume(0);
        MediaPlayerController.getInstance().enablePrimaryLoop(-1);
        MediaPlayerController.getInstance().bindPrimaryView(videoTexture);
        MediaPlayerController.getInstance().bindPrimaryViewWithInit(videoTexture);
        MediaPlayerController.getInstance().loadAndPlayPrimary(videoUrl);
    }

    public final void initViews(Context context) {
        // The video layout is used only for male users with a supported player; otherwise
        // videoTexture stays null, which onCloseClick and showGoddess check.
        if (LoginUserService.getInstance().isMale() && MediaPlayerController.isSupported()) {
            inflate(context, R.layout.view_video_show_male, this);
            videoTexture = findViewById(R.id.textureView);
            // The outline provider with clipToOutline rounds the video's corners to 8 dp.
            videoTexture.setOutlineProvider(new TextureVideoViewOutlineProvider(DensityUtil.dpToPx(context, 8.0F)));
            videoTexture.setClipToOutline(true);
        } else {
            inflate(context, R.layout.view_video_show_float, this);
        }
        closeButton = findViewById(R.id.iv_close);
        avatarView = findViewById(R.id.iv_head);
        datingButton = findViewById(R.id.btn_dating);
        lightView = findViewById(R.id.iv_light);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the infinite repeat; nulling lets the next show rebuild the animator
        // with fresh measured widths.
        if (lightAnimator != null) {
            lightAnimator.cancel();
            lightAnimator = null;
        }
    }
}

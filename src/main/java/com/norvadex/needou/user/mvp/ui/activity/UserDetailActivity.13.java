package com.norvadex.needou.user.mvp.ui.activity;

import app.call.beautyoverlay.MediaPlayerController;
import app.chat.voice.GiftAnimationQueue;
import app.core.common.user.ui.contract.UserInfoView;
import app.core.common.user.ui.contract.UserViewDefaults;
import app.framework.base.mvp.IView;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonres.bean.VideoConverUrl;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.VapVideoInfo;
import com.norvadex.needou.commonsdk.utils.StringUtils;
import com.norvadex.needou.commonsdk.utils.VapUtil;
import com.norvadex.needou.expose.model.GuardBean;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.databinding.ActivityUserDetailBinding;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.youth.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

@Route(path = "/user/user_info")
public class UserDetailActivity extends YiQiBaseActivity<UserInfoPresenter>
        implements UserInfoView {

    private static final int MSG_REFRESH_ALPHA_ANIM = 100;
    private static final int MSG_PLAY_VAP = 101;

    public ActivityHandler messageHandler;
    public boolean flagShown = false;
    public ActivityUserDetailBinding binding;
    public String userId;
    public boolean isOwnProfile = true;
    public String userName;
    public int callType;

    public GuardBean guardBean;
    public GiftAnimationQueue callHelper;
    public ArrayList<VideoConverUrl> videoUrls;
    public VapUtil vapUtil;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results trigger a reload. Cancelled screens change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 1001 also reloads user info, but only on the user's own profile.
                case 1001:
                    if (null != presenter) {
                        presenter.loadFamily(userId);
                        presenter.onVideoQuery(userId, 100);
                        if (isOwnProfile) {
                            presenter.loadUserInfo(userId, userName);
                        }
                    }
                    break;
                case 1002:
                    if (null != presenter) {
                        presenter.onVideoQuery(userId, 100);
                        presenter.loadFamily(userId);
                    }
                    break;
                case 1003:
                // These codes share one action and reload only the family data.
                case 1004:
                case 304:
                case 305:
                case 1010:
                    if (null != presenter) {
                        presenter.loadFamily(userId);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        if (null != callHelper) {
            callHelper.detach();
        }
        // Pending delayed messages are dropped before the handler reference is cleared, so none
        // reaches this activity once it is destroyed.
        messageHandler.removeMessages(MSG_REFRESH_ALPHA_ANIM);
        messageHandler.removeMessages(MSG_PLAY_VAP);
        messageHandler = null;
        super.onDestroy();
        MediaPlayerController.getInstance().releaseAllPlayers();

        //释放动画事件和状态监听
        MediaPlayerController.getInstance().setSecondaryEventListener(null);
        MediaPlayerController.getInstance().setSecondaryStateListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();

        MediaPlayerController.getInstance().stopSecondaryPlayer();
        // callType is set to -1 whenever the screen pauses.
        callType = -1;
        MediaPlayerController.getInstance().stopPrimaryPlayer();
        if (videoUrls == null) {
            binding.convenientBanner.UYO0YUU();
        }
        stopBannerMedia();
    }

    @Override
    public void onResume() {
        super.onResume();
        // flagShown stays true from onResume until onStop; gift animations arriving outside that
        // window are dropped.
        flagShown = true;
        if (null != presenter) {
            presenter.loadSeal(userId);
            presenter.onVideoQuery(userId, 100);
            presenter.loadUserInfo(userId, userName);
            presenter.requestData(1012, 6, userId);
        }
        // Scheduled only when viewing someone else's profile as a male user; onStop removes it, so
        // it fires only if the screen stays visible for the full 5000 ms.
        if (!isOwnProfile && LoginUserService.getInstance().isMale()) {
            messageHandler.sendEmptyMessageDelayed(MSG_REFRESH_ALPHA_ANIM, 5000L);
        }

        if (null != presenter) {
            presenter.onLikeStatus(1009, userId);
        }

        refreshOnResume();

        playSvgaEffects();
    }

    @Override
    public void onStop() {
        super.onStop();
        flagShown = false;
        messageHandler.removeMessages(MSG_REFRESH_ALPHA_ANIM);
        Banner banner = binding.bannerGuardian;
        if (null != banner) {
            banner.U0U0Y();
        }
    }

    @Subscriber(tag = "seal")
    public void receiveSeal(String json) {
        if (null != presenter) {
            presenter.loadSeal(userId);
        }
    }

    @Subscriber(tag = "hide_gift_fragment")
    public void receiveHideGiftFragment(boolean needShow) {
        // needShow is not read; the mask is always hidden.
        findViewById(R.id.maskView).setVisibility(View.GONE);
    }

    /**
     * Ignored while the screen is not shown.
     */
    @Subscriber(tag = "show_gift_anim")
    public void showSVGA(String json) {
        if (!flagShown) {
            return;
        }
        try {
            JSONObject json2 = new JSONObject(json);
            String giftAnim = json2.optString("giftSvgaUrl");
            // The URL type picks the player: an SVGA URL goes to callHelper and an MP4 URL goes to
            // vapUtil. A URL that is neither plays nothing.
            if(StringUtils.isSvga(giftAnim)){
                if (null != callHelper) {
                    //播放SVGA动画
                    callHelper.showGift(json2.optString("url"), giftAnim, json2.optInt("giftPlayNum"), json2.optString("nums"));
                }
            }

            if(StringUtils.isMp4(giftAnim)){
                //播放VAP动画
                vapUtil.putAnim(new VapVideoInfo(vapUtil.urlGetFileName(json2.optString("giftSvgaUrl")),null,json2.optString("giftSvgaUrl"),json2.optInt("giftPlayNum"),json2.optInt("nums")));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBaseAction() {
        IView.handleBaseAction(this);
    }

    @Override
    public void onUserAction() {
        UserViewDefaults.handleUserAction(this);
    }

    @Override
    public void onUserAction(int code) {
        UserViewDefaults.handleUserAction(this, code);
    }

    @Override
    public void onUserViewReady() {}

    /**
     * Forwards every delayed message to the activity while it is still alive.
     */
    public static class ActivityHandler extends Handler {

        /**
         * Held weakly so that queued delayed messages do not keep a finished activity in memory.
         */
        public WeakReference<UserDetailActivity> activityRef;

        public ActivityHandler(UserDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // msg.what is not checked; every message, whatever its code, ends in
            // onDelayedMessage().
            super.handleMessage(msg);
            // get() returns null once the activity has been collected; the message is then
            // ignored.
            if (null != activityRef && null != activityRef.get()) {
                activityRef.get().onDelayedMessage();
            }
        }
    }

}

package com.norvadex.needou.user.mvp.ui.activity;

import app.ui.voice.SingleClickListener;
import app.call.beautyoverlay.MediaPlayerController;
import app.ui.dialog.reminder.ReminderDialog;
import app.core.common.mvp.contract.view.UserInfoView;
import app.chat.voice.GiftAnimationQueue;
import GARTARA.UYY0.OUUUYO.image.dialog.TipsDialog;
import app.ui.popup.MessagePopup2;
import app.jsbridge.RouteNavigator;
import app.network.ApiConfig;
import app.db.dao.InviteDao;
import app.tracking.events.ErrorReporter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonres.bean.VideoConverUrl;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginService;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.norvadex.needou.commonsdk.widget.VoicePlayView;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.CallChargeData;
import com.norvadex.needou.expose.model.GuardBean;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.wdget.popup.CallChargePopup;
import com.norvadex.needou.trend.mvp.ui.adapter.TrendsAdapter;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.databinding.ActivityUserDetailBinding;
import com.norvadex.needou.user.di.module.entity.UserSealBean;
import com.norvadex.needou.user.mvp.adapter.GiftViewPagerAdapter;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.adapter.PersonalAlbumAdapter;
import com.norvadex.needou.user.mvp.ui.popup.WebPopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/user_info")
public class UserDetailActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    public YiQiBaseDialogFragment<?> payDialogFragment;
    public YiQiBaseDialogFragment<?> dialogFragment;
    public boolean isAutoPlayIntro;
    public UserDetailsInfoBean userDetails;
    public boolean flagShown = false;
    public String callTag;
    public ArrayList<GiftItem> giftItems;
    public String userId;
    public ArrayList<Object> feedItems;
    public ActivityUserDetailBinding binding;
    public final ArrayList<VideoConverUrl> displayVideos = new ArrayList<>();
    public final int trendMode;
    public int currentPosition;

    // 是否是查看自己的信息
    public boolean isOwnProfile = true;
    public PersonalAlbumAdapter albumAdapter2;
    public TrendsAdapter trendsAdapter;
    public int currentTab;
    public PersonalAlbumAdapter albumAdapter;
    public LinearLayoutManager layoutManager;
    public GuardBean guardBean;
    public GiftViewPagerAdapter giftPagerAdapter;

    /**
     * Plays videoId muted in the secondary player inside viewGroup. It does nothing when viewGroup
     * is null or videoId is empty.
     */
    public final void playVideoInView(String videoId, View viewGroup)
    {
        if (viewGroup == null)
            return;
        if (!TextUtils.isEmpty(videoId))
        {
            final View textureView = viewGroup.findViewById(R.id.textureView);
            final View loadingView = viewGroup.findViewById(R.id.loading_progress);
            // The secondary player is released and stopped before being bound to this page's
            // texture view, so a previous video does not keep playing into it.
            MediaPlayerController.getInstance().releaseSecondaryPlayer();
            MediaPlayerController.getInstance().stopSecondaryPlayer();
            MediaPlayerController.getInstance().bindSecondaryView(textureView);
            MediaPlayerController.getInstance().bindSecondaryViewWithInit(textureView);
            // Volume 0 keeps banner videos silent.
            MediaPlayerController.getInstance().setSecondaryVolume(0);
            // This listener only toggles the loading indicator: it is shown on a stall and hidden
            // on resume.
            MediaPlayerController.getInstance().setSecondaryStateListener(new MediaPlayerController.PlaybackStateListener()
            {
                @Override
                public void onStall()
                {
                    if (loadingView != null)
                        loadingView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResume()
                {
                    if (loadingView != null)
                        loadingView.setVisibility(View.GONE);

                }

                @Override
                public void onError()
                {
                }
            });
            // Both resume and error restart the banner's auto-turning every 500 ms. A failed video
            // therefore does not leave the banner stopped.
            MediaPlayerController.getInstance().setSecondaryEventListener(new MediaPlayerController.PlaybackEventListener()
            {
                @Override
                public void onStall()
                {

                }

                @Override
                public void onResume()
                {
                    binding.convenientBanner.startTurning(500L);
                }

                @Override
                public void onError()
                {
                    binding.convenientBanner.startTurning(500L);
                }

                // The loading indicator is also hidden on the first frame, because resume may not
                // fire for the initial start.
                @Override
                public void onFirstFrame()
                {
                    if (loadingView != null)
                        loadingView.setVisibility(View.GONE);
                }
            });
            if (!TextUtils.isEmpty(videoId))
            {
                if (loadingView != null)
                    loadingView.setVisibility(View.VISIBLE);
                MediaPlayerController.getInstance().loadAndPlaySecondary(videoId);
            } else
            {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the call popup from the pay type, the charge data and the current adverts. Each
     * callback dismisses the popup before acting.
     */
    public final void showCallChargePopup(final int pay_type, final CallChargeData data)
    {
        final CallChargePopup callPopup = new CallChargePopup(this, pay_type, data, adverts);
        callPopup.setOnClickCallListener(new CallChargePopup.CallChargeListener()
        {
            @Override
            public void onVoiceCall(boolean hasVoice)
            {
                callPopup.dismiss();
                trackCallClick(UserDetailActivity.this, "语音呼叫");
                // A negative intimacy ends the voice path here, before any permission or sex
                // check.
                if (data.getIntimacy() < 0)
                {
                    invokeSetTitleAlpha(UserDetailActivity.this, false, 0.0f);
                    return;
                }
                if (!hasVoice)
                {
                    forwardSetSubtitle(UserDetailActivity.this, "语音呼叫");
                } else if (LoginUserService.getInstance().getSex() == 2)
                {
                    if (presenterOfVoiceCall(UserDetailActivity.this) != null)
                        ((UserInfoPresenter) getVoicePresenter(UserDetailActivity.this)).startCall(getRemarkName(UserDetailActivity.this), "voice");
                } else
                {
                    // The microphone permission is only checked on this branch. For sex 2, the
                    // voice call starts without asking.
                    if (!PermissionUtils.checkPermission(UserDetailActivity.this, Manifest.permission.RECORD_AUDIO))
                    {
                        final MessagePopup2 permissionPopup = new MessagePopup2(UserDetailActivity.this);
                        permissionPopup.getTitle().setText("申请麦克风权限");
                        permissionPopup.getMessage().setText("成双需要麦克风权限，以保证为您提供发送语音消息，语音/视频通话服务。如您同意，请点击授权。");
                        permissionPopup.getConfirmButton().setText("授权");
                        permissionPopup.getCancelButton().setText("取消");

                        // Confirm and cancel both dismiss the popup, but only confirm moves on to
                        // the status refresh.
                        permissionPopup.getConfirmButton().setOnClickListener(new SingleClickListener()
                        {
                            @Override
                            public void onSingleClick()
                            {
                                invokeRefreshStatus(UserDetailActivity.this);

                                permissionPopup.dismiss();
                            }
                        });
                        permissionPopup.getCancelButton().setOnClickListener(new SingleClickListener()
                        {
                            @Override
                            public void onSingleClick()
                            {
                                permissionPopup.dismiss();
                            }
                        });
                        permissionPopup.show();
                    } else
                    {
                        invokeRefreshStatus(UserDetailActivity.this);
                    }

                }
            }

            @Override
            public void onChatVipClick()
            {
                WebPopup webPopup = new WebPopup(UserDetailActivity.this, ApiConfig.AgreementLinks.CHAT_VIP_URL + "?isDialog = 1", 0.6f);
                webPopup.showPopupWindow();
            }

            @Override
            public void onVideoCall(boolean isFree, boolean coinEnough, boolean mCheckHasVideo)
            {
                trackCallClick(UserDetailActivity.this, "视频呼叫");
                callPopup.dismiss();
                // A negative intimacy ends the video path here, before the video check, free
                // status or coin balance is looked at.
                if (data.getIntimacy() < 0)
                {
                    invokeSetTitleAlpha(UserDetailActivity.this, true, 2.5f);
                    return;
                }
                // The video-check flag takes priority over free status and coin balance.
                if (mCheckHasVideo)
                {
                    refreshUserInfo(UserDetailActivity.this);
                    return;
                }
                if (LoginUserService.getInstance().getSex() == 2)
                {

                    // The free-call tip is marked as shown before the popup appears. Cancelling it
                    // still uses up the one showing, and the next free call skips straight to the
                    // goddess-level check.
                    if (isFree && LoginService.isTodayFistShowVideoCallFreeTips(UserDetailActivity.this))
                    {
                        LoginService.updateVideoCallFreeTips(UserDetailActivity.this);
                        final MessagePopup messagePopup = new MessagePopup(UserDetailActivity.this);
                        messagePopup.getTitleView().setText(R.string.dialog_title_free_video_call);
                        messagePopup.getMessageView().setText(R.string.dialog_desc_free_video_call);
                        messagePopup.getConfirmButton().setText(R.string.dialog_btn_confirm_call);
                        messagePopup.getCancelButton().setText(R.string.btn_cancel);
                        messagePopup.getConfirmButton().setOnClickListener(new SingleClickListener()
                        {
                            @Override
                            public void onSingleClick()
                            {
                                messagePopup.dismiss();
                                ErrorReporter.trackEvent(getApplicationContext(), getRemarkName(UserDetailActivity.this), "UserInfo");
                                if (presenterOfFreeVideoCall(UserDetailActivity.this) != null)
                                    ((UserInfoPresenter) getFreeVideoPresenter(UserDetailActivity.this)).startCall(getRemarkName(UserDetailActivity.this), "video");
                            }
                        });
                        messagePopup.getCancelButton().setOnClickListener(new SingleClickListener()
                        {
                            @Override
                            public void onSingleClick()
                            {
                                messagePopup.dismiss();
                            }
                        });
                        messagePopup.showPopupWindow();

                    } else
                    {
                        // When the login info is null, this condition is false and the call starts
                        // directly. Only a known goddess level below 1 takes the refresh path.
                        if (LoginUserService.getInstance().getLoginUerInfo() != null && LoginUserService.getInstance().getLoginUerInfo().getGoddessLevel() < 1)
                        {
                            invokeRefreshAll(UserDetailActivity.this);

                        } else
                        {
                            ErrorReporter.trackEvent(getApplicationContext(), getRemarkName(UserDetailActivity.this), "UserInfo");
                            if (presenterOfVideoCall(UserDetailActivity.this) != null)
                                ((UserInfoPresenter) getVideoPresenter(UserDetailActivity.this)).startCall(getRemarkName(UserDetailActivity.this), "video");
                        }
                    }
                } else
                {
                    // For this sex, a free call or enough coins only refreshes the user info.
                    // Otherwise the same subtitle path as a voice call without voice is used.
                    if (isFree || coinEnough)
                    {
                        refreshUserInfo(UserDetailActivity.this);
                        return;
                    }
                    forwardSetSubtitle(UserDetailActivity.this, "视频呼叫");
                }
            }
        });
        callPopup.showPopupWindow();
    }

    public ActivityHandler messageHandler;

    public List<AdvertBean> adverts;
    public UserSealBean userSeal;
    public ReminderDialog fzpDialog;

    /**
     * Shows the fast-pay dialog under the tag "payDialog". It reuses one instance where possible.
     */
    public final void showPayDialog(int pay_type, String avatarUrl)
    {
        // An existing pay dialog is reused unless isReady() reports true, in which case a new one
        // is built.
        if (this.payDialogFragment == null || this.payDialogFragment.isReady())
        {
            this.payDialogFragment = RouteNavigator.getFastPayDialogSimple(this);
        }
        // A dialog that is still attached is dismissed before it is shown again under the same
        // tag.
        if (this.payDialogFragment.isAdded())
        {
            this.payDialogFragment.dismiss();
        }
        Fragment prev = getSupportFragmentManager().findFragmentByTag("payDialog");
        if (prev != null)
        {
            getSupportFragmentManager().beginTransaction().remove(prev);
        }
        // The pay type and the other user's avatar reach the dialog only through this intent, so
        // they must be set before show().
        Intent in = new Intent().putExtra("pageFrom", pay_type).putExtra("other_avatar", avatarUrl);
        this.payDialogFragment.setIntent(in);
        this.payDialogFragment.show(getSupportFragmentManager(), "payDialog");
    }

    /**
     * Maps the verify-voice status and the viewer (owner or visitor) to a VoicePlayView state,
     * then wires the like and action callbacks.
     */
    @SuppressLint("WrongConstant")
    public final void bindVoiceIntro()
    {
        // The first setState is a fallback: statuses 1 and 3 start at state 0, and any other
        // status is passed through unchanged. The branches below override it for statuses 0 to 3,
        // so a status outside that range keeps its raw value as the view state.
        if (userDetails.getVerify_voice_status() == 1 || userDetails.getVerify_voice_status() == 3)
            binding.voicePlayView.setState(isOwnProfile, 0);
        else
            binding.voicePlayView.setState(isOwnProfile, userDetails.getVerify_voice_status());

        if (userDetails.getVerify_voice_status() == 0)
            binding.voicePlayView.setState(isOwnProfile, 0);

        else if (userDetails.getVerify_voice_status() == 1)
        {
            if (isOwnProfile)
            {
                binding.voicePlayView.setState(true, 1);
                binding.voicePlayView.setPath(userDetails.getVerify_voice());
                binding.voicePlayView.setDuration(userDetails.getVerify_voice_time());
            } else
            {
                // Visitors see the public voice (state 3) only when it is longer than 1000 and has
                // a non-empty path. A duration of exactly 1000 falls back to the review state 1.
                if (userDetails.getVoice_time() > 1000 && !TextUtils.isEmpty(userDetails.getVoice()))
                {
                    binding.voicePlayView.setState(false, 3);
                    binding.voicePlayView.setPath(userDetails.getVoice());
                    binding.voicePlayView.setDuration(userDetails.getVoice_time());

                } else
                    binding.voicePlayView.setState(false, 1);
            }

        } else if (userDetails.getVerify_voice_status() == 2)
        {

            if (isOwnProfile)
            {
                binding.voicePlayView.setState(true, 2);
                binding.voicePlayView.setPath(userDetails.getVerify_voice());
                binding.voicePlayView.setDuration(userDetails.getVerify_voice_time());
            } else
            {
                // Same rule as status 1: a visitor sees the public voice only above 1000 with a
                // non-empty path, otherwise the review state 2.
                if (userDetails.getVoice_time() > 1000 && !TextUtils.isEmpty(userDetails.getVoice()))
                {
                    binding.voicePlayView.setState(false, 3);
                    binding.voicePlayView.setPath(userDetails.getVoice());
                    binding.voicePlayView.setDuration(userDetails.getVoice_time());

                } else
                    binding.voicePlayView.setState(false, 2);
            }
        } else if (userDetails.getVerify_voice_status() == 3)
        {
            binding.voicePlayView.setState(isOwnProfile, 3);
            binding.voicePlayView.setPath(userDetails.getVerify_voice());
            binding.voicePlayView.setDuration(userDetails.getVerify_voice_time());
            binding.voicePlayView.setInitLikeState(userDetails.getIs_like_voice() == 1);

        }

        binding.voicePlayView.setPlayCallback(false, new VoicePlayView.VoicePlayListener()
        {
            @Override
            public void onLike(boolean liked)
            {
                if (getUserDetails(UserDetailActivity.this).getIs_like_voice() == 1)
                {
                    UserDetailActivity.this.showToast(UserDetailActivity.this.getResString(R.string.today_give));
                } else
                {
                    // The like flag is set locally before the request. A second tap then only
                    // shows the "already given" toast, even if the presenter was null and nothing
                    // was sent.
                    getUserDetails(UserDetailActivity.this).setIs_like_voice(1);
                    if (presenterOfVoiceLike(UserDetailActivity.this) != null)
                    {
                        ((UserInfoPresenter) getVoiceLikePresenter(UserDetailActivity.this)).likeVoice(getRemarkName(UserDetailActivity.this));
                        UserDetailActivity.this.showToast(UserDetailActivity.this.getResString(R.string.voice_give_succ));

                    }
                }
            }

            @Override
            public void onAction(int action)
            {
                if (isOwnProfileOf(UserDetailActivity.this))
                {
                    // On the own profile, actions 0 and 2 open the editor with request code 1001.
                    // All other actions are ignored.
                    if (action == 0 || action == 2)
                    {
                        if (getUserDetails(UserDetailActivity.this) == null)
                            return;
                        RouteNavigator.openEditInfo(UserDetailActivity.this,
                                1001, getUserDetails(UserDetailActivity.this).getId(), true);
                    }
                } else if (action != 3)
                {
                    if (InviteDao.getInstance().isInviteRecent("voice", LoginUserService.getInstance().getId(), getRemarkName(UserDetailActivity.this)))
                    {
                        showToast(getResString(R.string.error_invited));
                    } else
                    {
                        if (presenterOfVoiceInvite(UserDetailActivity.this) != null)
                            ((UserInfoPresenter) getVoiceInvitePresenter(UserDetailActivity.this)).sendInvite(getRemarkName(UserDetailActivity.this), "voice");
                    }
                }
            }
        });


        // The auto-play flag is cleared only when the stored auto-play setting is also on, so it
        // is consumed once.
        if (isAutoPlayIntro && LoginService.isAutoPlayUserAudioIntro(this))
        {
            isAutoPlayIntro = false;
        }
    }

    /**
     * Holds the activity weakly, so queued messages do not keep a finished activity alive.
     * Messages that arrive after it is collected are dropped.
     */
    public static class ActivityHandler extends Handler
    {
        public WeakReference<UserDetailActivity> activityRef;

        public ActivityHandler(UserDetailActivity activity)
        {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg)
        {
            super.handleMessage(msg);
            // The reference is read twice. It can be cleared in between, so the second read may
            // return null.
            if (activityRef != null && activityRef.get() != null)
                activityRef.get().handleTick();
        }
    }

    public String likeNum;

    public boolean accostLocked;

    public final int trendImgHeight;

    public GiftAnimationQueue callHelper;

    public String shareText;
    public int callType;
    public int giftCount;

    public final int audioRequestCode;

    public TipsDialog dislikeTipsPopup;
}

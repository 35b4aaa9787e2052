package com.norvadex.needou.user.mvp.ui.activity;

import lib.common.utils.storage.SpCache;
import component.common.permission.PermissionHelper;
import app.framework.core.integration.ActivityProvider;
import app.ui.voice.SingleClickListener;
import app.common.lib.user.contract.view.UserInfoView;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonres.bean.VideoConverUrl;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.norvadex.needou.expose.model.GuardBean;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.trend.mvp.ui.adapter.TrendsAdapter;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.databinding.ActivityUserDetailBinding;
import com.norvadex.needou.user.di.module.entity.GiftNewBean;
import com.norvadex.needou.user.di.module.entity.UserSealBean;
import com.norvadex.needou.user.mvp.adapter.UserImageAdapter;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.adapter.PersonalAlbumAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import java.util.ArrayList;
import java.util.List;
import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;
import app.ui.popup.MessagePopup2;
import app.chat.voice.GiftAnimationQueue;
import GARTARA.UYY0.OUUUYO.image.dialog.TipsDialog;
import app.jsbridge.RouteNavigator;
import app.jsbridge.SchemeDispatcher;
import app.runtime.config.prefs.AppPrefs;
import app.widget.banner.page.BannerPageListener;
import app.svga.drawable.SvgaCallback;

@Route(path = "/user/user_info")
public class UserDetailActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    public boolean flagShown = false;
    public ArrayList<VideoConverUrl> videoUrls;
    public final List<GiftNewBean> giftList = new ArrayList<>();

    public UserImageAdapter imageAdapter;
    public ArrayList<UserPhotoBean> userPhotos;
    public TrendsAdapter trendsAdapter;
    public ArrayList<Object> feedItems;
    public ArrayList<GiftItem> giftItems;
    public PersonalAlbumAdapter albumAdapter;
    public BannerPageListener bannerPageListener;
    public String userName;
    public String userId;
    public String avatarUrl;
    public UserDetailsInfoBean userDetails;
    /**
     * Defaults to true, so until it is set the photo and album logic treats the page as the user's
     * own profile.
     */
    public boolean isOwnProfile = true;
    public Fragment isMaleFlag;
    public GuardBean guardBean;
    public UserSealBean userSeal;
    public TipsDialog dislikeTipsPopup;
    public String shareText;
    public String callTag;
    public YiQiBaseDialogFragment<?> dialogFragment2;
    public GiftAnimationQueue callHelper;
    /**
     * The banner's data source; refreshPhotoList clears and refills it on every call.
     */
    public final ArrayList<VideoConverUrl> displayVideos = new ArrayList<>();
    public ActivityUserDetailBinding binding;


    /**
     * Reuses one TipsDialog but sets a fresh listener on every call, so the captured s is always
     * the current one.
     */
    public final void showCollectTip(String s) {
        if (dislikeTipsPopup == null) {
            dislikeTipsPopup = new TipsDialog(this);
        }
        dislikeTipsPopup.setListener(new TipsDialog.Listener() {
            @Override
            public void onKnow() {
                if (presenter != null) {
                    presenter.sendMessage(1010, s, 0);
                }
            }

            @Override
            public void onNoPop() {
                // Only this choice stores the flag. Both choices send message 1010 with s, and
                // close sends nothing.
                SpCache.getInstance().put("sp_no_pop_coll_tips", true);
                if (presenter != null) {
                    presenter.sendMessage(1010, s, 0);
                }
            }

            @Override
            public void close() {

            }
        });
        dislikeTipsPopup.show();
    }

    /**
     * Needs loaded details and a non-empty userId, otherwise it only shows a toast. The gift
     * fragment is created once and cached, so tabType takes effect only on the first call.
     */
    public final void showGiftDialog(int tabType) {
        if (userDetails == null || TextUtils.isEmpty(userId)) {
            showToast(getResString(R.string.select_give_some_one));
            return;
        }
        if (isMaleFlag == null &&  userDetails != null) {
            isMaleFlag = RouteNavigator.getGiftInputFragment(this, true, false,false,
                    tabType, 0, userId, userDetails.getNickname(),
                    userDetails.getAvatar());
        }
        if (isMaleFlag != null) {
            if (!isMaleFlag.isAdded()) {
                // Lets the add go through even after state has been saved; the transaction may
                // then be lost if the activity is restored.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.maskView, isMaleFlag).commitAllowingStateLoss();
                // Tapping the mask only hides the container and does not remove the fragment, so
                // the next call just makes the mask visible again.
                findViewById(R.id.maskView).setOnClickListener(v->{
                    v.setVisibility(View.GONE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            if (isMaleFlag.isHidden()) {
                getSupportFragmentManager().beginTransaction().show(isMaleFlag);
            }
            findViewById(R.id.maskView).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing at all while presenter is null.
     */
    public final void showVideoCallPermission() {

        // Request video-call related permissions
        if (presenter != null) {
            boolean permissionGranted = PermissionUtils.checkPermission(7, this);
            if (permissionGranted) {
                // Permissions granted, start the call
                if (presenter != null) {
                    presenter.startCall(402, userId, "video", "c2c_call", "UserDetails", "视频呼叫");
                }
            } else {
                // Permissions not granted — explain and ask the user to grant them
                MessagePopup2 messagePopup = new MessagePopup2(ActivityProvider.getInstance().getCurrentActivity());
                messagePopup.getTitle().setText("申请视频通话相关权限");
                messagePopup.getMessage().setText("成双需要摄像头权限、麦克风权限，以便为您视频通话服务。如您同意，请点击授权。");
                messagePopup.getConfirmButton().setText("授权");
                messagePopup.getCancelButton().setText("取消");
                messagePopup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        presenter.requestRecordPermissions(UserDetailActivity.this, new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onRequestPermissionFailure(List<String> permissions) {
                                showToast(getResString(R.string.error_permission_video));
                            }

                            @Override
                            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                                showToast(getResString(R.string.error_permission_video));
                                // Once the user picked "never ask again" the system prompt will
                                // not show, so the user is sent to the app settings page.
                                PermissionHelper.openAppSettings(UserDetailActivity.this);
                            }

                            @Override
                            public void onRequestPermissionSuccess() {
                                if (presenter != null) {
                                    presenter.startCall(
                                            402, getRemarkName(UserDetailActivity.this), "video", "c2c_call", "UserDetails", "视频呼叫");
                                }
                            }
                        });
                        // Dismissed as soon as the request starts, without waiting for its result.
                        messagePopup.dismiss();
                    }
                });
                messagePopup.getCancelButton().setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        messagePopup.dismiss();
                    }
                });
                messagePopup.show();
            }
        }
    }

    public final void bindUserInfo() {
        if (userDetails == null && userSeal == null) {
            return;
        } else {
            // Brand New User label
            if (userDetails.getSex() == 1 && userDetails.isNewUser()) {
                binding.layoutUserInfoBasic.tvNewUser.setVisibility(View.VISIBLE);
            } else {
                binding.layoutUserInfoBasic.tvNewUser.setVisibility(View.GONE);
            }
            if (userDetails.getSex() == 1 && userDetails.getWealthLevel() != null) {
                binding.layoutUserInfoBasic.tvWealthLevel.setVisibility(View.VISIBLE);
                binding.layoutUserInfoBasic.tvWealthLevel.setText("Lv." + userDetails.getWealthLevel());
                // Tiers by level: below 4 is tag_1, 4–10 is tag_2, 11–20 is tag_3, 21–30 is tag_4,
                // 31–40 is tag_5, and 41 or more is tag_6. For example, level 10 gives tag_2 and
                // level 11 gives tag_3.
                if (userDetails.getWealthLevel() < 4) {
                    binding.layoutUserInfoBasic.tvWealthLevel.setBackgroundResource(com.tencent.qcloud.tim.uikit.R.drawable.bg_wealth_level_tag_1);
                } else if (userDetails.getWealthLevel() < 11) {
                    binding.layoutUserInfoBasic.tvWealthLevel.setBackgroundResource(com.tencent.qcloud.tim.uikit.R.drawable.bg_wealth_level_tag_2);
                } else if (userDetails.getWealthLevel() < 21) {
                    binding.layoutUserInfoBasic.tvWealthLevel.setBackgroundResource(com.tencent.qcloud.tim.uikit.R.drawable.bg_wealth_level_tag_3);
                } else if (userDetails.getWealthLevel() < 31) {
                    binding.layoutUserInfoBasic.tvWealthLevel.setBackgroundResource(com.tencent.qcloud.tim.uikit.R.drawable.bg_wealth_level_tag_4);
                } else if (userDetails.getWealthLevel() < 41) {
                    binding.layoutUserInfoBasic.tvWealthLevel.setBackgroundResource(com.tencent.qcloud.tim.uikit.R.drawable.bg_wealth_level_tag_5);
                } else {
                    binding.layoutUserInfoBasic.tvWealthLevel.setBackgroundResource(com.tencent.qcloud.tim.uikit.R.drawable.bg_wealth_level_tag_6);
                }
            } else {
                binding.layoutUserInfoBasic.tvWealthLevel.setVisibility(View.GONE);
            }
        }


        // medal
        if (!TextUtils.isEmpty(userDetails.getMedalIcon())) {
            binding.layoutUserInfoBasic.ivMedal.setVisibility(View.VISIBLE);
            binding.layoutUserInfoBasic.ivMedal.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    // Reads the details again at click time. Link type "1" opens a web url, "2"
                    // dispatches a scheme, and any other value does nothing.
                    if (TextUtils.equals(getUserDetails(UserDetailActivity.this).getCampLinkType(), "1")) {
                        RouteNavigator.openWebUrl(UserDetailActivity.this, getUserDetails(UserDetailActivity.this).getCampLink(), "");
                    } else if (TextUtils.equals(getUserDetails(UserDetailActivity.this).getCampLinkType(), "2")) {
                        SchemeDispatcher.dispatch(UserDetailActivity.this, getUserDetails(UserDetailActivity.this).getCampLink(), "", "userDetail");
                    }
                }
            });
            // A failed icon load is only logged, so the nickname colour below is still applied.
            try {
                GlideUtil.load(binding.layoutUserInfoBasic.ivMedal, userDetails.getMedalIcon());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.layoutUserInfoBasic.ivMedal.setVisibility(View.GONE);
        }

        // The VIP colour applies only when getIs_vip() is exactly 1.
        if (userDetails == null || userDetails.getIs_vip() != 1) {
            binding.layoutUserInfoBasic.tvNickname.setTextColor(getResources().getColor(R.color.color_333333));
        } else {
            binding.layoutUserInfoBasic.tvNickname.setTextColor(getResources().getColor(R.color.color_VIP));
        }

    }

    /**
     * Rebuilds the banner list in this order: videos (unless AppPrefs.isOnSH), then the avatar,
     * then up to 5 photos. The album gets up to 20 photos. For example, an avatar plus 7 photos
     * gives the banner the avatar and photos 0–4, and the album gets all 7.
     */
    public final void refreshPhotoList() {
        List<String> urls = new ArrayList<>();
        List<Integer> isReality = new ArrayList<>();
        displayVideos.clear();
        // When videos are shown the banner does not loop, and the first tab is selected 200 ms
        // later. Otherwise it loops and turns every 3000 ms.
        if (videoUrls != null && !AppPrefs.isOnSH(this)) {
            displayVideos.addAll(videoUrls);

            binding.convenientBanner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectFirstTab();
                }
            }, 200);
            binding.convenientBanner.setCanLoop(false);
            binding.convenientBanner.startTurning();
        } else {
            binding.convenientBanner.setCanLoop(true);
            binding.convenientBanner.startTurning(3000);
        }

        if (!TextUtils.isEmpty(avatarUrl)) {
            displayVideos.add(new VideoConverUrl(avatarUrl));
        }
        // With no photos this returns before stopTurning and before imageAdapter is notified, so
        // the banner keeps turning over videos and the avatar only.
        if (userPhotos == null || userPhotos.size() == 0) {
            if (isOwnProfile) {
                urls.add("");
                albumAdapter.setAlbumData(0, urls, isReality);
            } else {
                binding.layoutUserInfoBasic.layoutAlbum.setVisibility(View.GONE);
                binding.layoutUserInfoBasic.tvAlbumTitle.setVisibility(View.GONE);
            }
            return;
        } else {
            binding.layoutUserInfoBasic.layoutAlbum.setVisibility(View.VISIBLE);
            binding.layoutUserInfoBasic.tvAlbumTitle.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < userPhotos.size(); i++) {
            UserPhotoBean bean = userPhotos.get(i);
            // Caps the album at indices 0–19. Later photos reach neither the album nor the banner.
            if (i >= 20) {
                break;
            }
            urls.add(bean.getUrl());
            isReality.add(bean.getIsReality());

            // Both branches add while i < 5, so the banner takes the first five photos whether or
            // not an avatar is present.
            if (!TextUtils.isEmpty(avatarUrl) && i < 4) {
                displayVideos.add(new VideoConverUrl(bean.getUrl()));
            } else if (i < 5) {
                displayVideos.add(new VideoConverUrl(bean.getUrl()));
            }
        }
        // Cancels the startTurning above, so once photos are loaded the banner no longer turns on
        // its own.
        binding.convenientBanner.stopTurning();
        imageAdapter.notifyDataSetChanged();
        // On the own profile the album always ends with one extra entry whose url is empty, after
        // the real photos.
        if (isOwnProfile) {
            urls.add("");
        }

        albumAdapter.setAlbumData(0, urls, isReality);

    }

    /**
     * Inflates the binding and installs the content view here; the returned 0 is not a layout id.
     */
    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        binding = ActivityUserDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.svgaIv.setCallback(new SvgaCallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // The first animation view hides itself when it finishes; the second stays
                // visible.
                binding.svgaIv.setVisibility(View.GONE);
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });

        binding.svgaIv2.setCallback(new SvgaCallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
        return 0;
    }

    /**
     * Matches items by u_id, so every trend by that user gets the new status. Items that are not
     * TrendsBean are skipped. feedItems must be non-null.
     */
    public final void updateLikeStatus(String targetId, String status) {
        for (int i = 0; i < feedItems.size(); i++) {
            if (feedItems.get(i) instanceof TrendsBean) {
                TrendsBean bean = (TrendsBean) feedItems.get(i);
                if (TextUtils.equals(bean.getU_id(), targetId)) {
                    bean.setLikeStatus(status);
                }
            }
        }
        // Does a full refresh even when nothing matched.
        trendsAdapter.notifyDataSetChanged();
    }

    public final void showWechatQrPopup(String imageUrl) {
        QuickPopup quickPopup = QuickPopupBuilder.with(this)
                .contentView(R.layout.popup_wechat_view)
                .config(new QuickPopupConfig()
                        .withClick(R.id.imageView, view -> SensorsDataAutoTrackHelper.trackViewOnClick(view), true)
                        .gravity(Gravity.BOTTOM))
                .build();
        // The image is loaded only once the popup is showing, so its content view can be looked
        // up.
        quickPopup.setOnPopupWindowShowListener(() -> {
            GlideUtil.loadCenterImage((ImageView) quickPopup.getContentView().findViewById(R.id.imageView), imageUrl);
        });
        quickPopup.showPopupWindow();
    }

    public final void showNoPrivilegePopup()
    {
        MessagePopup messagePopup = new MessagePopup(this);
        messagePopup.getTitleView().setText(R.string.live_video_match_no_privileges);
        messagePopup.getMessageView().setText(R.string.live_video_match_privilege_desc);
        messagePopup.getConfirmButton().setText(R.string.live_video_match_view_privilege);
        messagePopup.getCancelButton().setText(R.string.live_close);
        // Confirm is handled by onPrivilegeConfirmed, which receives the popup so it can dismiss
        // it.
        messagePopup.getConfirmButton().setOnClickListener(v -> {
            onPrivilegeConfirmed(messagePopup, v);
        });
        messagePopup.getCancelButton().setOnClickListener(v -> {
            messagePopup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        messagePopup.showPopupWindow();
    }

    public final void openChatPage() {
        RouteNavigator.openTrendReport(UserDetailActivity.this, 3, 0, userId, "", "");
    }

    public final void showIntimacyDialog(UserDetailsInfoBean userDetails) {
        // A new dialog is fetched when there is none or the cached one reports isReady(). It is
        // shown only when not already added.
        if (dialogFragment2 == null || dialogFragment2.isReady()) {
            dialogFragment2 = RouteNavigator.getDialogByPath(UserDetailActivity.this, "/user/intimacy_suggestion_dialog");
        }
        if (!dialogFragment2.isAdded()) {
            Intent intent = new Intent();
            intent.putExtra("pageFrom", 100);
            dialogFragment2.setUserDetails(userDetails);
            dialogFragment2.show(getSupportFragmentManager(), "intimacySuggestion");
        }
        // The dismiss listener is attached only when the dialog object already exists.
        if (dialogFragment2.getDialog() != null) {
            dialogFragment2.getDialog().setOnDismissListener(this::onIntimacyDialogDismiss);
        }
    }


}

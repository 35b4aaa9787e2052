package com.norvadex.needou.user.mvp.ui.activity;

import core.base.common.utils.LogUtil;
import GARTARA.UYY0.OUUUYO.image.dialog.TipsDialog;
import app.network.ApiConfig;
import app.call.beautyoverlay.MediaPlayerController;
import app.runtime.config.prefs.AppPrefs;
import app.jsbridge.RouteNavigator;
import app.chat.voice.GiftAnimationQueue;
import shared.common.app.user.mvp.contract.UserInfoView;
import shared.banner.view.listener.PageChangeCallback;
import shared.banner.view.holder.BannerCreator;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.convenientbanner.holder.Holder;
import com.norvadex.needou.chat.umsharelib.ShareBoardPopup;
import com.norvadex.needou.commonres.bean.VideoConverUrl;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.VapUtil;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.wdget.popup.SingleGiftPopup;
import com.norvadex.needou.trend.mvp.ui.adapter.TrendsAdapter;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.databinding.ActivityUserDetailBinding;
import com.norvadex.needou.user.mvp.adapter.GiftViewPagerAdapter;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.widget.BannerHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/user_info")
public class UserDetailActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {
    public String sourceName;
    public YiQiBaseDialogFragment<?> moreActionDialog;
    public VapUtil vapUtil;
    public ActivityUserDetailBinding binding;
    public YiQiBaseDialogFragment<?> giftDialog;
    public List<AdvertBean> adverts;
    public String avatarUrl;
    public String tagText;
    public GiftViewPagerAdapter giftPagerAdapter;
    public YiQiBaseDialogFragment<?> guardianDialog;
    public TipsDialog tipsDialog;
    public GiftAnimationQueue giftAnimationQueue;
    public String extraText;
    public YiQiBaseDialogFragment<?> vipDialog;
    public String userId;
    public PageChangeCallback bannerPageListener;
    public UserDetailsInfoBean userDetails;
    public TrendsAdapter trendsAdapter;
    public Fragment currentFragment;
    public boolean hasLoaded = false;
    public boolean isPlaying = false;
    public boolean canFreeVideoCall = false;
    public final int headerHeight;
    public final int bannerHeight;
    public final int avatarSize;
    public final int itemSpacing;
    public final int screenWidth;

    public ArrayList<Object> feedItems;

    public boolean isOwnProfile = true;

    public int pageIndex;
    public boolean isAutoPlayIntro;

    private void showMediaAt(int position) {
        // Click positions can arrive before the profile has loaded. Every branch below reads
        // userDetails, so nothing opens until it is set.
        if (userDetails == null) {
            return;
        }
        // Entries with a non-empty video URL open the video detail page. All other entries are
        // treated as photos, and their index is remapped into the photo list below.
        if(!TextUtils.isEmpty(displayVideos.get(position).getVideoUrl())){//当前坐标是视频
            //预览用户视频
            RouteNavigator.openVideoDetail(this, this.userDetails.getId(),this.userDetails.getNickname(),displayVideos.get(position).getVideoCover(),"-",displayVideos.get(position).getVideoUrl(),"-","", userDetails.isOnline(),"","", userDetails.getFlashChatStatus());

        }else {
            //当前坐标是照片
            ArrayList<UserPhotoBean> bannerList = new ArrayList<>(userPhotos);

            String userNickName=this.userDetails.getNickname();
            // The avatar is prepended only to the preview list. userPhotos itself is copied and
            // never changed here.
            if (!TextUtils.isEmpty(avatarUrl)) { // 大图预览时将用户头像插入到第一项
                UserPhotoBean avatarBean = new UserPhotoBean();
                avatarBean.setUrl(avatarUrl);
                // The preview marks the avatar as verified only when real_verify_status is exactly
                // 3. Any other status gives 0.
                avatarBean.setIsReality(this.userDetails.getReal_verify_status() == 3 ? 1 : 0);
                bannerList.add(0, avatarBean);
            }
            ArrayList<VideoConverUrl> tempVideoList = videoUrls;
            // This assumes displayVideos lists the videoUrls entries first, followed by photos.
            // For example, with 2 videos, position 3 becomes index 1. When videoUrls is null,
            // position is used unchanged.
            int index = tempVideoList == null?position:position-tempVideoList.size();
            RouteNavigator.openBigImageList(true,this, 1, 1, userId,userNickName,this.userDetails.getAvatar(), bannerList, index);
        }


    }

    /**
     * This redraws only from what the adapter already holds, and does nothing before the adapter
     * exists.
     */
    private void refreshTrends(TrendsBean trendsBean) {
        if (trendsAdapter != null) {
            trendsAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initBanner() {

        //初始化视频集合
        binding.convenientBanner.setPages(new BannerCreator() {
            @Override
            public int getLayoutId() {
                return R.layout.item_video_image;
            }

            @Override
            public Holder createHolder(View itemView) {
                return new BannerHolder(itemView);
            }
        }, displayVideos);


        binding.convenientBanner.setOnItemClickListener(position -> {

                showMediaAt(position);

        });

        bannerPageListener = new PageChangeCallback() {
            @Override
            public void onPageSelected(int position) {

                    LogUtil.d("UserDetailActivity","轮播图onPageSelected："+position);


                    if (getImageAdapter(UserDetailActivity.this) != null) {
                        getImageAdapter(UserDetailActivity.this).onPageChanged(position);
                    }

                    // When isOnSH returns true, page changes neither start a video nor touch
                    // auto-turning.
                    if(!AppPrefs.isOnSH(UserDetailActivity.this)){
                        if(!TextUtils.isEmpty(displayVideos.get(position).getVideoUrl())){
                            //播放视频
                            RecyclerView recyclerView = (RecyclerView) binding.convenientBanner.getChildAt(0);
                            LinearLayoutManager layoutManager1 = (LinearLayoutManager) recyclerView.getLayoutManager();
                            View itemView = layoutManager1.findViewByPosition(position);
                            playVideo(UserDetailActivity.this, displayVideos.get(position).getVideoUrl(), itemView);

                            // Auto-turning stops while a video page plays, so the banner does not
                            // slide away mid-playback.
                            binding.convenientBanner.stopTurning();
                        }else{
                            // Leaving a video for a photo stops the secondary player and resumes
                            // turning every 3000 ms.
                            MediaPlayerController.getInstance().stopSecondaryPlayer();
                            binding.convenientBanner.startTurning(3000L);
                        }
                    }
                }


            @Override
            public void onPageScrolled(RecyclerView recyclerView, int position, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(RecyclerView recyclerView, int state) {

            }
        };

        binding.convenientBanner.setOnPageChangeListener(bannerPageListener );
    }

    /**
     * All three animated views are both stopped and cleared, so none keeps its last frame.
     */
    public final void stopBannerMedia() {
        binding.svgaIv.stopAnimation();
        binding.svgaIv.clear();
        binding.svgaIv2.stopAnimation();
        binding.svgaIv2.clear();
        binding.ivGuardianAvatarFrame.stopAnimation();
        binding.ivGuardianAvatarFrame.clear();
    }

    public ArrayList<UserPhotoBean> userPhotos;
    public ArrayList<VideoConverUrl> videoUrls;
    /**
     * This list is final because the banner is given this same instance in initBanner. Update it
     * in place instead of replacing it, or the banner and the click positions will drift apart.
     */
    public final ArrayList<VideoConverUrl> displayVideos = new ArrayList<>();

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }


    @SensorsDataInstrumented
    private void onMoreActionClick(View view) {
        if (view.getId() == R.id.tv_follow) {
            // trackViewOnClick is called before each early return, so every click path is tracked
            // exactly once.
            if (presenter == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Any value other than 2 is treated as not followed and sends a follow request.
            if (userDetails.getIs_follows() == 2) {//已关注
                presenter.unfollowUser(this.userId);
            } else {
                presenter.followUser(this.userId);
            }
        } else if (view.getId() == R.id.tv_mute) {
            if(userDetails==null){
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            muteUserInGroup(LoginUserService.getInstance().getGroupId(),userDetails.getId(),userDetails.getNickname());
        } else if (view.getId() == R.id.tv_report) {
            openChatPage();
        } else if (view.getId() == R.id.tv_recommend) {
            String msg = MessageFormat.format(getResString(R.string.web_share_recommend),
                    this.userDetails.getNickname());
            String content = getResString(R.string.share_content);
            String url = AppPrefs.getShareUrl(getApplicationContext());
            // When no share URL is stored, the default link is used, and the invite code is then
            // appended as a query parameter.
            if (TextUtils.isEmpty(url)) {
                url = ApiConfig.AgreementLinks.DEFAULT_SHARE_URL;
            }
            url = url + "?invite_code=" + this.userDetails.getUnique();
            ShareBoardPopup newShortVideoShare = ShareBoardPopup.Builder.create()
                    .setWebContent(msg, content, this.userDetails.getAvatar(), url).setDescription("").build();
            newShortVideoShare.show(this);
        } else if (view.getId() == R.id.tv_pull_black) {
            if (this.userDetails.getIsBlack() == 1) {//已拉黑
                if (presenter != null) {
                    presenter.cancelBlack(this.userId);
                }
            } else {
                blockUser();
            }
        } else if (view.getId() == R.id.tv_video_call_free) {
            if (presenter != null) {
                // The flag is inverted: 0 is sent while canFreeVideoCall is true, and 1 otherwise.
                presenter.videoCallFree(404, canFreeVideoCall ? 0 : 1, this.userId);
            }
        } else if (view.getId() == R.id.tv_remark) {
            RouteNavigator.openRemark(this.userId);
        } else if (view.getId() == R.id.tv_hiding) {
            // Status 0 sends 0. Every other status, not just 1, sends 1.
            if (userDetails.getHidingStatus() == 0) {
                presenter.hideUser(userDetails.getId(), 0);
            } else {
                presenter.hideUser(userDetails.getId(), 1);
            }

        }else if (view.getId() == R.id.tv_no_recommend) {
            if(presenter != null){
                // A null moreInfoValue, 1 or 2 sends 0. Any other value sends 1.
                if(moreInfoValue!=null&&2!=moreInfoValue&&1!=moreInfoValue)
                    presenter.setRecommendStatus(1008,userId,1);
                else
                    presenter.setRecommendStatus(1008,userId,0);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSendMessageClick(View view) {
        // Male users go through the guardian dialog first.
        if (LoginUserService.getInstance().isMale()) {
            showGuardianDialog();
        } else {
            // 女性用户直接进
            RouteNavigator.openGuardianList(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

        @SensorsDataInstrumented
    private void onAddFriendClick(View view) {
        RouteNavigator.openWebUrl(this,ApiConfig.AgreementLinks.FRIEND_AGREEMENT_URL,"");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

        @SensorsDataInstrumented
    private void onConfirmMessageClick(MessagePopup messagePopup, View view) {
        messagePopup.dismiss(false);
        // The chat starts 100 ms later on the view's handler instead of inline, after the popup
        // has been dismissed.
        view.postDelayed(this::startChatWithUser, 100L);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * With no profile loaded a toast explains the failure, while a null gift returns silently.
     */
    public final void showGiftPopup(GiftItem giftItem) {
        if(this.userDetails == null) {
            this.showToast(this.getResString(R.string.user_info_error));
            return;
        }
        if(giftItem == null) {
            return;
        }

        SingleGiftPopup mSingleGiftPopup = new SingleGiftPopup(this);
        GlideUtil.load(mSingleGiftPopup.getGiftImageView(), giftItem.getImg());
        mSingleGiftPopup.setGiftName(giftItem.getTitle())
                .setGiftPrice(String.valueOf(giftItem.getPrice()))
                .setOnGiftSendListener((popup, count, message) -> {
                    sendGift(giftItem, popup, count, message);
                })
                .showPopupWindow();
    }

            private void sendGift(GiftItem giftItem, SingleGiftPopup popup, int count, String message) {
        presenter.sendGiftRequest(
                1013,
                1014,
                popup,
                count,
                message,
                userId,
                1,
                giftItem.getId(),
                giftItem
                );

    }

    public Integer moreInfoValue;
}

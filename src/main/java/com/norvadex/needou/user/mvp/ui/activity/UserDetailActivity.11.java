package com.norvadex.needou.user.mvp.ui.activity;

import app.chat.voice.GiftAnimationQueue;
import app.network.ApiConfig;
import app.ui.voice.SingleClickListener;
import app.common.core.mvp.contract.helper.UserInfoHelper;
import app.common.core.mvp.contract.view.UserInfoView;
import app.jsbridge.RouteNavigator;
import app.media.api.ScreenUtils;
import android.text.TextUtils;
import android.view.View;
import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonres.bean.VideoConverUrl;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginService;
import com.norvadex.needou.commonsdk.widget.VoicePlayView;
import com.norvadex.needou.expose.model.GuardBean;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.databinding.ActivityUserDetailBinding;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.adapter.PersonalAlbumAdapter;
import java.util.ArrayList;

@Route(path = "/user/user_info")
public class UserDetailActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    public String userId;

    public GuardBean guardBean;

    public ArrayList<UserPhotoBean> userPhotos;

    public YiQiBaseDialogFragment<?> dialogFragment;

    public ActivityUserDetailBinding binding;

    public YiQiBaseDialogFragment<?> bottomDialog;

    public PersonalAlbumAdapter albumAdapter;

    public String userName;

    public UserInfoHelper userInfoHelper;

    public YiQiBaseDialogFragment<?> secondDialog;

    public String callTag;

    public GiftAnimationQueue callHelper;

    public boolean blackStatusFlag = false;
    public boolean flagShown = false;
    public final ArrayList<VideoConverUrl> displayVideos = new ArrayList<>();

    public final ArrayList<String> imageUrls = new ArrayList<>();

    public boolean isOwnProfile = true;

    public final int mineTitleRes;

    public final int maxItems;

    public boolean pendingRefresh;

    public int currentTab;

    public int clickedPosition;

    public int giftPosition;

    public String shareText;

    public ArrayList<Object> feedItems;

    public final void initListener() {
        // The status bar height is read once here and captured by the scroll lambda. The title
        // scroll handling is offset by this value on every scroll event.
        int titleOffset = (int) ScreenUtils.getStatusBarHeight(this);
        // This stretches the scroll content to at least the viewport height when the profile
        // content is shorter than the screen.
        binding.scrollView.setFillViewport(true);
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onTitleScroll(titleOffset, v, scrollX, scrollY, oldScrollX, oldScrollY));

        binding.flUserId.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Copying needs loaded details with a non-empty id. Otherwise the tap does nothing
                // and shows no toast.
                if (getUserDetails(UserDetailActivity.this) == null || TextUtils.isEmpty(getUserDetails(UserDetailActivity.this).getId())) {
                    return;
                }
                showToast(getString(R.string.copy_success));
                ScreenUtils.copyToClipboard(UserDetailActivity.this, getUserDetails(UserDetailActivity.this).getId());
            }
        });
        binding.layoutUserInfo.editBasicInfo.setOnClick(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Basic-info editing only opens on the user's own profile. Taps on another user's
                // profile are ignored.
                if (!isOwnProfileOf(UserDetailActivity.this)) {
                    return;
                }
                // Request codes 304, 305, 1001 and 1002 let the activity tell which screen sent a
                // result back. Changing one here means changing it where results are read too.
                RouteNavigator.openEditBasicInfo(UserDetailActivity.this, 304);
            }
        });
        binding.layoutUserInfo.editMore.setOnClick(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (!isOwnProfileOf(UserDetailActivity.this)) {
                    return;
                }
                RouteNavigator.openEditMore(UserDetailActivity.this, 305);
            }
        });
        // INVISIBLE hides the guard icon but keeps its layout space, so nearby views do not shift.
        binding.ivGuard.setVisibility(View.INVISIBLE);
        binding.ivGuard.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
            }
        });

        // The voice intro's play state is saved as the auto-play preference. Starting playback
        // saves true and stopping it saves false.
        binding.voicePlayView.setOnVoiceViewStateListener(new VoicePlayView.OnVoiceViewStateListener() {
            @Override
            public void onVoiceStop() {
                LoginService.updateAutoPlayUserAudioIntro(UserDetailActivity.this, false);
            }

            @Override
            public void onVoicePlay() {
                LoginService.updateAutoPlayUserAudioIntro(UserDetailActivity.this, true);

            }
        });

        binding.ivCar.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(UserDetailActivity.this, ApiConfig.AgreementLinks.ADORNMENT_URL, getResString(R.string.mine_adornment));

            }
        });
        binding.layoutUserInfo.adornment.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // On the user's own profile, the adornment page opens without a user id. For
                // another user, it opens with that user's id, and nothing happens while details
                // are still null.
                if (isOwnProfileOf(UserDetailActivity.this)) {
                    RouteNavigator.openWebUrl(UserDetailActivity.this, ApiConfig.AgreementLinks.USER_ADORNMENT_URL, "");
                } else if (getUserDetails(UserDetailActivity.this) != null)
                    RouteNavigator.openWebLookUser(UserDetailActivity.this, ApiConfig.AgreementLinks.USER_ADORNMENT_URL, "", getUserDetails(UserDetailActivity.this).getId());
            }
        });
        binding.layoutUserInfoBasic.albumEntry.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // The album needs loaded details for the nickname and avatar. Without them, the
                // tap only shows an error toast.
                if (getUserDetails(UserDetailActivity.this) == null) {
                    showToast(getResString(R.string.user_info_error));
                    return;
                }
                // The user's own album opens for a result under 1002. Another user's album opens
                // read-only and passes the page source instead.
                if (isOwnProfileOf(UserDetailActivity.this)) {
                    RouteNavigator.openMyPhotoAlbumForResult(UserDetailActivity.this, 1002, getRemarkName(UserDetailActivity.this), getUserDetails(UserDetailActivity.this).getNickname(), getUserDetails(UserDetailActivity.this).getAvatar());
                } else
                    RouteNavigator.openTrendsUserAlbum(UserDetailActivity.this, getRemarkName(UserDetailActivity.this), getUserDetails(UserDetailActivity.this).getNickname(), getUserDetails(UserDetailActivity.this).getAvatar(), getPageSource(UserDetailActivity.this));

            }
        });

        binding.ivBack.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                finish();
            }
        });

        binding.ivMore.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // On the user's own profile, "more" opens profile editing for a result and does
                // nothing until details load. On another user's profile, the tap goes to the
                // shared click handling with this view.
                if (isOwnProfileOf(UserDetailActivity.this)) {
                    if (getUserDetails(UserDetailActivity.this) != null)
                        RouteNavigator.openEditInfo(UserDetailActivity.this, 1001, getUserDetails(UserDetailActivity.this).getId(), false);
                } else {
                    forwardOnViewClick(UserDetailActivity.this, binding.ivMore);
                }
            }
        });
        binding.layoutUserInfoBasic.roomEntry.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openLiveRoom(UserDetailActivity.this, 1, getUserDetails(UserDetailActivity.this).getProfileVPRoom().getRoomId(), getUserDetails(UserDetailActivity.this).getProfileVPRoom().getTopic(), getUserDetails(UserDetailActivity.this).getProfileVPRoom().getOwnerId(), "");

            }
        });
        binding.layoutUserInfo.editHobby.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {

                if (isOwnProfileOf(UserDetailActivity.this)) {
                    // This reuses request code 305 from the edit-more entry, so a result from
                    // either screen arrives under the same code.
                    RouteNavigator.openEditHobby(UserDetailActivity.this, 305);
                }
            }
        });

        binding.layoutUserInfo.basicTip.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (isOwnProfileOf(UserDetailActivity.this)) {
                    if (getUserDetails(UserDetailActivity.this) == null) {
                        showToast(getResString(R.string.user_info_error));
                        return;
                    }
                }
            }
        });
        binding.layoutUserInfo.extraTip.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (isOwnProfileOf(UserDetailActivity.this)) {
                    if (getUserDetails(UserDetailActivity.this) == null) {
                        showToast(getResString(R.string.user_info_error));
                        return;
                    }
                }
            }
        });


        binding.layoutUserInfo.groupInfo.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Group info opens only when details are loaded and the group has a non-empty id.
                // A missing group leaves the tap silent, with no toast.
                if (getUserDetails(UserDetailActivity.this) == null) {
                    showToast(getResString(R.string.user_info_error));
                    return;
                }
                if (getUserDetails(UserDetailActivity.this).getGroup_info() != null && !TextUtils.isEmpty(getUserDetails(UserDetailActivity.this).getGroup_info().getGroupId())) {
                    RouteNavigator.openGroupInfo(UserDetailActivity.this, getUserDetails(UserDetailActivity.this).getGroup_info().getGroupId(), getUserDetails(UserDetailActivity.this).getGroup_info().getOwnerNickname(), getUserDetails(UserDetailActivity.this).getGroup_info().getFaceUrl());
                }
            }
        });


        // The action button and all four nav tabs share one click setup.
        setupActionClick(binding.layoutUserInfoBasic.actionButton);
        setupActionClick(binding.navLayout.tabTrend);

        setupActionClick(binding.navLayout.tabAlbum);

        setupActionClick(binding.navLayout.tabGift);

        setupActionClick(binding.navLayout.tabInfo);

    }
}

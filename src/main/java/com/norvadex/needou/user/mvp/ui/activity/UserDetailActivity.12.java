package com.norvadex.needou.user.mvp.ui.activity;

import GARTARA.YUUO0.Y0UOY.U0YO0YUUOO.UYOO.UYOO.Y0O0UY0YYY_2;
import GARTARA.YUUO0.Y0UOY.U0YO0YUUOO.UYOO.Y0UOY.OUUUYO_2;
import app.chat.voice.GiftAnimationQueue;
import app.base.common.gift.module.contract.GiftSendManager;
import app.jsbridge.RouteNavigator;
import app.network.ApiConfig;
import app.db.dao.InviteDao;
import app.db.dao.PickupListDao;
import app.db.dao.UserChatUpDao;
import app.db.dao.UserClipDao;
import app.ui.voice.SingleClickListener;
import app.media.api.util.DensityUtil;
import app.media.api.ScreenUtils;
import app.widget.banner.listener.BannerPageListener;
import roomDesc.log.AppLogger;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvadex.needou.commonres.bean.VideoConverUrl;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.commonsdk.utils.QMUIStatusBarHelper;
import com.norvadex.needou.commonsdk.utils.VapUtil;
import com.norvadex.needou.commonsdk.widget.recylerview.GridDivItemDecoration;
import com.norvadex.needou.commonsdk.widget.recylerview.HorizontalDivItemDecoration;
import com.norvadex.needou.expose.model.GuardBean;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.norvadex.needou.expose.wdget.CustomLinearLayoutManager;
import com.norvadex.needou.trend.mvp.ui.adapter.TrendsAdapter;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.databinding.ActivityUserDetailBinding;
import com.norvadex.needou.user.di.module.entity.GiftNewBean;
import com.norvadex.needou.user.di.module.entity.UserSealBean;
import com.norvadex.needou.user.mvp.adapter.UserImageAdapter;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.adapter.PersonalAlbumAdapter;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息页
 */
@Route(path = "/user/user_info")
public class UserDetailActivity extends YiQiBaseActivity<UserInfoPresenter> implements GiftSendManager {

    public String shareText;

    public ActivityUserDetailBinding binding;

    public YiQiBaseDialogFragment<?> dialogFragment, dialogFragment1, dialogFragment2, dialogFragment4, bottomDialog;

    public VapUtil vapUtil;
    public GiftAnimationQueue callHelper;

    public LinearLayoutManager layoutManager;


    public TrendsAdapter trendsAdapter;
    public ArrayList<Object> feedItems;
    public boolean accostLocked;
    public int currentPosition;


    // 礼物列表
    public final List<GiftNewBean> giftList = new ArrayList<>();

    public GuardBean guardBean;
    public ArrayList<UserPhotoBean> userPhotos;
    public UserSealBean userSeal;
    public UserDetailsInfoBean userDetails;

    // 业务标识
    public String userId, userName, callTag;
    public boolean isOwnProfile = true, blackStatusFlag = false, flagShown = false;

    // 列表适配器
    public PersonalAlbumAdapter albumAdapter, albumAdapter2;
    public UserImageAdapter imageAdapter;
    public final ArrayList<VideoConverUrl> displayVideos = new ArrayList<>();
    public final ArrayList<String> imageUrls = new ArrayList<>();


    /* ======================== 常量定义 ======================== */
    public final int bannerItemLayoutId;
    public final int maxItems;
    public final int trendMode;
    public final int audioRequestCode;
    public final int charmLevelColor;
    public final int charmDescColor;

    /* ======================== 辅助对象 ======================== */

    public BannerPageListener bannerPageListener;

    public Fragment isMaleFlag;

    /**
     * 初始化视图组件
     */
    public final void initView() {
        // initView reads userId and isOwnProfile, so both must be set before it runs. isOwnProfile
        // defaults to true, so an unset value shows the edit icon and the owner-only album
        // actions.
        binding.refreshLayout.YOUY0YU0U0(false);
        binding.refreshLayout.OYOYO00(true);
        binding.layoutUserInfo.flUserInfo.setVisibility(View.GONE);
        binding.voicePlayView.reset();

        binding.ivBack.setBackgroundResource(R.drawable.icon_user_back);

        binding.layoutUserInfoBasic.titleBar.getLeftTextView().getPaint().setFakeBoldText(true);
        binding.layoutUserInfoBasic.rankBar.getLeftTextView().getPaint().setFakeBoldText(true);
        binding.layoutUserInfoBasic.sortBar.getLeftTextView().getPaint().setFakeBoldText(true);
        binding.layoutUserInfo.giftBar.getLeftTextView().getPaint().setFakeBoldText(true);
        binding.layoutUserInfo.giftTitle.getLeftTextView().getPaint().setFakeBoldText(true);

        binding.layoutUserInfo.tagFlow.setChildHorizontalSpacing(QMUIDisplayHelper.dpToPx(5));

        binding.ivMore.setBackgroundResource(isOwnProfile ? R.drawable.icon_user_edit : R.drawable.icon_user_more);

        binding.layoutUserInfoBasic.tagList.setHasFixedSize(true);

        // The span count of 4 must match the column count passed to GridDivItemDecoration below,
        // or the spacing falls on the wrong items.
        GridLayoutManager tagLayoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        binding.layoutUserInfoBasic.tagList.setLayoutManager(tagLayoutManager);

        binding.layoutUserInfoBasic.tagList.addItemDecoration(
                new GridDivItemDecoration(4, DensityUtil.dpToPx(this, 6.0F), DensityUtil.dpToPx(this, 3.0F),
                        DensityUtil.dpToPx(this, 6.0F), DensityUtil.dpToPx(this, 6.0F))
        );

        // The action button is only configured when userId is non-empty. If the logged-in user
        // already appears with this user in any of the three DAO lists, a male viewer gets "send
        // gift" and others get "heart beat". Otherwise the accost button is shown.
        if (!TextUtils.isEmpty(userId)) {
            if (PickupListDao.getInstance().exists(LoginUserService.getInstance().getId(), userId) ||
                    UserChatUpDao.getInstance().exists(LoginUserService.getInstance().getId(), userId) ||
                    UserClipDao.getInstance().exists(LoginUserService.getInstance().getId(), userId)) {
                if (LoginUserService.getInstance().isMale()) {
                    binding.navLayout.actionIcon.setImageResource(R.drawable.icon_user_send_gift);
                    binding.navLayout.actionText.setText(getString(R.string.send_gift));
                    binding.navLayout.actionText.setTextColor(Color.parseColor("#FF2768"));
                    binding.navLayout.actionBg.setBackground(getDrawable(R.drawable.bg_index_user_send_gift));
                } else {
                    binding.navLayout.actionIcon.setImageResource(R.drawable.ic_user_index_clap);
                    binding.navLayout.actionBg.setBackground(getDrawable(R.drawable.selector_user_accost_chat_bg));
                    binding.navLayout.actionText.setTextColor(getResources().getColor(R.color.color_primary));
                    binding.navLayout.actionText.setText(getString(R.string.heart_beat));
                }
            } else {
                binding.navLayout.actionIcon.setImageResource(R.drawable.ic_index_user_like);
                binding.navLayout.actionText.setText(getString(R.string.user_accost));
                binding.navLayout.actionText.setTextColor(Color.parseColor("#FF2768"));
                binding.navLayout.actionBg.setBackground(getDrawable(R.drawable.bg_index_user_like));
            }
        }


        if (!LoginUserService.getInstance().isMale()) {
            binding.navLayout.actionLeft.setVisibility(View.VISIBLE);
            binding.navLayout.actionRight.setVisibility(View.VISIBLE);
        } else {
            binding.navLayout.actionLeft.setVisibility(View.VISIBLE);
            binding.navLayout.actionRight.setVisibility(View.VISIBLE);
        }
        // The title compares the login user's id with userId directly rather than using
        // isOwnProfile. A null userId never equals, so it shows "Ta的动态".
        if (LoginUserService.getInstance().getLoginUerInfo().getId().equals(userId)) {
            binding.layoutUserTrend.trendTitle.setText("我的动态");
        } else {
            binding.layoutUserTrend.trendTitle.setText("Ta的动态");
        }

        // This adapter drives tagList, the 4-column grid. Add-click only acts on the owner's
        // profile, needs userDetails to be loaded, and needs userPhotos to be non-null. The album
        // is opened with request code 1002.
        albumAdapter = new PersonalAlbumAdapter(this, isOwnProfile);
        albumAdapter.setOnItemClickListener(new PersonalAlbumAdapter.OnAlbumActionListener() {
            @Override
            public void onAddClick(int position) {
                if (isOwnProfile) {
                    if (userDetails == null) {
                        showToast(getResString(R.string.user_info_error));
                        return;
                    }
                    if (userPhotos != null) {
                        RouteNavigator.openMyPhotoAlbumForResult(UserDetailActivity.this, 1002, userId, userDetails.getNickname(), userDetails.getAvatar());


                    }
                }
            }

            @Override
            public void onPreviewClick(List<String> photos, int position) {
                // Preview is ignored until userDetails has loaded, because its nickname and avatar
                // are passed along.
                if (userDetails == null)
                    return;
                RouteNavigator.openBigImageList(true, UserDetailActivity.this, 1, 1, userId, userDetails.getNickname(), userDetails.getAvatar(), userPhotos, position);


            }
        });
        binding.layoutUserInfoBasic.tagList.setAdapter(albumAdapter);

        binding.layoutUserInfoBasic.photoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.layoutUserInfoBasic.photoList.setHasFixedSize(true);
        binding.layoutUserInfoBasic.photoList.addItemDecoration(new HorizontalDivItemDecoration(
                false,
                (int) ScreenUtils.dp2px(this, 6.0F))
        );

        albumAdapter2 = new PersonalAlbumAdapter(this, isOwnProfile);
        albumAdapter2.setOnItemClickListener(new PersonalAlbumAdapter.OnAlbumActionListener() {
            @Override
            public void onAddClick(int position) {
                if (isOwnProfile) {
                    RouteNavigator.openMyTrends(UserDetailActivity.this, userId);
                } else {
                    // Another user's trends are requested with type "dynamic" only if no recent
                    // invite of that type to this user is recorded. Otherwise an error toast is
                    // shown.
                    if (InviteDao.getInstance().isInviteRecent("dynamic", LoginUserService.getInstance().getId(), userId)) {
                        showToast(getResString(R.string.error_invited));
                        return;
                    }
                    if (mPresenter != null) {
                        mPresenter.fetchDynamic(userId, "dynamic");
                    }
                }

            }

            @Override
            public void onPreviewClick(List<String> photos, int position) {
                RouteNavigator.openMyTrends(UserDetailActivity.this, userId);
            }
        });
        binding.layoutUserInfoBasic.photoList.setAdapter(albumAdapter2);

        imageAdapter = new UserImageAdapter(displayVideos);
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The tapped thumbnail is marked selected and the same position is handed to the
                // banner, so both use displayVideos indices.
                imageAdapter.setSelectedPosition(position);
                binding.convenientBanner.OYUOY(position, true);
            }
        });
        binding.recyclerView.setAdapter(imageAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        callHelper = new GiftAnimationQueue();
        callHelper.attach(this, binding.svgaImage);

        vapUtil = new VapUtil();
        // vapUtil is registered as a lifecycle observer before init, so it receives this
        // activity's lifecycle events from the start.
        getLifecycle().addObserver(vapUtil);
        vapUtil.init(binding.flVapContain, this);

        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(this);

        ViewGroup.LayoutParams layoutParams = binding.toolbar.getLayoutParams();
        // 高度 40dp + 状态栏高度
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Example: with a 24dp status bar at density 3 (72px), the height is 120 + 72 = 192px.
        layoutParams.height = QMUIDisplayHelper.dp2px(this, 40) + statusBarHeight;
        binding.toolbar.setLayoutParams(layoutParams);

        // Top padding is the status bar height minus 8dp. In the example above that is 72 - 24 =
        // 48px. A status bar shorter than 8dp would make this negative.
        binding.toolbar.setPadding(binding.toolbar.getPaddingLeft(), statusBarHeight - QMUIDisplayHelper.dp2px(this, 8), binding.toolbar.getPaddingRight(), binding.toolbar.getPaddingBottom());
        binding.toolbar.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
        // The background and title both start fully transparent. setAlpha acts on the drawable
        // created by the white background set on the line above.
        binding.toolbar.getBackground().setAlpha(0);
        binding.toolbarTitle.setAlpha(0);

        Glide.with(this).asGif().load(R.drawable.icon_user_voice_ing)
                .into(binding.layoutUserInfoBasic.voiceGif);

        initBanner();


        binding.layoutUserInfo.helpButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(UserDetailActivity.this, ApiConfig.AgreementLinks.DETAIL_URL_PREFIX + userId, "");
            }
        });
        binding.layoutUserInfo.privacyButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(UserDetailActivity.this, ApiConfig.AgreementLinks.DETAIL_URL_PREFIX + userId, "");

            }
        });
        binding.layoutUserInfo.inviteButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Does nothing until userDetails has loaded, and always does nothing on the
                // viewer's own profile. The award chat opens with 0L and empty strings for the
                // remaining arguments.
                if (userDetails != null) {
                    //如果是自己
                    if (isOwnProfile) {
                        return;
                    }

                    RouteNavigator.openC2cChatAward(UserDetailActivity.this, userId, userDetails.getNickname(), userDetails.getAvatar(), 0L, "", "");
                }
            }
        });
        // The adapter is built over the current feedItems reference together with the paging state
        // fields; feedItems is also read for the paging cursor below.
        trendsAdapter = new TrendsAdapter(feedItems, currentPosition, 0, accostLocked, flagShown, true);
        layoutManager = new CustomLinearLayoutManager(this);
        binding.layoutUserTrend.trendList.setLayoutManager(layoutManager);
        binding.layoutUserTrend.trendList.setAdapter(trendsAdapter);
        trendsAdapter.setOnItemClickListener((view, position, item, i2) -> handleTrendsClick(view, position, item, i2));

        binding.layoutUserTrend.trendList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                AppLogger.log("trend--------dy="+dy+";scre="+QMUIDisplayHelper.getScreenHeight(UserDetailActivity.this.getBaseContext()) * 2);
                if (trendsAdapter.getData().size() == 0) return;

                // 距离列表末尾不足 10 条时预加载下一页
                if (trendsAdapter.getItemCount() - layoutManager.findLastVisibleItemPosition() < 10) {
                    if (blackStatusFlag) return;
                    AppLogger.log("================= 预加载 " + layoutManager.findLastVisibleItemPosition());
                    if (mPresenter != null) {
                        // The flag is set before the request so later scroll events, or the
                        // refresh-layout callback below, don't start a second fetch while this one
                        // is pending.
                        blackStatusFlag = true;
                        int size = feedItems.size();

                        String id = "";
                        // The cursor is the id of the last item, but only when that item is a
                        // TrendsBean. For an empty list or any other item type an empty id is
                        // sent.
                        if (size > 0 && feedItems.get(size - 1) instanceof TrendsBean) {
                            id = ((TrendsBean) feedItems.get(size - 1)).getId();
                        }
                        mPresenter.fetchTrends(
                                false,
                                0,
                                userId,
                                id,
                                trendMode == 3 ? 1 : trendMode,
                                currentPosition + 1,
                                10
                        );
                    }

                }
            }
        });

        binding.refreshLayout.OYY0YUOOO(new Y0O0UY0YYY_2() {
            @Override
            public void OO000UUOO(@NonNull OUUUYO_2 refreshLayout) {
                // Shares blackStatusFlag with the scroll preload, so only one of the two paths can
                // have a request pending at a time.
                if (blackStatusFlag) return;

                if (mPresenter != null) {
                    blackStatusFlag = true;
                    int size = feedItems.size();

                    String id = "";
                    if (size > 0 && feedItems.get(size - 1) instanceof TrendsBean) {
                        id = ((TrendsBean) feedItems.get(size - 1)).getId();
                    }
                    mPresenter.fetchTrends(
                            false,
                            0,
                            userId,
                            id,
                            trendMode,
                            currentPosition + 1,
                            10
                    );
                }
            }

            @Override
            public void onRefresh(@NonNull OUUUYO_2 refreshLayout) {
                AppLogger.log("=====================onRefresh");
            }
        });

    }

}

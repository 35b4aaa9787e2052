package com.norvadex.needou.user.mvp.ui.activity;

import lib.common.utils.storage.SpCache;
import app.chat.voice.GiftAnimationQueue;
import app.core.common.module.user.view.UserInfoView;
import app.network.ApiConfig;
import app.db.dao.InviteDao;
import app.ui.voice.SingleClickListener;
import app.runtime.config.prefs.AppPrefs;
import app.jsbridge.RouteNavigator;
import app.media.api.util.DensityUtil;
import app.widget.banner.callback.PageListener;
import roomDesc.log.AppLogger;
import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.norvadex.needou.commonres.bean.VideoConverUrl;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginService;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.ProfessionTypeUtils;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.commonsdk.utils.SDKTextUtils;
import com.norvadex.needou.commonsdk.utils.VapUtil;
import com.norvadex.needou.commonsdk.utils.beans.ProfessionTypeBean;
import com.norvadex.needou.expose.model.GuardBean;
import com.norvadex.needou.expose.model.LabelBean;
import com.norvadex.needou.expose.model.MedalBean;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.router.provider.IMProvider;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.databinding.ActivityUserDetailBinding;
import com.norvadex.needou.user.di.module.entity.GiftNewBean;
import com.norvadex.needou.user.di.module.entity.UserSealBean;
import com.norvadex.needou.user.mvp.adapter.UserImageAdapter;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.adapter.PersonalAlbumAdapter;
import com.norvadex.needou.user.mvp.ui.widget.EditItemView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

/**
 * 人员详情
 */
@Route(path = "/user/user_info")
public class UserDetailActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    public UserSealBean userSeal;
    public String callTag;
    public YiQiBaseDialogFragment<?> dialogFragment;
    public GuardBean guardBean;
    public VapUtil vapUtil;
    public IMProvider imProvider;
    public ArrayList<UserPhotoBean> userPhotos;
    public YiQiBaseDialogFragment<?> dialogFragment1;
    public ActivityUserDetailBinding binding;
    public YiQiBaseDialogFragment<?> dialogFragment2;
    public PersonalAlbumAdapter albumAdapter;
    public ArrayList<VideoConverUrl> mVideoList;
    public String avatarUrl;
    public PersonalAlbumAdapter albumAdapter2;
    public String userName;
    public UserImageAdapter imageAdapter;
    public YiQiBaseDialogFragment<?> dialogFragment4;
    public GiftAnimationQueue callHelper;
    public ArrayList<GiftItem> giftItems;
    public YiQiBaseDialogFragment<?> bottomDialog;
    public String userId;
    public PageListener bannerPageListener;
    public UserDetailsInfoBean mUserBean;
    public boolean isChatWindow = false;
    public boolean flagShown = false;
    public final ArrayList<VideoConverUrl> mVideos = new ArrayList<>();
    public final ArrayList<String> imageUrls = new ArrayList<>();
    public final List<GiftNewBean> giftList = new ArrayList<>();
    public boolean isOwnProfile = true;
    public final int mineTitleRes;
    public final int bannerItemLayoutId;
    public final int maxItems;
    public final int charmLevelColor;
    public final int charmDescColor;
    public final int trendMode;
    public final int audioRequestCode;
    public boolean pendingRefresh;
    public ActivityHandler messageHandler;
    public ArrayList<Object> feedItems;

    /**
     * Holds the activity through a WeakReference so a pending delayed message does not keep a
     * finished activity in memory. If the activity has already been collected, the message is
     * dropped.
     */
    public static class ActivityHandler extends Handler {

        public WeakReference<UserDetailActivity> activityRef;

        public ActivityHandler(UserDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The activity can be gone by the time a delayed message arrives. In that case nothing
            // runs.
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().handleDelayedMessage();
            }
        }
    }

    /**
     * Rebuilds the whole profile screen from one user bean, and may run again for the same screen.
     * That is why each dynamic container is emptied before it is filled. A null bean only shows
     * the load-error toast and leaves every view as it was.
     */
    @SuppressLint("SetTextI18n")
    public final void bindUserDetails(UserDetailsInfoBean user) {
        if (user == null) {
            showToast(getResString(R.string.user_ino_load_error));
            return;
        }
        // The star level is shown only when the logged-in user's sex code is 2. Otherwise it is
        // forced to 0, so a value from an earlier bind does not linger.
        if (LoginUserService.getInstance().getSex() == 2) {
            binding.layoutUserInfoBasic.starLevelView.setStarLevel(user.getGoldStar());
        } else {
            binding.layoutUserInfoBasic.starLevelView.setStarLevel(0);
        }
        // Schedules message 101 only for a male viewer on a profile with sex code 2, and only when
        // the configured delay is positive. The pref is in seconds; for example, 5 becomes 5000
        // ms. The message is handled by handleDelayedMessage through the weakly held handler.
        if (LoginUserService.getInstance().isMale() &&
                user.getSex() == 2 && AppPrefs.getUserDetailsAutoVideoTime(this) > 0) {
            messageHandler.sendEmptyMessageDelayed(101, AppPrefs.getUserDetailsAutoVideoTime(this) * 1000L);
        }
        // The self labels are appended to imageUrls further down in this method. Clearing it here
        // stops a second bind from repeating those tags.
        imageUrls.clear();
        bindUserInfo();

        //查看微信
        binding.linearFlag.removeAllViews();
        // Decided by isSelf(userId), not by isOwnProfile, which is the flag the rest of this
        // method uses.
        if (LoginUserService.getInstance().isSelf(userId)) {
            if (user.getIntimacyWeixinAuthStatus() == 1) {
                binding.layoutUserInfo.tvIntimacyWechat.setText("已设置");
            } else {
                binding.layoutUserInfo.tvIntimacyWechat.setText("点击设置");
            }

            binding.layoutUserInfo.layoutIntimacyWechat.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    invokeLoadUserInfo(UserDetailActivity.this);
                }
            });
        } else {
            if (user.getIntimacyWeixinAuthStatus() == 1) {
                binding.layoutUserInfo.tvIntimacyWechat.setText("*********");
                binding.layoutUserInfo.ivIntimacyWechat.setVisibility(View.VISIBLE);
                binding.layoutUserInfo.ivIntimacyWechat.setImageResource(R.drawable.ic_number_hide);
                binding.layoutUserInfo.layoutIntimacyWechat.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        // The contact counts as unlocked when getForIntimacy is equal to or above
                        // the unlock number. For example, 10 against 10 opens the URL, while 9
                        // against 10 takes the other path.
                        if (user.getForIntimacy() >= user.getIntimacyUnlockNumber()) {
                            invokeSetSignature(UserDetailActivity.this, user.getIntimacyWeixinUrl());
                        } else {
                            invokeBindUserDetails(UserDetailActivity.this, user);
                        }
                    }
                });
            } else {
                binding.layoutUserInfo.tvIntimacyWechat.setText("点击邀请上传");
                binding.layoutUserInfo.ivIntimacyWechat.setVisibility(View.GONE);
                binding.layoutUserInfo.layoutIntimacyWechat.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        // The invite is sent only when a presenter is available. The code 1004 is
                        // passed through unchanged.
                        if (presenterCheckForInvite(UserDetailActivity.this) != null)
                            ((UserInfoPresenter) presenterForInvite(UserDetailActivity.this))
                                    .inviteUpload(LoginUserService.getInstance().getLoginUerInfo().id,
                                            getRemarkName(UserDetailActivity.this), 1004);
                    }
                });
            }
        }

        // This runs after the click listeners are set, so KEY_IS_LOOK hides the entry in every
        // branch above.
        boolean isLOOK = SpCache.getInstance().getBoolean("KEY_IS_LOOK", false);
        if (isLOOK) {
            binding.layoutUserInfo.layoutIntimacyWechat.setVisibility(View.GONE);
        } else {
            binding.layoutUserInfo.layoutIntimacyWechat.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(user.getDisplayID())) {
            binding.layoutUserInfoBasic.displayIdTag.setVisibility(View.VISIBLE);
        } else {
            binding.layoutUserInfoBasic.displayIdTag.setVisibility(View.GONE);
        }

        // Flag rows appear only when the icon URL is non-empty and the list has entries. Every row
        // shows the same icon, with one row per list entry.
        if (user.getFlag() != null && !TextUtils.isEmpty(user.getFlag().getUrl())
                && user.getFlag().getList() != null && user.getFlag().getList().size() > 0) {
            List<String> list = user.getFlag().getList();
            int size = list.size();
            AppLogger.log("==================================SIZE：" + size);
            for (int i = 0; i < size; i++) {
                // With a null parent, the layout_* attributes on the XML root are ignored. Each
                // row gets default params when added to linearFlag.
                View view = LayoutInflater.from(this).inflate(R.layout.layout_user_flag, null);
                ImageView ivFlagIcon = view.findViewById(R.id.ivFlagIcon);
                TextView tvFlagUser = view.findViewById(R.id.tvFlagUser);
                GlideUtil.load(ivFlagIcon, user.getFlag().getUrl(), 0);
                tvFlagUser.setText(list.get(i) + getResString(R.string.user_de));
                binding.linearFlag.addView(view);
                AppLogger.log("==================================addView");
            }
        }

        // Called before the sex-specific block, so the album count updates for every profile.
        albumAdapter.setCountText(user.getAlbum());
        if (user.getSex() == 2) {
            binding.layoutUserInfoBasic.tvAge.setVisibility(View.VISIBLE);
            binding.layoutUserInfoBasic.tvAge.setText(user.getOld() + "");
            if (user.getWechatStatus() == 1) {
                // isOwnProfile picks between the two success texts. The click handler re-checks
                // ownership when it runs.
                binding.layoutUserInfoBasic.tvWechatAuth.setText(isOwnProfile ? R.string.wechat_auth_success_to_self : R.string.wechat_auth_success_to_other);
                binding.layoutUserInfoBasic.btnWechatAuth.setText(R.string.view);
                binding.layoutUserInfoBasic.btnWechatAuth.setTextColor(getResources().getColor(R.color.selector_btn_text_primary));
                binding.layoutUserInfoBasic.btnWechatAuth.setBackgroundResource(R.drawable.selector_btn_bg_stroke_primary);
                binding.layoutUserInfoBasic.btnWechatAuth.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        if (accessIsOwnProfile(UserDetailActivity.this)) {
                            RouteNavigator.openWebUrl(UserDetailActivity.this, ApiConfig.AgreementLinks.WECHAT_AUTH_URL, "");
                        } else {
                            // Viewing another user's WeChat goes through the presenter with code
                            // 307. Nothing happens if no presenter is available.
                            if (presenterCheckForWeChatView(UserDetailActivity.this) != null)
                                ((UserInfoPresenter) presenterForWeChatView(UserDetailActivity.this))
                                        .loadWeChatInfo(307, getRemarkName(UserDetailActivity.this));
                        }
                    }
                });
            } else {
                // 非本人
                if (!isOwnProfile) {
                    // For another user whose WeChat status is not 1, the whole auth row and its
                    // divider are hidden.
                    binding.layoutUserInfoBasic.wechatAuthLayout.setVisibility(View.GONE);
                    binding.layoutUserInfoBasic.wechatAuthDivider.setVisibility(View.GONE);
                } else {
                    binding.layoutUserInfoBasic.tvWechatAuth.setText(R.string.wechat_auth_none);
                    // Status 0 gives the waiting-review button with a tint. Any other value except
                    // 1 gives the go-verify button.
                    if (user.getWechatStatus() == 0) {
                        binding.layoutUserInfoBasic.btnWechatAuth.setText(R.string.personal_detail_wait_review);
                        binding.layoutUserInfoBasic.btnWechatAuth.setTextColor(getResources().getColor(R.color.selector_btn_text_primary));
                        binding.layoutUserInfoBasic.btnWechatAuth.setBackgroundResource(R.drawable.selector_btn_bg_stroke_primary);
                        binding.layoutUserInfoBasic.btnWechatAuth.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#EEE8F7")));
                    } else {
                        binding.layoutUserInfoBasic.btnWechatAuth.setText(R.string.dialog_go_verify);
                        binding.layoutUserInfoBasic.btnWechatAuth.setTextColor(getResources().getColor(R.color.selector_btn_text_common));
                        binding.layoutUserInfoBasic.btnWechatAuth.setBackgroundResource(R.drawable.selector_btn_bg_primary);
                        // The tint is reset to null so that a tint from an earlier waiting-review
                        // bind does not stay on the go-verify button.
                        binding.layoutUserInfoBasic.btnWechatAuth.setBackgroundTintList(null);
                    }

                    binding.layoutUserInfoBasic.btnWechatAuth.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            RouteNavigator.openWebUrl(UserDetailActivity.this, ApiConfig.AgreementLinks.WECHAT_AUTH_URL, "");
                        }
                    });

                    // The remind state is updated before the popup is shown.
                    if (LoginService.isShowWeChatAuthRemind(this)) {
                        LoginService.updateWeChatAuthRemind(this);
                        // Gravity 17 equals Gravity.CENTER. With true as the last argument of
                        // withClick, the popup closes when either button is tapped.
                        QuickPopupBuilder.with(this)
                                .contentView(R.layout.popup_wechat_auth_remind)
                                .config(new QuickPopupConfig()
                                        .gravity(17)
                                        .withClick(R.id.ivCancel, v -> SensorsDataAutoTrackHelper.trackViewOnClick(v), true)
                                        .withClick(R.id.btnSetting, v -> onWeChatRemindSettingClick(v), true))
                                .show();
                    }
                }
            }
        } else {
            binding.layoutUserInfoBasic.tvAge.setVisibility(View.GONE);
            binding.layoutUserInfoBasic.wechatAuthLayout.setVisibility(View.GONE);
            binding.layoutUserInfoBasic.wechatAuthDivider.setVisibility(View.GONE);
        }

        // This must run before avatarUrl is overwritten below. It removes the previous avatar from
        // userPhotos, but only when that avatar is the first entry.
        if (!TextUtils.isEmpty(avatarUrl)) {
            if (null != userPhotos && userPhotos.size() > 0) {
                UserPhotoBean userPhotoBean = userPhotos.get(0);
                if (TextUtils.equals(userPhotoBean.getUrl(), avatarUrl)) {
                    userPhotos.remove(userPhotoBean);
                }
            }
        }
        avatarUrl = user.getAvatar();

        // mVideoList is replaced only when the goddess level is above 0 and isOnSH is false.
        // Otherwise it keeps whatever value it had before.
        if (user.getGoddessLevel() > 0 && !AppPrefs.isOnSH(this)) {
            mVideoList = user.getVideoShowList();
        }

        // Runs after avatarUrl and mVideoList are updated, so the photo list is built from the new
        // values.
        refreshPhotoList();

        SpanUtils sp = SpanUtils.with(binding.layoutUserInfoBasic.tvCity);
        if (!isOwnProfile) {
            binding.layoutUserInfoBasic.tvCity.setVisibility(View.VISIBLE);
            // The city is appended only when it is non-empty and hide_city equals 1.
            if (!TextUtils.isEmpty(user.getCity()) && user.getHide_city() == 1) {
                sp.append(" ").append(user.getCity()).setForegroundColor(Color.parseColor("#777777"));
            }
            sp.create();
        } else {
            binding.layoutUserInfoBasic.tvCity.setVisibility(View.GONE);
        }
        sp.create();
        // The display ID is preferred. When it is empty, the raw id is shown instead.
        binding.tvUserId.setText(TextUtils.isEmpty(user.getDisplayID()) ? user.getId() : user.getDisplayID());

        // 动态
        if (user.getFeeds() != null) {
            // Builds the title followed by the count in full-width brackets. For example, 12 feeds
            // gives "（12）", with the title at size 16 and the count at size 12.
            SpannableStringBuilder stringBuilder =
                    SDKTextUtils.setTextStyle(getResString(R.string.nv_trends), 16, Color.parseColor("#333333"),
                            "（" + user.getFeeds().getNums() + "）", 12, Color.parseColor("#999999"));
            binding.layoutUserInfoBasic.trendsItem.getLeftTextView().setText(stringBuilder);
            if (user.getFeeds().getList() != null && user.getFeeds().getList().size() > 0) {
                List<String> feedList = user.getFeeds().getList();
                // On the owner's profile an empty entry is inserted at index 0, ahead of the real
                // feeds.
                if (isOwnProfile) {
                    feedList.add(0, "");
                }
                albumAdapter2.setPhotoList(1, feedList);
            } else {
                // The owner with no feeds still gets a list holding only the empty entry, so the
                // trends row stays visible. For other users the row is hidden.
                if (isOwnProfile) {
                    List<String> feedList = new ArrayList<>();
                    feedList.add(0, "");
                    albumAdapter2.setPhotoList(1, feedList);
                } else {
                    binding.layoutUserInfoBasic.trendsItem.setVisibility(View.GONE);
                    binding.layoutUserInfoBasic.rvTrends.setVisibility(View.GONE);
                }
            }
        } else {
            binding.layoutUserInfoBasic.trendsItem.setVisibility(View.GONE);
            binding.layoutUserInfoBasic.rvTrends.setVisibility(View.GONE);
        }

        if (user.getTuHaoDetail() != null) {
            // The wealth block is hidden only for other users who set hide_tuhao_follows to 2. The
            // owner always sees it.
            if (!isOwnProfile && user.getHide_tuhao_follows() == 2) {
                binding.layoutUserInfo.layoutWealth.setVisibility(View.GONE);
            } else {
                binding.layoutUserInfo.layoutWealth.setVisibility(View.VISIBLE);
            }

            // Level bands are: up to 18 is low, 19 to 36 is middle, and above 36 is high. For
            // example, level 20 uses the middle assets. The charm block below uses the same bands.
            if (user.getTuHaoDetail().getLevel() <= 18) {
                binding.layoutUserInfo.ivWealthLevel.setBackgroundResource(R.drawable.icon_wealth_level_low);
                binding.layoutUserInfo.wealthLevelBg.setBackgroundResource(R.drawable.icon_level_bg_low);
                binding.layoutUserInfo.tvWealthDesc.setTextColor(Color.parseColor("#48BEAB"));
                binding.layoutUserInfo.tvWealthLevel.setTextColor(Color.parseColor("#30A995"));
            } else if (user.getTuHaoDetail().getLevel() <= 36) {
                binding.layoutUserInfo.ivWealthLevel.setBackgroundResource(R.drawable.icon_wealth_level_middle);
                binding.layoutUserInfo.wealthLevelBg.setBackgroundResource(R.drawable.icon_level_bg_middle);
                binding.layoutUserInfo.tvWealthDesc.setTextColor(Color.parseColor("#EB962D"));
                binding.layoutUserInfo.tvWealthLevel.setTextColor(Color.parseColor("#E6861A"));
            } else {
                binding.layoutUserInfo.ivWealthLevel.setBackgroundResource(R.drawable.icon_wealth_level_height);
                binding.layoutUserInfo.wealthLevelBg.setBackgroundResource(R.drawable.icon_level_bg_height);
                binding.layoutUserInfo.tvWealthDesc.setTextColor(Color.parseColor("#BA6ECF"));
                binding.layoutUserInfo.tvWealthLevel.setTextColor(Color.parseColor("#B25ACB"));
            }
            binding.layoutUserInfo.tvWealthDesc.setText(user.getTuHaoDetail().getDesc());
            // MessageFormat fills {0} and groups large numbers by locale. For example, 1234 can
            // become "1,234".
            binding.layoutUserInfo.tvWealthLevel.setText(MessageFormat.format(getString(R.string.wealth_level), user.getTuHaoDetail().getLevel()));
        } else {
            binding.layoutUserInfo.layoutWealth.setVisibility(View.GONE);
        }

        if (user.getCharmDetail() != null) {
            if (!isOwnProfile && user.getHide_meili_follows() == 2) {
                binding.layoutUserInfo.layoutCharm.setVisibility(View.GONE);
            } else {
                binding.layoutUserInfo.layoutCharm.setVisibility(View.VISIBLE);
            }
            if (user.getCharmDetail().getLevel() <= 18) {
                binding.layoutUserInfo.ivCharmLevel.setBackgroundResource(R.drawable.icon_level_low);
                binding.layoutUserInfo.charmLevelBg.setBackgroundResource(R.drawable.icon_level_bg_low);
                binding.layoutUserInfo.tvCharmDesc.setTextColor(Color.parseColor("#48BEAB"));
                binding.layoutUserInfo.tvCharmLevel.setTextColor(Color.parseColor("#30A995"));
            } else if (user.getCharmDetail().getLevel() <= 36) {
                binding.layoutUserInfo.ivCharmLevel.setBackgroundResource(R.drawable.icon_level_middle);
                binding.layoutUserInfo.charmLevelBg.setBackgroundResource(R.drawable.icon_level_bg_middle);
                binding.layoutUserInfo.tvCharmDesc.setTextColor(Color.parseColor("#EB962D"));
                binding.layoutUserInfo.tvCharmLevel.setTextColor(Color.parseColor("#E6861A"));
            } else {
                binding.layoutUserInfo.ivCharmLevel.setBackgroundResource(R.drawable.icon_level_height);
                binding.layoutUserInfo.charmLevelBg.setBackgroundResource(R.drawable.icon_level_bg_height);
                binding.layoutUserInfo.tvCharmDesc.setTextColor(Color.parseColor("#BA6ECF"));
                binding.layoutUserInfo.tvCharmLevel.setTextColor(Color.parseColor("#B25ACB"));
            }
            binding.layoutUserInfo.tvCharmDesc.setText(user.getCharmDetail().getDesc());
            binding.layoutUserInfo.tvCharmLevel.setText(MessageFormat.format(getString(R.string.charm_level), user.getCharmDetail().getLevel()));
        } else {
            binding.layoutUserInfo.layoutCharm.setVisibility(View.GONE);
        }

        // For other users, the levels container is hidden when both hide flags are 2. Otherwise it
        // is hidden only when both the wealth and charm details are null.
        if (!isOwnProfile && user.getHide_meili_follows() == 2 && user.getHide_tuhao_follows() == 2) {
            binding.layoutUserInfo.layoutLevels.setVisibility(View.GONE);
        } else {
            binding.layoutUserInfo.layoutLevels.setVisibility(View.VISIBLE);
            if (user.getTuHaoDetail() == null && user.getCharmDetail() == null) {
                binding.layoutUserInfo.layoutLevels.setVisibility(View.GONE);
            } else {
                binding.layoutUserInfo.layoutLevels.setVisibility(View.VISIBLE);
            }
        }

        binding.layoutUserInfo.layoutGroup.setVisibility(View.GONE);
        binding.layoutUserInfo.groupItem.setVisibility(View.GONE);
        binding.layoutUserInfo.myGroupItem.setVisibility(View.GONE);
        binding.layoutUserInfo.myGroupItem.setVisibility(View.GONE);
        binding.layoutUserInfo.flowAssets.removeAllViews();
        // Three tags fit in each row. Width is the screen width minus 16dp on each side and two
        // 5dp gaps, divided by 3. For example, a 360dp screen gives (360−32−10)/3 = 106dp per tag,
        // rounded down in pixels. Height is 25dp. All asset tags share this one params object.
        final ViewGroup.MarginLayoutParams mParams = new ViewGroup.MarginLayoutParams((QMUIDisplayHelper.getScreenWidth(this) - QMUIDisplayHelper.dpToPx(16) * 2 - QMUIDisplayHelper.dpToPx(5) * 2) / 3, QMUIDisplayHelper.dpToPx(25));
        // A value of 0 adds no tag. Any non-zero value is passed to getStringArrayItem together
        // with the matching array.
        if (user.getJuzhu() != 0) {
            TextView tvTag = createTagView();
            tvTag.getPaint().setFakeBoldText(true);//字体加粗
            tvTag.setLayoutParams(mParams);
            tvTag.setText(getStringArrayItem(R.array.mine_dwelling_state, user.getJuzhu()));
            binding.layoutUserInfo.flowAssets.addView(tvTag);
        }
        if (user.getGoufang() != 0) {
            TextView tvTag = createTagView();
            tvTag.getPaint().setFakeBoldText(true);//字体加粗
            tvTag.setLayoutParams(mParams);
            tvTag.setText(getStringArrayItem(R.array.mine_goufang_state, user.getGoufang()));
            binding.layoutUserInfo.flowAssets.addView(tvTag);
        }
        if (user.getGouche() != 0) {
            TextView tvTag = createTagView();
            tvTag.getPaint().setFakeBoldText(true);//字体加粗
            tvTag.setLayoutParams(mParams);
            tvTag.setText(getStringArrayItem(R.array.mine_gouche_state, user.getGouche()));
            binding.layoutUserInfo.flowAssets.addView(tvTag);
        }

        // The assets section is shown only on the owner's profile when no asset tags were added.
        // In every other case it is hidden.
        if (isOwnProfile && binding.layoutUserInfo.flowAssets.getChildCount() == 0) {
            binding.layoutUserInfo.assetsSection.setVisibility(View.VISIBLE);
        } else {
            binding.layoutUserInfo.assetsSection.setVisibility(View.GONE);
        }

        // A car counts as present only when its image is non-empty and cars_id is not "0".
        if (user.getCar_info() != null && !TextUtils.isEmpty(user.getCar_info().getImg())
                && !TextUtils.equals(user.getCar_info().getCars_id(), "0")) {
            GlideUtil.load(this, user.getCar_info().getImg(), binding.ivCar, 0);
            binding.ivCar.setVisibility(View.GONE);
        } else {
            if (isOwnProfile) {
                binding.ivCar.setVisibility(View.GONE);
                binding.ivCar.setBackgroundResource(R.drawable.icon_user_car);
            } else {
                binding.ivCar.setVisibility(View.GONE);
            }

        }

        // group_info with a non-empty id other than "0" takes precedence over my_group_id.
        if (user.getGroup_info() != null && !TextUtils.isEmpty(user.getGroup_info().getGroupId()) &&
                !TextUtils.equals(user.getGroup_info().getGroupId(), "0")) {
            binding.layoutUserInfo.tvGroupTitle.setVisibility(View.GONE);
            binding.layoutUserInfo.myGroupItem.setVisibility(View.GONE);
            binding.layoutUserInfo.myGroupItem.setVisibility(View.GONE);

            binding.layoutUserInfo.layoutGroup.setVisibility(View.GONE);
            binding.layoutUserInfo.groupItem.setVisibility(View.GONE);

            binding.layoutUserInfo.groupItem.getLeftTextView().getPaint().setFakeBoldText(true);
            ImageView leftImageView = binding.layoutUserInfo.groupItem.getLeftImage();

            // The cast assumes groupItem's left image sits in a LinearLayout; any other parent
            // throws ClassCastException.
            LinearLayout.LayoutParams leftParam = (LinearLayout.LayoutParams) leftImageView.getLayoutParams();
            leftParam.width = QMUIDisplayHelper.dpToPx(50);
            leftParam.height = QMUIDisplayHelper.dpToPx(50);
            leftImageView.setLayoutParams(leftParam);
            GlideUtil.loadRoundImage(user.getGroup_info().getFaceUrl(), leftImageView, DensityUtil.dp2px(this, 6f));
            binding.layoutUserInfo.groupItem.getLeftTextView().setText(user.getGroup_info().getName());
        } else if (!TextUtils.isEmpty(user.getMy_group_id()) &&
                !TextUtils.equals(user.getMy_group_id(), "0")) {
            binding.layoutUserInfo.myGroupItem.setVisibility(View.VISIBLE);
            binding.layoutUserInfo.groupItem.setVisibility(View.GONE);
            binding.layoutUserInfo.myGroupItem.setVisibility(View.GONE);
            binding.layoutUserInfo.layoutGroup.setVisibility(View.GONE);
            binding.layoutUserInfo.tvGroupTitle.setVisibility(View.GONE);

            GlideUtil.loadCircleImage(user.getMy_group_avatar(), binding.layoutUserInfo.ivMyGroupAvatar);
            binding.layoutUserInfo.myGroupItem.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    // If InviteDao reports a recent "family" invite for this pair of users, only a
                    // toast is shown and no request is sent.
                    boolean isInviteRecent = InviteDao.getInstance().isInviteRecent("family", LoginUserService.getInstance().getId(), getRemarkName(UserDetailActivity.this));
                    if (isInviteRecent) {
                        showToast(getResString(R.string.error_invited));
                    } else {
                        if (presenterCheckForFamily(UserDetailActivity.this) != null) {
                            ((UserInfoPresenter) presenterForFamily(UserDetailActivity.this))
                                    .inviteToJoin(getRemarkName(UserDetailActivity.this), "family");
                        }
                    }
                }
            });

        } else {
            if (!isOwnProfile) {
                binding.layoutUserInfo.tvGroupTitle.setVisibility(View.GONE);
                binding.layoutUserInfo.layoutGroup.setVisibility(View.GONE);
                binding.layoutUserInfo.myGroupItem.setVisibility(View.GONE);
                binding.layoutUserInfo.groupItem.setVisibility(View.GONE);
                binding.layoutUserInfo.myGroupItem.setVisibility(View.GONE);
            } else {
                binding.layoutUserInfo.layoutGroup.setVisibility(View.GONE);
                binding.layoutUserInfo.myGroupItem.setVisibility(View.GONE);
                binding.layoutUserInfo.groupItem.setVisibility(View.GONE);
                binding.layoutUserInfo.tvGroupTitle.setVisibility(View.GONE);
                binding.layoutUserInfo.myGroupItem.setVisibility(View.GONE);

            }
        }

        if (user.getIsAnchorAuthentication() == 1) {
            binding.layoutUserInfoBasic.ivAnchorAuth.setVisibility(View.VISIBLE);
        } else {
            binding.layoutUserInfoBasic.ivAnchorAuth.setVisibility(View.GONE);
        }

        // Online state is hidden on the owner's profile or when hideOnlineStatus equals 1.
        if (isOwnProfile || user.getHideOnlineStatus() == 1) {
            binding.layoutUserInfoBasic.onlineIndicator.setVisibility(View.GONE);
            binding.layoutUserInfoBasic.tvLastActive.setVisibility(View.GONE);
        } else if (user.isOnline()) {
            binding.layoutUserInfoBasic.tvLastActive.setVisibility(View.VISIBLE);
            binding.layoutUserInfoBasic.tvLastActive.setVisibility(View.VISIBLE);
        } else {
            binding.layoutUserInfoBasic.onlineIndicator.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(user.getLastActiveAt())) {
                binding.layoutUserInfoBasic.tvLastActive.setVisibility(View.VISIBLE);
                binding.layoutUserInfoBasic.tvLastActive.setText(user.getLastActiveAt());
            } else {
                binding.layoutUserInfoBasic.tvLastActive.setVisibility(View.GONE);
            }
        }

        // Runs after the online block, so a live room hides the last-active text even when that
        // block made it visible.
        if (user.getProfileVPRoom() != null && !isOwnProfile) {
            binding.layoutUserInfoBasic.layoutLiveRoom.setVisibility(View.VISIBLE);
            binding.layoutUserInfoBasic.ivLiveRoom.setVisibility(View.VISIBLE);
            binding.layoutUserInfoBasic.tvLastActive.setVisibility(View.GONE);
            binding.layoutUserInfoBasic.tvLastActive.setVisibility(View.GONE);
        } else {
            binding.layoutUserInfoBasic.ivLiveRoom.setVisibility(View.GONE);
            binding.layoutUserInfoBasic.layoutLiveRoom.setVisibility(View.GONE);
        }

        //是否真人认证
        if (user.getReal_verify_status() == 3) {
            // Only status 3 shows the real-person icon. Every other value shows the no-auth icon.
            binding.layoutUserInfoBasic.ivRealAuth.setBackgroundResource(R.drawable.icon_auth_real);
        } else {
            binding.layoutUserInfoBasic.ivRealAuth.setBackgroundResource(R.drawable.icon_user_no_auth);
        }

        //设置用户昵称颜色
        switch (user.getNobleParams().getNobleLevel()) {
            // getNobleParams must not be null here. Levels outside 1 to 6 leave the nickname
            // colour from the previous bind.
            case 1:
                binding.layoutUserInfoBasic.tvNickname.setTextColor(Color.parseColor("#2F8BDD"));
                break;
            case 2:
                binding.layoutUserInfoBasic.tvNickname.setTextColor(Color.parseColor("#8D67D6"));
                break;
            case 3:
                binding.layoutUserInfoBasic.tvNickname.setTextColor(Color.parseColor("#E04BB2"));
                break;
            case 4:
                binding.layoutUserInfoBasic.tvNickname.setTextColor(Color.parseColor("#E6861A"));
                break;
            case 5:
                binding.layoutUserInfoBasic.tvNickname.setTextColor(Color.parseColor("#B463D5"));
                break;
            case 6:
                binding.layoutUserInfoBasic.tvNickname.setTextColor(Color.parseColor("#E05D5D"));
                break;
        }
        binding.layoutUserInfoBasic.tvNickname.setText(user.getNickname());

        if (!TextUtils.isEmpty(user.getTimeExaltedTagUrl())) {
            binding.layoutUserInfoBasic.ivExaltedTag.setVisibility(View.VISIBLE);
            Glide.with(this).load(user.getTimeExaltedTagUrl()).into(binding.layoutUserInfoBasic.ivExaltedTag);
        } else {
            binding.layoutUserInfoBasic.ivExaltedTag.setVisibility(View.GONE);
        }

        // Cleared before the basic info items are rebuilt below.
        binding.layoutUserInfo.flowBasicInfo.removeAllViews();

        SpannableStringBuilder stringBuilder =
                SDKTextUtils.setTextStyle(getResString(R.string.album), 16, Color.parseColor("#333333"),
                        "（" + user.getAlbum() + "）", 12, Color.parseColor("#999999"));
        binding.layoutUserInfoBasic.albumItem.getLeftTextView().setText(stringBuilder);

        // On the owner's profile, each section's completion flag comes from the bean. For other
        // users, every section is marked complete.
        if (isOwnProfile) {
            binding.voicePlayView.setEnabled(false);
            binding.layoutUserInfo.infoHeaderItem.getRightImage().setVisibility(View.GONE);
            binding.navLayout.getRoot().setVisibility(View.GONE);
            binding.layoutUserInfo.basicInfoSection.setTaskComplete(user.getInformationTask() == 1);
            binding.layoutUserInfo.moreInfoSection.setTaskComplete(user.getInformationTask() == 1);
            binding.layoutUserInfo.assetsSection.setTaskComplete(user.getInformationMoreTask() == 1);
            binding.layoutUserInfo.tagsSection.setTaskComplete(user.getCompleteTagsAndHobbiesTask() == 1);
        } else {
            binding.navLayout.getRoot().setVisibility(View.VISIBLE);
            binding.layoutUserInfo.infoHeaderItem.getRightImage().setVisibility(View.GONE);
            binding.layoutUserInfo.basicInfoSection.setTaskComplete(true);
            binding.layoutUserInfo.moreInfoSection.setTaskComplete(true);
            binding.layoutUserInfo.assetsSection.setTaskComplete(true);
            binding.layoutUserInfo.tagsSection.setTaskComplete(true);
        }


        // Each item is created before its value is checked, but it is added only when the value is
        // present. Height must be above 0, while weight only needs to be non-zero.
        EditItemView item = createEditItemView(getString(R.string.personal_height));
        if (user.getHeight() > 0) {
            item.setValue(MessageFormat.format("{0}cm", user.getHeight()));
            binding.layoutUserInfo.flowBasicInfo.addView(item);
        }
        binding.layoutUserInfo.flowBasicInfo.setChildHorizontalSpacing(QMUIDisplayHelper.dpToPx(11));
        binding.layoutUserInfo.flowBasicInfo.setChildVerticalSpacing(QMUIDisplayHelper.dpToPx(5));

        item = createEditItemView(getString(R.string.personal_weight));
        if (user.getWeight() != 0) {
            item.setValue(MessageFormat.format("{0}kg", user.getWeight()));
            binding.layoutUserInfo.flowBasicInfo.addView(item);
        }

        item = createEditItemView(getString(R.string.personal_edu));
        if (user.getEducation() != 0) {
            item.setValue(getStringArrayItem(R.array.mine_education, (user.getEducation())));
            binding.layoutUserInfo.flowBasicInfo.addView(item);
        }

        item = createEditItemView(getString(R.string.personal_age));
        if (user.getOld() > 0) {
            item.setValue(user.getOld() + "");
            binding.layoutUserInfo.flowBasicInfo.addView(item);
        }

        item = createEditItemView(getString(R.string.personal_annual_income));
        if (user.getIncome() != 0) {
            item.setValue(getStringArrayItem(R.array.mine_income, (user.getIncome())));
            binding.layoutUserInfo.flowBasicInfo.addView(item);
        }

        item = createEditItemView(getString(R.string.personal_job));
        // professionV2 takes precedence. If it resolves to no sub-data, no job item is shown and
        // the legacy profession is not checked. Only the name of the first sub-entry is used.
        if (user.getProfessionV2() != null) {
            ProfessionTypeBean bean = ProfessionTypeUtils.getProfessionTypeBeanWithIds(this, user.getProfessionV2Str());

            if (bean != null && bean.getSubDatas() != null) {
                if (bean.getSubDatas().size() != 0) {
                    item.setValue(bean.getSubDatas().get(0).getName());
                    binding.layoutUserInfo.flowBasicInfo.addView(item);
                }
            }
        } else if (user.getProfession() > 0) {
            item.setValue(getStringArrayItem(R.array.mine_position, user.getProfession()));
            binding.layoutUserInfo.flowBasicInfo.addView(item);
        }

        // The more-info section is visible when at least one of these four fields is non-empty.
        if (TextUtils.isEmpty(user.getLive_city()) && TextUtils.isEmpty(user.getSocial_expectancy())
                && TextUtils.isEmpty(user.getEmotional_status()) && TextUtils.isEmpty(user.getXingzuo())) {
            binding.layoutUserInfo.moreInfoSection.setVisibility(View.GONE);
            binding.layoutUserInfo.flowMoreInfo.setVisibility(View.GONE);
        } else {
            binding.layoutUserInfo.moreInfoSection.setVisibility(View.VISIBLE);
            binding.layoutUserInfo.flowMoreInfo.setVisibility(View.VISIBLE);
        }
        binding.layoutUserInfo.moreInfoSection.setOnClick(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Taps on another user's profile are ignored. The owner opens the editor with
                // request code 304.
                if (!accessIsOwnProfile(UserDetailActivity.this)) {
                    return;
                }
                RouteNavigator.openEditBasicInfo(UserDetailActivity.this, 304);
            }
        });
        binding.layoutUserInfo.flowMoreInfo.removeAllViews();
        binding.layoutUserInfo.flowMoreInfo.setChildHorizontalSpacing(QMUIDisplayHelper.dpToPx(11));
        binding.layoutUserInfo.flowMoreInfo.setChildVerticalSpacing(QMUIDisplayHelper.dpToPx(5));

        EditItemView editItemView1 = createEditItemView(getString(R.string.now_residence) + getResString(R.string.user_detail_info_colon));
        if (!TextUtils.isEmpty(user.getLive_city())) {
            editItemView1.setValue(user.getLive_city());
            binding.layoutUserInfo.flowMoreInfo.addView(editItemView1);
        }

        EditItemView editItemView2 = createEditItemView(getString(R.string.item_emotional_state) + getResString(R.string.user_detail_info_colon));
        if (!TextUtils.isEmpty(user.getEmotional_status())) {
            editItemView2.setValue(user.getEmotional_status());
            binding.layoutUserInfo.flowMoreInfo.addView(editItemView2);
        }

        EditItemView editItemView3 = createEditItemView(getString(R.string.constellations) + getResString(R.string.user_detail_info_colon));
        if (!TextUtils.isEmpty(user.getXingzuo())) {
            editItemView3.setValue(user.getXingzuo());
            binding.layoutUserInfo.flowMoreInfo.addView(editItemView3);
        }

        EditItemView editItemView4 = createEditItemView(getString(R.string.career_expectations) + getResString(R.string.user_detail_info_colon));
        if (!TextUtils.isEmpty(user.getSocial_expectancy())) {
            editItemView4.setValue(user.getSocial_expectancy());

            binding.layoutUserInfo.flowMoreInfo.addView(editItemView4);
        }

        if (!TextUtils.isEmpty(user.getIntro())) {
            binding.layoutUserInfo.tvIntro.setVisibility(View.VISIBLE);
            SpanUtils.with(binding.layoutUserInfo.tvIntro)
                    // 显示 "交友宣言"
                    .append(getString(R.string.friendship))
                    // 分隔符
                    .append("：").setForegroundColor(Color.parseColor("#777777"))
                    // 显示用户的实际交友宣言
                    .append(user.getIntro()).setForegroundColor(Color.parseColor("#333333"))
                    // 结束 span 样式
                    .create();
        } else {
            binding.layoutUserInfo.tvIntro.setVisibility(View.GONE);
        }


        //是否都没有文字展示
        if (binding.layoutUserInfo.flowBasicInfo.getChildCount() <= 0 && TextUtils.isEmpty(user.getIntro())) {
            // An empty section is hidden only for other users. On the owner's profile its
            // visibility is left as it was.
            if (!isOwnProfile) {
                binding.layoutUserInfo.basicInfoSection.setVisibility(View.GONE);
            }
        } else {
            binding.layoutUserInfo.basicInfoSection.setVisibility(View.VISIBLE);
        }

        binding.layoutUserInfo.flowTags.removeAllViews();
        binding.layoutUserInfo.flowTags.setChildHorizontalSpacing(QMUIDisplayHelper.dpToPx(3));
        binding.layoutUserInfo.flowTags.setChildVerticalSpacing(QMUIDisplayHelper.dpToPx(6));
        List<String> userInterest = new ArrayList<>();
        // Other labels become interest tags and self labels go into imageUrls. In the flow layout,
        // interest tags always come before self tags.
        if (user.getOther_labels() != null && !user.getOther_labels().isEmpty()) {
            for (LabelBean label : user.getOther_labels()) {
                if (!TextUtils.isEmpty(label.getTitle())) {
                    userInterest.add(label.getTitle());
                }
            }
        }
        if (user.getSelf_labels_i() != null && !user.getSelf_labels_i().isEmpty()) {
            for (LabelBean label : user.getSelf_labels_i()) {
                if (!TextUtils.isEmpty(label.getTitle())) {
                    imageUrls.add(label.getTitle());
                }
            }
        }
        // 其他 —— 兴趣
        if (userInterest.size() > 0) {
            for (String title : userInterest) {
                TextView textTag = createLabelView(title,
                        ContextCompat.getDrawable(this, R.drawable.shape_user_interest),
                        Color.parseColor("#2DC9B1"));
                textTag.getPaint().setFakeBoldText(true);
                binding.layoutUserInfo.flowTags.addView(textTag);
            }
        }

        // 自我
        if (imageUrls.size() > 0) {
            for (String title : imageUrls) {
                TextView textTag = createLabelView(title,
                        ContextCompat.getDrawable(this, R.drawable.shape_user_personality),
                        Color.parseColor("#CF73B7"));
                textTag.getPaint().setFakeBoldText(true);
                binding.layoutUserInfo.flowTags.addView(textTag);
            }
        }

        // On the owner's profile with no tags, the section's visibility is left unchanged.
        if (binding.layoutUserInfo.flowTags.getChildCount() > 0) {
            binding.layoutUserInfo.tagsSection.setVisibility(View.VISIBLE);
        } else if (!isOwnProfile) {
            binding.layoutUserInfo.tagsSection.setVisibility(View.GONE);
        }
        // Medal images are rebuilt from scratch on each bind.
        binding.layoutUserInfo.layoutMedals.removeAllViews();
        if (user.getMedals() != null) {
            LinearLayout.LayoutParams mlayoutParams = new LinearLayout.LayoutParams(
                    DensityUtil.dp2px(this, 40.0F), DensityUtil.dp2px(this, 40.0F));
            mlayoutParams.rightMargin = DensityUtil.dp2px(this, 10.0F);

            //没有勋章
            if (user.getMedals().size() == 0) {
                binding.layoutUserInfo.medalItem.getLeftTextView().setText(R.string.no_medal);
            }
            for (MedalBean medal : user.getMedals()) {
                ImageView iviewMedal = new ImageView(this);
                //设置截取方式及距离右边的距离
                iviewMedal.setScaleType(ImageView.ScaleType.CENTER_CROP);
                binding.layoutUserInfo.layoutMedals.addView(iviewMedal);
                // Every medal is a 40dp square with a 10dp right margin. All medal images share
                // one params object, applied after addView.
                iviewMedal.setLayoutParams(mlayoutParams);

                GlideUtil.load(iviewMedal, medal.getImg());
            }
            // An empty medal list sets the no-medal text above, but the item is still hidden here
            // because no images were added.
            if (binding.layoutUserInfo.layoutMedals.getChildCount() > 0) {
                binding.layoutUserInfo.medalItem.setVisibility(View.VISIBLE);
            } else {
                binding.layoutUserInfo.medalItem.setVisibility(View.GONE);
            }
        } else {
            binding.layoutUserInfo.medalItem.setVisibility(View.GONE);
        }
        if (isOwnProfile) {
            // The reward prompt is hidden only when all eight fields are filled. Height, weight,
            // education and income must each be above 0.
            if (!TextUtils.isEmpty(user.getVoice()) &&
                    !TextUtils.isEmpty(user.getNickname()) &&
                    !TextUtils.isEmpty(user.getBirthday()) &&
                    !TextUtils.isEmpty(user.getIntro()) &&
                    user.getHeight() > 0 &&
                    user.getWeight() > 0 &&
                    user.getEducation() > 0 &&
                    user.getIncome() > 0
            ) {
                binding.tvGoldReceive.setVisibility(View.GONE);
            } else {
                binding.tvGoldReceive.setVisibility(View.VISIBLE);
                binding.tvGoldReceive.setText(user.getSex() == 2 ? R.string.point_no_receive : R.string.gold_no_receive);
                // The text shown last depends only on whether the viewer isMale.
                if (LoginUserService.getInstance().isMale()) {
                    binding.tvGoldReceive.setText(getString(R.string.gold_receive));
                } else {
                    binding.tvGoldReceive.setText(getString(R.string.money_receive));

                }
            }
            binding.tvGoldReceive.setOnClickListener(v -> onUserInfoClick(user, v));
        }

        // Bottom actions are refreshed before the flash chat button is shown or hidden.
        refreshBottomActions();
        if (user.getFlashChatStatus() == 1) {
            // Only flash chat status 1 shows the button. Any other value hides it.
            binding.navLayout.btnFlashChat.setVisibility(View.VISIBLE);
        } else {
            binding.navLayout.btnFlashChat.setVisibility(View.GONE);
        }
    }
}

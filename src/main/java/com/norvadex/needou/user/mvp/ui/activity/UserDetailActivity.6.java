package com.norvadex.needou.user.mvp.ui.activity;

import app.arch.core.di.component.UserModule;
import app.banner.listener.page.BannerPageListener;
import app.core.util.text.DebugPrinter;
import app.storage.prefs.core.PreferenceHelper;
import app.jsbridge.RouteNavigator;
import app.callback.listener.CompletionCallback;
import app.ui.voice.SingleClickListener;
import app.svga.player.SvgaParserUtils;
import app.user.di.component.UserComponentImpl;
import app.module.common.user.mvp.contract.UserInfoView;
import app.chat.voice.GiftAnimationQueue;
import GARTARA.UYY0.OUUUYO.image.model.TextOption;
import app.svga.drawable.SvgaDrawable;
import app.svga.drawable.SvgaDynamicEntity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.needou.commonres.popup.ListSingleChoosePopup;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonres.popup.MultilayerSelectPopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.DataTimeUtils;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.commonsdk.widget.GiftAnimationView;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.router.provider.IMProvider;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.databinding.ActivityUserDetailBinding;
import com.norvadex.needou.user.di.module.entity.GiftNewBean;
import com.norvadex.needou.user.di.module.entity.UserSealBean;
import com.norvadex.needou.user.mvp.adapter.GiftViewPagerAdapter;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.popup.CompleteInfoTipsPop;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.loader.ImageLoader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * 用户信息
 */
@Route(path = "/user/user_info")
public class UserDetailActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {
    public UserSealBean sealBean;
    public String extraText;
    public YiQiBaseDialogFragment<?> baseDialog;
    public String userId;
    public UserDetailsInfoBean userDetails;
    public final List<GiftNewBean> giftList = new ArrayList<>();
    public IMProvider imProvider;
    public YiQiBaseDialogFragment<?> popupDialog;
    public GiftAnimationQueue giftAnimationQueue;
    public BannerPageListener bannerPageListener;
    public boolean isInitialized = false;
    public boolean isRequesting = false;

    public boolean isOwnProfile = true;

    public final int mineTitleRes;
    public final int ownerTitleRes;
    public final int defaultTitleRes;

    public YiQiBaseDialogFragment<?> bottomDialog;
    public GiftViewPagerAdapter giftPagerAdapter;
    public ArrayList<GiftItem> giftItems;
    public int giftCount;

    public ActivityUserDetailBinding binding;
    public ArrayList<Object> feedItems;


    @Override
    public void injectComponent(@NonNull UserModule userModule) {
        UserComponentImpl.builder().module(userModule).context(this).build().injectUserDetailActivity(this);
    }


    /**
     * Opens the group mute popup; the chosen reason and durationDays go to the presenter's
     * forbidWords call unchanged.
     */
    public final void showForbidGroupPopup(final String userId, final String groupId, final String name, final int durationDays) {
        String[] reasons = getResources().getStringArray(R.array.punish_reason);
        List<TextOption> textOptions = new ArrayList<>();
        for (String reason : reasons) {
            TextOption option = TextOption.TextOptionBuilder.newBuilder().setText(reason).build();
            textOptions.add(option);
        }
        MultilayerSelectPopup groupForbidPopup = new MultilayerSelectPopup(getWindow().getDecorView(), this, textOptions);
        groupForbidPopup.getTitleView().setText(R.string.popup_title_group_forbidden_words);
        // A durationDays of -1 selects the "forever" message; any other value uses the per-day
        // message.
        int msgResId = durationDays == -1 ? R.string.popup_msg_group_forbidden_words_forever : R.string.popup_msg_group_forbidden_words_day;
        groupForbidPopup.getMessageView().setText(MessageFormat.format(getResString(msgResId), name));
        groupForbidPopup.getSelectedText().setHint(R.string.hint_forbidden_reason);
        groupForbidPopup.getCancelButton().setText(R.string.btn_cancel);
        groupForbidPopup.getConfirmButton().setText(R.string.chat_user_more_forbidden_words);

        groupForbidPopup.getCancelButton().setOnClickListener(v -> {
            groupForbidPopup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        groupForbidPopup.getConfirmButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                String reason = groupForbidPopup.getSelectedText().getText().toString();
                // A reason is required; the popup stays open until one is chosen.
                if (TextUtils.isEmpty(reason)) {
                    showToast(getString(R.string.error_choose_punish_reason));
                    return;
                }
                groupForbidPopup.dismiss();
                // With no presenter the popup still closes, but no mute request is sent.
                if (UserDetailActivity.obtainPresenter(UserDetailActivity.this) != null) {
                    ((UserInfoPresenter) UserDetailActivity.presenterOf(UserDetailActivity.this))
                            .forbidWords(userId, groupId, durationDays, "group", reason);
                }
            }
        });
        groupForbidPopup.showPopupWindow();
    }


    /**
     * Loads the animated guardian frame; the frame URL comes from preferences, not from the user
     * details.
     */
    public final void setupGuardAvatarFrame() {
        String imageUrl = PreferenceHelper.getInstance().getString("sp_guard_avatar_frame");
        // If either value is empty, this returns without changing the frame's visibility.
        if (TextUtils.isEmpty(userDetails.getGuardAvatar()) || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // Net rule: a male viewer sees the frame only on another user's profile whose sex is not
        // 1, and a female viewer only on her own profile.
        if ((!LoginUserService.getInstance().isMale() && !isOwnProfile)
                || (LoginUserService.getInstance().isMale() && isOwnProfile)
                || (LoginUserService.getInstance().isMale()
                && userDetails.getSex() == 1)
                || (!LoginUserService.getInstance().isMale() && !isOwnProfile
                && userDetails.getSex() == 2)) {
            binding.ivGuardianAvatarFrame.setVisibility(View.GONE);
            binding.ivBannerGuardianBg.setVisibility(View.GONE);
            return;
        }
        if (binding.ivGuardianAvatarFrame.OOYUUUU0()) {
            return;
        }
        // Decoding runs asynchronously; on error nothing happens, so the view keeps its previous
        // state.
        SvgaParserUtils.getInstance().decodeWithCache(imageUrl, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // Any exception while building the drawable is printed and dropped, leaving the
                // frame as it was.
                try {
                    SvgaDynamicEntity dynamicEntity = new SvgaDynamicEntity();
                    SvgaDrawable drawable = new SvgaDrawable(videoItem, dynamicEntity);
                    binding.ivGuardianAvatarFrame.setVisibility(View.VISIBLE);
                    binding.ivGuardianAvatarFrame.setImageDrawable(drawable);
                    binding.ivGuardianAvatarFrame.O00UOUYY00();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Rebuilds the gift pager; needs both giftItems and userDetails and returns early otherwise.
     */
    public final void updateGiftList() {
        if (giftItems == null || userDetails == null) {
            return;
        }
        int userGiftCount = 0;
        for (int i = 0; i < giftItems.size(); i++) {
            if (giftItems.get(i).getIsLitGift() == 1) {
                userGiftCount++;
            }
        }
        // giftCount holds the lit-gift count from the last rebuild and starts at 0. If the count
        // is unchanged, nothing is rebuilt, so with no lit gifts the pager is never built. Changes
        // that keep the same count are not shown.
        if (giftCount == userGiftCount) {
            return;
        }
        if (isOwnProfile) {
            binding.layoutUserInfo.giftLockView.setVisibility(View.GONE);
        } else {
            binding.layoutUserInfo.giftLockView.setVisibility(View.VISIBLE);
        }
        // Other viewers lose the whole gift section when hide_your_gifts is 2; the owner always
        // sees it.
        if (!isOwnProfile && userDetails.getHide_your_gifts() == 2) {
            binding.layoutUserInfo.giftTitleView.setVisibility(View.GONE);
            binding.layoutUserInfo.giftFragment.setVisibility(View.GONE);
        } else {
            binding.layoutUserInfo.giftTitleView.setVisibility(View.VISIBLE);
            binding.layoutUserInfo.giftFragment.setVisibility(View.VISIBLE);
        }
        giftCount = userGiftCount;

        GlideUtil.loadCircleImage(DebugPrinter.getFullUrl(LoginUserService.getInstance().getAvatar()), binding.layoutUserInfo.ivMyAvatar);
        GlideUtil.loadCircleImage(DebugPrinter.getFullUrl(userDetails.getAvatar()), binding.layoutUserInfo.ivUserAvatar);

        List<List<GiftItem>> pages = new ArrayList<>();
        List<GiftItem> currentPage = new ArrayList<>();

        // Split the gifts into pages of four
        for (int i = 0; i < giftItems.size(); i++) {
            currentPage.add(giftItems.get(i));
            // The last gift also closes a page, so 10 gifts give pages of 4, 4 and 2. An empty
            // list gives no pages.
            if (currentPage.size() == 4 || i == giftItems.size() - 1) {
                // The page is copied because currentPage is cleared and reused.
                pages.add(new ArrayList<>(currentPage));
                currentPage.clear();
            }
        }

        giftPagerAdapter = new GiftViewPagerAdapter(this, pages);
        binding.layoutUserInfo.giftViewPager.setAdapter(giftPagerAdapter);
        giftPagerAdapter.setOnGiftItemClickListener(new GiftViewPagerAdapter.OnGiftItemClickListener() {

            @Override
            public void onGiftItemClick(GiftItem item) {
                if (UserDetailActivity.shouldIgnoreGiftClick(UserDetailActivity.this)) {
                    return;
                }
                UserDetailActivity.invokeSendGift(UserDetailActivity.this, item);
            }
        });

        // Runs after the adapter is set, so the count text matches the pages just built.
        showGiftCountText(giftItems);
    }

    public final void setupGuardianView() {
        if (userDetails == null) return;

        // Reads as (male viewer and female target) or (female target on own profile); a male
        // target never shows the guardian banner.
        boolean canView = LoginUserService.getInstance().isMale()
                && userDetails.getSex() == 2 || userDetails.getSex() == 2 && isOwnProfile;

        if (!canView) {
            binding.bannerGuardian.setVisibility(View.GONE);
            binding.ivBannerGuardianBg.setVisibility(View.GONE);
            return;
        }

        binding.bannerGuardian.setVisibility(View.VISIBLE);
        binding.ivBannerGuardianBg.setVisibility(View.VISIBLE);

        binding.bannerGuardian.OU0O0O(0);
        binding.bannerGuardian.OOUOOU(2500);
        binding.bannerGuardian.YOY0OUO(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The banner is only fed String URLs, so this cast holds for the lists built
                // below.
                String image = (String) path;
                if (TextUtils.isEmpty(image)) {
                    return;
                }
                Glide.with(context).load(image).into(imageView);
            }
        });
        binding.bannerGuardian.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Without a guardian, the placeholder banner rotates instead of the avatar frame.
        if (TextUtils.isEmpty(userDetails.getGuardAvatar())) {
            binding.ivGuardianAvatarFrame.YUOO0();
            binding.ivGuardianAvatarFrame.Y0O0UY0YYY();

            binding.ivGuardianAvatarFrame.setVisibility(View.GONE);
            binding.ivGuardianHead.setVisibility(View.GONE);
            binding.bannerGuardian.setVisibility(View.VISIBLE);
            binding.ivBannerGuardianBg.setVisibility(View.VISIBLE);

            ArrayList<String> arrayList = new ArrayList<>();
            // Both checks can hold at once; the lists then add up, two images plus three.
            if (userDetails.getSex() == 2 && isOwnProfile) {
                arrayList.add("https://cdn.images.example/banner/guardian5.png");
                arrayList.add("https://cdn.images.example/banner/guardian6.png");
            }
            if (LoginUserService.getInstance().isMale() && userDetails != null && userDetails.getSex() == 2) {
                arrayList.add("https://cdn.images.example/banner/guardian1.png");
                arrayList.add("https://cdn.images.example/banner/guardian2.png");
                arrayList.add("https://cdn.images.example/banner/guardian3.png");
            }
            binding.bannerGuardian.update(arrayList);
            binding.bannerGuardian.UUOUYO(position -> {
                handleAccostAction(position);
            });
            binding.bannerGuardian.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // With a guardian, the banner is hidden and the frame is shown; tapping the frame goes
            // to the send-message handler.
            GlideUtil.loadCircleImage(userDetails.getGuardAvatar(), binding.ivGuardianHead);
            binding.ivGuardianAvatarFrame.setVisibility(View.VISIBLE);
            binding.ivGuardianHead.setVisibility(View.VISIBLE);
            binding.bannerGuardian.setVisibility(View.GONE);
            binding.ivBannerGuardianBg.setVisibility(View.GONE);
            binding.ivGuardianAvatarFrame.setOnClickListener(v -> {
                onSendMessageClick(v);
            });
            setupGuardAvatarFrame();
        }
    }

    public final void showAddBlacklistPopup() {
        final MessagePopup blacklistPopup = new MessagePopup(this);
        blacklistPopup.getTitleView().setText(R.string.dialog_title_add_blacklist);
        blacklistPopup.getMessageView().setText(R.string.dialog_tips_add_blacklist);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_mine_add_blacklist);
        // setCompoundDrawables draws nothing unless bounds are set; 4 extra pixels of width add
        // space before the title text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth() + 4, drawable.getMinimumHeight());
        blacklistPopup.getTitleView().setCompoundDrawables(drawable, null, null, null);
        blacklistPopup.getCancelButton().setText(R.string.btn_cancel);
        blacklistPopup.getConfirmButton().setText(R.string.btn_confirm);

        blacklistPopup.getCancelButton().setOnClickListener(v -> {
            blacklistPopup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        blacklistPopup.getConfirmButton().setOnClickListener(v -> onBlockConfirmClick(blacklistPopup, v));

        blacklistPopup.showPopupWindow();
    }

    public void refreshRemarkName() {
        // Skips the reload once the activity is going away; the reload itself is posted to the UI
        // thread.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UserDetailActivity.accessPresenter(UserDetailActivity.this) != null) {
                    ((UserInfoPresenter) UserDetailActivity.fetchPresenter(UserDetailActivity.this))
                            .loadUserDetail(UserDetailActivity.getRemarkName(UserDetailActivity.this));
                }
            }
        });
    }

    public final void showUnlockTipsPopup(boolean isVideoCall, float point) {
        final MessagePopup blacklistPopup = new MessagePopup(this);
        blacklistPopup.getTitleView().setText(R.string.dialog_title_unlock_tips);
        // The point value goes through MessageFormat, so it is shown in the default locale's
        // number format.
        blacklistPopup.getMessageView().setText(
                MessageFormat.format(getResString(R.string.dialog_tips_unlock_video_or_voice),
                        point, getResString(isVideoCall ? R.string.video_call : R.string.voice_call)));
        blacklistPopup.getTitleView().setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_lock, 0, 0, 0);
        blacklistPopup.getCancelButton().setText(R.string.send_gift);
        blacklistPopup.getConfirmButton().setText(R.string.chat_text);

        blacklistPopup.getCancelButton().setOnClickListener(v -> onUnfollowConfirmClick(blacklistPopup, v));
        blacklistPopup.getConfirmButton().setOnClickListener(v -> onConfirmMessageClick(blacklistPopup, v));

        blacklistPopup.showPopupWindow();
    }

    /**
     * Builds a tag chip 25dp high and at least 66dp wide, with 9dp side padding and 12sp text; dp
     * values are turned into pixels for the screen density.
     */
    public final TextView createTagView(String tag, Drawable drawable, int textColor) {
        TextView view = new TextView(this);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                QMUIDisplayHelper.dpToPx(25)
        );

        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setGravity(Gravity.CENTER);
        view.setBackground(drawable);
        view.setTextColor(textColor);
        view.setPadding(
                QMUIDisplayHelper.dpToPx(9),
                0,
                QMUIDisplayHelper.dpToPx(9),
                0
        );
        view.setMinWidth(QMUIDisplayHelper.dpToPx(66));
        view.setLayoutParams(params);
        view.setText(tag);
        return view;
    }

    public final void showWechatCodeDialog(String action) {
        // The dialog is reused until it is released, and only then fetched again by route.
        if (bottomDialog == null || bottomDialog.isReleased()) {
            bottomDialog = RouteNavigator.getDialogByPath(this, "/user/show_wechat_cod_dialog");
        }
        // Showing a fragment that is already added would fail, so a repeat call only refreshes the
        // dismiss listener.
        if (!bottomDialog.isAdded()) {
            Intent intent = new Intent().putExtra("action", action);
            bottomDialog.setIntentData(intent);
            bottomDialog.show(getSupportFragmentManager(), "showWechatCode");
        }
        // The dismiss listener is only attached once the fragment has created its dialog.
        if (bottomDialog.getDialog() != null) {
            bottomDialog.getDialog().setOnDismissListener(dialog -> onDismissWechatCode(dialog));
        }
    }

    /**
     * The animation plays before sending and runs even if the send fails. Only success reports the
     * event; errors are ignored.
     */
    public final void sendGiftToUser(GiftItem selectItem, int currentTotal) {
        GiftAnimationView.showGift(this, selectItem.getImg());
        imProvider.sendGift(copyGiftItem(selectItem), currentTotal, userId, userDetails.getNickname(), userDetails.getAvatar(), new CompletionCallback() {
            @Override
            public void onSuccess() {
                ((UserInfoPresenter) UserDetailActivity.lookupPresenter(UserDetailActivity.this)).reportEvent(
                        1012,
                        6,
                        UserDetailActivity.getRemarkName(UserDetailActivity.this)
                );
            }

            @Override
            public void onError(int code) {
            }
        });
    }

    public final void showCompleteInfoTipsIfNeeded() {
        // The timestamp is saved only after the popup is shown, so the next one waits for a new
        // calendar day in the device time zone.
        long preTime = SPHelper.getLongSF(this, "KEY_LAST_SHOW_COMPLETE_INFO_TIPS");
        // Show the tips at most once a day
        if (!DataTimeUtils.isSameDay(preTime, System.currentTimeMillis(), TimeZone.getDefault())) {
            new CompleteInfoTipsPop().show(getSupportFragmentManager(), "completeInfoTips");
            SPHelper.setLongSF(this, "KEY_LAST_SHOW_COMPLETE_INFO_TIPS", System.currentTimeMillis());
        }
    }

    public final void showForbiddenDurationPopup(String userId, String groupId, String name) {
        // Avoids attaching a popup to a finishing window.
        if (isFinishing()) {
            return;
        }
        List<TextOption> items = new ArrayList<>();
        // The list order is 24 hours, then permanent; onPunishTypeSelected receives the selected
        // text.
        items.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.chat_user_more_forbidden_words_24)).build());
        items.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.chat_user_more_forbidden_words_permanent)).build());

        ListSingleChoosePopup popup = new ListSingleChoosePopup(this, items);
        popup.setTitleVisible(true);
        popup.setOnItemClickListener(text -> onPunishTypeSelected(popup, userId, groupId, name, text));
        popup.showPopupWindow();
    }
}

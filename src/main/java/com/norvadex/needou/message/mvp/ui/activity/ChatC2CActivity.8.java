package com.norvadex.needou.message.mvp.ui.activity;

import app.storage.prefs.core.PreferenceHelper;
import app.runtime.config.prefs.AppPrefs;
import app.db.dao.ChatDetailDao;
import app.db.dao.GuardianIntimacyTipsDao;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.tracking.events.ErrorReporter;
import app.conversation.callback.LongResultCallback;
import app.conversation.util.IdChecker;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.base.BaseApplication;
import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.db.entity.ChatDetailEntity;
import com.norvadex.needou.commonsdk.db.entity.GuardianIntimacyTipsEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.DataTimeUtils;
import com.norvadex.needou.commonsdk.utils.DateTimeUtil;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.AppLaunchEvent;
import com.norvadex.needou.expose.model.C2CNoticeBean;
import com.norvadex.needou.expose.model.ExclusiveGreetingSimple;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.UserMissionHint;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.norvadex.needou.message.mvp.ui.fragment.GiftInputV2Fragment;
import com.norvadex.needou.message.mvp.ui.widget.VideoShowFloatView;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputTextQuickReplyLayout;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@Route(path = "/message/c2c_chat")
public class ChatC2CActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks, LongResultCallback {

    public UserDetailsInfoBean userDetailsInfo;
    public TextView intimacyText;
    public CountDownTimer countDownTimer;
    public TextView popupTitle;
    public TextView textView4;
    public ImageView tipsIcon;
    public ImageView ivFloatIcon;
    public Banner banner;
    public boolean aiHidden;
    public GiftInputV2Fragment giftInputFragment;
    public UserDetailsInfoBean getUserDetailsInfoPlaceholderUnused;

    public TextView nameTextView;
    public TextView missionBannerText;

    @Autowired(name = "user_id")
    public String userId;

    public String intimacyValue;
    public LinearLayout cardContainer;

    public final void showBanner(List<AdvertBean> mAdverts) {
        advertGroup.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the group's space in the layout.
        if (bannerGroup.getVisibility() == View.VISIBLE) {
            bannerGroup.setVisibility(View.INVISIBLE);
        }

        List<String> advertImg = new ArrayList<>();
        for (AdvertBean item : mAdverts) {
            advertImg.add(item.getImg());
        }
        banner.update(advertImg);
        banner.UUOUYO(position -> {
            onBannerClicked(mAdverts, position);
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions index mAdverts directly because advertImg was built in the same order.
                // The export flag is set on the bean itself, so each advert is reported once, not
                // on every swipe back to it.
                AdvertBean item = mAdverts.get(position);
                if (!item.isExport()) {
                    ErrorReporter.reportBannerExpose(ChatC2CActivity.this, "chatBanner", item.getId(), position, item.getTitle(), item.getUrl());
                    item.setExport(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public final void initBanner() {
        banner.OU0O0O(1);
        banner.OOUOOU(5000);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object o, ImageView imageView) {
                String img = (String) o;
                // This also covers a null image from getImg. Both fall back to the bundled gif.
                if (TextUtils.isEmpty(img)) {
                    Glide.with(context).asGif().load(R.drawable.ic_chat_task_redpacket).into(imageView);
                } else {
                    Glide.with(context).load(img).into(imageView);
                }
            }
        });
        // Listeners are attached before the official-id return, so closing still works in official
        // chats.
        ivFloatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPrivilegeGroup(ChatC2CActivity.this).setVisibility(View.GONE);
                AppPrefs.saveAdvertCloseTime(ChatC2CActivity.this, System.currentTimeMillis());
                // The content group is restored only if it was INVISIBLE. A GONE group stays
                // hidden.
                if (getContentGroup(ChatC2CActivity.this).getVisibility() == View.INVISIBLE) {
                    getContentGroup(ChatC2CActivity.this).setVisibility(View.VISIBLE);
                }
            }
        });
        if (IdChecker.isOfficialId(userId)) {
            return;
        }
        List<AdvertBean> mAdverts;
        mAdverts = AppPrefs.getAdverts(this);
        // Adverts show only when the saved list is non-empty and isAdvertDue allows it.
        if (mAdverts != null && mAdverts.size() > 0) {
            if (AppPrefs.isAdvertDue(this)) {
                showBanner(mAdverts);
            }
        }
    }

    /**
     * This is a no-op until a timer exists. The reference is never cleared, so later calls repeat
     * the UI reset.
     */
    public final void cancelCountdown() {
        if (countDownTimer == null) {
            return;
        }
        countDownTimer.cancel();
        chatLayout.getInputLayout().getTimerSeekbar().setProgress(0f);
        chatLayout.getInputLayout().getInputText().setHint("");
        chatLayout.getInputLayout().getLLQuickReply().setVisibility(View.VISIBLE);
        chatLayout.getInputLayout().getMsgProgressLinear().setVisibility(View.GONE);
        chatLayout.getInputLayout().getInputText().setHintTextColor(Color.GRAY);
        chatLayout.getInputLayout().getMessageInputLayout().setBackgroundResource(R.drawable.msg_editor_border);
    }

    /**
     * FLAG_SECURE blocks screenshots and display on non-secure screens. It is set before the
     * layout is inflated so it covers the content from the start, and it is skipped when isOnSH is
     * true.
     */
    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        if (!AppPrefs.isOnSH(BaseApplication.U0YO0YUUOO)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        }

        return R.layout.activity_chat_c2c;
    }

    public ChatLayout chatLayout;

    public ImageView greetingImageView;
    public ImageView ivFloatIcon2;
    public Group bannerGroup;

    public ExclusiveGreetingSimple exclusiveGreeting;

    /**
     * Males only get the tips hidden. For females the greeting entry is rebuilt from
     * exclusiveGreeting when present. Otherwise it comes from the login user's completeGreeting
     * flag, where 1 means complete.
     */
    public final void updateGreeting() {
        if (LoginUserService.getInstance().isMale()) {
            chatLayout.getInputLayout().getTextQuickReplyLayout().setTipsVisible(View.GONE);
        } else {
            List<MultiItemEntity> datas = chatLayout.getInputLayout().getTextQuickReplyLayout().getDatas();
            // An existing greeting in first position is removed first, so repeated calls replace
            // it rather than stack copies.
            if (exclusiveGreeting != null) {
                if (datas.size() > 0 && datas.get(0) instanceof InputTextQuickReplyLayout.CommonWordBean) {
                    if (((InputTextQuickReplyLayout.CommonWordBean) datas.get(0)).isGreeting()) {
                        chatLayout.getInputLayout().getTextQuickReplyLayout().deleteData(0);
                    }
                }
                InputTextQuickReplyLayout.CommonWordBean greetingWord = new InputTextQuickReplyLayout.CommonWordBean();
                greetingWord.setGreeting(true);
                greetingWord.setContent(getString(exclusiveGreeting.allComplete() ? R.string.exclusive_greeting : R.string.exclusive_greeting_set));
                greetingWord.setGreetingComplete(exclusiveGreeting.allComplete());
                chatLayout.getInputLayout().showGreetSet(!exclusiveGreeting.allComplete());
                chatLayout.getInputLayout().getTextQuickReplyLayout().addData(greetingWord);
            } else if (datas.size() != 0 && datas.get(0) instanceof InputTextQuickReplyLayout.CommonWordBean && !((InputTextQuickReplyLayout.CommonWordBean) datas.get(0)).isGreeting()) {
                InputTextQuickReplyLayout.CommonWordBean greetingWord = new InputTextQuickReplyLayout.CommonWordBean();
                greetingWord.setGreeting(true);
                greetingWord.setContent(getString(LoginUserService.getInstance().getCompleteGreeting() == 1 ? R.string.exclusive_greeting : R.string.exclusive_greeting_set));
                greetingWord.setGreetingComplete(LoginUserService.getInstance().getCompleteGreeting() == 1);
                chatLayout.getInputLayout().getTextQuickReplyLayout().addData(greetingWord);
                chatLayout.getInputLayout().showGreetSet(LoginUserService.getInstance().getCompleteGreeting() != 1);
            }
            // The cast throws if the first item is not a CommonWordBean. The catch then leaves the
            // tips visibility unchanged.
            try {
                if (datas.size() == 0 || !((InputTextQuickReplyLayout.CommonWordBean) datas.get(0)).isGreeting()) {
                    chatLayout.getInputLayout().getTextQuickReplyLayout().setTipsVisible(View.VISIBLE);
                } else {
                    chatLayout.getInputLayout().getTextQuickReplyLayout().setTipsVisible(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The launch event is built before the guard, so it is created even when no request is sent.
     * Requests need a presenter, the AI view not hidden, and non-empty ids for both users.
     */
    public final void reportEnterC2C() {
        AppLaunchEvent appLaunchEvent = AppLaunchEvent.onEnterC2C(this);
        if (presenter != null && !aiHidden && !TextUtils.isEmpty(LoginUserService.getInstance().getId()) && !TextUtils.isEmpty(userId)) {
            ChatDetailEntity chatDetailEntity = ChatDetailDao.getInstance().find(LoginUserService.getInstance().getId(), userId);
            // Null when no chat detail has been stored for this pair.
            String lastFeedId = chatDetailEntity == null ? null : chatDetailEntity.lastFeedId;
            presenter.enterC2CChat2(0, LoginUserService.getInstance().getSex(), "1.0", userId, lastFeedId, appLaunchEvent.getTodayEnterC2C(), appLaunchEvent.getAppEnterC2C());
            presenter.loadMissionHint(212);
            if (!AppPrefs.isOnSH(this)) {
                // Males get the goddess lookup only when random video match is enabled. Females
                // get the invite-call float instead.
                if (LoginUserService.getInstance().isMale() && LoginUserService.getInstance().isShowRandomVideoMatch()) {
                    presenter.loadGoddessUser(214, userId);
                } else if (!LoginUserService.getInstance().isMale()) {
                    videoShowFloatView.showInviteCall();
                    videoShowFloatView.setOnClickListener(this::onVideoCallClicked);
                }
            }
            if (!LoginUserService.getInstance().isMale()) {
                presenter.loadExclusiveGreetingSimple(215);
            }
        }
    }

    public VideoShowFloatView videoShowFloatView;
    public SVGAImageView giftSvgaView;
    public ImageView aiBubbleIcon;
    public Group advertGroup;

    public UserMissionHint missionHint;

    /**
     * This runs only while the card is hidden and notifications are disabled.
     */
    public final void checkNoticePopup() {
        if (cardContainer.getVisibility() != View.VISIBLE && !PermissionUtils.isNotificationEnabled(this)) {
            if (C2CNoticeBean.checkC2CNoticeFloatWithSend(this, userId)) {
                showMissionPopup();
            }
        }
    }

    /**
     * Males only. It needs both the user details and a formatted intimacy. At most one tip is
     * shown per call, and nothing is shown if a tip is already visible.
     */
    public final void updateGuardTips() {
        if (userDetailsInfo != null && !TextUtils.isEmpty(intimacyValue) && LoginUserService.getInstance().isMale()) {
            // The chat with id "10000" never gets these tips.
            if (!TextUtils.isEmpty(userId) && TextUtils.equals(userId, "10000")) {
                return;
            }
            if (greetingImageView.getVisibility() == View.VISIBLE) {
                return;
            }
            if (!TextUtils.isEmpty(intimacyValue)) {
                try {
                    float intimacyFloatValue = Float.parseFloat(intimacyValue);

                    // The guard tip needs intimacy above 10 and a guard avatar. It is limited to
                    // once per day for each pair of login user and chat user, tracked in the DAO.
                    if (intimacyFloatValue > 10 && !TextUtils.isEmpty(userDetailsInfo.getGuardAvatar())) {
                        GuardianIntimacyTipsEntity guardianIntimacyTipsEntity = GuardianIntimacyTipsDao.getInstance().findByUserIdAndLoginUserId(userId, LoginUserService.getInstance().getId());
                        if (guardianIntimacyTipsEntity == null || !DataTimeUtils.isSameDay(guardianIntimacyTipsEntity.tipShowTime, System.currentTimeMillis(), TimeZone.getDefault())) {
                            greetingImageView.setVisibility(View.VISIBLE);
                            greetingImageView.setImageResource(R.drawable.ic_chat_tips_has_guard);
                            //备注弹出时间，当天不能弹第二次
                            if (guardianIntimacyTipsEntity == null) {
                                guardianIntimacyTipsEntity = new GuardianIntimacyTipsEntity();
                                guardianIntimacyTipsEntity.loginUserId = LoginUserService.getInstance().getId();
                                guardianIntimacyTipsEntity.userId = userId;
                            }
                            guardianIntimacyTipsEntity.tipShowTime = System.currentTimeMillis();
                            GuardianIntimacyTipsDao.getInstance().save(guardianIntimacyTipsEntity);
                            return;
                        }
                    }
                    // The no-guard tip uses one shared preference key, so it shows at most once
                    // per day across all chats, not per partner.
                    if (intimacyFloatValue > 2 && TextUtils.isEmpty(userDetailsInfo.getGuardAvatar())) {
                        //亲密度超过2,没有守护人
                        long isShowTime = PreferenceHelper.getInstance().getLong("key_is_show_chat_tips_no_guard", 0L);
                        //当天弹出后不在弹出了
                        if (!DataTimeUtils.isSameDay(isShowTime, System.currentTimeMillis(), TimeZone.getDefault())) {
                            greetingImageView.setVisibility(View.VISIBLE);
                            greetingImageView.setImageResource(R.drawable.ic_chat_tips_has_no_guard);
                            PreferenceHelper.getInstance().putLong("key_is_show_chat_tips_no_guard", System.currentTimeMillis());
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The generic tip is shown at most once. The flag is cleared whenever this point is
            // reached, whether or not the tip was shown.
            boolean tip = PreferenceHelper.getInstance().getBoolean("key_is_show_chat_tips", true);
            if (tip) {
                greetingImageView.setVisibility(View.VISIBLE);
                greetingImageView.setImageResource(R.drawable.bg_c2c_tips);
            }
            PreferenceHelper.getInstance().putBoolean("key_is_show_chat_tips", false);
        }
    }

    /**
     * intimacyValue is set before updateGuardTips runs because that method reads it. The text is
     * rounded to one decimal, but the icon tier uses the raw double: 51.96 shows "52.0℃" yet still
     * gets the tier-1 icon.
     */
    public final void updateIntimacy(double intimacy) {
        DecimalFormat myformat = new DecimalFormat("0.0");
        intimacyValue = myformat.format(intimacy);
        updateGuardTips();
        intimacyText.setText(MessageFormat.format("{0}℃", intimacyValue));
        // Tiers are checked from the top down, so each one starts at its own threshold (52, 520,
        // 1314, 13140, 52000). Zero or a negative value gets tier 0.
        if (intimacy >= 52000) {
            aiBubbleIcon.setImageResource(R.drawable.ic_intimacy_6);
        } else if (intimacy >= 13140) {
            aiBubbleIcon.setImageResource(R.drawable.ic_intimacy_5);
        } else if (intimacy >= 1314) {
            aiBubbleIcon.setImageResource(R.drawable.ic_intimacy_4);
        } else if (intimacy >= 520) {
            aiBubbleIcon.setImageResource(R.drawable.ic_intimacy_3);
        } else if (intimacy >= 52) {
            aiBubbleIcon.setImageResource(R.drawable.ic_intimacy_2);
        } else if (intimacy > 0) {
            aiBubbleIcon.setImageResource(R.drawable.ic_intimacy_1);
        } else {
            aiBubbleIcon.setImageResource(R.drawable.ic_intimacy_0);
        }
    }

    /**
     * The mission card wins when a hint is loaded and the stored popup time is not today. The hint
     * is kept in the tag for the click handler.
     */
    public final void showMissionPopup() {
        if (!DateTimeUtil.isSameDay(SPHelper.getLongSF(this, "showC2CMissionPOPTIME"), System.currentTimeMillis(), TimeZone.getDefault())) {
            if (missionHint != null) {
                cardContainer.setVisibility(View.VISIBLE);
                popupTitle.setText(missionHint.title);
                nameTextView.setText(missionHint.msg);
                missionBannerText.setText(missionHint.btn_msg);
                missionBannerText.setTag(R.id.click_tag_1, missionHint);
                return;
            }
        }
        // Otherwise a notification-permission prompt is shown. The tag is cleared to null, which
        // marks this case for the click handler.
        if (!PermissionUtils.isNotificationEnabled(this) && cardContainer.getVisibility() != View.VISIBLE) {
            int sex = LoginUserService.getInstance().getSex();
            cardContainer.setVisibility(View.VISIBLE);
            // sex == 1 selects the men's strings; any other value selects the women's.
            popupTitle.setText(sex == 1 ? R.string.title_open_notice_man : R.string.title_open_notice_woman);
            nameTextView.setText(sex == 1 ? R.string.tips_notice_with_man : R.string.tips_notice_with_woman);
            missionBannerText.setText(R.string.open_notice_permission);
            missionBannerText.setTag(R.id.click_tag_1, null);
        }
    }

}

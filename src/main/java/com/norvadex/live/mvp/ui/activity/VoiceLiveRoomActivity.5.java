package com.norvadex.live.mvp.ui.activity;

import com.app.chat.manager.ChatManager;
import app.db.dao.UserInfoCardDao;
import app.ui.voice.SingleClickListener;
import GARTARA.UYY0.OUUUYO.image.model.TextOption;
import app.chat.linkhandler.SvgaGiftPlayer;
import app.live.di.api.ActivityComponent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.utils.PermissionUtil;
import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.FacialExpressionBean;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.live.mvp.ui.adapter.LiveGuideAdapter;
import com.norvadex.live.mvp.ui.fragment.GiftV2Fragment;
import com.norvadex.live.mvp.ui.popup.LiveRoomSharePopup;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonres.popup.MultilayerSelectPopup;
import com.norvadex.needou.commonres.popup.UserInfoPopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.db.entity.UserInfoCardEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.message.mvp.model.entity.info.SampleUserInfoBean;
import com.norvadex.needou.message.mvp.ui.popup.AirdropStatePopup;
import com.norvadex.needou.message.mvp.ui.popup.RedPacketGrabPopup;
import com.norvadex.needou.message.mvp.ui.popup.SuperPopup.SuperPopup;
import com.norvadex.uikit.chat.LiveChatLayout;
import com.norvadex.uikit.chat.base.entity.RoomAdmin;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgRedPacketData;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

@Route(path = "/live/live_room")
public class VoiceLiveRoomActivity extends YiQiBaseActivity<MainPresenter> implements ActivityComponent {
    /**
     * Callers must pass the extra keys named here ("id", "type", "user_id"), not the field names.
     */
    @Autowired(name = "id")
    public String roomId;
    @Autowired(name = "type")
    public int roomType;
    @Autowired(name = "user_id")
    public String userId;
    public String roomTitle;
    public LiveChatLayout chatLayout;
    public GiftV2Fragment giftFragment;
    public SuperPopup superPopup;
    public AirdropStatePopup airdropStatePopup;
    public RedPacketGrabPopup redPacketGrabPopup;
    public UserInfoPopup userInfoPopup;
    public boolean chatEnabled = true;
    public String anchorName;
    public ViewPager2 guideViewPager;
    public RadioGroup radioGroup;
    public LinearLayout guideLayout;
    public List<FacialExpressionBean> facialExpressions;
    public SVGAImageView svgaImageView;
    public SvgaGiftPlayer animationHelper;
    public List<RoomAdmin> roomAdmins = new ArrayList<>();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_voice_live_room;
    }

    public final void showMorePopup() {
        // The true flag on each click dismisses the popup after the handler runs.
        final QuickPopup popup = QuickPopupBuilder
                .with(this)
                .contentView(R.layout.popup_live_room_more)
                .config(new QuickPopupConfig()
                        .withClick(R.id.btnSetting, view -> onLiveToggleClick(view), true)
                        .withClick(R.id.btnReport, view -> onReportClick(view), true)
                        .withClick(R.id.btnNarrow, view -> onShareClick(view), true)
                        .withClick(R.id.btnExit, view -> onRefreshClick(view), true)
                        .fadeInAndOut(true)
                        .gravity(Gravity.TOP))
                .build();
        // The setting entry is refreshed on every show, so it matches the current state.
        popup.setOnPopupWindowShowListener(() -> updateSettingMenu(popup));
        popup.showPopupWindow();
    }

    /**
     * Check Permission
     */
    public final void requestAudioPermission(final int seatIndex, String seatUserId) {
        // With no presenter, nothing is requested and no toast is shown.
        if (mPresenter != null) {
            ((MainPresenter) mPresenter).requestPermission(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    if (getAudioCheckPresenter(VoiceLiveRoomActivity.this) != null) {
                        // Owners and managers skip approval and send the join request even in
                        // "APPROVE_MODE". A null join mode also falls through to the join request.
                        if (TextUtils.equals(getJoinMode(VoiceLiveRoomActivity.this), "APPROVE_MODE")
                            && !isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId())
                            && !isRoomManager(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId())) {
                            ((MainPresenter) getApprovePresenter(VoiceLiveRoomActivity.this))
                                    .sendApproveRequest(
                                            121,
                                            roomId,
                                            seatIndex,
                                            seatUserId);
                        }
                        else {
                            ((MainPresenter) getJoinPresenter(VoiceLiveRoomActivity.this))
                                    .sendJoinRequest(
                                            120,
                                            roomId,
                                            seatIndex,
                                            seatUserId);
                        }
                    }
                }

                // Both denial paths show the same toast, and no seat request is sent.
                @Override
                public void onRequestPermissionFailure(List<String> permissions) {
                    showToast(getResString(R.string.permission_error_audio));
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                    showToast(getResString(R.string.permission_error_audio));
                }
            });
        }
    }

    public final void showRedPacketPopup(CustomMsgRedPacketData extra) {
        // Avoids attaching a popup window to an activity that is closing.
        if (isFinishing()) {
            return;
        }

        // The popup and its click listener are created once and reused. Each call only rebinds the
        // red packet data.
        if (redPacketGrabPopup == null) {
            redPacketGrabPopup = new RedPacketGrabPopup(this);
            redPacketGrabPopup.setOnClickListener(data -> onRedPacketGrab(data));
        }
        redPacketGrabPopup.bindRedPacket(extra);
        redPacketGrabPopup.showPopupWindow();
    }

    public final void setRoomAdmins(List<RoomAdmin> admins) {
        ((ChatManager) chatLayout.getChatManager()).setAdmins(admins);
        // The local list is cleared before the role checks below. A null or empty argument leaves
        // it empty, while the chat manager still receives the argument as given.
        roomAdmins.clear();
        if (admins != null && admins.size() > 0) {
            roomAdmins.addAll(admins);
        }

        // Owner and admin get the same result: the menu is shown, and input is enabled only when
        // roomTitle equals "FREE_MODE".
        if (isCurrentUser(LoginUserService.getInstance().getId())) {
            chatLayout.getTitleBarLayout().setMenuVisible(true);
            chatLayout.getInputLayout().setInputEnabled(TextUtils.equals(roomTitle, "FREE_MODE"));
        } else if (isAdmin(LoginUserService.getInstance().getId())) {
            chatLayout.getTitleBarLayout().setMenuVisible(true);
            chatLayout.getInputLayout().setInputEnabled(TextUtils.equals(roomTitle, "FREE_MODE"));
        } else {
            // Everyone else always has input enabled and no menu.
            chatLayout.getTitleBarLayout().setMenuVisible(false);
            chatLayout.getInputLayout().setInputEnabled(true);
        }
    }

    public final void hideAirdropStatePopup() {
        // Does not dismiss the popup. An open popup is switched to its all-grabbed state instead.
        if (airdropStatePopup != null && airdropStatePopup.isShowing()) {
            airdropStatePopup.showAllGrabbed();
        }
    }

    /**
     * 显示退出页面
     */
    public final void showExitPopup() {
        final MessagePopup popup = new MessagePopup(this);
        popup.getTitleView().setText(R.string.room_exit);
        // The room owner sees close-room wording, and the cancel button then means leaving without
        // closing.
        popup.getMessageView().setText(isCurrentUser(LoginUserService.getInstance().getId())? R.string.tips_close_room : R.string.tips_exit_room);
        popup.getConfirmButton().setText(isCurrentUser(LoginUserService.getInstance().getId()) ? R.string.close_room : R.string.chat_again);
        popup.getCancelButton().setText(isCurrentUser(LoginUserService.getInstance().getId()) ? R.string.only_exit_room : R.string.exit_confirm);
        popup.getConfirmButton().setOnClickListener(view -> onClearRoomConfirm(popup, view));
        popup.getCancelButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (getRoomPresenter(VoiceLiveRoomActivity.this) != null) {
                    ((MainPresenter) getExitPresenter(VoiceLiveRoomActivity.this))
                            .exitRoom(11, roomId);
                }
                // Dismisses even when no presenter is available to send the exit.
                popup.dismiss();
            }
        });
        popup.showPopupWindow();
    }

    public final GiftV2Fragment createGiftFragment(int action, String... users) {
        ChatInfo chatInfo = ((ChatManager) ChatManager.getInstance()).getCurrentChatInfo();
        if (chatInfo != null) {
            giftFragment = (GiftV2Fragment) ARouter.getInstance()
                    .build("/live/gift_input")
                    .withBoolean("isDarkMode", false)
                    .withBoolean("isOnlyGift", false)
                    .withBoolean("hideSendGift", true)
                    .withBoolean("enableGiftCombo", true)
                    .withInt("action", action)
                    .withInt("type", 4)
                    .withString("id", chatInfo.getId())
                    .withString("name", chatInfo.getChatName())
                    .withString("face_url", chatInfo.getFaceUrl())
                    .navigation(getApplicationContext());
            giftFragment.setMessageDispatcher(new GiftV2Fragment.MessageDispatcher() {
                @Override
                public void postMessage(MessageInfo messageInfo) {
                    // Only gift payloads are forwarded. Any other message posted here is dropped.
                    if (messageInfo.getExtraData() != null && messageInfo.getExtraData() instanceof CustomMsgGiftData) {
                        getChatLayout(VoiceLiveRoomActivity.this)
                                .sendGift((CustomMsgGiftData) messageInfo.getExtraData());
                    }
                }

                @Override
                public void sendMessage(MessageInfo messageInfo) {
                    // A null message is ignored.
                    if (messageInfo != null) {
                        getChatLayout(VoiceLiveRoomActivity.this).sendChatMessage(messageInfo);
                    }
                }
            });
        }

        // Runs even when there is no current chat info. In that case giftFragment keeps its
        // earlier value (null on a first call), and that value is returned. The 500 ms delay uses
        // chatLayout, so initViews must already have run.
        chatLayout.postDelayed(() -> updateGiftArguments(users, action), 500L);
        return giftFragment;
    }

    public final void showSampleUserInfo(SampleUserInfoBean userDetail) {
        // Nothing is cached or shown without a user id.
        if (userDetail == null || TextUtils.isEmpty(userDetail.getUserId())) {
            return;
        }
        // The merged entity is saved before the popup check, so the cache updates even when no
        // popup is open.
        UserInfoCardEntity userInfoCardEntity = userDetail.updateUserDetailPopEntity(UserInfoCardDao.getInstance().findByUserId(userDetail.getUserId()));
        UserInfoCardDao.getInstance().save(userInfoCardEntity);

        if (userInfoPopup != null) {
            UserInfoPopup.UserInfoCard userInfoCard = userInfoPopup.getUserInfoCard();
            // Refreshes and shows the card only when the open popup is for this same user. A
            // detail for any other user is cached but not displayed.
            if (userInfoCard != null && TextUtils.equals(userInfoCard.getUserId(), userDetail.getUserId())) {
                userInfoCard.setUserId(userDetail.getUserId())
                        .setNick(userDetail.getNick())
                        .setAvatar(userDetail.getAvatar())
                        .setVerified(userDetail.getVerifyStatus() == 3)
                        .setAnchor(userDetail.isAnchor())
                        .setAge(String.valueOf(userDetail.getAge()))
                        .setGender(userDetail.getGender())
                        .setVip(userDetail.isVip())
                        .setMedalIcon(userDetail.getMedalIcon())
                        .setBackgroundUrl(userDetail.getBackgroundUrl())
                        .setRichImg(userDetail.getRichImg())
                        .setMeiliImg(userDetail.getMeiliImg())
                        .setNobleImg(userDetail.getNobleImg())
                        .setAuctionCount(userDetail.getAuctionCnt())
                        .setDayRichRanking(userDetail.getDayRichRanking())
                        .setDayMeiliRanking(userDetail.getDayMeiliRanking());
                // The gold star is set only when the logged-in user's getSex() is 2.
                if (LoginUserService.getInstance().getSex() == 2) {
                    userInfoCard.setGoldStar(userDetail.getGoldStar());
                }

                if (userDetail.getAdornment() != null) {
                    userInfoCard.setNameColor(userDetail.getAdornment().getNameColor())
                    .setAvatarFrame(userDetail.getAdornment().getAvatarFrameUrl());
                    if (!TextUtils.isEmpty(userDetail.getAdornment().getInfoPanelUrl())) {
                        // Must stay after the main setter chain. A non-empty info panel URL
                        // overrides the background URL set there, and an empty one leaves it
                        // alone.
                        userInfoCard.setBackgroundUrl(userDetail.getAdornment().getInfoPanelUrl());
                    }
                }

                if (userDetail.getUserSeal() != null) {
                    SampleUserInfoBean.UserSealBean userSealBean = userDetail.getUserSeal();
                    userInfoCard.setSealTitle(userSealBean.getTitle())
                            .setSealName(userSealBean.getSealName())
                            .setSealLogo(userSealBean.getLogo())
                            .setSealBgImg(userSealBean.getBgImg())
                            .setSealTextColor(userSealBean.getTextColor());
                }

                userInfoPopup.show(userInfoCard);
            }
        }
    }

    public final void showForbiddenWordsPopup(final String userId, final String userName, final int duration) {
        String[] reasons = getResources().getStringArray(R.array.punish_reason);
        List<TextOption> data = new ArrayList<>();
        for (String reason : reasons) {
            data.add(TextOption.TextOptionBuilder.newBuilder().setText(reason).build());
        }
        final MultilayerSelectPopup popup = new MultilayerSelectPopup(getWindow().getDecorView(), this, data);
        popup.getTitleView().setText(R.string.popup_title_room_forbidden_words);
        String content = "";
        // Durations are compared in seconds: 3600 is one hour and 86400 is one day. Any other
        // value leaves the message empty.
        if (duration == 3600) {
            content = MessageFormat.format(getResString(R.string.popup_msg_room_forbidden_words_hour), userName);
        } else if (duration == 86400) {
            content = MessageFormat.format(getResString(R.string.popup_msg_room_forbidden_words_day), userName);
        }

        popup.getMessageView().setText(content);
        popup.getSelectedText().setHint(R.string.hint_forbidden_reason2);
        popup.getCancelButton().setText(R.string.btn_cancel);
        popup.getConfirmButton().setText(R.string.chat_user_more_forbidden_words);
        popup.getCancelButton().setOnClickListener(view -> {
            popup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // The reason is read before dismissing, and it may be an empty string.
                String reason = popup.getSelectedText().getText().toString();
                popup.dismiss();
                if (getForbidCheckPresenter(VoiceLiveRoomActivity.this) != null) {
                    ((MainPresenter) getForbidPresenter(VoiceLiveRoomActivity.this))
                            .forbidUserChat(roomId, userId, duration, reason);
                }
            }
        });

        popup.showPopupWindow();
    }

    public final void initViews() {
        chatLayout = findViewById(R.id.chatLayout);
        guideViewPager = findViewById(R.id.viewPager);
        radioGroup = findViewById(R.id.radio);
        guideLayout = findViewById(R.id.ll_guide);
        svgaImageView = findViewById(R.id.svgaToutiao);

        LiveGuideAdapter guideAdapter = new LiveGuideAdapter();
        guideViewPager.setAdapter(guideAdapter);
        animationHelper = new SvgaGiftPlayer(this);
        animationHelper.bindView(svgaImageView);
        // The radio group must have at least one child so the first page's indicator can start
        // checked.
        RadioButton initButton = (RadioButton) radioGroup.getChildAt(0);
        initButton.setChecked(true);

        guideViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Assumes the radio group has a RadioButton child for every guide page. A position
                // without a child makes getChildAt return null.
                RadioButton activeButton = (RadioButton) getRadioGroup(VoiceLiveRoomActivity.this).getChildAt(position);
                activeButton.setChecked(true);
            }
        });
        guideLayout.setOnClickListener(view -> onGuideClick(view));

        // A room of type 0 opens the share popup as soon as the views are set up.
        if (roomType == 0) {
            final LiveRoomSharePopup popup = new LiveRoomSharePopup(this);
            popup.getConfirmButton().setOnClickListener(view -> onShareConfirm(popup, view));
            popup.showPopupWindow();
        }
    }

    public final void showRealPersonAuthTip() {
        final MessagePopup popup = new MessagePopup(VoiceLiveRoomActivity.this);
        popup.getTitleView().setText(R.string.tips_reminder);
        popup.getMessageView().setText(R.string.dialog_tips_garb);
        popup.getConfirmButton().setText(R.string.real_person_auth);
        popup.getConfirmButton().setOnClickListener(view -> onAuthClick(popup, view));
        popup.getCancelButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                popup.dismiss();
            }
        });
        popup.showPopupWindow();
    }
}

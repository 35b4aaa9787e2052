package com.norvadex.live.mvp.ui.activity;
import com.jess.arms.di.component.AppComponent;
import GARTARA.UYY0.OUUUYO.image.model.TextOption;
import app.jsbridge.RouteNavigator;
import app.common.live.mvp.contract.RoomView;
import app.live.di.component.DaggerActivityComponent;
import app.call.beautyoverlay.LiveRoomManager;
import app.live.listener.LoginListener2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.LiveRoomInfo;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.live.mvp.ui.popup.ApplyVerifyPopup;
import com.norvadex.live.mvp.ui.popup.RoomInfoEditPopup;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.LoginParams;
import com.norvadex.needou.commonres.popup.ListSingleChoosePopup;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.message.mvp.model.entity.GroupMember;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropCallBean;
import com.norvadex.needou.message.mvp.ui.popup.SuperPopup.SuperPopup;
import com.norvadex.needou.tuikit.widget.AirdropFloatView;
import com.norvadex.uikit.chat.LiveChatLayout;
import com.norvadex.uikit.chat.base.entity.RoomAdmin;
import com.norvadex.uikit.chat.layout.seat.adapter.MikeSeatInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.qcloud.tim.uikit.modules.group.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/live/live_room")
public class VoiceLiveRoomActivity extends YiQiBaseActivity<MainPresenter> implements RoomView {

    @Autowired(name = "id")
    public String roomId;
    @Autowired(name = "face_url")
    public String faceUrl;
    @Autowired(name = "type")
    public int roomType;
    @Autowired(name = "user_id")
    public String userId;
    @Autowired(name = "giftId")
    public String giftId; //指定礼物id
    @Autowired(name = "text")
    public String topic;
    public List<RoomAdmin> roomAdmins = new ArrayList<>();
    public boolean isMuteAll;
    public RoomInfoEditPopup roomInfoEditPopup;
    public boolean hidden;
    public boolean enableHat;
    public boolean apply;
    public ApplyVerifyPopup applyVerifyPopup;
    public LinearLayout guideLayout;

    public SuperPopup superPopup;
    public YiQiBaseDialogFragment<?> dialogFragment;
    public LiveChatLayout chatLayout;
    public String anchorName;
    public String coverUrl;
    public String roomTitle;
    public String liveTitle;

    public final void showRoomInfoEdit() {
        // The popup and its listener are built once, and the edit info (204) is requested only on
        // that first build. Later calls just refill it from liveTitle and topic.
        if (roomInfoEditPopup == null) {
            if (presenter != null) {
                presenter.loadRoomEditInfo(204);
            }
            roomInfoEditPopup = new RoomInfoEditPopup(this);
            roomInfoEditPopup.setOnRoomEditListener(new RoomInfoEditPopup.RoomEditListener() {
                @Override
                public void onSave(String title, String topic) {
                    if (getRoomEditPresenter(VoiceLiveRoomActivity.this) != null) {
                        ((MainPresenter) requireRoomEditPresenter(VoiceLiveRoomActivity.this))
                                .updateRoomInfo(205, roomId, title, topic);
                    }
                }

                @Override
                public void onRefresh() {
                    if (getRoomRefreshPresenter(VoiceLiveRoomActivity.this) != null) {
                        ((MainPresenter) requireRoomRefreshPresenter(VoiceLiveRoomActivity.this)).loadRoomEditInfo(204);
                    }
                }
            });
        }
        roomInfoEditPopup.setRoomInfo(liveTitle, topic);
        roomInfoEditPopup.showPopupWindow();
    }

    // 确认隐藏或取消隐藏房间
    public final void showHideRoomDialog(boolean hidden) {
        MessagePopup popup = new MessagePopup(this);
        popup.getTitleView().setText(hidden ? getResString(R.string.dialog_title_room_hide) : getResString(R.string.dialog_title_room_cancel_hide));
        popup.getMessageView().setText(hidden ? getResString(R.string.dialog_msg_room_hide) : getResString(R.string.dialog_msg_room_cancel_hide));
        // Cancel only dismisses. Nothing is sent.
        popup.getCancelButton().setOnClickListener(v -> {
            popup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        popup.getConfirmButton().setOnClickListener(v -> onToggleRoomOption(popup, hidden, v));
        popup.showPopupWindow();
    }

    public final void showReportPopup() {
        // Options appear in this order in the report list.
        List<TextOption> options = new ArrayList<>();
        options.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.report_pron)).build());
        options.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.report_advert)).build());
        options.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.report_abuse)).build());
        options.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.report_cheat)).build());
        options.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.report_illegal)).build());

        ListSingleChoosePopup popup = new ListSingleChoosePopup(this, options);
        popup.setTitleVisible(true);
        popup.setOnItemClickListener(reason -> onReportReasonChosen(popup, reason));
        popup.showPopupWindow();
    }

    /**
     * The square is opened before logout and finish, so the user lands there when this activity
     * closes.
     */
    public final void logoutAndExit(boolean isShowSquare) {
        if (isShowSquare) {
            RouteNavigator.openLiveSquare(this);
        }
        LiveRoomManager.getInstance().logoutRoom();
        exitRoom();
    }

    /**
     * Linear scan of roomAdmins. An empty list gives false. TextUtils.equals makes a null userId
     * match only an admin whose id is also null.
     */
    public final boolean isAdmin(String userId) {
        for (RoomAdmin roomAdmin : roomAdmins) {
            if (TextUtils.equals(userId, roomAdmin.getUserId())) {
                return true;
            }
        }
        return false;
    }

    public final void showMuteDurationPopup(final String memberId, String name) {
        // Nothing is shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // The handler receives the chosen item, so this order defines the choices: one hour first,
        // one day second.
        List<TextOption> options = new ArrayList<>();
        options.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.one_hour)).build());
        options.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.one_day)).build());

        ListSingleChoosePopup popup = new ListSingleChoosePopup(this, options);
        popup.setTitleVisible(true);
        popup.setOnItemClickListener(duration -> onDurationChosen(popup, memberId, duration));
        popup.showPopupWindow();
    }

    public final void handleAirdropAction(int sex, int playerMatchType, AirdropCallBean data) {
        if (superPopup == null) {
            superPopup = new SuperPopup(this);
            superPopup.setOnPopupClickListener(new SuperPopup.OnPopupClickListener() {
                @Override
                public void onRedPacketCreate(String boyType, String girlType,
                                              int isOpen, String leaveMessage, int totalCoins,
                                              int giftNum, String redPacketType) {
                    getSuperPopup(VoiceLiveRoomActivity.this).dismiss();
                    if (getRedPacketCreatePresenter(VoiceLiveRoomActivity.this) != null) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("user_id", LoginUserService.getInstance().getId());
                        jsonObject.addProperty("group_id", roomId);
                        jsonObject.addProperty("name", leaveMessage);
                        jsonObject.addProperty("money", totalCoins);
                        jsonObject.addProperty("num", giftNum);
                        jsonObject.addProperty("restrict", boyType);
                        jsonObject.addProperty("sex", girlType);
                        jsonObject.addProperty("timeLimit", isOpen);
                        jsonObject.addProperty("custom_name", redPacketType);
                        ((MainPresenter) requireRedPacketCreatePresenter(VoiceLiveRoomActivity.this)).createRedPacket(100, jsonObject);
                    }
                }

                @Override
                public void onAirdropCall(int sex, int playerMatchType, int isOpen, int currencyCategory, int airDropWay) {
                    getSuperPopup(VoiceLiveRoomActivity.this).dismiss();
                    if (getAirdropCallPresenter(VoiceLiveRoomActivity.this) != null) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("sex", sex);
                        jsonObject.addProperty("realVerify", playerMatchType);
                        jsonObject.addProperty("timeLimit", isOpen);
                        jsonObject.addProperty("type", currencyCategory);
                        jsonObject.addProperty("batchId", airDropWay);
                        jsonObject.addProperty("groupId", roomId);
                        ((MainPresenter) requireAirdropCallPresenter(VoiceLiveRoomActivity.this)).callAirdrop(112, 114, jsonObject);
                    }
                }
            });
        }

        // Tabs are reset on every call. The popup and its listener are created only once.
        superPopup.initTabs(true, playerMatchType);

        // A null bean leaves any previously set airdrop data in place.
        if (data != null) {
            superPopup.setAirdropCallBean(data);
        }
        // An already visible popup is not reshown, so the tab chosen by sex applies only when it
        // opens.
        if (!superPopup.isShowing()) {
            superPopup.showWithTab(sex);
        }
    }

    @Override
    public void exitRoom() {
        finish();
    }

    public final boolean isSelf2(String userId) {
        return LoginUserService.getInstance().isSelf(userId);
    }

    public final void refreshLayout() {
        // The dialog fragment is created once and reused. Each call dismisses it if added and then
        // shows it again with fresh intent data.
        if (dialogFragment == null) {
            dialogFragment = RouteNavigator.getFastPayDialogSimple(this);
        }
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
        // Drops any fragment still registered under "payDialog" before showing again under the
        // same tag, so two pay dialogs never stack. commitAllowingStateLoss keeps this from
        // throwing after the state has been saved.
        Fragment fragmentById = getSupportFragmentManager().findFragmentByTag("payDialog");
        if (fragmentById != null) {
            getSupportFragmentManager().beginTransaction().remove(fragmentById).commitAllowingStateLoss();
        }
        Intent intent = new Intent().putExtra("pageFrom", 100).putExtra("other_avatar", faceUrl);
        dialogFragment.setIntentData(intent);
        dialogFragment.show(getSupportFragmentManager(), "payDialog");
    }

    public final void bindRoomInfo(LiveRoomInfo liveRoomInfo) {
        topic = liveRoomInfo.getTopic();
        liveTitle = liveRoomInfo.getTheme();
        roomTitle = liveRoomInfo.getPattern();
        // The route's user_id is replaced by the owner id from the room info.
        userId = liveRoomInfo.getOwnerId();
        isMuteAll = TextUtils.isEmpty(liveRoomInfo.getGroupOwnerId());
        coverUrl = liveRoomInfo.getOwnerName();
        faceUrl = liveRoomInfo.getOwnerAvatar();
        anchorName = liveRoomInfo.getNotice();
        hidden = liveRoomInfo.isHidden();
        enableHat = liveRoomInfo.isEnableHat();
        apply = liveRoomInfo.isApply();
        // Yesterday's rankings are written into the cached login user and then saved.
        LoginUserService.getInstance().getLoginUerInfo().setVpReceiveRanking(liveRoomInfo.getYesterdayReceiveRank()).setVpGiveRanking(liveRoomInfo.getYesterdayGiveRank());
        LoginUserService.getInstance().setLoginUserInfo();
        GroupInfo groupInfo = new GroupInfo();
        groupInfo.setId(roomId);
        groupInfo.GARTARA(topic);
        groupInfo.OUUUYO(userId);
        groupInfo.UYOO(topic);
        groupInfo.setChatName(coverUrl);
        groupInfo.setFaceUrl(faceUrl);
        groupInfo.setType(2);
        chatLayout.setGroupInfo(groupInfo);
        chatLayout.setBackgroundIcon(
                liveRoomInfo.getBgImg());
        chatLayout.getTitleBarLayout().setOwnerInfo(liveRoomInfo.getAdornment() != null ? liveRoomInfo.getAdornment().getAvatarFrameUrl() : "", liveRoomInfo.getOwnerAvatar(),
                liveRoomInfo.getTopic(), liveRoomInfo.getFireVal());
        chatLayout.getTitleBarLayout().setGroupEntry(liveRoomInfo.getGroupId(), liveRoomInfo.getGroupAvatar(), liveRoomInfo.getGroupName());

        // Management is enabled for the owner, and otherwise only for users found in roomAdmins as
        // it stands when this runs.
        if (isCurrentUser(LoginUserService.getInstance().getId())) {
            chatLayout.getTitleBarLayout().setManageEnabled(true);
        } else {
            chatLayout.getTitleBarLayout().setManageEnabled(isAdmin(LoginUserService.getInstance().getId()));
        }
        chatLayout.getTitleBarLayout().setRoomHidden(hidden);

        // The countdown starts only when the remaining value is positive.
        if (liveRoomInfo.getReadPackageRemaining() > 0) {
            showRedPacketCountdown(liveRoomInfo);
        }
        if (TextUtils.equals(liveRoomInfo.getTheme(), "AUCTION")) {
            // 拍卖场
            chatLayout.getTitleBarLayout().setAuctionMode(true);
            chatLayout.showAuctionLayout();
            chatLayout.getAuctionLayout().bindAuction(isCurrentUser(LoginUserService.getInstance().getId()), isAdmin(LoginUserService.getInstance().getId()), liveRoomInfo.getAuction());
            chatLayout.setupAuction();
            chatLayout.getInputLayout().setAuctionMode(true);
        } else {
            // 语音房
            if (SPHelper.getIntergerSF(getApplicationContext(), "live_guide") == -1) {
                SPHelper.setIntergerSF(getApplicationContext(), "live_guide", 1);
                guideLayout.setVisibility(View.VISIBLE);
            }
            chatLayout.getTitleBarLayout().setAuctionMode(false);
            chatLayout.showMikeSeatLayout();
            chatLayout.getMikeSeatLayout().setSeatList(liveRoomInfo.getSeatList());
            List<GroupMember> mikeUserList = new ArrayList<>();
            // Stays true unless the logged-in user is found on an occupied seat. It then drives
            // both the audience flag and the inverse up-seat state below.
            boolean isSearchMute = true;
            for (MikeSeatInfo seat : liveRoomInfo.getSeatList()) {
                // Only seats with status "OCCUPY" and a user count. If one of them is the
                // logged-in user, the mic mute state is copied from that user's status ("CLOSE"
                // means muted), but only when the status is non-empty.
                if (seat.getStatus().equals("OCCUPY") && (seat.getUser() != null)) {
                    if (LoginUserService.getInstance().isSelf(seat.getUser().getUserId())) {
                        if (!TextUtils.isEmpty(seat.getUser().getStatus())) {
                            chatLayout.getInputLayout().setMikeMute(
                                    seat.getUser().getStatus().equals("CLOSE"));
                        }
                        isSearchMute = false;
                    }
                    mikeUserList.add(new GroupMember(
                            seat.getUser().getUserId(), seat.getUser().getAvatar(), seat.getUser().getNickname(), seat.getSeatNum()));
                }
            }
            chatLayout.setMikeMembers(mikeUserList);
            chatLayout.getInputLayout().setAudience(isSearchMute);
            chatLayout.getInputLayout().setUpSeatState(!isSearchMute);
            chatLayout.getInputLayout().setAuctionMode(false);
        }
        chatLayout.getOnlineMemberLayout().setOnlineUsersNum(liveRoomInfo.getAudienceCnt());
        // Any non-empty gift id from the route opens the gift panel at index 0.
        if (!TextUtils.isEmpty(giftId)) {
            chatLayout.showGiftPanel(0);
        }

        // Free mode is applied only for the owner, and only when the pattern is exactly
        // "FREE_MODE".
        if (isCurrentUser(LoginUserService.getInstance().getId())) {
            boolean isFreeMode = TextUtils.equals(
                    liveRoomInfo.getPattern(), "FREE_MODE");
            chatLayout.getInputLayout().setFreeMode(isFreeMode);
        }

        chatLayout.setRoomId(liveRoomInfo.getApplyCnt());
        chatLayout.getTitleBarLayout().setWaitGuestNum(liveRoomInfo.getApplyCnt());

        // 空投数据
        if (liveRoomInfo.getAirdropList() != null && liveRoomInfo.getAirdropList().size() > 0) {
            chatLayout.getAirdropFloatView().setAirdropList(liveRoomInfo.getAirdropList(), roomId);
            //加个逻辑 如果红包在抢 就先不自动调起
            if (liveRoomInfo.getRedPacketList() == null || liveRoomInfo.getRedPacketList().size() == 0) {
                AirdropFloatView.AirdropItem currentAirdrop =
                        chatLayout.getAirdropFloatView().getCurrentAirdrop();
                if (currentAirdrop != null && currentAirdrop.type == 1) {
                    CustomMsgAirdropData airdrop = currentAirdrop.airdrop;
                    if (airdrop != null) {
                        showAirdropPopup(airdrop);
                    }
                }
            }
        }

        // 红包数据
        if (liveRoomInfo.getRedPacketList() != null && liveRoomInfo.getRedPacketList().size() > 0) {
            chatLayout.getRedPaketFloatView().setRedPacketList(liveRoomInfo.getRedPacketList());
            showRedPacketPopup(chatLayout.getRedPaketFloatView().getCurrentRedPacket());
        }

        // Login and group join come last, after every view has been bound from the room info.
        loginRoom(liveRoomInfo.getLoginRoomToken(), roomId);
        joinRoomGroup(roomId);
    }

    public final void loginRoom(String token, String roomId) {
        LoginParams params = new LoginParams(roomId, token, "voice", "group_room", LoginUserService.getInstance().getId(), LoginUserService.getInstance().getNickname());
        LiveRoomManager.getInstance().loginRoom(params, false, new LoginListener2() {
            @Override
            public void loginSuccess(String avatar) {
                // The switch from 0 to 1 happens once per activity, after the first successful
                // login. It is skipped when the room pattern is empty or "AUCTION", and in that
                // case roomType stays 0.
                if (roomType == 0) {
                    if (getLoginRoomPresenter(VoiceLiveRoomActivity.this) != null
                            && !TextUtils.isEmpty(getRoomPattern(VoiceLiveRoomActivity.this)) && !TextUtils.equals(getRoomPattern(VoiceLiveRoomActivity.this), "AUCTION")) {
                        roomType = 1;
                        updateRoomStatus(VoiceLiveRoomActivity.this, 1, "");
                    }
                }
            }

            @Override
            public void loginFailed(int code, String errMsg) {
                // A failed login shows the error text and finishes the activity.
                showToast(errMsg);
                exitRoom();
            }
        });
    }

    @Override
    public void showTipDialog(boolean showProgress) {
        super.showTipDialog(showProgress);
    }

    public final void showApplyVerifyPopup() {
        // The apply list is requested on every call, before the popup is created or shown. The
        // popup itself is built only once.
        if (presenter != null) presenter.loadApplyList(206, roomId);
        if (applyVerifyPopup == null) {
            applyVerifyPopup = new ApplyVerifyPopup(this);
            applyVerifyPopup.setOnApplyVerifyListener(new ApplyVerifyPopup.ApplyVerifyListener() {
                @Override
                public void onRefuse(String userId) {
                    if (getRefusePresenter(VoiceLiveRoomActivity.this) != null) {
                        ((MainPresenter) requireRefusePresenter(VoiceLiveRoomActivity.this)).handleApply(207, roomId, userId, false);
                    }
                }

                @Override
                public void onAgree(String userId) {
                    if (getAgreePresenter(VoiceLiveRoomActivity.this) != null) {
                        ((MainPresenter) requireAgreePresenter(VoiceLiveRoomActivity.this)).handleApply(207, roomId, userId, true);
                    }
                }

                @Override
                public void onReload() {
                    if (getReloadPresenter(VoiceLiveRoomActivity.this) != null) {
                        ((MainPresenter) requireReloadPresenter(VoiceLiveRoomActivity.this)).loadApplyList(206, roomId);
                    }
                }

                @Override
                public void onCancel() {
                    if (getCancelPresenter(VoiceLiveRoomActivity.this) != null) {
                        ((MainPresenter) requireCancelPresenter(VoiceLiveRoomActivity.this)).clearApplyList(208, roomId);
                    }
                }
            });
        }

        // Loading state takes whether the logged-in user is the owner or an admin, plus the room's
        // apply flag.
        applyVerifyPopup.updateLoadingState(isCurrentUser(LoginUserService.getInstance().getId()) || isAdmin(LoginUserService.getInstance().getId()), apply);
        applyVerifyPopup.showPopupWindow();
    }

    @Override
    public void dispatchAction(@NonNull AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }
}

/*
 * Connects a shared chat room manager's live events to the views of an audio room layout with a
 * seat auction. A non-null group passed to setGroupInfo becomes the manager's current chat, and
 * three listeners are then registered with it: room events, auction events and chat messages.
 * Callbacks update child views of the base layout, forward to an optional LiveRoomNotifyHandler,
 * or both. refreshInputState derives the input bar's mic and seat controls from the current user's
 * auction role, and it runs again after host or bidder seats change. On detach the three listeners
 * are cleared.
 */
package com.norvadex.uikit.chat;

import app.core.live.chat.RoomManager;
import app.chat.message.ChatPresenter;
import app.file.storage.StoragePaths;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.ExpressionInfoBean;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.SDKTextUtils;
import com.norvadex.needou.message.mvp.model.entity.GroupMember;
import com.norvadex.uikit.chat.base.AbsLiveChatLayout;
import com.norvadex.uikit.chat.base.entity.BiddingProcess;
import com.norvadex.uikit.chat.base.entity.OnlineUser;
import com.norvadex.uikit.chat.base.entity.RoomAdmin;
import com.norvadex.uikit.chat.base.entity.UserInfo;
import com.norvadex.uikit.chat.layout.seat.adapter.MikeSeatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgEnterData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGroupJoinData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgRedPacketData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgSvgaAnimData;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat layout for a live room whose behaviour comes from the RoomManager listeners installed in
 * setGroupInfo.
 */
public class LiveChatLayout extends AbsLiveChatLayout {
    /**
     * Optional receiver for room-level changes; it may stay null, so every callback that forwards
     * to it checks for null first.
     */
    public LiveRoomNotifyHandler roomNotifyHandler;
    /**
     * Stays null until setGroupInfo receives a non-null group, so getChatManager can return null
     * before that.
     */
    public RoomManager chatManager;
    /**
     * Millisecond timestamp of the last online-member list refresh, used to throttle
     * onAudienceUpdated; the initial 0 lets the first refresh through.
     */
    public long lastOnlineUpdateTime = 0;

    /**
     * Chains to the three-argument constructor with null attributes and a default style of 0.
     */
    public LiveChatLayout(@NonNull Context context) {
        this(context, null);
    }

    public LiveChatLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveChatLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ChatPresenter getChatManager() {
        return chatManager;
    }

    /**
     * Passes the room id to the input bar only; this class does not keep it.
     */
    public void setRoomId(String roomId) {
        getInputLayout().setRoomId(roomId);
    }

    @Override
    public GroupInfo getGroupInfo() {
        return super.getGroupInfo();
    }

    /**
     * 刷新输入框状态
     */
    public void refreshInputState() {
        // Roles are tested in order host, bidder, guest, so the first match wins. The bidder and
        // guest branches leave the up-seat state as it was, and the last branch does not touch mic
        // enabled or mute.
        if (getAuctionLayout().isCurrentUserHost()) {
            getInputLayout().setAuctionSeatState(false);
            getInputLayout().setUpSeatState(true);
            getInputLayout().setApplyMikeEnabled(false);
            getInputLayout().setMikeEnabled(true);
            // The host's mute button follows the auction layout's closed flag for the host seat
            // rather than the seat list.
            getInputLayout().setMikeMute(getAuctionLayout().isHostClosedByMe());
        } else if (getAuctionLayout().isCurrentUserBidder()) {
            getInputLayout().setAuctionSeatState(true);
            getInputLayout().setApplyMikeEnabled(false);
            getInputLayout().setMikeEnabled(true);
            getInputLayout().setMikeMute(getAuctionLayout().isBidderClosedByMe());
        } else if (getAuctionLayout().isCurrentUserGuest()) {
            getInputLayout().setAuctionSeatState(true);
            getInputLayout().setApplyMikeEnabled(false);
            getInputLayout().setMikeEnabled(true);
            getInputLayout().setMikeMute(getAuctionLayout().isGuestClosedByMe());
        } else {
            getInputLayout().setAuctionSeatState(false);
            getInputLayout().setUpSeatState(false);
            // A user with no auction role may apply for a mic but is shown as off the seat.
            getInputLayout().setApplyMikeEnabled(true);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // no manager is created when the group info was null
        if (chatManager == null) {
            return;
        }
        // The manager comes from getInstance and outlives this view, so its listeners are cleared
        // to stop it calling back into a detached layout.
        chatManager.setRoomListener(null);
        chatManager.setChatListener(null);
        chatManager.setAuctionListener(null);
    }

    @Override
    public void setGroupInfo(GroupInfo groupInfo) {
        // The base class is updated first, even for null, and a null group returns before any
        // manager or listener is set up.
        super.setGroupInfo(groupInfo);
        if (groupInfo == null) {
            return;
        }
        chatManager = RoomManager.getInstance();
        // Must come before the listeners, so that events they receive are tied to this group.
        chatManager.setCurrentChatInfo(groupInfo);
        chatManager.setRoomListener(new RoomManager.RoomEventListener() {
            @Override
            public void onExpressionReceived(ExpressionInfoBean bean) {
                getMikeSeatLayout().showExpression(bean);
            }

            @Override
            public void onMicStateChanged(boolean hatEnabled) {
                if (roomNotifyHandler != null)
                    roomNotifyHandler.setBottomBarEnabled(hatEnabled);
                // The mute state is the inverse of the flag: hatEnabled false mutes the mic
                // button.
                getInputLayout().setMikeMute(!hatEnabled);

            }

            @Override
            public void onHiddenChanged(boolean hidden) {
                getTitleBarLayout().setHideVisible(hidden);

                if (roomNotifyHandler != null)
                    roomNotifyHandler.onLiveStatusChanged(hidden);
            }

            @Override
            public void onUserEntered(CustomMsgEnterData data) {
                // The admission view is made visible before the entry is queued so the queued join
                // can be shown.
                admissionLayout.setVisibility(VISIBLE);
                getAdmissionLayout().enqueueJoin(data);
            }

            @Override
            public void onAudienceUpdated(long audienceCount, List<OnlineUser> onlineUsers) {
                getOnlineMemberLayout().setOnlineUsersNum(audienceCount);

                // The count is always updated, but the member list is refreshed only when the
                // count is 50 or fewer, or when 5000 ms have passed since the last refresh. For
                // example, 60 users with the last refresh 3000 ms ago returns early, while 40
                // users refreshes at once. The timestamp moves only when a refresh happens.
                if (audienceCount > 50 && System.currentTimeMillis() - lastOnlineUpdateTime < 5 * 1000) { //大于50每五秒更新一次
                    return;
                }
                getOnlineMemberLayout().setMembers(onlineUsers);
                lastOnlineUpdateTime = System.currentTimeMillis();

            }

            @Override
            public void onCarWindow(CustomMsgGroupJoinData data) {
                // Needs a non-empty animation URL and a presenter; the local cache path is derived
                // from that URL, unlike onSvgaAnim, which passes an empty path.
                if (!TextUtils.isEmpty(data.getSvgaUrl()) && presenter != null) {
                    presenter.addSvgaAnim(data.getSvgaUrl(),
                            StoragePaths.svgaGiftLocalPath(getContext(), data.getSvgaUrl()),
                            data.getParam());
                }
            }

            @Override
            public void onAdminsUpdated(List<RoomAdmin> admins) {
                if (roomNotifyHandler != null) {
                    roomNotifyHandler.onAdminsUpdated(admins);
                }
            }

            @Override
            public void onRoomInfoUpdated(String name, String theme, String announcement, String avatar) {
                if (!TextUtils.isEmpty(name)) {
                    // Only the name slot is filled; the other three arguments are empty strings.
                    getTitleBarLayout().setOwnerInfo("", "", name, "");
                }
                if (!TextUtils.isEmpty(avatar)) {
                    // A non-empty avatar becomes the room background.
                    setBackgroundIcon(avatar);
                }
                if (roomNotifyHandler != null) {
                    roomNotifyHandler.onBannerUpdated(theme, announcement);
                }
            }

            @Override
            public void onFireValueChanged(long heatTotal) {
                // Only the heat slot is filled, as a decimal string; for example 1200 becomes
                // "1200".
                getTitleBarLayout().setOwnerInfo("", "", "", String.valueOf(heatTotal));
            }

            @Override
            public void onRedPacket(String packetUrl) {
                // Red packets added in onRedPacketReceived are removed here by their URL.
                getRedPaketFloatView().removeRedPacket(packetUrl);
            }

            @Override
            public void onApplyCountChanged(long count) {
                if (roomNotifyHandler != null) {
                    roomNotifyHandler.onHeatChanged(count);
                }
            }

            @Override
            public void onKicked(String userId) {
                if (roomNotifyHandler != null) {
                    roomNotifyHandler.onRoomNameChanged(userId);
                }
            }

            @Override
            public void onApplyChanged(String userId, boolean applied) {
                // Acts only when the change is for the logged-in user or carries an empty id;
                // apply changes for other users are ignored.
                if (TextUtils.equals(userId, LoginUserService.getInstance().getId()) || TextUtils.isEmpty(userId)) {
                    if (roomNotifyHandler != null) {
                        roomNotifyHandler.onSelfStateChanged(applied);
                    }
                }

            }

            @Override
            public void onSvgaAnim(CustomMsgSvgaAnimData data) {
                if (!TextUtils.isEmpty(data.getSvgUrl()) && presenter != null) {
                    presenter.addSvgaAnim(data.getSvgUrl(), "", data.getSvgParam());
                }
            }

            @Override
            public void onRankTop3(List<String> list) {
                getTitleBarLayout().setRankTop3(list);
            }

            @Override
            public void onSeatsUpdated(List<MikeSeatInfo> seatList) {
                // A null list or one with fewer than 8 seats is dropped entirely, with no seat,
                // member or input update.
                if (seatList == null || seatList.size() < 8) {
                    return;
                }
                getMikeSeatLayout().setSeats(seatList);
                List<GroupMember> groupMembers = new ArrayList<>();
                boolean canApplyMike = true;
                for (MikeSeatInfo info : seatList) {
                    // Only seats marked "OCCUPY" that carry a user become group members, keeping
                    // their seat number.
                    if (info.getStatus().equals("OCCUPY") && info.getUser() != null) {
                        groupMembers.add(new GroupMember(info.getUser().getUserId(), info.getUser().getAvatar(),
                                info.getUser().getNickname(), info.getSeatNum()));
                        // If the logged-in user holds a seat, mic application is disabled and the
                        // up-seat state is set; the mute button follows a non-empty user status,
                        // muted when it is "CLOSE". For example, self in an occupied seat with
                        // status "CLOSE" gives apply disabled, up-seat true and muted. If self is
                        // in no occupied seat, apply is enabled and up-seat is false.
                        if (LoginUserService.getInstance().isSelf(info.getUser().getUserId())) {
                            canApplyMike = false;
                            if (!TextUtils.isEmpty(info.getUser().getStatus())) {
                                getInputLayout().setMikeMute(info.getUser().getStatus().equals("CLOSE"));
                            }
                        }
                    }
                }
                // Members are replaced with just the occupied seats found in this update.
                updateMembers(groupMembers);
                getInputLayout().setApplyMikeEnabled(canApplyMike);
                getInputLayout().setUpSeatState(!canApplyMike);

            }

            @Override
            public void onNoticeChanged(String content) {
                if (roomNotifyHandler != null) {
                    roomNotifyHandler.onNoticeChanged(content);
                }
            }

            @Override
            public void onAirdrop(String avatar) {
                // Airdrops added in onAirdropReceived are removed here by avatar.
                getAirdropFloatView().removeAirdrop(avatar);
            }
        });
        chatManager.setAuctionListener(new RoomManager.AuctionListener() {
            @Override
            public void onHostSet(MikeSeatInfo info) {
                // The auction layout is updated before refreshInputState so that the role checks
                // see the new host.
                getAuctionLayout().setHostSeat(info);
                refreshInputState();
            }

            @Override
            public void onHatEnabled(boolean hatStatus) {
                if (roomNotifyHandler != null)
                    roomNotifyHandler.onMikeStateChanged(hatStatus);
            }

            @Override
            public void onHostRemoved(MikeSeatInfo info) {
                getAuctionLayout().updateHost(info);
                refreshInputState();
            }

            @Override
            public void onAuctionUpdated(BiddingProcess process) {
                getAuctionLayout().applyBiddingProcess(process);
            }

            @Override
            public void onAuctionEnded() {
                getAuctionLayout().resetAuction();
            }

            @Override
            public void onCrownReceived(int rank, String crownUserId) {
                // The animation layout may be absent, in which case crown events are dropped.
                if (auctionAnimControlLayout != null) {
                    auctionAnimControlLayout.addAnimView(rank, crownUserId);
                }

            }

            @Override
            public void onBidderSeatsUpdated(List<MikeSeatInfo> seats) {
                // Bidder seats are applied before recomputing the input state, because the current
                // user's bidder role may have changed.
                getAuctionLayout().updateBidders(seats);
                refreshInputState();
            }

            @Override
            public void onAuctionStarted(BiddingProcess info) {
                getAuctionLayout().showWitnessProcess(info);
            }
        });
        chatManager.setChatListener(new ChatPresenter.ChatEventListener() {
            @Override
            public void onGiftSent(boolean room, CustomMsgGiftData giftData, MessageInfo messageInfo) {
                // Level 1 gifts go to the low gift layout with a 2000 ms stay and level 2 gifts to
                // the middle layout with 4000 ms. This happens only while the parsed count is
                // below giftPlayNum; otherwise, or for other levels or a null message, sendGift
                // handles the gift. For example, level 1 with nums "3" and giftPlayNum 5 is
                // dispatched to the low layout, while nums "5" goes to sendGift. nums must parse
                // as an integer, or parseInt throws NumberFormatException.
                if (messageInfo != null && giftData.level == 1) {
                    String sender = messageInfo.getTimMessage().getSender();
                    if (!TextUtils.isEmpty(messageInfo.getAttachUserInfo())) {
                        // The attached user JSON is parsed with Gson only to copy the sender's
                        // avatar frame URL onto the gift.
                        UserInfo self = new Gson().fromJson(messageInfo.getAttachUserInfo(), new TypeToken<UserInfo>() {
                        }.getType());
                        giftData.setAvatarFrameUrl(self.getNobleParams().getAvatarFrameUrl());
                    }
                    if (Integer.parseInt(giftData.nums) < giftData.giftPlayNum) {
                        giftData.setTheGiftStay(2000);
                        giftData.setAcceptId(giftData.give_user_id);
                        giftData.setSenderId(sender);
                        giftData.setSenderName(messageInfo.getTimMessage().getNickName());
                        giftData.setHeadUrl(messageInfo.getTimMessage().getFaceUrl());
                        // The second argument tells the layout whether the logged-in user sent the
                        // gift.
                        lowGiftLayout.dispatchGift(giftData, TextUtils.equals(sender, LoginUserService.getInstance().getId()));
                    } else {
                        sendGift(giftData);
                    }
                } else if (messageInfo != null && giftData.level == 2) {
                    // Same flow as level 1, apart from the middle layout and the longer stay.
                    String sender = messageInfo.getTimMessage().getSender();
                    if (!TextUtils.isEmpty(messageInfo.getAttachUserInfo())) {
                        UserInfo self = new Gson().fromJson(messageInfo.getAttachUserInfo(), new TypeToken<UserInfo>() {
                        }.getType());
                        giftData.setAvatarFrameUrl(self.getNobleParams().getAvatarFrameUrl());
                    }

                    if (Integer.parseInt(giftData.nums) < giftData.giftPlayNum) {
                        giftData.setTheGiftStay(4000);
                        giftData.setAcceptId(giftData.give_user_id);
                        giftData.setSenderId(sender);
                        giftData.setSenderName(messageInfo.getTimMessage().getNickName());
                        giftData.setHeadUrl(messageInfo.getTimMessage().getFaceUrl());
                        middleGiftLayout.dispatchGift(giftData, TextUtils.equals(sender, LoginUserService.getInstance().getId()));
                    } else {
                        sendGift(giftData);
                    }
                } else {
                    sendGift(giftData);
                }
                // Gifts not marked as room gifts also set the notice line: sender, the send_to
                // string, receiver, gift name. The first and third segments share one colour and
                // the second and fourth another. The sender's display name falls back to
                // from_account when from_name is empty.
                if (!room) {
                    String senderName = !TextUtils.isEmpty(giftData.from_name) ? giftData.from_name : giftData.from_account;
                    SDKTextUtils.setTextStyle(noticeView, new String[]{senderName, noticeView.getResources().getString(R.string.send_to),
                                    giftData.giveName, giftData.giftName},
                            new int[]{Color.parseColor("#FEB12A"), Color.parseColor("#FFFFFF"), Color.parseColor("#FEB12A"),
                                    Color.parseColor("#FFFFFF")}, null);
                }
            }

            @Override
            public void onExpressionSent(ExpressionInfoBean bean) {
                getMikeSeatLayout().showExpression(bean);
            }

            @Override
            public void onRedPacketReceived(CustomMsgRedPacketData giftData) {
                getRedPaketFloatView().addRedPacket(giftData);
            }

            @Override
            public void onAirdropReceived(CustomMsgAirdropData data) {
                // Each airdrop is both played through sendAirdrop and kept in the float view until
                // onAirdrop removes it.
                sendAirdrop(data);
                getAirdropFloatView().addAirdrop(data);
            }

            @Override
            public void onGiftReceived(CustomMsgGiftData data) {
            }
        });
    }

    /**
     * Can be set before or after setGroupInfo, because the listeners read the field each time a
     * callback fires.
     */
    public void setLiveRoomNotifyHandler(LiveRoomNotifyHandler roomNotifyHandler) {
        this.roomNotifyHandler = roomNotifyHandler;
    }

    /**
     * Receives the room- and auction-level changes that this layout does not render itself; the
     * listeners in setGroupInfo call these methods.
     */
    public interface LiveRoomNotifyHandler {
        void onNoticeChanged(String content);

        void onAdminsUpdated(List<RoomAdmin> admins);

        void onSelfStateChanged(boolean joined);

        void onHeatChanged(long heat);

        void onMikeStateChanged(boolean closed);

        void onLiveStatusChanged(boolean isOpen);

        void onRoomNameChanged(String name);

        void onBannerUpdated(String banner, String theme);

        void setBottomBarEnabled(boolean enable);
    }
}

package com.norvadex.live.mvp.ui.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.live.di.api.ActivityComponent;
import app.ui.voice.OnSingleClickListener;
import app.network.ApiConfig;
import app.call.beautyoverlay.LiveRoomManager;
import app.live.listener.ConfigStore;
import app.live.listener.RoomListener;
import app.common.sdk.room.control.RoomController;
import app.jsbridge.RouteNavigator;
import GARTARA.UYY0.OUUUYO.image.model.TextOption;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.ExpressionInfoBean;
import com.norvadex.live.mvp.model.entity.FacialExpressionBean;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.live.mvp.ui.popup.RedPacketPopup;
import com.norvadex.live.mvp.ui.popup.VoiceExpressionPopup;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonres.popup.UserInfoPopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.SVGAHeadlines;
import com.norvadex.needou.message.mvp.ui.popup.ExpandMenuPopup;
import com.norvadex.needou.message.mvp.ui.popup.RedPacketGrabPopup;
import com.norvadex.needou.message.mvp.ui.popup.RoomWarningPopup;
import com.norvadex.needou.message.mvp.ui.popup.SuperPopup.SuperPopup;
import com.norvadex.needou.message.mvp.ui.popup.WebPopup;
import com.norvadex.uikit.chat.LiveChatLayout;
import com.norvadex.uikit.chat.base.entity.RoomAdmin;
import com.norvadex.uikit.chat.base.entity.VPAuction;
import com.norvadex.uikit.chat.layout.LiveTitleBarLayout;
import com.norvadex.uikit.chat.layout.auction.AuctionLayout;
import com.norvadex.uikit.chat.layout.input.LiveInputLayout;
import com.norvadex.uikit.chat.layout.message.LiveMessageLayout;
import com.norvadex.uikit.chat.layout.seat.MikeSeatLayout;
import com.norvadex.uikit.chat.layout.seat.adapter.MikeSeatAdapter;
import com.norvadex.uikit.chat.layout.seat.adapter.MikeSeatInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMessageUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

@Route(path = "/live/live_room")
public class VoiceLiveRoomActivity extends YiQiBaseActivity<MainPresenter> implements ActivityComponent {

    /**
     * Also filters kickRoom callbacks, and is sent with share, auction, notice and ranking
     * requests.
     */
    @Autowired(name = "id")
    public String roomId;
    @Autowired(name = "user_id")
    public String userId;
    @Autowired(name = "text")
    public String topic;
    @Autowired(name = "face_url")
    public String faceUrl;
    @Autowired(name = "giftId")
    public String giftId;
    @Autowired(name = "type")
    public int roomType;
    public boolean enableHat;

    /**
     * Must be set before bindListeners runs, because it is dereferenced right away. putFloat is
     * the only callback here that checks it for null.
     */
    public LiveChatLayout chatLayout;

    public LinearLayout guideLayout;
    public RadioGroup radioGroup;

    public RoomController roomController;
    public boolean isMuteAll;
    public ExpandMenuPopup expandMenuPopup;
    /**
     * 用户信息的悬浮窗
     */
    public UserInfoPopup userInfoPopup;
    public String roomTitle;
    public SuperPopup superPopup;
    public YiQiBaseDialogFragment<?> dialogFragment;
    public SVGAHeadlines currentHeadlines;
    public RedPacketGrabPopup redPacketGrabPopup;
    public RedPacketPopup redPacketPopup;
    public VoiceExpressionPopup voiceExpressionPopup;
    /**
     * Null until expressions are cached; onExpressionClick then has the popup load them.
     */
    public List<FacialExpressionBean> facialExpressions;

    /**
     * 房间管理员列表
     */
    public List<RoomAdmin> roomAdmins = new ArrayList<>();
    public boolean isResumed2 = true;
    public boolean chatEnabled = true;

    public boolean firstTipSent = false;
    public boolean isFullScreen = false;

    /**
     * Registers the click and state callbacks of the room's views and of the live room manager.
     */
    public final void bindListeners() {
        chatLayout.getTitleBarLayout().setOnTitleBarClickListener(new LiveTitleBarLayout.OnTitleBarClickListener() {
            @Override
            public void onEditTopicClick() {
                editTopic(VoiceLiveRoomActivity.this);
            }

            @Override
            public void onGroupInfoClick(String id, String name, String avatar) {
                // openGroupInfo takes the avatar before the name, the reverse of this callback's
                // order.
                RouteNavigator.openGroupInfo(VoiceLiveRoomActivity.this, id, avatar, name);
            }

            @Override
            public void onOwnerAvatarClick() {
                UserInfoPopup.Builder builder = new UserInfoPopup.Builder();
                // The manage option is shown only when the viewer is not the owner and is an
                // admin. Chat and gift are hidden when the owner views their own profile.
                builder.setUserId(userId).setNickname(getOwnerNickname(VoiceLiveRoomActivity.this)).setAvatar(faceUrl)
                        .setRoleBackground(R.drawable.bg_live_room_owner).setRoleName(getResString(R.string.room_owner)).setFromLiveRoom(true)
                        .setManageOption(0, !isSelf(VoiceLiveRoomActivity.this, userId) &&
                                isRoomAdmin(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()))
                        .setShowChat(!isSelf(VoiceLiveRoomActivity.this, userId))
                        .setShowGift(!isSelf(VoiceLiveRoomActivity.this, userId));
                showUserInfo(VoiceLiveRoomActivity.this, builder);
            }

            @Override
            public void onWaitGuestClick() {
                showWaitGuests(VoiceLiveRoomActivity.this);
            }

            @Override
            public void onHideClick() {
                // Only owners and admins may open the lock settings; others get the room-locked
                // toast.
                if (isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()) ||
                        isRoomAdmin(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId())) {
                    showRoomLock(VoiceLiveRoomActivity.this, false);
                } else {
                    showToast(getResString(R.string.tips_room_locked));
                }

            }

            @Override
            public void onRoomNoticeClick(View view) {
                QuickPopup popup = QuickPopupBuilder.with(VoiceLiveRoomActivity.this).contentView(R.layout.popup_live_room_notice)
                        .config(new QuickPopupConfig().gravity(Gravity.BOTTOM).withClick(R.id.tvEdit, v -> {
                            RouteNavigator.openLiveRoomNoticeEdit(VoiceLiveRoomActivity.this, roomId, getRoomNotice(VoiceLiveRoomActivity.this));
                            // Reports the click to Sensors Data analytics after the action runs.
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }, true)).build();
                // The views are filled on every show, so the notice reflects the latest value.
                // Edit is visible only to owners and admins, and an empty notice leaves the
                // layout's own text in place.
                popup.setOnPopupWindowShowListener(() -> {
                    View contentView = popup.getContentView();
                    TextView tvTitle = contentView.findViewById(R.id.tvTitle);
                    TextView tvEdit = contentView.findViewById(R.id.tvEdit);
                    TextView tvNotice = contentView.findViewById(R.id.tvNotice);
                    tvTitle.setText(MessageFormat.format("{0}:", getResString(R.string.room_notice)));
                    tvEdit.setVisibility(isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()) ||
                            isRoomAdmin(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()) ? View.VISIBLE : View.GONE);
                    if (!TextUtils.isEmpty(getRoomNotice(VoiceLiveRoomActivity.this))) {
                        tvNotice.setText(getRoomNotice(VoiceLiveRoomActivity.this));
                    }
                });
                popup.showPopupWindow(view);
            }

            @Override
            public void onShareClick() {
                // Sharing is skipped when there is no presenter.
                if (mPresenter != null) {
                    mPresenter.getShareInfo(5, roomId);
                }

            }

            @Override
            public void onRankingClick() {
                // For example, room 123 gives ROOM_RANKING_URL?roomId=123.
                WebPopup popup = new WebPopup(VoiceLiveRoomActivity.this, ApiConfig.AgreementLinks.ROOM_RANKING_URL + "?roomId=" + roomId, null);
                popup.setCloseButtonVisible(true);
                popup.showPopupWindow();
            }

            @Override
            public void onClickMore() {
                showMoreMenu(VoiceLiveRoomActivity.this);
            }
        });
        chatLayout.getMikeSeatLayout().setMikeSeatClickListener(new MikeSeatLayout.OnSeatClickListener() {
            @Override
            public void onSeatClick(MikeSeatInfo seatInfo) {
                // Seat clicks are ignored until a mike mode is known. onBannerUpdated is what sets
                // it.
                if (TextUtils.isEmpty(getMikeMode(VoiceLiveRoomActivity.this))) {
                    return;
                }
                // Only an OCCUPY seat opens a profile. Every other status is handled as an empty
                // seat.
                if (TextUtils.equals(seatInfo.getStatus(), "OCCUPY")) {
                    MikeSeatInfo.SeatUser seatUser = seatInfo.getUser();
                    if (null == seatUser) {
                        return;
                    }
                    UserInfoPopup.Builder builder = new UserInfoPopup.Builder();
                    // Seat management needs all three: the target is not the viewer, the target is
                    // not the owner, and the viewer is owner or admin. Chat and gift are hidden
                    // when viewing oneself.
                    builder.setUserId(seatUser.getUserId()).setNickname(seatUser.getNickname()).setAvatar(seatUser.getAvatar()).setFromLiveRoom(true)
                            .setShowFollow(!isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId())).
                            setSeatManageOption(0, !isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId()) &&
                                    !isRoomOwner(VoiceLiveRoomActivity.this, seatUser.getUserId()) &&
                                    (isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()) ||
                                            isRoomAdmin(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()))).
                            setShowChat(!isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId())).
                            setShowGift(!isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId()));
                    // 房间主
                    if (isRoomOwner(VoiceLiveRoomActivity.this, seatUser.getUserId())) {
                        // Owner is checked before admin, so an owner who is also in the admin list
                        // shows the owner badge.
                        builder.setRoleBackground(R.drawable.bg_live_room_owner).setRoleName(getResString(R.string.room_owner));
                    } else if (isRoomAdmin(VoiceLiveRoomActivity.this, seatUser.getUserId())) {
                        builder.setRoleBackground(R.drawable.bg_live_room_manager).setRoleName(getResString(R.string.room_admin));
                    }
                    if (!isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId()) &&
                            //添加更多按钮
                            !isRoomOwner(VoiceLiveRoomActivity.this, seatUser.getUserId()) &&
                            (isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()) ||
                                    isRoomAdmin(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()))) {
                        // Only the owner can grant or revoke admin, so that entry comes first and
                        // is owner-only. Kick and mute are offered to owners and admins alike. A
                        // voice toggle appears only for CLOSE or NORMAL status; any other status
                        // gets neither entry.
                        List<TextOption> list = new ArrayList<>();
                        if (isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId())) {
                            list.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(isRoomAdmin(VoiceLiveRoomActivity.this, seatUser.getUserId()) ? R.string.room_manager_cancel : R.string.room_manager_set)).build());
                        }
                        list.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.chat_user_more_kick_group)).build());
                        list.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.chat_user_more_forbidden_words)).build());
                        if (TextUtils.equals(seatUser.getStatus(), "CLOSE")) {
                            list.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.voice_room_more_open_voice)).build());
                        }
                        if (TextUtils.equals(seatUser.getStatus(), "NORMAL")) {
                            list.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.voice_room_more_close_voice)).build());
                        }
                        builder.setMoreOptions(true, list);

                    }

                    // Adornment is optional. The info panel is only set when non-empty, so the
                    // popup keeps its default otherwise.
                    if (null != seatUser.getAdornment()) {
                        builder.setAvatarFrameUrl(seatUser.getAdornment().getAvatarFrameUrl()).setNameColor(seatUser.getAdornment().getNameColor());
                        if (!TextUtils.isEmpty(seatUser.getAdornment().getInfoPanelUrl())) {
                            builder.setInfoPanelUrl(seatUser.getAdornment().getInfoPanelUrl());
                        }
                    }
                    showUserInfo(VoiceLiveRoomActivity.this, builder);
                } else {
                    // FREE_MODE and APPROVE_MODE are handled the same way below, so keep the two
                    // branches in step when changing either. Any other mike mode ignores clicks on
                    // empty seats.
                    if (TextUtils.equals(getMikeMode(VoiceLiveRoomActivity.this), "FREE_MODE")) {
                        // A viewer already on a seat cannot switch seats from here. Owners and
                        // admins get the invite list instead; everyone else gets nothing.
                        if (LiveRoomManager.getInstance().isOnSeat()) {
                            if (isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()) || isRoomAdmin(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId())) {
                                showSeatInvite(VoiceLiveRoomActivity.this);
                            }
                        } else {
                            takeSeat(VoiceLiveRoomActivity.this, seatInfo.getSeatNum(), "");
                        }
                    } else if (TextUtils.equals(getMikeMode(VoiceLiveRoomActivity.this), "APPROVE_MODE")) {
                        if (LiveRoomManager.getInstance().isOnSeat()) {
                            if (isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()) || isRoomAdmin(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId())) {
                                showSeatInvite(VoiceLiveRoomActivity.this);
                            }
                        } else {
                            takeSeat(VoiceLiveRoomActivity.this, seatInfo.getSeatNum(), "");
                        }
                    }
                }
            }

            @Override
            public void onUserClick(String type) {
                MessagePopup messagePopup = new MessagePopup(VoiceLiveRoomActivity.this);
                messagePopup.setTitleVisible(true);
                // Only "RED_HAT" gets the red tip. Any other type, null included, gets the green
                // one.
                messagePopup.getMessageView().setText(getString(TextUtils.equals(type, "RED_HAT") ? R.string.hat_tips_red : R.string.hat_tips_green));
                messagePopup.getCancelButton().setVisibility(View.GONE);
                messagePopup.getConfirmButton().setText(R.string.voice_i_know);
                messagePopup.getConfirmButton().setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        messagePopup.dismiss();
                    }
                });
                messagePopup.showPopupWindow();
            }
        });
        chatLayout.getAuctionLayout().setOnAuctionClickListener(new AuctionLayout.AuctionClickListener() {
            @Override
            public void onJoinClick(boolean isAuction) {
                // true shows the waiting-guest list; false takes the guest seat with seat number
                // 0.
                if (isAuction) {
                    showWaitGuests(VoiceLiveRoomActivity.this);
                } else {
                    takeSeat(VoiceLiveRoomActivity.this, 0, "guest");
                }
            }

            @Override
            public void onSetUpClick() {
                if (mPresenter != null) {
                    mPresenter.setUpAuction(300, roomId);
                }
            }

            @Override
            public void onIntroClick() {
                RouteNavigator.openWebToRoom(VoiceLiveRoomActivity.this, ApiConfig.AgreementLinks.AUCTION_INTRO_URL, "", roomId);
            }

            @Override
            public void onMarkup(int markupLevel, String markupText) {
                if (mPresenter != null) {
                    mPresenter.markupAuction(302, roomId, markupLevel, markupText);
                }
            }

            @Override
            public void onEndAuction(String auctionId) {
                MessagePopup messagePopup = new MessagePopup(VoiceLiveRoomActivity.this);
                messagePopup.setTitleVisible(true);
                messagePopup.getMessageView().setText(R.string.tips_end_auction);
                messagePopup.getCancelButton().setOnClickListener(v -> {
                    messagePopup.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                // The auction is ended only after confirmation. The popup is dismissed first on
                // either button.
                messagePopup.getConfirmButton().setOnClickListener(v -> {
                    messagePopup.dismiss();
                    if (mPresenter != null) {
                        mPresenter.endAuction(roomId, auctionId);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                messagePopup.showPopupWindow();
            }

            @Override
            public void onNextStep(String auctionId) {
                if (mPresenter != null) {
                    mPresenter.nextAuctionStep(roomId, auctionId);
                }
            }

            @Override
            public void onSendGift() {
                chatLayout.showGiftPanel(0);
            }

            @Override
            public void onAvatarClick(String position, String type, MikeSeatInfo.SeatUser seatUser) {
                // Only "host", "guest" and "bidder1" to "bidder3" are handled; clicks on any other
                // type are ignored.
                if (TextUtils.equals(type, "host")) {
                    if (null == seatUser) {
                        // An empty host seat can only be taken by the owner or an admin.
                        if (isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()) || isRoomAdmin(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId())) {
                            takeSeat(VoiceLiveRoomActivity.this, 0, type);
                        } else {
                            showToast(getResString(R.string.host_seat_only_owner_or_admin));
                        }
                    } else {
                        UserInfoPopup.Builder builder = new UserInfoPopup.Builder();
                        // Unlike the other seat popups, the seat-manage option here is offered
                        // only when the host is the viewer themself.
                        builder.setUserId(seatUser.getUserId()).setNickname(seatUser.getNickname()).setAvatar(seatUser.getAvatar()).setFromLiveRoom(true)
                                .setShowFollow(!isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId())).
                                setSeatManageOption(0, isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId())).
                                setShowChat(!isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId())).
                                setShowGift(!isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId()));
                        showUserInfo(VoiceLiveRoomActivity.this, builder);
                    }

                } else if (TextUtils.equals(type, "guest")) {
                    // An empty guest seat, or the viewer's own seat left OFFLINE, is taken
                    // directly instead of showing a profile.
                    if (null == seatUser || (isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId()) && TextUtils.equals(seatUser.getStatus(), "OFFLINE"))) {
                        takeSeat(VoiceLiveRoomActivity.this, 0, type);
                    } else {
                        UserInfoPopup.Builder builder = new UserInfoPopup.Builder();
                        // Seat management on a guest also needs position to be "PENDING", on top
                        // of the usual target and viewer rules.
                        builder.setUserId(seatUser.getUserId()).setNickname(seatUser.getNickname()).setAvatar(seatUser.getAvatar()).setFromLiveRoom(true)
                                .setShowFollow(!isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId())).
                                setSeatManageOption(0, !TextUtils.isEmpty(position) && TextUtils.equals(position, "PENDING") && !isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId()) &&
                                        !isRoomOwner(VoiceLiveRoomActivity.this, seatUser.getUserId()) &&
                                        (isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()) ||
                                                isRoomAdmin(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()))).
                                setShowChat(!isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId())).
                                setShowGift(!isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId()));
                        if (isRoomOwner(VoiceLiveRoomActivity.this, seatUser.getUserId())) {
                            builder.setRoleBackground(R.drawable.bg_live_room_owner).setRoleName(getResString(R.string.room_owner));
                        } else if (isRoomAdmin(VoiceLiveRoomActivity.this, seatUser.getUserId())) {
                            builder.setRoleBackground(R.drawable.bg_live_room_manager).setRoleName(getResString(R.string.room_admin));
                        }
                        if (!isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId()) &&
                                //添加更多按钮
                                !isRoomOwner(VoiceLiveRoomActivity.this, seatUser.getUserId()) &&
                                (isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()) ||
                                        isRoomAdmin(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()))) {
                            List<TextOption> list = new ArrayList<>();
                            if (isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId())) {
                                list.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(isRoomAdmin(VoiceLiveRoomActivity.this, seatUser.getUserId()) ? R.string.room_manager_cancel :
                                        R.string.room_manager_set)).build());
                            }
                            list.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.chat_user_more_kick_group)).build());
                            list.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.chat_user_more_forbidden_words)).build());
                            if (TextUtils.equals(seatUser.getStatus(), "CLOSE")) {
                                list.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.voice_room_more_open_voice)).build());
                            }
                            if (TextUtils.equals(seatUser.getStatus(), "NORMAL")) {
                                list.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.voice_room_more_close_voice)).build());
                            }
                            builder.setMoreOptions(true, list);
                        }

                        if (null != seatUser.getAdornment()) {
                            builder.setAvatarFrameUrl(seatUser.getAdornment().getAvatarFrameUrl()).setNameColor(seatUser.getAdornment().getNameColor());
                            if (!TextUtils.isEmpty(seatUser.getAdornment().getInfoPanelUrl())) {
                                builder.setInfoPanelUrl(seatUser.getAdornment().getInfoPanelUrl());
                            }
                        }
                        showUserInfo(VoiceLiveRoomActivity.this, builder);
                    }
                } else if (TextUtils.equals(type, "bidder1") || TextUtils.equals(type, "bidder2") || TextUtils.equals(type, "bidder3")) {
                    // An empty bid seat cannot be taken by tapping; the user is told to bid
                    // instead. This branch never sets a seat-manage option.
                    if (null == seatUser) {
                        showToast(getResString(R.string.auction_click_bid_seat));
                        return;
                    }
                    //如果是自己并且离线 直接顶下离线的位置
                    if (isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId()) && TextUtils.equals(seatUser.getStatus(), "OFFLINE")) {
                        takeSeat(VoiceLiveRoomActivity.this, 0, type);
                    } else {
                        UserInfoPopup.Builder builder = new UserInfoPopup.Builder();
                        builder.setUserId(seatUser.getUserId()).setNickname(seatUser.getNickname()).setAvatar(seatUser.getAvatar()).setFromLiveRoom(true)
                                .setShowFollow(!isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId())).
                                setShowChat(!isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId())).
                                setShowGift(!isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId()));
                        if (isRoomOwner(VoiceLiveRoomActivity.this, seatUser.getUserId())) {
                            builder.setRoleBackground(R.drawable.bg_live_room_owner).setRoleName(getResString(R.string.room_owner));
                        } else if (isRoomAdmin(VoiceLiveRoomActivity.this, seatUser.getUserId())) {
                            builder.setRoleBackground(R.drawable.bg_live_room_manager).setRoleName(getResString(R.string.room_admin));
                        }
                        if (!isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId()) &&
                                //添加更多按钮
                                !isRoomOwner(VoiceLiveRoomActivity.this, seatUser.getUserId()) &&
                                (isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()) ||
                                        isRoomAdmin(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()))) {
                            List<TextOption> list = new ArrayList<>();
                            if (isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId())) {
                                list.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(isRoomAdmin(VoiceLiveRoomActivity.this, seatUser.getUserId()) ? R.string.room_manager_cancel :
                                        R.string.room_manager_set)).build());
                            }
                            list.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.chat_user_more_kick_group)).build());
                            list.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.chat_user_more_forbidden_words)).build());
                            if (TextUtils.equals(seatUser.getStatus(), "CLOSE")) {
                                list.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.voice_room_more_open_voice)).build());
                            }
                            if (TextUtils.equals(seatUser.getStatus(), "NORMAL")) {
                                list.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.voice_room_more_close_voice)).build());
                            }
                            builder.setMoreOptions(true, list);
                        }

                        if (null != seatUser.getAdornment()) {
                            builder.setAvatarFrameUrl(seatUser.getAdornment().getAvatarFrameUrl()).setNameColor(seatUser.getAdornment().getNameColor());
                            if (!TextUtils.isEmpty(seatUser.getAdornment().getInfoPanelUrl())) {
                                builder.setInfoPanelUrl(seatUser.getAdornment().getInfoPanelUrl());
                            }
                        }
                        showUserInfo(VoiceLiveRoomActivity.this, builder);
                    }
                }
            }
        });
        chatLayout.getOnlineMemberLayout().setOnItemClickListener(this::onOnlineMemberClick);
        chatLayout.getOnlineMemberLayout().findViewById(R.id.tvMemberNum).setOnClickListener(this::onMemberNumClick);
        chatLayout.getNoticeView().setOnClickListener(this::onNoticeClick);
        chatLayout.getMessageLayout().setOnItemClickListener(new LiveMessageLayout.LiveMessageItemClickListener() {
            @Override
            public void onTipMessageClick(View view, int position) {
                // Position 8210 is a distinct tip that opens the keyboard. Every other tip
                // position requests share info.
                if (position == 8210) {
                    chatLayout.getInputLayout().showSoftInput();
                } else {
                    if (mPresenter != null) {
                        mPresenter.getShareInfo(5, roomId);
                    }
                }
            }


            @Override
            public void onGiftMessageClick(View view, int position, MessageInfo msg, CustomMsgGiftData giftData) {
                // Opens the gift panel aimed at the user who sent the clicked gift.
                chatLayout.showGiftPanelForUser(0, giftData.give_user_id, giftData.giveName, giftData.give_user_img);
            }

            @Override
            public void onAvatarClick(View view, int position, MessageInfo info) {
                UserInfoPopup.Builder builder = new UserInfoPopup.Builder();
                builder.setUserId(info.getFromUser()).setNickname(info.getTimMessage().getNickName()).setAvatar(info.getTimMessage().getFaceUrl())
                        .setShowFollow(!isSelf(VoiceLiveRoomActivity.this, info.getFromUser())).setFromLiveRoom(true).setManageOption(0, !isSelf(VoiceLiveRoomActivity.this, info.getFromUser()) &&
                                !isRoomOwner(VoiceLiveRoomActivity.this, info.getFromUser()) &&
                                (isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()) ||
                                        isRoomAdmin(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId())))
                        .setShowChat(!isSelf(VoiceLiveRoomActivity.this, info.getFromUser())).
                        setShowGift(!isSelf(VoiceLiveRoomActivity.this, info.getFromUser()));
                if (isRoomOwner(VoiceLiveRoomActivity.this, info.getFromUser())) {
                    builder.setRoleBackground(R.drawable.bg_live_room_owner).setRoleName(getResString(R.string.room_owner));
                } else if (isRoomAdmin(VoiceLiveRoomActivity.this, info.getFromUser())) {
                    builder.setRoleBackground(R.drawable.bg_live_room_manager).setRoleName(getResString(R.string.room_admin));
                }
                if (!isSelf(VoiceLiveRoomActivity.this, info.getFromUser()) &&
                        //添加更多按钮
                        !isRoomOwner(VoiceLiveRoomActivity.this, info.getFromUser()) &&
                        (isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()) ||
                                isRoomAdmin(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()))) {
                    // Unlike the seat popups, no voice toggle entries are offered here, only
                    // admin, kick and mute.
                    List<TextOption> list = new ArrayList<>();
                    if (isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId())) {
                        list.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(isRoomAdmin(VoiceLiveRoomActivity.this, info.getFromUser()) ? R.string.room_manager_cancel :
                                R.string.room_manager_set)).build());
                    }
                    list.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.chat_user_more_kick_group)).build());
                    list.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.chat_user_more_forbidden_words)).build());
                    builder.setMoreOptions(true, list);
                }
                showUserInfo(VoiceLiveRoomActivity.this, builder);
            }

            @Override
            public void onMessageViewClick(View original, View copy, int position, MessageInfo msg) {
                // Only messages of type 4096 animate. The index passed is position - 1; for
                // example, a click at 5 animates item 4.
                if (msg.getMsgType() == 4096) {
                    chatLayout.getMessageLayout().playMessageAnimation(position - 1, msg, original, copy);
                }
            }
        });
        chatLayout.getInputLayout().setChatInputHandler(new LiveInputLayout.ChatInputHandler() {

            @Override
            public void onUpSeatToggle(boolean isUp) {
                // Without a presenter nothing happens, including the take-seat call. That call is
                // also reached from the expression dialog through onUpSeatToggle(false).
                if (mPresenter != null) {
                    // isUp means the user is currently seated: true leaves the seat, false takes
                    // one. In AUCTION play mode, leaving uses seat type "host" and taking uses
                    // "guest". In any other play mode both use an empty type.
                    if (isUp) {
                        String seatType = "";
                        if (!TextUtils.isEmpty(getPlayMode(VoiceLiveRoomActivity.this)) && TextUtils.equals(getPlayMode(VoiceLiveRoomActivity.this), "AUCTION")) {
                            seatType = "host";
                        }
                        mPresenter.leaveSeat(roomId, LoginUserService.getInstance().getId(), seatType);
                    } else {
                        String seatType = "";
                        if (!TextUtils.isEmpty(getPlayMode(VoiceLiveRoomActivity.this)) && TextUtils.equals(getPlayMode(VoiceLiveRoomActivity.this), "AUCTION")) {
                            seatType = "guest";
                        }
                        takeSeat(VoiceLiveRoomActivity.this, 0, seatType);
                    }
                }
            }

            @Override
            public void onMikeToggle(boolean isOn) {
                if (mPresenter != null) {
                    if (isOn) {
                        mPresenter.openMike(roomId, LoginUserService.getInstance().getId());
                    } else {
                        // Closing mutes local audio at once, before the request is sent, so the
                        // user stops being heard without waiting for the server. Opening does not
                        // touch local audio here.
                        LiveRoomManager.getInstance().muteLocalAudio(true);
                        mPresenter.closeMike(roomId, LoginUserService.getInstance().getId());
                    }
                }
            }

            @Override
            public void onExpressionClick() {
                if (LiveRoomManager.getInstance().isOnSeat()) {
                    // The popup is created once and reused. Its click listener is set again on
                    // every open.
                    if (voiceExpressionPopup == null) {
                        voiceExpressionPopup = new VoiceExpressionPopup(VoiceLiveRoomActivity.this);
                    }
                    // Cached expressions are used when present. While the field is null, the popup
                    // loads them itself.
                    if (facialExpressions != null) {
                        voiceExpressionPopup.setExpressions(facialExpressions);
                    } else {
                        voiceExpressionPopup.loadExpressions();
                    }
                    voiceExpressionPopup.setOnExpressionClickListener(bean -> sendExpression(bean));
                    voiceExpressionPopup.showPopupWindow();
                } else {
                    // A user who is not seated cannot send expressions. The confirm button takes a
                    // seat through onUpSeatToggle(false), which does nothing without a presenter.
                    MessagePopup messagePopup = new MessagePopup(VoiceLiveRoomActivity.this);
                    messagePopup.getTitleView().setText(R.string.tips_expression_title);
                    messagePopup.getMessageView().setText(R.string.tips_expression_content);
                    messagePopup.getConfirmButton().setText(R.string.seat_up);
                    messagePopup.getCancelButton().setText(R.string.cancel);
                    messagePopup.getConfirmButton().setOnClickListener(v -> {
                        messagePopup.dismiss();
                        onUpSeatToggle(false);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    messagePopup.getCancelButton().setOnClickListener(new OnSingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            messagePopup.dismiss();
                        }
                    });
                    messagePopup.showPopupWindow();
                }

            }

            private void sendExpression(FacialExpressionBean bean) {
                MikeSeatAdapter.SeatHolder holder = chatLayout.getMikeSeatLayout().findSeatHolder(LoginUserService.getInstance().getId());
                // While the sender's own seat is highlighted, a new expression is refused with a
                // toast. If no seat holder is found, sending is not blocked.
                if (null != holder && holder.isHighlighted()) {
                    showToast(getResString(R.string.tips_expression_fast_hint));
                    voiceExpressionPopup.dismiss();
                    return;
                }
                ExpressionInfoBean e = bean.getExpressionBean();
                // The sender id is stamped on the expression object before serialising, so it
                // travels in the JSON payload. This changes the object returned by the bean.
                e.showUserId = LoginUserService.getInstance().getId();
                MessageInfo msg = MessageInfoUtil.buildCustomMessage(4375,
                        CustomMessageUtil.buildCustomMessage(1465, new Gson().toJson(e)), "");
                // The bean itself rides along as the local extra, separate from the JSON payload.
                msg.setExtra(bean);
                chatLayout.sendChatMessage(msg);
                voiceExpressionPopup.dismiss();
            }

            @Override
            public void onMentionTrigger() {
                RouteNavigator.openLiveOnlineUser(VoiceLiveRoomActivity.this, roomId, 3, 100);
            }

            @Override
            public void onInputAreaClick() {
                // runOnUiThread runs at once when already on the UI thread and posts otherwise.
                VoiceLiveRoomActivity.this.runOnUiThread(() -> scrollToBottom());
            }

            private void scrollToBottom() {
                chatLayout.scrollToEnd();
            }

            @Override
            public void onChatClick() {
                openChat(VoiceLiveRoomActivity.this);
            }

            @Override
            public void onVerifyClick() {
                showWaitGuests(VoiceLiveRoomActivity.this);
            }
        });
        chatLayout.getAirdropFloatView().setOnClickListener(this::onAirdropClick);
        chatLayout.getRedPaketFloatView().setOnClickListener(this::onRedPacketClick);
        chatLayout.setLiveRoomNotifyHandler(new LiveChatLayout.LiveRoomNotifyHandler() {
            @Override
            public void onLocalMikeChanged(boolean open) {
                // An open mike means local audio is unmuted.
                LiveRoomManager.getInstance().muteLocalAudio(!open);
            }

            @Override
            public void onHeatChanged(long heat) {
                // The chat layout's wait-guest count is updated only for owners and admins, while
                // the title bar always gets it. The if has no braces, so it covers only the next
                // statement.
                if (isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()) ||
                        isRoomAdmin(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()))
                    chatLayout.setWaitGuestCount(heat);
                chatLayout.getTitleBarLayout().setWaitGuestNum(heat);
            }

            @Override
            public void onMikeStateChanged(boolean isOff) {
                updateMikeState(VoiceLiveRoomActivity.this, isOff);
            }

            @Override
            public void onLiveStatusChanged(boolean show) {
                updateLiveState(VoiceLiveRoomActivity.this, show);
            }

            @Override
            public void onRoomNameChanged(String value) {
                new RoomWarningPopup(VoiceLiveRoomActivity.this, getResString(R.string.voice_room_warning), value, false).showPopupWindow();
            }

            @Override
            public void onSelfStateChanged(boolean isOff) {
                updateSelfMikeState(VoiceLiveRoomActivity.this, isOff);
                // The auction layout mirrors the self mike state only in AUCTION play mode.
                if (TextUtils.equals(getPlayMode(VoiceLiveRoomActivity.this), "AUCTION")) {
                    chatLayout.getAuctionLayout().setSelfMikeOff(isOff);
                }
            }

            @Override
            public void onBannerUpdated(String state, String mike) {
                // An empty mike or state leaves that part unchanged, so a banner can update either
                // one on its own.
                if (!TextUtils.isEmpty(mike)) {
                    setMikeMode(VoiceLiveRoomActivity.this, mike);
                    if (isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()) ||
                            isRoomAdmin(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId())) {
                        // Only owners and admins have the free-mode state pushed to their input
                        // layout.
                        chatLayout.getInputLayout().setFreeMode(TextUtils.equals(mike, "FREE_MODE"));
                    }
                }
                if (!TextUtils.isEmpty(state)) {
                    if (TextUtils.equals(state, "AUCTION")) {
                        chatLayout.getTitleBarLayout().setWaitGuestVisible(true);
                        chatLayout.showAuctionLayout();
                        // Entering an auction always starts from a fresh PENDING auction and
                        // resets any previous auction state.
                        chatLayout.getAuctionLayout().bindAuction(isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()),
                                isRoomAdmin(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()), new VPAuction().setStatus("PENDING"));
                        chatLayout.resetAuction();
                        chatLayout.getInputLayout().setAuctionMode(true);
                    } else {
                        chatLayout.getTitleBarLayout().setWaitGuestVisible(false);
                        chatLayout.hideAuctionLayout();
                        // getPlayMode still holds the previous play mode here. Only a room that
                        // was in AUCTION gets its mike, seat state and auction mode reset.
                        if (TextUtils.equals(getPlayMode(VoiceLiveRoomActivity.this), "AUCTION")) {
                            chatLayout.getInputLayout().setMikeOff(true);
                            chatLayout.getInputLayout().setUpSeatState(false);
                            chatLayout.getInputLayout().setAuctionMode(false);
                        }
                    }

                    // Stored last on purpose. The branch above reads getPlayMode to learn whether
                    // the room was in AUCTION before this update. Moving this call earlier would
                    // skip the input-layout reset when an auction ends.
                    setPlayMode(VoiceLiveRoomActivity.this, state);
                }
            }


            @Override
            public void onNoticeChanged(String value) {
                setRoomNotice(VoiceLiveRoomActivity.this, value);
            }

            @Override
            public void onAdminsUpdated(List<RoomAdmin> value) {
                setRoomAdmins(VoiceLiveRoomActivity.this, value);
            }
        });
        // Registered on the LiveRoomManager singleton rather than on a view of this screen.
        LiveRoomManager.getInstance().setRoomListener(new RoomListener() {

            @Override
            public void onDisconnect(String message) {
                handleDisconnect(VoiceLiveRoomActivity.this);
            }

            @Override
            public void kickRoom(String roomId, String msg) {
                // Kick notices for any other room id are ignored.
                if (!TextUtils.equals(VoiceLiveRoomActivity.this.roomId, roomId)) {
                    return;
                }
                // KICK sends the owner to the close page and shows everyone else a toast. CLOSE
                // sends everyone to the close page. Any message for this room, known or not, ends
                // in exitRoom, which runs after the navigation.
                if (TextUtils.equals(msg, "KICK")) {
                    if (isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId())) {
                        RouteNavigator.openLiveRoomClose(VoiceLiveRoomActivity.this, VoiceLiveRoomActivity.this.roomId, userId, getOwnerNickname(VoiceLiveRoomActivity.this), faceUrl);
                    } else {
                        showToast(getResString(R.string.tips_kick_room));
                    }


                } else if (TextUtils.equals(msg, "CLOSE")) {
                    RouteNavigator.openLiveRoomClose(VoiceLiveRoomActivity.this, VoiceLiveRoomActivity.this.roomId, userId, getOwnerNickname(VoiceLiveRoomActivity.this), faceUrl);
                }
                exitRoom();
            }

            @Override
            public void onUpdateOnlineCount(int value) {
            }

            @Override
            public void onUpdateLiveDuration(long duration, String timeUnit) {

            }
        });
        LiveRoomManager.getInstance().setConfigStore(new ConfigStore() {
            // Only putFloat acts on the UI; switch, enabled and flag values are dropped.
            @Override
            public void putSwitch(String key, boolean on) {
            }

            @Override
            public void putEnabled(String key, boolean enabled) {
            }

            @Override
            public void putFlag(String key, boolean flagged) {
            }

            @Override
            public void putFloat(String key, float value) {
                // Nothing is updated while chatLayout is null. In AUCTION play mode the level for
                // the key goes to the auction layout; otherwise it goes to the mike seat layout.
                if (null != chatLayout) {
                    if (!TextUtils.isEmpty(getPlayMode(VoiceLiveRoomActivity.this)) && TextUtils.equals(getPlayMode(VoiceLiveRoomActivity.this), "AUCTION")) {
                        chatLayout.getAuctionLayout().updateSeatLevel(key, value);
                    } else {
                        chatLayout.getMikeSeatLayout().updateSeatLevel(key, value);
                    }

                }
            }
        });
    }

}

package com.norvadex.live.mvp.ui.activity;

import com.jess.arms.mvp.IPresenter;
import GARTARA.UYY0.OUUUYO.image.model.TextOption;
import app.common.core.effect.player.EffectPlayer;
import app.jsbridge.RouteNavigator;
import app.live.di.api.ActivityComponent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.FacialExpressionBean;
import com.norvadex.live.mvp.model.entity.LiveRoomShare;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.live.mvp.ui.fragment.GiftV2Fragment;
import com.norvadex.live.mvp.ui.popup.ApplyVerifyPopup;
import com.norvadex.live.mvp.ui.popup.AuctionSettingPopup;
import com.norvadex.live.mvp.ui.popup.LiveRoomSharePopup;
import com.norvadex.live.mvp.ui.popup.RedPacketPopup;
import com.norvadex.live.mvp.ui.popup.RoomInfoEditPopup;
import com.norvadex.live.mvp.ui.popup.RoomSettingPopup;
import com.norvadex.live.mvp.ui.popup.VoiceExpressionPopup;
import com.norvadex.needou.chat.umsharelib.ShareBoardPopup;
import com.norvadex.needou.commonres.popup.ListSingleChoosePopup;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonres.popup.UserInfoPopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.SVGAHeadlines;
import com.norvadex.needou.message.mvp.ui.popup.AirdropStatePopup;
import com.norvadex.needou.message.mvp.ui.popup.ExpandMenuPopup;
import com.norvadex.needou.message.mvp.ui.popup.RedPacketGrabPopup;
import com.norvadex.needou.message.mvp.ui.popup.SuperPopup.SuperPopup;
import com.norvadex.needou.tuikit.widget.AirdropFloatView;
import com.norvadex.uikit.chat.LiveChatLayout;
import com.norvadex.uikit.chat.base.entity.OnlineUser;
import com.norvadex.uikit.chat.base.entity.RoomAdmin;
import com.norvadex.uikit.chat.layout.message.LiveMessageListAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgRedPacketData;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/live/live_room")
public class VoiceLiveRoomActivity extends YiQiBaseActivity<MainPresenter> implements ActivityComponent {
    @Autowired(name = "user_id")
    public String userId;
    @Autowired(name = "face_url")
    public String faceUrl;
    @Autowired(name = "text")
    public String topic;
    @Autowired(name = "id")
    public String roomId;
    @Autowired(name = "type")
    public int roomType;
    @Autowired(name = "giftId")
    public String giftId;
    public String anchorName, coverUrl, liveTitle, roomTitle;

    public SVGAImageView svgaImageView;
    public SVGAHeadlines currentHeadlines;
    public EffectPlayer animationHelper;

    public LiveChatLayout chatLayout;
    public ExpandMenuPopup expandMenuPopup;
    public GiftV2Fragment giftFragment;
    public VoiceExpressionPopup voiceExpressionPopup;
    public RedPacketPopup redPacketPopup;
    public AirdropStatePopup airdropStatePopup;
    public RedPacketGrabPopup redPacketGrabPopup;

    public List<FacialExpressionBean> facialExpressions;

    public LinearLayout guideLayout;
    public ViewPager2 guideViewPager;
    public RadioGroup radioGroup;

    public YiQiBaseDialogFragment<?> dialogFragment;

    public RoomInfoEditPopup roomInfoEditPopup;

    public SuperPopup superPopup;
    public UserInfoPopup userInfoPopup;
    public ApplyVerifyPopup applyVerifyPopup;
    public RoomSettingPopup roomSettingPopup;
    public AuctionSettingPopup auctionSettingPopup;

    public boolean isMuteAll, isSysManager, isResumed, enableHat;

    public List<RoomAdmin> roomAdmins = new ArrayList<>();

    public boolean isResumed2 = true, chatEnabled = true;

    public boolean firstTipSent = false, isFullScreen = false;

    // what == 1 appends the first tip message, what == 2 appends the airdrop tip message
    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            // Messages arriving when tips can't be shown or the chat layout is null are dropped,
            // not retried. The handler runs on the main looper, so the adapter can be changed
            // directly here.
            if (VoiceLiveRoomActivity.canShowTips(VoiceLiveRoomActivity.this)
                    && VoiceLiveRoomActivity.getChatLayout(VoiceLiveRoomActivity.this) != null) {
                LiveMessageListAdapter adapter = (LiveMessageListAdapter) VoiceLiveRoomActivity.getChatLayout(VoiceLiveRoomActivity.this)
                        .getMessageLayout().getAdapter();
                MessageInfo info = new MessageInfo();
                // firstTipSent limits the first tip to one per activity instance; later what == 1
                // messages add nothing.
                if (message.what == 1 && !firstTipSent) {
                    firstTipSent = true;
                    info.setMsgType(8210);
                    adapter.getData().add(info);
                } else if (message.what == 2) {
                    // Marks the airdrop tip as shown and clears everything pending on the tip
                    // handler before appending, so a queued airdrop tip is not posted again.
                    VoiceLiveRoomActivity.setAirdropTipShown(VoiceLiveRoomActivity.this, true);
                    info.setMsgType(8209);
                    VoiceLiveRoomActivity.getTipHandler(VoiceLiveRoomActivity.this).removeCallbacksAndMessages(null);
                    adapter.getData().add(info);
                }
                // Refresh and scroll run for every accepted message, including a repeated what ==
                // 1 that appended nothing.
                adapter.notifyDataSetChanged();
                VoiceLiveRoomActivity.getChatLayout(VoiceLiveRoomActivity.this).getMessageLayout().scrollToEnd();
            }
        }
    };

    private void shareRoom(LiveRoomShare share, ShareBoardPopup.CustomMedia mediaType) {
        // FRIENDS and GROUP send the same path and the same roomId/version payload; GROUP adds
        // "type": "group" and goes through the presenter instead of the friends list.
        if (mediaType == ShareBoardPopup.CustomMedia.FRIENDS) {
            JsonObject object = new JsonObject();
            object.addProperty("roomId", roomId);
            object.addProperty("version", 3);
            RouteNavigator.openFriendsList(this, 120, 6, "/spring/chat-room/vp/share_to_friend", object.toString());
        } else if (mediaType == ShareBoardPopup.CustomMedia.TREND) {
            // 分享动态
            Bundle bundle = new Bundle();
            // These bundle keys match the @Autowired names this activity reads, with "title"
            // added.
            bundle.putInt("type", 3);
            bundle.putString("id", roomId);
            bundle.putString("user_id", userId);
            bundle.putString("title", share.getTopic());
            bundle.putString("text", share.getContent());
            bundle.putString("face_url", share.getAvatar());
            RouteNavigator.openPublishTrend(this, bundle);
        } else if (mediaType == ShareBoardPopup.CustomMedia.GROUP) {
            JsonObject object = new JsonObject();
            object.addProperty("roomId", roomId);
            object.addProperty("version", 3);
            object.addProperty("type", "group");
            // Presenter calls in this class are skipped when the presenter is null, so the action
            // silently does nothing.
            IPresenter presenter1 = presenter;
            if (presenter1 != null) {
                ((MainPresenter) presenter1).shareToGroup("/spring/chat-room/vp/share_to_friend", object.toString());
            }
        }
    }

    @SensorsDataInstrumented
    private void hideGuideLayout(View view) {
        guideLayout.setVisibility(View.GONE);
        // Each click handler reports the view to SensorsDataAutoTrackHelper as its last step,
        // after its own action.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRechargeConfirmClick(MessagePopup popup, View view) {
        RouteNavigator.openRecharge(this);
        popup.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onShareConfirmClick(LiveRoomSharePopup popup, View view) {
        // The popup is dismissed before the share request is sent.
        popup.dismiss();
        IPresenter presenter1 = presenter;
        if (presenter1 != null) {
            ((MainPresenter) presenter1).requestRoomShare(5, roomId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onExitConfirmClick(MessagePopup popup, View view) {
        popup.dismiss();
        IPresenter presenter1 = presenter;
        if (presenter1 != null) {
            ((MainPresenter) presenter1).exitRoom(0, roomId, roomType == 2);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onOnlineUserClick(View view) {
        RouteNavigator.openLiveOnlineUser(this, roomId, 0, 100);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void grabRedPacket(CustomMsgRedPacketData data) {
        // The grab popup is closed before the request, whether or not a presenter exists.
        redPacketGrabPopup.dismiss();
        IPresenter presenter1 = presenter;
        if (presenter1 != null) {
            ((MainPresenter) presenter1).grabRedPacket(102, data);
        }
    }

    /**
     * Dispatch compares the chosen item's text with the same string resources showOnlineUserInfo
     * uses to build the menu. A label change must hold in both places, or the choice falls through
     * and does nothing after the dismiss.
     */
    private void onManageItemSelected(ListSingleChoosePopup popup, String targetUserId, String nickname, String item) {
        popup.dismiss();
        if (TextUtils.equals(item, getResString(R.string.room_manager_set))) {
            MessagePopup confirmPopup = new MessagePopup(this);
            confirmPopup.setShowCancel(true);
            confirmPopup.getMessageText().setText(R.string.dialog_msg_set_manager);
            confirmPopup.getConfirmButton().setOnClickListener(view -> onSetManagerConfirm(confirmPopup, targetUserId, view));
            confirmPopup.getCancelButton().setOnClickListener(view -> {
                confirmPopup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            confirmPopup.showPopupWindow();
        } else if (TextUtils.equals(item, getResString(R.string.room_manager_cancel))) {
            MessagePopup confirmPopup = new MessagePopup(this);
            confirmPopup.setShowCancel(true);
            confirmPopup.getMessageText().setText(R.string.dialog_msg_cancel_manager);
            confirmPopup.getConfirmButton().setOnClickListener(view -> onCancelManagerConfirm(confirmPopup, targetUserId, view));
            confirmPopup.getCancelButton().setOnClickListener(view -> {
                confirmPopup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            confirmPopup.showPopupWindow();
        } else if (TextUtils.equals(item, getResString(R.string.voice_room_more_close_voice))) {
            IPresenter presenter1 = presenter;
            if (presenter1 != null) {
                ((MainPresenter) presenter1).closeUserVoice(roomId, targetUserId);
            }
        } else if (TextUtils.equals(item, getResString(R.string.voice_room_more_open_voice))) {
            IPresenter presenter1 = presenter;
            if (presenter1 != null) {
                ((MainPresenter) presenter1).openUserVoice(roomId, targetUserId);
            }
        } else if (TextUtils.equals(item, getResString(R.string.chat_user_more_forbidden_words))) {
            showForbiddenWordsDialog(targetUserId, nickname);
        } else if (TextUtils.equals(item, getResString(R.string.chat_user_more_cancel_forbidden))) {
            IPresenter presenter1 = presenter;
            if (presenter1 != null) {
                ((MainPresenter) presenter1).setForbiddenWords(roomId, targetUserId, 0, "");
            }
        } else if (TextUtils.equals(item, getResString(R.string.chat_user_more_kick_group))) {
            showKickUserDialog(targetUserId, nickname);
        }
    }

    @SensorsDataInstrumented
    private void onAirdropClick(View view) {
        AirdropFloatView.FloatItem currentItem = chatLayout.getAirdropFloatView().getCurrentAirdrop();
        // Only type 1 float items with airdrop data open the popup; any other item just records
        // the click.
        if (currentItem != null && currentItem.type == 1) {
            CustomMsgAirdropData airdropData = currentItem.airdrop;
            if (airdropData != null) {
                showAirdropPopup(airdropData);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onMoreClick(View view) {
        showMorePopup();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showOnlineUserInfo(OnlineUser user) {
        UserInfoPopup.Builder builder = new UserInfoPopup.Builder();
        // The manage flag repeats the permission check used for the more menu below. The two
        // conditions must stay the same.
        builder.setUserId(user.getUserId()).setNickname(user.getNickname()).setAvatar(user.getAvatar()).setInRoom(true)
                .setShowFollow(!isCurrentUser(user.getUserId()))
                .setManageOption(0,
                !isCurrentUser(user.getUserId()) && !isRoomOwner(user.getUserId())
                && (isRoomOwner(LoginUserService.getInstance().getId()) || isRoomAdmin(LoginUserService.getInstance().getId())))
                .setShowChat(!isCurrentUser(user.getUserId())).setShowGift(!isCurrentUser(user.getUserId()));
        // The owner badge wins over the admin badge when a user is both.
        if (isRoomOwner(user.getUserId())) {
            builder.setRoleBackground(R.drawable.bg_live_room_owner).setRoleText(getResString(R.string.room_owner));
        } else if (isRoomAdmin(user.getUserId())) {
            builder.setRoleBackground(R.drawable.bg_live_room_manager).setRoleText(getResString(R.string.room_admin));
        }
        if (user.getAdornment() != null) {
            builder.setAvatarFrame(user.getAdornment().getAvatarFrameUrl()).setNameColor(user.getAdornment().getNameColor());
            // An empty info panel URL leaves the builder's default panel in place.
            if (!TextUtils.isEmpty(user.getAdornment().getInfoPanelUrl())) {
                builder.setInfoPanel(user.getAdornment().getInfoPanelUrl());
            }
        }
        // only the room owner or an admin may manage other users, and never the owner
        if (!isCurrentUser(user.getUserId()) && !isRoomOwner(user.getUserId())
                && (isRoomOwner(LoginUserService.getInstance().getId()) || isRoomAdmin(LoginUserService.getInstance().getId()))) {
            List<TextOption> options = new ArrayList<>();
            // Only the owner may set or cancel an admin. The single option toggles on the target's
            // current admin state, so the owner sees "cancel" for an admin and "set" otherwise.
            if (isRoomOwner(LoginUserService.getInstance().getId())) {
                options.add(TextOption.Builder.create()
                        .text(getResString(isRoomAdmin(user.getUserId()) ? R.string.room_manager_cancel
                        : R.string.room_manager_set)).build());
            }
            // Kick and ban follow the admin toggle, so for an owner the menu order is toggle,
            // kick, ban; for an admin it is kick, ban.
            options.add(TextOption.Builder.create().text(getResString(R.string.chat_user_more_kick_group)).build());
            options.add(TextOption.Builder.create().text(getResString(R.string.chat_user_more_forbidden_words)).build());
            builder.setMoreMenu(true, options);
        }
        showUserInfoPopup(builder);
    }
}

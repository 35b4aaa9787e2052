/*
 * Runs a voice live-room page. It shows one room's seats or auction stage, its chat, gifts, red
 * packets and airdrops, and turns taps into MainPresenter requests. initData builds the views,
 * then setupChat sends requests tagged with integers that pair with handleEvent's cases, such as 0
 * for the room data and 204 for the themes; change an id and its case together. Case 0 hands the
 * data to bindRoomInfo, which fills the shared fields, logs into the audio room through
 * LiveRoomManager and joins the chat group. Several fields hold other things than their names say:
 * userId is the owner's id, liveTitle the play mode, roomTitle the mike mode, anchorName the
 * notice and coverUrl the owner's name.
 */
package com.norvadex.live.mvp.ui.activity;

import com.jess.arms.mvp.IPresenter;
import app.ui.model.TextOption;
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
import app.jsbridge.SchemeDispatcher;
import app.media.api.util.DensityUtil;
import com.norvadex.live.mvp.model.entity.LiveRoomInfo;
import com.norvadex.uikit.chat.base.entity.User;
import razerdp.widget.QuickPopup;
import app.ui.voice.SingleClickListener;
import app.db.dao.ExpandMenuDao;
import app.call.beautyoverlay.LiveRoomManager;
import core.common.mvp.contract.view.EventView;
import com.norvadex.live.mvp.model.entity.LiveRoomAuctionSetting;
import com.norvadex.live.mvp.model.entity.RankingUser;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.PublishStreamParams;
import com.norvadex.needou.expose.wdget.popup.BottomPopup;
import com.norvadex.needou.expose.wdget.popup.RealNameDialog;
import com.norvadex.needou.message.mvp.model.entity.VpMenu;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropCallBean;
import com.norvadex.needou.message.mvp.model.entity.info.SampleUserInfoBean;
import com.norvadex.needou.message.mvp.model.entity.voiceroom.VoiceRoomOnCheck;
import com.norvadex.needou.message.mvp.ui.popup.RoomWarningPopup;
import com.norvadex.uikit.chat.layout.input.MentionEditText;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.group.GroupInfo;
import com.jess.arms.di.component.AppComponent;
import app.common.live.mvp.contract.RoomView;
import app.live.di.component.DaggerActivityComponent;
import app.live.listener.LoginListener2;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.LoginParams;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.message.mvp.model.entity.GroupMember;
import com.norvadex.uikit.chat.layout.seat.adapter.MikeSeatInfo;
import app.core.live.chat.RoomManager;
import app.db.dao.UserInfoCardDao;
import app.chat.linkhandler.SvgaGiftPlayer;
import android.view.Gravity;
import android.widget.RadioButton;
import androidx.annotation.Nullable;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.utils.PermissionUtil;
import com.norvadex.live.mvp.ui.adapter.LiveGuideAdapter;
import com.norvadex.needou.commonres.popup.MultilayerSelectPopup;
import com.norvadex.needou.commonsdk.db.entity.UserInfoCardEntity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import java.text.MessageFormat;
import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import app.media.api.ErrorLogger;
import app.db.dao.LiveRoomGiftDao;
import com.luck.picture.lib.basic.PictureSelector;
import app.lifecycle.api.impl.FileCompressor;
import app.lifecycle.api.impl.ImageListCompressor;
import core.app.common.picture.OnRefreshListener;
import app.lifecycle.api.impl.PermissionDeniedHandler;
import app.common.core.picker.PickerImageEngine;
import app.ui.listener.OnItemClickListener;
import com.luck.picture.lib.config.SelectMimeType;
import core.base.common.utils.LogUtil;
import com.norvadex.needou.commonsdk.db.entity.ExpandMenuEntity;
import com.norvadex.needou.commonsdk.utils.AndroidBug5497Workaround;
import com.norvadex.needou.commonsdk.utils.QMUIStatusBarHelper;
import com.norvadex.needou.expose.utils.HeadlinesHelper;
import com.norvadex.needou.message.mvp.ui.popup.RedPacketStatusPopup;
import com.tencent.imsdk.v2.V2TIMCallback;
import java.io.Serializable;
import android.widget.TextView;
import app.ui.voice.OnSingleClickListener;
import app.network.ApiConfig;
import app.live.listener.ConfigStore;
import app.live.listener.RoomListener;
import app.common.sdk.room.control.RoomController;
import com.google.gson.Gson;
import com.norvadex.live.mvp.model.entity.ExpressionInfoBean;
import com.norvadex.needou.message.mvp.ui.popup.WebPopup;
import com.norvadex.uikit.chat.base.entity.VPAuction;
import com.norvadex.uikit.chat.layout.LiveTitleBarLayout;
import com.norvadex.uikit.chat.layout.auction.AuctionLayout;
import com.norvadex.uikit.chat.layout.input.LiveInputLayout;
import com.norvadex.uikit.chat.layout.message.LiveMessageLayout;
import com.norvadex.uikit.chat.layout.seat.MikeSeatLayout;
import com.norvadex.uikit.chat.layout.seat.adapter.MikeSeatAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMessageUtil;
import app.common.module.ui.call.CallActivityHelper;
import app.routing.core.api.launcher.ChatManagerHolder;
import android.app.Activity;
import com.luck.picture.lib.entity.LocalMedia;
import org.simple.eventbus.Subscriber;

/**
 * ARouter opens this page under this path. The handleEvent override below is where results tagged
 * by the presenter's integer ids are consumed, and the static helpers at the end let the anonymous
 * listeners reach private state.
 */
@Route(path = "/live/live_room")
public class VoiceLiveRoomActivity extends YiQiBaseActivity<MainPresenter> implements ActivityComponent , EventView, RoomView {
    @Autowired(name = "user_id")
    public String userId;
    /**
     * Starts as the avatar the page was opened with and is replaced by the owner's avatar in
     * bindRoomInfo. It is reused for the title bar, the pay dialog extras, the close and end
     * pages, and the floating-room info set in onShareClick and onPause.
     */
    @Autowired(name = "face_url")
    public String faceUrl;
    /**
     * The room topic. It feeds the group name and notice in setupChat and bindRoomInfo and is
     * rewritten by bindRoomInfo and by handleEvent case 205 after an edit, so showRoomInfoEdit
     * always pre-fills the latest value.
     */
    @Autowired(name = "text")
    public String topic;
    /**
     * Key for nearly every presenter call, the chat group id passed to joinRoomGroup, and the
     * filter in the room listener's kickRoom, which ignores kicks for any other room.
     */
    @Autowired(name = "id")
    public String roomId;
    /**
     * A value of 2 makes setupChat's joinLiveRoom flag true. A value of 0 makes initViews show the
     * share popup and lets loginSuccess promote the room to 1 through updateRoomStatus.
     */
    @Autowired(name = "type")
    public int roomType;
    /**
     * Only its emptiness matters here: a non-empty value makes bindRoomInfo open the gift panel
     * once the room data is bound.
     */
    @Autowired(name = "giftId")
    public String giftId;
    /**
     * Set by bindRoomInfo. anchorName gets the room notice (read by getRoomNotice, updated by
     * onNoticeChanged and the request-101 result), coverUrl gets the owner's name, liveTitle gets
     * the theme that serves as play mode, and roomTitle gets the pattern that serves as mike mode.
     */
    public String anchorName, coverUrl, liveTitle, roomTitle;

    /**
     * The SVGA view that plays headline animations. initViews binds it to animationHelper, which
     * loadHeadlines feeds and onDestroy detaches.
     */
    public SVGAImageView svgaImageView;
    /**
     * Holds the item last taken from the headline queue. loadHeadlines loops until it is null, so
     * after a drain it is always null.
     */
    public SVGAHeadlines currentHeadlines;
    public SvgaGiftPlayer animationHelper;

    /**
     * Found in initViews. Almost every method dereferences it without a check, so nothing here may
     * run before initViews; only onDestroy and the config store's putFloat guard against null.
     */
    public LiveChatLayout chatLayout;
    /**
     * These popups are created lazily on first use and then reused, so listeners are registered
     * once. onDestroy dismisses each one that is still showing.
     */
    public ExpandMenuPopup expandMenuPopup;
    public GiftV2Fragment giftFragment;
    public VoiceExpressionPopup voiceExpressionPopup;
    public RedPacketPopup redPacketPopup;
    public AirdropStatePopup airdropStatePopup;
    public RedPacketGrabPopup redPacketGrabPopup;

    /**
     * Filled by handleEvent case 7. While it is null, onExpressionClick shows the expression popup
     * in its loading state instead of a list.
     */
    public List<FacialExpressionBean> facialExpressions;

    /**
     * The first-run guide: a pager of pages with one radio button per page. It is shown once, when
     * bindRoomInfo finds the stored "live_guide" flag at -1 in a non-auction room.
     */
    public LinearLayout guideLayout;
    public ViewPager2 guideViewPager;
    public RadioGroup radioGroup;

    /**
     * The fast-pay dialog, created on the first refreshLayout and reused by later calls.
     */
    public YiQiBaseDialogFragment<?> dialogFragment;

    /**
     * Events 204 and 205 dereference this without a null check, so those results are only expected
     * after showRoomInfoEdit has created it.
     */
    public RoomInfoEditPopup roomInfoEditPopup;

    public SuperPopup superPopup;
    public UserInfoPopup userInfoPopup;
    public ApplyVerifyPopup applyVerifyPopup;
    public RoomSettingPopup roomSettingPopup;
    public AuctionSettingPopup auctionSettingPopup;

    /**
     * isMuteAll becomes true when the room data has no group owner id, and enableHat comes from
     * the room data. Both are passed straight to the settings popup in showRoomSettingPopup.
     */
    public boolean isMuteAll, isSysManager, isResumed, enableHat;

    /**
     * Replaced wholesale by setRoomAdmins on every room bind or admin update. isAdmin scans it
     * linearly.
     */
    public List<RoomAdmin> roomAdmins = new ArrayList<>();

    /**
     * isResumed2 is true from onResume until onPause, and canShowTips reads it so delayed tips are
     * dropped while the page is hidden. chatEnabled throttles showUserInfoPopup to one card per
     * second.
     */
    public boolean isResumed2 = true, chatEnabled = true;

    /**
     * firstTipSent makes the what == 1 tip appear at most once per page. While isFullScreen stays
     * false, each onResume schedules the what == 2 tip.
     */
    public boolean firstTipSent = false, isFullScreen = false;

    // what == 1 appends the first tip message, what == 2 appends the airdrop tip message
    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so the message list can be touched directly. If tips cannot
        // show or chatLayout is null, the message is dropped rather than retried.
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            if (VoiceLiveRoomActivity.canShowTips(VoiceLiveRoomActivity.this)
                    && VoiceLiveRoomActivity.getChatLayout(VoiceLiveRoomActivity.this) != null) {
                LiveMessageListAdapter adapter = (LiveMessageListAdapter) VoiceLiveRoomActivity.getChatLayout(VoiceLiveRoomActivity.this)
                        .getMessageLayout().getAdapter();
                MessageInfo info = new MessageInfo();
                // onResume can queue several what == 1 messages, one per resume, before the first
                // fires. The flag lets only the first append a message of type 8210; later ones
                // fall through and only refresh the list.
                if (message.what == 1 && !firstTipSent) {
                    firstTipSent = true;
                    info.setMsgType(8210);
                    adapter.getData().add(info);
                } else if (message.what == 2) {
                    // getTipHandler returns this same handler, so clearing it also discards any
                    // pending what == 1 tip. Once the what == 2 tip is shown, the first tip can no
                    // longer follow it.
                    VoiceLiveRoomActivity.setAirdropTipShown(VoiceLiveRoomActivity.this, true);
                    info.setMsgType(8209);
                    VoiceLiveRoomActivity.getTipHandler(VoiceLiveRoomActivity.this).removeCallbacksAndMessages(null);
                    adapter.getData().add(info);
                }
                // Notify and scroll run even when nothing was appended, for example a repeated
                // what == 1. The item was added straight into the adapter's data list, so the
                // adapter must be told.
                adapter.notifyDataSetChanged();
                VoiceLiveRoomActivity.getChatLayout(VoiceLiveRoomActivity.this).getMessageLayout().scrollToEnd();
            }
        }
    };

    /**
     * Handles the share board's three custom targets for the room card; any other media value does
     * nothing here. FRIENDS and GROUP send the same JSON {roomId, version: 3}, GROUP marking it
     * with type "group"; TREND builds a bundle for the publish page from the card.
     */
    private void shareRoom(LiveRoomShare share, ShareBoardPopup.CustomMedia mediaType) {
        if (mediaType == ShareBoardPopup.CustomMedia.FRIENDS) {
            JsonObject object = new JsonObject();
            object.addProperty("roomId", roomId);
            object.addProperty("version", 3);
            // Uses the same share path and arguments as the hidden-room branch of shareRoom(card),
            // so both friend shares reach the same endpoint.
            RouteNavigator.openFriendsList(this, 120, 6, "/spring/chat-room/vp/share_to_friend", object.toString());
        } else if (mediaType == ShareBoardPopup.CustomMedia.TREND) {
            // 分享动态
            Bundle bundle = new Bundle();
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
            // presenter is copied into a local before the null check and cast. The cast to
            // MainPresenter is needed because the local is typed as IPresenter.
            IPresenter presenter1 = presenter;
            if (presenter1 != null) {
                ((MainPresenter) presenter1).shareToGroup("/spring/chat-room/vp/share_to_friend", object.toString());
            }
        }
    }

    @SensorsDataInstrumented
    private void hideGuideLayout(View view) {
        guideLayout.setVisibility(View.GONE);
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
        popup.dismiss();
        IPresenter presenter1 = presenter;
        if (presenter1 != null) {
            ((MainPresenter) presenter1).share(5, roomId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onExitConfirmClick(MessagePopup popup, View view) {
        popup.dismiss();
        IPresenter presenter1 = presenter;
        if (presenter1 != null) {
            ((MainPresenter) presenter1).joinLiveRoom(0, roomId, roomType == 2);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onOnlineUserClick(View view) {
        RouteNavigator.openLiveOnlineUser(this, roomId, 0, 100);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Dismisses the grab popup first, then asks the presenter to rob the packet. The result comes
     * back as handleEvent case 102, which removes the float entry unless the status is 1705 and
     * then shows the status popup.
     */
    private void grabRedPacket(CustomMsgRedPacketData data) {
        redPacketGrabPopup.dismiss();
        IPresenter presenter1 = presenter;
        if (presenter1 != null) {
            ((MainPresenter) presenter1).robRedPacket(102, data);
        }
    }

    /**
     * Matches the tapped text against localized strings. The option lists built by the user-card
     * code must therefore use these same resource strings, or no branch fires. The manager set and
     * cancel options ask for confirmation first; the mute options act at once.
     */
    private void onManageItemSelected(ListSingleChoosePopup popup, String targetUserId, String nickname, String item) {
        popup.dismiss();
        // The confirm button calls setAdmin with id 209, which has no case of its own in
        // handleEvent and so ends in default.
        if (TextUtils.equals(item, getResString(R.string.room_manager_set))) {
            MessagePopup confirmPopup = new MessagePopup(this);
            confirmPopup.getCancelButton().setVisibility(View.VISIBLE);
            confirmPopup.getMessageView().setText(R.string.dialog_msg_set_manager);
            confirmPopup.getConfirmButton().setOnClickListener(view -> onSetManagerConfirm(confirmPopup, targetUserId, view));
            confirmPopup.getCancelButton().setOnClickListener(view -> {
                confirmPopup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            confirmPopup.showPopupWindow();
        } else if (TextUtils.equals(item, getResString(R.string.room_manager_cancel))) {
            MessagePopup confirmPopup = new MessagePopup(this);
            confirmPopup.getCancelButton().setVisibility(View.VISIBLE);
            confirmPopup.getMessageView().setText(R.string.dialog_msg_cancel_manager);
            confirmPopup.getConfirmButton().setOnClickListener(view -> onCancelManagerConfirm(confirmPopup, targetUserId, view));
            confirmPopup.getCancelButton().setOnClickListener(view -> {
                confirmPopup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            confirmPopup.showPopupWindow();
        } else if (TextUtils.equals(item, getResString(R.string.voice_room_more_close_voice))) {
            IPresenter presenter1 = presenter;
            if (presenter1 != null) {
                ((MainPresenter) presenter1).mute(roomId, targetUserId);
            }
        } else if (TextUtils.equals(item, getResString(R.string.voice_room_more_open_voice))) {
            IPresenter presenter1 = presenter;
            if (presenter1 != null) {
                ((MainPresenter) presenter1).disableMute(roomId, targetUserId);
            }
        } else if (TextUtils.equals(item, getResString(R.string.chat_user_more_forbidden_words))) {
            // Opens the one-hour or one-day choice first; the reason popup follows, and only then
            // does the ban request go out.
            showForbiddenWordsDialog(targetUserId, nickname);
        } else if (TextUtils.equals(item, getResString(R.string.chat_user_more_cancel_forbidden))) {
            IPresenter presenter1 = presenter;
            if (presenter1 != null) {
                ((MainPresenter) presenter1).forbidUserChat(roomId, targetUserId, 0, "");
            }
        } else if (TextUtils.equals(item, getResString(R.string.chat_user_more_kick_group))) {
            // No confirmation here: showKickUserDialog kicks the user at once.
            showKickUserDialog(targetUserId, nickname);
        }
    }

    @SensorsDataInstrumented
    private void onAirdropClick(View view) {
        AirdropFloatView.FloatItem currentItem = chatLayout.getAirdropFloatView().getCurrentAirdrop();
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

    /**
     * Builds the card for a user tapped in the online-member strip. isCurrentUser and isRoomOwner
     * both compare with the owner id, so follow, chat and gift are hidden only on the owner's own
     * card. Management needs a non-owner target and a viewer who is owner or admin.
     */
    private void showOnlineUserInfo(OnlineUser user) {
        UserInfoPopup.Builder builder = new UserInfoPopup.Builder();
        builder.setUserId(user.getUserId()).setNickname(user.getNickname()).setAvatar(user.getAvatar()).setInRoom(true)
                .setShowFollow(!isCurrentUser(user.getUserId()))
                .setManageOption(0,
                !isCurrentUser(user.getUserId()) && !isRoomOwner(user.getUserId())
                && (isRoomOwner(LoginUserService.getInstance().getId()) || isRoomAdmin(LoginUserService.getInstance().getId())))
                .setShowChat(!isCurrentUser(user.getUserId())).setShowGift(!isCurrentUser(user.getUserId()));
        if (isRoomOwner(user.getUserId())) {
            builder.setRoleBackground(R.drawable.bg_live_room_owner).setRoleText(getResString(R.string.room_owner));
        } else if (isRoomAdmin(user.getUserId())) {
            builder.setRoleBackground(R.drawable.bg_live_room_manager).setRoleText(getResString(R.string.room_admin));
        }
        if (user.getAdornment() != null) {
            builder.setAvatarFrame(user.getAdornment().getAvatarFrameUrl()).setNameColor(user.getAdornment().getNameColor());
            if (!TextUtils.isEmpty(user.getAdornment().getInfoPanelUrl())) {
                builder.setInfoPanel(user.getAdornment().getInfoPanelUrl());
            }
        }
        // only the room owner or an admin may manage other users, and never the owner
        if (!isCurrentUser(user.getUserId()) && !isRoomOwner(user.getUserId())
                && (isRoomOwner(LoginUserService.getInstance().getId()) || isRoomAdmin(LoginUserService.getInstance().getId()))) {
            List<TextOption> options = new ArrayList<>();
            if (isRoomOwner(LoginUserService.getInstance().getId())) {
                options.add(TextOption.TextOptionBuilder.newBuilder()
                        .setText(getResString(isRoomAdmin(user.getUserId()) ? R.string.room_manager_cancel
                        : R.string.room_manager_set)).build());
            }
            options.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.chat_user_more_kick_group)).build());
            options.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.chat_user_more_forbidden_words)).build());
            builder.setMoreMenu(true, options);
        }
        showUserInfoPopup(builder);
    }

    /**
     * Whether the room is hidden from lists. bindRoomInfo and updateLiveState set it.
     * shareRoom(card) then limits sharing to friends, and the settings popup shows it.
     */
    public boolean hidden;


    @SensorsDataInstrumented
    private void onRedPacketFloatClick(View view) {
        CustomMsgRedPacketData data = chatLayout.getRedPaketFloatView().getCurrentRedPacket();
        if (data != null) {
            showRedPacketPopup(data);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Runs 1000 ms after showUserInfoPopup. Until then further card requests are ignored, which
     * debounces double taps.
     */
    private void enableChat() {
        chatEnabled = true;
    }

    /**
     * The owner and any admin see Setting in place of Report; everyone else sees Report. Runs on
     * each show, so role changes since the last opening apply.
     */
    private void updateSettingMenu(QuickPopup popup) {
        if (isCurrentUser(LoginUserService.getInstance().getId())){
            popup.getContentView().findViewById(R.id.btnSetting).setVisibility(View.VISIBLE);
            popup.getContentView().findViewById(R.id.btnReport).setVisibility(View.GONE);
        } else if (isAdmin(LoginUserService.getInstance().getId())) {
            popup.getContentView().findViewById(R.id.btnSetting).setVisibility(View.VISIBLE);
            popup.getContentView().findViewById(R.id.btnReport).setVisibility(View.GONE);
        }else {
            popup.getContentView().findViewById(R.id.btnSetting).setVisibility(View.GONE);
            popup.getContentView().findViewById(R.id.btnReport).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns the chosen text into the ban length passed to forbidUserChat: 24 for the one-day text,
     * otherwise 1. For example, picking one_hour sends 1. This path sends these small values,
     * while showForbiddenWordsPopup sends seconds (3600 or 86400).
     */
    private void onDurationChosen(ListSingleChoosePopup popup, String item, String text) {
        popup.dismiss();
        int banTime = 1;
        if (TextUtils.equals(text, getResString(R.string.one_day))){
            banTime = 24;
        }
        if (presenter != null) {
            presenter.forbidUserChat(roomId, item, banTime, "");
        }
    }

    @SensorsDataInstrumented
    private void onSetUserAdmin(MessagePopup popup, String item, View view) {
        popup.dismiss();
        if (presenter != null) {
            presenter.setAdmin(206,1, roomId, new User().setUserId(item));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRemoveUserAdmin(MessagePopup popup, String item, View view) {
        popup.dismiss();
        if (presenter != null) {
            presenter.setAdmin(206, 2, roomId, new User().setUserId(item));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Confirms the hide dialog. enabled is the hidden flag the dialog was opened with, so true
     * asks the presenter to hide the room and false to show it again.
     */
    @SensorsDataInstrumented
    private void onToggleRoomOption(MessagePopup popup, boolean enabled, View view) {
        popup.dismiss();
        if (presenter != null) {
            presenter.hideRoom(roomId, enabled);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Both paths record the tap. A notice view with blank trimmed text does nothing; otherwise the
     * gift history page opens.
     */
    @SensorsDataInstrumented
    private void onNoticeClick(View view) {
        String notice = chatLayout.getNoticeView().getText().toString().trim();
        if (TextUtils.isEmpty(notice)){
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        RouteNavigator.openLiveGiftHistory(this, roomId);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The red-packet popup's action opens the gift panel before dismissing the popup.
     */
    @SensorsDataInstrumented
    private void onRedPacketDismiss(View view) {
        chatLayout.showGiftPanel(0);
        redPacketPopup.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLiveToggleClick(View view) {
        showRoomSettingPopup();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Maps the localized reason back to the report code sent to the server. PRON is the fallback
     * when no text matches, so the first option and an unknown text both report PRON.
     */
    private void onReportReasonChosen(ListSingleChoosePopup popup, String item) {
        popup.dismiss();
        String reportType = "PRON";
        if (TextUtils.equals(item, getResString(R.string.report_pron))) {
            reportType = "PRON";
        } else  if (TextUtils.equals(item, getResString(R.string.report_advert))) {
            reportType = "ADVERT";
        } else  if (TextUtils.equals(item, getResString(R.string.report_abuse))) {
            reportType = "ABUSE";
        } else  if (TextUtils.equals(item, getResString(R.string.report_cheat))) {
            reportType = "CHEAT";
        } else  if (TextUtils.equals(item, getResString(R.string.report_illegal))) {
            reportType = "ILLEGAL";
        }
        if (presenter != null) {
            presenter.reportRoom(roomId, reportType, "");
        }
    }

    @SensorsDataInstrumented
    private void onShareClick(View view) {
        LiveRoomManager.getInstance().setRoomInfo(roomId, "voice", "group_room", "none", faceUrl, roomId);
        // the room stays on in its float, whose tap opens it again (ChatMessageHandler.handleVoiceFloatEnter)
        LiveRoomManager.getInstance().setFloatingEnabled(true);
        RouteNavigator.openLiveSquare(this);
        exitRoom();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onHeadlineClick(View view) {
        SVGAHeadlines headlines = (SVGAHeadlines) view.getTag();
        if (headlines == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (TextUtils.equals(headlines.getJumpType(), "1")) {
            SchemeDispatcher.dispatch(this, headlines.getActionCode(), headlines.getJumpParam(), "");
        } else {
            RouteNavigator.openWebUrl(this, headlines.getLink(), "");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onJoinRoomConfirm(MessagePopup popup, View view) {
        popup.dismiss();
        if (isCurrentUser(LoginUserService.getInstance().getId())) {
            RouteNavigator.openLiveRoomClose(this, roomId, userId, coverUrl, faceUrl);
            logoutAndExit(false);
        } else {
            logoutAndExit(true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onClearRoomConfirm(MessagePopup popup, View view) {
        if (isCurrentUser(LoginUserService.getInstance().getId())) {
            if (presenter != null) {
                presenter.closeRoom(12, roomId);
            }
        }
        popup.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public boolean firstPlay = true;

    /**
     * The auction settings popup's callback. Id 301 pairs with the handleEvent case that dismisses
     * that popup once the update is done.
     */
    private void reportRoomStatus(String status, String duration, String top){
        if (presenter != null){
            presenter.updateBidSetting(301,roomId, status, duration, top);
        }
    }

    /**
     * Needs exactly three ids (user id, name, avatar, as showUserInfoPopup passes them); any other
     * count is ignored. The update only reaches a fragment that is already added and visible 500
     * ms after createGiftFragment, and the value given as noticeColor is the action passed there.
     */
    private void updateGiftArguments(String[] ids, int noticeColor) {
        if (ids.length != 3) {
            return;
        }
        if (giftFragment != null && giftFragment.isAdded() && giftFragment.isVisible()) {
            giftFragment.setArguments(noticeColor, ids);
        }
    }

    /**
     * Only the invite text opens the online-user list in mode 2. onActivityResult's request-100
     * branch treats action 2 as a seat invite. The popup is dismissed either way.
     */
    private void onInviteSeatChosen(ListSingleChoosePopup popup, String cancelText) {
        if (TextUtils.equals(cancelText, getResString(R.string.voice_room_more_invite_seat))){
            RouteNavigator.openLiveOnlineUser(this,roomId,2,100);
        }
        popup.dismiss();
    }

    /**
     * A new popup is built on each countdown callback, replacing the previous reference. An
     * endTime of zero or less means the wait is over, so the packet is received at once.
     */
    private void showRoomRedPacketPopup(LiveRoomInfo data, long endTime, String scene) {
        redPacketPopup = new RedPacketPopup(this, scene, endTime, data.getRoomId(), v ->{
            onRedPacketDismiss(v);
        });
        redPacketPopup.showPopupWindow();
        if (endTime <= 0) {
            redPacketPopup.receiveRedPacket();
        }
    }

    @SensorsDataInstrumented
    private void onRefreshClick(View view) {
        showExitPopup();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    /**
     * Skipped while finishing, so a late callback cannot show a popup over a closing page. The one
     * option leads to the invite flow in onInviteSeatChosen.
     */
    public final void showInviteSeatPopup() {
        if (isFinishing()){
            return;
        }
        List<TextOption> options = new ArrayList<>();
        options.add(TextOption.TextOptionBuilder.newBuilder()
                .setText(getResString(R.string.voice_room_more_invite_seat))
                .build());
        ListSingleChoosePopup popup = new ListSingleChoosePopup(VoiceLiveRoomActivity.this, options);
        popup.setTitleVisible(true);
        popup.setOnItemClickListener(cancelText -> onInviteSeatChosen(popup,cancelText));
        popup.showPopupWindow();
    }

  /**
   * Called from initData and onNewIntent. The group info and title bar are filled from the route
   * extras first, because the room data only arrives later through case 0. The requests tagged 0,
   * 3, 6, 4, 7 and 8 then fill the room, ranking, banners, online users, expressions and menu.
   */
  public final void setupChat() {
    chatLayout.initDefault();
    GroupInfo groupInfo = new GroupInfo();
    groupInfo.setId(roomId);
    groupInfo.setGroupName(topic);
    groupInfo.setGroupId(userId);
    groupInfo.setNotice(topic);
    groupInfo.setChatName(coverUrl);
    groupInfo.setFaceUrl(faceUrl);
    groupInfo.setType(2);
    chatLayout.setGroupInfo(groupInfo);
    // The title bar's admin state is true only when the logged-in user is the room owner; admins
    // get their menu later through setRoomAdmins.
    chatLayout.getTitleBarLayout().setAdminState(isCurrentUser(LoginUserService.getInstance().getId()));
    MentionEditText editText = chatLayout.getInputLayout().getEditText();
    editText.setEnableAit(true);
    if (presenter != null) {
      presenter.joinLiveRoom(0, roomId, roomType == 2);
      presenter.loadRoomRanking(3, roomId, 0, 3);
      presenter.loadBanners(6, roomId);
      presenter.loadOnlineUsers(4, roomId, 0, 10, false);
      presenter.loadFacialExpressions(7);
      presenter.vpMenu(8, roomId);
    }
    refreshRoomInfo();
    // The stored ranking values are zeroed while the room loads. bindRoomInfo writes yesterday's
    // ranks back once case 0 arrives.
    LoginUserService.getInstance().getLoginUerInfo().setVpGiveRanking(0L).setVpReceiveRanking(0L);
    LoginUserService.getInstance().setLoginUserInfo();
  }

  /**
   * Both ids must be non-empty and equal. Unlike isRoomOwner, two nulls give false: with userId
   * null, isCurrentUser(null) is false while isRoomOwner(null) is true.
   */
  public final boolean isCurrentUser(String userId) {
    return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(this.userId) && TextUtils.equals(userId, this.userId);
  }

  public final void updateAirdropState(CustomMsgAirdropData data) {
    // Only a popup that is already showing gets the opening animation; otherwise the status update
    // is dropped.
    if (airdropStatePopup != null && airdropStatePopup.isShowing()) {
      airdropStatePopup.showOpeningAnimation(data);
    }
  }

  public final void setHotRanking2(List<RankingUser> rankingUsers) {
    chatLayout.getTitleBarLayout().setHotRanking(rankingUsers);
  }

  @Override
  public String getResString(int resId) {
    return super.getResString(resId);
  }

  /**
   * Cannot be dismissed by tapping outside or pressing back, so the user must pick reconnect
   * (onRoomOpen rejoins) or exit (onJoinRoomConfirm).
   */
  public final void showDisconnectPopup() {
    MessagePopup popup = new MessagePopup(this);
    popup.getMessageView().setText(R.string.tips_disconnect);
    popup.getConfirmButton().setText(R.string.btn_reconnect);
    popup.getConfirmButton().setOnClickListener(v -> onRoomOpen(popup, v));
    popup.getCancelButton().setText(R.string.live_room_exit);
    popup.getCancelButton().setOnClickListener(v -> onJoinRoomConfirm(popup, v));
    popup.setOutSideDismiss(false);
    popup.setBackPressEnable(false);
    popup.showPopupWindow();
  }

  public final void showUserInfoPopup(UserInfoPopup.UserInfo userInfo) {
    // While chatEnabled is false the call is ignored, so a second tap within a second shows
    // nothing. The popup and its callback are created once. Each shown card also asks the
    // presenter for sample info (id 10), which case 10 merges into the card still on screen.
    if (chatEnabled) {
      chatEnabled = false;
      // ignore further taps until the delayed callback runs
      chatLayout.postDelayed(this::enableChat, 1000L);
      if (userInfoPopup == null) {
        (userInfoPopup = new UserInfoPopup()).setCallback(new UserInfoPopup.UserInfoListener() {
          @Override
          public void onReport(String userId, String nickname) {
            // Reporting needs real-name status 2. Any other status shows a dialog whose button
            // opens protocol page 111 and finishes this page.
            if (LoginUserService.getInstance().getLoginUerInfo().getRealNameStatus() != 2) {
              RealNameDialog popup = new RealNameDialog(VoiceLiveRoomActivity.this, new SingleClickListener() {
                @Override
                public void onSingleClick() {
                  RouteNavigator.openProtocolPage(VoiceLiveRoomActivity.this, 111);
                  VoiceLiveRoomActivity.this.finish();
                }
              });
              popup.showPopupWindow();
              return;
            }
            BottomPopup popup = new BottomPopup(VoiceLiveRoomActivity.this, new SingleClickListener() {
              @Override
              public void onSingleClick() {
                RouteNavigator.openTrendReport(VoiceLiveRoomActivity.this, 3, 0, userId, "", "");
              }
            });
            popup.getOptionView().setText(R.string.report);
            popup.showPopupWindow();
          }

          @Override
          public void onAuctionRecord(String userId) {
            RouteNavigator.openAuctionRecord(VoiceLiveRoomActivity.this, userId);
          }

          @Override
          public void onInvite(String userId, int userType) {
            if (getSendPresenter(VoiceLiveRoomActivity.this) != null) {
              // The invite carries the "guest" role only when the play mode held in liveTitle is
              // "AUCTION"; otherwise the role is empty.
              String role = !TextUtils.isEmpty(getRoomTypeOf(VoiceLiveRoomActivity.this)) && TextUtils.equals(getRoomTypeOf(VoiceLiveRoomActivity.this), "AUCTION") ? "guest" : "";
              ((MainPresenter) getInvitePresenter(VoiceLiveRoomActivity.this)).inviteSeatUp(roomId, 0, userId, role);
            }
          }

          @Override
          public void onInviteSeat(String userId, String userServiceId, int userType, List<TextOption> textOptions) {
            showInviteList(VoiceLiveRoomActivity.this, userId, userServiceId, userType, textOptions);
          }

          @Override
          public void onChatClick(String imId, String nickname, String avatar) {
            RouteNavigator.openC2cChatDefault(VoiceLiveRoomActivity.this, imId, nickname, avatar, "liveRoomChat");
          }

          @Override
          public void onEmpty(String userId, String nickname) {

          }

          @Override
          public void onMute(String userId, int isMute) {
            // The card's mute callback always sends mute for the user; the isMute value is not
            // read here.
            if (getAdminPresenter(VoiceLiveRoomActivity.this) != null) {
              ((MainPresenter) getMutePresenter(VoiceLiveRoomActivity.this)).mute(roomId, userId);
            }
          }

          @Override
          public void onMention(String userName, String userId) {
            // Inserts an @-mention into the chat input and hides the keyboard, so the popup's
            // mention action ends with the text ready to edit.
            getChatLayout(VoiceLiveRoomActivity.this).getInputLayout().getEditText().insertMention("@", userName, userId);
            getChatLayout(VoiceLiveRoomActivity.this).getInputLayout().hideSoftInput();
          }

          @Override
          public void onUserCard(String userId, String nickName, String faceUrl) {
            RouteNavigator.openUserInfoSimple(VoiceLiveRoomActivity.this, userId, faceUrl, "", "groupUserInfoCard");
          }

          @Override
          public void onManageItem(ListSingleChoosePopup menu, String userId, String nickname, String item) {
            onManageItemSelected(menu, userId, nickname, item);
          }
        });
      }
      // The sample-info request goes out before the card is bound; case 10 only writes into the
      // card when its user id still matches, so a slow answer for a previous user is ignored.
      if (presenter != null) {
        ((MainPresenter) presenter).loadSampleUserInfo(10, userInfo.getUserId(), roomId);
      }
      userInfoPopup.bindUser(userInfo);
      // A fresh gift fragment targeted at this user is created for each card. The three strings
      // satisfy updateGiftArguments' length check.
      GiftV2Fragment giftFragment = createGiftFragment(0, userInfo.getUserId(), userInfo.getNickName(), userInfo.getAvatarUrl());
      userInfoPopup.setGiftFragment(giftFragment);
      // Guards against showing the same DialogFragment twice, which a second show call on an added
      // fragment would attempt.
      if (!userInfoPopup.isAdded()) {
        userInfoPopup.show(getSupportFragmentManager(), "voice_live");
      }
    }
  }

  @Override
  public void handleEvent(int eventId, Object obj) {
    switch (eventId) {
      case 0: {
        LiveRoomInfo roomInfo = (LiveRoomInfo) obj;
        // The admins are stored before binding, because bindRoomInfo and the auction layout query
        // isAdmin and must see the new list.
        setRoomAdmins(roomInfo.getAdminList());
        bindRoomInfo(roomInfo);
        break;
      }
      case 1: {
        new RoomWarningPopup(VoiceLiveRoomActivity.this, getResString(R.string.room_kick), (String) obj, true).showPopupWindow();
        break;
      }
      case 3: {
        List<RankingUser> userList = (List<RankingUser>) obj;
        setHotRanking2(userList);
        break;
      }
      case 4: {
        List members = (List) obj;
        chatLayout.getOnlineMemberLayout().setMembers(members);
        break;
      }
      case 5: {
        // The share-card result of presenter.share(5, …), used by the title bar, the tip message
        // and the share popup.
        shareRoom((LiveRoomShare) obj);
        break;
      }
      case 6: {
        List banners = (List) obj;
        chatLayout.setBanners(banners);
        break;
      }
      case 7: {
        facialExpressions = (List<FacialExpressionBean>) obj;
        // A null list means loading failed. The open expression popup then shows an error whose
        // tap retries the same request 7.
        if (facialExpressions != null) {
          if (voiceExpressionPopup != null) {
            voiceExpressionPopup.showExpressions(facialExpressions);
          }
        } else {
          if (voiceExpressionPopup != null) {
            voiceExpressionPopup.setExpressionBeanError(new View.OnClickListener() {
              @Override
              @SensorsDataInstrumented
              public void onClick(View view) {
                if (getFacialPresenter(VoiceLiveRoomActivity.this) != null) {
                  getExpressionPopup(VoiceLiveRoomActivity.this).showLoading();
                  ((MainPresenter) getFacialPresenterForReload(VoiceLiveRoomActivity.this)).loadFacialExpressions(7);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
              }
            });
          }
        }
        break;
      }
      case 8: {
        VpMenu vpMenu = (VpMenu) obj;
        // Refreshes the expand menu only when it is open. The input's new-item badge follows the
        // DAO flag either way.
        if (expandMenuPopup != null && expandMenuPopup.isShowing()) {
          expandMenuPopup.updateMenus(vpMenu.getPlay(), vpMenu.getQuick());
        }
        chatLayout.getInputLayout().setMenuCountVisible(ExpandMenuDao.getInstance().hasNew());
        break;
      }
      case 10: {
        SampleUserInfoBean sampleUserInfoBean = (SampleUserInfoBean) obj;
        showSampleUserInfo(sampleUserInfoBean);
        break;
      }
      case 11: {
        // The answer to exitRoom(11) from the exit popup: the user also quits the chat group, then
        // logs out and goes to the square.
        V2TIMManager.getInstance().quitGroup(roomId, null);
        logoutAndExit(true);
        break;
      }
      case 12: {
        RouteNavigator.openLiveRoomClose(this, roomId, userId, coverUrl, faceUrl);
        logoutAndExit(false);
        break;
      }
      case 102: {
        CustomMsgRedPacketData data = (CustomMsgRedPacketData) obj;
        // Every status except 1705 removes the packet from the float, and the status popup is
        // shown for all of them.
        if (data.getRedPacketStatus() != 1705) {
          chatLayout.getRedPaketFloatView().removeRedPacket(data.getRedId());
        }
        showRedPacketStatusPopup(data);
        break;
      }
      case 110:
      case 111: {
        // Event 111 opens the second tab (1) and 110 the first (0), always with match type 100;
        // obj carries the airdrop list data for the popup.
        handleAirdropAction(eventId == 111 ? 1 : 0, 100, (AirdropCallBean) obj);
        break;
      }
      case 112: {
        if (superPopup != null && superPopup.isShowing()) {
          superPopup.dismiss();
        }
        break;
      }
      case 113: {
        CustomMsgAirdropData data = (CustomMsgAirdropData) obj;
        // The airdrop always leaves the float first. Status 4009 animates the open popup, 4002
        // shows all grabbed, 4005 and any other status except 4004 close the popup, and 4004
        // leaves it as it is.
        chatLayout.getAirdropFloatView().removeAirdrop(data.getAirdropId());
        if (data.getStatus() == 4009) {
          updateAirdropState(data);
        } else if (data.getStatus() == 4002) {
          hideAirdropStatePopup();
        } else if (data.getStatus() == 4005) {
          closeAirdropPopup();
          onAirdropClosed();
        } else if (data.getStatus() != 4004) {
          closeAirdropPopup();
        }
        break;
      }
      case 114:
      case 303: {
        // 114 is the second id passed with airdropCall; both ids re-join the room so its data is
        // fetched again.
        refreshLiveState();
        break;
      }
      case 120: {
        // The seat check passed: the stream is published with the push token, and the pull token
        // and avatar travel in the stream's extra info.
        VoiceRoomOnCheck check = (VoiceRoomOnCheck) obj;
        JsonObject extraInfo = new JsonObject();
        extraInfo.addProperty("avatar", LoginUserService.getInstance().getAvatar());
        extraInfo.addProperty("pullStreamToken", check.getPullStreamToken());
        PublishStreamParams publishStreamParams = new PublishStreamParams();
        publishStreamParams.setTitle("").setStreamId(check.getStreamId()).setStreamToken(check.getPushStreamToken()).setExtraInfo(extraInfo.toString());
        LiveRoomManager.getInstance().startPublishing(publishStreamParams);
        break;
      }
      case 200: {
        // Dereferenced without a check; showRoomSettingPopup creates the popup right after
        // requesting backgrounds, so the answer is expected to find it.
        roomSettingPopup.updateDefaultList((List) obj);
        break;
      }

      case 201: {
        // The pattern update's answer; the returned mode string replaces the mike mode in
        // roomTitle.
        roomTitle = (String) obj;
        roomSettingPopup.dismiss();
        break;
      }

      case 202: {
        chatLayout.setBackgroundIcon((String) obj);
        break;
      }

      case 203: {
        // The uploaded photo's path is added to the popup's list and at once saved as the room
        // background through updateRoomSetting 202, whose case sets the icon.
        if (roomSettingPopup != null) {
          roomSettingPopup.addCustomPhoto((String) obj);
        }
        if (presenter != null) {
          ((MainPresenter) presenter).updateRoomSetting(202, roomId, roomTitle, (String) obj);
        }
        break;
      }
      case 204: {
        roomInfoEditPopup.setThemes((List) obj);
        break;
      }
      case 205: {
        JsonObject jsonObject = (JsonObject) obj;
        // Takes the edited theme and topic from the returned JSON, so the next edit and the
        // play-mode readers see them.
        liveTitle = jsonObject.get("roomType").getAsString();
        topic = jsonObject.get("topic").getAsString();
        roomInfoEditPopup.dismiss();
        break;
      }
      case 206: {
        List applyBeans = (List) obj;
        applyVerifyPopup.updateApplyList(applyBeans);
        break;
      }
      case 207: {
        if (applyVerifyPopup != null && applyVerifyPopup.isShowing()) {
          applyVerifyPopup.removeApply((String) obj);
        }
        break;
      }
      // The user's own application was cancelled, so it leaves the apply list.
      case 208: {
        // The loading state is recomputed with apply false, because the user is no longer
        // applying.
        if (applyVerifyPopup != null && applyVerifyPopup.isShowing()) {
          applyVerifyPopup.updateLoadingState(isCurrentUser(LoginUserService.getInstance().getId()) || isAdmin(LoginUserService.getInstance().getId()), false);
          applyVerifyPopup.removeApply(LoginUserService.getInstance().getId());
        }
        break;
      }
      case 300: {
        // Answer to loadBidGifts(300) from the auction's setup button.
        showAuctionSettingPopup((LiveRoomAuctionSetting) obj);
        break;
      }
      case 301: {
        if (auctionSettingPopup != null && auctionSettingPopup.isShowing()) {
          auctionSettingPopup.dismiss();
        }
        break;
      }
      case 302: {
        // Answer to the bid (302): the user's own auction count in the auction layout.
        chatLayout.getAuctionLayout().updateMyNumOfAuctions((Integer) obj);
        break;
      }
      case 304: {
        if (roomInfoEditPopup != null && roomInfoEditPopup.isShowing()) {
          roomInfoEditPopup.dismiss();
        }
        // Closes the edit popup and triggers the auction layout's end button as if tapped.
        chatLayout.getAuctionLayout().onClick(findViewById(R.id.btnEnd));
        break;
      }
      default:
        break;
    }
  }
    /**
     * Whether the user has a seat application pending, taken from the room data and passed to the
     * apply popup's loading state.
     */
    public boolean apply;

    public final void showRoomInfoEdit() {
        // The themes are requested (204) only when the popup is first built; later refreshes go
        // through the popup's onRefresh. The title and topic are re-applied on every show.
        if (roomInfoEditPopup == null) {
            if (presenter != null) {
                presenter.loadRoomThemes(204);
            }
            roomInfoEditPopup = new RoomInfoEditPopup(this);
            roomInfoEditPopup.setOnRoomEditListener(new RoomInfoEditPopup.RoomEditListener() {
                @Override
                public void onSave(String title, String topic) {
                    // Saves through editRoom with id 205; that case stores the new theme and topic
                    // and dismisses this popup.
                    if (getRoomEditPresenter(VoiceLiveRoomActivity.this) != null) {
                        ((MainPresenter) requireRoomEditPresenter(VoiceLiveRoomActivity.this))
                                .editRoom(205, roomId, title, topic);
                    }
                }

                @Override
                public void onRefresh() {
                    if (getRoomRefreshPresenter(VoiceLiveRoomActivity.this) != null) {
                        ((MainPresenter) requireRoomRefreshPresenter(VoiceLiveRoomActivity.this)).loadRoomThemes(204);
                    }
                }
            });
        }
        roomInfoEditPopup.setRoomInfo(liveTitle, topic);
        roomInfoEditPopup.showPopupWindow();
    }

    // 确认隐藏或取消隐藏房间
    public final void showHideRoomDialog(boolean hidden) {
        // The same dialog serves both directions: hidden true asks to hide the room, false to show
        // it again. The confirm passes that flag to onToggleRoomOption.
        MessagePopup popup = new MessagePopup(this);
        popup.getTitleView().setText(hidden ? getResString(R.string.dialog_title_room_hide) : getResString(R.string.dialog_title_room_cancel_hide));
        popup.getMessageView().setText(hidden ? getResString(R.string.dialog_msg_room_hide) : getResString(R.string.dialog_msg_room_cancel_hide));
        popup.getCancelButton().setOnClickListener(v -> {
            popup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        popup.getConfirmButton().setOnClickListener(v -> onToggleRoomOption(popup, hidden, v));
        popup.showPopupWindow();
    }

    public final void showReportPopup() {
        // The option order here is the order the user sees; onReportReasonChosen maps each text
        // back to its code.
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

    public final void logoutAndExit(boolean isShowSquare) {
        // Unlike exitRoom alone, this logs out of the audio room, so no floating room survives.
        // isShowSquare only decides whether the live square opens first.
        if (isShowSquare) {
            RouteNavigator.openLiveSquare(this);
        }
        LiveRoomManager.getInstance().logoutRoom();
        exitRoom();
    }

    /**
     * Linear scan of roomAdmins using TextUtils.equals, so a null id matches an admin entry whose
     * id is null.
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
        if (isFinishing()) {
            return;
        }
        List<TextOption> options = new ArrayList<>();
        options.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.one_hour)).build());
        options.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.one_day)).build());

        ListSingleChoosePopup popup = new ListSingleChoosePopup(this, options);
        popup.setTitleVisible(true);
        popup.setOnItemClickListener(duration -> onDurationChosen(popup, memberId, duration));
        popup.showPopupWindow();
    }

    public final void handleAirdropAction(int sex, int playerMatchType, AirdropCallBean data) {
        // Built once, with its callbacks. Each call re-inits the tabs with the match type and
        // loads airdrop data when given. The tab is switched only while the popup is hidden, so an
        // open popup keeps the tab the user is on.
        if (superPopup == null) {
            superPopup = new SuperPopup(this);
            superPopup.setOnPopupClickListener(new SuperPopup.OnPopupClickListener() {
                @Override
                public void onRedPacketCreate(String boyType, String girlType,
                                              int isOpen, String leaveMessage, int totalCoins,
                                              int giftNum, String redPacketType) {
                    // Dismisses before sending, so the popup closes even when the presenter is
                    // missing.
                    getSuperPopup(VoiceLiveRoomActivity.this).dismiss();
                    if (getRedPacketCreatePresenter(VoiceLiveRoomActivity.this) != null) {
                        // Packs the creation form into the JSON body of createRedPacket (id 100);
                        // the totals pass through unchanged.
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
                    // The airdrop request is tagged 112 and 114: case 112 closes this popup and
                    // case 114 re-joins the room to refresh its data.
                    getSuperPopup(VoiceLiveRoomActivity.this).dismiss();
                    if (getAirdropCallPresenter(VoiceLiveRoomActivity.this) != null) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("sex", sex);
                        jsonObject.addProperty("realVerify", playerMatchType);
                        jsonObject.addProperty("timeLimit", isOpen);
                        jsonObject.addProperty("type", currencyCategory);
                        jsonObject.addProperty("batchId", airDropWay);
                        jsonObject.addProperty("groupId", roomId);
                        ((MainPresenter) requireAirdropCallPresenter(VoiceLiveRoomActivity.this)).airdropCall(112, 114, jsonObject);
                    }
                }
            });
        }

        superPopup.initTabs(true, playerMatchType);

        if (data != null) {
            superPopup.setAirdropCallData(data);
        }
        if (!superPopup.isShowing()) {
            superPopup.selectTab(sex);
        }
    }

    @Override
    public void exitRoom() {
        finish();
    }

    /**
     * The logged-in user's own id check, distinct from isCurrentUser, which compares with the room
     * owner's id.
     */
    public final boolean isSelf2(String userId) {
        return LoginUserService.getInstance().isSelf(userId);
    }

    public final void refreshLayout() {
        // Reuses one pay dialog. A stale fragment tagged "payDialog" is removed before showing, so
        // the manager never holds two under that tag.
        if (dialogFragment == null) {
            dialogFragment = RouteNavigator.getFastPayDialogSimple(this);
        }
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
        Fragment fragmentById = getSupportFragmentManager().findFragmentByTag("payDialog");
        if (fragmentById != null) {
            getSupportFragmentManager().beginTransaction().remove(fragmentById).commitAllowingStateLoss();
        }
        Intent intent = new Intent().putExtra("pageFrom", 100).putExtra("other_avatar", faceUrl);
        dialogFragment.setIntentData(intent);
        dialogFragment.show(getSupportFragmentManager(), "payDialog");
    }

    public final void bindRoomInfo(LiveRoomInfo liveRoomInfo) {
        // The fields are repurposed: userId becomes the owner id, coverUrl the owner's name,
        // anchorName the notice, liveTitle the theme (play mode) and roomTitle the pattern (mike
        // mode).
        topic = liveRoomInfo.getTopic();
        liveTitle = liveRoomInfo.getTheme();
        roomTitle = liveRoomInfo.getPattern();
        userId = liveRoomInfo.getOwnerId();
        // isMuteAll is true exactly when the room data carries an empty group owner id.
        isMuteAll = TextUtils.isEmpty(liveRoomInfo.getGroupOwnerId());
        coverUrl = liveRoomInfo.getOwnerName();
        faceUrl = liveRoomInfo.getOwnerAvatar();
        anchorName = liveRoomInfo.getNotice();
        hidden = liveRoomInfo.isHidden();
        enableHat = liveRoomInfo.isEnableHat();
        apply = liveRoomInfo.isApply();
        // Writes yesterday's give and receive ranks back into the stored login info, replacing the
        // zeros setupChat put there.
        LoginUserService.getInstance().getLoginUerInfo().setVpReceiveRanking(liveRoomInfo.getYesterdayReceiveRank()).setVpGiveRanking(liveRoomInfo.getYesterdayGiveRank());
        LoginUserService.getInstance().setLoginUserInfo();
        GroupInfo groupInfo = new GroupInfo();
        groupInfo.setId(roomId);
        groupInfo.setGroupName(topic);
        groupInfo.setGroupId(userId);
        groupInfo.setNotice(topic);
        groupInfo.setChatName(coverUrl);
        groupInfo.setFaceUrl(faceUrl);
        groupInfo.setType(2);
        chatLayout.setGroupInfo(groupInfo);
        chatLayout.setBackgroundIcon(
                liveRoomInfo.getBgImg());
        chatLayout.getTitleBarLayout().setOwnerInfo(liveRoomInfo.getAdornment() != null ? liveRoomInfo.getAdornment().getAvatarFrameUrl() : "", liveRoomInfo.getOwnerAvatar(),
                liveRoomInfo.getTopic(), liveRoomInfo.getFireVal());
        chatLayout.getTitleBarLayout().setGroupInfo(liveRoomInfo.getGroupId(), liveRoomInfo.getGroupAvatar(), liveRoomInfo.getGroupName());

        // The owner always gets the manage entry; others get it only when listed as admins in the
        // list case 0 just stored.
        if (isCurrentUser(LoginUserService.getInstance().getId())) {
            chatLayout.getTitleBarLayout().setManageEnabled(true);
        } else {
            chatLayout.getTitleBarLayout().setManageEnabled(isAdmin(LoginUserService.getInstance().getId()));
        }
        chatLayout.getTitleBarLayout().setHideVisible(hidden);

        // The remaining time is in minutes; showRedPacketCountdown turns it into milliseconds.
        if (liveRoomInfo.getReadPackageRemaining() > 0) {
            showRedPacketCountdown(liveRoomInfo);
        }
        // The theme "AUCTION" switches the title bar, body and input to the auction layout; any
        // other theme gets the mike seats.
        if (TextUtils.equals(liveRoomInfo.getTheme(), "AUCTION")) {
            // 拍卖场
            chatLayout.getTitleBarLayout().setAuctionMode(true);
            chatLayout.showAuctionLayout();
            chatLayout.getAuctionLayout().bindAuction(isCurrentUser(LoginUserService.getInstance().getId()), isAdmin(LoginUserService.getInstance().getId()), liveRoomInfo.getAuction());
            chatLayout.showAuctionLayout();
            chatLayout.getInputLayout().setAuctionMode(true);
        } else {
            // 语音房
            if (SPHelper.getIntergerSF(getApplicationContext(), "live_guide") == -1) {
                // The guide is shown once per install: the stored value moves from -1 to 1 before
                // the guide appears, and auction rooms never show it.
                SPHelper.setIntergerSF(getApplicationContext(), "live_guide", 1);
                guideLayout.setVisibility(View.VISIBLE);
            }
            chatLayout.getTitleBarLayout().setAuctionMode(false);
            chatLayout.showMikeSeat();
            chatLayout.getMikeSeatLayout().setSeats(liveRoomInfo.getSeatList());
            List<GroupMember> mikeUserList = new ArrayList<>();
            boolean isSearchMute = true;
            // Every occupied seat with a user becomes a group member. When that user is the
            // logged-in one, the input's mute state follows the seat's status and the user is
            // treated as seated. For example, with self on seat 2 as NORMAL, setMikeMute(false),
            // setAudience(false) and setUpSeatState(true) follow.
            for (MikeSeatInfo seat : liveRoomInfo.getSeatList()) {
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
            chatLayout.updateMembers(mikeUserList);
            chatLayout.getInputLayout().setAudience(isSearchMute);
            chatLayout.getInputLayout().setUpSeatState(!isSearchMute);
            chatLayout.getInputLayout().setAuctionMode(false);
        }
        chatLayout.getOnlineMemberLayout().setOnlineUsersNum(liveRoomInfo.getAudienceCnt());
        // A route that came with a gift id opens the gift panel right after the room data binds.
        if (!TextUtils.isEmpty(giftId)) {
            chatLayout.showGiftPanel(0);
        }

        // Only the owner's input gets the free-mode flag from the pattern here; onBannerUpdated
        // later updates it for admins as well.
        if (isCurrentUser(LoginUserService.getInstance().getId())) {
            boolean isFreeMode = TextUtils.equals(
                    liveRoomInfo.getPattern(), "FREE_MODE");
            chatLayout.getInputLayout().setFreeMode(isFreeMode);
        }

        chatLayout.setRoomId(roomId);
        chatLayout.getTitleBarLayout().setWaitGuestNum(liveRoomInfo.getApplyCnt());

        // 空投数据
        if (liveRoomInfo.getAirdropList() != null && liveRoomInfo.getAirdropList().size() > 0) {
            // The airdrop popup opens on its own only when no red packet is listed; when both
            // exist, the red packet grab popup below wins.
            chatLayout.getAirdropFloatView().setAirdropList(liveRoomInfo.getAirdropList(), roomId);
            //加个逻辑 如果红包在抢 就先不自动调起
            if (liveRoomInfo.getRedPacketList() == null || liveRoomInfo.getRedPacketList().size() == 0) {
                AirdropFloatView.FloatItem currentAirdrop =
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
            // The float gets all listed packets, and the grab popup opens for the one it chooses
            // as current.
            chatLayout.getRedPaketFloatView().setRedPackets(liveRoomInfo.getRedPacketList());
            showRedPacketPopup(chatLayout.getRedPaketFloatView().getCurrentRedPacket());
        }

        // Runs last, after the layout reflects the data: the audio room login uses the token from
        // the room data, then the chat group is joined.
        loginRoom(liveRoomInfo.getLoginRoomToken(), roomId);
        joinRoomGroup(roomId);
    }

    public final void loginRoom(String token, String roomId) {
        // The room kind "voice" and "group_room" match the values setRoomInfo records when the
        // room floats.
        LoginParams params = new LoginParams(roomId, token, "voice", "group_room", LoginUserService.getInstance().getId(), LoginUserService.getInstance().getNickname());
        LiveRoomManager.getInstance().loginRoom(params, false, new LoginListener2() {
            @Override
            public void loginSuccess(String avatar) {
                // On a fresh room (type 0), a successful login promotes it to type 1, but only
                // when the play mode is known and not "AUCTION". The reason argument is ignored by
                // updateRoomStatus.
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
                // A failed login shows the error and finishes the page without logging out of
                // LiveRoomManager.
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
        // The apply list (206) is reloaded on every open, while the listener is registered once.
        // Refuse and agree go out tagged 207, whose case removes the applicant; the user's own
        // cancel goes out as 208.
        if (presenter != null) presenter.loadSeatApplyList(206, roomId);
        if (applyVerifyPopup == null) {
            applyVerifyPopup = new ApplyVerifyPopup(this);
            applyVerifyPopup.setOnApplyVerifyListener(new ApplyVerifyPopup.ApplyVerifyListener() {
                @Override
                public void onRefuse(String userId) {
                    if (getRefusePresenter(VoiceLiveRoomActivity.this) != null) {
                        ((MainPresenter) requireRefusePresenter(VoiceLiveRoomActivity.this)).applyHandle(207, roomId, userId, false);
                    }
                }

                @Override
                public void onAgree(String userId) {
                    if (getAgreePresenter(VoiceLiveRoomActivity.this) != null) {
                        ((MainPresenter) requireAgreePresenter(VoiceLiveRoomActivity.this)).applyHandle(207, roomId, userId, true);
                    }
                }

                @Override
                public void onReload() {
                    if (getReloadPresenter(VoiceLiveRoomActivity.this) != null) {
                        ((MainPresenter) requireReloadPresenter(VoiceLiveRoomActivity.this)).loadSeatApplyList(206, roomId);
                    }
                }

                @Override
                public void onCancel() {
                    if (getCancelPresenter(VoiceLiveRoomActivity.this) != null) {
                        ((MainPresenter) requireCancelPresenter(VoiceLiveRoomActivity.this)).cancelApply(208, roomId);
                    }
                }
            });
        }

        // Managers (owner or admin) see the management view; apply says whether the viewer's own
        // application is pending.
        applyVerifyPopup.updateLoadingState(isCurrentUser(LoginUserService.getInstance().getId()) || isAdmin(LoginUserService.getInstance().getId()), apply);
        applyVerifyPopup.showPopupWindow();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this page as its view and injects it, which is how the
        // presenter field is supplied.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_voice_live_room;
    }

    public final void showMorePopup() {
        // Each button closes the popup on tap (the true flag). Setting opens room settings, Report
        // the reasons, Narrow minimizes to the float and Exit asks to leave.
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
        // The role-dependent buttons are set when the popup shows, so they reflect the current
        // admin list.
        popup.setOnPopupWindowShowListener(() -> updateSettingMenu(popup));
        popup.showPopupWindow();
    }

    /**
     * Check Permission
     */
    public final void requestAudioPermission(final int seatIndex, String seatUserId) {
        // Nothing happens and no prompt is shown when the presenter is missing. The seatUserId
        // argument carries what takeSeat's callers pass: a seat type such as "guest", "host" or
        // "".
        if (presenter != null) {
            ((MainPresenter) presenter).requestPermission(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    if (getAudioCheckPresenter(VoiceLiveRoomActivity.this) != null) {
                        // In approve mode anyone but the owner or an admin applies for the seat
                        // (121). Everyone else goes straight to the seat check (120), whose
                        // handleEvent case publishes the stream. For example, an audience member
                        // in APPROVE_MODE applies, while an admin there checks in directly.
                        if (TextUtils.equals(getJoinMode(VoiceLiveRoomActivity.this), "APPROVE_MODE")
                            && !isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId())
                            && !isRoomManager(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId())) {
                            ((MainPresenter) getApprovePresenter(VoiceLiveRoomActivity.this))
                                    .applySeatUp(
                                            121,
                                            roomId,
                                            seatIndex,
                                            seatUserId);
                        }
                        else {
                            ((MainPresenter) getJoinPresenter(VoiceLiveRoomActivity.this))
                                    .checkSeatUp(
                                            120,
                                            roomId,
                                            seatIndex,
                                            seatUserId);
                        }
                    }
                }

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
        // One grab popup is reused and rebound with each packet. It is skipped while the page
        // finishes.
        if (isFinishing()) {
            return;
        }

        if (redPacketGrabPopup == null) {
            redPacketGrabPopup = new RedPacketGrabPopup(this);
            redPacketGrabPopup.setOnClickListener(data -> onRedPacketGrab(data));
        }
        redPacketGrabPopup.bindRedPacket(extra);
        redPacketGrabPopup.showPopupWindow();
    }

    public final void setRoomAdmins(List<RoomAdmin> admins) {
        ((RoomManager) chatLayout.getChatManager()).setAdmins(admins);
        roomAdmins.clear();
        if (admins != null && admins.size() > 0) {
            roomAdmins.addAll(admins);
        }

        // Owner and admins get the title-bar menu, and their input is enabled only while the mike
        // mode in roomTitle is FREE_MODE; everyone else can always type. In case 0 this runs
        // before bindRoomInfo sets roomTitle, so it reads the previous bind's value, null on the
        // first.
        if (isCurrentUser(LoginUserService.getInstance().getId())) {
            chatLayout.getTitleBarLayout().setMenuVisible(true);
            chatLayout.getInputLayout().setInputEnabled(TextUtils.equals(roomTitle, "FREE_MODE"));
        } else if (isAdmin(LoginUserService.getInstance().getId())) {
            chatLayout.getTitleBarLayout().setMenuVisible(true);
            chatLayout.getInputLayout().setInputEnabled(TextUtils.equals(roomTitle, "FREE_MODE"));
        } else {
            chatLayout.getTitleBarLayout().setMenuVisible(false);
            chatLayout.getInputLayout().setInputEnabled(true);
        }
    }

    public final void hideAirdropStatePopup() {
        // Only an open popup switches to the all-grabbed state; case 113 calls this for status
        // 4002.
        if (airdropStatePopup != null && airdropStatePopup.isShowing()) {
            airdropStatePopup.showAllGrabbed();
        }
    }

    /**
     * 显示退出页面
     */
    public final void showExitPopup() {
        // The owner sees close-room texts and everyone else exit texts. Confirm goes to
        // onClearRoomConfirm, which only acts for the owner. Cancel asks the presenter to exit
        // (11), which quits the group and leaves to the square in case 11.
        final MessagePopup popup = new MessagePopup(this);
        popup.getTitleView().setText(R.string.room_exit);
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
                popup.dismiss();
            }
        });
        popup.showPopupWindow();
    }

    public final GiftV2Fragment createGiftFragment(int action, String... users) {
        // Without current chat info no new fragment is built, and the field keeps its previous
        // value, possibly null, which is what gets returned.
        ChatInfo chatInfo = ((RoomManager) RoomManager.getInstance()).getCurrentChatInfo();
        if (chatInfo != null) {
            // The gift input is opened through ARouter with type 4 and the chat's id, name and
            // face, with send-gift hidden and combos enabled.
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
                    // Only messages whose extra data is gift data are forwarded as gifts; any
                    // other posted message is dropped.
                    if (messageInfo.getExtraData() != null && messageInfo.getExtraData() instanceof CustomMsgGiftData) {
                        getChatLayout(VoiceLiveRoomActivity.this)
                                .sendGift((CustomMsgGiftData) messageInfo.getExtraData());
                    }
                }

                @Override
                public void sendMessage(MessageInfo messageInfo) {
                    if (messageInfo != null) {
                        getChatLayout(VoiceLiveRoomActivity.this).sendChatMessage(messageInfo);
                    }
                }
            });
        }

        // The target user is applied 500 ms later, once the caller has had time to attach the
        // fragment; see updateGiftArguments.
        chatLayout.postDelayed(() -> updateGiftArguments(users, action), 500L);
        return giftFragment;
    }

    public final void showSampleUserInfo(SampleUserInfoBean userDetail) {
        // Answers without a user id are ignored. Otherwise the detail is merged into the cached
        // card entity and saved, even if no card is open.
        if (userDetail == null || TextUtils.isEmpty(userDetail.getUserId())) {
            return;
        }
        UserInfoCardEntity userInfoCardEntity = userDetail.updateUserDetailPopEntity(UserInfoCardDao.getInstance().findByUserId(userDetail.getUserId()));
        UserInfoCardDao.getInstance().save(userInfoCardEntity);

        if (userInfoPopup != null) {
            UserInfoPopup.UserInfoCard userInfoCard = userInfoPopup.getUserInfoCard();
            // Only the card still showing the same user is updated, so a late answer for an
            // earlier tap cannot overwrite a newer card.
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
                // The gold star is filled only when the logged-in user's sex value is 2.
                if (LoginUserService.getInstance().getSex() == 2) {
                    userInfoCard.setGoldStar(userDetail.getGoldStar());
                }

                if (userDetail.getAdornment() != null) {
                    userInfoCard.setNameColor(userDetail.getAdornment().getNameColor())
                    .setAvatarFrame(userDetail.getAdornment().getAvatarFrameUrl());
                    // A non-empty info panel URL replaces the background URL set a few lines
                    // above.
                    if (!TextUtils.isEmpty(userDetail.getAdornment().getInfoPanelUrl())) {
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
        // The reasons come from the punish_reason array. The message names the user for 3600 or
        // 86400 seconds and stays empty for any other duration.
        String[] reasons = getResources().getStringArray(R.array.punish_reason);
        List<TextOption> data = new ArrayList<>();
        for (String reason : reasons) {
            data.add(TextOption.TextOptionBuilder.newBuilder().setText(reason).build());
        }
        final MultilayerSelectPopup popup = new MultilayerSelectPopup(getWindow().getDecorView(), this, data);
        popup.getTitleView().setText(R.string.popup_title_room_forbidden_words);
        String content = "";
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
                // Reads the selected or typed reason before dismissing, then sends the ban with
                // the duration in seconds.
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
        // Must run before setupChat and bindListeners, which both use chatLayout without a null
        // check.
        chatLayout = findViewById(R.id.chatLayout);
        guideViewPager = findViewById(R.id.viewPager);
        radioGroup = findViewById(R.id.radio);
        guideLayout = findViewById(R.id.ll_guide);
        svgaImageView = findViewById(R.id.svgaToutiao);

        LiveGuideAdapter guideAdapter = new LiveGuideAdapter();
        guideViewPager.setAdapter(guideAdapter);
        animationHelper = new SvgaGiftPlayer(this);
        animationHelper.bindView(svgaImageView);
        // The first page's radio button is checked up front, because the page callback only fires
        // on changes.
        RadioButton initButton = (RadioButton) radioGroup.getChildAt(0);
        initButton.setChecked(true);

        guideViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Assumes one radio child per guide page; a position without a child would make
                // activeButton null.
                RadioButton activeButton = (RadioButton) getRadioGroup(VoiceLiveRoomActivity.this).getChildAt(position);
                activeButton.setChecked(true);
            }
        });
        guideLayout.setOnClickListener(view -> onGuideClick(view));

        // A room opened as type 0 offers the share popup at once; its confirm asks for the share
        // card (5).
        if (roomType == 0) {
            final LiveRoomSharePopup popup = new LiveRoomSharePopup(this);
            popup.getConfirmButton().setOnClickListener(view -> onShareConfirm(popup, view));
            popup.showPopupWindow();
        }
    }

    public final void showRealPersonAuthTip() {
        // Prompts for real-person authentication; the confirm leaves through onAuthClick, the
        // cancel just dismisses.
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

    public boolean sendEnable = false;

    public boolean enable;


    public final void showRoomSettingPopup() {
        // The popup and its listener are built once, and backgrounds (200) are requested only
        // then. bindRoomSettings refreshes every field on each show.
        if (roomSettingPopup == null) {
            if (presenter != null) {
                presenter.loadRoomBackgrounds(200);
            }
            roomSettingPopup = new RoomSettingPopup(this);
            roomSettingPopup.setOnRoomSettingClickListener(new RoomSettingPopup.RoomSettingListener() {
                @Override
                public void onItemSelected(String mode) {
                    // The chosen background goes in the slot case 203 uses for an uploaded photo,
                    // and the answer (202) sets the room's background icon.
                    if (VoiceLiveRoomActivity.getFamilyPresenter(VoiceLiveRoomActivity.this) != null)
                        ((MainPresenter) VoiceLiveRoomActivity.getFamilyCallPresenter(VoiceLiveRoomActivity.this))
                                .updateRoomSetting(202, roomId, "", mode);
                    VoiceLiveRoomActivity.getRoomSettingPopup(VoiceLiveRoomActivity.this).dismiss();
                }

                @Override
                public void onPatternChanged(boolean isFree) {
                    // Sends the new join pattern; case 201 stores the returned mode in roomTitle
                    // and closes this popup.
                    if (VoiceLiveRoomActivity.getGroupPresenter(VoiceLiveRoomActivity.this) != null)
                        ((MainPresenter) VoiceLiveRoomActivity.getGroupCallPresenter(VoiceLiveRoomActivity.this))
                                .updateRoomSetting(201, roomId, isFree ? "FREE_MODE" : "APPROVE_MODE", "");
                    VoiceLiveRoomActivity.getRoomSettingPopup(VoiceLiveRoomActivity.this).dismiss();
                }

                @Override
                public void onManagersClick() {
                    // The static isRoomAdmin counts the owner as well, so both the owner and
                    // admins may open the managers page; others are ignored.
                    if (!VoiceLiveRoomActivity.isRoomAdmin(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId())) return;
                    RouteNavigator.toRoomManagers(VoiceLiveRoomActivity.this, roomId,
                            (Serializable) VoiceLiveRoomActivity.getRoomAdminList(VoiceLiveRoomActivity.this));
                    VoiceLiveRoomActivity.getRoomSettingPopup(VoiceLiveRoomActivity.this).dismiss();
                }

                @Override
                public void onClearClick() {
                    // Clearing the fire value needs a second confirmation; only its confirm button
                    // sends clearFireValue.
                    MessagePopup popup = new MessagePopup(VoiceLiveRoomActivity.this);
                    popup.setTitleVisible(true);
                    popup.getMessageView().setText(R.string.tips_clear_fire_value);
                    popup.getCancelButton().setOnClickListener(v -> {
                        popup.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    popup.getConfirmButton().setOnClickListener(v -> {
                        popup.dismiss();

                        if (VoiceLiveRoomActivity.getDisbandPresenter(VoiceLiveRoomActivity.this) != null)
                            ((MainPresenter) VoiceLiveRoomActivity.getDisbandCallPresenter(VoiceLiveRoomActivity.this))
                                    .clearFireValue(roomId);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    popup.showPopupWindow();
                }

                @Override
                public void onSelectPhoto() {
                    // One image from the gallery, cropped and compressed. Request 188 returns to
                    // onActivityResult, which uploads the compressed path under 203.
                    PictureSelector.create(VoiceLiveRoomActivity.this)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(PickerImageEngine.createEngine()).isDisplayCamera(true)
                            .setCropEngine(new OnRefreshListener())
                            .setCompressEngine(new ImageListCompressor())
                            .setSandboxFileEngine(new FileCompressor()).setMaxSelectNum(1).isPreviewImage(false)
                            .setPermissionDeniedListener(new PermissionDeniedHandler())
                            .forResult(188);
                }

                @Override
                public void onAddManagerClick() {
                    // Reloads the background list (200) into the open popup.
                    if (VoiceLiveRoomActivity.getEndPresenter(VoiceLiveRoomActivity.this) != null)
                        ((MainPresenter) VoiceLiveRoomActivity.getEndCallPresenter(VoiceLiveRoomActivity.this))
                                .loadRoomBackgrounds(200);
                }

                @Override
                public void onHideChanged(boolean isHidden) {
                    // The hide switch does not change the room directly: it closes the settings
                    // and opens the hide confirmation.
                    VoiceLiveRoomActivity.getRoomSettingPopup(VoiceLiveRoomActivity.this).dismiss();
                    VoiceLiveRoomActivity.setMuteAllState(VoiceLiveRoomActivity.this, isHidden);
                }

                @Override
                public void onHatChanged(boolean isEnable) {
                    VoiceLiveRoomActivity.getRoomSettingPopup(VoiceLiveRoomActivity.this).dismiss();
                    // The hat switch is sent after the popup closes; enableHat itself is only
                    // refreshed by the next room bind.
                    if (VoiceLiveRoomActivity.getMutePresenter(VoiceLiveRoomActivity.this) != null)
                        ((MainPresenter) VoiceLiveRoomActivity.getMuteCallPresenter(VoiceLiveRoomActivity.this))
                                .enableHat(roomId, isEnable);
                }
            });
        }
        // The popup is bound to the current cached state, including the admin list, each time it
        // opens.
        roomSettingPopup.bindRoomSettings(liveTitle, roomTitle, isMuteAll, hidden, enableHat, roomAdmins);
        roomSettingPopup.showPopupWindow();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The order matters: views are found before setupChat uses chatLayout, and listeners are
        // bound before any results arrive.
        AndroidBug5497Workaround.assistActivity(this, true);
        QMUIStatusBarHelper.translucent(this, 0);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        initViews();
        setupChat();
        bindListeners();
        loadHeadlines();
    }

    public final void joinRoomGroup(String groupId) {
        // Joined with an empty message. Success clears the room's cached gift records and loads
        // the messages.
        V2TIMManager.getInstance().joinGroup(groupId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LiveRoomGiftDao.getInstance().clearAll();
                VoiceLiveRoomActivity.getChatLayout(VoiceLiveRoomActivity.this).loadMessages();
            }

            @Override
            public void onError(int code, String desc) {
                // Errors 10010 and 7012 send the user to the live-end page and mark the room as
                // not joined. 10013 still loads the messages. Other errors are ignored.
                if (code == 10010 || code == 7012) {
                    RouteNavigator.toLiveEnd(VoiceLiveRoomActivity.this, roomId, userId,
                            VoiceLiveRoomActivity.getAnchorName(VoiceLiveRoomActivity.this), faceUrl);
                    VoiceLiveRoomActivity.setRoomJoined(VoiceLiveRoomActivity.this, false);
                } else if (code == 10013) {
                    VoiceLiveRoomActivity.getChatLayout(VoiceLiveRoomActivity.this).loadMessages();
                }
            }
        });
    }

    public final void showAirdropPopup(CustomMsgAirdropData airdropData) {
        if (isFinishing()) return;
        // One airdrop popup is reused. Grabbing sends robAirdrop (113), whose case updates or
        // closes this popup.
        if (airdropStatePopup == null) {
            airdropStatePopup = new AirdropStatePopup(this);
            airdropStatePopup.setOnCallAirdropListener(new AirdropStatePopup.AirdropActionListener() {
                @Override
                public void onGrab(CustomMsgAirdropData airdropData) {
                    if (VoiceLiveRoomActivity.getAirdropPresenter(VoiceLiveRoomActivity.this) != null)
                        ((MainPresenter) VoiceLiveRoomActivity.getAirdropCallPresenter(VoiceLiveRoomActivity.this))
                                .robAirdrop(113, airdropData);
                }

                @Override
                public void onCancel() {
                    VoiceLiveRoomActivity.getAirdropPopup(VoiceLiveRoomActivity.this).dismiss();
                }
            });
        }
        airdropStatePopup.showAirdrop(airdropData);
        airdropStatePopup.showPopupWindow();
    }

    public final void showForbiddenWordsPopup(String userId, String name) {
        // Skipped while finishing. The choice becomes seconds before the reason popup: the day
        // text gives 86400 and the hour text 3600, and any other text does nothing.
        if (isFinishing()) return;
        List<TextOption> items = new ArrayList<>();
        items.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.forbidden_words_hour)).build());
        items.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.forbidden_words_day)).build());
        ListSingleChoosePopup popup = new ListSingleChoosePopup(this, items);
        popup.setTitleVisible(true);
        popup.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String item) {
                popup.dismiss();
                if (TextUtils.equals(item, getResString(R.string.forbidden_words_day))) {
                    VoiceLiveRoomActivity.applyForbiddenWords(VoiceLiveRoomActivity.this, userId, name, 60 * 60 * 24);
                } else if (TextUtils.equals(item, getResString(R.string.forbidden_words_hour))) {
                    VoiceLiveRoomActivity.applyForbiddenWords(VoiceLiveRoomActivity.this, userId, name, 60 * 60);
                }

            }
        });
        popup.showPopupWindow();
    }

    public final void showExpandMenu() {
        // The menu popup and its listener are created once. The airdrop and red-packet entries
        // load gift lists tagged 111 and 110, which open the super popup on the second or first
        // tab.
        if (expandMenuPopup == null) {
            expandMenuPopup = new ExpandMenuPopup(this);
            expandMenuPopup.setOnMenuClickListener(new ExpandMenuPopup.OnMenuClickListener() {
                @Override
                public void onAirdropClick() {
                    if (VoiceLiveRoomActivity.getQuickPresenter(VoiceLiveRoomActivity.this) != null)
                        ((MainPresenter) VoiceLiveRoomActivity.getQuickCallPresenter(VoiceLiveRoomActivity.this))
                                .loadAirdropGiftList(111, 0, true);
                }

                @Override
                public void onRedPacketClick() {
                    if (VoiceLiveRoomActivity.getExpandCheckPresenter(VoiceLiveRoomActivity.this) != null)
                        ((MainPresenter) VoiceLiveRoomActivity.getExpandPresenter(VoiceLiveRoomActivity.this))
                                .loadAirdropGiftList(110, 0, true);
                }

                @Override
                public void onMenuItemClick(ExpandMenuEntity menu) {
                    Intent intent = new Intent();
                    intent.putExtra("url", menu.enterLink);
                    // The height fraction is scaled to a whole percentage, for example 0.5 becomes
                    // 50.
                    intent.putExtra("height", (int) (menu.height * 100f));
                    intent.putExtra("toRoomId", roomId);
                    intent.putExtra("btnBack", false);
                    intent.putExtra("btnClose", false);
                    intent.putExtra("closeOnClickOverlay", true);
                    RouteNavigator.createWebDialog(VoiceLiveRoomActivity.this, intent).show(getSupportFragmentManager(), "webPop");
                }

                @Override
                public void onNewItemRead() {
                    VoiceLiveRoomActivity.getChatLayout(VoiceLiveRoomActivity.this).getInputLayout()
                            .setMenuCountVisible(ExpandMenuDao.getInstance().hasNew());
                }
            });
        }
        // Opened only if it is hidden, then filled from the local "play" and "quick" menus; case 8
        // refreshes it when the server's menu arrives.
        if (!expandMenuPopup.isShowing()) {
            expandMenuPopup.showPopupWindow();
        }
        List<ExpandMenuEntity> expandMenus = ExpandMenuDao.getInstance().query("play");
        List<ExpandMenuEntity> quickMenus = ExpandMenuDao.getInstance().query("quick");
        expandMenuPopup.updateMenus(expandMenus, quickMenus);
    }

    public final void showAuctionSettingPopup(LiveRoomAuctionSetting setting) {
        // A new popup is built for each setting result, so it always shows the fresh data.
        auctionSettingPopup = new AuctionSettingPopup(this, setting);
        auctionSettingPopup.setOnAuctionSettingListener((is_on, currency, bid) -> reportRoomStatus(is_on, currency, bid));
        auctionSettingPopup.showPopupWindow();
    }

    @Override
    public void showToast(@NonNull String message) {
        ErrorLogger.record(message);
        super.showToast(message);
    }

    public final void shareRoom(LiveRoomShare card) {
        // A hidden room skips the public share board and only offers sharing to friends.
        if (hidden) {
            JsonObject obj = new JsonObject();
            obj.addProperty("roomId", roomId);
            obj.addProperty("version", 3);
            RouteNavigator.toShareFriends(this, 120, 6, "/spring/chat-room/vp/share_to_friend", obj.toString());
        } else {
            ShareBoardPopup.Builder.create()
                    .setCustomMediaListener(media -> {
                        // The invite code is appended with '&', so the card's share URL is
                        // expected to carry a query string already.
                        shareRoom(card, media);
                    }).setWebContent(card.getTopic(), card.getContent(), card.getAvatar(), card.getShareUrl() + "&invite_code=" + LoginUserService.getInstance().getUnique())
                    .build().show(this);
        }
    }

    public final void showSingleChoicePopup(String type, String userId, int days, List<TextOption> options) {
        // The type and days arguments are not used. The chosen text goes to onDurationChosen,
        // which turns the one-day text into 24 and anything else into 1.
        ListSingleChoosePopup popup = new ListSingleChoosePopup(this, options);
        popup.setTitleVisible(true);
        popup.setOnItemClickListener(s -> onForbiddenTimeChosen(popup, type, userId, s));
        popup.showPopupWindow();
    }

    /**
     * Hands every pending headline to the player.
     */
    public final void loadHeadlines() {
        if (animationHelper != null) {
            // Drains the headline queue: each removeData takes one item, and the loop stops at the
            // first null. Before initViews, animationHelper is null and nothing is taken.
            do {
                SVGAHeadlines headlines = HeadlinesHelper.getInstance().removeData();
                currentHeadlines = headlines;
                if (headlines != null) {
                    animationHelper.addHeadlineAnim(headlines, this::onHeadlineClick);
                }
            } while (currentHeadlines != null);
        }
    }

    public final void closeAirdropPopup() {
        // Only dismisses when shown; case 113 calls it for statuses other than 4002, 4004 and
        // 4009.
        if (airdropStatePopup != null && airdropStatePopup.isShowing())
            airdropStatePopup.dismiss();
    }

    public final void showRedPacketStatusPopup(CustomMsgRedPacketData redPacketData) {
        if (isFinishing()) return;
        RedPacketStatusPopup popup = new RedPacketStatusPopup(this, redPacketData);
        // The status popup's send-gift action opens the gift panel aimed at the packet's sender.
        popup.setOnGiftListener(new RedPacketStatusPopup.OnSendGiftListener() {
            @Override
            public void onSendGift() {
                VoiceLiveRoomActivity.getChatLayout(VoiceLiveRoomActivity.this).showGiftPanel(0, redPacketData.getSenderId(),
                        redPacketData.getSenderName(), redPacketData.getSendAvatarUrl());
            }
        });
        popup.showPopupWindow();
    }

    @Override
    public void hideLoading() {
        ActivityComponent.super.hideLoading();
    }

    public final void showRedPacketCountdown(LiveRoomInfo info) {
        // Minutes become milliseconds (for example 3 becomes 180000), and the coin count becomes
        // text. When the countdown calls back, showRoomRedPacketPopup gets its end time and scene.
        chatLayout.startRedPacketCountdown(info.getReadPackageRemaining() * 60 * 1000, "" + info.getRedPackageCoin(),
                (l, s) -> showRoomRedPacketPopup(info, l, s));
    }

    public RoomController roomController;

    /**
     * Registers the click and state callbacks of the room's views and of the live room manager.
     */
    public final void bindListeners() {
        // Title-bar callbacks: editing, group info, owner card, waiting guests, hide, notice,
        // share, ranking and the more menu.
        chatLayout.getTitleBarLayout().setOnTitleBarClickListener(new LiveTitleBarLayout.OnTitleBarClickListener() {
            @Override
            public void onEditTopicClick() {
                editTopic(VoiceLiveRoomActivity.this);
            }

            @Override
            public void onGroupInfoClick(String id, String name, String avatar) {
                RouteNavigator.openGroupInfo(VoiceLiveRoomActivity.this, id, avatar, name);
            }

            @Override
            public void onOwnerAvatarClick() {
                // The owner's card never offers management to the owner. Others get it when the
                // static isRoomAdmin (owner or admin) is true, so in practice admins.
                UserInfoPopup.Builder builder = new UserInfoPopup.Builder();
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
                // Owner or admin are asked to confirm showing the room again (false); others only
                // get a toast that the room is locked.
                if (isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()) ||
                        isRoomAdmin(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId())) {
                    showRoomLock(VoiceLiveRoomActivity.this, false);
                } else {
                    showToast(getResString(R.string.tips_room_locked));
                }

            }

            @Override
            public void onRoomNoticeClick(View view) {
                // The edit action is visible only to the owner or an admin; the notice text is set
                // only when one exists, keeping the layout's default otherwise.
                QuickPopup popup = QuickPopupBuilder.with(VoiceLiveRoomActivity.this).contentView(R.layout.popup_live_room_notice)
                        .config(new QuickPopupConfig().gravity(Gravity.BOTTOM).withClick(R.id.tvEdit, v -> {
                            RouteNavigator.openLiveRoomNoticeEdit(VoiceLiveRoomActivity.this, roomId, getRoomNotice(VoiceLiveRoomActivity.this));
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }, true)).build();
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
                if (presenter != null) {
                    presenter.share(5, roomId);
                }

            }

            @Override
            public void onRankingClick() {
                // The ranking page is a web popup whose URL carries the room id as a query
                // parameter.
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
                // An empty mike mode means the room data has not arrived, so seat taps are ignored
                // until bindRoomInfo fills roomTitle.
                if (TextUtils.isEmpty(getMikeMode(VoiceLiveRoomActivity.this))) {
                    return;
                }
                // An occupied seat opens its user's card. Management goes to owner or admin
                // viewers for a target who is neither themselves nor the owner.
                if (TextUtils.equals(seatInfo.getStatus(), "OCCUPY")) {
                    MikeSeatInfo.SeatUser seatUser = seatInfo.getUser();
                    if (null == seatUser) {
                        return;
                    }
                    UserInfoPopup.Builder builder = new UserInfoPopup.Builder();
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
                            list.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(isRoomAdmin(VoiceLiveRoomActivity.this, seatUser.getUserId()) ? R.string.room_manager_cancel : R.string.room_manager_set)).build());
                        }
                        list.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.chat_user_more_kick_group)).build());
                        list.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.chat_user_more_forbidden_words)).build());
                        // The voice entry follows the seat user's status: CLOSE offers open voice
                        // and NORMAL offers close voice. Any other status offers neither.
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
                } else {
                    // In both modes an empty seat behaves the same way: a seated owner or admin
                    // gets the invite popup, and anyone not yet seated takes that seat. Approve
                    // mode only differs later, in requestAudioPermission.
                    if (TextUtils.equals(getMikeMode(VoiceLiveRoomActivity.this), "FREE_MODE")) {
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
                // RED_HAT picks the red hint and any other type the green one; the popup has only
                // the acknowledge button.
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
                // In an auction, join opens the waiting-guest applications; otherwise the user
                // takes seat 0 as a guest.
                if (isAuction) {
                    showWaitGuests(VoiceLiveRoomActivity.this);
                } else {
                    takeSeat(VoiceLiveRoomActivity.this, 0, "guest");
                }
            }

            @Override
            public void onSetUpClick() {
                if (presenter != null) {
                    // Loads bid gifts (300); case 300 opens the auction settings popup with them.
                    presenter.loadBidGifts(300, roomId);
                }
            }

            @Override
            public void onIntroClick() {
                RouteNavigator.openWebToRoom(VoiceLiveRoomActivity.this, ApiConfig.AgreementLinks.AUCTION_INTRO_URL, "", roomId);
            }

            @Override
            public void onMarkup(int markupLevel, String markupText) {
                if (presenter != null) {
                    // The bid goes out under 302, whose case updates the user's own auction count.
                    presenter.bid(302, roomId, markupLevel, markupText);
                }
            }

            @Override
            public void onEndAuction(String auctionId) {
                // Ending the auction needs a confirmation; only its confirm calls auctionFinished.
                MessagePopup messagePopup = new MessagePopup(VoiceLiveRoomActivity.this);
                messagePopup.setTitleVisible(true);
                messagePopup.getMessageView().setText(R.string.tips_end_auction);
                messagePopup.getCancelButton().setOnClickListener(v -> {
                    messagePopup.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                messagePopup.getConfirmButton().setOnClickListener(v -> {
                    messagePopup.dismiss();
                    if (presenter != null) {
                        presenter.auctionFinished(roomId, auctionId);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                messagePopup.showPopupWindow();
            }

            @Override
            public void onNextStep(String auctionId) {
                if (presenter != null) {
                    presenter.auctionSuccess(roomId, auctionId);
                }
            }

            @Override
            public void onSendGift() {
                chatLayout.showGiftPanel(0);
            }

            @Override
            public void onAvatarClick(String position, String type, MikeSeatInfo.SeatUser seatUser) {
                // The avatar's type picks the branch: host, guest, or bidder1 to bidder3. Any
                // other type does nothing.
                if (TextUtils.equals(type, "host")) {
                    // An empty host seat can only be taken by the owner or an admin; others get a
                    // toast.
                    if (null == seatUser) {
                        if (isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()) || isRoomAdmin(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId())) {
                            takeSeat(VoiceLiveRoomActivity.this, 0, type);
                        } else {
                            showToast(getResString(R.string.host_seat_only_owner_or_admin));
                        }
                    } else {
                        UserInfoPopup.Builder builder = new UserInfoPopup.Builder();
                        builder.setUserId(seatUser.getUserId()).setNickname(seatUser.getNickname()).setAvatar(seatUser.getAvatar()).setFromLiveRoom(true)
                                .setShowFollow(!isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId())).
                                setSeatManageOption(0, isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId())).
                                setShowChat(!isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId())).
                                setShowGift(!isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId()));
                        showUserInfo(VoiceLiveRoomActivity.this, builder);
                    }

                } else if (TextUtils.equals(type, "guest")) {
                    // An empty guest seat, or the viewer's own seat while offline, is taken again.
                    // Anyone else's seat opens a card, with management only while the position is
                    // "PENDING".
                    if (null == seatUser || (isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId()) && TextUtils.equals(seatUser.getStatus(), "OFFLINE"))) {
                        takeSeat(VoiceLiveRoomActivity.this, 0, type);
                    } else {
                        UserInfoPopup.Builder builder = new UserInfoPopup.Builder();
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
                    // An empty bidder seat cannot be taken by tapping; a toast points the user
                    // elsewhere.
                    if (null == seatUser) {
                        showToast(getResString(R.string.auction_click_bid_seat));
                        return;
                    }
                    //如果是自己并且离线 直接顶下离线的位置
                    if (isSelf(VoiceLiveRoomActivity.this, seatUser.getUserId()) && TextUtils.equals(seatUser.getStatus(), "OFFLINE")) {
                        // The viewer's own offline bidder seat is retaken with the bidder type as
                        // the seat argument.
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
        // Member taps open the online-user card, and the member count opens the full online list.
        chatLayout.getOnlineMemberLayout().setOnItemClickListener(this::onOnlineMemberClick);
        chatLayout.getOnlineMemberLayout().findViewById(R.id.tvMemberNum).setOnClickListener(this::onMemberNumClick);
        chatLayout.getNoticeView().setOnClickListener(this::onNoticeClick);
        chatLayout.getMessageLayout().setOnItemClickListener(new LiveMessageLayout.LiveMessageItemClickListener() {
            @Override
            public void onTipMessageClick(View view, int position) {
                // The value 8210 equals the msgType handleMessage gives the what == 1 tip. That
                // value opens the keyboard, and every other value asks for the share card.
                if (position == 8210) {
                    chatLayout.getInputLayout().showSoftInput2();
                } else {
                    if (presenter != null) {
                        presenter.share(5, roomId);
                    }
                }
            }


            @Override
            public void onGiftMessageClick(View view, int position, MessageInfo msg, CustomMsgGiftData giftData) {
                chatLayout.showGiftPanel(0, giftData.give_user_id, giftData.giveName, giftData.give_user_img);
            }

            @Override
            public void onAvatarClick(View view, int position, MessageInfo info) {
                UserInfoPopup.Builder builder = new UserInfoPopup.Builder();
                // Message avatars get the same role badges and menu as the seat cards, but never
                // the voice on or off entries.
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
                // Only messages of type 4096 play the animation, at the position before the tapped
                // one.
                if (msg.getMsgType() == 4096) {
                    chatLayout.getMessageLayout().playMessageAnimation(position - 1, msg, original, copy);
                }
            }
        });
        chatLayout.getInputLayout().setChatInputHandler(new LiveInputLayout.ChatInputHandler() {

            @Override
            public void onUpSeatToggle(boolean isUp) {
                // isUp true means the user is seated, so the toggle checks the seat down; false
                // takes a seat. In an auction the seat type is "host" going down and "guest" going
                // up.
                if (presenter != null) {
                    if (isUp) {
                        String seatType = "";
                        if (!TextUtils.isEmpty(getPlayMode(VoiceLiveRoomActivity.this)) && TextUtils.equals(getPlayMode(VoiceLiveRoomActivity.this), "AUCTION")) {
                            seatType = "host";
                        }
                        presenter.checkSeatDown(roomId, seatType, LoginUserService.getInstance().getId());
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
                if (presenter != null) {
                    // Turning the mike off silences local audio at once, before the server is
                    // told. Turning it on only asks the server to unmute.
                    if (isOn) {
                        presenter.disableMute(roomId, LoginUserService.getInstance().getId());
                    } else {
                        LiveRoomManager.getInstance().muteLocalAudio(true);
                        presenter.mute(roomId, LoginUserService.getInstance().getId());
                    }
                }
            }

            @Override
            public void onExpressionClick() {
                // Expressions need a seat. Off seat, the user is offered to take one, which runs
                // the up-seat path.
                if (LiveRoomManager.getInstance().isOnSeat()) {
                    if (voiceExpressionPopup == null) {
                        voiceExpressionPopup = new VoiceExpressionPopup(VoiceLiveRoomActivity.this);
                    }
                    if (facialExpressions != null) {
                        voiceExpressionPopup.showExpressions(facialExpressions);
                    } else {
                        voiceExpressionPopup.showLoading();
                    }
                    voiceExpressionPopup.setExpressionListener(bean -> sendExpression(bean));
                    voiceExpressionPopup.showPopupWindow();
                } else {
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
                // While the user's seat is still highlighted from the previous expression, a new
                // one is refused with a hint and the popup closes.
                if (null != holder && holder.isHighlighted()) {
                    showToast(getResString(R.string.tips_expression_fast_hint));
                    voiceExpressionPopup.dismiss();
                    return;
                }
                ExpressionInfoBean e = bean.getExpressionBean();
                e.showUserId = LoginUserService.getInstance().getId();
                // The expression is serialized to JSON with the sender's id so receivers know
                // whose seat shows it; the bean rides along as the message's extra.
                MessageInfo msg = MessageInfoUtil.buildCustomMessage(4375,
                        CustomMessageUtil.buildCustomMessage(1465, new Gson().toJson(e)), "");
                msg.setExtra(bean);
                chatLayout.sendChatMessage(msg);
                voiceExpressionPopup.dismiss();
            }

            @Override
            public void onMentionTrigger() {
                // The mention picker is the online-user list in mode 3; onActivityResult inserts
                // the chosen user for action 3.
                RouteNavigator.openLiveOnlineUser(VoiceLiveRoomActivity.this, roomId, 3, 100);
            }

            @Override
            public void onInputAreaClick() {
                // Posting the scroll to the UI thread lets it run after the input's own layout
                // work.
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
        // Both floats open the current item of their kind: an airdrop of type 1, or the current
        // red packet.
        chatLayout.getAirdropFloatView().setOnClickListener(this::onAirdropClick);
        chatLayout.getRedPaketFloatView().setOnClickListener(this::onRedPacketClick);
        chatLayout.setLiveRoomNotifyHandler(new LiveChatLayout.LiveRoomNotifyHandler() {
            @Override
            public void setBottomBarEnabled(boolean open) {
                // A closed bottom bar silences the local microphone, and an open one restores it.
                LiveRoomManager.getInstance().muteLocalAudio(!open);
            }

            @Override
            public void onHeatChanged(long heat) {
                // The count goes to the input's verify badge only for the owner or an admin, and
                // to the title bar for everyone.
                if (isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()) ||
                        isRoomAdmin(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()))
                    chatLayout.getInputLayout().setVerifyCount(heat);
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
                if (TextUtils.equals(getPlayMode(VoiceLiveRoomActivity.this), "AUCTION")) {
                    chatLayout.getAuctionLayout().setSelfMikeOff(isOff);
                }
            }

            @Override
            public void onBannerUpdated(String state, String mike) {
                // A new mike mode is stored in roomTitle; the owner's and admins' input follows
                // FREE_MODE.
                if (!TextUtils.isEmpty(mike)) {
                    setMikeMode(VoiceLiveRoomActivity.this, mike);
                    if (isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()) ||
                            isRoomAdmin(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId())) {
                        chatLayout.getInputLayout().setFreeMode(TextUtils.equals(mike, "FREE_MODE"));
                    }
                }
                // A non-empty state switches the body. AUCTION installs a fresh pending auction;
                // any other state returns to the seats.
                if (!TextUtils.isEmpty(state)) {
                    if (TextUtils.equals(state, "AUCTION")) {
                        chatLayout.getTitleBarLayout().setWaitGuestVisible(true);
                        chatLayout.showAuctionLayout();
                        chatLayout.getAuctionLayout().bindAuction(isRoomOwner(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()),
                                isRoomAdmin(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId()), new VPAuction().setStatus("PENDING"));
                        chatLayout.getAuctionLayout().resetAuction();
                        chatLayout.getInputLayout().setAuctionMode(true);
                    } else {
                        chatLayout.getTitleBarLayout().setWaitGuestVisible(false);
                        chatLayout.showMikeSeat();
                        // The old play mode is still stored here, because setPlayMode runs after
                        // this block. So this branch resets the mike, seat and auction flags only
                        // when the room leaves an auction.
                        if (TextUtils.equals(getPlayMode(VoiceLiveRoomActivity.this), "AUCTION")) {
                            chatLayout.getInputLayout().setMikeMute(true);
                            chatLayout.getInputLayout().setUpSeatState(false);
                            chatLayout.getInputLayout().setAuctionMode(false);
                        }
                    }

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
        LiveRoomManager.getInstance().setRoomListener(new RoomListener() {

            @Override
            public void onDisconnect(String message) {
                // A lost connection opens the blocking reconnect or exit popup.
                handleDisconnect(VoiceLiveRoomActivity.this);
            }

            @Override
            public void kickRoom(String roomId, String msg) {
                // Kicks for any other room are ignored. Everything after this check ends with
                // exitRoom for this one.
                if (!TextUtils.equals(VoiceLiveRoomActivity.this.roomId, roomId)) {
                    return;
                }
                // KICK sends the owner to the close page and shows everyone else a toast; CLOSE
                // sends everyone to the close page. Other messages simply leave.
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
                // Of the store's callbacks only putFloat acts. It reports a speaking level per
                // key, routed to the auction layout in an auction and to the seat levels
                // otherwise.
                if (null != chatLayout) {
                    if (!TextUtils.isEmpty(getPlayMode(VoiceLiveRoomActivity.this)) && TextUtils.equals(getPlayMode(VoiceLiveRoomActivity.this), "AUCTION")) {
                        chatLayout.getAuctionLayout().onSpeakingChanged(key, value);
                    } else {
                        chatLayout.getMikeSeatLayout().updateSeatLevel(key, value);
                    }

                }
            }
        });
    }
    /**
     * Delays for the two tips onResume schedules: 20 s for the first tip and 120 s for the airdrop
     * tip.
     */
    private static final long GIFT_DELAY = 20000L;
    private static final long HEADLINES_DELAY = 120000L;

    /**
     * The what values handleMessage switches on.
     */
    private static final int GIFT_WHAT = 1;
    private static final int HEADLINES_WHAT = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 188 is the background photo picker. Only a first item with a compressed path is
        // uploaded, under 203.
        if (requestCode == 188 && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            if (selectList.size() > 0 && selectList.get(0) != null && !TextUtils.isEmpty(selectList.get(0).getCompressPath())) {
                if (presenter != null) {
                    presenter.uploadVoiceFile(203, selectList.get(0).getCompressPath());
                }
            }
        } else if (requestCode == 100) {
            // Request 100 returns a user picked from the online list; the action decides what is
            // done with them.
            if (resultCode == Activity.RESULT_OK && data != null) {
                final String userId = data.getStringExtra("user_id");
                final String name = data.getStringExtra("name");
                final String faceUrl = data.getStringExtra("face_url");
                // An action of 3 inserts a mention, 2 invites the user to a seat (as a guest in an
                // auction), and anything else, including the default 1, opens the gift panel for
                // them.
                int actionType = data.getIntExtra("action", 1);
                if (actionType == 3) {
                    chatLayout.getInputLayout().getEditText().insertMention("", name, userId);
                } else if (actionType == 2) {
                    if (presenter != null) {
                        String role = "";
                        if (!TextUtils.isEmpty(liveTitle) && TextUtils.equals(liveTitle, "AUCTION")) {
                            role = "guest";
                        }
                        presenter.inviteSeatUp(roomId, 0, userId, role);
                    }
                } else {
                    chatLayout.showGiftPanel(0, userId, name, faceUrl);
                }
            }
        } else if (requestCode == 101) {
            // Request 101 returns the edited notice, kept in anchorName like the other notice
            // updates.
            if (resultCode == Activity.RESULT_OK && data != null) {
                anchorName = data.getStringExtra("text");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the input's more panel, then the gift panel. Only a third press
        // leaves, opening the live square before the normal back handling.
        if (chatLayout.getInputLayout().getInputMoreView().getVisibility() == View.VISIBLE) {
            chatLayout.getInputLayout().getInputMoreView().setVisibility(View.GONE);
            return;
        }
        if (chatLayout.getLayoutGroupGift().getVisibility() == View.VISIBLE) {
            chatLayout.hideGiftPanel();
            return;
        }
        RouteNavigator.openLiveSquare(this);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The popups this page holds are dismissed so none outlive it, and the red packet
        // countdown is cancelled.
        super.onDestroy();
        if (superPopup != null && superPopup.isShowing()) {
            superPopup.dismiss();
        }
        if (airdropStatePopup != null && airdropStatePopup.isShowing()) {
            airdropStatePopup.dismiss();
        }
        if (userInfoPopup != null && userInfoPopup.getDialog() != null && userInfoPopup.getDialog().isShowing()) {
            userInfoPopup.dismiss();
        }
        if (roomSettingPopup != null && roomSettingPopup.isShowing()) {
            roomSettingPopup.dismiss();
        }
        if (roomInfoEditPopup != null && roomInfoEditPopup.isShowing()) {
            roomInfoEditPopup.dismiss();
        }
        if (applyVerifyPopup != null && applyVerifyPopup.isShowing()) {
            applyVerifyPopup.dismiss();
        }
        if (voiceExpressionPopup != null && voiceExpressionPopup.isShowing()) {
            voiceExpressionPopup.dismiss();
        }
        if (auctionSettingPopup != null && auctionSettingPopup.isShowing()) {
            auctionSettingPopup.dismiss();
        }
        if (redPacketGrabPopup != null && redPacketGrabPopup.isShowing()) {
            redPacketGrabPopup.dismiss();
        }
        if (chatLayout != null) {
            chatLayout.cancelCountDown();
        }

        // Pending tips are dropped so handleMessage cannot touch the finished page.
        messageHandler.removeCallbacksAndMessages(null);
        // animationHelper is set in initViews, so this assumes the page got that far.
        animationHelper.onDetach();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the old one, and setupChat runs again with the fields as they
        // stand, re-requesting the room data.
        setIntent(intent);
        ChatManagerHolder.getInstance().register(this);
        setupChat();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the tips here matters because handleMessage checks this flag.
        isResumed2 = false;
        // Only a finishing page drops its room, stream and config callbacks. When the room is
        // still joined (it floats), its info is recorded and the room marked as in the background.
        if (isFinishing()) {
            LiveRoomManager.getInstance().setRoomListener(null);
            LiveRoomManager.getInstance().setStreamListener(null);
            LiveRoomManager.getInstance().setConfigStore(null);
            if (LiveRoomManager.getInstance().isInRoom()) {
                LiveRoomManager.getInstance().setRoomInfo(roomId,
                        "voice",
                        "group_room",
                        "none", faceUrl, roomId);
                LiveRoomManager.getInstance().setInBackground(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume before the first tip queues another what == 1; handleMessage's flag keeps
        // only one from appearing.
        isResumed2 = true;
        if (!firstTipSent) {
            messageHandler.sendEmptyMessageDelayed(GIFT_WHAT, GIFT_DELAY);
        }
        if (!isFullScreen) {
            messageHandler.sendEmptyMessageDelayed(HEADLINES_WHAT, HEADLINES_DELAY);
        }
        // Returning to the page clears the background flag onPause may have set.
        LiveRoomManager.getInstance().setInBackground(false);
    }

    @Subscriber(tag = "msg")
    public void receiveMsgEvent(int tag) {
        // Tags 120001 and 10101 reload recharge gold under 60, and 120010 and 10102 under 61.
        // Other tags are ignored.
        switch (tag) {
            case 120001:
            case 10101:
                if (presenter != null) {
                    presenter.loadRechargeGold(60);
                }
                break;
            case 120010:
            case 10102:
                if (presenter != null) {
                    presenter.loadRechargeGold(61);
                }
                break;
            default:
                break;
        }
    }

    @Subscriber(tag = "event_headlines")
    public void showHeadlines(String url) {
        // The URL is not used; the event only prompts another drain of the headline queue.
        loadHeadlines();
    }

    @Override
    public void initStatusBar() {
        // The status bar and, in onRoomReady, the room layout are set up by CallActivityHelper.
        CallActivityHelper.setStatusBar(this);
    }

    @Override
    public void onRoomReady() {
        CallActivityHelper.initRoomLayout(this);
    }
    // The room's state that the listeners read and set through the accessors below.
    public boolean roomJoined, airdropTipShown;

    /** The page's presenter, under the names the room's listeners ask for it by. */
    public static MainPresenter getAdminPresenter(VoiceLiveRoomActivity activity) {
        // Every get and require presenter accessor below returns this same field. A null check
        // through one name and a call through another act on one object, and the require names add
        // no check of their own.
        return activity.presenter;
    }

    public static MainPresenter getAgreePresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getAirdropCallPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getAirdropPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getApprovePresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getAudioCheckPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getCancelPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getDisbandCallPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getDisbandPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getEndCallPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getEndPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getExitPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getExpandCheckPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getExpandPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getFacialPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getFacialPresenterForReload(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getFamilyCallPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getFamilyPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getForbidCheckPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getForbidPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getGroupCallPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getGroupPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getInvitePresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getJoinPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getKickPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getLoginRoomPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getMuteCallPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getMutePresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getQuickCallPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getQuickPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getRedPacketCreatePresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getRefusePresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getReloadPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getRoomEditPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getRoomPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getRoomRefreshPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter getSendPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter requireAgreePresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter requireAirdropCallPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter requireCancelPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter requireRedPacketCreatePresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter requireRefusePresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter requireReloadPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter requireRoomEditPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static MainPresenter requireRoomRefreshPresenter(VoiceLiveRoomActivity activity) {
        return activity.presenter;
    }

    public static LiveChatLayout getChatLayout(VoiceLiveRoomActivity activity) {
        // Accessors like these let the anonymous listeners reach fields and popups, which are read
        // at call time rather than captured.
        return activity.chatLayout;
    }

    public static RoomSettingPopup getRoomSettingPopup(VoiceLiveRoomActivity activity) {
        return activity.roomSettingPopup;
    }

    public static SuperPopup getSuperPopup(VoiceLiveRoomActivity activity) {
        return activity.superPopup;
    }

    public static VoiceExpressionPopup getExpressionPopup(VoiceLiveRoomActivity activity) {
        return activity.voiceExpressionPopup;
    }

    public static AirdropStatePopup getAirdropPopup(VoiceLiveRoomActivity activity) {
        return activity.airdropStatePopup;
    }

    public static RadioGroup getRadioGroup(VoiceLiveRoomActivity activity) {
        return activity.radioGroup;
    }

    public static List<RoomAdmin> getRoomAdminList(VoiceLiveRoomActivity activity) {
        return activity.roomAdmins;
    }

    /** The owner's name is kept in coverUrl (bindRoomInfo), the notice in anchorName. */
    public static String getAnchorName(VoiceLiveRoomActivity activity) {
        // Both names return the owner's name from coverUrl, the value shown on the end and close
        // pages.
        return activity.coverUrl;
    }

    public static String getOwnerNickname(VoiceLiveRoomActivity activity) {
        return activity.coverUrl;
    }

    public static Handler getTipHandler(VoiceLiveRoomActivity activity) {
        return activity.messageHandler;
    }

    /** Tips go into the chat only while the page is in front. */
    public static boolean canShowTips(VoiceLiveRoomActivity activity) {
        return activity.isResumed2;
    }

    public static void setAirdropTipShown(VoiceLiveRoomActivity activity, boolean shown) {
        // Only ever set, by the what == 2 tip.
        activity.airdropTipShown = shown;
    }

    public static void setRoomJoined(VoiceLiveRoomActivity activity, boolean joined) {
        activity.roomJoined = joined;
    }

    /** The settings' hide switch: asks to confirm hiding the room from the lists (or showing it again). */
    public static void setMuteAllState(VoiceLiveRoomActivity activity, boolean hidden) {
        activity.showHideRoomDialog(hidden);
    }

    /** The play mode ("AUCTION" for an auction room) is the room's theme, kept in liveTitle (bindRoomInfo). */
    public static String getPlayMode(VoiceLiveRoomActivity activity) {
        return activity.liveTitle;
    }

    public static void setPlayMode(VoiceLiveRoomActivity activity, String mode) {
        activity.liveTitle = mode;
    }

    public static String getRoomPattern(VoiceLiveRoomActivity activity) {
        // getRoomPattern and getRoomTypeOf read the same liveTitle as getPlayMode, so all three
        // change together.
        return activity.liveTitle;
    }

    public static String getRoomTypeOf(VoiceLiveRoomActivity activity) {
        return activity.liveTitle;
    }

    /** The mike (join) mode, FREE_MODE or APPROVE_MODE, is the room's pattern, kept in roomTitle (bindRoomInfo). */
    public static String getMikeMode(VoiceLiveRoomActivity activity) {
        return activity.roomTitle;
    }

    public static void setMikeMode(VoiceLiveRoomActivity activity, String mode) {
        activity.roomTitle = mode;
    }

    public static String getJoinMode(VoiceLiveRoomActivity activity) {
        // Same field as getMikeMode; requestAudioPermission reads it to choose applying over a
        // direct seat check.
        return activity.roomTitle;
    }

    public static String getRoomNotice(VoiceLiveRoomActivity activity) {
        // The notice lives in anchorName; the notice popup reads it and onNoticeChanged writes it.
        return activity.anchorName;
    }

    public static void setRoomNotice(VoiceLiveRoomActivity activity, String notice) {
        activity.anchorName = notice;
    }

    /** The room's owner is the user whose room this is (the page's user_id). */
    public final boolean isRoomOwner(String id) {
        // TextUtils.equals, so a null id matches while the owner id is still null.
        return TextUtils.equals(userId, id);
    }

    /**
     * Static form for the listeners; same rule as the instance isRoomOwner.
     */
    public static boolean isRoomOwner(VoiceLiveRoomActivity activity, String id) {
        return activity.isRoomOwner(id);
    }

    /**
     * The instance form checks the admin list only, while the static isRoomAdmin also counts the
     * owner. For the owner's id this returns false unless the owner is listed as an admin, and the
     * static form returns true.
     */
    public final boolean isRoomAdmin(String id) {
        return isAdmin(id);
    }

    /** A manager of the room: the owner (who alone sets the admins) or an admin. */
    public static boolean isRoomAdmin(VoiceLiveRoomActivity activity, String id) {
        return activity.isRoomOwner(id) || activity.isAdmin(id);
    }

    /** The owner or an admin. */
    public static boolean isRoomManager(VoiceLiveRoomActivity activity, String id) {
        // Identical rule to the static isRoomAdmin; requestAudioPermission uses both names in one
        // test.
        return activity.isRoomOwner(id) || activity.isAdmin(id);
    }

    /** The logged-in user himself (the cards' "me"; isCurrentUser is the room's owner). */
    public static boolean isSelf(VoiceLiveRoomActivity activity, String id) {
        // Compares with the logged-in account, unlike isCurrentUser, which compares with the owner
        // id.
        return activity.isSelf2(id);
    }

    public static void editTopic(VoiceLiveRoomActivity activity) {
        // The title bar's edit action opens the lazily built room edit popup.
        activity.showRoomInfoEdit();
    }

    public static void handleDisconnect(VoiceLiveRoomActivity activity) {
        // Opens the blocking reconnect or exit popup.
        activity.showDisconnectPopup();
    }

    public static void showMoreMenu(VoiceLiveRoomActivity activity) {
        // Opens the more popup with its role-dependent buttons.
        activity.showMorePopup();
    }

    public static void showRoomLock(VoiceLiveRoomActivity activity, boolean hidden) {
        // The title bar passes false here, so this path always asks to show the room again.
        activity.showHideRoomDialog(hidden);
    }

    public static void showSeatInvite(VoiceLiveRoomActivity activity) {
        // Only the owner or an admin reach this from a seat tap, and only while already seated.
        activity.showInviteSeatPopup();
    }

    public static void showUserInfo(VoiceLiveRoomActivity activity, UserInfoPopup.Builder builder) {
        // Goes through showUserInfoPopup's one-second throttle.
        activity.showUserInfoPopup(builder);
    }

    /** The guests waiting for a seat: their applications. */
    public static void showWaitGuests(VoiceLiveRoomActivity activity) {
        activity.showApplyVerifyPopup();
    }

    /** Takes a seat (after the mike permission). */
    public static void takeSeat(VoiceLiveRoomActivity activity, int seatNum, String seatUserId) {
        // The seat number and the seat-type string go through the audio permission request before
        // any seat call.
        activity.requestAudioPermission(seatNum, seatUserId);
    }

    public static void applyForbiddenWords(VoiceLiveRoomActivity activity, String userId, String name, int duration) {
        // The duration is in seconds and picks the message text in the reason popup.
        activity.showForbiddenWordsPopup(userId, name, duration);
    }

    // The room's click handlers that its listeners name.
    @SensorsDataInstrumented
    private void onSetManagerConfirm(MessagePopup popup, String targetUserId, View view) {
        popup.dismiss();
        if (presenter != null) {
            presenter.setAdmin(209, 1, roomId, new User().setUserId(targetUserId)); // the admins come as a room message
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelManagerConfirm(MessagePopup popup, String targetUserId, View view) {
        popup.dismiss();
        if (presenter != null) {
            // Type 2 removes the manager role where onSetManagerConfirm's 1 grants it; both use id
            // 209.
            presenter.setAdmin(209, 2, roomId, new User().setUserId(targetUserId));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /** Reconnect: the room is joined again. */
    @SensorsDataInstrumented
    private void onRoomOpen(MessagePopup popup, View view) {
        popup.dismiss();
        if (presenter != null) {
            // The flag is always true here, unlike setupChat, where it depends on roomType being
            // 2.
            presenter.joinLiveRoom(0, roomId, true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onShareConfirm(LiveRoomSharePopup popup, View view) {
        // The share card (5) comes back to handleEvent case 5, which opens the share board or the
        // friend list.
        popup.dismiss();
        if (presenter != null) {
            presenter.share(5, roomId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAuthClick(MessagePopup popup, View view) {
        popup.dismiss();
        // The real-person auth page opens after the prompt closes.
        RouteNavigator.openRealPersonAuth(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onReportClick(View view) {
        // Reached from the more popup's Report button; the reason list follows.
        showReportPopup();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onMemberNumClick(View view) {
        // The member-count tap opens the online list with 0 and 0 in place of the 0 and 100 other
        // callers pass.
        RouteNavigator.openLiveOnlineUser(this, roomId, 0, 0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onGuideClick(View view) {
        // The guide overlay closes on any tap.
        hideGuideLayout(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onRedPacketGrab(CustomMsgRedPacketData data) {
        // The grab popup's callback runs the same path as grabRedPacket.
        grabRedPacket(data);
    }

    private void onOnlineMemberClick(OnlineUser user) {
        showOnlineUserInfo(user);
    }

    private void onAirdropClosed() {
        closeAirdropPopup();
    }

    private void showKickUserDialog(String userId, String name) {
        if (presenter != null) {
            // Kicks at once through the presenter; no confirmation popup is shown here.
            presenter.kickRoom(roomId, userId, 0);
        }
    }

    private void onForbiddenTimeChosen(ListSingleChoosePopup popup, String type, String userId, String text) {
        // The type argument is dropped and the user id and text go to the shared duration handler.
        onDurationChosen(popup, userId, text);
    }

    /** The room's data again (a live state change: the room is joined anew). */
    private void refreshLiveState() {
        // Re-joining with the flag set to true fetches the room data again, which case 0 binds
        // anew.
        if (presenter != null) {
            presenter.joinLiveRoom(0, roomId, true);
        }
    }

    /** The title bar from what the page was opened with, before the room's data comes. */
    private void refreshRoomInfo() {
        // The frame URL and fire value are empty until bindRoomInfo supplies them.
        chatLayout.getTitleBarLayout().setOwnerInfo("", faceUrl, topic, "");
    }

    /** The choices of a user card's invite: the one picked is sent as the invite's reason. */
    public static void showInviteList(VoiceLiveRoomActivity activity, String userId, String userServiceId, int userType, List<TextOption> options) {
        ListSingleChoosePopup popup = new ListSingleChoosePopup(activity, options);
        // The chosen text itself is sent as the fourth argument of inviteSeatUp, where the other
        // callers pass a role.
        popup.setOnItemClickListener(s -> {
            popup.dismiss();
            if (activity.presenter != null) {
                activity.presenter.inviteSeatUp(activity.roomId, 0, userId, s);
            }
        });
        popup.showPopupWindow();
    }

    public static void updateRoomStatus(VoiceLiveRoomActivity activity, int roomType, String reason) {
        // Only roomType changes; reason is ignored.
        activity.roomType = roomType;
    }

    public static void openChat(VoiceLiveRoomActivity activity) {
        // The chat entry just opens the soft keyboard on the input.
        activity.chatLayout.getInputLayout().showSoftInput2();
    }

    public static void updateMikeState(VoiceLiveRoomActivity activity, boolean isOff) {
        // The input's mute icon follows the reported state.
        activity.chatLayout.getInputLayout().setMikeMute(isOff);
    }

    /** The room hidden from the lists or shown again (1411 kind 16): kept for the share and the settings, the bar's hide icon with it. */
    public static void updateLiveState(VoiceLiveRoomActivity activity, boolean hidden) {
        // The field also decides whether shareRoom(card) limits sharing to friends.
        activity.hidden = hidden;
        activity.chatLayout.getTitleBarLayout().setHideVisible(hidden);
    }

    /**
     * The user's own seat application waits or ended (1411 kind 28, isApply): the up-seat button
     * follows his seat, 下麦 on the one he was let in to, else 上麦 (a refused applicant applies again).
     * Let in to a seat, he goes on as 上麦 does (seat_up_check on that seat: case 120 publishes his stream).
     */
    public static void updateSelfMikeState(VoiceLiveRoomActivity activity, boolean applied) {
        MikeSeatLayout seats = activity.chatLayout.getMikeSeatLayout();
        // The up-seat button shows as seated exactly when a seat holder with the user's id exists
        // in the seat layout.
        activity.chatLayout.getInputLayout().setUpSeatState(seats.findSeatHolder(LoginUserService.getInstance().getId()) != null);
        // Runs only when the application is no longer pending, a presenter exists and the user is
        // not yet on a seat, re-checking isOnSeat on each pass. For example, with self found on
        // seat 3, checkSeatUp(120, roomId, 3, "") is sent, and case 120 publishes the stream.
        for (int pos = 0; !applied && activity.presenter != null && !LiveRoomManager.getInstance().isOnSeat() && pos < seats.adapter.getItemCount(); pos++) {
            MikeSeatInfo seat = seats.adapter.getSeat(pos);
            if (seat != null && seat.getUser() != null && LoginUserService.getInstance().isSelf(seat.getUser().getUserId())) {
                getJoinPresenter(activity).checkSeatUp(120, activity.roomId, seat.getSeatNum(), "");
            }
        }
    }

    private void showForbiddenWordsDialog(String userId, String name) {
        // Starts the two-step ban: duration first, then the reason.
        showForbiddenWordsPopup(userId, name);
    }

    public static void setRoomAdmins(VoiceLiveRoomActivity activity, List<RoomAdmin> admins) {
        // Static form used by onAdminsUpdated; same replacement and role-dependent menu and input
        // as the instance method.
        activity.setRoomAdmins(admins);
    }

    /** The red packet float: the packet it shows opens. */
    @SensorsDataInstrumented
    private void onRedPacketClick(View view) {
        // Opens the grab popup for the float's current packet; an empty float does nothing beyond
        // recording the tap.
        CustomMsgRedPacketData data = chatLayout.getRedPaketFloatView().getCurrentRedPacket();
        if (data != null) {
            showRedPacketPopup(data);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}

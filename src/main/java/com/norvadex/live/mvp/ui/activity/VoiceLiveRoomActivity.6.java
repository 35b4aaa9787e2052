package com.norvadex.live.mvp.ui.activity;

import app.media.api.ErrorLogger;
import app.live.di.api.ActivityComponent;
import app.db.dao.ExpandMenuDao;
import app.db.dao.LiveRoomGiftDao;
import core.common.sdk.picker.ActivityResultHandler;
import app.lifecycle.api.impl.FileCompressor;
import core.common.sdk.picker.GiftSendManager;
import app.lifecycle.api.impl.ImageListCompressor;
import core.common.sdk.picker.OnRefreshListener;
import app.lifecycle.api.impl.PermissionDeniedHandler;
import core.common.sdk.picker.PickerImageEngine;
import app.ui.listener.OnItemClickListener;
import GARTARA.UYY0.OUUUYO.image.model.TextOption;
import app.jsbridge.RouteNavigator;
import app.chat.linkhandler.SvgaGiftPlayer;
import core.picture.lib.api.config.MimeTypes;
import core.base.common.utils.LogUtil;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.FacialExpressionBean;
import com.norvadex.live.mvp.model.entity.LiveRoomAuctionSetting;
import com.norvadex.live.mvp.model.entity.LiveRoomInfo;
import com.norvadex.live.mvp.model.entity.LiveRoomShare;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.live.mvp.ui.popup.AuctionSettingPopup;
import com.norvadex.live.mvp.ui.popup.RoomSettingPopup;
import com.norvadex.needou.chat.umsharelib.ShareBoardPopup;
import com.norvadex.needou.commonres.popup.ListSingleChoosePopup;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.db.entity.ExpandMenuEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.AndroidBug5497Workaround;
import com.norvadex.needou.commonsdk.utils.QMUIStatusBarHelper;
import com.norvadex.needou.expose.model.SVGAHeadlines;
import com.norvadex.needou.expose.utils.HeadlinesHelper;
import com.norvadex.needou.message.mvp.ui.popup.AirdropStatePopup;
import com.norvadex.needou.message.mvp.ui.popup.ExpandMenuPopup;
import com.norvadex.needou.message.mvp.ui.popup.RedPacketStatusPopup;
import com.norvadex.needou.message.mvp.ui.popup.SuperPopup.SuperPopup;
import com.norvadex.uikit.chat.LiveChatLayout;
import com.norvadex.uikit.chat.base.entity.RoomAdmin;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgRedPacketData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/live/live_room")
public class VoiceLiveRoomActivity extends YiQiBaseActivity<MainPresenter> implements ActivityComponent {

    /**
     * 表情列表集合
     */
    public List<FacialExpressionBean> facialExpressions;

    /**
     * 房间id
     */
    @Autowired(name = "id")
    public String roomId;

    public boolean sendEnable = false;

    @Autowired(name = "text")
    public String topic;

    @Autowired(name = "face_url")
    public String faceUrl;

    @Autowired(name = "type")
    public int roomType;

    /**
     * 房间标题
     */
    public String roomTitle;

    @Autowired(name = "user_id")
    public String userId;

    @Autowired(name = "giftId")
    public String giftId;

    public String liveTitle;
    public String coverUrl;
    public boolean isMuteAll;
    public boolean hidden;
    public boolean enableHat;

    /**
     * 房间弹窗
     */
    public RoomSettingPopup roomSettingPopup;
    public AuctionSettingPopup auctionSettingPopup;
    public ExpandMenuPopup expandMenuPopup;
    public AirdropStatePopup airdropStatePopup;
    public SuperPopup superPopup;
    /**
     * Starts as an empty list, so the settings popup gets a list even before any admin data
     * arrives.
     */
    public List<RoomAdmin> roomAdmins = new ArrayList<>();

    public LiveChatLayout chatLayout;

    public SvgaGiftPlayer animationHelper;

    public SVGAHeadlines currentHeadlines;

    public boolean enable;

    public boolean chatEnabled = true;


    public final void showRoomSettingPopup() {
        // The popup and its listener are built once. Room data is requested (code 200) only on
        // first creation. Later calls reuse the same popup.
        if (roomSettingPopup == null) {
            if (mPresenter != null) {
                mPresenter.loadRoomData(200);
            }
            roomSettingPopup = new RoomSettingPopup(this);
            roomSettingPopup.setOnRoomSettingClickListener(new RoomSettingPopup.RoomSettingListener() {
                @Override
                public void onItemSelected(String mode) {
                    if (VoiceLiveRoomActivity.getFamilyPresenter(VoiceLiveRoomActivity.this) != null)
                        ((MainPresenter) VoiceLiveRoomActivity.getFamilyCallPresenter(VoiceLiveRoomActivity.this))
                                .updateRoomSetting(202, roomId, "", mode);
                    VoiceLiveRoomActivity.getRoomSettingPopup(VoiceLiveRoomActivity.this).dismiss();
                }

                @Override
                public void onPatternChanged(boolean isFree) {
                    if (VoiceLiveRoomActivity.getGroupPresenter(VoiceLiveRoomActivity.this) != null)
                        ((MainPresenter) VoiceLiveRoomActivity.getGroupCallPresenter(VoiceLiveRoomActivity.this))
                                .updateRoomSetting(201, roomId, isFree ? "FREE_MODE" : "APPROVE_MODE", "");
                    VoiceLiveRoomActivity.getRoomSettingPopup(VoiceLiveRoomActivity.this).dismiss();
                }

                @Override
                public void onManagersClick() {
                    // Does nothing unless the logged-in user's id passes the room admin check.
                    if (!VoiceLiveRoomActivity.isRoomAdmin(VoiceLiveRoomActivity.this, LoginUserService.getInstance().getId())) return;
                    RouteNavigator.toRoomManagers(VoiceLiveRoomActivity.this, roomId,
                            (Serializable) VoiceLiveRoomActivity.getRoomAdminList(VoiceLiveRoomActivity.this));
                    VoiceLiveRoomActivity.getRoomSettingPopup(VoiceLiveRoomActivity.this).dismiss();
                }

                @Override
                public void onClearClick() {
                    MessagePopup popup = new MessagePopup(VoiceLiveRoomActivity.this);
                    popup.setTitleVisible(true);
                    popup.getMessageView().setText(R.string.tips_clear_fire_value);
                    popup.getCancelButton().setOnClickListener(v -> {
                        popup.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    // The confirm button dismisses first, then clears the value only if a
                    // presenter exists. The click is tracked either way.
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
                    // Picks one image with camera and cropping, no preview. The result comes back
                    // under request code 188.
                    LogUtil.create(VoiceLiveRoomActivity.this)
                            .select(MimeTypes.image())
                            .setImageEngine(PickerImageEngine.createEngine()).setShowCamera(true).setCropEnabled(true)
                            .setResultHandler(new ActivityResultHandler(VoiceLiveRoomActivity.this))
                            .setCompressEngine(new ImageListCompressor()).setRefreshListener(new OnRefreshListener())
                            .setFileCompressor(new FileCompressor()).setMaxSelectNum(1).setPreviewEnabled(false)
                            .setSendManager(new GiftSendManager()).setPermissionDeniedHandler(new PermissionDeniedHandler())
                            .forResult(188);
                }

                @Override
                public void onAddManagerClick() {
                    if (VoiceLiveRoomActivity.getEndPresenter(VoiceLiveRoomActivity.this) != null)
                        ((MainPresenter) VoiceLiveRoomActivity.getEndCallPresenter(VoiceLiveRoomActivity.this))
                                .loadRoomData(200);
                }

                @Override
                public void onHideChanged(boolean isHidden) {
                    VoiceLiveRoomActivity.getRoomSettingPopup(VoiceLiveRoomActivity.this).dismiss();
                    VoiceLiveRoomActivity.setMuteAllState(VoiceLiveRoomActivity.this, isHidden);
                }

                @Override
                public void onHatChanged(boolean isEnable) {
                    VoiceLiveRoomActivity.getRoomSettingPopup(VoiceLiveRoomActivity.this).dismiss();
                    if (VoiceLiveRoomActivity.getMutePresenter(VoiceLiveRoomActivity.this) != null)
                        ((MainPresenter) VoiceLiveRoomActivity.getMuteCallPresenter(VoiceLiveRoomActivity.this))
                                .setHatEnabled(roomId, isEnable);
                }
            });
        }
        // Refreshed on every show, so the popup reflects the current field values, not those from
        // when it was created.
        roomSettingPopup.setRoomInfo(liveTitle, coverUrl, isMuteAll, hidden, enableHat, roomAdmins);
        roomSettingPopup.showPopupWindow();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        AndroidBug5497Workaround.assistActivity(this, true);
        QMUIStatusBarHelper.translucent(this, 0);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        initViews();
        setupChat();
        // Runs after the views and chat are set up. If the player is still null at that point, no
        // headline is consumed.
        loadHeadlines();
    }

    public final void joinRoomGroup(String groupId) {
        V2TIMManager.getInstance().joinGroup(groupId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Gift records left from an earlier room are cleared before the new room's
                // messages load.
                LiveRoomGiftDao.getInstance().clearAll();
                VoiceLiveRoomActivity.getChatLayout(VoiceLiveRoomActivity.this).loadMessages();
            }

            @Override
            public void onError(int code, String desc) {
                // Codes 10010 and 7012 close the room view: the user goes to the live-end page and
                // the room is marked as not joined.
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
        // No popup is shown once the activity is finishing.
        if (isFinishing()) return;
        // The popup and its listener are reused across airdrops. Only the data changes per call.
        if (airdropStatePopup == null) {
            airdropStatePopup = new AirdropStatePopup(this);
            airdropStatePopup.setOnCallAirdropListener(new AirdropStatePopup.AirdropActionListener() {
                @Override
                public void onGrab(CustomMsgAirdropData airdropData) {
                    if (VoiceLiveRoomActivity.getAirdropPresenter(VoiceLiveRoomActivity.this) != null)
                        ((MainPresenter) VoiceLiveRoomActivity.getAirdropCallPresenter(VoiceLiveRoomActivity.this))
                                .grabAirdrop(113, airdropData);
                }

                @Override
                public void onCancel() {
                    VoiceLiveRoomActivity.getAirdropPopup(VoiceLiveRoomActivity.this).dismiss();
                }
            });
        }
        airdropStatePopup.setAirdropData(airdropData);
        airdropStatePopup.showPopupWindow();
    }

    public final void showForbiddenWordsPopup(String userId, String name) {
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
                // The choice is matched by its displayed text against the same resource strings
                // used to build the items. Any other item does nothing. The durations are in
                // seconds: a day is 60*60*24 = 86400 and an hour is 60*60 = 3600.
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
        if (expandMenuPopup == null) {
            expandMenuPopup = new ExpandMenuPopup(this);
            expandMenuPopup.setOnMenuClickListener(new ExpandMenuPopup.OnMenuClickListener() {
                @Override
                public void onAirdropClick() {
                    if (VoiceLiveRoomActivity.getQuickPresenter(VoiceLiveRoomActivity.this) != null)
                        ((MainPresenter) VoiceLiveRoomActivity.getQuickCallPresenter(VoiceLiveRoomActivity.this))
                                .loadMenuData(111, 0, true);
                }

                @Override
                public void onRedPacketClick() {
                    if (VoiceLiveRoomActivity.getExpandCheckPresenter(VoiceLiveRoomActivity.this) != null)
                        ((MainPresenter) VoiceLiveRoomActivity.getExpandPresenter(VoiceLiveRoomActivity.this))
                                .loadMenuData(110, 0, true);
                }

                @Override
                public void onMenuItemClick(ExpandMenuEntity menu) {
                    Intent intent = new Intent();
                    intent.putExtra("url", menu.enterLink);
                    // The height is scaled by 100 and truncated to an int. For example, 0.5 gives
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
                            .showNewMenuTip(ExpandMenuDao.getInstance().hasNew());
                }
            });
        }
        // Prevents showing the popup a second time while it is already open. The menu lists below
        // are still reloaded on every call.
        if (!expandMenuPopup.isShowing()) {
            expandMenuPopup.showPopupWindow();
        }
        // Two menu groups are read from the local store: "play" for expanded items and "quick" for
        // quick items.
        List<ExpandMenuEntity> expandMenus = ExpandMenuDao.getInstance().query("play");
        List<ExpandMenuEntity> quickMenus = ExpandMenuDao.getInstance().query("quick");
        expandMenuPopup.setMenus(expandMenus, quickMenus);
    }

    public final void showAuctionSettingPopup(LiveRoomAuctionSetting setting) {
        // A new popup replaces the previous one on each call, so each use gets the passed setting.
        auctionSettingPopup = new AuctionSettingPopup(this, setting);
        auctionSettingPopup.setOnAuctionSettingListener((is_on, currency, bid) -> saveAuctionSetting(is_on, currency, bid));
        auctionSettingPopup.showPopupWindow();
    }

    @Override
    public void showToast(@NonNull String message) {
        // Every toast message is also recorded through ErrorLogger before it is shown.
        ErrorLogger.record(message);
        super.showToast(message);
    }

    public final void shareRoom(LiveRoomShare card) {
        // Hidden rooms are shared only to in-app friends, with a JSON payload holding roomId and
        // version 3. Open rooms use the external share board.
        if (hidden) {
            JsonObject obj = new JsonObject();
            obj.addProperty("roomId", roomId);
            obj.addProperty("version", 3);
            RouteNavigator.toShareFriends(this, 120, 6, "/spring/chat-room/vp/share_to_friend", obj.toString());
        } else {
            ShareBoardPopup.Builder.newBuilder()
                    .enableWechat(true).enableMoments(true).enableQQ(true).setOnCustomMediaListener(media -> {
                        shareToMedia(card, media);
                    }).setShareContent(card.getTopic(), card.getContent(), card.getAvatar(), card.getShareUrl() + "&invite_code=" + LoginUserService.getInstance().getUnique())
                    .build().show(this);
        }
    }

    public final void showSingleChoicePopup(String type, String userId, int days, List<TextOption> options) {
        ListSingleChoosePopup popup = new ListSingleChoosePopup(this, options);
        popup.setTitleVisible(true);
        popup.setOnItemClickListener(s -> onForbiddenTimeChosen(popup, type, userId, s));
        popup.showPopupWindow();
    }

    /**
     * Hands every pending headline to the player.
     */
    public final void loadHeadlines() {
        // Drains the HeadlinesHelper queue one item at a time until removeData returns null. Every
        // item is handed to the player in the same pass, so the player must queue them. When the
        // loop ends, currentHeadlines is always null. If animationHelper is still null, nothing is
        // removed and the queue stays as it was.
        if (animationHelper != null) {
            do {
                SVGAHeadlines headlines = HeadlinesHelper.getInstance().removeData();
                currentHeadlines = headlines;
                if (headlines != null) {
                    animationHelper.play(headlines, this::onHeadlineClick);
                }
            } while (currentHeadlines != null);
        }
    }

    public final void closeAirdropPopup() {
        // Does nothing if the popup was never created or is not showing.
        if (airdropStatePopup != null && airdropStatePopup.isShowing())
            airdropStatePopup.dismiss();
    }

    public final void showRedPacketStatusPopup(CustomMsgRedPacketData redPacketData) {
        // Skipped once the activity is finishing. Each call builds a fresh popup for that red
        // packet.
        if (isFinishing()) return;
        RedPacketStatusPopup popup = new RedPacketStatusPopup(this, redPacketData);
        popup.setOnGiftListener(new RedPacketStatusPopup.OnSendGiftListener() {
            @Override
            public void onSendGift() {
                // Opens the gift panel aimed at the red packet's sender, with 0 as the first
                // argument.
                VoiceLiveRoomActivity.getChatLayout(VoiceLiveRoomActivity.this).showGiftPanel(0, redPacketData.getSenderId(),
                        redPacketData.getSenderName(), redPacketData.getSendAvatarUrl());
            }
        });
        popup.showPopupWindow();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    public final void showRedPacketCountdown(LiveRoomInfo info) {
        // Remaining time is in minutes and is converted to milliseconds. For example, 5 minutes
        // gives 5 * 60 * 1000 = 300000. The coin amount is passed as a string.
        chatLayout.startRedPacketCountdown(info.getReadPackageRemaining() * 60 * 1000, "" + info.getRedPackageCoin(),
                (l, s) -> handleRedPacketCountdown(info, l, s));
    }
}

package com.norvadex.live.mvp.ui.activity;
import GARTARA.UYY0.OUUUYO.image.model.TextOption;
import app.ui.voice.SingleClickListener;
import app.jsbridge.RouteNavigator;
import app.db.dao.ExpandMenuDao;
import app.call.beautyoverlay.LiveRoomManager;
import core.common.mvp.contract.view.EventView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.FacialExpressionBean;
import com.norvadex.live.mvp.model.entity.LiveRoomAuctionSetting;
import com.norvadex.live.mvp.model.entity.LiveRoomInfo;
import com.norvadex.live.mvp.model.entity.LiveRoomShare;
import com.norvadex.live.mvp.model.entity.RankingUser;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.live.mvp.ui.fragment.GiftV2Fragment;
import com.norvadex.live.mvp.ui.popup.ApplyVerifyPopup;
import com.norvadex.live.mvp.ui.popup.AuctionSettingPopup;
import com.norvadex.live.mvp.ui.popup.RedPacketPopup;
import com.norvadex.live.mvp.ui.popup.RoomInfoEditPopup;
import com.norvadex.live.mvp.ui.popup.RoomSettingPopup;
import com.norvadex.live.mvp.ui.popup.VoiceExpressionPopup;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.PublishStreamParams;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonres.popup.UserInfoPopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.wdget.popup.BottomPopup;
import com.norvadex.needou.expose.wdget.popup.RealNameDialog;
import com.norvadex.needou.message.mvp.model.entity.VpMenu;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropCallBean;
import com.norvadex.needou.message.mvp.model.entity.info.SampleUserInfoBean;
import com.norvadex.needou.message.mvp.model.entity.voiceroom.VoiceRoomOnCheck;
import com.norvadex.needou.message.mvp.ui.popup.AirdropStatePopup;
import com.norvadex.needou.message.mvp.ui.popup.ExpandMenuPopup;
import com.norvadex.needou.message.mvp.ui.popup.RedPacketGrabPopup;
import com.norvadex.needou.message.mvp.ui.popup.RoomWarningPopup;
import com.norvadex.needou.message.mvp.ui.popup.SuperPopup.SuperPopup;
import com.norvadex.uikit.chat.LiveChatLayout;
import com.norvadex.uikit.chat.base.entity.RoomAdmin;
import com.norvadex.uikit.chat.layout.input.MentionEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.group.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgRedPacketData;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/live/live_room")
public class  VoiceLiveRoomActivity extends YiQiBaseActivity<MainPresenter> implements EventView {

  @Autowired(name = "id")
  public String         roomId;
  @Autowired(name = "user_id")
  public String         userId;
  @Autowired(name = "face_url")
  public String         faceUrl;
  @Autowired(name = "text")
  public String         topic;
  @Autowired(name = "type")
  public int            roomType;
  public LiveChatLayout       chatLayout;
  public LinearLayout         guideLayout;
  public ViewPager2           guideViewPager;
  public AirdropStatePopup    airdropStatePopup;
  public VoiceExpressionPopup voiceExpressionPopup;
  public UserInfoPopup        userInfoPopup;
  public RoomSettingPopup     roomSettingPopup;
  public RoomInfoEditPopup    roomInfoEditPopup;
  public ApplyVerifyPopup     applyVerifyPopup;
  public AuctionSettingPopup  auctionSettingPopup;
  public ExpandMenuPopup      expandMenuPopup;
  public RedPacketPopup       redPacketPopup;
  public SuperPopup           superPopup;
  public GiftV2Fragment       giftFragment;
  public String roomTitle;
  public String liveTitle;
  public String coverUrl;
  public List<RoomAdmin>          roomAdmins            = new ArrayList<>();
  public List<FacialExpressionBean> facialExpressions;
  public RedPacketGrabPopup redPacketGrabPopup;
  public boolean            chatEnabled           = true;

  public final void setupChat() {
    chatLayout.initDefault();
    GroupInfo groupInfo = new GroupInfo();
    groupInfo.setId(roomId);
    groupInfo.GARTARA(topic);
    groupInfo.OUUUYO(userId);
    groupInfo.UYOO(topic);
    groupInfo.setChatName(coverUrl);
    groupInfo.setFaceUrl(faceUrl);
    // Type 2 is passed as is. The room detail request below also uses roomType == 2 as its flag.
    groupInfo.setType(2);
    chatLayout.setGroupInfo(groupInfo);
    // Admin controls in the title bar are shown only when the logged-in user's id equals the
    // user_id this room was opened with.
    chatLayout.getTitleBarLayout().setAdminState(isCurrentUser(LoginUserService.getInstance().getId()));
    MentionEditText editText = chatLayout.getInputLayout().getEditText();
    editText.setEnableAit(true);
    // Without a presenter no data is requested, but the room info refresh and the ranking reset
    // still run.
    if (presenter != null) {
      presenter.loadRoomDetail(0, roomId, roomType == 2);
      // The arguments are 0 and 3 for online users and 0 and 10 for online members.
      presenter.loadOnlineUsers(3, roomId, 0, 3);
      presenter.loadBanners(6, roomId);
      presenter.loadOnlineMembers(4, roomId, 0, 10, false);
      presenter.loadFacialExpressions(7);
      presenter.loadVpMenu(8, roomId);
    }
    refreshRoomInfo();
    // Both rankings are reset to 0 on every entry. The change is then written back through
    // setLoginUserInfo.
    LoginUserService.getInstance().getLoginUerInfo().setVpGiveRanking(0L).setVpReceiveRanking(0L);
    LoginUserService.getInstance().setLoginUserInfo();
  }

  /**
   * Returns false when either id is empty, so two empty ids never count as the same user.
   */
  public final boolean isCurrentUser(String userId) {
    return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(this.userId) && TextUtils.equals(userId, this.userId);
  }

  public final void updateAirdropState(CustomMsgAirdropData data) {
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

  public final void showDisconnectPopup() {
    MessagePopup popup = new MessagePopup(this);
    popup.getMessageView().setText(R.string.tips_disconnect);
    popup.getConfirmButton().setText(R.string.btn_reconnect);
    popup.getConfirmButton().setOnClickListener(v -> onRoomOpen(popup, v));
    popup.getCancelButton().setText(R.string.live_room_exit);
    popup.getCancelButton().setOnClickListener(v -> onJoinRoomConfirm(popup, v));
    // Outside taps and the back key are disabled, so the user has to pick either reconnect or
    // exit.
    popup.setOutSideDismiss(false);
    popup.setBackPressEnable(false);
    popup.showPopupWindow();
  }

  /**
   * Only one open per second is accepted. chatEnabled stays false until enableChat runs 1000 ms
   * later, and taps in that window are dropped rather than queued.
   */
  public final void showUserInfoPopup(UserInfoPopup.UserInfo userInfo) {
    if (chatEnabled) {
      chatEnabled = false;
      // ignore further taps until the delayed callback runs
      chatLayout.postDelayed(this::enableChat, 1000L);
      // The popup and its callback are built once and then reused, so the listener methods must
      // read roomId and similar fields when called, not capture them up front.
      if (userInfoPopup == null) {
        (userInfoPopup = new UserInfoPopup()).setCallback(new UserInfoPopup.UserInfoListener() {
          @Override
          public void onReport(String userId, String nickname) {
            // Any status other than 2 shows the real-name dialog instead of the report option.
            // Confirming that dialog opens the protocol page and closes this room.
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
              // The guest role is sent only when the room type is exactly "AUCTION". Every other
              // type, including an empty one, sends an empty role.
              String role = !TextUtils.isEmpty(getRoomTypeOf(VoiceLiveRoomActivity.this)) && TextUtils.equals(getRoomTypeOf(VoiceLiveRoomActivity.this), "AUCTION") ? "guest" : "";
              ((MainPresenter) getInvitePresenter(VoiceLiveRoomActivity.this)).inviteUser(roomId, 0, role, userId);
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
            if (getAdminPresenter(VoiceLiveRoomActivity.this) != null) {
              ((MainPresenter) getKickPresenter(VoiceLiveRoomActivity.this)).kickMember(roomId, userId, "");
            }
          }

          @Override
          public void onMention(String userName, String userId) {
            // The mention is inserted before the input panel is hidden, so the text is already in
            // the field when the panel closes.
            getChatLayout(VoiceLiveRoomActivity.this).getInputLayout().getEditText().insertMention("@", userName, userId);
            getChatLayout(VoiceLiveRoomActivity.this).getInputLayout().hideInputPanel();
          }

          @Override
          public void onUserCard(String userId, String nickName, String faceUrl) {
            RouteNavigator.openUserInfoSimple(VoiceLiveRoomActivity.this, userId, faceUrl, "", "groupUserInfoCard");
          }
        });
      }
      // Request code 10 sends the card data back through handleEvent case 10.
      if (presenter != null) {
        ((MainPresenter) presenter).loadCardInfo(10, userInfo.getUserId(), roomId);
      }
      userInfoPopup.bindUser(userInfo);
      GiftV2Fragment giftFragment = createGiftFragment(0, userInfo.getUserId(), userInfo.getNickName(), userInfo.getAvatarUrl());
      userInfoPopup.setGiftFragment(giftFragment);
      // A DialogFragment that is already added cannot be shown again. A repeat call only rebinds
      // the user and the gift fragment.
      if (!userInfoPopup.isAdded()) {
        userInfoPopup.show(getSupportFragmentManager(), "voice_live");
      }
    }
  }

  /**
   * Dispatches presenter results and room messages by event id. The ids match the request codes
   * passed to the presenter, so loadRoomDetail(0, …) lands in case 0, loadOnlineUsers(3, …) in
   * case 3, and so on. Ids with no case are ignored.
   */
  @Override
  public void handleEvent(int eventId, Object obj) {
    switch (eventId) {
      case 0: {
        LiveRoomInfo roomInfo = (LiveRoomInfo) obj;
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
        chatLayout.getOnlineMemberLayout().setOnlineMembers(members);
        break;
      }
      case 5: {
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
        // A null list means the load failed. The retry shows loading and requests code 7 again, so
        // the result comes back into this case.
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
        // The menus are refreshed only while the popup is open. The new-item marker on the input
        // bar is updated from the DAO every time.
        if (expandMenuPopup != null && expandMenuPopup.isShowing()) {
          expandMenuPopup.updateMenus(vpMenu.getPlay(), vpMenu.getQuick());
        }
        chatLayout.getInputLayout().setExpandMenuNew(ExpandMenuDao.getInstance().hasNew());
        break;
      }
      case 10: {
        SampleUserInfoBean sampleUserInfoBean = (SampleUserInfoBean) obj;
        showSampleUserInfo(sampleUserInfoBean);
        break;
      }
      case 11: {
        // The IM group is left before the room logout runs.
        V2TIMManager.getInstance().quitGroup(roomId, null);
        logoutAndExit(true);
        break;
      }
      case 12: {
        // The close page is opened before this activity exits, and it gets the same room and user
        // data.
        RouteNavigator.openLiveRoomClose(this, roomId, userId, coverUrl, faceUrl);
        logoutAndExit(false);
        break;
      }
      case 102: {
        CustomMsgRedPacketData data = (CustomMsgRedPacketData) obj;
        // Status 1705 keeps the float view's current red packet id, but the status popup is still
        // shown.
        if (data.getRedPacketStatus() != 1705) {
          chatLayout.getRedPaketFloatView().updateRedPacketId(data.getRedId());
        }
        showRedPacketStatusPopup(data);
        break;
      }
      case 110:
      case 111: {
        // Event 111 passes 1 and event 110 passes 0. Both pass the same 100.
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
        chatLayout.getAirdropFloatView().updateAirdropId(data.getAirdropId());
        // Status 4009 animates an open popup, 4002 hides it and 4005 closes it and runs the closed
        // handler. 4004 leaves everything as it is, and any other status closes the popup. The
        // float view id is updated first in every case.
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
        refreshLiveState();
        break;
      }
      case 120: {
        VoiceRoomOnCheck check = (VoiceRoomOnCheck) obj;
        // The avatar and pull token travel to other clients as a JSON string in the stream's extra
        // info. The stream title is always empty.
        JsonObject extraInfo = new JsonObject();
        extraInfo.addProperty("avatar", LoginUserService.getInstance().getAvatar());
        extraInfo.addProperty("pullStreamToken", check.getPullStreamToken());
        PublishStreamParams publishStreamParams = new PublishStreamParams();
        publishStreamParams.setTitle("").setStreamId(check.getStreamId()).setStreamToken(check.getPushStreamToken()).setExtraInfo(extraInfo.toString());
        LiveRoomManager.getRoomSession().startPublishing(publishStreamParams);
        break;
      }
      case 200: {
        // This expects roomSettingPopup to exist by the time the default list arrives.
        roomSettingPopup.updateDefaultList((List) obj);
        break;
      }

      case 201: {
        roomTitle = (String) obj;
        roomSettingPopup.dismiss();
        break;
      }

      case 202: {
        chatLayout.setBackgroundIcon((String) obj);
        break;
      }

      case 203: {
        if (roomSettingPopup != null) {
          roomSettingPopup.addCustomPhoto((String) obj);
        }
        // Code 202 routes the response to case 202, which sets the chat background. roomTitle is
        // the value stored by case 201.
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
        // Both keys must be present. JsonObject.get returns null for a missing key, and
        // getAsString on that throws.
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
      // This case has no break, so after the apply list is updated it also runs case 300. The obj
      // for 208 must therefore also cast to LiveRoomAuctionSetting, or be null.
      case 208: {
        if (applyVerifyPopup != null && applyVerifyPopup.isShowing()) {
          applyVerifyPopup.updateLoadingState(isCurrentUser(LoginUserService.getInstance().getId()) || isAdmin(LoginUserService.getInstance().getId()), false);
          applyVerifyPopup.removeApply(LoginUserService.getInstance().getId());
        }
      }
      // falls through
      case 300: {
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
        chatLayout.getAuctionLayout().setAuctionStatus((Integer) obj);
        break;
      }
      case 304: {
        if (roomInfoEditPopup != null && roomInfoEditPopup.isShowing()) {
          roomInfoEditPopup.dismiss();
        }
        // Ending the auction reuses the auction layout's click handling with the btnEnd view,
        // after any open room edit popup is dismissed.
        chatLayout.getAuctionLayout().onClick(findViewById(R.id.btnEnd));
        break;
      }
      default:
        break;
    }
  }

}

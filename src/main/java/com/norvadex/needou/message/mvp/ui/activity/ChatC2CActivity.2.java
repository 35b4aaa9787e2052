package com.norvadex.needou.message.mvp.ui.activity;

import com.jess.arms.mvp.IPresenter;
import app.chat.linkhandler.ChatLayoutHelper;
import app.chat.linkhandler.SvgaGiftPlayer;
import app.common.module.chat.panel.helper.ChatPanelHelper;
import app.common.module.router.nav.LinkNavigator;
import app.jsbridge.RouteNavigator;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.common.track.BannerTracker;
import app.conversation.callback.LongResultCallback;
import app.framework.base.di.component.GiftAnimHelper;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.needou.commonres.popup.ListSingleChoosePopup;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.InvitePopupBean;
import com.norvadex.needou.expose.model.SVGAHeadlines;
import com.norvadex.needou.expose.model.UserMissionHint;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.C2CChatData;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.norvadex.needou.message.mvp.ui.fragment.GiftInputV2Fragment;
import com.norvadex.needou.message.mvp.ui.popup.FreeGiftDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.UserDetailCardData;
import java.util.List;

@Route(path = "/message/c2c_chat")
public class ChatC2CActivity extends YiQiBaseActivity<MessagePresenter> implements
        LorsaFenCallbacks, LongResultCallback {

    public TextView tvIntimacy;
    @Autowired(name = "face_url")
    public String faceUrl;
    public UnreadCountTextView tvUnreadCount;
    @Autowired(name = "user_id")
    public String userId;
    public Group groupContent;
    public View coverView;
    public String mRemark;
    public ImageView ivAvatar;
    @Autowired(name = "action")
    public int action;
    public String mDraftText;
    public Toolbar toolBar;
    public TextView tvVideo;
    public UserMissionHint missionHint;
    public ImageView ivCalling;
    public YiQiBaseDialogFragment<?> mTopDialog;
    public TextView tvHint;
    public SvgaGiftPlayer giftPlayer;
    public SvgaGiftPlayer headlinesPlayer;
    @Autowired(name = "name")
    public String userName;
    public ChatLayoutHelper chatLayoutHelper;
    public YiQiBaseDialogFragment<?> mBottomDialog;
    public SVGAHeadlines svgaHeadlines;
    /**
     * Set through setHasShownInvite. This flag is separate from isInviteShowed, which is what
     * isInviteShown reads, so writing one never changes the other.
     */
    public boolean hasShownInvite;
    public boolean isInviteShowed;
    public UserDetailCardData mUserCard;
    public C2CChatData chatData;
    public String mConversationId;
    public ChatPanelHelper panelHelper;
    public Group bannerGroup;
    public ChatLayout mChatLayout;
    public InvitePopupBean mInvitePopupBean;
    public Integer mLevel;
    public List<MessageInfo> mMessageList;
    public ActivityResultLauncher<Intent> editGreetingLauncher;
    public FreeGiftDialog freeGiftDialog;
    public SVGAImageView svgaImageView;
    public GiftInputV2Fragment giftInputFragment;
    public LinearLayout contentLayout;
    public boolean hasNewMessage = false;
    /**
     * Stays 0.0 until setCoinBalance stores a value.
     */
    public double balance = 0.0;
    public boolean isResume;
    public final int mLayoutHeight;
    public String mLastChatText;
    public boolean isCalling;
    public GiftAnimHelper giftAnimHelper;

    /**
     * Every getPresenterFor... accessor returns the same mPresenter instance. The suffix only
     * tells callers apart; no accessor behaves differently from another.
     */
    public static IPresenter getPresenterForTab(ChatC2CActivity p){return p.mPresenter;}

    public static IPresenter getPresenterForVideo(ChatC2CActivity p){return p.mPresenter;}

    public static IPresenter getPresenterForRank(ChatC2CActivity p){return p.mPresenter;}

    public static IPresenter getPresenterForSticker(ChatC2CActivity p){return p.mPresenter;}

    public static ChatPanelHelper getPanelHelper(ChatC2CActivity a){return a.panelHelper;}

    public static LinearLayout getContentLayout(ChatC2CActivity a){return a.contentLayout;}

    public static IPresenter getPresenterForDraft(ChatC2CActivity p){return p.mPresenter;}

    public static IPresenter getPresenterForCall(ChatC2CActivity p){return p.mPresenter;}

    public static void doStartVideoCall(ChatC2CActivity a,String text){a.startVideoCall(text);}

    public static IPresenter getPresenterForPayment(ChatC2CActivity p){return p.mPresenter;}

    /**
     * The presenter refresh is requested before the content is shown again.
     */
    private void reloadChat() {
        mPresenter.refresh();
        showChatContent();
    }

    public static Group getContentGroup(ChatC2CActivity a){return a.groupContent;}

    public static IPresenter getPresenterForLevel(ChatC2CActivity p){return p.mPresenter;}

    public static void doShowMissionPopup(ChatC2CActivity a){a.showMissionPopup();}

    public static void doShowBlackUserDialog(ChatC2CActivity a,String first,String second){a.showBlackUserDialog(first, second);}

    public static IPresenter getPresenterForGift(ChatC2CActivity p){return p.mPresenter;}

    public static IPresenter getPresenterForAvatar(ChatC2CActivity p){return p.mPresenter;}

    public static IPresenter getPresenterForGuide(ChatC2CActivity p){return p.mPresenter;}

    public static IPresenter getPresenterForRoute(ChatC2CActivity p){return p.mPresenter;}

    /**
     * Like the other static setters, this returns the value it stored, so a call can stand in for
     * an assignment expression.
     */
    public static String setDraftText(ChatC2CActivity a,String v){a.mDraftText=v;return v;}

    public static String getDraftText(ChatC2CActivity a){return a.mDraftText;}

    public static IPresenter getPresenterForLive(ChatC2CActivity p){return p.mPresenter;}

    /**
     * Despite its name, this only re-runs checkNoticePopup.
     */
    public static void updateOnlineStatus(ChatC2CActivity a){a.checkNoticePopup();}

    public static IPresenter getPresenterForWallet(ChatC2CActivity p){return p.mPresenter;}

    @SensorsDataInstrumented
    private void onMessagePopupConfirm(MessagePopup popup, View view) {
        // The popup is closed before the recharge page opens. Click tracking always runs last.
        popup.dismiss(false);
        RouteNavigator.openRechargePage(this, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static InvitePopupBean setInvitePopupBean(ChatC2CActivity a,InvitePopupBean bean){a.mInvitePopupBean=bean;return bean;}

    public static IPresenter getPresenterForPoint(ChatC2CActivity p){return p.mPresenter;}

    public static IPresenter getPresenterForProfile(ChatC2CActivity p){return p.mPresenter;}

    private void onBannerClick(List list, int position) {
        // The list must hold AdvertBean items and position must be within its bounds. Otherwise
        // the cast or get throws before anything is tracked.
        AdvertBean bean = (AdvertBean) list.get(position);
        // Tracking runs before the type switch, so clicks on banners of unknown type are still
        // recorded.
        BannerTracker.trackBannerClick(this, "chatBanner", bean.getId(), position, bean.getTitle(), bean.getUrl());
        // "1" opens a web page, "2" follows a link, "-1" acts like tapping the SVGA entry
        switch (bean.getType()) {
            case "1":
                RouteNavigator.openWebPage(this, bean.getUrl(), bean.getTitle(), userId);
                break;
            case "2":
                LinkNavigator.openLink(this, bean.getUrl(), "", "chatBanner");
                break;
            case "-1":
                // Reuses the click listener already on the SVGA view instead of duplicating its
                // action here.
                svgaImageView.performClick();
                break;
            // Unrecognised types do nothing beyond the tracking above.
            default:
                break;
        }
    }

    @SensorsDataInstrumented
    private void onUserEntryClick(View view) {
        RouteNavigator.openUserPage(this, 3, 0, userId, "", "");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static IPresenter getPresenterForUpload(ChatC2CActivity p){return p.mPresenter;}

    public static IPresenter getPresenterForVip(ChatC2CActivity p){return p.mPresenter;}

    public static double setCoinBalance(ChatC2CActivity a,double v){a.balance=v;return v;}

    public static TextView getTitleView(ChatC2CActivity a){return a.tvIntimacy;}

    public static SVGAImageView getSvgaImageView(ChatC2CActivity a){return a.svgaImageView;}

    public static IPresenter getPresenterForLogin(ChatC2CActivity p){return p.mPresenter;}

    /**
     * The chosen text is compared with the localized resource strings, so it must match one of
     * them exactly. Any other text only dismisses the popup.
     */
    private void onMediaTypeChosen(ListSingleChoosePopup popup, String text) {
        popup.dismiss(false);
        if (TextUtils.equals(text, getResString(R.string.image))) {
            // Image and video go through the presenter and are skipped when it is null. The photo
            // branch depends only on mChatLayout.
            if (mPresenter != null) {
                mPresenter.chooseImage();
            }
        } else if (TextUtils.equals(text, getResString(R.string.video))) {
            if (mPresenter != null) {
                mPresenter.chooseVideo();
            }
        } else if (TextUtils.equals(text, getResString(R.string.photo))) {
            mChatLayout.getInputLayout().startCapture();
        }
    }

    public static IPresenter getPresenterForFriend(ChatC2CActivity p){return p.mPresenter;}

    public static IPresenter getPresenterForBlock(ChatC2CActivity p){return p.mPresenter;}

    public static IPresenter getPresenterForProtection(ChatC2CActivity p){return p.mPresenter;}

    public static IPresenter getPresenterForHeader(ChatC2CActivity p){return p.mPresenter;}

    public static String setLastChatText(ChatC2CActivity a,String v){a.mLastChatText=v;return v;}

    public static IPresenter getPresenterForTask(ChatC2CActivity p){return p.mPresenter;}

    public static IPresenter getPresenterForDialog(ChatC2CActivity p){return p.mPresenter;}

    public static boolean setHasShownInvite(ChatC2CActivity a,boolean v){a.hasShownInvite=v;return v;}

    public static void doShowRedPacketDialog(ChatC2CActivity a){a.showRedPacketDialog();}

    public static IPresenter getPresenterForPhoto(ChatC2CActivity p){return p.mPresenter;}

    public static IPresenter getPresenterForCoupon(ChatC2CActivity p){return p.mPresenter;}

    public static IPresenter getPresenterForTheme(ChatC2CActivity p){return p.mPresenter;}

    public static IPresenter getPresenterForEvent(ChatC2CActivity p){return p.mPresenter;}

    private void onMessageReceived(MessageInfo info, boolean fromSelf) {
        // Set for every incoming message, whatever its type. fromSelf is not consulted.
        hasNewMessage = true;
        // these message types may change which notice popup should be shown
        if (info.getMsgType() == 4096 || info.getMsgType() == 4098 || info.getMsgType() == 4099
                || info.getMsgType() == 4100 || info.getMsgType() == 4353 || info.getMsgType() == 4373
                || info.getMsgType() == 4354) {
            checkNoticePopup();
        }
    }

    public static List getMessageList(ChatC2CActivity a){return a.mMessageList;}

    public static IPresenter getPresenterForMedia(ChatC2CActivity p){return p.mPresenter;}

    @SensorsDataInstrumented
    private void onGreetingTipClick(String key, View view) {
        // cancel remembers the choice, anything else opens the greeting editor
        if (view.getId() == R.id.tv_cancel) {
            // Stores 1 under the caller-supplied key. The editor is not opened on cancel.
            SPHelper.setIntergerSF(this, key, 1);
        } else {
            // The result comes back through the callback this launcher was registered with.
            // AndroidX requires that registration to happen before the activity is started.
            editGreetingLauncher.launch(new Intent(this, EditGreetingActivity.class));
        }
        // Tracked for both buttons, after the action.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static IPresenter getPresenterForMoments(ChatC2CActivity p){return p.mPresenter;}

    public static IPresenter getPresenterForCoin(ChatC2CActivity p){return p.mPresenter;}

    public static GiftInputV2Fragment getGiftInputFragment(ChatC2CActivity a){return a.giftInputFragment;}

    public static IPresenter getPresenterForOrder(ChatC2CActivity p){return p.mPresenter;}

    /**
     * Despite its name, this only calls showGuardianDialog.
     */
    public static void refreshAdvert(ChatC2CActivity a){a.showGuardianDialog();}

    public static IPresenter getPresenterForCard(ChatC2CActivity p){return p.mPresenter;}

    /**
     * Despite its name, this only calls showChatContent.
     */
    public static void refreshUserCard(ChatC2CActivity a){a.showChatContent();}

    @SensorsDataInstrumented
    private void onVipClick(View view) {
        RouteNavigator.openVipPage(this, null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static IPresenter getPresenterForBadge(ChatC2CActivity p){return p.mPresenter;}

    public static ImageView getAvatarView(ChatC2CActivity a){return a.ivAvatar;}

    public static IPresenter getPresenterForReport(ChatC2CActivity p){return p.mPresenter;}

    public static IPresenter getPresenterForMute(ChatC2CActivity p){return p.mPresenter;}

    public static IPresenter getPresenterForChannel(ChatC2CActivity p){return p.mPresenter;}

    public static IPresenter getPresenterForSecondary(ChatC2CActivity p){return p.mPresenter;}

    public static IPresenter getPresenterForLevel2(ChatC2CActivity p){return p.mPresenter;}

    public static FreeGiftDialog getFreeGiftDialog(ChatC2CActivity a){return a.freeGiftDialog;}

    public static IPresenter getPresenterForGroup(ChatC2CActivity p){return p.mPresenter;}

    public static IPresenter getPresenterForMessage(ChatC2CActivity p){return p.mPresenter;}

    public static IPresenter getPresenterForSticker2(ChatC2CActivity p){return p.mPresenter;}

    /**
     * Despite its name, this only calls handleVideoCallRequest with the given text.
     */
    public static void showHint(ChatC2CActivity a,String text){a.handleVideoCallRequest(text);}

    /**
     * Reads isInviteShowed, not hasShownInvite.
     */
    public static boolean isInviteShown(ChatC2CActivity a){return a.isInviteShowed;}

    public static IPresenter getPresenterForLogin2(ChatC2CActivity p){return p.mPresenter;}

    public static IPresenter getPresenterForAvatar2(ChatC2CActivity p){return p.mPresenter;}

    public static void setupTitleBar(ChatC2CActivity a){a.initTitleBar();}

    @SensorsDataInstrumented
    private void onRoomClick(View view) {
        // When there is no room value the tap does nothing, but it is still tracked below.
        if (chatData.getVpRoomVO() != null) {
            RouteNavigator.enterVoiceRoom(this, 1, chatData.getVpRoomVO().getRoomId(), "", userId,
                    faceUrl);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static IPresenter getPresenterForGift2(ChatC2CActivity p){return p.mPresenter;}
}

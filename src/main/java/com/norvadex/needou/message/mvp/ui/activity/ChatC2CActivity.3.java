package com.norvadex.needou.message.mvp.ui.activity;

import app.conversation.callback.LongResultCallback;
import app.conversation.session.base.common.module.common.base.RefreshHandler;
import app.tracking.events.ErrorReporter;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.chat.linkhandler.SvgaGiftPlayer;
import app.jsbridge.RouteNavigator;
import app.jsbridge.SchemeDispatcher;
import app.runtime.config.prefs.AppPrefs;
import GARTARA.UYY0.OUUUYO.image.dialog.TipsDialog;
import com.jess.arms.mvp.IPresenter;
import roomDesc.log.AppLogger;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.RequestOptions;
import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.needou.commonres.bean.IntimateIllustrate;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.VapVideoInfo;
import com.norvadex.needou.commonsdk.utils.StringUtils;
import com.norvadex.needou.commonsdk.utils.VapUtil;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.ExclusiveGreetingSimple;
import com.norvadex.needou.expose.model.SVGAHeadlines;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.C2CChatData;
import com.norvadex.needou.message.mvp.model.entity.GiftPanelShowEvent;
import com.norvadex.needou.message.mvp.model.entity.GoddessBean;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.norvadex.needou.message.mvp.ui.fragment.GiftInputV2Fragment;
import com.norvadex.needou.message.mvp.ui.popup.FreeGiftDialog;
import com.norvadex.needou.message.mvp.ui.widget.VideoShowFloatView;
import com.norvadex.needou.tuikit.widget.AudioRecordConvertView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.LikePlaySvga;
import com.zhangyf.gift.util.RewardLayoutUtil;
import java.util.List;
import org.simple.eventbus.Subscriber;
import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

@Route(path = "/message/c2c_chat")
public class ChatC2CActivity extends YiQiBaseActivity<MessagePresenter>
        implements LorsaFenCallbacks, LongResultCallback {

    public LinearLayout chatBackgroundView;
    @Autowired(name = "user_id")
    public String userId;
    @Autowired(name = "limited_time")
    public long limitedTime;
    @Autowired(name = "name")
    public String contactName;
    @Autowired(name = "face_url")
    public String faceUrl;
    @Autowired(name = "pageFrom")
    public String pageFrom;
    public RewardLayoutUtil rewardLayoutUtil;

    public SvgaGiftPlayer giftSender;
    public List<MessageInfo> messageList;
    public C2CChatData chatData;

    public LinearLayout chatBottomLayout;
    public IntimateIllustrate intimateIllustrate;
    public QuickPopup privilegePopup;
    public UnreadCountTextView unreadCountView;
    public Group bannerGroup;
    public AudioRecordConvertView audioRecordConvertView;
    public ImageView iconImageView;
    public View topView;
    public YiQiBaseDialogFragment<?> dialogFragment;
    public String pageTag;
    public Group advertGroup;
    public ChatLayout chatLayout;
    public TipsDialog tipsDialog;
    public TextView titleTextView;
    public ActivityResultLauncher<Intent> activityResultLauncher;
    public VapUtil vapUtil;
    public FreeGiftDialog freeGiftDialog;
    public VideoShowFloatView videoShowFloatView;
    public SVGAImageView bannerSvgaView;
    @Autowired(name = "videoShowId")
    public String videoShowId;
    public TextView hintTextView;
    public SVGAImageView likeSvgaView;
    public ProgressBar progressBar;
    public GoddessBean goddessBean;
    public View bottomView;
    public GiftInputV2Fragment giftInputFragment;
    public ExclusiveGreetingSimple exclusiveGreeting;
    public ImageView tagImageView;
    public RequestOptions requestOptions;
    @Autowired(name = "video_cover")
    public String videoCover;
    public boolean firstLoad = true;
    public final boolean intimacyEnabled;
    public boolean awaitingRedPacketReward;
    public boolean greetingShown;
    public boolean videoCallPending;
    public RefreshHandler aiReplayCallback;

    @SensorsDataInstrumented
    private void onPopupConfirmClicked(MessagePopup popup, View view) {
        popup.dismiss();
        showPayDialog(100, faceUrl, null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    private void markSkipRefresh() {
        // The flag is only set here and is not cleared by any of the code shown.
        awaitingRedPacketReward = true;
    }


    @SensorsDataInstrumented
    private void onVideoCallClicked(View view) {
        ErrorReporter.reportVideoCallClick(getApplicationContext(), userId, "c2cChat");
        // Only a signed-in user with goddess level below 1 sees the privilege popup: level 0 gets
        // the popup, level 1 or more sends the video invite. If there is no login info at all, the
        // invite is sent.
        if (LoginUserService.getInstance().getLoginUerInfo() != null &&
                LoginUserService.getInstance().getLoginUerInfo().getGoddessLevel() < 1) {
            showPrivilegePopup();
        } else {
            // If the presenter is not set yet, the click sends nothing, but it is still tracked
            // below.
            IPresenter messagePresenter = presenter;
            if (messagePresenter != null) {
                ((MessagePresenter) messagePresenter).inviteUser(userId, "video");
            }
        }
        // The tracking call runs after either branch, so every click is counted whether or not an
        // invite was sent.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Subscriber(tag = "GiftPanelShowEvent")
    public void GiftPanelShowEvent(GiftPanelShowEvent event) {
        // If the chat layout is not ready, the event is ignored. Otherwise the soft keyboard is
        // hidden before the gift panel opens.
        ChatLayoutUI ui = chatLayout;
        if (ui != null) {
            ui.getInputLayout().hideSoftInput();
            chatLayout.getInputLayout().showGiftInputFragment(event.action);
        }
    }


    public final void clearInputAndRefresh() {
        // The page tag is cleared even when no refresh callback is set. The refresh with 1 only
        // runs when a callback exists.
        pageTag = "";
        RefreshHandler callback = aiReplayCallback;
        if (callback != null) {
            callback.refresh(1);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    public final void refreshAdvertBanner() {
        // The banner is hidden first, so it stays hidden unless there is at least one advert, an
        // advert is due, and the advert group is visible.
        bannerGroup.setVisibility(View.GONE);
        bannerSvgaView.Y00U0O(true);
        List<AdvertBean> adverts = AppPrefs.getAdverts(this);
        if (adverts != null && adverts.size() > 0 && AppPrefs.isAdvertDue(this)
                && advertGroup.getVisibility() == View.VISIBLE) {
            showBanner(adverts);
        }
    }


    @SensorsDataInstrumented
    private void onAdvertClicked(View view) {
        // The tag must be an SVGAHeadlines, or the cast throws. A view with no tag is still
        // tracked and then ignored.
        SVGAHeadlines data = (SVGAHeadlines) view.getTag();
        if (data == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        AppLogger.log("toutiao ----------- " + data.getJumpType() + ";params" + data.getParams());
        // Only jump type "1" goes through the scheme dispatcher. Any other value, including null,
        // opens the link as a web page.
        if (TextUtils.equals(data.getJumpType(), "1")) {
            SchemeDispatcher.dispatch(this, data.getActionCode(), data.getJumpParam(), "");
        } else {
            RouteNavigator.openWebUrl(this, data.getLink(), "");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    public final void playGiftSvga(LikePlaySvga likePlaySvga) {
        if (likePlaySvga == null) {
            return;
        }
        // The SVGA check and the MP4 check are separate. A URL that matches neither plays nothing.
        if (StringUtils.isSvga(likePlaySvga.getSvag())) {
            CustomMsgGiftData giftData = new CustomMsgGiftData();
            // A single play of a single gift is queued for the SVGA player.
            giftData.nums = "1";
            giftData.giftPlayNum = 1;
            giftData.giftSvgaUrl = likePlaySvga.getSvag();
            giftSender.showGift(giftData);
        }
        if (StringUtils.isMp4(likePlaySvga.getSvag())) {
            // If vapUtil is null, an MP4 animation is dropped without notice.
            if (vapUtil != null) {
                vapUtil.putAnim(new VapVideoInfo(vapUtil.urlGetFileName(likePlaySvga.getSvag()), null, likePlaySvga.getSvag(), 1, 1));
            }
        }
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }


    public final void showVipUpgradePopup() {
        MessagePopup messagePopup = new MessagePopup(this);
        messagePopup.getTitleView().setText(R.string.tips_reminder);
        messagePopup.getMessageView().setText("开通会员即可无限使用语音转文字功能哦~");
        messagePopup.getCancelButton().setText(R.string.btn_cancel);
        messagePopup.getConfirmButton().setText("开通会员");
        messagePopup.getCancelButton().setOnClickListener(v -> {
            messagePopup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        messagePopup.getConfirmButton().setOnClickListener(v -> {
            onInviteCancelClick(messagePopup, v);
        });
        messagePopup.showPopupWindow();
    }


    @SensorsDataInstrumented
    private void onServiceClicked(MessagePopup popup, View view) {
        popup.dismiss(false);
        RouteNavigator.openC2cChatDefault(this, "10003", getResString(R.string.mine_service), "", "c2cChat");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void showGuardianDialog() {
        // The fragment is created once and reused. It is dismissed first if it is already added,
        // because showing an added fragment again throws IllegalStateException.
        if (dialogFragment == null) {
            dialogFragment = RouteNavigator.getBuyGuardianDialog(this);
        }
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("payDialog");
        // The pay dialog is removed with commitAllowingStateLoss so this still works after the
        // activity state has been saved.
        if (dialog != null) {
            getSupportFragmentManager().beginTransaction().remove(dialog).commitAllowingStateLoss();
        }


        // These extra keys are the ones the guardian dialog reads from the intent passed to
        // setData.
        Intent intent = new Intent();
        intent.putExtra("user_id", userId);
        intent.putExtra("other_avatar", faceUrl);
        intent.putExtra("param_other_name", contactName);
        dialogFragment.setData(intent);
        dialogFragment.show(getSupportFragmentManager(), "guardianDialog");
    }

    public final void showPrivilegePopup() {
        if (privilegePopup == null) {
            // The popup is built on first use and kept. Touching outside it and pressing back do
            // not close it, so only the two buttons dismiss it (the true flag).
            privilegePopup = QuickPopupBuilder.with(this).contentView(
                            R.layout.popup_live_video_match_privilege
                    ).config(new QuickPopupConfig()
                            .outSideDismiss(false).backpressEnable(false)
                            .withClick(R.id.btnViewDetail, v -> onAlbumClick(v), true)
                            .withClick(R.id.btnClose, v -> SensorsDataAutoTrackHelper
                                    .trackViewOnClick(v), true)
                    ).build();
        }
        // This guard keeps a second click from showing the popup again while it is already on
        // screen.
        if (!privilegePopup.isShowing()) {
            privilegePopup.showPopupWindow();
        }
    }

}

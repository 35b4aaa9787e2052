package com.norvadex.needou.message.mvp.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.needou.commonres.bean.IntimateIllustrate;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.VapUtil;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.ExclusiveGreetingSimple;
import com.norvadex.needou.expose.model.InvitePopupBean;
import com.norvadex.needou.expose.model.SVGAHeadlines;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.UserMissionHint;
import com.norvadex.needou.message.mvp.model.entity.C2CChatData;
import com.norvadex.needou.message.mvp.model.entity.GoddessBean;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.norvadex.needou.message.mvp.ui.fragment.GiftInputV2Fragment;
import com.norvadex.needou.message.mvp.ui.popup.FreeGiftDialog;
import com.norvadex.needou.message.mvp.ui.widget.VideoShowFloatView;
import com.norvadex.needou.message.utils.IconAnimator;
import com.norvadex.needou.tuikit.widget.AudioRecordConvertView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMessage;
import com.tencent.qcloud.tim.uikit.modules.message.custom.UserDetailCardData;
import com.tencent.qcloud.tim.uikit.modules.v2conversation.V2Conversation;
import com.youth.banner.Banner;
import com.zhangyf.gift.util.RewardLayoutUtil;
import app.common.util.log.Logger;
import app.framework.base.di.component.GiftAnimHelper;
import app.conversation.callback.LongResultCallback;
import app.module.common.anim.controller.FloatAnimController;
import app.module.common.router.user.UserPageRouter;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.module.common.widget.dialog.CommonDialog;
import app.module.common.widget.dialog.CommonPopup;
import app.module.common.widget.tips.guide.TipsController;
import com.jess.arms.mvp.IPresenter;
import java.util.List;
import razerdp.widget.QuickPopup;

@Route(path = "/message/c2c_chat")
public class ChatC2CActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks, LongResultCallback {
    public UserDetailsInfoBean userDetailsInfo;
    public TextView nameTextView;
    public LinearLayout intimacyLayout;
    public IntimateIllustrate intimateIllustrate;
    @Autowired(name = "face_url")
    public String faceUrl;
    public QuickPopup quickPopup;
    public UnreadCountTextView unreadCountView;
    public ConstraintLayout constraintRoot;
    public SVGAImageView svgaImage;
    public TextView missionTextView;
    public CountDownTimer countDownTimer;
    @Autowired(name = "user_id")
    public String userId;
    public RewardLayoutUtil rewardLayoutUtil;
    public Group bannerGroup;
    public ImageView bgImageView;
    public AudioRecordConvertView audioRecordView;
    public ImageView coverImageView;
    public Banner banner;
    public ChatInfo chatInfo;
    public List<AdvertBean> adverts;
    public View callView;
    public String chatId;
    public ImageView aiBubbleIcon;
    @Autowired(name = "action")
    public int action;
    public String draftText;
    public Toolbar toolbar;
    public TextView hintTextView;
    public IconAnimator iconAnimator;
    public UserMissionHint missionHint;
    public ImageView floatIconView;
    public SVGAImageView svgaImageView;
    public ImageView selfAvatarView;
    public YiQiBaseDialogFragment<?> dialogFragment;
    public TextView intimacyTextView;
    public ImageView tipsIconView;
    public CommonDialog commonDialog;
    public FrameLayout chatFrameLayout;
    public TextView labelTextView;
    public CommonDialog confirmDialog;
    @Autowired(name = "name")
    public String contactName;
    public CommonPopup commonPopup;
    public YiQiBaseDialogFragment<?> giftDialogFragment;
    public ImageView greetingImageView;
    public SVGAHeadlines currentHeadlines;
    public boolean isMember;
    public boolean hasNewMessage;
    public UserDetailCardData userDetailCardData;
    public C2CChatData chatData;
    public SVGAImageView giftSvgaView;
    public String pageTag;
    public TipsController tipsController;
    public Group advertGroup;
    public ChatLayout chatLayout;
    public InvitePopupBean inviteBean;
    public TextView statusTextView;
    public Integer pageIndex;
    public ImageView backImageView;
    public ImageView moreImageView;
    public List<MessageInfo> messageList;
    public FloatAnimController floatAnimController;
    public TextView tipsTextView;
    public ActivityResultLauncher<Intent> activityResultLauncher;
    @Autowired(name = "pageFrom")
    public String pageFrom;
    public VapUtil vapUtil;
    public FreeGiftDialog freeGiftDialog;
    public VideoShowFloatView videoShowFloatView;
    public SVGAImageView bannerSvgaView;
    @Autowired(name = "videoShowId")
    public String videoShowId;
    public TextView reportTipsTextView;
    public SVGAImageView headlinesSvgaView;
    public ProgressBar progressBar;
    public TextView countdownTextView;
    public GoddessBean goddessBean;
    public View maskView;
    public TextView titleTextView;
    @Autowired(name = "limited_time")
    public long limitedTime;
    public ImageView giftIconView;
    public GiftInputV2Fragment giftInputFragment;
    public LinearLayout tagLayout;
    public ExclusiveGreetingSimple exclusiveGreeting;
    public ImageView callIconView;
    public RequestOptions glideOptions;
    @Autowired(name = "video_cover")
    public String videoCover;
    public int pendingCount = 0;
    /**
     * A single Gson instance serves every parse of custom message data in the scan.
     */
    public Gson gson = new Gson();
    public boolean hasSentGreeting = false;
    public boolean isBlocked = false;
    /**
     * Starts as null until a message id is recorded.
     */
    public String lastMessageId = null;
    public double coinBalance = 0.0;
    /**
     * True until the first load completes; used to tell the first load apart from later ones.
     */
    public boolean isFirstLoad = true;
    public final boolean isCallEnabled;
    public boolean showAiBubble;
    public boolean isFirstResume;
    public final int maxImageCount;
    public boolean awaitingRedPacketReward;
    public String intimacyValue;
    public boolean reviewMode;
    public GiftAnimHelper aiReplayCallbackRef;

    /**
     * Sets defaults for every instance, including the two final fields. Calls are enabled, and the
     * image limit is 100.
     */
    public ChatC2CActivity() {
        isCallEnabled = true;
        showAiBubble = true;
        isFirstResume = true;
        maxImageCount = 100;
        awaitingRedPacketReward = false;
        intimacyValue = "";
        reviewMode = false;
        // One callback per activity instance. It holds a reference to the activity, and its scan
        // writes pageTag, which is shared with the other refresh paths.
        aiReplayCallbackRef = new GiftAnimHelper() {
            @Override
            public void refresh(int state) {
                // When the logged-in user's sex value is 2, state-2 refreshes stop here, while
                // state 1 still goes on. The scan is skipped too, so pageTag is left unchanged.
                if (LoginUserService.getInstance().getSex() == 2 && state == 2) {
                    return;
                }
                // No AI refresh happens while isInviteShown reports true for this activity.
                if (ChatC2CActivity.isInviteShown(ChatC2CActivity.this)) return;
                // Looks for the latest message from the other side to use as context for the AI request
                ThreadUtils.OUUUYO(new ThreadUtils.YUYO0UYU_2<MessageInfo>() {
                    @Override
                    public MessageInfo YUYO0UYU() throws Throwable {
                        // A missing chat manager or provider gives a null result. The callback
                        // below still runs and may send a request with the current pageTag.
                        if (getChatLayout(ChatC2CActivity.this).getChatManager() == null || getChatLayout(ChatC2CActivity.this).getChatManager().getChatProvider() == null) {
                            return null;
                        }
                        ChatProvider chatProvider = getChatLayout(ChatC2CActivity.this).getChatManager().getChatProvider();
                        if (chatProvider != null && chatProvider.getSize() > 0) {
                            List<MessageInfo> dataSource = chatProvider.getDataSource();
                            if (dataSource == null) return null;
                            // Reset before scanning so that a scan with no match sends the default
                            // tag. This line only runs when the provider holds at least one
                            // message; with an empty provider pageTag keeps the value from the
                            // previous refresh.
                            pageTag = "20230327";
                            // Walks from the end of the data source, so the first hit is the
                            // latest incoming message of a handled type. Own messages and other
                            // types are skipped. The bound comes from getSize(), so dataSource
                            // must hold at least that many entries.
                            for (int i = chatProvider.getSize() - 1; i >= 0; i--) {
                                MessageInfo messageInfo = dataSource.get(i);
                                if (messageInfo != null) {
                                    // This type needs non-empty converted text. Without it the
                                    // message is skipped and older messages are scanned.
                                    if (!messageInfo.isSelf() && messageInfo.getMsgType() == 4099 && !TextUtils.isEmpty(messageInfo.getConvertText())) {
                                        pageTag = messageInfo.getConvertText();
                                        return messageInfo;
                                    }
                                    // This type matches even when its extra is null or empty;
                                    // pageTag then keeps the default.
                                    if (messageInfo.getMsgType() == 4096 && !messageInfo.isSelf()) {
                                        if (messageInfo.getExtra() != null && !TextUtils.isEmpty(messageInfo.getExtra().toString())) {
                                            pageTag = messageInfo.getExtra().toString();
                                        }
                                        return messageInfo;
                                    }
                                    // An incoming message of this type ends the scan either way.
                                    // Its custom data is parsed as JSON into CustomMessage, and
                                    // only type 1106 counts as a match. Any other custom type
                                    // returns null rather than moving on to older messages, so
                                    // pageTag keeps the default.
                                    if (messageInfo.getMsgType() == 4352 && !messageInfo.isSelf()) {
                                        try {
                                            // new String(byte[]) decodes the custom payload with
                                            // the platform default charset.
                                            String sessionId = new String(messageInfo.getTimMessage().getCustomElem().getData());
                                            CustomMessage mCustomMsg = gson.fromJson(sessionId, CustomMessage.class);
                                            if (mCustomMsg != null && mCustomMsg.type == 1106) {
                                                pageTag = messageInfo.getExtra().toString();
                                                return messageInfo;
                                            }
                                            return null;
                                        } catch (Exception e) {
                                            return null;
                                        }
                                    }
                                }
                            }
                        }
                        return null;
                    }

                    @Override
                    public void OYUOY(MessageInfo messageInfo) {
                        // Drops the result once the activity is finishing or destroyed, or has no
                        // presenter, so no request is made against a dead screen.
                        if (isFinishing() || isDestroyed() || getPresenterForCall(ChatC2CActivity.this) == null)
                            return;
                        // The request gets its context from pageTag, which the scan writes before
                        // returning. Each refresh overwrites the field, and the request reads
                        // whatever value it holds at that moment.
                        if (state == 1) {
                            Logger.log("ai panel 刷新");
                            // The suggestion is loaded only when the AI panel and its
                            // free-description view exist and that text is blank after trimming.
                            // This keeps an already filled description from being reloaded on
                            // every refresh.
                            if (getChatLayout(ChatC2CActivity.this).getInputLayout().getBottomAi() != null && getChatLayout(ChatC2CActivity.this).getInputLayout().getBottomAi().getTvAiFreeDesc() != null && TextUtils.isEmpty(getChatLayout(ChatC2CActivity.this).getInputLayout().getBottomAi().getTvAiFreeDesc().getText().toString().trim())) {
                                ((MessagePresenter) getPresenterForSeal(ChatC2CActivity.this)).loadAiSuggestion(133);
                            }
                            MessagePresenter presenter = (MessagePresenter) getPresenter13(ChatC2CActivity.this);
                            // State 1 refreshes the panel with 132, and state 2 refreshes the
                            // bubble with 134. Any other state runs the scan and then sends
                            // nothing.
                            presenter.requestAiAutoChat(132, pageTag, userId, 20);
                        } else if (state == 2) {
                            Logger.log("ai bubble 刷新");
                            MessagePresenter presenter = (MessagePresenter) getPresenterForCoin(ChatC2CActivity.this);
                            presenter.requestAiAutoChat(134, pageTag, userId, 20);
                        }
                    }

                    // Errors from the scan are dropped here, so a failed scan makes no request.
                    @Override
                    public void Y0O0UY0YYY(Throwable t) {
                    }
                });
            }
        };
    }

    /**
     * Like every getPresenterForX accessor below, this returns the same mPresenter; the suffix
     * only labels the caller. Callers cast the result to MessagePresenter and must check for null
     * when the activity may already be torn down.
     */
    public static IPresenter getPresenterForGift(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    public static IPresenter getPresenterForBanner(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    public static IPresenter getPresenterForVideo(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    public static Toolbar getToolbar(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.toolbar;
    }

    public static IPresenter getPresenterForIntimacy(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    public static ConstraintLayout getConstraintRoot(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.constraintRoot;
    }

    public static IPresenter getPresenterForGreeting(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    public static void callReportEnterC2C(ChatC2CActivity chatC2CActivity) {
        chatC2CActivity.reportEnterC2C();
    }

    public static void callStartVoiceCall(ChatC2CActivity chatC2CActivity, String str) {
        chatC2CActivity.startVoiceCall(str);
    }

    public static IPresenter getPresenterForVideoShow(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    public static IPresenter getPresenterForInvite(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    public static SVGAImageView getSvgaImageView(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.svgaImageView;
    }

    public static IPresenter getPresenterForMission(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    /**
     * Only RESULT_OK refreshes the guard tips; a cancelled or failed result leaves them unchanged.
     */
    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            updateGuardTips();
        }
    }

    public static IPresenter getPresenterForReport(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    public static IPresenter getPresenterForFollow(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    public static IPresenter getPresenterForBlock(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    public static IPresenter getPresenterForAiPanel(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    /**
     * Returns the value it stores so callers can assign and test it in one expression.
     */
    public static boolean setAwaitingRedPacketReward(ChatC2CActivity chatC2CActivity, boolean z) {
        chatC2CActivity.awaitingRedPacketReward = z;
        return z;
    }

    public static IPresenter getPresenterForAiBubble(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    public static boolean getIsMember(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.isMember;
    }

    public static IPresenter getPresenterForVoice(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    public static IPresenter getPresenterForImage(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    public static IPresenter getPresenterForMember(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    /**
     * Stores the given reference as is and returns it; later changes to the list are seen through
     * messageList.
     */
    public static List setMessageList(ChatC2CActivity chatC2CActivity, List list) {
        chatC2CActivity.messageList = list;
        return list;
    }

    public static VapUtil getVapUtil(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.vapUtil;
    }

    private void runCheckAiBubble() {
        checkAiBubble();
    }

    public static UserMissionHint getMissionHint(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.missionHint;
    }

    public static IPresenter getPresenterForSeal(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    public static void callShowWebPopup(ChatC2CActivity chatC2CActivity) {
        chatC2CActivity.showWebPopup();
    }

    public static IPresenter getPresenterForHeadlines(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    public static IPresenter getPresenterForGoddess(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    public static IPresenter getPresenterForDraft(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    public static TextView getTitleTextView(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.titleTextView;
    }

    public static GoddessBean getGoddessBean(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.goddessBean;
    }

    public static IPresenter getPresenterForRecharge(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    public static IPresenter getPresenterForCountdown(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    public static IPresenter getPresenterForUserInfo(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    public static void callShowExclusiveCallDialog(ChatC2CActivity chatC2CActivity) {
        chatC2CActivity.showExclusiveCallDialog();
    }

    public static UserDetailsInfoBean getUserDetailsInfo(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.userDetailsInfo;
    }

    /**
     * Hides the soft keyboard before leaving for the user page, with "c2cChat" as the source. The
     * click is reported to analytics after the navigation call.
     */
    @SensorsDataInstrumented
    private void onConversationAvatarClick(V2Conversation conversation, View view) {
        chatLayout.getInputLayout().hideSoftInput();
        UserPageRouter.openUserDetail(this, conversation.getId(), conversation.YOY0OUO(),
                conversation.YU0UOY(), "c2cChat");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static IPresenter getPresenterForUnread(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    public static TextView getReportTipsTextView(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.reportTipsTextView;
    }

    public static IPresenter getPresenterForGuard(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    public static IPresenter getPresenterForExclusive(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    public static IPresenter getPresenterForFreeGift(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    public static IPresenter getPresenterForRedPacket(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }

    public static IPresenter getPresenterForQuality(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.mPresenter;
    }
}

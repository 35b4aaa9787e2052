/*
 * Runs the one-to-one chat screen. It fills a ChatLayout from the IM UI kit for the peer given by
 * the routed extras user_id, name and face_url. It asks MessagePresenter for chat data, profile,
 * AI text, gifts and calls, and applies each reply in onResult(int, Object), where the type picks
 * both the branch and the cast of the payload. Fields such as chatData, userDetailsInfo,
 * coinBalance, pageIndex and messageList hold state shared across those branches. initData runs
 * setup in a fixed order, onNewIntent repeats part of it, onDestroy releases players and
 * observers, and tag-based event subscribers let other screens push work into the open chat.
 */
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
import app.chat.group.custom.panel.ai.reply.callback.GiftAnimHelper;
import app.conversation.callback.LongResultCallback;
import app.jsbridge.RouteNavigator;
import app.lorsafen.contract.LorsaFenCallbacks;
import com.jess.arms.mvp.IPresenter;
import java.util.List;
import razerdp.widget.QuickPopup;
import app.chat.linkhandler.ChatLayoutHelper;
import app.chat.linkhandler.SvgaGiftPlayer;
import app.jsbridge.SchemeDispatcher;
import app.jsbridge.RouteNavigator;
import app.common.track.BannerTracker;
import com.norvadex.needou.commonres.popup.ListSingleChoosePopup;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.message.R;
import app.chat.group.custom.panel.ai.reply.callback.GiftAnimHelper;
import app.tracking.events.ErrorReporter;
import app.jsbridge.SchemeDispatcher;
import app.runtime.config.prefs.AppPrefs;
import app.ui.dialog.TipsDialog;
import roomDesc.log.AppLogger;
import androidx.fragment.app.Fragment;
import com.norvadex.needou.commonsdk.model.VapVideoInfo;
import com.norvadex.needou.commonsdk.utils.StringUtils;
import com.norvadex.needou.message.mvp.model.entity.GiftPanelShowEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.LikePlaySvga;
import org.simple.eventbus.Subscriber;
import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.toast.Toaster;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.LoginParams;
import com.norvadex.needou.commonres.bean.AiTipText;
import com.norvadex.needou.commonres.bean.AiTips;
import com.norvadex.needou.commonres.bean.C2cChatInfo;
import com.norvadex.needou.commonres.bean.CustomMsgLinkTextData;
import com.norvadex.needou.commonres.bean.DressUp;
import com.norvadex.needou.commonres.bean.EventIsLike;
import com.norvadex.needou.commonres.bean.ManVideoSourceBeans;
import com.norvadex.needou.commonres.bean.MsgHomePageBean;
import com.norvadex.needou.commonres.bean.TransLanguageTextBean;
import com.norvadex.needou.commonres.bean.VideoSourceBean;
import com.norvadex.needou.commonres.popup.CustomMessagePopup;
import com.norvadex.needou.commonsdk.db.entity.AiBubbleRecordEntity;
import com.norvadex.needou.commonsdk.db.entity.MsgPlayHomeDressRecordEntity;
import com.norvadex.needou.commonsdk.db.entity.PlayCarEntity;
import com.norvadex.needou.commonsdk.db.entity.UserDetailCardEntity;
import com.norvadex.needou.commonsdk.model.ReceiveChangeEventBean;
import com.norvadex.needou.commonsdk.model.SelectLikeBean;
import com.norvadex.needou.commonsdk.utils.DataTimeUtils;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.CallChargeData;
import com.norvadex.needou.expose.model.RedReceiveBean;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.model.UserEntity;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.message.mvp.model.entity.AudioConvertBean;
import com.norvadex.needou.message.mvp.model.entity.BoxGiftBean;
import com.norvadex.needou.message.mvp.model.entity.ChatBanner;
import com.norvadex.needou.message.mvp.model.entity.GetGroupTypeBean;
import com.norvadex.needou.message.mvp.ui.popup.WebPopup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputTextQuickReplyLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.gif.GifData;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgTrendData;
import app.network.ApiConfig;
import app.db.dao.AiBubbleRecordDao;
import app.db.dao.MsgPlayHomeDressRecordDao;
import app.db.dao.PlayCarDao;
import app.db.dao.UserDetailCardDao;
import app.runtime.config.SpKeys;
import app.ui.voice.SingleClickListener;
import app.svga.player.SvgaParserUtils;
import app.call.beautyoverlay.LiveRoomManager;
import app.live.listener.LoginListener2;
import app.jsbridge.ProviderRouter;
import app.jsbridge.RouteNavigator;
import app.callback.listener.CompletionCallback;
import app.runtime.config.prefs.SpHelper;
import lib.common.track.TrackHelper;
import app.framework.core.integration.ActivityProvider;
import core.banner.listener.click.BannerClickListener;
import app.conversation.util.IdChecker;
import app.svga.drawable.SvgaDynamicEntity;
import app.svga.drawable.SvgaDrawable;
import app.svga.drawable.SvgaCallback;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.TimeZone;
import org.simple.eventbus.EventBus;
import app.db.dao.FirstSelectLikeDao;
import app.ui.popup.MessagePopup2;
import app.runtime.config.prefs.BeautyPrefs;
import app.core.util.text.DebugPrinter;
import app.chat.group.custom.panel.ai.reply.callback.GiftAnimHelper;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.db.entity.FirstSelectLikeEntity;
import com.norvadex.needou.commonsdk.model.WechatDialogBean;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.norvadex.needou.message.mvp.ui.popup.ExclusiveCallDialog;
import com.norvadex.needou.message.mvp.ui.popup.VoiceGuidePopup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMessageUtil;
import app.storage.prefs.core.PreferenceHelper;
import app.common.util.log.Logger;
import com.jess.arms.di.component.AppComponent;
import app.message.di.DaggerMessageComponent;
import app.ui.voice.OnSingleClickListener;
import app.svga.player.IntimateSvgaView;
import app.svga.player.SvgaRequest;
import app.svga.player.SvgaParserUtils;
import app.svga.drawable.SvgaDrawable;
import androidx.annotation.NonNull;
import com.norvadex.needou.commonsdk.utils.DateTimeUtil;
import com.norvadex.needou.expose.model.gift.KnapsackGiftItem;
import com.norvadex.needou.message.mvp.model.entity.IntimateGift;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import com.google.gson.reflect.TypeToken;
import com.norvadex.needou.commonres.bean.CustomCursorData;
import com.norvadex.needou.commonres.popup.GalleryPopup;
import com.norvadex.needou.commonsdk.db.entity.AccostEntity;
import com.norvadex.needou.commonsdk.db.entity.ChatDetailEntity;
import com.norvadex.needou.commonsdk.db.entity.SendFileNoticeEntity;
import com.norvadex.needou.expose.model.AppLaunchEvent;
import com.norvadex.needou.expose.model.IMConfigBean;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.norvadex.uikit.chat.base.entity.UserInfo;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.AiReplayLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.AiReplayPanelLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.gif.GifBean;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomInviteSendGiftBean;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgChatVipTips;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGifData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgSvgaAnimData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomUserCardClickEvent;
import com.tencent.qcloud.tim.uikit.modules.message.custom.call.CustomMsgInviteVideoCallData;
import com.zhangyf.gift.bean.SendGiftBean;
import core.app.common.chat.gift.bean.GiftBannerBean;
import app.chat.linkhandler.ChatLayoutHelper;
import app.network.ApiConfig;
import app.db.dao.AccostDao;
import app.db.dao.ChatDetailDao;
import app.db.dao.SendFileNoticeDao;
import app.common.sdk.lib.utils.FileHelper;
import app.file.storage.StoragePaths;
import app.call.beautyoverlay.LiveRoomManager;
import app.audio.util.AudioUtils;
import app.chat.messaging.SignedParamsBuilder;
import core.app.common.service.config.AppConfigHelper;
import app.jsbridge.SchemeDispatcher;
import app.jsbridge.RouteNavigator;
import app.framework.core.integration.ActivityProvider;
import app.common.util.log.Logger;
import app.core.util.text.DebugPrinter;
import app.svga.drawable.SvgaDynamicEntity;
import app.common.util.AppContextHolder;
import core.uikit.tim.ui.kit.component.dialog.SendFileNoticeDialog;
import app.chat.group.custom.ChatMessageManager;
import org.json.JSONException;
import org.json.JSONObject;
import razerdp.basepopup.BasePopupWindow;
import app.db.dao.GuardianIntimacyTipsDao;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import com.bumptech.glide.Glide;
import com.norvadex.needou.commonsdk.db.entity.GuardianIntimacyTipsEntity;
import com.norvadex.needou.expose.model.C2CNoticeBean;
import com.youth.banner.loader.ImageLoader;
import java.text.DecimalFormat;
import app.media.api.ScreenUtils;
import app.ui.popup.FloatTextSelectPopup;
import app.call.session.ScamTipsStore;
import app.file.storage.FileUtils;
import app.module.im.kit.tim.chat.conversation.ConversationManager;
import android.view.SurfaceView;
import androidx.activity.result.contract.ActivityResultContracts;
import com.norvadex.needou.commonsdk.model.GuardCardBean;
import com.norvadex.needou.message.mvp.model.entity.ScamTips;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CloudCustomData;
import app.core.util.text.DebugPrinter;
import lib.im.chat.support.core.util.ErrorLog;
import component.common.permission.PermissionHelper;
import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;
import com.norvadex.needou.expose.utils.HeadlinesHelper;
import com.norvadex.needou.message.mvp.model.entity.AddIntimacyMsgBean;
import com.norvadex.needou.message.mvp.model.entity.ChatRedPacket;
import com.norvadex.needou.message.mvp.ui.popup.AntiFraudDialog;
import app.ui.model.TextOption;
import app.ui.popup.MessagePopup2;
import app.jsbridge.SchemeDispatcher;
import org.greenrobot.eventbus.Subscribe;
import com.norvadex.needou.expose.model.GetChatIdEvent;
import com.norvadex.needou.expose.model.GreetingChangeEvent;
import com.norvadex.needou.expose.wdget.popup.CallChargePopup;
import app.media.api.LocalMediaPathKt;
import app.conversation.util.DensityUtils;
import lib.im.kit.chat.core.cache.ChatSessionCache;
import app.call.session.SoftKeyboardHelper;
import app.call.beautyoverlay.MediaPlayerController;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import android.net.Uri;
import android.view.Menu;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvadex.needou.commonsdk.utils.SDKImageUtils;
import com.norvadex.needou.commonsdk.utils.SoftKeyBoardListener;
import com.norvadex.needou.message.mvp.model.entity.UpdateCityInfoEventBean;
import java.io.File;
import java.util.Date;
import app.call.beautyoverlay.live.room.voice.record.VoiceRecordRouter;
import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.common.module.ui.call.CallActivityHelper;
import com.alibaba.android.arouter.launcher.ARouter;
import app.storage.prefs.core.PreferenceHelper;
import android.view.MenuItem;
import com.norvadex.needou.message.mvp.model.entity.RedPacketBean;
import com.norvadex.needou.message.mvp.model.entity.SendGiftEvent;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgUserInfo;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/message/c2c_chat")
public class ChatC2CActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks, LongResultCallback {
    /**
     * Peer profile from onResult type 222, and null until that reply arrives. updateGuardTips, the
     * online dot, the video button state and the peer's vehicle entry effect all read it, so each
     * of them has to cope with the null state before the profile request returns.
     */
    public UserDetailsInfoBean userDetailsInfo;
    public TextView nameTextView;
    public LinearLayout intimacyLayout;
    public IntimateIllustrate intimateIllustrate;
    /**
     * Peer avatar URL from the face_url extra. It is reused for the ChatInfo, the title avatar,
     * the guardian and pay dialogs, the voice room entry and the JSON sent to the intimacy pages.
     */
    @Autowired(name = "face_url")
    public String faceUrl;
    public QuickPopup quickPopup;
    public UnreadCountTextView unreadCountView;
    public ConstraintLayout constraintRoot;
    public SVGAImageView svgaImage;
    public TextView missionTextView;
    /**
     * Countdown for the reply reward shown in the input bar. startCountdown cancels any earlier
     * timer before replacing it. cancelCountdown (also run by the event_hide_chat_timer event and
     * by every msg_send_success event) and onDestroy stop it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Peer id from the user_id extra. Nearly every presenter request, DAO lookup and event filter
     * in this class keys on it. The id 10000 and ids that IdChecker reports as official switch
     * several features off.
     */
    @Autowired(name = "user_id")
    public String userId;
    /**
     * Gift banner queue, created in initInputLayoutListeners and added as a lifecycle observer. It
     * must exist before initChatViews runs, because that method hands it to the gift input
     * fragment, which is why initData calls initInputLayoutListeners first.
     */
    public RewardLayoutUtil rewardLayoutUtil;
    /**
     * Chat-task group (groupFloatTask). Its visibility doubles as state: GONE means no task is
     * shown, VISIBLE means the task bar shows and counts new messages, and INVISIBLE means the
     * advert banner currently covers it.
     */
    public Group bannerGroup;
    public ImageView bgImageView;
    public AudioRecordConvertView audioRecordView;
    public ImageView coverImageView;
    public Banner banner;
    public ChatInfo chatInfo;
    /**
     * Adverts from onResult type 230, kept so that the next call charge popup can show them. A
     * null payload leaves the previous list in place.
     */
    public List<AdvertBean> adverts;
    public View callView;
    /**
     * Prompt text for the reply countdown. It starts as the award_note extra and is replaced by
     * the note of each reply-reward event that arrives later.
     */
    public String chatId;
    public ImageView aiBubbleIcon;
    /**
     * Routed action. The value 4 sends the voice file named by the filePath extra as soon as the
     * chat views are ready; any other positive value opens the gift panel on tab action - 1, so
     * the value 1 opens tab 0.
     */
    @Autowired(name = "action")
    public int action;
    public String draftText;
    public Toolbar toolbar;
    public TextView hintTextView;
    /**
     * Animator for the AI tips icon. It is created the first time an AI bubble is displayed,
     * registered as a lifecycle observer, and stopped and dropped by releaseIconAnimator.
     */
    public IconAnimator iconAnimator;
    /**
     * Mission hint from onResult type 212. showMissionPopup displays it, and the mission banner
     * click dispatches its url.
     */
    public UserMissionHint missionHint;
    public ImageView floatIconView;
    public SVGAImageView svgaImageView;
    public ImageView selfAvatarView;
    /**
     * Guardian purchase dialog, created on first use by showGuardianDialog and reused afterwards.
     */
    public YiQiBaseDialogFragment<?> dialogFragment;
    public TextView intimacyTextView;
    public ImageView tipsIconView;
    public FrameLayout chatFrameLayout;
    public TextView labelTextView;
    @Autowired(name = "name")
    public String contactName;
    public YiQiBaseDialogFragment<?> giftDialogFragment;
    public ImageView greetingImageView;
    public SVGAHeadlines currentHeadlines;
    /**
     * Cleared whenever a dress-up check (type 227) returns; read by other classes through
     * getIsMember.
     */
    public boolean isMember;
    /**
     * Set by every message that reaches the chat callback. When it is true, onDestroy posts
     * UpdateCityInfoEventBean for this peer.
     */
    public boolean hasNewMessage;
    public UserDetailCardData userDetailCardData;
    /**
     * Chat session data from onResult type 0. Later results flip its follow, blacklist and
     * intimacy-relation flags, and the more menu reads those flags to pick its labels and actions.
     */
    public C2CChatData chatData;
    public SVGAImageView giftSvgaView;
    /**
     * Context tag sent with AI requests. The AI refresh task sets it from the newest qualifying
     * peer message, onAiTextSelected sets it to the chosen text, and clearInputAndRefresh empties
     * it.
     */
    public String pageTag;
    public Group advertGroup;
    public ChatLayout chatLayout;
    public InvitePopupBean inviteBean;
    public TextView statusTextView;
    /**
     * Like and recommendation status from types 223 to 226. The more menu treats null, 1 and 2 as
     * recommended: item 1 then offers to stop recommending and sends addComment with 0; any other
     * value offers to resume and sends 1.
     */
    public Integer pageIndex;
    public ImageView backImageView;
    public ImageView moreImageView;
    /**
     * Messages waiting for extra data. onTrendCommentMessage appends every incoming message, and
     * the 203, 207 and 223 branches of onResult attach the fetched card, trend or like data and
     * remove the messages they handled.
     */
    public List<MessageInfo> messageList;
    public TextView tipsTextView;
    /**
     * Launcher whose RESULT_OK result recomputes the guard tips through handleActivityResult.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * Entry source. The value register_guide stops the delayed register guide after user info
     * loads, and userDetail opens the gift panel right after the chat views are built.
     */
    @Autowired(name = "pageFrom")
    public String pageFrom;
    /**
     * Queue for MP4 gift animations. initData creates it, adds it as a lifecycle observer and
     * binds it to the fl_vap_contain surface.
     */
    public VapUtil vapUtil;
    public FreeGiftDialog freeGiftDialog;
    public VideoShowFloatView videoShowFloatView;
    public SVGAImageView bannerSvgaView;
    /**
     * Video show id attached to the next outgoing message's cloud data. The send handler sets it
     * and videoCover to null afterwards, so only one message carries them.
     */
    @Autowired(name = "videoShowId")
    public String videoShowId;
    public TextView reportTipsTextView;
    public SVGAImageView headlinesSvgaView;
    public ProgressBar progressBar;
    public TextView countdownTextView;
    public GoddessBean goddessBean;
    public View maskView;
    public TextView titleTextView;
    /**
     * Reply-reward deadline in epoch seconds, since it is compared with currentTimeMillis / 1000.
     * A future value starts the countdown for non-male users in initData, and the man_send_msg
     * event recomputes it.
     */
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
    /**
     * AI bubble request state set by onResult type 134: 1 while the server still works on it, 2 on
     * success, 3 on failure, and 0 before any request. checkAiBubble skips a new request for 1 and
     * 2, so a failure (3) allows a retry.
     */
    public int pendingCount = 0;
    /**
     * Shared Gson for the AI tag scan and for outgoing cloud data; the send handler rebuilds it if
     * it is null.
     */
    public Gson gson = new Gson();
    public boolean hasSentGreeting = false;
    public boolean isBlocked = false;
    public String lastMessageId = null;
    /**
     * Holds the value parsed from chatData.getQmd() that updateIntimacy shows as intimacy, not a
     * coin count. It chooses between the acquaintance and first-contact quick replies, gates the
     * back-press dialog at 10, and is posted on the getIntimacy event.
     */
    public double coinBalance = 0.0;
    public boolean isFirstLoad = true;
    /**
     * True from construction until onDestroy sets it to false.
     */
    public boolean isCallEnabled;
    public boolean showAiBubble;
    public boolean isFirstResume;
    public final int maxImageCount;
    /**
     * Gates onUpdateProgress. onResult type 0 and a reply reward set it to false; the next
     * progress event is then dropped and only arms it again one second later through
     * markSkipRefresh.
     */
    public boolean awaitingRedPacketReward;
    /**
     * Intimacy as a one-decimal string written by updateIntimacy, or the raw score written by
     * saveIntimacy. updateGuardTips does nothing while it is empty.
     */
    public String intimacyValue;
    public boolean reviewMode;
    /**
     * AI refresh callback. initChatViews also stores it in the static
     * AiReplayLayout.mAiReplayRefreshCallBack, and onDestroy clears that static only while it
     * still points here, so a newer chat screen's callback is left in place.
     */
    public GiftAnimHelper aiReplayCallbackRef;

    /**
     * Sets field defaults and builds the AI refresh callback. refresh(1) refreshes the AI reply
     * panel (types 133 and 132) and refresh(2) the AI bubble (type 134). Both first look for a
     * context tag on an I/O thread and then send the request from onSuccess on the main thread.
     */
    public ChatC2CActivity() {
        isCallEnabled = true;
        showAiBubble = true;
        isFirstResume = true;
        maxImageCount = 100;
        awaitingRedPacketReward = false;
        intimacyValue = "";
        reviewMode = false;
        aiReplayCallbackRef = new GiftAnimHelper() {
            @Override
            public void refresh(int state) {
                // Bubble refreshes (state 2) are not made when the signed-in user's sex is 2;
                // panel refreshes still run for that user.
                if (LoginUserService.getInstance().getSex() == 2 && state == 2) {
                    return;
                }
                // While the invite is shown, no AI request of either kind is made.
                if (ChatC2CActivity.isInviteShown(ChatC2CActivity.this)) return;
                // Looks for the latest message from the other side to use as context for the AI request
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<MessageInfo>() {
                    @Override
                    public MessageInfo doInBackground() throws Throwable {
                        // Without a chat manager or provider the task returns null before touching
                        // pageTag, so the request goes out with whatever tag was set earlier.
                        if (getChatLayout(ChatC2CActivity.this).getChatManager() == null || getChatLayout(ChatC2CActivity.this).getChatManager().getChatProvider() == null) {
                            return null;
                        }
                        ChatProvider chatProvider = getChatLayout(ChatC2CActivity.this).getChatManager().getChatProvider();
                        if (chatProvider != null && chatProvider.getSize() > 0) {
                            List<MessageInfo> dataSource = chatProvider.getDataSource();
                            if (dataSource == null) return null;
                            // A fixed default tag is set only when the provider holds messages;
                            // with an empty provider the previous tag is kept.
                            pageTag = "20230327";
                            // Scans from the newest message back and stops at the first peer
                            // message of three types. Type 4099 counts only with non-empty convert
                            // text; type 4096 always stops the scan and uses its extra text when
                            // present; type 4352 stops it too, but only custom type 1106 supplies
                            // a tag. Example: the newest peer message is a 4352 with custom type
                            // 1200 and an older one is a 4096 — the scan ends at the 4352 and the
                            // default tag is sent.
                            for (int i = chatProvider.getSize() - 1; i >= 0; i--) {
                                MessageInfo messageInfo = dataSource.get(i);
                                if (messageInfo != null) {
                                    if (!messageInfo.isSelf() && messageInfo.getMsgType() == 4099 && !TextUtils.isEmpty(messageInfo.getConvertText())) {
                                        pageTag = messageInfo.getConvertText();
                                        return messageInfo;
                                    }
                                    if (messageInfo.getMsgType() == 4096 && !messageInfo.isSelf()) {
                                        if (messageInfo.getExtra() != null && !TextUtils.isEmpty(messageInfo.getExtra().toString())) {
                                            pageTag = messageInfo.getExtra().toString();
                                        }
                                        return messageInfo;
                                    }
                                    if (messageInfo.getMsgType() == 4352 && !messageInfo.isSelf()) {
                                        try {
                                            // The custom element's bytes are decoded with the
                                            // platform default charset and parsed as
                                            // CustomMessage; any parse failure or null along the
                                            // way ends the scan with the default tag.
                                            String sessionId = new String(messageInfo.getTimMessage().getCustomElem().getData());
                                            CustomMessage mCustomMsg = gson.fromJson(sessionId, CustomMessage.class);
                                            if (mCustomMsg != null && mCustomMsg.type == 1106) {
                                                // Even for custom type 1106 the tag comes from the
                                                // message's extra, not from the parsed payload.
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
                    public void onSuccess(MessageInfo messageInfo) {
                        // Runs after the scan; it is dropped when the activity is finishing,
                        // destroyed or has no presenter. The returned message itself is not used,
                        // only pageTag.
                        if (isFinishing() || isDestroyed() || getPresenterForCall(ChatC2CActivity.this) == null)
                            return;
                        if (state == 1) {
                            Logger.log("ai panel 刷新");
                            // The suggestion (133) is fetched only while the panel's free-use text
                            // is blank, so an existing suggestion is not reloaded on every panel
                            // refresh.
                            if (getChatLayout(ChatC2CActivity.this).getInputLayout().getBottomAi() != null && getChatLayout(ChatC2CActivity.this).getInputLayout().getBottomAi().getTvAiFreeDesc() != null && TextUtils.isEmpty(getChatLayout(ChatC2CActivity.this).getInputLayout().getBottomAi().getTvAiFreeDesc().getText().toString().trim())) {
                                ((MessagePresenter) getPresenterForSeal(ChatC2CActivity.this)).loadAiSuggestion(133);
                            }
                            MessagePresenter presenter = (MessagePresenter) getPresenter13(ChatC2CActivity.this);
                            // Both AI requests send the current tag, the peer id and 20; onResult
                            // has a 132 branch that fills the panel list and a 134 branch that
                            // fills the bubble.
                            presenter.requestAiAutoChat(132, pageTag, userId, 20);
                        } else if (state == 2) {
                            Logger.log("ai bubble 刷新");
                            MessagePresenter presenter = (MessagePresenter) getPresenterForCoin(ChatC2CActivity.this);
                            presenter.requestAiAutoChat(134, pageTag, userId, 20);
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {
                    }
                });
            }
        };
    }

    /**
     * Like every getPresenterForX accessor below, this returns the same presenter; the suffix
     * only labels the caller. Callers cast the result to MessagePresenter and must check for null
     * when the activity may already be torn down.
     */
    public static IPresenter getPresenterForGift(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    public static IPresenter getPresenterForBanner(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    public static IPresenter getPresenterForVideo(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    public static Toolbar getToolbar(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.toolbar;
    }

    public static IPresenter getPresenterForIntimacy(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    public static ConstraintLayout getConstraintRoot(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.constraintRoot;
    }

    public static IPresenter getPresenterForGreeting(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    public static void callReportEnterC2C(ChatC2CActivity chatC2CActivity) {
        chatC2CActivity.reportEnterC2C();
    }

    public static void callStartVoiceCall(ChatC2CActivity chatC2CActivity, String str) {
        chatC2CActivity.startVoiceCall(str);
    }

    public static IPresenter getPresenterForVideoShow(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    public static IPresenter getPresenterForInvite(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    public static SVGAImageView getSvgaImageView(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.svgaImageView;
    }

    public static IPresenter getPresenterForMission(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    /**
     * Result of activityResultLauncher: only RESULT_OK recomputes the guard tips; a cancel leaves
     * them as they were.
     */
    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            updateGuardTips();
        }
    }

    public static IPresenter getPresenterForReport(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    public static IPresenter getPresenterForFollow(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    public static IPresenter getPresenterForBlock(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    public static IPresenter getPresenterForAiPanel(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    /**
     * Stores the flag and returns the same value so a caller can use it inside an expression.
     */
    public static boolean setAwaitingRedPacketReward(ChatC2CActivity chatC2CActivity, boolean z) {
        chatC2CActivity.awaitingRedPacketReward = z;
        return z;
    }

    public static IPresenter getPresenterForAiBubble(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    public static boolean getIsMember(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.isMember;
    }

    public static IPresenter getPresenterForVoice(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    public static IPresenter getPresenterForImage(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    public static IPresenter getPresenterForMember(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    /**
     * Replaces the pending message list and returns it.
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
        return chatC2CActivity.presenter;
    }

    public static void callShowWebPopup(ChatC2CActivity chatC2CActivity) {
        chatC2CActivity.showWebPopup();
    }

    public static IPresenter getPresenterForHeadlines(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    public static IPresenter getPresenterForGoddess(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    public static IPresenter getPresenterForDraft(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    public static TextView getTitleTextView(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.titleTextView;
    }

    public static GoddessBean getGoddessBean(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.goddessBean;
    }

    public static IPresenter getPresenterForRecharge(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    public static IPresenter getPresenterForCountdown(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    public static IPresenter getPresenterForUserInfo(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    public static void callShowExclusiveCallDialog(ChatC2CActivity chatC2CActivity) {
        chatC2CActivity.showExclusiveCallDialog();
    }

    public static UserDetailsInfoBean getUserDetailsInfo(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.userDetailsInfo;
    }

    /**
     * Opens the profile of the other conversation that has unread messages. The keyboard is hidden
     * first so it does not stay open over the next page, and the click is then reported to
     * SensorsData.
     */
    @SensorsDataInstrumented
    private void onConversationAvatarClick(V2Conversation conversation, View view) {
        chatLayout.getInputLayout().hideSoftInput();
        RouteNavigator.openUserHome(this, conversation.getId(), conversation.getShowName(),
                conversation.getFaceUrl(), "c2cChat");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static IPresenter getPresenterForUnread(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    public static TextView getReportTipsTextView(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.reportTipsTextView;
    }

    public static IPresenter getPresenterForGuard(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    public static IPresenter getPresenterForExclusive(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    public static IPresenter getPresenterForFreeGift(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    public static IPresenter getPresenterForRedPacket(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }

    public static IPresenter getPresenterForQuality(ChatC2CActivity chatC2CActivity) {
        return chatC2CActivity.presenter;
    }


    public TextView tvIntimacy;
    public UnreadCountTextView tvUnreadCount;
    public Group groupContent;
    public View coverView;
    public String mRemark;
    public ImageView ivAvatar;
    public String mDraftText;
    public Toolbar toolBar;
    public TextView tvVideo;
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
    public boolean hasShownInvite;
    public boolean isInviteShowed;
    public UserDetailCardData mUserCard;
    public String mConversationId;
    public ChatLayout mChatLayout;
    public InvitePopupBean mInvitePopupBean;
    public Integer mLevel;
    public List<MessageInfo> mMessageList;
    public ActivityResultLauncher<Intent> editGreetingLauncher;
    public LinearLayout contentLayout;
    public double balance = 0.0;
    public boolean isResume;
    public int mLayoutHeight;
    public String mLastChatText;
    public boolean isCalling;
    public GiftAnimHelper giftAnimHelper;

    /**
     * Every getPresenterFor... accessor returns the same presenter instance. The suffix only
     * tells callers apart; no accessor behaves differently from another.
     */
    public static IPresenter getPresenterForTab(ChatC2CActivity p){return p.presenter;}

    public static IPresenter getPresenterForRank(ChatC2CActivity p){return p.presenter;}

    public static IPresenter getPresenterForSticker(ChatC2CActivity p){return p.presenter;}


    public static LinearLayout getContentLayout(ChatC2CActivity a){return a.contentLayout;}

    public static IPresenter getPresenterForCall(ChatC2CActivity p){return p.presenter;}

    public static void doStartVideoCall(ChatC2CActivity a,String text){a.startVideoCall(text);}

    public static IPresenter getPresenterForPayment(ChatC2CActivity p){return p.presenter;}

    /**
     * Dismiss listener of the pay dialog: asks the presenter to refresh and brings the title bar
     * content back in place of any recharge text.
     */
    private void reloadChat() {
        presenter.refresh();
        showChatContent();
    }

    public static Group getContentGroup(ChatC2CActivity a){return a.groupContent;}

    public static IPresenter getPresenterForLevel(ChatC2CActivity p){return p.presenter;}

    public static void doShowMissionPopup(ChatC2CActivity a){a.showMissionPopup();}

    public static void notifyChatSwitch(ChatC2CActivity a,String first,String second){a.showBlackUserDialog(first, second);}

    public static IPresenter getPresenterForAvatar(ChatC2CActivity p){return p.presenter;}

    public static IPresenter getPresenterForGuide(ChatC2CActivity p){return p.presenter;}

    public static IPresenter getPresenterForRoute(ChatC2CActivity p){return p.presenter;}

    public static ChatLayout getChatLayout(ChatC2CActivity a){return a.chatLayout;}

    /**
     * Returns giftSvgaView (svga_home_page), the view the type 232 branch uses for the home
     * dress-up effect.
     */
    public static SVGAImageView getVideoSvgaView(ChatC2CActivity a){return a.giftSvgaView;}

    /**
     * Returns bannerSvgaView, the chat-task animation that updateTaskProgress fills.
     */
    public static SVGAImageView getSvgaView(ChatC2CActivity a){return a.bannerSvgaView;}

    public static C2CChatData getChatData(ChatC2CActivity a){return a.chatData;}

    public static IntimateIllustrate getIntimateIllustrate(ChatC2CActivity a){return a.intimateIllustrate;}

    /**
     * Returns the report-tips bar that the close link hides.
     */
    public static LinearLayout getChatBottomLayout(ChatC2CActivity a){return a.chatBottomLayout;}

    /**
     * Returns the notice card's action text; its click_tag_1 tag tells the mission card apart from
     * the notification card.
     */
    public static TextView getMissionBannerText(ChatC2CActivity a){return a.missionBannerText;}

    /**
     * Returns cardContainer, the floating notice card that the close icon hides.
     */
    public static LinearLayout getMissionBannerLayout(ChatC2CActivity a){return a.cardContainer;}

    public static ImageView getGreetingImageView(ChatC2CActivity a){return a.greetingImageView;}

    /**
     * Static forwarders so anonymous classes can start calls; the string reaches callUser4 in the
     * slot that startVideoCall names linkType.
     */
    public static void startVoiceCall(ChatC2CActivity a, String from){a.startVoiceCall(from);}

    public static void startVideoCall(ChatC2CActivity a, String from){a.startVideoCall(from);}

    /**
     * Despite its name, runs handleVideoCallRequest with the given call type.
     */
    public static void showRechargeTip(ChatC2CActivity a, String callType){a.handleVideoCallRequest(callType);}

    public static void showGoddessLevelTip(ChatC2CActivity a){a.showPrivilegePopup();}

    /**
     * These accessors all return the same presenter; call sites often check one of them for null
     * and cast another, which comes to the same object.
     */
    public static IPresenter peekPresenter(ChatC2CActivity p){return p.presenter;}

    public static IPresenter videoLinkPresenter(ChatC2CActivity p){return p.presenter;}

    public static IPresenter translateCheckPresenter(ChatC2CActivity p){return p.presenter;}

    public static IPresenter textTranslatePresenter(ChatC2CActivity p){return p.presenter;}

    public static IPresenter remoteAudioPresenter(ChatC2CActivity p){return p.presenter;}

    public static IPresenter remoteAudioCheckPresenter(ChatC2CActivity p){return p.presenter;}

    public static IPresenter presenterOf(ChatC2CActivity p){return p.presenter;}

    public static IPresenter noTipsPresenter(ChatC2CActivity p){return p.presenter;}

    public static IPresenter noTipsCheckPresenter(ChatC2CActivity p){return p.presenter;}

    public static IPresenter maleVideoLinkPresenter(ChatC2CActivity p){return p.presenter;}

    public static IPresenter femaleVideoLinkPresenter(ChatC2CActivity p){return p.presenter;}

    public static IPresenter localAudioPresenter(ChatC2CActivity p){return p.presenter;}

    public static IPresenter localAudioCheckPresenter(ChatC2CActivity p){return p.presenter;}

    public static IPresenter likePresenter(ChatC2CActivity p){return p.presenter;}

    public static IPresenter likeCheckPresenter(ChatC2CActivity p){return p.presenter;}

    public static IPresenter intimacyPresenter(ChatC2CActivity p){return p.presenter;}

    public static IPresenter guardInvitePresenter(ChatC2CActivity p){return p.presenter;}

    public static IPresenter getPresenterForBlackCancel(ChatC2CActivity p){return p.presenter;}

    public static IPresenter getPresenterForBlack(ChatC2CActivity p){return p.presenter;}

    public static IPresenter getPresenter13(ChatC2CActivity p){return p.presenter;}

    public static IPresenter currentPresenterOf(ChatC2CActivity p){return p.presenter;}

    public static IPresenter confirmPresenter(ChatC2CActivity p){return p.presenter;}

    public static IPresenter confirmCheckPresenter(ChatC2CActivity p){return p.presenter;}

    public static IPresenter collectPresenter(ChatC2CActivity p){return p.presenter;}

    public static IPresenter collectCheckPresenter(ChatC2CActivity p){return p.presenter;}

    public static IPresenter getPresenterForAudio(ChatC2CActivity p){return p.presenter;}


    /**
     * Stores the AI bubble text as the draft; the send handler later compares the outgoing text
     * with it to set the draft flag in the cloud data.
     */
    public static String setDraftText(ChatC2CActivity a,String v){a.mDraftText=v;return v;}

    public static String getDraftText(ChatC2CActivity a){return a.mDraftText;}

    public static IPresenter getPresenterForLive(ChatC2CActivity p){return p.presenter;}

    /**
     * Despite its name, re-runs the notification notice check.
     */
    public static void updateOnlineStatus(ChatC2CActivity a){a.checkNoticePopup();}

    public static IPresenter getPresenterForWallet(ChatC2CActivity p){return p.presenter;}

    /**
     * Confirm button of the voice-to-text VIP popup: closes it without the dismiss animation and
     * opens the recharge page.
     */
    @SensorsDataInstrumented
    private void onMessagePopupConfirm(MessagePopup popup, View view) {
        popup.dismiss(false);
        RouteNavigator.openRecharge(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Stores the invite bean in mInvitePopupBean, which is a separate field from inviteBean and
     * invitePopupBean.
     */
    public static InvitePopupBean setInvitePopupBean(ChatC2CActivity a,InvitePopupBean bean){a.mInvitePopupBean=bean;return bean;}

    public static IPresenter getPresenterForPoint(ChatC2CActivity p){return p.presenter;}

    public static IPresenter getPresenterForProfile(ChatC2CActivity p){return p.presenter;}

    /**
     * Click on an advert banner page. The click is reported with its position and title first,
     * then routed by the advert's type string.
     */
    private void onBannerClick(List list, int position) {
        AdvertBean bean = (AdvertBean) list.get(position);
        BannerTracker.trackBannerClick(this, "chatBanner", bean.getId(), position, bean.getTitle(), bean.getUrl());
        // "1" opens a web page, "2" follows a link, "-1" acts like tapping the SVGA entry
        switch (bean.getType()) {
            case "1":
                RouteNavigator.openWebWithUser(this, bean.getUrl(), bean.getTitle(), userId);
                break;
            case "2":
                SchemeDispatcher.dispatch(this, bean.getUrl(), "", "chatBanner");
                break;
            case "-1":
                // The task slot that updateTaskProgress inserts (type -1) has no url, so its click
                // is forwarded to svgaImageView instead.
                svgaImageView.performClick();
                break;
            default:
                break;
        }
    }

    /**
     * Report entry: opens the user page in mode 3 for the peer.
     */
    @SensorsDataInstrumented
    private void onUserEntryClick(View view) {
        RouteNavigator.openUserPage(this, 3, 0, userId, "", "");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static IPresenter getPresenterForUpload(ChatC2CActivity p){return p.presenter;}

    public static IPresenter getPresenterForVip(ChatC2CActivity p){return p.presenter;}

    /**
     * Despite its name, writes balance, not coinBalance.
     */
    public static double setCoinBalance(ChatC2CActivity a,double v){a.balance=v;return v;}

    /**
     * Returns tvIntimacy.
     */
    public static TextView getTitleView(ChatC2CActivity a){return a.tvIntimacy;}

    public static IPresenter getPresenterForLogin(ChatC2CActivity p){return p.presenter;}

    /**
     * The choice is matched by comparing it with the localized labels, so the list built in
     * selectPhoto and the comparisons here must use the same string resources.
     */
    private void onMediaTypeChosen(ListSingleChoosePopup popup, String text) {
        popup.dismiss(false);
        if (TextUtils.equals(text, getResString(R.string.image))) {
            // Image and video go through the presenter and are skipped when it is null. The photo
            // branch depends only on chatLayout.
            if (presenter != null) {
                presenter.configurePictureSelector();
            }
        } else if (TextUtils.equals(text, getResString(R.string.video))) {
            if (presenter != null) {
                presenter.chooseVideo();
            }
        } else if (TextUtils.equals(text, getResString(R.string.photo))) {
            chatLayout.getInputLayout().startCapture();
        }
    }

    public static IPresenter getPresenterForFriend(ChatC2CActivity p){return p.presenter;}

    public static IPresenter getPresenterForProtection(ChatC2CActivity p){return p.presenter;}

    public static IPresenter getPresenterForHeader(ChatC2CActivity p){return p.presenter;}

    public static String setLastChatText(ChatC2CActivity a,String v){a.mLastChatText=v;return v;}

    public static IPresenter getPresenterForTask(ChatC2CActivity p){return p.presenter;}

    public static IPresenter getPresenterForDialog(ChatC2CActivity p){return p.presenter;}

    public static boolean setHasShownInvite(ChatC2CActivity a,boolean v){a.hasShownInvite=v;return v;}

    /**
     * Despite its name, shows the red packet dialog; both the task animation and the task progress
     * bar call it.
     */
    public static void refreshInput(ChatC2CActivity a){a.showRedPacketDialog();}

    public static IPresenter getPresenterForPhoto(ChatC2CActivity p){return p.presenter;}

    public static IPresenter getPresenterForCoupon(ChatC2CActivity p){return p.presenter;}

    public static IPresenter getPresenterForTheme(ChatC2CActivity p){return p.presenter;}

    public static IPresenter getPresenterForEvent(ChatC2CActivity p){return p.presenter;}

    /**
     * Chat callback for each message. hasNewMessage is set whoever sent the message; the sender
     * flag is not used.
     */
    private void onMessageReceived(MessageInfo info, boolean fromSelf) {
        hasNewMessage = true;
        // these message types may change which notice popup should be shown
        if (info.getMsgType() == 4096 || info.getMsgType() == 4098 || info.getMsgType() == 4099
                || info.getMsgType() == 4100 || info.getMsgType() == 4353 || info.getMsgType() == 4373
                || info.getMsgType() == 4354) {
            checkNoticePopup();
        }
    }

    /**
     * Returns mMessageList, not the messageList that the onResult branches use.
     */
    public static List getMessageList(ChatC2CActivity a){return a.mMessageList;}

    public static IPresenter getPresenterForMedia(ChatC2CActivity p){return p.presenter;}

    /**
     * Click handler of the exclusive call dialog. key is the per-user key that
     * showExclusiveCallDialog reads, so storing 1 there stops that dialog from appearing again.
     */
    @SensorsDataInstrumented
    private void onGreetingTipClick(String key, View view) {
        // cancel remembers the choice, anything else opens the greeting editor
        if (view.getId() == R.id.tv_cancel) {
            SPHelper.setIntergerSF(this, key, 1);
        } else {
            editGreetingLauncher.launch(new Intent(this, EditGreetingActivity.class));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static IPresenter getPresenterForMoments(ChatC2CActivity p){return p.presenter;}

    public static IPresenter getPresenterForCoin(ChatC2CActivity p){return p.presenter;}

    public static GiftInputV2Fragment getGiftInputFragment(ChatC2CActivity a){return a.giftInputFragment;}

    /** Shows a gift banner; none is set on this page, so onGiftMessage's banners are dropped. */
    public interface GiftBannerManager {
        void show(GiftBannerBean bean);
    }

    public GiftBannerManager giftBannerManager;

    public static IPresenter getPresenter(ChatC2CActivity p){return p.presenter;}

    /**
     * Returns advertGroup, the advert banner group that the banner close icon hides.
     */
    public static Group getPrivilegeGroup(ChatC2CActivity a){return a.advertGroup;}

    /**
     * Returns chatBackgroundView (view_status), whose colour applyIntimacyBackground changes and
     * later restores.
     */
    public static View getFloatingView(ChatC2CActivity a){return a.chatBackgroundView;}

    /**
     * Returns bgImage, the top background that applyIntimacyBackground shows for 2.9 seconds.
     */
    public static ImageView getHeadlineImageView(ChatC2CActivity a){return a.bgImage;}

    /** The AI reply panel and bubble, and a recorded voice sent: the AI state starts over. */
    public static void refreshChatDetails(ChatC2CActivity a){a.clearInputAndRefresh();}

    /** The mission card's link was opened: the card goes away, as on its close icon. */
    public static void refreshMessages(ChatC2CActivity a){a.cardContainer.setVisibility(View.GONE);}

    /**
     * Drains the queued headline animations; the guard card's button type 1 calls it.
     */
    public static void openChatHeadline(ChatC2CActivity a){a.showPendingHeadlines();}

    /** The chat VIP page over the call charge popup was closed. */
    public static void onWebPopupDismissed(ChatC2CActivity a){
        ((MessagePresenter) a.presenter).refreshChatVip();
        a.onChatVipPopupDismiss();
    }

    /**
     * Shows the chat VIP entry in the input bar unless aiHidden is set, which initTitleBar does
     * for official peers.
     */
    public final void onChatVipPopupDismiss() {
        chatLayout.getInputLayout().showChatVip(!aiHidden);
    }

    /** A greeting was sent (216): the exclusive greeting is asked for again (215). */
    public final void refreshChatExtras() {
        presenter.loadExclusiveGreetingSimple(215);
    }

    /** The AI text chosen is the tag the next AI refresh sends (clearInputAndRefresh clears it). */
    public final void onAiTextSelected(String text) {
        pageTag = text;
    }

    /**
     * Keeps the raw score. onIntimacyChanged then calls updateIntimacy, which overwrites it with
     * the one-decimal form, so "12" becomes "12.0"; if the score does not parse, the raw string
     * stays.
     */
    public final void saveIntimacy(String score) {
        intimacyValue = score;
    }

    public final void showIntimacy() {
        intimacyText.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the add-common-word dialog. A blank entry leaves the dialog open; a non-empty one
     * closes it and asks the presenter to add the word, and the onResult type 101 branch then
     * reloads the quick reply bar.
     */
    public final void showAddReplyDialog() {
        YiQiBaseDialogFragment<?> dialog = RouteNavigator.getAddCommonWordDialog(this);
        if (dialog != null) {
            dialog.show(getSupportFragmentManager(), "addCommonWord");
            ((com.norvadex.needou.message.mvp.ui.fragment.AddCommonWordDialogFragment) dialog).setOnSendClick(v -> {
                if (!TextUtils.isEmpty(((TextView) v).getText().toString().trim())) {
                    dialog.dismiss();
                    presenter.addCommonWord(101, ((TextView) v).getText().toString(), 1);
                }
            });
        }
    }

    /**
     * A sent quick reply restarts the AI panel with an empty tag.
     */
    public final void onQuickReplySent() {
        clearInputAndRefresh();
    }

    /**
     * A sent quick GIF restarts the AI panel the same way.
     */
    public final void onQuickGifSent() {
        clearInputAndRefresh();
    }

    /**
     * Scrolls to the newest message when the gift panel closes, since the panel may have covered
     * the end of the list.
     */
    public final void onGiftInputDismiss() {
        chatLayout.scrollToEnd();
    }

    /**
     * The register guide is the greeting guide; onResult type 100 posts it with a one-second
     * delay.
     */
    public final void showRegisterGuide() {
        showGreetingGuide();
    }

    /**
     * Confirms box gifts once, after all of them were sent by the type 23 branch.
     */
    public final void onBoxGiftsSent() {
        showToast("礼物发送成功");
    }

    public static IPresenter getPresenterForOrder(ChatC2CActivity p){return p.presenter;}

    public static void refreshAdvert(ChatC2CActivity a){a.showGuardianDialog();}

    public static IPresenter getPresenterForCard(ChatC2CActivity p){return p.presenter;}

    public static void refreshUserCard(ChatC2CActivity a){a.showChatContent();}

    /**
     * View-detail button of the privilege popup: opens the video VIP page.
     */
    @SensorsDataInstrumented
    private void onVipClick(View view) {
        RouteNavigator.openVideoVip(this, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static IPresenter getPresenterForBadge(ChatC2CActivity p){return p.presenter;}

    public static ImageView getAvatarView(ChatC2CActivity a){return a.bubbleImage;}

    public static IPresenter getPresenterForMute(ChatC2CActivity p){return p.presenter;}

    public static IPresenter getPresenterForChannel(ChatC2CActivity p){return p.presenter;}

    public static IPresenter getPresenterForSecondary(ChatC2CActivity p){return p.presenter;}

    public static IPresenter getPresenterForLevel2(ChatC2CActivity p){return p.presenter;}

    public static FreeGiftDialog getFreeGiftDialog(ChatC2CActivity a){return a.freeGiftDialog;}

    public static IPresenter getPresenterForGroup(ChatC2CActivity p){return p.presenter;}

    public static IPresenter getPresenterForMessage(ChatC2CActivity p){return p.presenter;}

    public static IPresenter getPresenterForSticker2(ChatC2CActivity p){return p.presenter;}

    public static void showHint(ChatC2CActivity a,String text){a.handleVideoCallRequest(text);}

    public static boolean isInviteShown(ChatC2CActivity a){return a.isInviteShowed;}

    public static IPresenter getPresenterForLogin2(ChatC2CActivity p){return p.presenter;}

    public static IPresenter getPresenterForAvatar2(ChatC2CActivity p){return p.presenter;}

    public static void setupTitleBar(ChatC2CActivity a){a.initTitleBar();}

    /**
     * Tap on the voice room tip: enters the room in mode 1 only while chatData still carries the
     * room; the click is tracked either way.
     */
    @SensorsDataInstrumented
    private void onRoomClick(View view) {
        if (chatData.getVpRoomVO() != null) {
            RouteNavigator.enterVoiceRoom(this, 1, chatData.getVpRoomVO().getRoomId(), "", userId,
                    faceUrl);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static IPresenter getPresenterForGift2(ChatC2CActivity p){return p.presenter;}

    /**
     * Status-bar view (view_status) that applyIntimacyBackground makes transparent and later
     * white.
     */
    public View chatBackgroundView;

    /**
     * Plays SVGA gifts over svgaImageView; created in initData and detached in onDestroy.
     */
    public SvgaGiftPlayer giftSender;

    public LinearLayout chatBottomLayout;
    /**
     * Privilege popup, built once by showPrivilegePopup and dismissed in onDestroy.
     */
    public QuickPopup privilegePopup;
    public AudioRecordConvertView audioRecordConvertView;
    public ImageView iconImageView;
    public View topView;
    public TipsDialog tipsDialog;
    public SVGAImageView likeSvgaView;
    public View bottomView;
    public ImageView tagImageView;
    public RequestOptions requestOptions;
    public boolean firstLoad = true;
    public boolean intimacyEnabled;
    public boolean greetingShown;
    public boolean videoCallPending;
    public GiftAnimHelper aiReplayCallback;

    /**
     * Confirm of the recharge-offer popup (type 105 with value 1): opens the pay dialog with
     * source 100.
     */
    @SensorsDataInstrumented
    private void onPopupConfirmClicked(MessagePopup popup, View view) {
        popup.dismiss();
        showPayDialog(100, faceUrl, null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Despite its name, arms awaitingRedPacketReward; onUpdateProgress posts it one second after
     * dropping a progress event.
     */
    private void markSkipRefresh() {
        awaitingRedPacketReward = true;
    }


    /**
     * Invite-to-video tap on the float view. Users whose goddess level is below 1 get the
     * privilege popup; others, and users with no login info, send the video invite.
     */
    @SensorsDataInstrumented
    private void onVideoCallClicked(View view) {
        ErrorReporter.reportVideoCallClick(getApplicationContext(), userId, "c2cChat");
        if (LoginUserService.getInstance().getLoginUerInfo() != null &&
                LoginUserService.getInstance().getLoginUerInfo().getGoddessLevel() < 1) {
            showPrivilegePopup();
        } else {
            IPresenter messagePresenter = presenter;
            if (messagePresenter != null) {
                ((MessagePresenter) messagePresenter).inviteUser(userId, "video");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Tag-based event from other screens asking to open the gift panel at event.action; the
     * keyboard is hidden first so that it does not cover the panel.
     */
    @Subscriber(tag = "GiftPanelShowEvent")
    public void GiftPanelShowEvent(GiftPanelShowEvent event) {
        ChatLayoutUI ui = chatLayout;
        if (ui != null) {
            ui.getInputLayout().hideSoftInput();
            chatLayout.getInputLayout().showGiftInputFragment(event.action);
        }
    }


    /**
     * Clears the AI tag and refreshes the panel. The background scan resets the tag whenever the
     * provider has messages, so clearing matters when it has none: the request then carries an
     * empty tag instead of a stale one.
     */
    public final void clearInputAndRefresh() {
        pageTag = "";
        GiftAnimHelper callback = aiReplayCallbackRef;
        if (callback != null) {
            callback.refresh(1);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    /**
     * Hides the task group and stops its animation, then shows the saved adverts only when they
     * exist, are due and the advert group is already visible; otherwise the screen is left without
     * either.
     */
    public final void refreshAdvertBanner() {
        bannerGroup.setVisibility(View.GONE);
        bannerSvgaView.stopAnimation(true);
        List<AdvertBean> adverts = AppPrefs.getAdverts(this);
        if (adverts != null && adverts.size() > 0 && AppPrefs.isAdvertDue(this)
                && advertGroup.getVisibility() == View.VISIBLE) {
            showBanner(adverts);
        }
    }


    /**
     * Click on a headline animation; the view's tag holds its SVGAHeadlines. Jump type "1" goes
     * through the scheme dispatcher with the action code and parameter; any other type opens the
     * link as a web page. The click is tracked even when the tag is missing.
     */
    @SensorsDataInstrumented
    private void onAdvertClicked(View view) {
        SVGAHeadlines data = (SVGAHeadlines) view.getTag();
        if (data == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        AppLogger.log("toutiao ----------- " + data.getJumpType() + ";params" + data.getParams());
        if (TextUtils.equals(data.getJumpType(), "1")) {
            SchemeDispatcher.dispatch(this, data.getActionCode(), data.getJumpParam(), "");
        } else {
            RouteNavigator.openWebUrl(this, data.getLink(), "");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Plays a like effect by URL suffix: an SVGA file becomes a one-off gift for giftSender, an
     * MP4 goes to the VAP queue with one loop and count 1. The two checks are independent, so a
     * URL that matches neither plays nothing.
     */
    public final void playGiftSvga(LikePlaySvga likePlaySvga) {
        if (likePlaySvga == null) {
            return;
        }
        if (StringUtils.isSvga(likePlaySvga.getSvag())) {
            CustomMsgGiftData giftData = new CustomMsgGiftData();
            giftData.nums = "1";
            giftData.giftPlayNum = 1;
            giftData.giftSvgaUrl = likePlaySvga.getSvag();
            giftSender.showGift(giftData);
        }
        if (StringUtils.isMp4(likePlaySvga.getSvag())) {
            if (vapUtil != null) {
                vapUtil.putAnim(new VapVideoInfo(vapUtil.urlGetFileName(likePlaySvga.getSvag()), null, likePlaySvga.getSvag(), 1, 1));
            }
        }
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }


    /**
     * Shown when a non-member asks for voice-to-text (type 22).
     */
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
            onMessagePopupConfirm(messagePopup, v);
        });
        messagePopup.showPopupWindow();
    }


    /**
     * Contact button of the daily-limit popup: opens a chat with account 10003 titled with the
     * service string.
     */
    @SensorsDataInstrumented
    private void onServiceClicked(MessagePopup popup, View view) {
        popup.dismiss(false);
        RouteNavigator.openC2cChatDefault(this, "10003", getResString(R.string.mine_service), "", "c2cChat");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens the guardian purchase dialog for this peer. An instance that is already added is
     * dismissed and any "payDialog" fragment removed first, so the two dialogs are not stacked;
     * the peer id, avatar and name go in through an Intent.
     */
    public final void showGuardianDialog() {
        if (dialogFragment == null) {
            dialogFragment = RouteNavigator.getBuyGuardianDialog(this);
        }
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("payDialog");
        if (dialog != null) {
            getSupportFragmentManager().beginTransaction().remove(dialog).commitAllowingStateLoss();
        }


        Intent intent = new Intent();
        intent.putExtra("user_id", userId);
        intent.putExtra("other_avatar", faceUrl);
        intent.putExtra("param_other_name", contactName);
        dialogFragment.setData(intent);
        dialogFragment.show(getSupportFragmentManager(), "guardianDialog");
    }

    /**
     * Privilege popup, built on first use. Outside taps and the back key do not close it, so only
     * its two buttons do, and the true flag on each click dismisses it.
     */
    public final void showPrivilegePopup() {
        if (privilegePopup == null) {
            privilegePopup = QuickPopupBuilder.with(this).contentView(
                            R.layout.popup_live_video_match_privilege
                    ).config(new QuickPopupConfig()
                            .outSideDismiss(false).backpressEnable(false)
                            .withClick(R.id.btnViewDetail, v -> onVipClick(v), true)
                            .withClick(R.id.btnClose, v -> SensorsDataAutoTrackHelper
                                    .trackViewOnClick(v), true)
                    ).build();
        }
        // Skips showing it again while it is on screen, so repeated taps do not stack it.
        if (!privilegePopup.isShowing()) {
            privilegePopup.showPopupWindow();
        }
    }
    public ImageView advertImg;
    public ImageView callBanner;
    public TextView titleView;
    public ImageView avatarFrameView;
    public boolean isActive;
    /**
     * True for official peers, set in initTitleBar. It hides the AI tips button, the chat VIP
     * entry and the more menu, and skips the entry report and the gift guides.
     */
    public boolean aiHidden;
    public UserDetailCardData userCard;
    public SVGAImageView effectSvgaView;
    public TextView vpRoomTipText;
    public ImageView floatImageView;
    public ImageView floatIcon;
    public boolean hasLoaded = false;
    /**
     * Like count from type 226, copied into the like rows by the 224 branch.
     */
    public String likeNum = null;
    /**
     * Chat VIP flag from the user cache for male users. The call charge popup hides its chat VIP
     * part while this is false.
     */
    public boolean isCallBlocked;

    /**
     * Central handler for presenter replies: the type selects a branch and the cast of object, and
     * types without a branch are ignored. Each branch assumes the payload class its type implies,
     * so a different payload throws ClassCastException in that branch.
     */
    @Override
    public void onResult(int type, Object object) {
        if (type == 101) {
            // a word added in the add dialog: the bar is loaded again, as after the quick reply page
            presenter.loadCommonWords(5, LoginUserService.getInstance().getSex());
        } else if (type == 288) {
            TransLanguageTextBean vo = (TransLanguageTextBean) object;
            if (vo != null) {
                vo.getDst();
            }
        } else if (type == 133) {
            // Type 133: AI suggestions for the panel header; skipped when the input layout has no
            // AI panel.
            AiTips aiTips = (AiTips) object;
            if (chatLayout.getInputLayout().getBottomAi() == null) {
                return;
            }
            chatLayout.getInputLayout().getBottomAi().setAiTips(aiTips);
        } else if (type == 132) {
            // Type 132: AI reply list for the panel, with the same guard.
            AiTipText aiTipText = (AiTipText) object;
            if (chatLayout.getInputLayout().getBottomAi() == null) {
                return;
            }
            chatLayout.getInputLayout().getBottomAi().setRvData(aiTipText);
        } else if (type == 134) {
            AiTipText aiBubbleText = (AiTipText) object;
            if (aiBubbleText.getStatus() == 1) {
                pendingCount = 2;
                Logger.info("ai bubble 请求成功");
            } else if (aiBubbleText.getStatus() == 2) {
                pendingCount = 3;
                Logger.info("ai bubble 请求失败");
            } else if (aiBubbleText.getStatus() == 0) {
                pendingCount = 1;
                Logger.info("ai bubble 请求中");
                return;
            }
            if (chatLayout.getInputLayout().getLlAiBubble() == null || chatLayout.getInputLayout().getTvAiBubbleDesc() == null) {
                return;
            }
            if (aiBubbleText.getContentList() == null) {
                return;
            }
            if (aiBubbleText.getIsFreeUse() > 0) {
                // Show the first non-empty bubble text only
                for (String item : aiBubbleText.getContentList()) {
                    if (TextUtils.isEmpty(item)) {
                        continue;
                    }
                    chatLayout.getInputLayout().setTextViewContent(item);
                    chatLayout.getInputLayout().getLlAiBubble().setVisibility(View.VISIBLE);
                    AiBubbleRecordDao.getInstance().save(new AiBubbleRecordEntity(LoginUserService.getInstance().getId(), userId, System.currentTimeMillis()));
                    // The icon animator is created once and tied to the lifecycle; later bubbles
                    // reuse it until releaseIconAnimator drops it.
                    if (iconAnimator == null && chatLayout.getInputLayout().getIvChatAiTips() != null) {
                        iconAnimator = new IconAnimator(chatLayout.getInputLayout().getIvChatAiTips(), chatLayout.getInputLayout().getBottomAi());
                        getLifecycle().addObserver(iconAnimator);
                    }
                    return;
                }
            }
        } else if (type == 232) {
            // Type 232: home dress-up effect, started after one second. It plays once in
            // giftSvgaView, which hides and clears itself when finished. The play record is saved
            // right after decoding starts, before success is known, so trackDailyHomeDressView
            // does not ask again that day.
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ChatC2CActivity.getVideoSvgaView(ChatC2CActivity.this) == null) return;
                    MsgHomePageBean homePageBean = (MsgHomePageBean) object;
                    if (homePageBean != null && homePageBean.getToHomeDressUp() != null
                            && !TextUtils.isEmpty(homePageBean.getToHomeDressUp().getSvgaUrl())) {
                        ChatC2CActivity.getVideoSvgaView(ChatC2CActivity.this).setCallback(new SvgaCallback() {
                            @Override
                            public void onFinished() {
                                ChatC2CActivity.getVideoSvgaView(ChatC2CActivity.this).setVisibility(View.GONE);
                                ChatC2CActivity.getVideoSvgaView(ChatC2CActivity.this).clear();
                            }

                            @Override
                            public void onRepeat() {
                            }

                            @Override
                            public void onStep(int frame, double percentage) {
                            }

                            @Override
                            public void onPause() {
                            }
                        });

                        SvgaParserUtils.getInstance().decodeFromUrl(homePageBean.getToHomeDressUp().getSvgaUrl(), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                try {
                                    SvgaDynamicEntity dynamicEntity = new SvgaDynamicEntity();
                                    SvgaDrawable drawable = new SvgaDrawable(svgaVideoEntity, dynamicEntity);
                                    ChatC2CActivity.getVideoSvgaView(ChatC2CActivity.this).setImageDrawable(drawable);
                                    ChatC2CActivity.getVideoSvgaView(ChatC2CActivity.this).setLoops(1);
                                    ChatC2CActivity.getVideoSvgaView(ChatC2CActivity.this).setVisibility(View.VISIBLE);
                                    ChatC2CActivity.getVideoSvgaView(ChatC2CActivity.this).startAnimation();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError() {
                            }
                        });
                        MsgPlayHomeDressRecordDao.getInstance().save(new MsgPlayHomeDressRecordEntity(ChatC2CActivity.this.userId));
                    }
                }
            }, 1000L);
        } else if (type == 231) {
            // Type 231: read receipts are shown only for a non-null, non-zero flag.
            Integer showReadStatus = (Integer) object;
            chatLayout.getMessageListAdapter().setShowReadStatus(showReadStatus != null && showReadStatus.intValue() != 0);
        } else if (type == 230) {
            if (object == null) {
                return;
            }
            // Type 230: adverts kept for the next call charge popup.
            adverts = (List<AdvertBean>) object;
        } else if (type == 228) {
            Toaster.show("操作成功");
        } else if (type == 227) {
            // Type 227: dress-up check requested by the row action onPlayCarSvga. The effect needs
            // both an SVGA url and a text key; the key's slot gets the own nickname (through
            // getFirstStr with 4) followed by the dress-up name, in the font colour or white, 18
            // px, centred in 320 px. Without them a toast says the effect is not in use.
            isMember = false;
            if (object == null) {
                return;
            }
            DressUp dressUps = (DressUp) object;
            if (!TextUtils.isEmpty(dressUps.getSvgaUrl()) && !TextUtils.isEmpty(dressUps.getSvgaKey())) {
                SvgaParserUtils.getInstance().decodeFromUrl(dressUps.getSvgaUrl(), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        try {
                            TextPaint paint = new TextPaint();
                            // An invalid font colour makes parseColor throw, and the catch then
                            // skips the whole effect.
                            paint.setColor(TextUtils.isEmpty(dressUps.getFontColor()) ? Color.parseColor("#ffffff") : Color.parseColor(dressUps.getFontColor()));
                            paint.setTextSize(18.0F);
                            SvgaDynamicEntity dynamicEntity = new SvgaDynamicEntity();
                            String name = StringUtils.getFirstStr(LoginUserService.getInstance().getNickname(), 4) + "乘着[" + dressUps.getName() + "]来了";
                            dynamicEntity.setDynamicText(new StaticLayout(name, 0,
                                            name.length(), paint, 320,
                                            Layout.Alignment.ALIGN_CENTER, 0.0F, 0.0F, false),
                                    dressUps.getSvgaKey());
                            SvgaDrawable drawable = new SvgaDrawable(svgaVideoEntity, dynamicEntity);
                            ChatC2CActivity.this.svgaImage.setImageDrawable(drawable);
                            ChatC2CActivity.this.svgaImage.setLoops(1);
                            ChatC2CActivity.this.svgaImage.setVisibility(View.VISIBLE);
                            ChatC2CActivity.this.svgaImage.startAnimation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
            } else {
                Toaster.show("当前未使用该进场特效");
            }
        } else if (type == 225) {
            // Type 225: the recommendation toggle succeeded; the new status changes the more
            // menu's item 1 the next time it opens.
            pageIndex = (Integer) object;
            Toaster.show("操作成功");
        } else if (type == 224) {
            // Type 224: like status changed. Every adapter row of type 4616 that carries a
            // SelectLikeBean gets the new status and the cached like count, and
            // REFRESH_V2MESSAGE_LIST is posted per such row; every 4616 row is redrawn either way.
            MessageInfo info = (MessageInfo) object;
            for (int i = 0; i < chatLayout.getMessageListAdapter().getItemCount(); i++) {
                MessageInfo item = chatLayout.getMessageListAdapter().getItem(i);
                if (item.getMsgType() == 4616) {
                    if (item.getExtraData() != null && item.getExtraData() instanceof SelectLikeBean
                            && info.getExtraData() != null && info.getExtraData() instanceof SelectLikeBean) {
                        SelectLikeBean selectLikeBean = (SelectLikeBean) item.getExtraData();
                        selectLikeBean.status = ((SelectLikeBean) info.getExtraData()).status;
                        selectLikeBean.setLikeNum(likeNum);
                        item.setExtraData(selectLikeBean);
                        EventBus.getDefault().post(new EventIsLike(userId, selectLikeBean.status), "REFRESH_V2MESSAGE_LIST");
                    }
                    chatLayout.getMessageListAdapter().notifyItemChanged(i);
                }
            }
            if (info.getExtraData() != null && info.getExtraData() instanceof SelectLikeBean) {
                pageIndex = ((SelectLikeBean) info.getExtraData()).status;
                // Status 0 closes this chat and the unanswered-conversation screen after 500 ms;
                // status 1 asks for the like count again through type 226.
                if (pageIndex == 0) {
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityProvider.getInstance().finishActivity(RouteNavigator.getUiProvider().getChatC2CActivity());
                            ActivityProvider.getInstance().finishActivity(RouteNavigator.getUiProvider().getUnansweredConversationActivity());
                        }
                    }, 500L);
                } else if (pageIndex == 1) {
                    presenter.checkLike(226, userId);
                }
            }
        } else if (type == 226) {
            // Type 226: like status and count from checkLike, which onResume and the 224 branch
            // send. Both are stored and written into every 4616 row.
            SelectLikeBean likeBean = (SelectLikeBean) object;
            if (likeBean == null) {
                return;
            }
            pageIndex = likeBean.status;
            likeNum = likeBean.getLikeNum();
            for (int i = 0; i < chatLayout.getMessageListAdapter().getItemCount(); i++) {
                MessageInfo item = chatLayout.getMessageListAdapter().getItem(i);
                if (item.getMsgType() == 4616) {
                    if (item.getExtraData() != null && item.getExtraData() instanceof SelectLikeBean) {
                        SelectLikeBean selectLikeBean = (SelectLikeBean) item.getExtraData();
                        selectLikeBean.status = this.pageIndex;
                        selectLikeBean.setLikeNum(this.likeNum);
                        item.setExtraData(selectLikeBean);
                    }
                    Logger.debug("ChatC2CActivity", "刷新消息下标：" + i + "---status:" + likeBean.status);
                    if (chatLayout.getMessageListAdapter() != null) {
                        chatLayout.getMessageListAdapter().notifyItemChanged(i);
                    }
                }
            }
        } else if (type == 223) {
            // Type 223: like status for pending 4616 messages. For each pending one, all 4616 rows
            // take the status and count and are redrawn, then that pending message is removed; m--
            // keeps the index on the next item after the removal.
            SelectLikeBean likeBean = (SelectLikeBean) object;
            Integer status = pageIndex = likeBean.status;
            if (messageList != null) {
                for (int m = 0; m < messageList.size(); m++) {
                    MessageInfo messageInfo = messageList.get(m);
                    if (messageInfo.getMsgType() == 4616) {
                        for (int i = 0; i < chatLayout.getMessageListAdapter().getItemCount(); i++) {
                            MessageInfo item = chatLayout.getMessageListAdapter().getItem(i);
                            if (item.getMsgType() == 4616) {
                                if (messageInfo.getExtraData() != null && messageInfo.getExtraData() instanceof SelectLikeBean) {
                                    SelectLikeBean likeBean1 = (SelectLikeBean) messageInfo.getExtraData();
                                    if (item.getExtraData() != null && item.getExtraData() instanceof SelectLikeBean) {
                                        SelectLikeBean selectLikeBean = (SelectLikeBean) item.getExtraData();
                                        selectLikeBean.status = status;
                                        selectLikeBean.setLikeNum(likeBean.likeNum);
                                        item.setExtraData(selectLikeBean);
                                    }
                                    Logger.debug("ChatC2CActivity", "刷新消息下标：" + i + "---status:" + likeBean1.status);
                                }
                                if (chatLayout.getMessageListAdapter() != null) {
                                    chatLayout.getMessageListAdapter().notifyItemChanged(i);
                                }
                            }
                        }
                        messageList.remove(messageInfo);
                        m--;
                    }
                }
            }
        } else if (type == 222) {
            // Type 222: peer profile. It sets the peer language for translation (empty when null),
            // recomputes the guard tips, shows the online dot, refreshes the video button from the
            // flash chat status, and may play the peer's vehicle entry effect. Every path ends in
            // trackDailyHomeDressView.
            this.userDetailsInfo = (UserDetailsInfoBean) object;
            MessageListAdapter messageListAdapter = chatLayout.getMessageListAdapter();
            messageListAdapter.setPeerLanguage(userDetailsInfo != null ? userDetailsInfo.getLanguage() : "");
            updateGuardTips();
            if (userDetailsInfo != null && userDetailsInfo.isOnline()) {
                callView.setVisibility(View.VISIBLE);
            } else {
                callView.setVisibility(View.GONE);
            }
            if (chatLayout != null && userDetailsInfo != null) {
                chatLayout.getInputLayout().refreshVideoUi(userDetailsInfo.getFlashChatStatus());
            }
            if (userDetailsInfo == null) {
                trackDailyHomeDressView();
                return;
            }
            PlayCarEntity entity = PlayCarDao.getInstance().find(userDetailsInfo.getId(), LoginUserService.getInstance().getId());
            // The vehicle effect plays at most once per day for each pair of users, decided by the
            // PlayCarDao record.
            if (entity != null && DataTimeUtils.isSameDay(System.currentTimeMillis(), entity.lastPlayTime, TimeZone.getDefault())) {
                trackDailyHomeDressView();
                return;
            }
            // Needs both an SVGA url and a text key. The vehicle tip is sent first; the play
            // record is written only after decoding succeeds, unlike in the 232 branch.
            if (userDetailsInfo.getCarInfo() != null && !TextUtils.isEmpty(userDetailsInfo.getCarInfo().getSvgaUrl()) && !TextUtils.isEmpty(userDetailsInfo.getCarInfo().getSvgaKey())) {
                if (presenter != null) {
                    ((MessagePresenter) presenter).sendCarTip(userDetailsInfo.getId(), userDetailsInfo.getCarInfo().getName(), userDetailsInfo.getCarInfo().getId());
                }
                SvgaParserUtils.getInstance().decodeFromUrl(userDetailsInfo.getCarInfo().getSvgaUrl(), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity mvEntity) {
                        PlayCarDao.getInstance().save(new PlayCarEntity(ChatC2CActivity.getUserDetailsInfo(ChatC2CActivity.this).getId(), System.currentTimeMillis(), LoginUserService.getInstance().getId()));
                        try {
                            TextPaint paint = new TextPaint();
                            paint.setColor(TextUtils.isEmpty(ChatC2CActivity.getUserDetailsInfo(ChatC2CActivity.this).getCarInfo().getFontColor()) ? Color.parseColor("#ffffff") : Color.parseColor(ChatC2CActivity.getUserDetailsInfo(ChatC2CActivity.this).getCarInfo().getFontColor()));
                            paint.setTextSize(18.0F);
                            SvgaDynamicEntity dynamicEntity = new SvgaDynamicEntity();
                            // The caption is the peer's nickname through getFirstStr with 4,
                            // followed by the vehicle name, in the same layout as the dress-up
                            // effect.
                            String name = StringUtils.getFirstStr(ChatC2CActivity.getUserDetailsInfo(ChatC2CActivity.this).getNickname(), 4) + "乘着[" + ChatC2CActivity.getUserDetailsInfo(ChatC2CActivity.this).getCarInfo().getName() + "]来了";
                            dynamicEntity.setDynamicText(new StaticLayout(name, 0,
                                            name.length(), paint, 320,
                                            Layout.Alignment.ALIGN_CENTER, 0.0F, 0.0F, false),
                                    ChatC2CActivity.getUserDetailsInfo(ChatC2CActivity.this).getCarInfo().getSvgaKey());
                            SvgaDrawable drawable = new SvgaDrawable(mvEntity, dynamicEntity);
                            ChatC2CActivity.this.svgaImage.setImageDrawable(drawable);
                            ChatC2CActivity.this.svgaImage.setLoops(1);
                            ChatC2CActivity.this.svgaImage.startAnimation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
                trackDailyHomeDressView();
            } else {
                trackDailyHomeDressView();
            }
        } else if (type == 221) {
            // Type 221: opens the main tab's video page with the video source as JSON.
            VideoSourceBean videoSourceBean = (VideoSourceBean) object;
            if (videoSourceBean != null) {
                RouteNavigator.openMainTabAction(this, 0, 2, 0, new Gson().toJson(videoSourceBean));
            }
        } else if (type == 220) {
            // Type 220: opens the first video of the list; an empty or missing list gives a
            // video-deleted toast.
            ManVideoSourceBeans manVideoSourceBeans = (ManVideoSourceBeans) object;
            if (manVideoSourceBeans != null && manVideoSourceBeans.getList() != null && manVideoSourceBeans.getList().size() > 0) {
                RouteNavigator.openMainTabAction(this, 0, 2, 0, new Gson().toJson(manVideoSourceBeans.getList().get(0)));
            } else {
                Toaster.show("该视频已删除");
            }
        } else if (type == 0) {
            // Type 0: chat session data, the main setup result. In order it loads the peer's
            // avatar frame, sets the chat VIP entry for non-male users, parses intimacy into
            // coinBalance, shows task progress or adverts, builds the quick reply list, resets the
            // red packet state, checks the AI bubble, adds the greeting entry and shows a voice
            // room tip.
            chatData = (C2CChatData) object;
            if (!TextUtils.isEmpty(chatData.getToUserAvatarFrame())) {
                GlideUtil.load(avatarFrameView, chatData.getToUserAvatarFrame());
            }
            if (chatData != null && !LoginUserService.getInstance().isMale()) {
                // For a non-male user the chat VIP entry shows only when AI is not hidden and the
                // peer's gender is 1.
                if (!aiHidden && chatData.getToUserGender() == 1) {
                    chatLayout.getInputLayout().showChatVip(true);
                } else {
                    chatLayout.getInputLayout().showChatVip(false);
                }
                chatLayout.getInputLayout().updateChatVip(chatData.isOpenChatVip());
            }
            // A value that does not parse keeps the previous coinBalance.
            if (!TextUtils.isEmpty(chatData.getQmd())) {
                try {
                    this.coinBalance = Double.parseDouble(chatData.getQmd());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // updateIntimacy also reruns updateGuardTips with the new value.
            updateIntimacy(coinBalance);

            // A chat task shows its progress; without one the advert banner is tried instead.
            if (chatData.getChatTask() != null) {
                updateTaskProgress(chatData.getChatTask().getNum(), chatData.getChatTask().getTotal());
            } else {
                refreshAdvertBanner();
            }

            List<MultiItemEntity> defaultList = new ArrayList<>();
            if (chatData.getCommonLanguage() != null && chatData.getCommonLanguage().size() > 0) {
                defaultList.addAll(chatData.getCommonLanguage());
            }
            List<InputTextQuickReplyLayout.CommonWordBean> commonWordBeans = null;
            C2CChatData.QuickReplyNewVO quickReplyNewVO = chatData.getQuickReplyNewVO();
            // Fall back to the locally saved quick replies when the server sends none
            if (quickReplyNewVO == null) {
                String json = SPHelper.getStringSF(this, "SP_SAVE_QuickReplyNewVO");
                quickReplyNewVO = new Gson().fromJson(json, C2CChatData.QuickReplyNewVO.class);
            } else {
                // The server copy is saved so that the type 5 branch and later sessions can fall
                // back on it.
                SPHelper.setStringSF(this, "SP_SAVE_QuickReplyNewVO", new Gson().toJson(quickReplyNewVO));
            }
            // Resetting the flag here means the next red packet progress event only re-arms it;
            // see onUpdateProgress.
            awaitingRedPacketReward = false;
            updateRedPacketState(chatData.getMessageRewardByBoyVO());

            // Hot replies: intimacy strictly above the VO's threshold picks the acquaintance set,
            // otherwise the first-contact set; sex 1 uses the boy sets and any other value the
            // girl sets. Example: threshold 10 and sex 1 — intimacy 15 gives the boy acquaintance
            // set, 10 or 5 gives the boy first set.
            if (quickReplyNewVO != null) {
                if (coinBalance > quickReplyNewVO.getIntimacy()) {
                    if (LoginUserService.getInstance().getSex() == 1) {
                        if (quickReplyNewVO.getBoy() != null) {
                            commonWordBeans = quickReplyNewVO.getBoy().getAcquaintance();
                        }
                    } else if (quickReplyNewVO.getGirl() != null) {
                        commonWordBeans = quickReplyNewVO.getGirl().getAcquaintance();
                    }
                } else if (LoginUserService.getInstance().getSex() == 1) {
                    if (quickReplyNewVO.getBoy() != null) {
                        commonWordBeans = quickReplyNewVO.getBoy().getFirst();
                    }
                } else if (quickReplyNewVO.getGirl() != null) {
                    commonWordBeans = quickReplyNewVO.getGirl().getFirst();
                }
            }
            if (commonWordBeans != null && commonWordBeans.size() > 0) {
                for (InputTextQuickReplyLayout.CommonWordBean item : commonWordBeans) {
                    item.setHot(true);
                    defaultList.add(item);
                }
                // The list holds the hot words plus any common-language entries added before them,
                // so equal sizes mean there were no common-language entries; for example 0 common
                // and 3 hot entries give 3 <= 3 and the greeting guide shows.
                if (defaultList.size() <= commonWordBeans.size()) {
                    showGreetingGuide();
                }
            } else if (defaultList.isEmpty()) {
                showGreetingGuide();
            }
            // A male user with nothing to show gets a single add-reply entry, which the quick
            // reply click handler turns into the add dialog.
            if (defaultList.isEmpty() && LoginUserService.getInstance().isMale()) {
                InputTextQuickReplyLayout.CommonWordBean item1 = new InputTextQuickReplyLayout.CommonWordBean();
                item1.setAddReply(true);
                item1.setContent(getString(R.string.add_reply_tips));
                defaultList.add(item1);
            }
            // The bar is refilled with the whole list before the AI bubble check and the greeting
            // entry run, since updateGreeting inspects its first entry.
            chatLayout.getInputLayout().getTextQuickReplyLayout().setDatas(defaultList, this);
            checkAiBubble();
            updateGreeting();

            // Voice room tip: the first occurrence of the key is coloured #FEFF00. Example:
            // content "Join my room" with key "room" colours characters 8 to 12.
            if (chatData.getVpRoomVO() != null) {
                vpRoomTipText.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder(chatData.getVpRoomVO().getContent());
                int startIndex = chatData.getVpRoomVO().getContent().indexOf(chatData.getVpRoomVO().getKey());
                int endIndex = chatData.getVpRoomVO().getKey().length() + startIndex;
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FEFF00")), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                vpRoomTipText.setText(builder);
                vpRoomTipText.setOnClickListener(v -> onRoomClick(v));
            }
        } else if (type == 217) {
            // Type 217: intimacy details. Opens the password-visible page with both users' ids,
            // avatars and names as URL-encoded JSON and hides floatIcon. The illustrate stays
            // stored, so later taps use it without a request.
            if ((intimateIllustrate = (IntimateIllustrate) object) != null) {
                RouteNavigator.openWebNoActionBar(this,
                        ApiConfig.AgreementLinks.passwordVisible + "?data="
                                + Uri.encode(new Gson().toJson(new C2cChatInfo(
                                LoginUserService.getInstance().getAvatar(),
                                faceUrl,
                                userId,
                                LoginUserService.getInstance().getId(),
                                LoginUserService.getInstance().getNickname(),
                                intimateIllustrate.getOtherNickName()))), true);
                floatIcon.setVisibility(View.GONE);
            }
        } else if (type == 7) {
            // Type 7: chat banners shown in the input area; a tap opens the banner's click url in
            // a WebPopup. An empty list stores the current time, so initData skips loading banners
            // for the rest of the day.
            List<ChatBanner> bannerList = (List<ChatBanner>) object;
            if (bannerList != null && bannerList.size() > 0) {
                List<String> bannerUrls = new ArrayList<>(bannerList.size());
                for (ChatBanner banner : bannerList) {
                    bannerUrls.add(banner.getBgUrl());
                }
                chatLayout.getInputLayout().addBanner(bannerUrls, new BannerClickListener() {
                    @Override
                    public void onBannerClick(int position) {
                        new WebPopup(ChatC2CActivity.this, bannerList.get(position).getClickUrl(), 0.6F).showPopupWindow();
                    }
                });
            } else {
                SPHelper.setLongSF(this, "sp_show_chant_banner_" + LoginUserService.getInstance().getId(), System.currentTimeMillis());
            }
        } else if (type == 218) {
            showToast("礼物发送成功");
        } else if (type == 3 || type == 4) {
            handleGifResult(type, (GifData) object);
        } else if (type == 100) {
            // Type 100: own user cache. It updates the login service and the saved profile, posts
            // the register guide one second later unless the page came from it, and for male users
            // sets the chat VIP flag and loads chat banners when golds, parsed as an int, are
            // below 10.
            UserCache userCache = (UserCache) object;
            LoginUserService.getInstance().setCompleteGreeting(userCache.getCompleteGreeting());
            LoginUserService.getInstance().setIsVip(userCache.getIs_vip());
            LoginUserService.getInstance().setPayUser(userCache.isPayUser());
            LoginUserService.getInstance().getLoginUerInfo().setVideoCard(userCache.getVideoCard());
            LoginUserService.getInstance().getLoginUerInfo().setMessageCard(userCache.getMessageCard());
            UserInfoUtils.saveUserInfo(userCache);

            if (!TextUtils.equals(this.pageFrom, "register_guide")) {
                greetingImageView.postDelayed(() -> showRegisterGuide(), 1000L);
            }

            if (LoginUserService.getInstance().isMale()) {
                isCallBlocked = userCache.getIsChatVip() == 1;
                chatLayout.getInputLayout().updateChatVip(isCallBlocked);
                if (Integer.parseInt(userCache.getGolds()) < 10) {
                    presenter.loadChatBanners(7);
                }
            }
            if (chatLayout != null && userDetailsInfo != null) {
                chatLayout.getInputLayout().refreshVideoUi(userDetailsInfo.getFlashChatStatus());
            }
        } else if (type == 5) {
            // Type 5: common words reloaded, for example after type 101 or the quick reply page.
            // Hot words are picked from the saved VO as in type 0 and appended to the received
            // list in place; there is no greeting guide step here.
            List<MultiItemEntity> items = (List<MultiItemEntity>) object;
            String json = SPHelper.getStringSF(this, "SP_SAVE_QuickReplyNewVO");
            C2CChatData.QuickReplyNewVO quickReplyNewVO = new Gson().fromJson(json, C2CChatData.QuickReplyNewVO.class);
            List<InputTextQuickReplyLayout.CommonWordBean> commonWordBeans = null;
            if (quickReplyNewVO != null) {
                if (coinBalance > quickReplyNewVO.getIntimacy()) {
                    if (LoginUserService.getInstance().getSex() == 1) {
                        if (quickReplyNewVO.getBoy() != null) {
                            commonWordBeans = quickReplyNewVO.getBoy().getAcquaintance();
                        }
                    } else if (quickReplyNewVO.getGirl() != null) {
                        commonWordBeans = quickReplyNewVO.getGirl().getAcquaintance();
                    }
                } else if (LoginUserService.getInstance().getSex() == 1) {
                    if (quickReplyNewVO.getBoy() != null) {
                        commonWordBeans = quickReplyNewVO.getBoy().getFirst();
                    }
                } else if (quickReplyNewVO.getGirl() != null) {
                    commonWordBeans = quickReplyNewVO.getGirl().getFirst();
                }
            }
            if (commonWordBeans != null && commonWordBeans.size() > 0) {
                for (InputTextQuickReplyLayout.CommonWordBean item : commonWordBeans) {
                    item.setHot(true);
                    items.add(item);
                }
            }
            if (items.isEmpty() && LoginUserService.getInstance().isMale()) {
                InputTextQuickReplyLayout.CommonWordBean item1 = new InputTextQuickReplyLayout.CommonWordBean();
                item1.setAddReply(true);
                item1.setContent(getString(R.string.add_reply_tips));
                items.add(item1);
            }
            chatLayout.getInputLayout().getTextQuickReplyLayout().setDatas(items, this);
            checkAiBubble();
            updateGreeting();
        } else if (type == 20) {
            if (object == null) {
                return;
            }
            // Type 20: voice-to-text result for the record view. A pass shows the text; otherwise
            // non-members get the membership prompt and members the daily-limit message. A String
            // payload is shown as the error text.
            if (object instanceof AudioConvertBean) {
                AudioConvertBean vo = (AudioConvertBean) object;
                if (vo.isPass()) {
                    audioRecordView.showConvertResult(true, vo.getTranslate());
                } else if (!vo.isMember()) {
                    audioRecordView.showConvertResult(false, "开通会员即可继续使用语音转文字");
                } else {
                    audioRecordView.showConvertResult(false, "语音转文字功能已达到每日使用上限");
                }
            } else if (object instanceof String) {
                audioRecordView.showConvertResult(false, String.valueOf(object));
            }
        } else if (type == 1) {
            // Types 1 and 2: blacklist added or removed; the more menu's label and action follow
            // chatData.isBlack.
            if (chatData != null) {
                chatData.setBlack(true);
            }
        } else if (type == 2) {
            if (chatData != null) {
                chatData.setBlack(false);
            }
        } else if (type == 21) {
            // Type 21: network error in the record view.
            audioRecordView.showNetworkError();
        } else if (type == 22) {
            // Type 22: conversion refused — non-members get the VIP popup, members the daily-limit
            // popup.
            AudioConvertBean audioConvertBean = (AudioConvertBean) object;
            if (!audioConvertBean.isMember()) {
                showVipUpgradePopup();
            } else {
                showVoiceLimitPopup();
            }
        } else if (type == 200) {
            // Type 200: updates the message row that matches the item's url.
            MessageInfo item = (MessageInfo) object;
            chatLayout.getChatManager().getChatProvider().updateMessageInfoByUrl(item);
        } else if (type == 130) {
            // Type 130: red packet check requested by onJumpOpenRed. With one receiver, the detail
            // page shows the other party: if that receiver is the packet's sender the to-user
            // avatar is used, otherwise the from-user avatar. Several receivers get no avatar, and
            // a packet not yet received opens the packet popup.
            RedReceiveBean receiveBean = (RedReceiveBean) object;
            if (receiveBean != null && receiveBean.getIsReceive()) {
                if (receiveBean.getBean().getUserList().size() == 1) {
                    if (inviteBean.getFromUserId().equals(((UserEntity) receiveBean.getBean().getUserList().get(0)).getUid())) {
                        RouteNavigator.openRedPacketDetail(this, receiveBean.getBean(), inviteBean.getToUserAvatar(), inviteBean.getToUserId());
                    } else {
                        RouteNavigator.openRedPacketDetail(this, receiveBean.getBean(), inviteBean.getFromUserAvatar(), inviteBean.getFromUserId());
                    }
                } else if (receiveBean.getBean().getUserList().size() > 1) {
                    RouteNavigator.openRedPacketDetail(this, receiveBean.getBean(), "", "");
                }
            } else if (receiveBean != null && !receiveBean.getIsReceive()) {
                RouteNavigator.openRedPacketPopup(this, inviteBean);
            }
        } else if (type == 23) {
            // Type 23: box gifts. Each one is sent as its own gift message marked "manghe", then
            // one success toast follows.
            for (BoxGiftBean vo : (List<BoxGiftBean>) object) {
                sendGiftMessage(CustomMsgGiftData.Builder.builder()
                        .giftId(vo.getGiftId())
                        .giftName(vo.getGiftName())
                        .giftSvgaUrl(vo.getGiftSvg())
                        .giftPlayNum(vo.getGiftPlayNum())
                        .gold(vo.getGiftCoin())
                        .nums(vo.getGiftNum())
                        .url(vo.getGiftImg())
                        .giveUserId(vo.getToUserId())
                        .giveName(vo.getToUserName())
                        .giveUserImg(vo.getToUserAvatar())
                        .GroupId("")
                        .combo(false)
                        .from("manghe")
                        .build());
            }
            onBoxGiftsSent();
        } else if (type == 203) {
            // Type 203: user card. It is saved as JSON per peer, so the next card message can show
            // the cached card before the request returns; each pending 4370 message gets the card,
            // its row (found by identity) is redrawn, and it leaves the pending list.
            userCard = (UserDetailCardData) object;
            UserDetailCardDao.getInstance().save(new UserDetailCardEntity(userId, new Gson().toJson(userCard)));
            if (messageList != null) {
                for (int m = 0; m < messageList.size(); m++) {
                    MessageInfo messageInfo = messageList.get(m);
                    if (messageInfo.getMsgType() == 4370) {
                        messageInfo.setExtraData(userCard);
                        for (int i = 0; i < chatLayout.getMessageListAdapter().getItemCount(); i++) {
                            if (chatLayout.getMessageListAdapter().getItem(i) == messageInfo) {
                                chatLayout.getMessageListAdapter().notifyItemChanged(i);
                                break;
                            }
                        }
                        messageList.remove(messageInfo);
                        m--;
                    }
                }
            }
        } else if (type == 207) {
            // Type 207: trend detail for pending link messages of type 4358 or 4352 that carry the
            // same feed id. Each matching pending message is filled and removed, so one request
            // serves several messages about the same feed.
            TrendsBean trendsBean = (TrendsBean) object;
            if (messageList != null && trendsBean != null) {
                for (int m = 0; m < messageList.size(); m++) {
                    MessageInfo messageInfo = messageList.get(m);
                    if ((messageInfo.getMsgType() == 4358 || messageInfo.getMsgType() == 4352)
                            && messageInfo.getExtraData() != null
                            && messageInfo.getExtraData() instanceof CustomMsgLinkTextData) {
                        CustomMsgLinkTextData linkTextData = (CustomMsgLinkTextData) messageInfo.getExtraData();
                        if (TextUtils.equals(trendsBean.getId(), linkTextData.feedId)) {
                            // Find the adapter item that matches this pending message
                            int position = Integer.MIN_VALUE;
                            int i = 0;
                            MessageInfo item;
                            while (true) {
                                if (i >= chatLayout.getMessageListAdapter().getItemCount()) {
                                    item = messageInfo;
                                    break;
                                }
                                item = chatLayout.getMessageListAdapter().getItem(i);
                                if (item.getMsgType() == messageInfo.getMsgType() && (item == messageInfo
                                        || TextUtils.equals(item.getId(), messageInfo.getId()))) {
                                    position = i;
                                    break;
                                }
                                i++;
                            }
                            CustomMsgTrendData trendData = new CustomMsgTrendData();
                            if (trendsBean.isError) {
                                trendData.setLoadError(true);
                            } else {
                                trendData.setLoadError(false);
                                if (!TextUtils.isEmpty(trendsBean.getCreated_at())) {
                                    // The date is the part of created_at before the first space,
                                    // so "day time" gives "day".
                                    String[] parts = trendsBean.getCreated_at().split(" ");
                                    if (parts != null && parts.length > 0) {
                                        trendData.setDate(parts[0]);
                                    }
                                }
                                // Without text, the content is the image-count string with {0}
                                // filled by the image count, for example "3", or the video string
                                // when there are no images.
                                if (TextUtils.isEmpty(trendsBean.getContent())) {
                                    if (trendsBean.getImgs() != null && trendsBean.getImgs().size() != 0) {
                                        trendData.setContent(MessageFormat.format(getString(R.string.message_trends_img),
                                                String.valueOf(trendsBean.getImgs().size())));
                                    } else {
                                        trendData.setContent(getResString(R.string.message_trends_video));
                                    }
                                } else {
                                    trendData.setContent(trendsBean.getContent());
                                }
                                trendData.setCover(trendsBean.getCover());
                                trendData.setFeed_id(trendsBean.getId());
                            }
                            trendData.setSourceFrom(1);
                            item.setExtraData(trendData);
                            if (position >= 0) {
                                chatLayout.getMessageListAdapter().notifyItemChanged(position);
                            }
                            messageList.remove(messageInfo);
                            m--;
                        }
                    }
                }
            }
        } else if (type == 205) {
            // Type 205: group for a comment. Group type -1 opens the group chat, 0 enters through
            // the presenter, and 1 and 2 join through the IM provider behind a loading dialog;
            // error 10038 has its own toast and other codes are appended to the error text.
            GetGroupTypeBean getGroupTypeBean = (GetGroupTypeBean) object;
            if (getGroupTypeBean.isHasGet()) {
                int groupType = getGroupTypeBean.type;
                if (groupType == -1) {
                    RouteNavigator.openGroupChatWithFlag(this, getGroupTypeBean.id, getGroupTypeBean.title, "", false);
                } else if (groupType == 0) {
                    if (presenter != null) {
                        ((MessagePresenter) presenter).enterGroupChat3(getGroupTypeBean.id, getGroupTypeBean.title, "");
                    }
                } else if (groupType == 1 || groupType == 2) {
                    showLoadingDialog();
                    ProviderRouter.getImProvider(getApplicationContext()).joinGroup(getGroupTypeBean.id, getGroupTypeBean.title, "", new CompletionCallback() {
                        @Override
                        public void onError(int code) {
                            if (code == 10038) {
                                ChatC2CActivity activity = ChatC2CActivity.this;
                                activity.showToast(activity.getResString(R.string.chat_room_hot));
                            } else {
                                ChatC2CActivity.this.showToast(ChatC2CActivity.this.getResString(R.string.error_join_chat_room) + code);
                            }
                            ChatC2CActivity.this.dismissLoadingDialog();
                        }

                        @Override
                        public void onSuccess() {
                            ChatC2CActivity.this.dismissLoadingDialog();
                            RouteNavigator.openGroupChatWithFlag(ChatC2CActivity.this, getGroupTypeBean.id, getGroupTypeBean.title, "", false);
                        }
                    });
                }
            }
        } else if (type == 102) {
            // Types 102 and 103: call charge popups in modes 2 and 1, shown with the adverts
            // stored by type 230.
            showCallChargePopup(2, (CallChargeData) object);
        } else if (type == 103) {
            showCallChargePopup(1, (CallChargeData) object);
        } else if (type == 104) {
            // Type 104: a call room was created. The user logs in to it; on success the room state
            // is set to waiting and the call room opens, with source c2cChat when none is given.
            CallRoomInfo roomInfo = (CallRoomInfo) object;
            LoginParams params = new LoginParams(roomInfo.getRoomId(), roomInfo.getRoomToken(),
                    roomInfo.getCallType(), roomInfo.getCallMode(),
                    LoginUserService.getInstance().getId(),
                    LoginUserService.getInstance().getNickname());
            LiveRoomManager.getInstance().loginRoom(params, roomInfo.isAnswer(), new LoginListener2() {
                @Override
                public void loginFailed(int code, String message) {
                    ChatC2CActivity.this.showToast(message);
                }

                @Override
                @SuppressLint("WrongConstant")
                public void loginSuccess(String roomId) {
                    LiveRoomManager.getInstance().setRoomInfo(roomId, roomInfo.getCallType(), roomInfo.getCallMode(), "waiting", "", roomInfo);
                    RouteNavigator.openCallRoom(ChatC2CActivity.this, "waiting",
                            TextUtils.isEmpty(roomInfo.getFrom()) ? "c2cChat" : roomInfo.getFrom(), roomInfo);
                }
            });
        } else if (type == 105) {
            // Type 105: the value 1 offers a discounted recharge first; any other value opens the
            // pay dialog at once.
            if ((Integer) object == 1) {
                MessagePopup popup = new MessagePopup(this);
                popup.getMessageView().setText(R.string.dialog_msg_recharge_give_coin);
                popup.getConfirmButton().setText(R.string.discount_recharge);
                popup.getCancelButton().setOnClickListener(view -> {
                    popup.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                popup.getConfirmButton().setOnClickListener(view -> onPopupConfirmClicked(popup, view));
                popup.showPopupWindow();
            } else {
                showPayDialog(100, faceUrl, null);
            }
        } else if (type == 208) {
            // Types 208 and 209: intimacy relation on or off, also posted as ReceiveChange for
            // other screens.
            if (chatData != null) {
                chatData.setIntimacyRelation(true);
            }
            EventBus.getDefault().post(new ReceiveChangeEventBean(true, userId), "ReceiveChange");
        } else if (type == 209) {
            if (chatData != null) {
                chatData.setIntimacyRelation(false);
            }
            EventBus.getDefault().post(new ReceiveChangeEventBean(false, userId), "ReceiveChange");
        } else if (type == 210) {
            // Types 210 and 211: follow state, which the more menu's first item reads.
            if (chatData != null) {
                chatData.setFollow(true);
            }
        } else if (type == 211) {
            if (chatData != null) {
                chatData.setFollow(false);
            }
        } else if (type == 212) {
            // Type 212: mission hint stored and shown.
            missionHint = (UserMissionHint) object;
            showMissionPopup();
        } else if (type == 215) {
            // Type 215: exclusive greeting stored; updateGreeting rebuilds the greeting entry from
            // it.
            exclusiveGreeting = (ExclusiveGreetingSimple) object;
            updateGreeting();
        } else if (type == 213) {
            // Type 213: follow failed, with the message as payload. Confirm opens customer
            // service, cancel only closes.
            CustomMessagePopup messagePopup = new CustomMessagePopup(getBaseContext());
            CustomMessagePopup.MessageOptions builder = new CustomMessagePopup.MessageOptions();
            builder.setTitle(getBaseContext().getString(R.string.follow_error_title))
                    .setIconRes(R.drawable.icon_follows_error)
                    .setConfirmText(getString(R.string.follow_error_btn)).setContent((String) object)
                    .setShowConfirm(true);
            messagePopup.applyOptions(builder);
            messagePopup.setCallback(new CustomMessagePopup.ConfirmCallback() {
                @Override
                public void onCancel() {
                    messagePopup.dismiss();
                }

                @Override
                public void onConfirm() {
                    messagePopup.dismiss();
                    RouteNavigator.openWebCustomer(ChatC2CActivity.this.getApplicationContext(), false);
                }
            });
            messagePopup.showPopupWindow();
        } else if (type == 214) {
            // Type 214: goddess to promote. A user id shows the float view and opens her video
            // show on tap; otherwise the view is hidden. onResume plays her video when one is set.
            GoddessBean bean = (GoddessBean) object;
            goddessBean = bean;
            if (bean != null && !TextUtils.isEmpty(bean.getUserId())) {
                videoShowFloatView.setVisibility(View.VISIBLE);
                TrackHelper.track(this);
                videoShowFloatView.showGoddess(goddessBean);
                videoShowFloatView.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        ChatC2CActivity activity = ChatC2CActivity.this;
                        RouteNavigator.openVideoShow(activity,
                                ChatC2CActivity.getGoddessBean(activity).getUserId(),
                                ChatC2CActivity.getGoddessBean(ChatC2CActivity.this).getNickname(),
                                ChatC2CActivity.getGoddessBean(ChatC2CActivity.this).getVideoCover(),
                                ChatC2CActivity.getGoddessBean(ChatC2CActivity.this).getAge(),
                                ChatC2CActivity.getGoddessBean(ChatC2CActivity.this).getVideoUrl(),
                                ChatC2CActivity.getGoddessBean(ChatC2CActivity.this).getCity(),
                                ChatC2CActivity.getGoddessBean(ChatC2CActivity.this).getPrice(),
                                ChatC2CActivity.getGoddessBean(ChatC2CActivity.this).isOnline(),
                                ChatC2CActivity.getGoddessBean(ChatC2CActivity.this).getLabelText(),
                                "ImWindowsDating",
                                ChatC2CActivity.getGoddessBean(ChatC2CActivity.this).getFlashChatStatus());
                    }
                });
            } else {
                videoShowFloatView.setVisibility(View.GONE);
            }
        } else if (type == 216) {
            refreshChatExtras();
        } else if (type == 131) {
            // Type 131: backpack gifts for the gift unread dot; official peers are skipped. A
            // saved unread flag keeps the dot on; otherwise more gifts than LAST_GIFT_COUNT turn
            // it on and save the flag, and anything else turns it off. Example: saved count 3 and
            // 5 gifts turn the dot on.
            if (!TextUtils.isEmpty(userId) && IdChecker.isOfficialId(userId)) {
                return;
            }
            List giftList = (List) object;
            int lastGiftCount = SpHelper.getIntWithDefault(this, SpKeys.LAST_GIFT_COUNT(), 0);
            String unreadKey = SpKeys.GIFT_UNREAD();
            boolean unread = SpHelper.getBoolean(this, unreadKey, false);
            int size = giftList.size();
            InputLayout inputLayout = chatLayout.getInputLayout();
            if (chatLayout == null || inputLayout == null) {
                return;
            }
            Logger.debug("ChatC2CActivity", "lastStatus2:" + size + "------" + lastGiftCount);
            if (unread) {
                inputLayout.setGiftUnread(unread);
                Logger.debug("ChatC2CActivity", "lastStatus");
            } else if (size > lastGiftCount) {
                Logger.debug("ChatC2CActivity", "lastStatus:" + size + "------" + unread);
                inputLayout.setGiftUnread(true);
                SpHelper.putBoolean2(this, unreadKey, true);
            } else {
                Logger.debug("ChatC2CActivity", "setGiftUnread:");
                inputLayout.setGiftUnread(false);
                SpHelper.putBoolean2(this, unreadKey, false);
            }
        }
    }

    /**
     * Pref key of the greeting guide, which shows once per install.
     */
    public static final String SP_SET_GREETINGS = "sp_set_greetings";
    public ImageView iconView;
    public ImageView actionIconView;
    public boolean checked;
    public Group group;
    public int count = 0;
    public boolean shown = false;

    /**
     * Starts a video call. Without the permissions checked by code 7, an explanation popup appears
     * on the current activity and its confirm listener carries on; with them, callUser4 is sent,
     * and onResult handles its room as type 104.
     */
    public final void startVideoCall(String linkType) {
        if (presenter == null) {
            return;
        }
        if (!PermissionUtils.checkPermission(7, this)) {

            final MessagePopup2 videoChatGrantPopup = new MessagePopup2(ActivityProvider.getInstance().getActivity());//获取权限的弹窗
            videoChatGrantPopup.getTitle().setText("申请视频通话相关权限");
            videoChatGrantPopup.getMessage()
                    .setText("成双需要摄像头权限、麦克风权限，以便为您视频通话服务。如您同意，请点击授权。");
            videoChatGrantPopup.getConfirmButton().setText("授权");
            videoChatGrantPopup.getCancelButton().setText("取消");
            videoChatGrantPopup.getConfirmButton().setOnClickListener(new ChatC2CActivity$VideoCallClickListener(this, linkType, videoChatGrantPopup));
            videoChatGrantPopup.getCancelButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    videoChatGrantPopup.dismiss();
                }
            });
            videoChatGrantPopup.show();
        } else {
            if (presenter != null) {
                ((MessagePresenter) presenter).callUser4(104, 219, userId, "video", "c2c_call", linkType, "ImChat",
                        "视频呼叫", null, null, null);
            }
        }
    }

    /**
     * Sends a gift as a custom message: the gift JSON is wrapped as custom type 1101 inside a type
     * 4354 message, with a summary of gift label, name, "x" and count, so name Rose with count 3
     * gives the label plus "Rosex3". The gift object is also set as extra data for the local row.
     */
    public void sendGiftMessage(CustomMsgGiftData customMsgGiftData) {
        String s = CustomMessageUtil.buildCustomMessage(1101, new Gson().toJson(customMsgGiftData));
        MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(4354, s, getResString(R.string.msg_type_gift) +
                customMsgGiftData.giftName + "x" + customMsgGiftData.nums);
        messageInfo.setExtraData(customMsgGiftData);
        chatLayout.sendMessage(messageInfo, false);
    }

    /**
     * Leaving the chat from the IM layer closes this screen.
     */
    @Override
    public void exitChat() {
        finish();
    }

    /**
     * 显示礼物引导弹窗（符合条件时显示一次）
     */
    public final void showGiftGuideIfNeeded() {
        // Sex 2 users with a getMeili value and no saved flag: the popup appears once that value
        // reaches 100, and the method returns either way, so a value of 80 shows nothing, saves
        // nothing and also skips the beauty guide.
        if (!aiHidden && LoginUserService.getInstance().getSex() == 2
                && !TextUtils.isEmpty(LoginUserService.getInstance().getMeili())
                && !SPHelper.getBooleanSF(this, "save_gift_guide", false)) {
            if (Double.parseDouble(LoginUserService.getInstance().getMeili()) >= 100) {
                VoiceGuidePopup dialog = new VoiceGuidePopup(this);
                dialog.getGoToButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                SPHelper.setBooleanSF(this, "save_gift_guide", true);
                dialog.showPopupWindow();
            }
            return;
        }

        // C端女用户美颜引导
        if (!aiHidden && !LoginUserService.getInstance().isMale() && !BeautyPrefs.isBeautyReady(this)) {
            BeautyPrefs.showBeautyGuide(this);
        }
    }


    /**
     * Confirms blacklisting. The parameters shadow the fields, so the passed id is blacklisted and
     * the passed name appears in the message; the onResult type 1 branch then marks chatData as
     * black.
     */
    public final void showBlackUserDialog(String userId, String userName) {
        if (isFinishing()) {
            return;
        }
        MessagePopup dialog = new MessagePopup(this);

        // 设置标题、消息、按钮文本和点击事件
        dialog.getTitleView().setText(R.string.chat_user_more_black_user_title);
        dialog.getMessageView().setText(MessageFormat.format(getResString(R.string.chat_user_more_black_user_hint), userName));
        dialog.getCancelButton().setText(R.string.btn_cancel);
        dialog.getConfirmButton().setText(R.string.btn_confirm);

        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        dialog.getConfirmButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                dialog.dismiss();
                if (ChatC2CActivity.peekPresenter(ChatC2CActivity.this) != null) {
                    ((MessagePresenter) ChatC2CActivity.getPresenterForMedia(ChatC2CActivity.this)).addToBlacklist(1, userId);
                }
            }
        });
        dialog.showPopupWindow();
    }


    /**
     * Plays the peer's stored like effect once: the record is deleted before playing, so a second
     * call finds nothing.
     */
    public final void showLikePlayEffect() {
        FirstSelectLikeEntity firstSelectLikeEntity = FirstSelectLikeDao.getInstance().findByUserAndLogin(userId,
                LoginUserService.getInstance().getId());
        if (firstSelectLikeEntity != null) {
            LikePlaySvga likePlaySvga = new LikePlaySvga();
            likePlaySvga.setUserId(userId);
            likePlaySvga.setToUserId(LoginUserService.getInstance().getId());
            likePlaySvga.setSvag(firstSelectLikeEntity.svgaUrl);
            FirstSelectLikeDao.getInstance().removeByUser(userId, LoginUserService.getInstance().getId()); //数据在本地移除
            playGiftSvga(likePlaySvga);
            Logger.info("ChatC2CActivity", "查找到对方的点赞信息，播放");
        } else {
            Logger.info("ChatC2CActivity", "查找不到对方的点赞信息");
        }
    }

    /**
     * Male users get the pay dialog (source 102) if they already left the video-card purchase
     * today, if the call type is not exactly the video-call label, or if they are video VIP;
     * otherwise a web dialog opens with a not-enough-coins toast. Example: the voice-call label
     * goes straight to the pay dialog. Other users get an insufficient-gold toast.
     */
    public final void handleVideoCallRequest(String videoType) {
        if (LoginUserService.getInstance().isMale()) {
            boolean hasExitedToday = DataTimeUtils.isSameDay(
                    SPHelper.getLongSF(BaseApplication.appContext, SpKeys.buyVideoCardExitTimeCallRoomKey()),
                    System.currentTimeMillis(), TimeZone.getDefault());
            if (hasExitedToday || TextUtils.isEmpty(videoType) || !videoType.equals("视频呼叫") || LoginUserService.getInstance().getLoginUerInfo().beVideoVip()) {
                showPayDialog(102, faceUrl, videoType);
            } else {
                ActivityProvider.getInstance().setRouteKey(RouteNavigator.getUiProvider().getRouteKey());
                Intent intent = new Intent();
                intent.putExtra("url", ApiConfig.AgreementLinks.webUrl);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("btnBack", false);
                intent.putExtra("btnClose", false);
                intent.putExtra("closeOnClickOverlay", true);
                intent.putExtra("height", 65);
                intent.putExtra("isLoadFinishAlpha", true);
                intent.putExtra("closeIsShowRecharge", true);
                RouteNavigator.openSignTopDialog(BaseApplication.appContext, "/app/web_dialog", intent);
                Toaster.show("金币/视频卡数量不足");
            }
        } else {
            showToast(getResString(R.string.other_gold_insufficient));
        }
    }

    /**
     * WeChat public account dialog, opened from onBackPressed.
     */
    public void showWechatOfficialAccountDialog() {
        WechatDialogBean popWechatBean = new WechatDialogBean();
        popWechatBean.setTitle("用微信公众号接收Ta的消息/动态");
        popWechatBean.setSubTitle("关注官方微信公众号，可以在微信收到亲密好友的消息/动态通知哦!");
        popWechatBean.setTips("扫码将自动绑定账号，切勿发给别人！");
        RouteNavigator.openDialogWithIntents(ChatC2CActivity.this, "/user/publi_accout_fragment", null,
                new Intent().putExtra("object", popWechatBean), true);
    }

    /**
     * GIF page result (type 3 hot, type 4 search). Only meta status 200 is used, else the meta
     * message is toasted. More pages exist while offset < total count; an offset above 20 appends,
     * otherwise the list is replaced. Example: offset 40 of 100 appends with more to come, offset
     * 20 replaces.
     */
    public final void handleGifResult(int dialogType, GifData result) {
        if (result != null && result.getMeta() != null) {
            if (result.getMeta().getStatus() == 200) {
                boolean hasMoreGif = true;
                if (result.getPagination().getOffset() < result.getPagination().getTotalCount()) {
                    hasMoreGif = true;
                } else {
                    hasMoreGif = false;
                }
                if (result.getPagination().getOffset() > 20) {
                    chatLayout.getInputLayout().getInputGifLayout().loadMoreGif(hasMoreGif, result.getData());
                } else {
                    String gifHint = getResString(R.string.hot_gif);
                    if (dialogType == 3) {
                        gifHint = getResString(R.string.hot_gif);
                    } else if (dialogType == 4) {
                        gifHint = getResString(R.string.recom_gif);
                    }
                    chatLayout.getInputLayout().getInputGifLayout().refreshGif(hasMoreGif,
                            gifHint, result.getData());
                }

            } else {
                showToast(result.getMeta().getMsg());
            }
        }
    }

    /**
     * Wires the AI tips icon: each tap first refreshes the panel, then toggles between the AI
     * panel and the more view. Opening hides the keyboard and scrolls to the end after layout; the
     * icon's selected state marks which view shows.
     */
    public void initAiTipsButton() {
        chatLayout.getInputLayout().showAiTipsButton(aiHidden ? View.GONE : View.VISIBLE);
        chatLayout.getInputLayout().getBottomAi().setmAiReplayRefreshCallBack(aiReplayCallbackRef);
        chatLayout.getInputLayout().getIvChatAiTips().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ChatC2CActivity.refreshChatDetails(ChatC2CActivity.this);
                if (ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout().getBottomAi().getVisibility() == View.VISIBLE) {
                    ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout().getBottomAi().setAiVisibility(View.GONE);
                    ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout().getBottomMoreView().setVisibility(View.VISIBLE);
                    ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout().getIvChatAiTips().setSelected(false);
                } else {
                    ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout().hideSoftInputOriginallyr();
                    ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout().getBottomAi().setAiVisibility(View.VISIBLE);
                    ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout().getBottomMoreView().setVisibility(View.GONE);
                    ChatC2CActivity.getChatLayout(ChatC2CActivity.this).post(new Runnable() {
                        @Override
                        public void run() {
                            ChatC2CActivity.getChatLayout(ChatC2CActivity.this).scrollToEnd();
                        }
                    });
                    ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout().getIvChatAiTips().setSelected(true);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Greeting guide for sex 2 users, once per install across all peers: the flag defaults to true
     * and is cleared before the icon shows. In every other case the guide icon is hidden.
     */
    public final void showGreetingGuide() {
        boolean showGreetingGuide = SPHelper.getBooleanSF(getApplicationContext(), SP_SET_GREETINGS, true);
        if (LoginUserService.getInstance().getSex() == 2 && showGreetingGuide) {
            SPHelper.setBooleanSF(getApplicationContext(), SP_SET_GREETINGS, false);
            chatLayout.getInputLayout().getIvGreetSet().setVisibility(View.VISIBLE);
            animateBounce(chatLayout.getInputLayout().getIvGreetSet());
        } else {
            chatLayout.getInputLayout().getIvGreetSet().setVisibility(View.GONE);
        }
    }


    /**
     * Exclusive call dialog for non-male users, at most once a day per login user. It is skipped
     * when the greeting is complete, when the stop value 1 was saved, or for official peers; the
     * time is saved before showing.
     */
    public final void showExclusiveCallDialog() {
        String spKeyTime = "sp_exclusive_call_time_" + LoginUserService.getInstance().getId();
        String spKeyExclusiveId = "sp_exclusive_call_" + LoginUserService.getInstance().getId();

        long now = System.currentTimeMillis();
        long lastTime = SPHelper.getLongSF(this, spKeyTime);

        int exclusiveId = SPHelper.getIntergerSF(this, spKeyExclusiveId);


        if (LoginUserService.getInstance().getCompleteGreeting() != 1 && !DataTimeUtils.isSameDay(
                now, lastTime, TimeZone.getDefault()) && exclusiveId != 1
                && !LoginUserService.getInstance().isMale() && !IdChecker.isOfficialId(userId)) {
            SPHelper.setLongSF(this, spKeyTime, now);
            ExclusiveCallDialog exclusiveCallDialog = new ExclusiveCallDialog(this, view -> onGreetingTipClick(spKeyExclusiveId, view));
            exclusiveCallDialog.showPopupWindow();

        }
    }

    /**
     * Sets up input-bar callbacks and creates rewardLayoutUtil; it must run before initChatViews,
     * which hands that object to the gift fragment.
     */
    public final void initInputLayoutListeners() {
        rewardLayoutUtil = new RewardLayoutUtil(this);//创建奖励资源管理对象
        getLifecycle().addObserver(rewardLayoutUtil);//添加页面生命周期监听
        chatLayout.getInputLayout().setHideSoftInputCallBack(new InputLayout.HideSoftInputCallBack() {
            @Override
            public void hideSoftInputCallBack() {
                // Hiding the keyboard also hides the gift panel.
                if (ChatC2CActivity.getGiftInputFragment(ChatC2CActivity.this) != null) {
                    ChatC2CActivity.getGiftInputFragment(ChatC2CActivity.this).hideGiftInput();
                }

            }
        });
        if (chatLayout.getInputLayout().getTvAiBubbleDesc() != null) {
            chatLayout.getInputLayout().getTvAiBubbleDesc() //设置AI气泡点击事件
                    .setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            // Bubble tap: refreshes the AI panel, hides the bubble, copies its
                            // text into the draft and the input, shows the keyboard with the
                            // cursor at the end and scrolls down. The draft lets the send handler
                            // mark a message sent unchanged with "1".
                            ChatC2CActivity.refreshChatDetails(ChatC2CActivity.this);
                            ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout().getLlAiBubble().setVisibility(View.GONE);//隐藏掉气泡框
                            ChatC2CActivity.setDraftText(ChatC2CActivity.this, ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout() //填充草稿文本 到 草稿存储变量
                                    .getTvAiBubbleDesc().getText().toString());
                            ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout().getInputText() //填充到草稿框
                                    .setText(DebugPrinter.process(ChatC2CActivity.getDraftText(ChatC2CActivity.this)));
                            KeyboardUtils.showSoftInput(ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout().getInputText());//聚焦  显示键盘
                            ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout().getInputText().performClick();//聚焦  显示键盘
                            ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout().getInputText() //  草稿光标设为末尾
                                    .setSelection(ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout().getInputText().getText().length());
                            ChatC2CActivity.getChatLayout(ChatC2CActivity.this).post(new Runnable() {
                                @Override
                                public void run() {
                                    ChatC2CActivity.getChatLayout(ChatC2CActivity.this).scrollToEnd();
                                }
                            });
                        }
                    });
        }


        // Hiding the AI panel also refreshes it.
        chatLayout.getInputLayout().setHideAiCallBack(new InputLayout.HideAiCallBack() {
            @Override
            public void hideAiCallBack() {
                ChatC2CActivity.refreshChatDetails(ChatC2CActivity.this);
            }
        });
    }
    public TextView reportTipsText;
    public ImageView iconImage;
    public ImageView bubbleImage;
    public SVGAImageView taskSvgaView;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMessageComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    /**
     * Asks for the home dress-up effect (type 232) at most once a day for each pair of users; the
     * 232 branch writes the record this check reads.
     */
    public final void trackDailyHomeDressView() {

        if (presenter == null) {
            return;
        }

        MsgPlayHomeDressRecordEntity dressRecord = MsgPlayHomeDressRecordDao.getInstance().findByUserIdAndLoginUserId(userId, LoginUserService.getInstance().getId());
        if (dressRecord != null) {
            if (DateTimeUtil.isSameDay(dressRecord.playTime, System.currentTimeMillis(), TimeZone.getDefault())) {
                return;
            }
        }

        MessagePresenter p = presenter;
        p.loadMsgHomePage(232, userId);
    }

    @Override
    public void showTipDialog(boolean reachTheLimit) {
        super.showTipDialog(reachTheLimit);
    }

    /**
     * Chat task. With adverts showing, the task bar becomes INVISIBLE and, if adverts are due, a
     * type -1 slot is put first; its empty image becomes the red packet GIF in the banner loader.
     * Example: adverts [A, B] show as [task, A, B]. Without adverts, a GONE task bar is made
     * visible.
     */
    public final void updateTaskProgress(int progress, int progressMax) {

        if (advertGroup.getVisibility() == View.VISIBLE) {
            bannerGroup.setVisibility(View.INVISIBLE);
            List<AdvertBean> adverts = AppPrefs.getAdverts(this);
            if (adverts != null && adverts.size() > 0 && AppPrefs.isAdvertDue(this)) {
                AdvertBean bean = new AdvertBean();
                bean.setType("-1");
                adverts.add(0, bean);
                showBanner(adverts);
            }
        } else if (bannerGroup.getVisibility() == View.GONE) {
            bannerGroup.setVisibility(View.VISIBLE);
        }

        // Only the maximum is set here; the bar's progress moves through onNewMessageReceived.
        progressBar.setMax(progressMax);
        SvgaParserUtils.getInstance().decodeFromAssets("task_redpacket.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SvgaDrawable drawable = new SvgaDrawable(svgaVideoEntity);
                getSvgaView(ChatC2CActivity.this).setImageDrawable(drawable);
                getSvgaView(ChatC2CActivity.this).startAnimation();
            }

            @Override
            public void onError() {

            }
        });
        updateMissionProgress(progress);
    }

    public final void showVoiceLimitPopup() {
        MessagePopup popup = new MessagePopup(this);
        popup.getTitleView().setText(R.string.tips_reminder);
        String message = "语音转文字已达到每日使用上限，如有疑问请联系客服~";
        popup.getMessageView().setText(message);
        popup.getCancelButton().setText(R.string.btn_cancel);
        popup.getConfirmButton().setText("联系客服");

        popup.getCancelButton().setOnClickListener(v -> {
            popup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        popup.getConfirmButton().setOnClickListener(v -> {
            onServiceClicked(popup, v);
        });

        popup.showPopupWindow();
    }


    /**
     * 检查ai气泡
     */
    public final void checkAiBubble() {

        // The switch pref must be on, this peer must not have shown a bubble today, and no request
        // may be in progress or already succeeded (pendingCount 1 or 2); after a failure (3) a new
        // request is made.
        if (!PreferenceHelper.getInstance().getBoolean("sp_ai_bubble_switch")) {
            Logger.log("ai bubble 开关关闭");
            return;
        }

        AiBubbleRecordEntity record = AiBubbleRecordDao.getInstance().find(userId, LoginUserService.getInstance().getId());
        if (record != null) {
            if (DataTimeUtils.isSameDay(record.lastShowTime, System.currentTimeMillis(), TimeZone.getDefault())) {
                Logger.log("ai bubble 当前用户当天显示过");
                return;
            }
        }

        int status = pendingCount;
        if (status == 1 || status == 2) {
            Logger.log("ai bubble 正在请求中，或者已经请求成功");
        } else {
           aiReplayCallbackRef.refresh(2);
        }
    }

    /**
     * At full task progress the red packet result page opens; before that a popup explains the
     * task with a single continue button.
     */
    public final void showRedPacketDialog() {

        if (progressBar.getProgress() == progressBar.getMax()) {
            RouteNavigator.openRedPacketSimple(userId, getResString(R.string.task_complete_get_coin), "",
                    getResString(R.string.coins_have_been_deposited_into_the_account), getResString(R.string.gold));
        } else {
            MessagePopup popup = new MessagePopup(this);
            popup.getTitleView().setText(R.string.random_red_envelope);
            popup.getMessageView().setText(R.string.chat_red_envelope_tips);
            popup.getCancelButton().setVisibility(View.GONE);
            popup.getConfirmButton().setText(R.string.continue_chat);
            popup.getConfirmButton().setOnClickListener(v -> {
                popup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            popup.showPopupWindow();
        }
    }


    /**
     * 检查亲密度礼物
     */
    public final void showIntimateGiftDialog() {
        // Only a pending intimate gift whose boy user is this peer is handled. A non-male user
        // gets a free-gift dialog that sends the gift from the backpack (type 10000) with the
        // current video show context; the pending animation then plays for either sex.
        SvgaRequest request = IntimateSvgaView.getInstance().getPendingItem();
        if (request != null && request.getExtra() instanceof IntimateGift) {
            IntimateGift gift = (IntimateGift) request.getExtra();

            if (!TextUtils.equals(userId, gift.getBoyUserId())) {
                return;
            }

            if (!LoginUserService.getInstance().isMale()) {
                freeGiftDialog = new FreeGiftDialog(this, gift, new OnSingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        getFreeGiftDialog(ChatC2CActivity.this).dismiss();
                        if (currentPresenterOf(ChatC2CActivity.this) != null) {
                            KnapsackGiftItem item = new KnapsackGiftItem();
                            item.setPrizeId(gift.getGiftId());
                            ((MessagePresenter) presenterOf(ChatC2CActivity.this)).sendKnapsackGift(10000, item, false,
                                    "",
                                    userId,
                                    1, gift.getBackpackId(),
                                    videoShowId, videoCover, userId);
                        }
                    }
                });
                freeGiftDialog.showPopupWindow();
            }
            IntimateSvgaView.getInstance().playIfReady();
        }
    }


    /**
     * Report tips bar: shown unless it was closed within the last seven days (the saved time plus
     * 7×24×60×60×1000) and not for peer 10000. The text is set in every case, with the fixed
     * offsets 3 to 17 and the last four characters coloured.
     */
    public final void showReportTips() {

        long disableTo = PreferenceHelper.getInstance().getLong("sp_report_chat_tips") + (7 * 24 * 60 * 60 * 1000);

        if (DataTimeUtils.timestamp() > disableTo) {

            // 用户 10000 不显示举报提示
            if (!TextUtils.equals(userId, "10000")) {

                chatBottomLayout.setVisibility(View.VISIBLE);
            }
        }
        String tips = new StringBuilder()
                .append("一切以色情服务、刷单兼职、投资理财")
                .append("诱导私加联系方式(微信/QQ号/手机号)的行为均视为诈骗，请")
                .append("立即举报").toString();

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(tips);

        //设置指定位置文字的颜色
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.read_dot_bg)), 3, 17,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.read_dot_bg)), stringBuilder.length() - 4, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        reportTipsText.setText(stringBuilder);

        // The recommend area of the input bar is shown whether or not the bar itself became
        // visible.
        chatLayout.getInputLayout().showRecommend();
    }
    public ImageView giftIcon;
    public TextView popupTitle;
    public ImageView closeIcon;
    public ImageView advertIcon;
    public TextView inputtingTextView;
    public ChatLayoutHelper chatHelper;
    public boolean isSendingGif;
    public C2CChatData c2cChatData;
    public TextView hintView;
    public TextView missionBannerText;
    public LinearLayout cardContainer;
    public boolean isDressUpRequesting = false;
    public boolean effectsEnabled;
    public boolean hasShownGuide;
    public GiftAnimHelper aiReplyRefreshCallback;

    // Sets up the chat layout, its message handlers, the input handlers and the gift input panel.
    public final void initChatViews() {
        // This method runs again from onNewIntent, which is why the float layout is cleared below
        // before views are added.
        chatLayout.initDefault();
        chatInfo = new ChatInfo();
        chatInfo.setId(userId);
        chatInfo.setChatName(contactName);
        chatInfo.setFaceUrl(faceUrl);
        // 1 = C2C conversation
        chatInfo.setType(1);
        chatLayout.getInputLayout().getBottomAi().setAiLayoutCallback(new AiReplayPanelLayout.AiLayoutCallback() {
            // The chosen AI text becomes both the tag and the input text, with keyboard, cursor at
            // the end and a scroll after layout; the AI panel closes and the more view returns.
            @Override
            public void clickAiText(String text) {
                if (text == null) {
                    return;
                }
                onAiTextSelected(text);
                chatLayout.getInputLayout().getInputText().setText(DebugPrinter.convert(text));
                KeyboardUtils.showSoftInput(chatLayout.getInputLayout().getInputText());
                chatLayout.getInputLayout().getInputText().performClick();
                chatLayout.getInputLayout().getInputText().setSelection(chatLayout.getInputLayout().getInputText().getText().length());
                chatLayout.post(() -> {
                    chatLayout.scrollToEnd();
                });
                chatLayout.getInputLayout().getIvChatAiTips().setSelected(true);
                chatLayout.getInputLayout().getBottomAi().setAiVisibility(View.GONE);
                chatLayout.getInputLayout().getBottomMoreView().setVisibility(View.VISIBLE);
            }

            @Override
            public void clickLock() {
                String finalUrl = ApiConfig.AgreementLinks.AI_REPLY_UNLOCK;
                Intent intent = new Intent();
                intent.putExtra("url", finalUrl);
                intent.putExtra("btnBack", false);
                intent.putExtra("btnClose", false);
                intent.putExtra("closeOnClickOverlay", true);
                intent.putExtra("height", 70);
                intent.putExtra("isLoadFinishAlpha", true);
                RouteNavigator.navigate(BaseApplication.appContext, "/app/web_dialog", intent);
            }

            // Asks for the suggestions again (type 133).
            @Override
            public void clickTvChatTips() {
                presenter.loadAiSuggestion(133);
            }
        });
        chatLayout.setChatInfo(chatInfo);
        // Static slot shared by every AiReplayLayout; onDestroy clears it only while it still
        // holds this screen's callback.
        AiReplayLayout.mAiReplayRefreshCallBack = aiReplayCallbackRef;

        chatLayout.getInputLayout().updateGifBtn(true);

        // The quick reply bar starts visible for non-male users.
        if(!LoginUserService.getInstance().isMale()) {
            chatLayout.getInputLayout().getTextQuickReplyLayout().setVisibility(View.VISIBLE);
        }
        // Listener on the shared ChatMessageManager for incoming messages and effects of this
        // chat.
        ChatMessageManager.getInstance().setListener(new ChatMessageManager.ChatEventListener() {

            @Override
            public void onTrendCommentMessage(MessageInfo messageInfo1) {
                if (messageList == null) {
                    messageList = new ArrayList<>();
                }
                if (presenter != null) {
                    if(messageInfo1.getMsgType() == 4370) {
                        for (MessageInfo msgInfo : messageList) {
                            if(msgInfo.getMsgType() == 4370) {
                                Logger.d("ChatC2CActivity", String.valueOf(msgInfo.getExtraData()));
                                break;
                            }
                        }
                        presenter.loadUserDetailCard(203, messageInfo1.getId(), userId);
                        UserDetailCardEntity entity = UserDetailCardDao.getInstance().find(userId);
                        if (entity != null && !TextUtils.isEmpty(entity.dataJson)) {
                            try {
                                UserDetailCardData data = new Gson().fromJson(entity.dataJson, UserDetailCardData.class);
                                messageInfo1.setExtraData(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (messageInfo1.getMsgType() != 4358 && messageInfo1.getMsgType() != 4352) {
                        if (messageInfo1.getMsgType() == 4616 && messageInfo1.getExtraData() != null
                                && messageInfo1.getExtraData() instanceof SelectLikeBean) {
                            presenter.checkLike(223, userId);
                        }
                    } else if (messageInfo1.getExtraData() != null && messageInfo1.getExtraData() instanceof CustomMsgLinkTextData) {

                        CustomMsgLinkTextData data = (CustomMsgLinkTextData) messageInfo1.getExtraData();

                        if (data.isAddTrendsCommendInfo()) {
                            boolean has = false;
                            for(MessageInfo m : messageList) {
                                if(m.getMsgType() != 4358 && m.getMsgType() != 4352
                                        || m.getExtraData() == null
                                        || !(m.getExtraData() instanceof CustomMsgLinkTextData)) {
                                    continue;
                                }
                                CustomMsgLinkTextData data1 = (CustomMsgLinkTextData) m.getExtraData();
                                if(TextUtils.equals(data.feedId, data1.feedId)) {
                                    has = true;
                                    break;
                                }
                            }
                            if(!has) {
                                presenter.loadTrendsDetail(207, data.feedId);
                            }
                        }
                    }
                }
                messageList.add(messageInfo1);
            }

            @Override
            public void onGiftMessage(CustomMsgGiftData data) {
                if (giftBannerManager != null) {
                    GiftBannerBean bean = GiftBannerBean.Builder.create()
                            .giftId(data.gift_id).giftName(data.giftName).giftUrl(data.url).count(data.nums)
                            .fromAccount(data.from_account).fromName(data.from_name).toUserId(data.give_user_id)
                            .toName(data.giveName).toAvatar(data.give_user_img).comboCount(data.comboCount).build();
                    giftBannerManager.show(bean);
                }
            }

            @Override
            public void onGiftAnimation(MessageInfo messageInfo, CustomMsgGiftData data) {
                if (rewardLayoutUtil != null && !messageInfo.isSelf()) {
                    if (TextUtils.equals(data.from, "blackbox") && data.getBlackboxInfo() != null) {
                        SendGiftBean sendGiftBean = new SendGiftBean(data.from_account,
                                data.getBlackboxInfo().getBlackboxId(), data.getSenderName(),
                                data.getBlackboxInfo().getBlackboxTitle(), data.getBlackboxInfo().getBlackboxImg(),
                                5000L);
                        sendGiftBean.setTheSendGiftSize(data.getTheSendGiftSize());
                        rewardLayoutUtil.addGift(sendGiftBean);
                    } else {
                        SendGiftBean sendGiftBean = new SendGiftBean(data.from_account, data.gift_id, data.getSenderName(),
                                data.giftName, data.url, 5000L);
                        sendGiftBean.setTheSendGiftSize(data.getTheSendGiftSize());
                        rewardLayoutUtil.addGift(sendGiftBean);
                    }
                }
                if (vapUtil != null) {
                    if (TextUtils.isEmpty(data.gift_id) && !TextUtils.isEmpty(data.giftSvgaUrl)) {
                        if (StringUtils.isMp4(data.giftSvgaUrl) && vapUtil != null) {
                            try {
                                int count = Integer.parseInt(data.nums);
                                vapUtil.putAnim(new VapVideoInfo(vapUtil.urlGetFileName(data.giftSvgaUrl), null,
                                        data.giftSvgaUrl, data.giftPlayNum, count));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (StringUtils.isSvga(data.giftSvgaUrl)) {
                            String giftSvgaUrl = data.giftSvgaUrl;
                            giftSender.addSvgaAnim(giftSvgaUrl, StoragePaths.svgaGiftLocalPath(ChatC2CActivity.this, giftSvgaUrl),
                                    data.svgaParamList);
                        }
                    } else if (messageInfo != null && data.level == 1) {
                        String sender = messageInfo.getTimMessage().getSender();
                        // The avatar frame comes from the message's attached user JSON.
                        if (!TextUtils.isEmpty(messageInfo.getAttachUserInfo())) {
                            data.setAvatarFrameUrl(((UserInfo) new Gson()
                                    .fromJson(messageInfo.getAttachUserInfo(), new TypeToken<UserInfo>() {}.getType()))
                                    .getNobleParams().getAvatarFrameUrl());
                        }
                        if (Integer.parseInt(data.nums) < data.giftPlayNum) {
                            data.setTheGiftStay(2000L);
                            data.setAcceptId(data.give_user_id);
                            data.setSenderId(sender);
                            data.setSenderName(messageInfo.getTimMessage().getNickName());
                            data.setHeadUrl(messageInfo.getTimMessage().getFaceUrl());
                            chatLayout.showLevelOneGift(data);
                        } else {
                            if (StringUtils.isMp4(data.giftSvgaUrl) && vapUtil != null) {
                                try {
                                    int count = Integer.parseInt(data.nums);
                                    vapUtil.putAnim(new VapVideoInfo(vapUtil.urlGetFileName(data.giftSvgaUrl), null,
                                            data.giftSvgaUrl, data.giftPlayNum, count));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (StringUtils.isSvga(data.giftSvgaUrl)) {
                                giftSender.addSvgaAnim2(data);
                            }
                        }
                    } else if (messageInfo != null && data.level == 2) {
                        String sender = messageInfo.getTimMessage().getSender();
                        if (!TextUtils.isEmpty(messageInfo.getAttachUserInfo())) {
                            data.setAvatarFrameUrl(((UserInfo) new Gson()
                                    .fromJson(messageInfo.getAttachUserInfo(), new TypeToken<UserInfo>() {}.getType()))
                                    .getNobleParams().getAvatarFrameUrl());
                        }
                        if (Integer.parseInt(data.nums) < data.giftPlayNum) {
                            data.setTheGiftStay(4000L);
                            data.setAcceptId(data.give_user_id);
                            data.setSenderId(sender);
                            data.setSenderName(messageInfo.getTimMessage().getNickName());
                            data.setHeadUrl(messageInfo.getTimMessage().getFaceUrl());
                            chatLayout.showLevelTwoGift(data);
                        } else {
                            if (StringUtils.isSvga(data.giftSvgaUrl)) {
                                giftSender.addSvgaAnim2(data);
                            }
                            if (StringUtils.isMp4(data.giftSvgaUrl) && vapUtil != null) {
                                try {
                                    int count = Integer.parseInt(data.nums);
                                    vapUtil.putAnim(new VapVideoInfo(vapUtil.urlGetFileName(data.giftSvgaUrl), null,
                                            data.giftSvgaUrl, data.giftPlayNum, count));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // This covers other levels and a null messageInfo. vapUtil is non-null
                        // here because of the outer check, and both formats are tried.
                        if (StringUtils.isSvga(data.giftSvgaUrl)) {
                            giftSender.addSvgaAnim2(data);
                        }
                        if (StringUtils.isMp4(data.giftSvgaUrl)) {
                            try {
                                int count = Integer.parseInt(data.nums);
                                vapUtil.putAnim(new VapVideoInfo(vapUtil.urlGetFileName(data.giftSvgaUrl), null,
                                        data.giftSvgaUrl, data.giftPlayNum, count));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onChatVipTips(CustomMsgChatVipTips tips) {
                if (!LoginUserService.getInstance().isPayUser()) {
                    if (!AppConfigHelper.isVipTipsPending()) {
                        return;
                    }
                    AppConfigHelper.setVipTipsPending(false);
                }
                MessagePopup popup = new MessagePopup(ChatC2CActivity.this);
                popup.getTitleView().setText(tips.getTitle());
                popup.getMessageView().setText(tips.getDesc());
                popup.getConfirmButton().setText(tips.getBtn_2());
                if (!TextUtils.isEmpty(tips.getCon())) {
                    popup.getTipsView().setVisibility(View.VISIBLE);
                    popup.getTipsView().setText(tips.getCon());
                }
                popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        if (tips.getBtn_2_type() == 1) {
                            SchemeDispatcher.dispatch(ChatC2CActivity.this, tips.getBtn_2_link(), "", "indexItemBanner");
                        } else if (tips.getBtn_2_type() == 2) {
                            RouteNavigator.openWebPage(ChatC2CActivity.this, tips.getBtn_2_link(), "");
                        }
                    }
                });
                popup.getCancelButton().setText(tips.getBtn_1());
                popup.getCancelButton().setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        if (tips.getBtn_1_type() == 1) {
                            SchemeDispatcher.dispatch(ChatC2CActivity.this, tips.getBtn_1_link(), "", "indexItemBanner");
                        } else if (tips.getBtn_1_type() == 2) {
                            RouteNavigator.openWebPage(ChatC2CActivity.this, tips.getBtn_1_link(), "");
                        }
                    }
                });
                popup.showPopupWindow();
            }

            @Override
            public void onAdvertisingPopup(String text) {
                // Not shown to non-paying users while the VIP tips are still pending.
                if (!LoginUserService.getInstance().isPayUser() && AppConfigHelper.isVipTipsPending()) {
                    return;
                }
                MessagePopup popup = new MessagePopup(ChatC2CActivity.this);
                popup.getMessageView().setText(text);
                popup.getConfirmButton().setText(R.string.recharge);
                popup.getConfirmButton().setTextColor(Color.parseColor("#ffffff"));
                popup.getConfirmButton().setBackgroundResource(R.drawable.selector_btn_bg_primary);
                popup.getConfirmButton().setOnClickListener(view -> RouteNavigator.openRechargeGolds(ChatC2CActivity.this, "c2cChatAd"));
                popup.getCancelButton().setVisibility(View.GONE);
                popup.showPopupWindow();
            }

            @Override
            public void onSvgaAnimation(CustomMsgSvgaAnimData data) {
                // Plays an effect message by suffix; the SVGA is queued without a local path.
                if (giftSender != null && data != null) {
                    if(StringUtils.isSvga(data.getSvgUrl())) {
                        giftSender.addSvgaAnim(data.getSvgUrl(), "", data.getSvgParam());
                    }
                    if(StringUtils.isMp4(data.getSvgUrl()) && vapUtil != null){
                        vapUtil.putAnim(new VapVideoInfo(vapUtil.urlGetFileName(data.getSvgUrl()),
                                null, data.getSvgUrl(), 1, 1));
                    }
                }
            }

            @Override
            public void onNewMessageReceived() {
                // Each new message moves the task bar one step while it is visible, up to its
                // maximum; API 24 and later animate the step.
                if (bannerGroup.getVisibility() == View.VISIBLE) {
                    int max = progressBar.getMax();
                    int progress = progressBar.getProgress();
                    if (progress == max) {
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        progressBar.setProgress(progress + 1, true);
                    } else {
                        progressBar.setProgress(progress + 1);
                    }
                }
            }

            @Override
            public void onIntimacyChanged(String score) {
                saveIntimacy(score);
                showIntimacy();
                // The label shows the score as received; updateIntimacy then rewrites it with the
                // formatted value and the degree sign when the score parses.
                intimacyText.setText(score);
                try {
                    updateIntimacy(Double.parseDouble(score));
                } catch (Exception e) {
                    // Not a number: keep the current intimacy level.
                }
            }

            @Override
            public void onInputting(boolean inputting) {
                // Peer typing: the title is replaced by the typing text; when typing stops,
                // initTitleBar restores the normal title.
                if (inputting) {
                    constraintRoot.setVisibility(View.GONE);
                    placeholderText.setVisibility(View.VISIBLE);
                    placeholderText.setText(R.string.other_inputting);
                    placeholderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                    placeholderText.setTextColor(getResources().getColor(android.R.color.black));
                    placeholderText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    initTitleBar();
                }
            }
        });

        chatHelper = new ChatLayoutHelper(this);
        // Row action callbacks for this chat, passed with false as the first argument.
        chatHelper.configureChatLayout(false, chatLayout, new ChatLayoutHelper.ChatActionListener() {
            @Override
            public void onGiftClick(MessageInfo messageInfo, CustomMsgGiftData data) {
                chatLayout.getInputLayout().hideSoftInput();
                chatLayout.getInputLayout().showGiftInputFragment(0);
            }

            @Override
            public void onGroupAvatarClick() {
                RouteNavigator.openWebNoActionBar(ActivityProvider.getInstance().getTopActivity(), ApiConfig.AgreementLinks.CHAT_NOTICE, true);
            }

            @Override
            public void onPlayCarSvga(String extraData) {
                if(TextUtils.isEmpty(extraData)) {
                    return;
                }
                if(effectSvgaView.isAnimating()){
                    return;
                }
                if(isDressUpRequesting){
                    return;
                }
                isDressUpRequesting = true;
                try {
                    JSONObject object = new JSONObject(extraData);
                    int dressUpId = object.optInt("dressUpId");
                    if(presenter != null) {
                        presenter.checkDressUp(227, dressUpId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onJumpOpenRed(InvitePopupBean bean) {
                // Both fields get the bean; the 130 branch reads inviteBean.
                invitePopupBean = bean;
                inviteBean = bean;
                if (presenter != null) {
                    presenter.checkRedReceived(130, bean.getPackageId());
                }
            }

            @Override
            public void onPlaySvga(String url) {
                if (StringUtils.isSvga(url) && giftSender != null) {
                    giftSender.addSvgaAnim(url, StoragePaths.svgaGiftLocalPath(ChatC2CActivity.this, url), null);
                }
                if (StringUtils.isMp4(url)) {
                    vapUtil.putAnim(new VapVideoInfo(vapUtil.urlGetFileName(url), null, url, 1, 1));
                }
            }

            @Override
            public void onAgreedToJoin(String is, String gid) {
                if(presenter != null) {
                    presenter.agreeToJoinGroup(gid, is);
                }
            }

            @Override
            public void onVideoInvite(String uid, CustomMsgInviteVideoCallData data) {
                // The card's own user id wins over uid; a missing nickname falls back to the own
                // name for self and to the contact name otherwise.
                String userId = !TextUtils.isEmpty(data.getUserId()) ? data.getUserId() : uid;
                String nickName = data.getNickname();
                if(TextUtils.isEmpty(nickName)) {
                    if(LoginUserService.getInstance().isSelf(userId)) {
                        nickName = LoginUserService.getInstance().getNickname();
                    } else {
                        nickName = contactName;
                    }
                }
                RouteNavigator.openVideoShow(ChatC2CActivity.this, userId, nickName, data.getVideoCover(), data.getAge(), data.getVideo(), data.getCity(), data.getPrice(), true, data.getLabelText(), "ImMsgInvite", 0);
            }

            @Override
            public void onPointRuleClick() {
                if(!LoginUserService.getInstance().isMale()) {
                    IMConfigBean.PointRule rule = AppConfigHelper.getPointRule(ChatC2CActivity.this);
                    if(rule != null) {
                        CustomMessagePopup popup = new CustomMessagePopup(ChatC2CActivity.this);
                        CustomMessagePopup.MessageOptions config = new CustomMessagePopup.MessageOptions();
                        config.setTitle(rule.getTitle()).setContent(rule.getSubTitle()).setHintText(rule.getContent())
                                .setGravity(Gravity.START).setShowCancel(false).setShowConfirm(true).setOutsideDismiss(true);
                        popup.applyOptions(config);
                        popup.showPopupWindow();
                    }
                }
            }

            @Override
            public void onPlayHomePageSvga(String extraData) {
                if (TextUtils.isEmpty(extraData)) {
                    return;
                }
                if (svgaImageView != null && svgaImageView.isAnimating()) {
                    return;
                }
                try {
                    svgaImageView.setCallback(new SvgaCallback() {
                        @Override
                        public void onFinished() {
                            if (svgaImageView == null) {
                                return;
                            }
                            svgaImageView.clear();
                        }

                        @Override
                        public void onRepeat() {}

                        @Override
                        public void onStep(int frame, double percentage) {}

                        @Override
                        public void onPause() {}
                    });
                    String svgaUrl = new JSONObject(extraData).optString("svgaUrl");
                    if (TextUtils.isEmpty(svgaUrl)) {
                        return;
                    }
                    SvgaParserUtils.getInstance().decodeFromUrl(svgaUrl, new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity entity) {
                            try {
                                SvgaDynamicEntity dynamicEntity = new SvgaDynamicEntity();
                                SvgaDrawable drawable = new SvgaDrawable(entity, dynamicEntity);
                                svgaImageView.setImageDrawable(drawable);
                                svgaImageView.setLoops(1);
                                svgaImageView.setVisibility(View.VISIBLE);
                                svgaImageView.startAnimation();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError() {}
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onVideoCall() {
                if(presenter != null) {
                    presenter.loadAdvertList(230, 103, userId, "c2cChatContent", "视频呼叫", 18);
                }
            }

            @Override
            public void onTrendClick(CustomMsgTrendData data) {
                RouteNavigator.openTrendDetail(ChatC2CActivity.this, data.getFeed_id());
            }

            @Override
            public void onInviteGiftClick(MessageInfo messageInfo, CustomInviteSendGiftBean inviteSendGiftBean) {
                chatLayout.getInputLayout().hideSoftInput();
                String sendGiftId = inviteSendGiftBean.getData() != null ? "" + inviteSendGiftBean.getData().getGiftId() : "";
                chatLayout.getInputLayout().showGiftInputFragment(sendGiftId, 0, new String[0]);
            }

            @Override
            public void onInviteRealVerify(String gid) {
                if (presenter != null) {
                    presenter.checkUserAuth(gid, "real");
                }
            }

            @Override
            public void onQuickApplyGroup(String gid) {
                RouteNavigator.getGroupJoinDialog(ChatC2CActivity.this, gid).show(getSupportFragmentManager(), "groupJoinFragment");
            }

            @Override
            public void onCursorDataClick(CustomCursorData data) {
                presenter.loadCursorCard(229, userId);
            }

            @Override
            public void onMessageForward(MessageInfo messageInfo) {
                if(presenter != null) {
                    if (messageInfo.getMsgType() == 4099) {
                        V2TIMSoundElem elem = messageInfo.getTimMessage().getSoundElem();
                        if (elem == null) {
                            V2TIMElem elemData = messageInfo.getTimMessage().getCustomElem();
                            if (elemData == null) {
                                return;
                            }
                            V2TIMElem e = elemData.getNextElem();
                            if (e instanceof V2TIMSoundElem) {
                                elem = (V2TIMSoundElem) e;
                            }
                        }
                        if (elem == null) {
                            return;
                        }
                        int duration = elem.getDuration();
                        if (duration == 0) {
                            duration = 1;
                        }

                        if(TextUtils.isEmpty(messageInfo.getUrl())){
                            if(TextUtils.isEmpty(messageInfo.getDataPath()) || !FileHelper.exists(messageInfo.getDataPath())){
                                showToast("文件损坏");
                                return;
                            }
                            if(presenter != null) {
                                String md5File = FileHelper.md5(messageInfo.getDataPath());
                                presenter.translateMessage(22, messageInfo.getDataPath(), md5File, duration, messageInfo, userId);
                            }
                        } else if(presenter != null) {
                            String md5File = FileHelper.md5(messageInfo.getUrl());
                            messageInfo.retryAudioTransNum = 15;
                            presenter.translateMessage(22, userId, messageInfo, messageInfo.getUrl(), md5File, duration);
                        }
                    } else {
                        presenter.translateMessage(288, userId, messageInfo.getExtra().toString(), messageInfo);
                    }
                }
            }

            @Override
            public void onVoiceCall() {
                if(presenter != null) {
                    presenter.loadAdvertList(230, 102, userId, "c2cChatContent", "语音呼叫", 18);
                }
            }

            @Override
            public void onMyCertificationPage() {
                RouteNavigator.openMyAuth(ChatC2CActivity.this);
            }

            @Override
            public void onTextReplyClick() {
                boolean aiQuickReplyUnread = SPHelper.getBooleanSF(getApplicationContext(), "c2cQuickReplyUnread", true);
                SPHelper.setBooleanSF(getApplicationContext(), "c2cQuickReplyUnread", false);
                RouteNavigator.openQuickReply(ChatC2CActivity.this, 100);
            }

            @Override
            public void onCursorLinkAction(CustomCursorData data) {
                if(presenter != null) {
                    presenter.openCursorLink(204, data.link, data.data);
                }
            }

            @Override
            public void onMessageCollect(MessageInfo msg) {

                if (!msg.isSelf() && msg.getUrl() != null && msg.getUrl().contains(".m4a")){
                    showToast(getString(R.string.tips_other_not_lastext_version));
                    return;
                }
                V2TIMSoundElem elem = msg.getTimMessage().getSoundElem();
                if(elem == null){
                    V2TIMElem elemData = msg.getTimMessage().getCustomElem();
                    if(elemData == null){
                        return;
                    }
                    V2TIMElem e = elemData.getNextElem();
                    if(e instanceof V2TIMSoundElem){
                        elem = (V2TIMSoundElem) e;
                    }
                }
                if(elem == null){
                    return;
                }
                int duration = elem.getDuration();
                if(duration == 0){
                    duration = 1;
                }

                if(TextUtils.isEmpty(msg.getUrl())){
                    if(TextUtils.isEmpty(msg.getDataPath()) || !FileHelper.exists(msg.getDataPath())){
                        showToast("文件损坏");
                        return;
                    }
                    if(presenter != null) {
                        String md5File = FileHelper.md5(msg.getDataPath());
                        presenter.startAudioConvert(22, msg.getDataPath(), md5File, duration, msg);
                    }
                } else if(presenter != null) {
                    String md5File = FileHelper.md5(msg.getUrl());
                    presenter.convertAudioToText(22, msg, msg.getUrl(), md5File, duration);
                }
            }

            @Override
            public void onJumpToChat(String userId, String contactName, String coverUrl, boolean commentSend) {
                if(commentSend) {
                    if(presenter != null) {
                        presenter.loadGroupType(205, new GetGroupTypeBean(userId, coverUrl));
                    }
                } else {
                    RouteNavigator.openGroupInfo(ChatC2CActivity.this, userId, contactName, coverUrl);
                }
            }

            @Override
            public void onUserCardClick(CustomUserCardClickEvent event) {
                String eventCode = null;
                int clickType = event.clickType;

                if(clickType == 1) {
                    eventCode = "realVerify";
                } else if(clickType == 3) {
                    if(event.cardData.getAlbum() == null || event.cardData.getAlbum().size() == 0) {
                        eventCode = "noAlbum";
                    } else if(event.cardData.getAlbum().size() < 4) {
                        eventCode = "album";
                    }
                } else if(clickType == 5) {
                    eventCode = "city";
                }

                if(!TextUtils.isEmpty(eventCode) && presenter != null) {
                    presenter.reportCardClick(0, userId, eventCode);
                }

                switch (event.clickType) {
                    case 2:
                        RouteNavigator.openUserHome(ChatC2CActivity.this, userId, contactName, faceUrl, "c2cChat");
                        break;
                    case 4:
                        List<String> photos = new ArrayList<>();
                        for (UserPhotoBean bean : event.cardData.getAlbum()) {
                            photos.add(bean.getUrl());
                        }
                        if (photos.size() != 0) {
                            new GalleryPopup(ChatC2CActivity.this).showImages(photos, event.clickImagePosition);
                        }
                        break;
                    case 6:
                        RouteNavigator.openMyPhotoAlbumForResult(ChatC2CActivity.this, 1000, userId, contactName, faceUrl);
                        break;
                }
            }

        });
        // Every message also goes through onMessageReceived.
        chatLayout.setCallBack((messageInfo, isSelf) -> onMessageReceived(messageInfo, isSelf));
        // Old floats are removed first so a second run of this method does not stack views; the
        // video-show float exists only when video show is enabled.
        chatLayout.getChatMoreFloatLayout().removeAllViews();
        LinearLayout.LayoutParams videoFloatLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        videoFloatLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        if(!AppConfigHelper.isVideoShowDisabled(this)) {
            videoShowFloatView = new VideoShowFloatView(this);
            videoShowFloatView.setVisibility(View.GONE);
            chatLayout.getChatMoreFloatLayout().addView(videoShowFloatView);
            videoShowFloatView.setLayoutParams(videoFloatLayoutParams);
        }

        chatLayout.getInputLayout().setInputHandler(new InputLayout.InputHandler() {
            // Chat VIP tap. Male users report the click (userId parsed as an int) and open the
            // male page; others get a toast when the peer already has it, else the female page
            // with the peer id. On close, males reload user info (100) and others re-enter the
            // chat (0), so the VIP state is read again.
            @Override
            public void onClickChatVip() {
                String url;

                if(LoginUserService.getInstance().isMale()) {
                    url = ApiConfig.AgreementLinks.CHAT_VIP_MALE;
                    presenter.reportChatVipClick(0, 3000, Integer.parseInt(userId));
                } else {
                    if(c2cChatData != null && c2cChatData.isOpenChatVip()) {
                        showToast("对方已开通畅聊卡");
                        return;
                    }
                    url = ApiConfig.AgreementLinks.CHAT_VIP_FEMALE + "?toUserId=" + userId;
                }
                WebPopup chatVipH5Popup = new WebPopup(ChatC2CActivity.this, url, 0.6f);
                chatVipH5Popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if(LoginUserService.getInstance().isMale()) {
                            presenter.loadUserInfo(100, LoginUserService.getInstance().getId());
                        } else {
                            ChatDetailEntity entity = ChatDetailDao.getInstance().find(LoginUserService.getInstance().getId(), userId);
                            String lastFeedId = entity == null ? null : entity.lastFeedId;
                            AppLaunchEvent event = AppLaunchEvent.onEnterC2C(ChatC2CActivity.this);
                            presenter.enterC2CChat2(0, LoginUserService.getInstance().getSex(), "1.0", userId, lastFeedId, event.getTodayEnterC2C(), event.getAppEnterC2C());
                        }
                        presenter.refreshChatVip();
                        onChatVipPopupDismiss();
                    }
                });
                chatVipH5Popup.showPopupWindow();
            }

            @Override
            public void onLoadHotGif(int start, int end) {
                if(presenter != null) {
                    presenter.loadHotGif(3, SignedParamsBuilder.buildBaseParams(start, end));
                }
            }

            @Override
            public void onSearchGif(String key, int start, int end) {
                if(presenter != null) {
                    presenter.searchGif(4, SignedParamsBuilder.buildSearchParams(key, start, end));
                }
            }

            @Override
            public void onSelectPhoto() {
                KeyboardUtils.hideSoftInput(ChatC2CActivity.this);
                if (SendFileNoticeDao.getInstance().hasRecord(LoginUserService.getInstance().getId())) {
                    selectPhoto();
                } else {
                    new SendFileNoticeDialog(ChatC2CActivity.this)
                            .init()
                            .setConfirmListener(view -> {
                                SendFileNoticeEntity entity = new SendFileNoticeEntity();
                                entity.userId = LoginUserService.getInstance().getId();
                                SendFileNoticeDao.getInstance().save(entity);
                                selectPhoto();
                            })
                            .show();
                }
            }

            @Override
            public void onShowReplyDialog() {
                showAddReplyDialog();
            }

            @Override
            public void onVideoCall() {
                if (presenter != null) {
                    presenter.loadAdvertList(230, 103, userId, "c2cChat", "视频呼叫", 18);
                }
            }

            @Override
            public void onVoiceCall() {
                if (presenter != null) {
                    presenter.loadAdvertList(230, 102, userId, "c2cChat", "语音呼叫", 18);
                }
            }
        });
        // A new gift fragment is created on each run, bound to this peer and the reward queue.
        giftInputFragment = (GiftInputV2Fragment) RouteNavigator.getGiftInputFragment(getApplicationContext(), false, false, true, 0, 0, userId, contactName, faceUrl);
        giftInputFragment.setRewardLayoutUtil(rewardLayoutUtil);

        chatLayout.getInputLayout().addGiftInputFragment(giftInputFragment.setChatLayout(chatLayout));
        // Handles the routed action once the panel exists: 4 sends the recorded voice, with the
        // duration read from the file when the extra is 0, and reports it.
        if (action == 4) {
            String filePath = getIntent().getStringExtra("filePath");
            int duration = getIntent().getIntExtra("duration", 0);
            if(!TextUtils.isEmpty(filePath)){
                MessageInfo info = MessageInfoUtil.buildAudioMessage(filePath, duration == 0 ? AudioUtils.getAudioDuration(filePath) : duration);
                chatLayout.sendMessage(info, false);
                if (presenter != null) {
                    presenter.reportVoiceMessage(userId);
                }
            }
        } else if(action > 0) {
            chatLayout.getInputLayout().showGiftInputFragment(action - 1);
        }

        giftInputFragment.setListener(new GiftInputV2Fragment.GiftCallback() {
            @Override
            public void onDismiss2() {
                onGiftInputDismiss();
            }

            @Override
            public void onGiftSent(CustomMsgGiftData giftData) {
            }
        });
        chatLayout.setmListener(new InputTextQuickReplyLayout.OnClickListener() {
            // GIF from the chat layout's quick row: isSendingGif blocks another send until the
            // success callback. The GIF becomes custom type 1114 inside a type 4353 message.
            @Override
            public void clickImage(InputTextQuickReplyLayout.ImageBean imageBean) {
                if(isSendingGif){
                    return;
                }
                isSendingGif = true;
                GifBean bean = new GifBean();
                bean.setId("" + imageBean.getId());
                GifBean.ThumbBean thumbBean = new GifBean.ThumbBean();
                thumbBean.setGif(imageBean.getNetWorkImgPath());
                thumbBean.setWebp("");
                thumbBean.setW(imageBean.getWidth());
                thumbBean.setH(imageBean.getHeight());
                bean.setThumb(thumbBean);
                CustomMsgGifData customGifMessage = CustomMessageUtil.buildCustomGifMessage("", bean);
                MessageInfo info = MessageInfoUtil.buildCustomMessage(4353,
                        CustomMessageUtil.buildCustomMessage(1114, new Gson().toJson(customGifMessage)),
                        AppContextHolder.getAppContext().getString(com.tencent.qcloud.tim.uikit.R.string.msg_type_gif_image));
                info.setExtraData(customGifMessage);
                chatLayout.sendMessage(info, false, new AbsChatLayout.SendMessageCallBack() {
                    @Override
                    public void sendMessageSuccess(MessageInfo info) {
                        chatLayout.deleteImg();
                        isSendingGif = false;
                        onQuickGifSent();
                    }
                });
            }

            @Override
            public void onClickMore() {

            }

            @Override
            public void onClickText(InputTextQuickReplyLayout.CommonWordBean commonWordBean) {

            }
        });
        // Listener on the quick reply layout itself; its GIF send has no in-flight guard.
        chatLayout.getInputLayout().getTextQuickReplyLayout().setOnClickListener(new InputTextQuickReplyLayout.OnClickListener() {
            @Override
            public void clickImage(InputTextQuickReplyLayout.ImageBean imageBean) {
                GifBean bean = new GifBean();
                bean.setId("" + imageBean.getId());
                GifBean.ThumbBean thumbBean = new GifBean.ThumbBean();
                thumbBean.setGif(imageBean.getNetWorkImgPath());
                thumbBean.setWebp("");
                thumbBean.setW(imageBean.getWidth());
                thumbBean.setH(imageBean.getHeight());
                bean.setThumb(thumbBean);
                CustomMsgGifData customGifMessage = CustomMessageUtil.buildCustomGifMessage("", bean);
                MessageInfo info = MessageInfoUtil.buildCustomMessage(4353,
                        CustomMessageUtil.buildCustomMessage(1114, new Gson().toJson(customGifMessage)),
                        AppContextHolder.getAppContext().getString(com.tencent.qcloud.tim.uikit.R.string.msg_type_gif_image));
                info.setExtraData(customGifMessage);
                chatLayout.sendMessage(info, false, new AbsChatLayout.SendMessageCallBack() {
                    @Override
                    public void sendMessageSuccess(MessageInfo info) {
                        chatLayout.deleteImg();
                    }
                });
            }

            @Override
            public void onClickMore() {
                if(LoginUserService.getInstance().getRealVerifyStatus() != 3
                        && LoginUserService.getInstance().getLoginUerInfo().getIsAnchorAuthentication() != 1
                        && LoginUserService.getInstance().getSex() == 2) {
                    MessagePopup popup = new MessagePopup(ChatC2CActivity.this);
                    popup.getTitleView().setText(R.string.tips_reminder);
                    popup.getMessageView().setText(R.string.dialog_tips_quick_reply_verify);
                    popup.getConfirmButton().setVisibility(View.GONE);
                    popup.getCancelButton().setText(R.string.real_person_auth);
                    popup.getCancelButton().setOnClickListener(view -> {
                        RouteNavigator.openRealPersonAuth(ChatC2CActivity.this);
                        popup.dismiss();
                    });
                    popup.showPopupWindow();
                    return;
                }
                chatLayout.getInputLayout().getIvGreetSet().setVisibility(View.GONE);
                boolean aiQuickReplyUnread = SPHelper.getBooleanSF(getApplicationContext(), "c2cQuickReplyUnread", true);
                SPHelper.setBooleanSF(getApplicationContext(), "c2cQuickReplyUnread", false);

                if (LoginUserService.getInstance().isMale()) {
                    RouteNavigator.openQuickReply(ChatC2CActivity.this, 100);
                } else {
                    RouteNavigator.openQuickReply(ChatC2CActivity.this, 100);
                }
            }

            @Override
            public void onClickText(InputTextQuickReplyLayout.CommonWordBean commonWordBean) {
                if (commonWordBean.isAddReply()) {
                    showAddReplyDialog();
                } else if (commonWordBean.isGreeting()) {
                    if (commonWordBean.isGreetingComplete()) {
                        AccostEntity entity = AccostDao.getInstance().findByToUser(userId);
                        if (entity == null) {
                            AccostDao.getInstance().recordAccost(userId);
                        } else {
                            // A greeting may be sent again only after ten minutes.
                            if (System.currentTimeMillis() - entity.accostTime < 600000L) {
                                showToast(getString(R.string.not_repeat_send));
                                return;
                            }
                            AccostDao.getInstance().recordAccost(userId);
                        }

                        if(presenter != null) {
                            presenter.sendGreeting2(216, userId);
                        }
                    } else {
                        editGreetingLauncher.launch(new Intent(ChatC2CActivity.this, EditGreetingActivity.class));
                    }
                } else {
                    chatLayout.sendMessage(MessageInfoUtil.buildTextMessage(commonWordBean.getContent()), false);
                    if (!LoginUserService.getInstance().isMale()) {
                        onQuickReplySent();
                    }
                }
            }
        });
        chatLayout.getInputLayout().setChatInputHandler(new InputLayout.ChatInputHandler() {
            @Override
            public void onInputAreaClick() {
                chatLayout.post(() -> {
                    chatLayout.scrollToEnd();
                });
            }

            @Override
            public void onInputting(boolean inputting) {
                try {
                    JSONObject jsonData = new JSONObject();
                    jsonData.put("keyboardStatus", inputting ? 1 : 0);
                    String msgData = CustomMessageUtil.buildCustomMessage(1485, jsonData.toString());
                    // Typing state: not counted as last message or unread, no read receipt.
                    V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(msgData.getBytes());
                    message.setExcludedFromLastMessage(true);
                    message.setExcludedFromUnreadCount(true);
                    message.setNeedReadReceipt(false);
                    V2TIMManager.getMessageManager().sendMessage(message, userId, null, 0, true, new V2TIMOfflinePushInfo(), null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRecordTouchEvent(MotionEvent event) {
                if(LiveRoomManager.getInstance().isInRoom()) {
                    showToast(getResString(R.string.error_live_room_busy_line));
                    return;
                }
                if(audioRecordView != null) {
                    audioRecordView.handleRecordTouch(event);
                }
            }

        });

        // The unread hint starts hidden; a sent message can show it through onMsgSend.
        chatLayout.getInputLayout().showUnRead(false);
        if (!TextUtils.isEmpty(pageFrom) && pageFrom.equals("userDetail")) {
            chatLayout.getInputLayout().showGiftInputFragment(0);
        }
    }
    public TextView intimacyText;
    public TextView textView4;
    public ImageView tipsIcon;
    public ImageView ivFloatIcon;
    public UserDetailsInfoBean getUserDetailsInfoPlaceholderUnused;

    /**
     * Shows the advert banner and hides a visible task bar; INVISIBLE keeps its space. Each
     * advert's exposure is reported once, the first time its page is selected, using its export
     * flag.
     */
    public final void showBanner(List<AdvertBean> mAdverts) {
        advertGroup.setVisibility(View.VISIBLE);
        if (bannerGroup.getVisibility() == View.VISIBLE) {
            bannerGroup.setVisibility(View.INVISIBLE);
        }

        List<String> advertImg = new ArrayList<>();
        for (AdvertBean item : mAdverts) {
            advertImg.add(item.getImg());
        }
        banner.update(advertImg);
        banner.setOnBannerListener(position -> {
            onBannerClick(mAdverts, position);
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                AdvertBean item = mAdverts.get(position);
                if (!item.isExport()) {
                    ErrorReporter.reportBannerExpose(ChatC2CActivity.this, "chatBanner", item.getId(), position, item.getTitle(), item.getUrl());
                    item.setExport(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Banner setup: style 1, five seconds per page, and an empty image shows the red packet GIF.
     * The close icon hides adverts, saves the time and restores an INVISIBLE content group.
     * Official peers get no adverts; others see them when saved and due.
     */
    public final void initBanner() {
        banner.setBannerStyle(1);
        banner.setDelayTime(5000);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object o, ImageView imageView) {
                String img = (String) o;
                if (TextUtils.isEmpty(img)) {
                    Glide.with(context).asGif().load(R.drawable.ic_chat_task_redpacket).into(imageView);
                } else {
                    Glide.with(context).load(img).into(imageView);
                }
            }
        });
        ivFloatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPrivilegeGroup(ChatC2CActivity.this).setVisibility(View.GONE);
                AppPrefs.saveAdvertCloseTime(ChatC2CActivity.this, System.currentTimeMillis());
                if (getContentGroup(ChatC2CActivity.this).getVisibility() == View.INVISIBLE) {
                    getContentGroup(ChatC2CActivity.this).setVisibility(View.VISIBLE);
                }
            }
        });
        if (IdChecker.isOfficialId(userId)) {
            return;
        }
        List<AdvertBean> mAdverts;
        mAdverts = AppPrefs.getAdverts(this);
        if (mAdverts != null && mAdverts.size() > 0) {
            if (AppPrefs.isAdvertDue(this)) {
                showBanner(mAdverts);
            }
        }
    }

    /**
     * Stops the countdown and puts the input bar back the same way onFinish does.
     */
    public final void cancelCountdown() {
        if (countDownTimer == null) {
            return;
        }
        countDownTimer.cancel();
        chatLayout.getInputLayout().getTimerSeekbar().setProgress(0f);
        chatLayout.getInputLayout().getInputText().setHint("");
        chatLayout.getInputLayout().getLLQuickReply().setVisibility(View.VISIBLE);
        chatLayout.getInputLayout().getMsgProgressLinear().setVisibility(View.GONE);
        chatLayout.getInputLayout().getInputText().setHintTextColor(Color.GRAY);
        chatLayout.getInputLayout().getMessageInputLayout().setBackgroundResource(R.drawable.msg_editor_border);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        // Unless isOnSH is true, FLAG_SECURE keeps the chat out of screenshots and screen
        // recordings.
        if (!AppPrefs.isOnSH(BaseApplication.appContext)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        }

        return R.layout.activity_chat_c2c;
    }
    public ImageView ivFloatIcon2;

    /**
     * Greeting entry for non-male users. With an exclusive greeting, an old greeting at position 0
     * is removed and a new one added with complete or set-up text. Without it, one is added only
     * when the first entry is a normal word, using the login service's completion. The tips then
     * show when no greeting leads; the try covers the cast of the first entry.
     */
    public final void updateGreeting() {
        if (LoginUserService.getInstance().isMale()) {
            chatLayout.getInputLayout().getTextQuickReplyLayout().setTipsVisible(View.GONE);
        } else {
            List<MultiItemEntity> datas = chatLayout.getInputLayout().getTextQuickReplyLayout().getDatas();
            if (exclusiveGreeting != null) {
                if (datas.size() > 0 && datas.get(0) instanceof InputTextQuickReplyLayout.CommonWordBean) {
                    if (((InputTextQuickReplyLayout.CommonWordBean) datas.get(0)).isGreeting()) {
                        chatLayout.getInputLayout().getTextQuickReplyLayout().deleteData(0);
                    }
                }
                InputTextQuickReplyLayout.CommonWordBean greetingWord = new InputTextQuickReplyLayout.CommonWordBean();
                greetingWord.setGreeting(true);
                greetingWord.setContent(getString(exclusiveGreeting.allComplete() ? R.string.exclusive_greeting : R.string.exclusive_greeting_set));
                greetingWord.setGreetingComplete(exclusiveGreeting.allComplete());
                chatLayout.getInputLayout().showGreetSet(!exclusiveGreeting.allComplete());
                chatLayout.getInputLayout().getTextQuickReplyLayout().addData(greetingWord);
            } else if (datas.size() != 0 && datas.get(0) instanceof InputTextQuickReplyLayout.CommonWordBean && !((InputTextQuickReplyLayout.CommonWordBean) datas.get(0)).isGreeting()) {
                InputTextQuickReplyLayout.CommonWordBean greetingWord = new InputTextQuickReplyLayout.CommonWordBean();
                greetingWord.setGreeting(true);
                greetingWord.setContent(getString(LoginUserService.getInstance().getCompleteGreeting() == 1 ? R.string.exclusive_greeting : R.string.exclusive_greeting_set));
                greetingWord.setGreetingComplete(LoginUserService.getInstance().getCompleteGreeting() == 1);
                chatLayout.getInputLayout().getTextQuickReplyLayout().addData(greetingWord);
                chatLayout.getInputLayout().showGreetSet(LoginUserService.getInstance().getCompleteGreeting() != 1);
            }
            try {
                if (datas.size() == 0 || !((InputTextQuickReplyLayout.CommonWordBean) datas.get(0)).isGreeting()) {
                    chatLayout.getInputLayout().getTextQuickReplyLayout().setTipsVisible(View.VISIBLE);
                } else {
                    chatLayout.getInputLayout().getTextQuickReplyLayout().setTipsVisible(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports entering the chat (type 0 with the last feed id and launch counters) and loads the
     * mission hint; needs a presenter, visible AI and both ids. Outside isOnSH, male users allowed
     * random video matches load a goddess and others get the video invite float; non-male users
     * also load their exclusive greeting.
     */
    public final void reportEnterC2C() {
        AppLaunchEvent appLaunchEvent = AppLaunchEvent.onEnterC2C(this);
        if (presenter != null && !aiHidden && !TextUtils.isEmpty(LoginUserService.getInstance().getId()) && !TextUtils.isEmpty(userId)) {
            ChatDetailEntity chatDetailEntity = ChatDetailDao.getInstance().find(LoginUserService.getInstance().getId(), userId);
            String lastFeedId = chatDetailEntity == null ? null : chatDetailEntity.lastFeedId;
            presenter.enterC2CChat2(0, LoginUserService.getInstance().getSex(), "1.0", userId, lastFeedId, appLaunchEvent.getTodayEnterC2C(), appLaunchEvent.getAppEnterC2C());
            presenter.loadMissionHint(212);
            if (!AppPrefs.isOnSH(this)) {
                if (LoginUserService.getInstance().isMale() && LoginUserService.getInstance().isShowRandomVideoMatch()) {
                    presenter.loadGoddessUser(214, userId);
                } else if (!LoginUserService.getInstance().isMale()) {
                    videoShowFloatView.showInviteCall();
                    videoShowFloatView.setOnClickListener(this::onVideoCallClicked);
                }
            }
            if (!LoginUserService.getInstance().isMale()) {
                presenter.loadExclusiveGreetingSimple(215);
            }
        }
    }

    /**
     * The notice card appears only while hidden, with notifications off, and when C2CNoticeBean
     * allows it for this peer.
     */
    public final void checkNoticePopup() {
        if (cardContainer.getVisibility() != View.VISIBLE && !PermissionUtils.isNotificationEnabled(this)) {
            if (C2CNoticeBean.checkC2CNoticeFloatWithSend(this, userId)) {
                showMissionPopup();
            }
        }
    }

    /**
     * Guard tips for male users with a profile and intimacy, except peer 10000 or while a tip
     * shows. Above 10 with a guardian: the has-guard tip once a day per pair; above 2 without one:
     * the no-guard tip once a day overall. Otherwise the general tip shows only the first time.
     * Example: "12.0" with a guardian already tipped today falls to the general tip.
     */
    public final void updateGuardTips() {
        if (userDetailsInfo != null && !TextUtils.isEmpty(intimacyValue) && LoginUserService.getInstance().isMale()) {
            if (!TextUtils.isEmpty(userId) && TextUtils.equals(userId, "10000")) {
                return;
            }
            if (greetingImageView.getVisibility() == View.VISIBLE) {
                return;
            }
            if (!TextUtils.isEmpty(intimacyValue)) {
                try {
                    float intimacyFloatValue = Float.parseFloat(intimacyValue);

                    if (intimacyFloatValue > 10 && !TextUtils.isEmpty(userDetailsInfo.getGuardAvatar())) {
                        GuardianIntimacyTipsEntity guardianIntimacyTipsEntity = GuardianIntimacyTipsDao.getInstance().findByUserIdAndLoginUserId(userId, LoginUserService.getInstance().getId());
                        if (guardianIntimacyTipsEntity == null || !DataTimeUtils.isSameDay(guardianIntimacyTipsEntity.tipShowTime, System.currentTimeMillis(), TimeZone.getDefault())) {
                            greetingImageView.setVisibility(View.VISIBLE);
                            greetingImageView.setImageResource(R.drawable.ic_chat_tips_has_guard);
                            //备注弹出时间，当天不能弹第二次
                            if (guardianIntimacyTipsEntity == null) {
                                guardianIntimacyTipsEntity = new GuardianIntimacyTipsEntity();
                                guardianIntimacyTipsEntity.loginUserId = LoginUserService.getInstance().getId();
                                guardianIntimacyTipsEntity.userId = userId;
                            }
                            guardianIntimacyTipsEntity.tipShowTime = System.currentTimeMillis();
                            GuardianIntimacyTipsDao.getInstance().save(guardianIntimacyTipsEntity);
                            return;
                        }
                    }
                    if (intimacyFloatValue > 2 && TextUtils.isEmpty(userDetailsInfo.getGuardAvatar())) {
                        //亲密度超过2,没有守护人
                        long isShowTime = PreferenceHelper.getInstance().getLong("key_is_show_chat_tips_no_guard", 0L);
                        //当天弹出后不在弹出了
                        if (!DataTimeUtils.isSameDay(isShowTime, System.currentTimeMillis(), TimeZone.getDefault())) {
                            greetingImageView.setVisibility(View.VISIBLE);
                            greetingImageView.setImageResource(R.drawable.ic_chat_tips_has_no_guard);
                            PreferenceHelper.getInstance().putLong("key_is_show_chat_tips_no_guard", System.currentTimeMillis());
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            boolean tip = PreferenceHelper.getInstance().getBoolean("key_is_show_chat_tips", true);
            if (tip) {
                greetingImageView.setVisibility(View.VISIBLE);
                greetingImageView.setImageResource(R.drawable.bg_c2c_tips);
            }
            PreferenceHelper.getInstance().putBoolean("key_is_show_chat_tips", false);
        }
    }

    /**
     * Formats intimacy to one decimal and picks the level icon from the raw value at 52000, 13140,
     * 1314, 520, 52 and above 0, else level 0. Example: 1313.96 reads "1314.0" but still gets
     * level 3.
     */
    public final void updateIntimacy(double intimacy) {
        DecimalFormat myformat = new DecimalFormat("0.0");
        intimacyValue = myformat.format(intimacy);
        updateGuardTips();
        intimacyText.setText(MessageFormat.format("{0}℃", intimacyValue));
        if (intimacy >= 52000) {
            aiBubbleIcon.setImageResource(R.drawable.ic_intimacy_6);
        } else if (intimacy >= 13140) {
            aiBubbleIcon.setImageResource(R.drawable.ic_intimacy_5);
        } else if (intimacy >= 1314) {
            aiBubbleIcon.setImageResource(R.drawable.ic_intimacy_4);
        } else if (intimacy >= 520) {
            aiBubbleIcon.setImageResource(R.drawable.ic_intimacy_3);
        } else if (intimacy >= 52) {
            aiBubbleIcon.setImageResource(R.drawable.ic_intimacy_2);
        } else if (intimacy > 0) {
            aiBubbleIcon.setImageResource(R.drawable.ic_intimacy_1);
        } else {
            aiBubbleIcon.setImageResource(R.drawable.ic_intimacy_0);
        }
    }

    /**
     * The mission hint shows once a day, its time saved on click or close; otherwise the
     * notification card shows when notifications are off and no card is visible. The click_tag_1
     * tag holds the hint or null, which tells the click handler what to do.
     */
    public final void showMissionPopup() {
        if (!DateTimeUtil.isSameDay(SPHelper.getLongSF(this, "showC2CMissionPOPTIME"), System.currentTimeMillis(), TimeZone.getDefault())) {
            if (missionHint != null) {
                cardContainer.setVisibility(View.VISIBLE);
                popupTitle.setText(missionHint.title);
                nameTextView.setText(missionHint.msg);
                missionBannerText.setText(missionHint.btn_msg);
                missionBannerText.setTag(R.id.click_tag_1, missionHint);
                return;
            }
        }
        if (!PermissionUtils.isNotificationEnabled(this) && cardContainer.getVisibility() != View.VISIBLE) {
            int sex = LoginUserService.getInstance().getSex();
            cardContainer.setVisibility(View.VISIBLE);
            popupTitle.setText(sex == 1 ? R.string.title_open_notice_man : R.string.title_open_notice_woman);
            nameTextView.setText(sex == 1 ? R.string.tips_notice_with_man : R.string.tips_notice_with_woman);
            missionBannerText.setText(R.string.open_notice_permission);
            missionBannerText.setTag(R.id.click_tag_1, null);
        }
    }
    public YiQiBaseDialogFragment<?> inviteDailog;
    public C2CChatData c2CChatData;
    public Group swPrivateChat;
    public InvitePopupBean invitePopupBean;
    public TextView missionTitle;
    public Integer recommendPageIndex;
    public TextView recommendTips;
    public ProgressBar missionProgress;
    public boolean first;

    /**
     * More menu. Male users get follow, report, blacklist and remark; others also get the
     * recommendation item. Labels follow chatData and pageIndex at the time the menu opens.
     */
    public final void showUserMoreMenu(final String userId, final String username, String avatar) {
        if (isFinishing()) {
            return;
        }
        FloatTextSelectPopup popup = new FloatTextSelectPopup(this, new FloatTextSelectPopup.SelectListener() {
            @Override
            public void onItemClick(FloatTextSelectPopup.SelectItem item) {
                // 0 follow, 1 recommendation, 2 report, 3 blacklist, 4 remark
                switch (item.type) {
                    case 0:
                        if (getPresenterForChannel(ChatC2CActivity.this) != null) {
                            if (getChatData(ChatC2CActivity.this) != null && getChatData(ChatC2CActivity.this).isFollow()) {
                                ((MessagePresenter) getPresenterForFriend(ChatC2CActivity.this)).unfollowUser(211, userId);
                            } else {
                                ((MessagePresenter) getPresenterForSecondary(ChatC2CActivity.this)).followUser(210, 213, userId);
                            }
                        }
                        break;
                    case 1:
                        if (getPresenterForVip(ChatC2CActivity.this) != null) {
                            if (pageIndex == null || 2 == pageIndex || 1 == pageIndex) {
                                ((MessagePresenter) getPresenterForCard(ChatC2CActivity.this)).addComment(225, ChatC2CActivity.this.userId, 0);
                            } else {
                                ((MessagePresenter) getPresenterForInvite(ChatC2CActivity.this)).addComment(225, ChatC2CActivity.this.userId, 1);
                            }
                        }
                        break;
                    case 2:
                        RouteNavigator.openReport(ChatC2CActivity.this, 3, 0, ChatC2CActivity.this.userId, "", "", true);
                        break;
                    case 3:
                        if (getChatData(ChatC2CActivity.this) != null && getChatData(ChatC2CActivity.this).isBlack()) {
                            if (getPresenterForBlack(ChatC2CActivity.this) != null) {
                                ((MessagePresenter) getPresenterForBlackCancel(ChatC2CActivity.this)).cancelBlack(2, userId);
                            }
                            // Removing from the blacklist needs no confirm; adding goes through
                            // the confirm dialog.
                            return;
                        }
                        notifyChatSwitch(ChatC2CActivity.this, userId, username);
                        break;
                    case 4:
                        RouteNavigator.openRemark(userId);
                        break;
                }
            }

            @Override
            public void onDismiss() {
            }
        });

        if (LoginUserService.getInstance().isMale()) {
            popup.setItems(new FloatTextSelectPopup.SelectItem[]{
                    new FloatTextSelectPopup.SelectItem(0, getString(chatData != null && chatData.isFollow() ? R.string.follow_cancel : R.string.follow), 0, R.drawable.icon_c2c_follow),
                    new FloatTextSelectPopup.SelectItem(2, getString(R.string.chat_user_more_report_user), 0, R.drawable.icon_c2c_report_user),
                    new FloatTextSelectPopup.SelectItem(3, getString(chatData != null && chatData.isBlack() ? R.string.chat_user_more_black_user_cancel : R.string.chat_user_more_black_user), 0, R.drawable.icon_c2c_black_user),
                    new FloatTextSelectPopup.SelectItem(4, "设置备注名", 0, R.drawable.ic_setting_remark)
            });
        } else {
            popup.setItems(new FloatTextSelectPopup.SelectItem[]{
                    new FloatTextSelectPopup.SelectItem(0, getString(chatData != null && chatData.isFollow() ? R.string.follow_cancel : R.string.follow), 0, R.drawable.icon_c2c_follow),
                    new FloatTextSelectPopup.SelectItem(1, pageIndex != null && 2 != pageIndex && 1 != pageIndex ? "恢复推荐他" : "不再推荐他", 0, R.drawable.ic_no_recommend),
                    new FloatTextSelectPopup.SelectItem(2, getString(R.string.chat_user_more_report_user), 0, R.drawable.icon_c2c_report_user),
                    new FloatTextSelectPopup.SelectItem(3, getString(chatData != null && chatData.isBlack() ? R.string.chat_user_more_black_user_cancel : R.string.chat_user_more_black_user), 0, R.drawable.icon_c2c_black_user),
                    new FloatTextSelectPopup.SelectItem(4, "设置备注名", 0, R.drawable.ic_setting_remark)
            });
        }
        // Anchored at the peer avatar, as wide as the screen, with a 20 dp offset.
        popup.showPopup(bubbleImage, (int) ScreenUtils.getScreenWidth(ChatC2CActivity.this), (int) ScreenUtils.dp2px(ChatC2CActivity.this, 20));
    }

    /**
     * Sets the mission progress and its title: the unlock text below the maximum, the draw text at
     * it.
     */
    public final void updateMissionProgress(int newProgress) {
        missionProgress.setProgress(newProgress);
        if (newProgress < missionProgress.getMax()) {
            missionTitle.setText(R.string.mission_unlock_red_envelope);
        } else {
            missionTitle.setText(R.string.draw_coin_red_envelope);
        }
    }
    public TipsDialog bannerContainer;
    public TextView hintText;
    public Toolbar mToolBar;
    public SVGAImageView animSvgaView;
    public SvgaGiftPlayer chatPresenter;
    public ImageView tipIcon;
    public int currentIndex = 0;
    public boolean tipsShown = false;

    /**
     * Screen setup in order: views, toolbar, SVGA callback, input listeners, title bar, click
     * listeners, chat views, entry report, gift guide, then players, observers and requests. Later
     * steps use the views found in initView and the rewardLayoutUtil made before initChatViews.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The intimate SVGA player attaches here and detaches in onDestroy.
        IntimateSvgaView.getInstance().attach(this);
        initView();

        initToolbarWithDefaultIcon(true, "");

        mToolBar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
        chatBackgroundView = findViewById(R.id.view_status);
        svgaImage = findViewById(R.id.svgaIv);
        // Entry effects in svgaImage hide and clear themselves when finished.
        svgaImage.setCallback(new SvgaCallback() {
            @Override
            public void onFinished() {
                svgaImage.setVisibility(View.GONE);
                svgaImage.clear();
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
        bgImage = findViewById(R.id.iv_bg);
        mToolBar.setNavigationIcon(R.drawable.ic_message_back);
        initInputLayoutListeners();
        initTitleBar();
        initListener();
        initChatViews();
        reportEnterC2C();
        showGiftGuideIfNeeded();
        // giftSender plays gift SVGA in svgaImageView and chatPresenter plays headlines in
        // effectSvgaView; both are detached in onDestroy.
        giftSender = new SvgaGiftPlayer(this);
        giftSender.bindView(svgaImageView);
        vapUtil = new VapUtil();
        getLifecycle().addObserver(vapUtil);
        vapUtil.init((SurfaceView) findViewById(R.id.fl_vap_contain), this);
        chatPresenter = new SvgaGiftPlayer(this);
        chatPresenter.bindView(effectSvgaView);


        // Registers for unread counts, delivered to onResult(long).
        ConversationManager.getInstance().addObserver(this);
        Intent intent = getIntent();
        chatId = intent.getStringExtra("award_note");
        String distance = intent.getStringExtra("distance");
        String relationship = intent.getStringExtra("relationship");

        // limitedTime is in seconds: 1300 with the current time at 1200 starts a 100-second
        // countdown, for non-male users only.
        if (limitedTime > System.currentTimeMillis() / 1000 && !LoginUserService.getInstance().isMale()) {
            startCountdown(limitedTime - System.currentTimeMillis() / 1000, chatId);
        }
        ErrorReporter.trackChatEnter(this, userId, pageFrom, relationship, distance);


        if (presenter != null) {
            // User info is loaded for male users and for others whose greeting is not complete.
            if (!LoginUserService.getInstance().isMale() && LoginUserService.getInstance().getCompleteGreeting() != 1 || LoginUserService.getInstance().isMale()) {
                presenter.loadUserInfo(100, LoginUserService.getInstance().getId());
            }
            // Chat banners load at most once a day; the empty-banner branch of type 7 stores the
            // day.
            boolean b = DataTimeUtils.isSameDay(SPHelper.getLongSF(this, "sp_show_chant_banner_" + LoginUserService.getInstance().getId()), System.currentTimeMillis(), TimeZone.getDefault());
            if (!b) {
                presenter.
                        loadChatBanners(7);
            }
        }
        if (LoginUserService.getInstance().isMale()) {
            chatLayout.getInputLayout().updateChatVip(LoginUserService.getInstance().getLoginUerInfo().isChatVip());
        }
        showIntimateGiftDialog();
        // The Activity Result API accepts registration only before the activity is started, so
        // these calls must stay in setup.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> handleActivityResult(result));
        editGreetingLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> refreshChatExtras());


        // Anti-fraud tip: the first stored tip from this peer is removed and shown; tips from
        // other peers stay for their chats.
        if (ScamTipsStore.getScamTips().size() > 0) {
            ScamTips scamTipsLast = null;
            for (ScamTips scamTips : ScamTipsStore.getScamTips()) {
                if (TextUtils.equals(scamTips.getFromUserId(), this.userId)) {
                    scamTipsLast = scamTips;
                    break;
                }
            }
            if (scamTipsLast != null) {
                ScamTipsStore.getScamTips().remove(scamTipsLast);
                showAntiFraudDialog(scamTipsLast);
            }
        }

        showPendingHeadlines();
        ErrorReporter.trackPageView(this, "私聊");
        if (chatLayout != null && chatLayout.getInputLayout() != null) {
            chatLayout.getInputLayout().setmErrorHandler(((MessagePresenter) presenter).handler);
            // Outgoing messages from the input bar go through this handler.
            chatLayout.getInputLayout().setMessageHandler(new InputLayout.MessageHandler() {
                @Override
                public void sendCustomMessage(MessageInfo info) {
                    getChatLayout(ChatC2CActivity.this).sendGroupCustomMessage(info, false);
                }

                @Override
                public void sendMessage(MessageInfo messageInfo) {
                    // Adds cloud data: a reply block for the quoted message (id from random, seq
                    // and timestamp joined), the video show context and the peer id, and, for
                    // fresh data, "1" when the text equals the AI draft. Example: bubble text sent
                    // unchanged gives "1", edited gives "0". The one-shot video fields and the
                    // quote are then cleared and the message sent.
                    V2TIMMessage message = messageInfo.getTimMessage();
                    MessageInfo quoteMessage = getChatLayout(ChatC2CActivity.this).getInputLayout().getMessageInfo();
                    if (gson == null) {
                        gson = new Gson();
                    }
                    CloudCustomData.MessageReply messageReply = new CloudCustomData.MessageReply();
                    if (quoteMessage != null) {
                        messageReply.setMessageID(quoteMessage.getTimMessage().getRandom() + "" + quoteMessage.getTimMessage().getSeq() + quoteMessage.getTimMessage().getTimestamp());
                        messageReply.setMessageAbstract(String.valueOf(quoteMessage.getExtra()));
                        messageReply.setMessageSender(quoteMessage.getTimMessage().getNickName());
                        messageReply.setMessageType(quoteMessage.getMsgType());
                    }
                    CloudCustomData cloudCustomData = null;
                    if (!TextUtils.isEmpty(message.getCloudCustomData())) {
                        CloudCustomData customData = gson.fromJson(message.getCloudCustomData(), CloudCustomData.class);
                        customData.setVideoUserId(userId);
                        customData.setVideoShowId(videoShowId);
                        customData.setVideoCover(videoCover);
                        customData.setMessageReply(messageReply);
                        message.setCloudCustomData(gson.toJson(customData));
                    } else {
                        cloudCustomData = new CloudCustomData(null,
                                videoShowId,
                                videoCover,
                                userId,
                                messageReply, TextUtils.equals(messageInfo.getExtra().toString().trim(), getDraftText(ChatC2CActivity.this)) ? "1" : "0");
                        message.setCloudCustomData(gson.toJson(cloudCustomData));
                    }

                    videoCover = null;
                    videoShowId = null;
                    getChatLayout(ChatC2CActivity.this).getInputLayout().setlyCiteDate(false, null);
                    getChatLayout(ChatC2CActivity.this).sendMessage(messageInfo, false);
                    if (!LoginUserService.getInstance().isMale()) {
                        // Non-male users post msg_send_success, which stops the countdown and
                        // checks the unread hint.
                        EventBus.getDefault().post("", "msg_send_success");
                    }
                }
            });
        }
        if (chatLayout.getMessageLayout() != null) {
            // Row button callbacks.
            chatLayout.getMessageLayout().setOnItemClickListener2(new MessageLayout.OnRowButtonClickListener() {
                @Override
                public void onVideoShowClick(String linkUrl, String videoShowId) {
                    if (videoLinkPresenter(ChatC2CActivity.this) == null)
                        return;
                    if (LoginUserService.getInstance().isMale()) {
                        ((MessagePresenter) maleVideoLinkPresenter(ChatC2CActivity.this)).loadManVideoList(220, 1, linkUrl);
                    } else {
                        ((MessagePresenter) femaleVideoLinkPresenter(ChatC2CActivity.this)).loadVideoSource(221, linkUrl);
                    }
                }

                @Override
                public void onGuardCardClick(MessageInfo messageInfo, GuardCardBean customData) {
                    if (customData == null) {
                        return;
                    }
                    if (customData.getBtnType() == 2) {
                        ((MessagePresenter) guardInvitePresenter(ChatC2CActivity.this)).sendInviteCard2(228, userId);
                    } else if (customData.getBtnType() == 1) {
                        openChatHeadline(ChatC2CActivity.this);
                    } else if (customData.getBtnType() == 3) {
                        RouteNavigator.openWebNoActionBar(ChatC2CActivity.this, ApiConfig.AgreementLinks.GUARD_CARD_URL, true);
                    }
                }

                @Override
                public void onLikeClick(MessageInfo messageInfo) {
                    if (messageInfo != null) {
                        if (messageInfo.getExtraData() instanceof SelectLikeBean) {
                            if (((SelectLikeBean) messageInfo.getExtraData()).status == 1) {
                                Toaster.show("你已经喜欢过她啦");
                                return;
                            }
                        }

                    }
                    if (likeCheckPresenter(ChatC2CActivity.this) == null) {
                        return;
                    }
                    ((MessagePresenter) likePresenter(ChatC2CActivity.this)).updateLikeStatus(224, userId, 1, messageInfo);
                }

                @Override
                public void onTranslateClick(MessageInfo infoText) {
                    if (translateCheckPresenter(ChatC2CActivity.this) == null) {
                        return;
                    }
                    if (infoText.getMsgType() == 4099) {
                        V2TIMSoundElem soundElem = infoText.getTimMessage().getSoundElem();
                        if (soundElem == null) {
                            V2TIMElem v2TIMElem = infoText.getTimMessage().getCustomElem();
                            if (v2TIMElem == null) {
                                return;
                            }
                            V2TIMElem nextElem = v2TIMElem.getNextElem();
                            if (nextElem instanceof V2TIMSoundElem) {
                                soundElem = (V2TIMSoundElem) nextElem;
                            }
                        }
                        if (soundElem == null) {
                            return;
                        }
                        int duration = soundElem.getDuration();
                        if (duration == 0) duration = 1;
                        // 没有 url 时按本地录音文件处理
                        if (TextUtils.isEmpty(infoText.getUrl())) {
                            if (TextUtils.isEmpty(infoText.getDataPath()) || !FileUtils.pathExists(infoText.getDataPath())) {
                                showToast("文件损坏");
                                return;
                            }
                            if (localAudioCheckPresenter(ChatC2CActivity.this) == null) {
                                return;
                            }
                            String audioType = FileUtils.extractUrlExtension(infoText.getDataPath());
                            ((MessagePresenter) localAudioPresenter(ChatC2CActivity.this)).translateMessage(22, infoText.getDataPath(), audioType, duration, infoText, userId);

                        } else {
                            if (remoteAudioCheckPresenter(ChatC2CActivity.this) == null) {
                                return;
                            }
                            String audioType = FileUtils.extractUrlExtension(infoText.getUrl());
                            infoText.retryAudioTransNum = 15;
                            ((MessagePresenter) remoteAudioPresenter(ChatC2CActivity.this)).translateMessage(22, userId, infoText, infoText.getUrl(), audioType, duration);
                        }
                    } else {
                        ((MessagePresenter) textTranslatePresenter(ChatC2CActivity.this)).translateMessage(288, userId, infoText.getExtra().toString(), infoText);
                    }
                }

                @Override
                public void onIntimacyClick() {
                    if (isInviteShown(ChatC2CActivity.this)) {
                        return;
                    }
                    if (getIntimateIllustrate(ChatC2CActivity.this) == null) {
                        ((MessagePresenter) intimacyPresenter(ChatC2CActivity.this)).loadIntimateIllustrate(217, userId);
                    } else {
                        RouteNavigator.openWebNoActionBar(ChatC2CActivity.this, ApiConfig.AgreementLinks.INTIMACY_URL + "?data=" + Uri.encode(new Gson().toJson(new C2cChatInfo(LoginUserService.getInstance().getAvatar(), faceUrl, userId, LoginUserService.getInstance().getId(), LoginUserService.getInstance().getNickname(), getIntimateIllustrate(ChatC2CActivity.this).getOtherNickName()))), true);
                        getGreetingImageView(ChatC2CActivity.this).setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNoLikeClick(MessageInfo info) {
                    if (PreferenceHelper.getInstance().getBoolean("sp_no_pop_coll_tips", false)) {
                        if (collectCheckPresenter(ChatC2CActivity.this) == null) {
                            return;
                        }
                        ((MessagePresenter) collectPresenter(ChatC2CActivity.this)).updateLikeStatus(224, userId, 0, info);
                        return;
                    }
                    // 未勾选不再提示时，先弹窗确认
                    if (bannerContainer == null) {
                        bannerContainer = new TipsDialog(ChatC2CActivity.this);
                    }
                    bannerContainer.setListener(new TipsDialog.Listener() {
                        @Override
                        public void onKnow() {

                            if (confirmCheckPresenter(ChatC2CActivity.this) == null) {
                                return;
                            }
                            ((MessagePresenter) confirmPresenter(ChatC2CActivity.this)).updateLikeStatus(224, userId, 0, info);
                        }

                        @Override
                        public void onNoPop() {
                            PreferenceHelper.getInstance().putBoolean("sp_no_pop_coll_tips", true);
                            if (noTipsCheckPresenter(ChatC2CActivity.this) == null) {
                                return;
                            }
                            ((MessagePresenter) noTipsPresenter(ChatC2CActivity.this)).updateLikeStatus(224, userId, 0, info);
                        }

                        @Override
                        public void close() {

                        }
                    });
                    bannerContainer.show();
                }
            });
        }
        // Peer 10000 returns here and so also skips the like effect, read status and AI button
        // setup below.
        if (presenter != null) {
            boolean isUpToId = TextUtils.equals(this.userId, "10000");
            if (isUpToId) return;
            presenter.loadUserDetails(222, userId, "");
        }
        showLikePlayEffect();
        presenter.loadReadStatus(231, userId);
        initAiTipsButton();
    }

    @Override
    public int getToolbarId() {
        return R.id.fragment_container_intimacy;
    }

    public ImageView bgImage;

    /**
     * Stops and drops the AI icon animator and hides the bubble; a later bubble creates a fresh
     * animator.
     */
    public final void releaseIconAnimator() {
        if (iconAnimator != null) {
            iconAnimator.stopAnimation();
            iconAnimator = null;
        }
        if (chatLayout.getInputLayout().getLlAiBubble() != null && chatLayout.getInputLayout().getLlAiBubble().getVisibility() != View.GONE) {
            chatLayout.getInputLayout().getLlAiBubble().setVisibility(View.GONE);
        }
    }

    /**
     * 未读数大于 0 时显示红点
     */
    @Override
    public void onResult(long count) {
        if (unreadCountView != null) {
            unreadCountView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }
    public TextView placeholderText;
    public YiQiBaseDialogFragment<?> dialogFragment2;


    /**
     * Voice call after the record-audio permission; a denial gives a toast, and the argument fills
     * the same callUser4 slot as linkType in startVideoCall.
     */
    public final void startVoiceCall(String toUserId) {
        if (presenter != null) {
            ((MessagePresenter) presenter).requestRecordAudioPermission(ChatC2CActivity.this, new PermissionHelper.PermissionCallback() {
                @Override
                public void onRequestPermissionSuccess() {
                    if (getPresenterForDialog(ChatC2CActivity.this) != null) {
                        ((MessagePresenter) getPresenter(ChatC2CActivity.this)).callUser4(104, 219, userId, "voice", "c2c_call", toUserId, "ImChat", "语音呼叫", null, null, null);
                    }
                }

                @Override
                public void onRequestPermissionFailure(List<String> permissions) {
                    showToast(getResString(R.string.error_permission_audio));
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                    showToast(getResString(R.string.error_permission_audio));
                }
            });
        }
    }

    /**
     * Moves the view 25 px down and back, one second each way, with no end.
     */
    public final void animateBounce(ImageView imageView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "translationY", 0f, 25f);
        animator.setDuration(1000); // 动画持续时间
        animator.setInterpolator(new LinearInterpolator()); // 线性插值
        animator.setRepeatCount(ObjectAnimator.INFINITE); // 无限重复
        animator.setRepeatMode(ObjectAnimator.REVERSE); // 反向重复
        animator.start();
    }


    /**
     * Every toast is also logged.
     */
    @Override
    public void showToast(@NonNull String message) {
        ErrorLog.log(message);
        super.showToast(message);
    }


    public final void showAntiFraudDialog(ScamTips data) {
        new AntiFraudDialog(this, data).showPopupWindow();
    }

    public final void showChatContent() {
        constraintRoot.setVisibility(View.VISIBLE);
        placeholderText.setVisibility(View.GONE);
    }

    /**
     * Fast pay dialog. A new one is made when none exists or the old one reports ready; an added
     * one is dismissed and any stale payDialog removed. pageFrom and the avatar go in an Intent;
     * other_userId is used only when creating. Closing reloads the chat, and pending transactions
     * run at once so the dialog is added before the method returns.
     */
    public final void showPayDialog(int pageFrom, String other_avatar, String other_userId) {
        // 创建对话框
        if (dialogFragment2 == null || dialogFragment2.isReady()) {
            dialogFragment2 = RouteNavigator.getFastPayDialogWithEntrance(this, other_userId);
        }
        if (dialogFragment2.isAdded()) {
            dialogFragment2.dismiss();
        }
        // 查找已添加的对话框并移除
        Fragment prev = getSupportFragmentManager().findFragmentByTag("payDialog");

        if (prev != null) {
            getSupportFragmentManager().beginTransaction().remove(prev).commitAllowingStateLoss();
        }
        Intent intent = new Intent().putExtra("pageFrom", pageFrom).putExtra("other_avatar", other_avatar);

        dialogFragment2.setIntentData(intent);
        // 显示对话框（使用 FragmentManager 管理生命周期）
        dialogFragment2.show(getSupportFragmentManager(), "payDialog");
        dialogFragment2.setDismissListener(this::reloadChat);

        // 强制执行事务
        getSupportFragmentManager().executePendingTransactions();

    }

    /**
     * Drains the headline queue into chatPresenter; each animation's click goes to
     * onAdvertClicked.
     */
    public final void showPendingHeadlines() {
        if (chatPresenter != null) {
            do {
                currentHeadlines = HeadlinesHelper.getInstance().removeData();
                if (currentHeadlines != null) {
                    chatPresenter.addHeadlineAnim(currentHeadlines, view -> {
                        onAdvertClicked(view);
                    });
                }
            } while (currentHeadlines != null);
        }
    }

    /**
     * Intimacy-gain background for messages from or to this peer: the status bar and toolbar turn
     * transparent over bg_c2c_top, and after 2.9 seconds they turn white and the image hides.
     */
    public final void applyIntimacyBackground(String extension) {
        if (toolbar == null || chatBackgroundView == null) return;
        if (TextUtils.isEmpty(extension)) return;

        AddIntimacyMsgBean addIntimacyMsgBean = new Gson().fromJson(extension, AddIntimacyMsgBean.class);
        if (!DebugPrinter.nullToEmpty(addIntimacyMsgBean.getFromUserId()).equals(userId) && !DebugPrinter.nullToEmpty(addIntimacyMsgBean.getToUserId()).equals(userId)) {
            return;
        }

        chatBackgroundView.setBackgroundColor(getResources().getColor(R.color.transparent));
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        glideOptions = new RequestOptions().skipMemoryCache(true);
        bgImage.setVisibility(View.VISIBLE);
        GlideUtil.load(bgImage, R.drawable.bg_c2c_top);
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                getFloatingView(ChatC2CActivity.this).setBackgroundColor(getResources().getColor(R.color.white));
                getToolbar(ChatC2CActivity.this).setBackgroundColor(getResources().getColor(R.color.white));
                getHeadlineImageView(ChatC2CActivity.this).setVisibility(View.GONE);
            }
        }, 2900);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    /**
     * Shows the unread hint for another conversation; a tap opens that user's profile.
     */
    public final void showUnreadIndicator() {
        V2Conversation unreadConversation = ConversationManager.getInstance().getOtherUnreadConversation(userId);
        if (unreadConversation != null) {
            chatLayout.getInputLayout().showUnRead(!TextUtils.isEmpty(unreadConversation.getId()));
            chatLayout.getInputLayout().getTvUnRead().setOnClickListener(v -> {
                onConversationAvatarClick(unreadConversation, v);
            });
        }
    }

    /**
     * 开启倒计时
     */
    public final void startCountdown(long time, String prompt) {
        // time is in seconds; zero or less does nothing.
        if (time <= 0) {
            return;
        }
        // 关闭之前的倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        chatLayout.getInputLayout().getLLQuickReply().setVisibility(View.GONE);
        chatLayout.getInputLayout().getMsgProgressLinear().setVisibility(View.VISIBLE);
        chatLayout.getInputLayout().getTimerSeekbar().setRange(0, (int) time);
        // Ticks every second. Remaining seconds are whole seconds, so a tick at 0 changes nothing
        // and onFinish resets the bar.
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                long remainingSeconds = millisUntilFinished / 1000; // 转换为秒并取整
                if (remainingSeconds > 0) {
                    chatLayout.getInputLayout().getTimerSeekbar().setProgress(remainingSeconds);
                    chatLayout.getInputLayout().getTimerText().setText(remainingSeconds + "秒");
                    chatLayout.getInputLayout().getInputText().setHint(prompt);
                    chatLayout.getInputLayout().getInputText().setHintTextColor(Color.parseColor("#FF3333"));
                    chatLayout.getInputLayout().getMessageInputLayout().setBackgroundResource(R.drawable.shape_video_bg);
                }
            }

            @Override
            public void onFinish() {
                chatLayout.getInputLayout().getTimerSeekbar().setProgress(0);
                chatLayout.getInputLayout().getInputText().setHint("");
                chatLayout.getInputLayout().getLLQuickReply().setVisibility(View.VISIBLE);
                chatLayout.getInputLayout().getMsgProgressLinear().setVisibility(View.GONE);
                chatLayout.getInputLayout().getInputText().setHintTextColor(Color.GRAY);
                chatLayout.getInputLayout().getMessageInputLayout().setBackgroundResource(R.drawable.msg_editor_border);
            }
        };
        // 开始倒计时
        countDownTimer.start();
    }

    /**
     * Keeps the last voice-or-text input state across chats in a pref.
     */
    public final void initVoiceInput() {
        chatLayout.getInputLayout().setVoiceInputStatuCallBack(new InputLayout.VoiceInputStatuCallBack() {
            @Override
            public void stateChange(int voiceInputStatu) {
                PreferenceHelper.getInstance().putInt("sp_voice_input_state", voiceInputStatu);
            }
        });
        chatLayout.getInputLayout().initInputOrVoice(PreferenceHelper.getInstance().getInt("sp_voice_input_state"));
    }

    /**
     * 收红包逻辑
     */
    public final void updateRedPacketState(ChatRedPacket body) {
        // Male users with reward data: the quick reply bar hides and the red packet steps show.
        // Levels 0 to 3 set progress 0, 10, 40, 70, mark earlier steps received and put the note
        // on the current one; 4 or more sets 100 and re-enables quick replies. A larger saved
        // progress wins: level 2 with saved 55 shows 55.
        InputLayout inputLayout = chatLayout.getInputLayout();
        if (body != null && LoginUserService.getInstance().isMale()) {
            inputLayout.getIncludeRedBag().setVisibility(View.GONE);
            inputLayout.getTextQuickReplyLayout().setVisibility(View.GONE);
            inputLayout.disableTextQuickReply(true);
            // 处理收红包逻辑
            ImageView redbag_img1 = (ImageView) inputLayout.getLl1().getChildAt(0);
            TextView redbag_txt1 = (TextView) inputLayout.getLl1().getChildAt(1);
            ImageView redbag_img2 = (ImageView) inputLayout.getLl2().getChildAt(0);
            TextView redbag_txt2 = (TextView) inputLayout.getLl2().getChildAt(1);
            ImageView redbag_img3 = (ImageView) inputLayout.getLl3().getChildAt(0);
            TextView redbag_txt3 = (TextView) inputLayout.getLl3().getChildAt(1);
            ImageView redbag_img4 = (ImageView) inputLayout.getLl4().getChildAt(0);
            TextView redbag_txt4 = (TextView) inputLayout.getLl4().getChildAt(1);

            switch (body.getCurrentLeve()) {
                case 0:
                    inputLayout.getPbRedBag().setProgress(0);
                    redbag_img1.setEnabled(true);
                    redbag_txt1.setEnabled(true);
                    redbag_txt1.setText(body.getNote());
                    break;

                case 1:
                    inputLayout.getPbRedBag().setProgress(10);
                    redbag_img1.setEnabled(false);
                    redbag_txt1.setEnabled(false);
                    redbag_txt1.setText(R.string.received);
                    redbag_img2.setEnabled(true);
                    redbag_txt2.setEnabled(true);
                    redbag_txt2.setText(body.getNote());
                    break;
                case 2:
                    inputLayout.getPbRedBag().setProgress(40);
                    redbag_img1.setEnabled(false);
                    redbag_txt1.setEnabled(false);
                    redbag_txt1.setText(R.string.received);
                    redbag_img2.setEnabled(false);
                    redbag_txt2.setEnabled(false);
                    redbag_txt2.setText(R.string.received);
                    redbag_img3.setEnabled(true);
                    redbag_txt3.setEnabled(true);
                    redbag_txt3.setText(body.getNote());
                    break;
                case 3:
                    inputLayout.getPbRedBag().setProgress(70);
                    redbag_img1.setEnabled(false);
                    redbag_txt1.setEnabled(false);
                    redbag_txt1.setText(R.string.received);
                    redbag_img2.setEnabled(false);
                    redbag_txt2.setEnabled(false);
                    redbag_txt2.setText(R.string.received);
                    redbag_img3.setEnabled(false);
                    redbag_txt3.setEnabled(false);
                    redbag_txt3.setText(R.string.received);
                    redbag_img4.setEnabled(true);
                    redbag_txt4.setEnabled(true);
                    redbag_txt4.setText(body.getNote());
                    break;

                default:
                    inputLayout.getPbRedBag().setProgress(100);
                    redbag_img1.setEnabled(false);
                    redbag_txt1.setEnabled(false);
                    redbag_txt1.setText(R.string.received);
                    redbag_img2.setEnabled(false);
                    redbag_txt2.setEnabled(false);
                    redbag_txt2.setText(R.string.received);
                    redbag_img3.setEnabled(false);
                    redbag_txt3.setEnabled(false);
                    redbag_txt3.setText(R.string.received);
                    redbag_img4.setEnabled(false);
                    redbag_txt4.setEnabled(false);
                    redbag_txt4.setText(R.string.received);
                    inputLayout.disableTextQuickReply(false);
                    inputLayout.getIncludeRedBag().setVisibility(View.GONE);
                    if (!LoginUserService.getInstance().isMale()) {
                        inputLayout.getTextQuickReplyLayout().setVisibility(View.VISIBLE);
                    }

                    break;
            }

            int intergerSF = SPHelper.getIntergerSF(this, "sp_chat_redbag_progress" + LoginUserService.getInstance().getId());
            if (inputLayout.getPbRedBag().getProgress() < intergerSF) {
                inputLayout.getPbRedBag().setProgress(intergerSF);
            }
        } else {
            if (!LoginUserService.getInstance().isMale()) {
                inputLayout.getTextQuickReplyLayout().setVisibility(View.VISIBLE);
            }
            inputLayout.disableTextQuickReply(false);
        }
    }
    public SVGAImageView guideSvgaView;

    public double intimacy = 0.0;

    /**
     * Media picker. Without camera permission it explains, requests it, and on success offers
     * photo, image or video; a permanent denial opens the app settings. With permission the list
     * opens directly.
     */
    public final void selectPhoto() {
        if (isFinishing()) return;
        if (presenter == null) return;
        // without camera permission, explain it first and ask for it
        if (!PermissionUtils.checkPermission(this, "android.permission.CAMERA")) {
            final MessagePopup2 questionDialog = new MessagePopup2(ActivityProvider.getInstance().getCurrentActivity());
            questionDialog.getTitle().setText("申请发送图片相关权限");
            questionDialog.getMessage().setText("成双需要摄像头权限、访问照片和存储权限，以便为您提供发送相册图片和拍照发送图片服务。如您同意，请点击授权。");
            questionDialog.getConfirmButton().setText("授权");
            questionDialog.getCancelButton().setText("取消");
            questionDialog.getConfirmButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    // request permissions
                    ((MessagePresenter) ChatC2CActivity.getPresenterForTab(ChatC2CActivity.this)).requestPermissions(ChatC2CActivity.this, new PermissionHelper.PermissionCallback() {

                        // Same choice handling as onMediaTypeChosen, reached after the permission
                        // was granted.
                        private void handleMediaChoice(ListSingleChoosePopup popup, String choice) {
                            popup.dismiss(false);
                            if (TextUtils.equals(choice, getResString(R.string.image))) {
                                if (ChatC2CActivity.getPresenterForOrder(ChatC2CActivity.this) != null) {
                                    ((MessagePresenter) ChatC2CActivity.getPresenterForImage(ChatC2CActivity.this)).configurePictureSelector();
                                }
                            } else if (TextUtils.equals(choice, getResString(R.string.video))) {
                                if (ChatC2CActivity.getPresenterForVideo(ChatC2CActivity.this) != null) {
                                    ((MessagePresenter) ChatC2CActivity.getPresenterForCoupon(ChatC2CActivity.this)).chooseVideo();
                                }
                            } else if (TextUtils.equals(choice, getResString(R.string.photo))) {
                                ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout().startCapture();
                            }
                        }

                        @Override
                        public void onRequestPermissionSuccess() {
                            final List<TextOption> operatorList = new ArrayList<>();
                            TextOption operatorAlbum = TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.photo)).build();
                            TextOption operatorImage = TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.image)).build();
                            TextOption operatorVideo = TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.video)).build();
                            operatorList.add(operatorAlbum);
                            operatorList.add(operatorImage);
                            operatorList.add(operatorVideo);

                            final ListSingleChoosePopup picturePopup = new ListSingleChoosePopup(ChatC2CActivity.this, operatorList);
                            picturePopup.setTitleVisible(true);
                            picturePopup.setOnItemClickListener(choice -> handleMediaChoice(picturePopup, choice));
                            picturePopup.showPopupWindow();
                        }

                        @Override
                        public void onRequestPermissionFailure(List<String> permissions) {
                            showToast(getResString(R.string.error_permission_camera));
                        }

                        @Override
                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                            PermissionHelper.openAppSettings(ChatC2CActivity.this);
                        }

                    }, "android.permission.CAMERA");
                    questionDialog.dismiss();
                }
            });
            questionDialog.getCancelButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    questionDialog.dismiss();
                }
            });
            questionDialog.show();
        } else {
            final List<TextOption> operatorList = new ArrayList<>();
            TextOption operatorAlbum = TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.photo)).build();
            TextOption operatorImage = TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.image)).build();
            TextOption operatorVideo = TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.video)).build();
            operatorList.add(operatorAlbum);
            operatorList.add(operatorImage);
            operatorList.add(operatorVideo);

            final ListSingleChoosePopup picturePopup = new ListSingleChoosePopup(this, operatorList);
            picturePopup.setTitleVisible(true);
            picturePopup.setOnItemClickListener(choice -> onMediaTypeChosen(picturePopup, choice));
            picturePopup.showPopupWindow();
        }
    }

    /**
     * Web popup; on close the presenter refreshes popup status with 5 and the user's sex.
     */
    public final void showWebPopup() {
        WebPopup popup = new WebPopup(this, ApiConfig.AgreementLinks.webPopupUrl, 0.6F);
        popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MessagePresenter messagePresenter = (MessagePresenter) ChatC2CActivity.getPresenterForHeader(ChatC2CActivity.this);
                messagePresenter.refreshPopupStatus(5, LoginUserService.getInstance().getSex());
            }
        });
        popup.showPopupWindow();
    }

    /**
     * Stores the call's intimacy and opens the charge popup with the stored adverts; the chat VIP
     * part is hidden unless the user has chat VIP.
     */
    public final void showCallChargePopup(int i, CallChargeData data) {
        intimacy = data.getIntimacy();
        CallChargePopup popup = new CallChargePopup(this, i, data, adverts);
        popup.hideChatVip(!isCallBlocked);
        popup.setOnClickCallListener(new ChatC2CActivity$CallChargeListener(this, popup, data));
        popup.showPopupWindow();
    }

    /**
     * Leaves the IM chat first, then clears this peer's unread count after finishing.
     */
    @Override
    public void finish() {
        if (this.chatLayout != null) {
            this.chatLayout.exitChat();
        }
        super.finish();
        ConversationManager.getInstance().clearC2CUnreadCount(userId);
    }

    @Subscribe
    public void getChatIdEvent(GetChatIdEvent getChatIdEvent) {
        getChatIdEvent.setGroup(false);
        getChatIdEvent.setChatId(userId);
        getChatIdEvent.setFront(isResumed);
        getChatIdEvent.setmChatUserName(contactName);
        getChatIdEvent.setmChatUserAvatar(faceUrl);
    }

    @Subscriber(tag = "GreetingChangeEvent")
    public void greetingChange(GreetingChangeEvent greetingChangeEvent) {
        if (!LoginUserService.getInstance().isMale() && this.presenter != null) {
            ((MessagePresenter) this.presenter).loadExclusiveGreetingSimple(215);
        }
    }

    @Subscriber(tag = "event_hide_chat_timer")
    public void hideChatTimer(String str) {
        cancelCountdown();
    }

    /**
     * Click handlers for report, title, avatars, recording, task and notice card.
     */
    public final void initListener() {
        findViewById(R.id.tv_jubao).setOnClickListener(view -> onUserEntryClick(view));
        // Closing the report bar saves the time, which keeps it hidden for seven days.
        hintView.setOnClickListener(new SingleClickListener() {
            @Override public void onSingleClick() {
                ChatC2CActivity.getChatBottomLayout(ChatC2CActivity.this).setVisibility(View.GONE);
                PreferenceHelper.getInstance().putLong("sp_report_chat_tips", DataTimeUtils.timestamp());
            }
        });
        this.bubbleImage.setOnClickListener(new SingleClickListener() {
            @Override public void onSingleClick() {
                RouteNavigator.openUserHome(ChatC2CActivity.this, ChatC2CActivity.this.userId, ChatC2CActivity.this.faceUrl, "", "c2cChat");
            }
        });
        this.selfAvatarView.setOnClickListener(new SingleClickListener() {
            @Override public void onSingleClick() {
                RouteNavigator.openUserHome(ChatC2CActivity.this, LoginUserService.getInstance().getId(), LoginUserService.getInstance().getAvatar(), "", "c2cChat");
            }
        });
        this.chatFrameLayout.setOnClickListener(new SingleClickListener() {
            @Override public void onSingleClick() {
                if (ChatC2CActivity.isInviteShown(ChatC2CActivity.this)) {
                    return;
                }
                IntimateIllustrate intimateIllustrate = ChatC2CActivity.getIntimateIllustrate(ChatC2CActivity.this);
                if (intimateIllustrate == null) {
                    ((MessagePresenter) ChatC2CActivity.getPresenterForIntimacy(ChatC2CActivity.this)).loadIntimateIllustrate(217, ChatC2CActivity.this.userId);
                    return;
                }
                RouteNavigator.openWebNoActionBar(ChatC2CActivity.this, ApiConfig.AgreementLinks.c2cChatInfoUrl + "?data=" +
                    Uri.encode(new Gson().toJson(new C2cChatInfo(LoginUserService.getInstance().getAvatar(), ChatC2CActivity.this.faceUrl, ChatC2CActivity.this.userId,
                        LoginUserService.getInstance().getId(), LoginUserService.getInstance().getNickname(), intimateIllustrate.getOtherNickName()))), true);
                ChatC2CActivity.getGreetingImageView(ChatC2CActivity.this).setVisibility(View.GONE);
            }
        });
        this.audioRecordView.setOnRecordAudioListener(new AudioRecordConvertView.OnRecordAudioListener() {
            // Recorded audio is uploaded (type 20) with the duration turned from milliseconds into
            // seconds, so 4500 becomes 4.
            @Override public void onAudioRecorded(String audioFileUrl, String fileName, long audioDuration) {
                if (ChatC2CActivity.getPresenterForLive(ChatC2CActivity.this) != null) {
                    // duration is passed on in seconds
                    ((MessagePresenter) ChatC2CActivity.getPresenterForAudio(ChatC2CActivity.this))
                            .uploadCosFile(20, audioFileUrl, fileName, audioDuration / 1000L);
                }
            }

            // A ready voice message refreshes the AI panel and is sent.
            @Override public void onMessageReady(MessageInfo messageInfo) {
                if (ChatC2CActivity.getChatLayout(ChatC2CActivity.this) != null) {
                    ChatC2CActivity.refreshChatDetails(ChatC2CActivity.this);
                    ChatC2CActivity.getChatLayout(ChatC2CActivity.this).sendMessage(messageInfo, false);
                }
            }
        });
        this.bannerSvgaView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { ChatC2CActivity.refreshInput(ChatC2CActivity.this); }
        });
        this.progressBar.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { ChatC2CActivity.refreshInput(ChatC2CActivity.this); }
        });
        this.missionBannerText.setOnClickListener(new SingleClickListener() {
            // With a hint tag: save the time, dispatch the hint url and hide the card; without:
            // open the notification settings.
            @Override public void onSingleClick() {
                if (ChatC2CActivity.getMissionBannerText(ChatC2CActivity.this).getTag(R.id.click_tag_1) != null) {
                    SPHelper.setLongSF(ChatC2CActivity.this, "showC2CMissionPOPTIME", System.currentTimeMillis());
                    SchemeDispatcher.dispatch(ChatC2CActivity.this, ChatC2CActivity.getMissionHint(ChatC2CActivity.this).url, "", "messageBanner");
                    ChatC2CActivity.refreshMessages(ChatC2CActivity.this);
                } else {
                    PermissionUtils.intentNoticeSystemSet(ChatC2CActivity.this.getApplicationContext());
                }
            }
        });
        this.closeIcon.setOnClickListener(new SingleClickListener() {
            // Close: save the time, hide the card and stop the notice float for this peer.
            @Override public void onSingleClick() {
                SPHelper.setLongSF(ChatC2CActivity.this, "showC2CMissionPOPTIME", System.currentTimeMillis());
                ChatC2CActivity.getMissionBannerLayout(ChatC2CActivity.this).setVisibility(View.GONE);
                C2CNoticeBean.hintC2CNoticeFloat(ChatC2CActivity.this.getApplicationContext(), ChatC2CActivity.this.userId);
            }
        });
    }
    public ImageView selfAvatarFrame;
    public TextView redBagText;
    public TextView voicePartyTipsText;
    public TextView missionTextView1;

    public boolean isBlocked2;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        // The more menu is hidden for official peers.
        menu.findItem(R.id.menu_more).setIcon(R.drawable.ic_menu_more).setVisible(!aiHidden);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keyboard helper whose interceptor returns true when the top activity's simple name
        // contains the simple name of the UI provider's activity class.
        SoftKeyboardHelper.attach(this, new SoftKeyboardHelper.LayoutInterceptor() {
            @Override
            public boolean intercept() {
                if (ActivityProvider.getInstance().getTopActivity() == null) {
                    return false;
                }
                String simpleName = ActivityProvider.getInstance().getTopActivity().getClass().getSimpleName();
                String simpleName1 = RouteNavigator.getUiProvider().getActivityClass().getSimpleName();
                return simpleName.contains(simpleName1);
            }
        });
    }

    /**
     * Title: official peers hide the title and show the contact name, setting aiHidden; others
     * show both avatars, an own avatar frame and intimacy. It runs before reportEnterC2C and
     * showGiftGuideIfNeeded, which read aiHidden.
     */
    public final void initTitleBar() {
        if (!TextUtils.isEmpty(userId) && IdChecker.isOfficialId(userId)) {
            aiHidden = true;
            constraintRoot.setVisibility(View.GONE);
            placeholderText.setVisibility(View.VISIBLE);
            placeholderText.setText(contactName);
            placeholderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            placeholderText.setTextColor(getResources().getColor(android.R.color.black));
            placeholderText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            aiHidden = false;
            constraintRoot.setVisibility(View.VISIBLE);
            placeholderText.setVisibility(View.GONE);
            intimacyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            intimacyText.setTextColor(getResources().getColor(R.color.color_999999));
            GlideUtil.loadRoundImage(faceUrl, bubbleImage, DensityUtils.dpToPx(4.0F));
            GlideUtil.loadRoundImage(LoginUserService.getInstance().getAvatar(), selfAvatarView, DensityUtils.dpToPx(4.0F));
            if (LoginUserService.getInstance().getLoginUerInfo() != null && LoginUserService.getInstance().getLoginUerInfo().getNobleAdornment() != null && !TextUtils.isEmpty(LoginUserService.getInstance().getLoginUerInfo().getNobleAdornment().getAvatarFrame())) {
                GlideUtil.load(selfAvatarFrame, LoginUserService.getInstance().getLoginUerInfo().getNobleAdornment().getAvatarFrame());
            }
            updateIntimacy(coinBalance);
        }
        if (!aiHidden){
            chatLayout.getInputLayout().showChatVip(true);
        }
    }

    /**
     * Binds views, then sets up the banner, report tips, avatar shake, voice input and keyboard
     * listener; those steps need the views found above.
     */
    public final void initView() {
        svgaImageView = findViewById(R.id.svgaImage);
        giftSvgaView = (SVGAImageView) findViewById(R.id.svga_home_page);
        unreadCountView = (UnreadCountTextView) findViewById(R.id.toolbarUnreadView);
        bubbleImage = findViewById(R.id.toolbarLeftIcon);
        chatFrameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        floatIcon = (ImageView) findViewById(R.id.toolbarImage);
        intimacyText = findViewById(R.id.tvIntimacy);
        placeholderText = findViewById(R.id.tvService);
        constraintRoot = (ConstraintLayout) findViewById(R.id.layoutC2CTitle);
        aiBubbleIcon = (ImageView) findViewById(R.id.toolbarLove);
        effectSvgaView = (SVGAImageView) findViewById(R.id.svgaToutiao);
        coverImageView = (ImageView) findViewById(R.id.iv_msg_redbag);
        redBagText = findViewById(R.id.tv_msg_redbag);
        selfAvatarView = (ImageView) findViewById(R.id.toolbarRightIcon);
        chatLayout = (ChatLayout) findViewById(R.id.chatLayout);
        audioRecordView = (AudioRecordConvertView) findViewById(R.id.recordAudioView);
        tipsIcon = (ImageView) findViewById(R.id.toolbarLeftAvatarFrame);
        selfAvatarFrame = (ImageView) findViewById(R.id.toolbarRightAvatarFrame);
        bannerGroup = (Group) findViewById(R.id.groupFloatTask);
        bannerSvgaView = (SVGAImageView) findViewById(R.id.svgaImageTask);
        progressBar = (ProgressBar) findViewById(R.id.progressBarTask);
        missionTextView1 = (TextView) findViewById(R.id.tvTaskTips);
        bannerSvgaView.setLoops(0);
        advertGroup = (Group) findViewById(R.id.groupBanner);
        banner = (Banner) findViewById(R.id.banner);
        ivFloatIcon = (ImageView) findViewById(R.id.ivBannerClose);
        voicePartyTipsText = findViewById(R.id.tvVoicePartyTips);
        cardContainer = (LinearLayout) findViewById(R.id.layoutFloatNotice);
        popupTitle = (TextView) findViewById(R.id.tvNoticeTitle);
        nameTextView = (TextView) findViewById(R.id.tvNoticeMessage);
        missionBannerText = findViewById(R.id.tvOpenNotice);
        closeIcon = findViewById(R.id.ivClose);
        greetingImageView = findViewById(R.id.iv_intimation);
        callView = (View) findViewById(R.id.v_online);
        chatBottomLayout = (LinearLayout) findViewById(R.id.ll_jubao);
        reportTipsText = (TextView) findViewById(R.id.tv_report);
        hintView = (TextView) findViewById(R.id.tv_close_jubao);
        initBanner();

        showReportTips();
        // 男用户进入非官方会话时，头像抖动提示
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (LoginUserService.getInstance().isMale() && !TextUtils.isEmpty(userId) && !TextUtils.equals(userId, "10000")) {
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, 6, 0, 0);
                    translateAnimation.setDuration(500);
                    translateAnimation.setInterpolator(new CycleInterpolator(4));
                    getAvatarView(ChatC2CActivity.this).startAnimation(translateAnimation);
                }
            }
        }, 500);
        initVoiceInput();

        // While the keyboard is up, the quick reply bar and the message list are hidden and the
        // view scrolls; when it closes the list returns and non-male users get the bar back.
        SoftKeyBoardListener.setListener(ChatC2CActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int j) {
                getChatLayout(ChatC2CActivity.this).getInputLayout().getTextQuickReplyLayout().setVisibility(View.GONE);
                getChatLayout(ChatC2CActivity.this).getRecyclerView().setVisibility(View.GONE);
                getChatLayout(ChatC2CActivity.this).post(new Runnable() {
                    @Override
                    public void run() {
                        getChatLayout(ChatC2CActivity.this).scrollToEnd();
                    }
                });
            }

            @Override
            public void keyBoardHide(int j) {
                if (!LoginUserService.getInstance().isMale()) {
                    getChatLayout(ChatC2CActivity.this).getInputLayout().getTextQuickReplyLayout().setVisibility(View.VISIBLE);
                }
                getChatLayout(ChatC2CActivity.this).getRecyclerView().setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onActivityResult(int i, int i2, @Nullable Intent intent) {
        String str;
        super.onActivityResult(i, i2, intent);
        if (i2 == -1 && i == 100) {
            if (presenter != null)
                presenter.loadCommonWords(5, LoginUserService.getInstance().getSex());

            if (intent != null) {
                str = intent.getStringExtra("text");
                chatLayout.sendMessage(MessageInfoUtil.buildTextMessage(str), false);
                String content = intent.getStringExtra("id");
                if (!TextUtils.isEmpty(content)) {
                    presenter.quickReply(content, userId);
                }
            }
            return;
        }
        if (i == 188 && i2 == -1) {
            // Images use their available path; videos send a thumbnail taken from the video with
            // its size and duration.
            for (LocalMedia media : PictureSelector.obtainSelectorList(intent)) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    if (!TextUtils.isEmpty(LocalMediaPathKt.getAvailablePath(media)))
                        chatLayout.sendMessage(MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(LocalMediaPathKt.getAvailablePath(media))), true), false);
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    str = SDKImageUtils.getRealVideoPath(this, media.getPath(), media.getFileName());
                    String imageFromVideo = SDKImageUtils.getImageFromVideo(this, str);
                    int[] imageWidthHeight = SDKImageUtils.getImageWidthHeight(imageFromVideo);
                    chatLayout.sendMessage(MessageInfoUtil.buildVideoMessage(imageFromVideo, str, imageWidthHeight[0], imageWidthHeight[1], media.getDuration()), false);
                }
            }
        } else if (i == 1900 && i2 == -1) {// 举报后进入聊天界面
            reportEnterC2C();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!LoginUserService.getInstance().isMale())
            return;
        if (coinBalance < 10)
            return;
        if (LoginUserService.getInstance().getLoginUerInfo().isFollowOfficialStatus())
            return;
        if (DataTimeUtils.isSameDay(System.currentTimeMillis(), SPHelper.getLongSF(getBaseContext(), "wechat_dialog_date"), TimeZone.getDefault()))
            return;
        int showDialogNum = PreferenceHelper.getInstance().getInt("weachat_show_dialog_num", 0);// 已展示次数
        if (DataTimeUtils.isThisWeek(new Date(SPHelper.getLongSF(getBaseContext(), "wechat_dialog_date"))) && showDialogNum < 2) {
            showWechatOfficialAccountDialog();
            // 记录本次日期,记录次数加1
            SPHelper.setLongSF(ChatC2CActivity.this, "wechat_dialog_date", System.currentTimeMillis());
            PreferenceHelper.getInstance().putInt("weachat_show_dialog_num", showDialogNum + 1);
        } else if (!DataTimeUtils.isThisWeek(new Date(SPHelper.getLongSF(getBaseContext(), "wechat_dialog_date")))) {
            // 记录本次日期,记录次数归1
            SPHelper.setLongSF(ChatC2CActivity.this, "wechat_dialog_date", System.currentTimeMillis());
            PreferenceHelper.getInstance().putInt("weachat_show_dialog_num", 1);
            showWechatOfficialAccountDialog();
        }
    }

    @Override
    public void onDestroy() {
        isCallEnabled = false;
        if (countDownTimer != null)
            countDownTimer.cancel();

        if (SoftKeyboardHelper.listener != null) {
            SoftKeyboardHelper.detach();
        }
        if (bannerContainer != null) {
            bannerContainer.dismiss();
            bannerContainer = null;
        }
        svgaImageView.stopAnimation();
        svgaImageView.clear();
        giftSender.onDetach();
        chatPresenter.onDetach();
        svgaImage.stopAnimation();
        svgaImage.clear();
        giftSvgaView.stopAnimation();
        giftSvgaView.clear();
        super.onDestroy();

        // 释放音频播放器
        if (MediaPlayerController.isSupported()) {
            MediaPlayerController.getInstance().releaseAllPlayers();
        }

        if (hasNewMessage) {
            EventBus.getDefault().post(new UpdateCityInfoEventBean(userId), "UpdateCityInfoEventBean");
        }

        if (null != chatHelper) {
            chatHelper.clearContext();
        }
        if (chatInfo != null) {
            chatInfo = null;
        }
        if (null != banner) {
            banner.stopAutoPlay();
        }
        if (null != privilegePopup) {
            privilegePopup.dismiss();
        }

        ChatSessionCache.getInstance().clear();

        ConversationManager.getInstance().removeObserver(this);
        IntimateSvgaView.getInstance().detach(this);
        if (AiReplayLayout.mAiReplayRefreshCallBack == aiReplayCallbackRef) {
            AiReplayLayout.mAiReplayRefreshCallBack = null;
        }
    }

    @Subscriber(tag = "event_rechargeing")
    public void onMsg(String str) {
        if (!LoginUserService.getInstance().isMale() && !TextUtils.isEmpty(str)) {
            constraintRoot.setVisibility(View.GONE);
            placeholderText.setVisibility(View.VISIBLE);
            placeholderText.setText(str);
        } else if (LoginUserService.getInstance().isMale()) {
            if (TextUtils.equals("recharge", str)) {
                presenter.reportChatVipClick(0, 3000, Integer.parseInt(userId));
            } else {
                presenter.cancelPendingUpload();
            }
        } else {
            showChatContent();
        }
    }

    @Subscriber(tag = "msg_send_success")
    public void onMsgSend(String str) {
        cancelCountdown();
        if (null != chatLayout && chatLayout.getInputLayout().getTvUnRead().getVisibility() != View.VISIBLE)
            showUnreadIndicator();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // 重新注入路由参数
        ARouter.getInstance().inject(this);
        initTitleBar();
        initChatViews();
        reportEnterC2C();
        showLikePlayEffect();
    }

    @Subscriber(tag = "event_pay_success")
    public void paySuccess(String data) {
        isBlocked2 = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        FilteredMessageNoticeManager.getInstance().hide();

        boolean isNotificationEnable = PermissionUtils.isNotificationEnabled(this);
        if (isNotificationEnable || !C2CNoticeBean.isShowC2CNoticeFloat(this, userId)) {
            cardContainer.setVisibility(View.GONE);
        } else {
            showMissionPopup();
        }

        if (!AppPrefs.isOnSH(this)) {
            if (videoShowFloatView != null && goddessBean != null && !TextUtils.isEmpty(goddessBean.getVideoUrl()) && MediaPlayerController.isSupported()) {
                videoShowFloatView.playVideo(goddessBean.getVideoUrl());
            }
        }
        if (presenter != null) {
            presenter.loadUserInfo(100, LoginUserService.getInstance().getId());
            presenter.loadBackpack(131, "c2c");
        }
        presenter.checkLike(226, userId);
        if (isBlocked2) {
            clearInputAndRefresh();
            isBlocked2 = false;
        }
    }

    /**
     * 举报
     */
    @Subscriber(tag = "EVENT_DRAINAGE_TIPS")
    public void onShowDrainage(String data) {
        // Saves now as the close time, so showReportTips keeps a hidden bar hidden for seven days.
        PreferenceHelper.getInstance().putLong("sp_report_chat_tips", DataTimeUtils.timestamp());
        showReportTips();
    }

    @Subscriber(tag = "man_send_msg")
    public void onSendMsgEvent(CustomMsgUserInfo userInfo) {
        if (userInfo == null || userInfo.getReplyReward() == null) return;

        if (userInfo.getReplyReward() != null) {
            limitedTime = userInfo.getReplyReward().getReplyRewardTime() + userInfo.getReplyReward().getRewardValidTime();
            chatId = userInfo.getReplyReward().getNote();
            // 判断倒计时是否过期
            if (limitedTime > System.currentTimeMillis() / 1000 && TextUtils.equals(userId, userInfo.getFromUser())) {
                startCountdown(limitedTime - System.currentTimeMillis() / 1000, chatId);
            }
        }
    }

    @Subscriber(tag = "woman_reply")
    public void onReplyEvent(CustomMsgUserInfo userInfo) {

    }

    @Subscriber(tag = "msg_reply_redbag")
    public void onReplyRedBag(RedPacketBean userInfo) {
        if (userInfo == null || userInfo.boyMessageReward == 0) {
            return;
        }
        if (chatData == null || chatData.getMessageRewardByBoyVO() == null) {
            return;
        }
        ChatRedPacket messageRewardByBoyVO = chatData.getMessageRewardByBoyVO();
        messageRewardByBoyVO.setCurrentLeve(userInfo.boyMessageReward);
        messageRewardByBoyVO.setNote(userInfo.boyMessageRewardNote);
        updateRedPacketState(messageRewardByBoyVO);
        awaitingRedPacketReward = false;

    }

    @Subscriber(tag = "update_redbag_progress")
    public void onUpdateProgress(CustomMsgUserInfo userInfo) {
            if (!awaitingRedPacketReward) {
                coverImageView.postDelayed(this::markSkipRefresh, 1000);
                return;
            }
        // 更新进度
        if (userInfo != null && userInfo.getUsedGoldTotal() > 0) {
            ChatRedPacket messageRewardByBoyVO = chatData.getMessageRewardByBoyVO();
            AppLogger.log("进度=%s", userInfo.getUsedGoldTotal());
            if (messageRewardByBoyVO != null) {
                List<Integer> levelGold = messageRewardByBoyVO.getLevelGold();
                int max = levelGold.get(levelGold.size() - 1);
                int intergerSF = userInfo.getUsedGoldTotal() * 100 / max;
                SPHelper.setIntergerSF(this, "sp_chat_redbag_progress" + LoginUserService.getInstance().getId(), intergerSF);
                chatLayout.getInputLayout().getPbRedBag().setProgress(intergerSF);
                messageRewardByBoyVO.setNote(userInfo.getBoyMessageRewardNote());
                updateRedPacketState(messageRewardByBoyVO);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (chatLayout != null && !hasLoaded) {
            chatLayout.getInputLayout().hideSoftInput();
        }
    }

    /**
     * 系统推荐
     */
    @Subscriber(tag = "system_recommend")
    public void onSystemRecommend(String toString) {
        // The recommended text is sent as a normal message after the AI icon animation stops.
        if (chatLayout != null) {
            releaseIconAnimator();
            chatLayout.sendMessage(MessageInfoUtil.buildTextMessage(toString), false);
        }
    }

    /**
     * 申请相机与存储权限，成功后交给 presenter 处理
     */
    @Subscriber(tag = "event_select_photo")
    public void onSelectPhoto(String fileString) {
        if (isFinishing()) {
            return;
        }

        if (presenter == null) {
            return;
        }
        ((MessagePresenter) presenter).requestPermissions(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onRequestPermissionSuccess() {
                if (presenter != null) {
                    ((MessagePresenter) presenter).configurePictureSelector();
                }
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                showToast(getResString(R.string.error_permission_camera));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                showToast(getResString(R.string.error_permission_camera));
            }
        }, "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
    }

    @Subscriber(tag = "lotteryByChat")
    public void receiveLotteryByChatEvent(String userId) {
        if (TextUtils.equals(this.userId, userId)) {
            refreshAdvertBanner();
        }
    }

    @Subscriber(tag = "event_headlines")
    public void showHeadlines(String msg) {
        showPendingHeadlines();
    }

    /**
     * 发起视频聊天
     */
    @Subscriber(tag = "event_send_video_invite")
    public void onSendVideoInvite(String msg) {
        // Same check as onVideoCallClicked: a goddess level below 1 gets the privilege popup.
        if (LoginUserService.getInstance().getLoginUerInfo() != null && LoginUserService.getInstance().getLoginUerInfo().getGoddessLevel() < 1) {
            showPrivilegePopup();
        } else {
            if (presenter != null) {
                ((MessagePresenter) presenter).inviteUser(userId, "video");
            }
        }
    }

    @Subscriber(tag = "event_fanzha_tips")
    public void showFanzha(ScamTips msg) {
        if (msg == null) {
            return;
        }
        // 是当前聊天的信息提醒弹窗
        if (TextUtils.equals(msg.getFromUserId(), userId)) {
            ScamTipsStore.getScamTips().remove(msg);
            showAntiFraudDialog(msg);
        }
    }

    @Override
    public void showRedPacketDialog2() {
        CallActivityHelper.show(this);
    }

    @Override
    public void hideRedPacketDialog() {
        CallActivityHelper.hide(this);
    }

    @Subscriber(tag = "sendIntimacy")
    public void showIntimateGift(boolean msg) {
        EventBus.getDefault().post(coinBalance, "getIntimacy");
    }

    @Subscriber(tag = "event_intimate_gift")
    public void showIntimateGift(String msg) {
        // Only when this screen is on top.
        if (!(ActivityProvider.getInstance().getTopActivity() instanceof ChatC2CActivity)) {
            return;
        }
        showIntimateGiftDialog();
    }

    @Subscriber(tag = "EVENT_REFRESH_GREETING")
    public void refresh(String msg) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        reportEnterC2C();
    }

    @Subscriber(tag = "backpack_red_dot")
    public void onSignEvent(boolean sign) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        InputLayout inputLayout = chatLayout.getInputLayout();
        if (chatLayout != null && inputLayout != null) {
            inputLayout.setGiftUnread(false);
        }
    }

    /***
     * 送礼物
     */
    @Subscriber(tag = "SendGiftEvent")
    public void sendGiftEvent(SendGiftEvent menuSelectEvent) {
        // Sends a backpack gift to this peer as type 10000, with the video show context.
        if (chatLayout == null || presenter == null) {
            return;
        }
        KnapsackGiftItem giftBean = new KnapsackGiftItem();
        giftBean.setPrizeId(menuSelectEvent.giftId);
        presenter.sendKnapsackGift(10000, giftBean, false, "", userId, 1, menuSelectEvent.backpackId, videoShowId, videoCover, userId);

    }

    @Subscriber(tag = "EVENT_C2C_CHAT_PLAY_SVGA")
    public void playLikeSvga(LikePlaySvga svga) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (TextUtils.equals(svga.getUserId(), LoginUserService.getInstance().getId())) {
            playGiftSvga(svga);
        } else {
            showLikePlayEffect();
        }
    }

    @Subscriber(tag = "event_messgae_intimacy")
    public void playAnimation(String message) {
        applyIntimacyBackground(message);
    }


    @Subscriber(tag = "msg")
    public void receiveMsgEvent(int type) {
        switch (type) {
            case 120001:
            case 120010:
                break;
            case 10101:
                showPayDialog(106, faceUrl, null);
                break;
            case 10102:
                showPayDialog(106, faceUrl, null);
                break;
        }
    }

    @Subscriber(tag = "event_video_call_user")
    public void onVideoCallUser(String data) {
        if (presenter != null) {
            presenter.loadAdvertList(230, 103, userId, "c2cChat", "视频呼叫", 18);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        VoiceRecordRouter.stopRecording();
        if (audioRecordView != null) {
            audioRecordView.setVisibility(View.GONE);
        }
        MediaPlayerController.getInstance().stopPrimaryPlayer();
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_more) {
            showUserMoreMenu(userId, contactName, faceUrl);
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String data) {
    }
}

package com.norvadex.needou.message.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.hjq.toast.Toaster;
import com.opensource.svgaplayer.SVGAImageView;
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
import com.norvadex.needou.commonres.bean.IntimateIllustrate;
import com.norvadex.needou.commonres.bean.ManVideoSourceBeans;
import com.norvadex.needou.commonres.bean.MsgHomePageBean;
import com.norvadex.needou.commonres.bean.TransLanguageTextBean;
import com.norvadex.needou.commonres.bean.VideoSourceBean;
import com.norvadex.needou.commonres.popup.CustomMessagePopup;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.db.entity.AiBubbleRecordEntity;
import com.norvadex.needou.commonsdk.db.entity.MsgPlayHomeDressRecordEntity;
import com.norvadex.needou.commonsdk.db.entity.PlayCarEntity;
import com.norvadex.needou.commonsdk.db.entity.UserDetailCardEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.ReceiveChangeEventBean;
import com.norvadex.needou.commonsdk.model.SelectLikeBean;
import com.norvadex.needou.commonsdk.utils.DataTimeUtils;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.commonsdk.utils.StringUtils;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.CallChargeData;
import com.norvadex.needou.expose.model.ExclusiveGreetingSimple;
import com.norvadex.needou.expose.model.InvitePopupBean;
import com.norvadex.needou.expose.model.RedReceiveBean;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.UserEntity;
import com.norvadex.needou.expose.model.UserMissionHint;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.AudioConvertBean;
import com.norvadex.needou.message.mvp.model.entity.BoxGiftBean;
import com.norvadex.needou.message.mvp.model.entity.C2CChatData;
import com.norvadex.needou.message.mvp.model.entity.ChatBanner;
import com.norvadex.needou.message.mvp.model.entity.GetGroupTypeBean;
import com.norvadex.needou.message.mvp.model.entity.GoddessBean;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.norvadex.needou.message.mvp.ui.fragment.GiftInputV2Fragment;
import com.norvadex.needou.message.mvp.ui.popup.WebPopup;
import com.norvadex.needou.message.mvp.ui.widget.VideoShowFloatView;
import com.norvadex.needou.message.utils.IconAnimator;
import com.norvadex.needou.tuikit.widget.AudioRecordConvertView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputTextQuickReplyLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.gif.GifData;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgTrendData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.UserDetailCardData;
import app.network.ApiConfig;
import app.db.dao.AiBubbleRecordDao;
import app.db.dao.MsgPlayHomeDressRecordDao;
import app.db.dao.PlayCarDao;
import app.db.dao.UserDetailCardDao;
import app.runtime.config.SpKeys;
import app.ui.voice.SingleClickListener;
import core.app.common.base.media.svga.SvgaLoader;
import core.app.common.call.room.CallRoomManager;
import core.app.common.call.room.listener.login.RoomLoginCallback;
import core.app.common.util.nav.ImRoomHelper;
import core.app.common.util.nav.Navigator;
import core.app.common.util.nav.im.callback.JoinRoomCallback;
import core.app.common.util.prefs.SpUtils;
import app.lorsafen.contract.LorsaFenCallbacks;
import core.app.track.TrackHelper;
import app.framework.core.integration.ActivityProvider;
import core.banner.listener.click.BannerClickListener;
import app.common.util.log.Logger;
import app.conversation.util.IdChecker;
import app.conversation.callback.LongResultCallback;
import core.svga.player.DynamicEntity;
import core.svga.player.PlayerDrawable;
import app.svga.drawable.SvgaCallback;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import org.simple.eventbus.EventBus;

/**
 * One-to-one chat screen.
 */
@Route(path = "/message/c2c_chat")
public class ChatC2CActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks, LongResultCallback {

    public UserDetailsInfoBean userDetailsInfo;
    public IntimateIllustrate intimateIllustrate;
    @Autowired(name = "face_url")
    public String faceUrl;
    public UnreadCountTextView unreadCountView;
    public SVGAImageView svgaImage;
    @Autowired(name = "user_id")
    public String userId;
    public Group bannerGroup;
    public ImageView advertImg;
    public AudioRecordConvertView audioRecordView;
    public ChatInfo chatInfo;
    public List<AdvertBean> adverts;
    public Toolbar toolbar;
    public IconAnimator iconAnimator;
    public UserMissionHint missionHint;
    public SVGAImageView greetingImageView;
    public ImageView callBanner;
    public TextView titleView;
    public YiQiBaseDialogFragment<?> dialogFragment;
    public ImageView avatarFrameView;
    public boolean isActive;
    public boolean aiHidden;
    public UserDetailCardData userCard;
    public C2CChatData chatData;
    public SVGAImageView giftSvgaView;
    public Group advertGroup;
    public ChatLayout chatLayout;
    public InvitePopupBean inviteBean;
    public Integer pageIndex;
    public List<MessageInfo> messageList;
    @Autowired(name = "pageFrom")
    public String pageFrom;
    public VideoShowFloatView videoShowFloatView;
    public SVGAImageView effectSvgaView;
    public TextView vpRoomTipText;
    public GoddessBean goddessBean;
    public View callView;
    public ImageView floatImageView;
    public GiftInputV2Fragment giftInputFragment;
    public ExclusiveGreetingSimple exclusiveGreeting;
    public ImageView floatIcon;
    public int pendingCount = 0;
    public Gson gson = new Gson();
    public boolean hasLoaded = false;
    public String likeNum = null;
    public double coinBalance = 0.0;
    public boolean awaitingRedPacketReward;
    public boolean isCallBlocked;
    public boolean isMember;

    /**
     * Receives presenter results keyed by an integer type code. The object's runtime class depends
     * on the code, and each branch casts it without checking, so a mismatched payload throws
     * ClassCastException. Codes not listed here are ignored.
     */
    @Override
    public void dispatchEvent(int type, Object object) {
        if (type == 288) {
            TransLanguageTextBean vo = (TransLanguageTextBean) object;
            if (vo != null) {
                vo.getDst();
            }
        } else if (type == 133) {
            AiTips aiTips = (AiTips) object;
            // The bottom AI panel can be absent from the input layout, so AI tips that arrive
            // without it are dropped.
            if (chatLayout.getInputLayout().getBottomAi() == null) {
                return;
            }
            chatLayout.getInputLayout().getBottomAi().setAiTips(aiTips);
        } else if (type == 132) {
            AiTipText aiTipText = (AiTipText) object;
            if (chatLayout.getInputLayout().getBottomAi() == null) {
                return;
            }
            chatLayout.getInputLayout().getBottomAi().setRvData(aiTipText);
        } else if (type == 134) {
            // Maps the bubble request status onto pendingCount: 0 gives 1 and stops here, 1 gives
            // 2, 2 gives 3. Any other status leaves pendingCount unchanged but still goes on to
            // render.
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
            // Nothing is shown unless both the bubble container and its text view exist and a
            // content list was sent.
            if (chatLayout.getInputLayout().getLlAiBubble() == null || chatLayout.getInputLayout().getTvAiBubbleDesc() == null) {
                return;
            }
            if (aiBubbleText.getContentList() == null) {
                return;
            }
            // Only free-use bubbles are displayed. If every entry is empty, nothing is shown and
            // no record is saved.
            if (aiBubbleText.getIsFreeUse() > 0) {
                // Show the first non-empty bubble text only
                for (String item : aiBubbleText.getContentList()) {
                    if (TextUtils.isEmpty(item)) {
                        continue;
                    }
                    chatLayout.getInputLayout().setTextViewContent(item);
                    chatLayout.getInputLayout().getLlAiBubble().setVisibility(View.VISIBLE);
                    // Records that a bubble was shown for this pair (current user, peer), stamped
                    // with the current time.
                    AiBubbleRecordDao.getInstance().save(new AiBubbleRecordEntity(LoginUserService.getInstance().getId(), userId, System.currentTimeMillis()));
                    // The animator is created once per activity and tied to its lifecycle, so
                    // later bubbles reuse it.
                    if (iconAnimator == null && chatLayout.getInputLayout().getIvChatAiTips() != null) {
                        iconAnimator = new IconAnimator(chatLayout.getInputLayout().getIvChatAiTips(), chatLayout.getInputLayout().getBottomAi());
                        getLifecycle().addObserver(iconAnimator);
                    }
                    return;
                }
            }
        } else if (type == 232) {
            // Runs one second later, so the view is looked up again inside the task and the task
            // returns early if it is gone.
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
                                ChatC2CActivity.getVideoSvgaView(ChatC2CActivity.this).Y0O0UY0YYY();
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

                        SvgaLoader.getInstance().load(homePageBean.getToHomeDressUp().getSvgaUrl(), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                try {
                                    DynamicEntity dynamicEntity = new DynamicEntity();
                                    PlayerDrawable drawable = new PlayerDrawable(svgaVideoEntity, dynamicEntity);
                                    ChatC2CActivity.getVideoSvgaView(ChatC2CActivity.this).setImageDrawable(drawable);
                                    // Plays exactly once; the finish callback above depends on
                                    // this.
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
                        // The record is saved as soon as loading starts, whether or not the
                        // animation later plays.
                        MsgPlayHomeDressRecordDao.getInstance().save(new MsgPlayHomeDressRecordEntity(ChatC2CActivity.this.userId));
                    }
                }
            }, 1000L);
        } else if (type == 231) {
            Integer showReadStatus = (Integer) object;
            // Null and 0 both mean false; any other value means true.
            chatLayout.getMessageListAdapter().YU0UOY(showReadStatus != null && showReadStatus.intValue() != 0);
        } else if (type == 230) {
            // A null result keeps the previously loaded adverts.
            if (object == null) {
                return;
            }
            adverts = (List<AdvertBean>) object;
        } else if (type == 228) {
            Toaster.show("操作成功");
        } else if (type == 227) {
            // Reset before the null check, so a null result still leaves isMember false.
            isMember = false;
            if (object == null) {
                return;
            }
            DressUp dressUps = (DressUp) object;
            // Both the SVGA file and the slot key are needed. Without them the user is told the
            // effect is not in use.
            if (!TextUtils.isEmpty(dressUps.getSvgaUrl()) && !TextUtils.isEmpty(dressUps.getSvgaKey())) {
                SvgaLoader.getInstance().load(dressUps.getSvgaUrl(), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        try {
                            TextPaint paint = new TextPaint();
                            // Falls back to white. Color.parseColor throws on a malformed string,
                            // which the catch below absorbs, so the effect is skipped.
                            paint.setColor(TextUtils.isEmpty(dressUps.getFontColor()) ? Color.parseColor("#ffffff") : Color.parseColor(dressUps.getFontColor()));
                            paint.setTextSize(18.0F);
                            DynamicEntity dynamicEntity = new DynamicEntity();
                            // The nickname is cut with getFirstStr(..., 4) before the dress-up
                            // name is added.
                            String name = StringUtils.getFirstStr(LoginUserService.getInstance().getNickname(), 4) + "乘着[" + dressUps.getName() + "]来了";
                            // The text is laid out centred in a 320 px wide StaticLayout and drawn
                            // into the SVGA slot named by the svga key.
                            dynamicEntity.setDynamicText(new StaticLayout(name, 0,
                                            name.length(), paint, 320,
                                            Layout.Alignment.ALIGN_CENTER, 0.0F, 0.0F, false),
                                    dressUps.getSvgaKey());
                            PlayerDrawable drawable = new PlayerDrawable(svgaVideoEntity, dynamicEntity);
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
            pageIndex = (Integer) object;
            Toaster.show("操作成功");
        } else if (type == 224) {
            MessageInfo info = (MessageInfo) object;
            // Every 4616 row is redrawn, even when its extra data is not a SelectLikeBean.
            for (int i = 0; i < chatLayout.getMessageListAdapter().getItemCount(); i++) {
                MessageInfo item = chatLayout.getMessageListAdapter().getItem(i);
                if (item.getMsgType() == 4616) {
                    if (item.getExtraData() != null && item.getExtraData() instanceof SelectLikeBean
                            && info.getExtraData() != null && info.getExtraData() instanceof SelectLikeBean) {
                        SelectLikeBean selectLikeBean = (SelectLikeBean) item.getExtraData();
                        // Copies the new status and reuses likeNum from the last 226 result. The
                        // event is posted once per matching row under the tag
                        // REFRESH_V2MESSAGE_LIST.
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
                // Status 0 closes both navigator targets after 500 ms. Status 1 requests a fresh
                // 226 result, which carries the like count.
                if (pageIndex.intValue() == 0) {
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityProvider.getInstance().close(Navigator.getInstance().getPrimaryTarget());
                            ActivityProvider.getInstance().close(Navigator.getInstance().getSecondaryTarget());
                        }
                    }, 500L);
                } else if (pageIndex.intValue() == 1) {
                    presenter.requestData(226, userId);
                }
            }
        } else if (type == 226) {
            SelectLikeBean likeBean = (SelectLikeBean) object;
            if (likeBean == null) {
                return;
            }
            // Both values are stored first so that 224 and later rows can reuse them, then pushed
            // onto every 4616 row.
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
            SelectLikeBean likeBean = (SelectLikeBean) object;
            // likeBean is dereferenced at once, so this code needs a non-null payload.
            Integer status = pageIndex = likeBean.status;
            if (messageList != null) {
                for (int m = 0; m < messageList.size(); m++) {
                    MessageInfo messageInfo = messageList.get(m);
                    if (messageInfo.getMsgType() == 4616) {
                        // For each pending 4616 message, every 4616 row in the adapter gets the
                        // same status and like count.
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
                    }
                }
            }
        } else if (type == 222) {
            this.userDetailsInfo = (UserDetailsInfoBean) object;
            MessageListAdapter messageListAdapter = chatLayout.getMessageListAdapter();
            // An empty string is passed when no user details arrived.
            messageListAdapter.OYUOY(userDetailsInfo != null ? userDetailsInfo.getLanguage() : "");
            updateGuardTips();
            // The call entry is visible only while the peer is online.
            if (userDetailsInfo != null && userDetailsInfo.isOnline()) {
                callView.setVisibility(View.VISIBLE);
            } else {
                callView.setVisibility(View.GONE);
            }
            if (chatLayout != null && userDetailsInfo != null) {
                chatLayout.getInputLayout().refreshVideoUi(userDetailsInfo.getFlashChatStatus());
            }
            PlayCarEntity entity = PlayCarDao.getInstance().find(userDetailsInfo.getId(), LoginUserService.getInstance().getId());
            // The car entry effect plays at most once per calendar day (default time zone) for
            // each peer and current user pair.
            if (entity != null && DataTimeUtils.isSameDay(System.currentTimeMillis(), entity.lastPlayTime, TimeZone.getDefault())) {
                trackDailyHomeDressView();
                return;
            }
            if (userDetailsInfo.getCarInfo() != null && !TextUtils.isEmpty(userDetailsInfo.getCarInfo().getSvgaUrl()) && !TextUtils.isEmpty(userDetailsInfo.getCarInfo().getSvgaKey())) {
                if (presenter != null) {
                    ((MessagePresenter) presenter).playCarEntry(userDetailsInfo.getId(), userDetailsInfo.getCarInfo().getName(), userDetailsInfo.getCarInfo().getId());
                }
                SvgaLoader.getInstance().load(userDetailsInfo.getCarInfo().getSvgaUrl(), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity mvEntity) {
                        // The play time is saved when parsing completes, before rendering, so a
                        // render failure still counts as played for the day.
                        PlayCarDao.getInstance().save(new PlayCarEntity(ChatC2CActivity.getUserDetailsInfo(ChatC2CActivity.this).getId(), System.currentTimeMillis(), LoginUserService.getInstance().getId()));
                        try {
                            TextPaint paint = new TextPaint();
                            paint.setColor(TextUtils.isEmpty(ChatC2CActivity.getUserDetailsInfo(ChatC2CActivity.this).getCarInfo().getFontColor()) ? Color.parseColor("#ffffff") : Color.parseColor(ChatC2CActivity.getUserDetailsInfo(ChatC2CActivity.this).getCarInfo().getFontColor()));
                            paint.setTextSize(18.0F);
                            DynamicEntity dynamicEntity = new DynamicEntity();
                            String name = StringUtils.getFirstStr(ChatC2CActivity.getUserDetailsInfo(ChatC2CActivity.this).getNickname(), 4) + "乘着[" + ChatC2CActivity.getUserDetailsInfo(ChatC2CActivity.this).getCarInfo().getName() + "]来了";
                            dynamicEntity.setDynamicText(new StaticLayout(name, 0,
                                            name.length(), paint, 320,
                                            Layout.Alignment.ALIGN_CENTER, 0.0F, 0.0F, false),
                                    ChatC2CActivity.getUserDetailsInfo(ChatC2CActivity.this).getCarInfo().getSvgaKey());
                            PlayerDrawable drawable = new PlayerDrawable(mvEntity, dynamicEntity);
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
                // The home-dress view is tracked on every path that passes the same-day check.
                trackDailyHomeDressView();
            } else {
                trackDailyHomeDressView();
            }
        } else if (type == 221) {
            VideoSourceBean videoSourceBean = (VideoSourceBean) object;
            if (videoSourceBean != null) {
                Navigator.openMainTabAction(this, 0, 2, 0, new Gson().toJson(videoSourceBean));
            }
        } else if (type == 220) {
            ManVideoSourceBeans manVideoSourceBeans = (ManVideoSourceBeans) object;
            if (manVideoSourceBeans != null && manVideoSourceBeans.getList() != null && manVideoSourceBeans.getList().size() > 0) {
                // Only the first video in the list is opened. An empty or missing list means the
                // video was deleted.
                Navigator.openMainTabAction(this, 0, 2, 0, new Gson().toJson(manVideoSourceBeans.getList().get(0)));
            } else {
                Toaster.show("该视频已删除");
            }
        } else if (type == 0) {
            chatData = (C2CChatData) object;
            // Main chat data for this conversation.
            if (!TextUtils.isEmpty(chatData.getToUserAvatarFrame())) {
                GlideUtil.load(avatarFrameView, chatData.getToUserAvatarFrame());
            }
            // Only non-male users see the chat-VIP toggle. It is shown when AI is not hidden and
            // the peer's gender is 1.
            if (chatData != null && !LoginUserService.getInstance().isMale()) {
                if (!aiHidden && chatData.getToUserGender() == 1) {
                    chatLayout.getInputLayout().showChatVip(true);
                } else {
                    chatLayout.getInputLayout().showChatVip(false);
                }
                chatLayout.getInputLayout().updateChatVip(chatData.isOpenChatVip());
            }
            // qmd is parsed as the intimacy value. If parsing fails, the previous coinBalance is
            // kept.
            if (!TextUtils.isEmpty(chatData.getQmd())) {
                try {
                    this.coinBalance = Double.parseDouble(chatData.getQmd());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            updateIntimacy(coinBalance);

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
                SPHelper.setStringSF(this, "SP_SAVE_QuickReplyNewVO", new Gson().toJson(quickReplyNewVO));
            }
            // Reset before the reward state is applied, so each chat-data load starts with no
            // reward pending.
            awaitingRedPacketReward = false;
            updateRedPacketState(chatData.getMessageRewardByBoyVO());

            if (quickReplyNewVO != null) {
                // The threshold is strict. For example, with intimacy 50, a balance of 50 still
                // gets the "first" list and 50.5 gets the "acquaintance" list. Sex 1 selects the
                // boy lists.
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
                    // Server quick replies are flagged hot and placed after the common phrases.
                    item.setHot(true);
                    defaultList.add(item);
                }
                // The greeting guide shows when there are no common phrases. Here that means the
                // list holds only the hot replies, or nothing at all.
                if (defaultList.size() <= commonWordBeans.size()) {
                    showGreetingGuide();
                }
            } else if (defaultList.isEmpty()) {
                showGreetingGuide();
            }
            // Male users with no replies get a single placeholder entry that opens reply creation.
            if (defaultList.isEmpty() && LoginUserService.getInstance().isMale()) {
                InputTextQuickReplyLayout.CommonWordBean item1 = new InputTextQuickReplyLayout.CommonWordBean();
                item1.setAddReply(true);
                item1.setContent(getString(R.string.add_reply_tips));
                defaultList.add(item1);
            }
            chatLayout.getInputLayout().getTextQuickReplyLayout().setDatas(defaultList, this);
            checkAiBubble();
            updateGreeting();

            if (chatData.getVpRoomVO() != null) {
                vpRoomTipText.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder(chatData.getVpRoomVO().getContent());
                // Highlights the first occurrence of the key in the content. For example, a key of
                // length 3 found at index 4 is coloured over [4, 7). The key is expected to occur
                // in the content.
                int startIndex = chatData.getVpRoomVO().getContent().indexOf(chatData.getVpRoomVO().getKey());
                int endIndex = chatData.getVpRoomVO().getKey().length() + startIndex;
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FEFF00")), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                vpRoomTipText.setText(builder);
                // The tip text starts a call, the same as the call button.
                vpRoomTipText.setOnClickListener(v -> onCallClick(v));
            }
        } else if (type == 217) {
            if ((intimateIllustrate = (IntimateIllustrate) object) != null) {
                // Both users' avatars, ids and nicknames are sent as JSON in the data query
                // parameter of the page.
                Navigator.openWebNoActionBar(this,
                        ApiConfig.AgreementLinks.passwordVisible + "?data="
                                + new Gson().toJson(new C2cChatInfo(
                                LoginUserService.getInstance().getAvatar(),
                                faceUrl,
                                userId,
                                LoginUserService.getInstance().getId(),
                                LoginUserService.getInstance().getNickname(),
                                intimateIllustrate.getOtherNickName())), true);
                floatIcon.setVisibility(View.GONE);
            }
        } else if (type == 7) {
            List<ChatBanner> bannerList = (List<ChatBanner>) object;
            if (bannerList != null && bannerList.size() > 0) {
                List<String> bannerUrls = new ArrayList<>(bannerList.size());
                for (ChatBanner banner : bannerList) {
                    bannerUrls.add(banner.getBgUrl());
                }
                // Click positions match bannerList order, because the URLs were added in that
                // order.
                chatLayout.getInputLayout().addBanner(bannerUrls, new BannerClickListener() {
                    @Override
                    public void onBannerClick(int position) {
                        new WebPopup(ChatC2CActivity.this, bannerList.get(position).getClickUrl(), 0.6F).showPopupWindow();
                    }
                });
            } else {
                // With no banners, the time is stored under a key specific to the current user.
                SPHelper.setLongSF(this, "sp_show_chant_banner_" + LoginUserService.getInstance().getId(), System.currentTimeMillis());
            }
        } else if (type == 218) {
            showToast("礼物发送成功");
        } else if (type == 3 || type == 4) {
            handleGifResult(type, (GifData) object);
        } else if (type == 100) {
            UserCache userCache = (UserCache) object;
            // Copies the refreshed account fields into the login service and the saved user info.
            LoginUserService.getInstance().setCompleteGreeting(userCache.getCompleteGreeting());
            LoginUserService.getInstance().setIsVip(userCache.getIs_vip());
            LoginUserService.getInstance().setPayUser(userCache.isPayUser());
            LoginUserService.getInstance().getLoginUerInfo().setVideoCard(userCache.getVideoCard());
            LoginUserService.getInstance().getLoginUerInfo().setMessageCard(userCache.getMessageCard());
            UserInfoUtils.saveUserInfo(userCache);

            // The register guide is skipped when the screen was opened from the register guide
            // itself.
            if (!TextUtils.equals(this.pageFrom, "register_guide")) {
                greetingImageView.postDelayed(() -> showRegisterGuide(), 1000L);
            }

            if (LoginUserService.getInstance().isMale()) {
                // A chat-VIP value of 1 blocks calls for male users.
                isCallBlocked = userCache.getIsChatVip() == 1;
                chatLayout.getInputLayout().updateChatVip(isCallBlocked);
                // getGolds is parsed with Integer.parseInt, which throws on non-numeric text.
                // Fewer than 10 golds loads the banners (result code 7).
                if (Integer.parseInt(userCache.getGolds()) < 10) {
                    presenter.loadChatBanners(7);
                }
            }
            if (chatLayout != null && userDetailsInfo != null) {
                chatLayout.getInputLayout().refreshVideoUi(userDetailsInfo.getFlashChatStatus());
            }
        } else if (type == 5) {
            // Same reply selection as code 0, but read only from the saved copy and appended to
            // the list passed in. The greeting guide is not shown here.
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
            if (object instanceof AudioConvertBean) {
                AudioConvertBean vo = (AudioConvertBean) object;
                // A pass shows the converted text. Otherwise non-members get the membership prompt
                // and members get the daily-limit message.
                if (vo.isPass()) {
                    audioRecordView.showConvertResult(true, vo.getTranslate());
                } else if (!vo.isMember()) {
                    audioRecordView.showConvertResult(false, "开通会员即可继续使用语音转文字");
                } else {
                    audioRecordView.showConvertResult(false, "语音转文字功能已达到每日使用上限");
                }
            } else if (object instanceof String) {
                // A plain string result is shown as the error text itself.
                audioRecordView.showConvertResult(false, String.valueOf(object));
            }
        } else if (type == 1) {
            if (chatData != null) {
                chatData.setBlack(true);
            }
        } else if (type == 2) {
            if (chatData != null) {
                chatData.setBlack(false);
            }
        } else if (type == 21) {
            audioRecordView.showNetworkError();
        } else if (type == 22) {
            AudioConvertBean audioConvertBean = (AudioConvertBean) object;
            if (!audioConvertBean.isMember()) {
                showVipUpgradePopup();
            } else {
                showVoiceLimitPopup();
            }
        } else if (type == 200) {
            MessageInfo item = (MessageInfo) object;
            chatLayout.getChatManager().getChatProvider().updateMessageInfoByUrl(item);
        } else if (type == 130) {
            RedReceiveBean receiveBean = (RedReceiveBean) object;
            if (receiveBean != null && receiveBean.getIsReceive()) {
                // With one receiver, the detail shows the other party. If that receiver is the
                // inviter, the invitee's avatar and id are used; otherwise the inviter's. More
                // than one receiver passes empty values.
                if (receiveBean.getBean().getUserList().size() == 1) {
                    if (inviteBean.getFromUserId().equals(((UserEntity) receiveBean.getBean().getUserList().get(0)).getUid())) {
                        Navigator.openRedPacketDetail(this, receiveBean.getBean(), inviteBean.getToUserAvatar(), inviteBean.getToUserId());
                    } else {
                        Navigator.openRedPacketDetail(this, receiveBean.getBean(), inviteBean.getFromUserAvatar(), inviteBean.getFromUserId());
                    }
                } else if (receiveBean.getBean().getUserList().size() > 1) {
                    Navigator.openRedPacketDetail(this, receiveBean.getBean(), "", "");
                }
            } else if (receiveBean != null && !receiveBean.getIsReceive()) {
                // Not yet received opens the packet itself. This code and the branch above use
                // inviteBean, so it must already be set.
                Navigator.openRedPacket(this, inviteBean);
            }
        } else if (type == 23) {
            // Each box gift is sent as its own gift message tagged "manghe", with no group id and
            // no combo. onBoxGiftsSent runs once after all of them.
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
            userCard = (UserDetailCardData) object;
            // The card is saved as JSON under the peer id.
            UserDetailCardDao.getInstance().save(new UserDetailCardEntity(userId, new Gson().toJson(userCard)));
            if (messageList != null) {
                for (int m = 0; m < messageList.size(); m++) {
                    MessageInfo messageInfo = messageList.get(m);
                    // Each pending 4370 message gets the card, and only the adapter row holding
                    // that same instance is redrawn.
                    if (messageInfo.getMsgType() == 4370) {
                        messageInfo.setExtraData(userCard);
                        for (int i = 0; i < chatLayout.getMessageListAdapter().getItemCount(); i++) {
                            if (chatLayout.getMessageListAdapter().getItem(i) == messageInfo) {
                                chatLayout.getMessageListAdapter().notifyItemChanged(i);
                                break;
                            }
                        }
                        messageList.remove(messageInfo);
                        // Steps back after removal so the element that moved into slot m is not
                        // skipped.
                        m--;
                    }
                }
            }
        } else if (type == 207) {
            TrendsBean trendsBean = (TrendsBean) object;
            if (messageList != null && trendsBean != null) {
                for (int m = 0; m < messageList.size(); m++) {
                    MessageInfo messageInfo = messageList.get(m);
                    // Only 4358 or 4352 messages whose link data points at this feed are filled.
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
                                    // With no matching row, the data is set on the pending message
                                    // itself. position stays negative, so nothing is redrawn.
                                    item = messageInfo;
                                    break;
                                }
                                item = chatLayout.getMessageListAdapter().getItem(i);
                                // A row matches by type and either instance identity or message
                                // id.
                                if (item.getMsgType() == messageInfo.getMsgType() && (item == messageInfo
                                        || TextUtils.equals(item.getId(), messageInfo.getId()))) {
                                    position = i;
                                    break;
                                }
                                i++;
                            }
                            CustomMsgTrendData trendData = new CustomMsgTrendData();
                            // An error result carries only the load-error flag, with no date,
                            // content or cover.
                            if (trendsBean.isError) {
                                trendData.setLoadError(true);
                            } else {
                                trendData.setLoadError(false);
                                if (!TextUtils.isEmpty(trendsBean.getCreated_at())) {
                                    // The date keeps only the text before the first space in
                                    // created_at.
                                    String[] parts = trendsBean.getCreated_at().split(" ");
                                    if (parts != null && parts.length > 0) {
                                        trendData.setDate(parts[0]);
                                    }
                                }
                                // With no text, the content falls back to an image-count string,
                                // or to the video string when there are no images.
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
            GetGroupTypeBean getGroupTypeBean = (GetGroupTypeBean) object;
            // Nothing happens unless the result says the group can be entered. Type -1 opens the
            // chat directly, 0 goes through the presenter, and 1 or 2 joins the chat room first.
            if (getGroupTypeBean.isHasGet()) {
                int groupType = getGroupTypeBean.type;
                if (groupType == -1) {
                    Navigator.openGroupChatWithFlag(this, getGroupTypeBean.id, getGroupTypeBean.title, "", false);
                } else if (groupType == 0) {
                    if (presenter != null) {
                        ((MessagePresenter) presenter).enterGroupChat(getGroupTypeBean.id, getGroupTypeBean.title, "");
                    }
                } else if (groupType == 1 || groupType == 2) {
                    showLoadingDialog();
                    ImRoomHelper.getImProvider(getApplicationContext()).joinChatRoom(getGroupTypeBean.id, getGroupTypeBean.title, "", new JoinRoomCallback() {
                        @Override
                        public void onError(int code) {
                            // Code 10038 gets its own message. Other codes are appended to the
                            // generic join error.
                            if (code == 10038) {
                                ChatC2CActivity activity = ChatC2CActivity.this;
                                activity.showToast(activity.getResString(R.string.chat_room_hot));
                            } else {
                                ChatC2CActivity.this.showToast(ChatC2CActivity.this.getResString(R.string.error_join_chat_room) + code);
                            }
                            // The loading dialog is hidden on both the error and the success path.
                            ChatC2CActivity.this.hideLoadingDialog();
                        }

                        @Override
                        public void onSuccess() {
                            ChatC2CActivity.this.hideLoadingDialog();
                            Navigator.openGroupChatWithFlag(ChatC2CActivity.this, getGroupTypeBean.id, getGroupTypeBean.title, "", false);
                        }
                    });
                }
            }
        } else if (type == 102) {
            // 102 and 103 show the same popup with modes 2 and 1.
            showCallChargePopup(2, (CallChargeData) object);
        } else if (type == 103) {
            showCallChargePopup(1, (CallChargeData) object);
        } else if (type == 104) {
            CallRoomInfo roomInfo = (CallRoomInfo) object;
            LoginParams params = new LoginParams(roomInfo.getRoomId(), roomInfo.getRoomToken(),
                    roomInfo.getCallType(), roomInfo.getCallMode(),
                    LoginUserService.getInstance().getId(),
                    LoginUserService.getInstance().getNickname());
            // The call starts in the "waiting" state only after room login succeeds. The source
            // defaults to c2cChat.
            CallRoomManager.getInstance().login(params, roomInfo.isAnswer(), new RoomLoginCallback() {
                @Override
                public void loginFailed(int code, String message) {
                    ChatC2CActivity.this.showToast(message);
                }

                @Override
                @SuppressLint("WrongConstant")
                public void loginSuccess(String roomId) {
                    CallRoomManager.getInstance().startCall(roomId, roomInfo.getCallType(), roomInfo.getCallMode(), "waiting", "", roomInfo);
                    Navigator.openCallRoom(ChatC2CActivity.this, "waiting",
                            TextUtils.isEmpty(roomInfo.getFrom()) ? "c2cChat" : roomInfo.getFrom(), roomInfo);
                }
            });
        } else if (type == 105) {
            // 1 offers discounted recharge; any other value opens the pay dialog with 100.
            if (((Integer) object).intValue() == 1) {
                MessagePopup popup = new MessagePopup(this);
                popup.getContentView().setText(R.string.dialog_msg_recharge_give_coin);
                popup.getConfirmView().setText(R.string.discount_recharge);
                popup.getCancelView().setOnClickListener(view -> {
                    popup.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                popup.getConfirmView().setOnClickListener(view -> onPopupConfirmClicked(popup, view));
                popup.showPopupWindow();
            } else {
                showPayDialog(100, faceUrl, null);
            }
        } else if (type == 208) {
            if (chatData != null) {
                chatData.setIntimacyRelation(true);
            }
            // Broadcast with the peer id so other screens can update their state for this peer.
            EventBus.getDefault().post(new ReceiveChangeEventBean(true, userId), "ReceiveChange");
        } else if (type == 209) {
            if (chatData != null) {
                chatData.setIntimacyRelation(false);
            }
            EventBus.getDefault().post(new ReceiveChangeEventBean(false, userId), "ReceiveChange");
        } else if (type == 210) {
            if (chatData != null) {
                chatData.setFollow(true);
            }
        } else if (type == 211) {
            if (chatData != null) {
                chatData.setFollow(false);
            }
        } else if (type == 212) {
            missionHint = (UserMissionHint) object;
            showMissionPopup();
        } else if (type == 215) {
            exclusiveGreeting = (ExclusiveGreetingSimple) object;
            updateGreeting();
        } else if (type == 213) {
            CustomMessagePopup messagePopup = new CustomMessagePopup(getBaseContext());
            CustomMessagePopup.Builder builder = new CustomMessagePopup.Builder();
            builder.setTitle(getBaseContext().getString(R.string.follow_error_title))
                    .setIconRes(R.drawable.icon_follows_error).setShowIcon(true).setShowTitle(true)
                    .setConfirmText(getString(R.string.follow_error_btn)).setContent((String) object)
                    .setSingleButton(true);
            messagePopup.setBuilder(builder);
            messagePopup.setOnActionListener(new CustomMessagePopup.OnActionListener() {
                @Override
                public void onCancel() {
                    messagePopup.dismiss();
                }

                @Override
                public void onConfirm() {
                    messagePopup.dismiss();
                    Navigator.openFollowErrorPage(ChatC2CActivity.this.getApplicationContext(), false);
                }
            });
            messagePopup.showPopupWindow();
        } else if (type == 214) {
            GoddessBean bean = (GoddessBean) object;
            goddessBean = bean;
            if (bean != null && !TextUtils.isEmpty(bean.getUserId())) {
                videoShowFloatView.setVisibility(View.VISIBLE);
                TrackHelper.track(this);
                videoShowFloatView.setData(goddessBean);
                // The click reads goddessBean at click time, so a later 214 result changes the
                // target without re-binding.
                videoShowFloatView.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        ChatC2CActivity activity = ChatC2CActivity.this;
                        Navigator.openVideoDating(activity,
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
            // Ids matching IdChecker never get the gift badge.
            if (!TextUtils.isEmpty(userId) && IdChecker.matches(userId)) {
                return;
            }
            List giftList = (List) object;
            int lastGiftCount = SpUtils.getInt(this, SpKeys.LAST_GIFT_COUNT, 0);
            String unreadKey = SpKeys.GIFT_UNREAD;
            // Once the unread flag is stored as true it stays set here; the count check only runs
            // while it is false.
            boolean unread = SpUtils.getBoolean(this, unreadKey, false);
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
                SpUtils.putBoolean(this, unreadKey, true);
            } else {
                Logger.debug("ChatC2CActivity", "setGiftUnread:");
                inputLayout.setGiftUnread(false);
                SpUtils.putBoolean(this, unreadKey, false);
            }
        }
    }
}

package com.norvadex.needou.message.mvp.ui.activity;

import app.db.dao.FirstSelectLikeDao;
import app.common.sdk.base.dialog.ConfirmDialog;
import app.ui.voice.SingleClickListener;
import app.network.ApiConfig;
import app.runtime.config.SpKeys;
import app.runtime.config.prefs.BeautyPrefs;
import app.jsbridge.RouteNavigator;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.common.util.log.Logger;
import app.core.base.utils.TextProcessor;
import app.framework.core.integration.ActivityProvider;
import app.im.kit.chat.core.module.input.ai.AiReplyRefreshCallback;
import app.conversation.callback.LongResultCallback;
import app.conversation.util.IdChecker;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.Group;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.hjq.toast.Toaster;
import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.db.entity.FirstSelectLikeEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.WechatDialogBean;
import com.norvadex.needou.commonsdk.utils.DataTimeUtils;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.expose.model.ExclusiveGreetingSimple;
import com.norvadex.needou.expose.model.SVGAHeadlines;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.norvadex.needou.message.mvp.ui.popup.ExclusiveCallDialog;
import com.norvadex.needou.message.mvp.ui.popup.VoiceGuidePopup;
import com.norvadex.needou.message.mvp.ui.widget.VideoShowFloatView;
import com.norvadex.needou.message.utils.IconAnimator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.gif.GifData;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMessageUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.LikePlaySvga;
import com.zhangyf.gift.util.RewardLayoutUtil;
import java.text.MessageFormat;
import java.util.TimeZone;

/**
 * One-to-one chat screen reached by the "/message/c2c_chat" route. userId and faceUrl are filled
 * from the route extras "user_id" and "face_url".
 */
@Route(path = "/message/c2c_chat")
public class ChatC2CActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks, LongResultCallback {

    public static final String SP_SET_GREETINGS = "sp_set_greetings";
    @Autowired(name = "face_url")
    public String faceUrl;
    public UnreadCountTextView unreadCountView;
    @Autowired(name = "user_id")
    public String userId;
    public RewardLayoutUtil rewardLayoutUtil;
    public ImageView iconView;
    public ImageView actionIconView;
    public IconAnimator iconAnimator;
    public SVGAHeadlines svgaHeadlines;
    public boolean checked;
    public boolean aiHidden;
    public Group group;
    public ChatLayout chatLayout;
    public VideoShowFloatView videoShowFloatView;
    public ExclusiveGreetingSimple exclusiveGreeting;
    public int count = 0;
    public boolean shown = false;
    public AiReplyRefreshCallback aiReplayCallback;

    /**
     * Does nothing without a presenter. Without the permission it only shows the grant dialog,
     * whose confirm handler receives linkType. With the permission it requests the call directly.
     */
    public final void startVideoCall(String linkType) {
        if (presenter == null) {
            return;
        }
        if (!PermissionUtils.checkPermission(7, this)) {

            // The dialog is built on the activity reported by ActivityProvider, not on this one.
            final ConfirmDialog videoChatGrantPopup = new ConfirmDialog(ActivityProvider.getInstance().getActivity());//获取权限的弹窗
            videoChatGrantPopup.getTitle().setText("申请视频通话相关权限");
            videoChatGrantPopup.getMessage()
                    .setText("成双需要摄像头权限、麦克风权限，以便为您视频通话服务。如您同意，请点击授权。");
            videoChatGrantPopup.getConfirmButton().setText("授权");
            videoChatGrantPopup.getCancelButton().setText("取消");
            videoChatGrantPopup.getConfirmButton().setOnClickListener(new VideoCallClickListener(this, linkType, videoChatGrantPopup));
            videoChatGrantPopup.getCancelButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    videoChatGrantPopup.dismiss();
                }
            });
            videoChatGrantPopup.show();
        } else {
            if (presenter != null) {
                ((MessagePresenter) presenter).requestCall(104, 219, userId, "video", "c2c_call", linkType, "ImChat",
                        "视频呼叫", null, null, null);
            }
        }
    }

    /**
     * The gift object is serialised with Gson into the custom payload. The preview text is label +
     * giftName + "x" + nums, e.g. name "Rose" and nums 3 give label + "Rosex3".
     */
    public void sendGiftMessage(CustomMsgGiftData customMsgGiftData) {
        String s = CustomMessageUtil.buildCustomMessage(1101, new Gson().toJson(customMsgGiftData));
        MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(4354, s, getResString(R.string.msg_type_gift) +
                customMsgGiftData.giftName + "x" + customMsgGiftData.nums);
        messageInfo.setExtraData(customMsgGiftData);
        chatLayout.sendMessage(messageInfo, false);
    }

    @Override
    public void exitChat() {
        finish();
    }

    /**
     * 显示礼物引导弹窗（符合条件时显示一次）
     */
    public final void showGiftGuideIfNeeded() {
        // Only one of the two guides can show per call. Once this outer condition matches, the
        // method returns here even if the charm value is below 100, so the beauty guide is
        // skipped. getMeili must be numeric text, because parseDouble throws on anything else and
        // isEmpty only rules out null or empty.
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
                // The flag is written before the popup shows, so the gift guide appears at most
                // once per stored preferences.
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
     * Returns at once while the activity is finishing. userName fills the {0} placeholder through
     * MessageFormat. The confirm action uses the userId parameter, which shadows the field.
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
                // The blacklist call is skipped when peekPresenter returns null.
                if (ChatC2CActivity.peekPresenter(ChatC2CActivity.this) != null) {
                    ((MessagePresenter) ChatC2CActivity.getPresenterForMedia(ChatC2CActivity.this)).addToBlacklist(1, userId);
                }
            }
        });
        dialog.showPopupWindow();
    }


    /**
     * The like record is looked up by the peer id and the login id. It is removed from the local
     * store before playing, so the effect plays once per stored record.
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
     * Only male users get a choice of outcome; everyone else just sees the insufficient-gold
     * toast. The pay dialog opens if they left the buy screen today, if videoType is anything but
     * exactly "视频呼叫", or if they are video VIPs. Otherwise the web dialog opens.
     */
    public final void handleVideoCallRequest(String videoType) {
        if (LoginUserService.getInstance().isMale()) {
            // The same-day test compares the stored exit time with now in the default time zone.
            boolean hasExitedToday = DataTimeUtils.isSameDay(
                    SPHelper.getLongSF(BaseApplication.U0YO0YUUOO, SpKeys.buyVideoCardExitTimeCallRoomKey),
                    System.currentTimeMillis(), TimeZone.getDefault());
            // isEmpty is tested before equals, so a null videoType never reaches equals.
            if (hasExitedToday || TextUtils.isEmpty(videoType) || !videoType.equals("视频呼叫") || LoginUserService.getInstance().getLoginUerInfo().beVideoVip()) {
                showPayDialog(102, faceUrl, videoType);
            } else {
                // The provider from RouteNavigator is registered with ActivityProvider before the
                // web dialog is opened.
                ActivityProvider.getInstance().setProvider(RouteNavigator.getUiProvider().getProvider());
                Intent intent = new Intent();
                intent.putExtra("url", ApiConfig.AgreementLinks.webUrl);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("btnBack", false);
                intent.putExtra("btnClose", false);
                intent.putExtra("closeOnClickOverlay", true);
                intent.putExtra("height", 65);
                intent.putExtra("isLoadFinishAlpha", true);
                intent.putExtra("closeIsShowRecharge", true);
                RouteNavigator.openSignTopDialog(BaseApplication.U0YO0YUUOO, "/app/web_dialog", intent);
                Toaster.show("金币/视频卡数量不足");
            }
        } else {
            showToast(getResString(R.string.other_gold_insufficient));
        }
    }

    public void showWechatOfficialAccountDialog() {
        WechatDialogBean popWechatBean = new WechatDialogBean();
        popWechatBean.setTitle("用微信公众号接收Ta的消息/动态");
        popWechatBean.setSubTitle("关注官方微信公众号，可以在微信收到亲密好友的消息/动态通知哦!");
        popWechatBean.setTips("扫码将自动绑定账号，切勿发给别人！");
        RouteNavigator.openDialogWithIntents(ChatC2CActivity.this, "/user/publi_accout_fragment", null,
                new Intent().putExtra("object", popWechatBean), true);
    }

    /**
     * A null result or null meta is ignored without feedback, and any status other than 200 shows
     * the server message. More pages remain while offset < totalCount. An offset above 20 appends
     * a page; 20 or less refreshes the list. So offset 20 refreshes and offset 40 appends.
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
                    // Only dialogType 4 switches to the recommended hint; every other type keeps
                    // the hot hint.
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
     * The AI button is gone when aiHidden is set. Each click refreshes chat details first. It then
     * toggles between the AI panel and the more panel, which are never visible together, and the
     * selected state follows the AI panel.
     */
    public void initAiTipsButton() {
        chatLayout.getInputLayout().showAiTipsButton(aiHidden ? View.GONE : View.VISIBLE);
        chatLayout.getInputLayout().getBottomAi().setmAiReplayRefreshCallBack(aiReplayCallback);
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
                    // The soft keyboard is hidden before the AI panel is shown in its place.
                    ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout().hideSoftInputOriginallyr();
                    ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout().getBottomAi().setAiVisibility(View.VISIBLE);
                    ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout().getBottomMoreView().setVisibility(View.GONE);
                    // Posted so the scroll runs after the panel visibility change is laid out.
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
     * One-time greeting hint. The preference defaults to true and is cleared on the first display,
     * so later calls hide the icon. It is stored through the application context.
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
     * Both keys include the login id, so limits are per account. The dialog shows at most once per
     * calendar day (default time zone), because the timestamp is saved before showing. A stored
     * value of 1 under spKeyExclusiveId suppresses it, and official ids never get it. The cancel
     * handler receives that key.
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
            ExclusiveCallDialog exclusiveCallDialog = new ExclusiveCallDialog(this, view -> onGreetingCancelClick(spKeyExclusiveId, view));
            exclusiveCallDialog.showPopupWindow();

        }
    }

    /**
     * Creates and registers a new lifecycle observer on every call, so this should run once per
     * activity.
     */
    public final void initInputLayoutListeners() {
        rewardLayoutUtil = new RewardLayoutUtil(this);//创建奖励资源管理对象
        getLifecycle().addObserver(rewardLayoutUtil);//添加页面生命周期监听
        chatLayout.getInputLayout().setHideSoftInputCallBack(new InputLayout.HideSoftInputCallBack() {
            @Override
            public void hideSoftInputCallBack() {
                // Hiding the soft input also hides the gift input when that fragment exists.
                if (ChatC2CActivity.getGiftInputFragment(ChatC2CActivity.this) != null) {
                    ChatC2CActivity.getGiftInputFragment(ChatC2CActivity.this).hideGiftInput();
                }

            }
        });
        // The bubble click is wired only when the layout provides the bubble text view.
        if (chatLayout.getInputLayout().getTvAiBubbleDesc() != null) {
            chatLayout.getInputLayout().getTvAiBubbleDesc() //设置AI气泡点击事件
                    .setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            ChatC2CActivity.refreshChatDetails(ChatC2CActivity.this);
                            ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout().getLlAiBubble().setVisibility(View.GONE);//隐藏掉气泡框
                            // The raw bubble text is stored as the draft, and the input then shows
                            // the processed form of it.
                            ChatC2CActivity.setDraftText(ChatC2CActivity.this, ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout() //填充草稿文本 到 草稿存储变量
                                    .getTvAiBubbleDesc().getText().toString());
                            ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout().getInputText() //填充到草稿框
                                    .setText(TextProcessor.process(ChatC2CActivity.getDraftText(ChatC2CActivity.this)));
                            KeyboardUtils.Y00Y(ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout().getInputText());//聚焦  显示键盘
                            ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout().getInputText().performClick();//聚焦  显示键盘
                            // The cursor goes to the end of the processed text now in the box,
                            // e.g. 12 characters put it at 12. This must follow setText.
                            ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout().getInputText() //  草稿光标设为末尾
                                    .setSelection(ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout().getInputText().getText().length());
                            // Posted so the list scrolls after the keyboard and layout change.
                            ChatC2CActivity.getChatLayout(ChatC2CActivity.this).post(new Runnable() {
                                @Override
                                public void run() {
                                    ChatC2CActivity.getChatLayout(ChatC2CActivity.this).scrollToEnd();
                                }
                            });
                        }
                    });
        }


        // Closing the AI panel refreshes chat details, just as opening it does.
        chatLayout.getInputLayout().setHideAiCallBack(new InputLayout.HideAiCallBack() {
            @Override
            public void hideAiCallBack() {
                ChatC2CActivity.refreshChatDetails(ChatC2CActivity.this);
            }
        });
    }
}

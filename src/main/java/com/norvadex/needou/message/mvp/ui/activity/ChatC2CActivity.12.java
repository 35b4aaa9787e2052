package com.norvadex.needou.message.mvp.ui.activity;

import component.common.permission.PermissionHelper;
import app.framework.core.integration.ActivityProvider;
import app.conversation.callback.LongResultCallback;
import app.im.kit.modules.chat.conversation.manager.ConversationManager;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.chat.linkhandler.SvgaGiftPlayer;
import app.common.core.chat.panel.view.ChatPanelHelper;
import app.common.core.option.adapter.OptionAdapter;
import GARTARA.UYY0.OUUUYO.image.model.TextOption;
import app.common.core.ui.dialog.QuestionDialog;
import app.ui.voice.SingleClickListener;
import app.network.ApiConfig;
import app.common.core.router.helper.RouterHelper;
import app.common.core.router.helper.LinkDispatcher;
import app.storage.prefs.core.PreferenceHelper;
import bus.event.annotation.ChatIdSubscriber;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.needou.commonres.bean.C2cChatInfo;
import com.norvadex.needou.commonres.bean.IntimateIllustrate;
import com.norvadex.needou.commonres.popup.ListSingleChoosePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.DataTimeUtils;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.commonsdk.utils.VapUtil;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.C2CNoticeBean;
import com.norvadex.needou.expose.model.CallChargeData;
import com.norvadex.needou.expose.model.GetChatIdEvent;
import com.norvadex.needou.expose.model.GreetingChangeEvent;
import com.norvadex.needou.expose.wdget.popup.CallChargePopup;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.norvadex.needou.message.mvp.ui.popup.WebPopup;
import com.norvadex.needou.message.mvp.ui.widget.VideoShowFloatView;
import com.norvadex.needou.message.utils.IconAnimator;
import com.norvadex.needou.tuikit.widget.AudioRecordConvertView;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import java.util.ArrayList;
import java.util.List;
import org.simple.eventbus.Subscriber;

import razerdp.basepopup.BasePopupWindow;

@Route(path = "/message/c2c_chat")
public class ChatC2CActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks, LongResultCallback {

    @Autowired(name = "user_id")
    public String userId;
    @Autowired(name = "name")
    public String contactName;
    @Autowired(name = "face_url")
    public String faceUrl;
    @Autowired(name = "pageFrom")
    public String pageFrom;

    public ChatLayout chatLayout;
    public SVGAImageView giftSvgaView;
    public SVGAImageView effectSvgaView;
    public AudioRecordConvertView audioRecordView;
    public boolean aiHidden;
    public boolean isBlocked;
    public ChatPanelHelper chatPanelHelper;
    public IntimateIllustrate intimateIllustrate;
    public TextView hintView;
    public ImageView closeIcon;
    public VideoShowFloatView videoShowFloatView;
    public FrameLayout chatFrameLayout;
    public ImageView selfAvatarView;
    public ImageView bubbleImage;
    public Group advertGroup;
    public UnreadCountTextView unreadCountView;
    public SVGAImageView guideSvgaView;
    public OptionAdapter optionAdapter;

    public List<AdvertBean> adverts;
    public VapUtil vapUtil;
    public IconAnimator iconAnimator;
    public SVGAImageView bannerSvgaView;
    public ProgressBar progressBar;
    public SvgaGiftPlayer giftPlayer;

    public int pendingCount = 0;
    public boolean hasLoaded = false;
    public String chatId;

    public double intimacy = 0.0;
    public boolean isCallEnabled = true;
    public boolean isCallBlocked;

    public TextView missionBannerText;

    /**
     * Shows the photo, image and video chooser, asking for camera permission first when it is
     * missing. Nothing happens if the activity is finishing or has no presenter yet.
     */
    public final void showMediaChooser() {
        if (isFinishing()) return;
        if (presenter == null) return;
        // without camera permission, explain it first and ask for it
        if (!PermissionUtils.checkPermission(this, "android.permission.CAMERA")) {
            // The dialog is attached to whatever activity ActivityProvider reports as current,
            // which may not be this one.
            final QuestionDialog questionDialog = new QuestionDialog(ActivityProvider.getInstance().getCurrentActivity());
            questionDialog.getTitle().setText("申请发送图片相关权限");
            questionDialog.getMessage().setText("成双需要摄像头权限、访问照片和存储权限，以便为您提供发送相册图片和拍照发送图片服务。如您同意，请点击授权。");
            questionDialog.getConfirmButton().setText("授权");
            questionDialog.getCancelButton().setText("取消");
            questionDialog.getConfirmButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    // request permissions
                    ((MessagePresenter) ChatC2CActivity.getPresenterForTab(ChatC2CActivity.this)).requestPermissions(ChatC2CActivity.this, new PermissionHelper.PermissionCallback() {

                        // Dismisses the popup before acting. The chosen text is matched against
                        // the same string resources used to build the options, so the option
                        // labels and these comparisons must stay in sync. A text that matches none
                        // of them only closes the popup.
                        private void handleMediaChoice(ListSingleChoosePopup popup, String choice) {
                            popup.dismiss(false);
                            if (TextUtils.equals(choice, getResString(R.string.image))) {
                                if (ChatC2CActivity.getPresenterForOrder(ChatC2CActivity.this) != null) {
                                    ((MessagePresenter) ChatC2CActivity.getPresenterForImage(ChatC2CActivity.this)).pickImage();
                                }
                            } else if (TextUtils.equals(choice, getResString(R.string.video))) {
                                if (ChatC2CActivity.getPresenterForVideo(ChatC2CActivity.this) != null) {
                                    ((MessagePresenter) ChatC2CActivity.getPresenterForCoupon(ChatC2CActivity.this)).pickVideo();
                                }
                            } else if (TextUtils.equals(choice, getResString(R.string.photo))) {
                                ChatC2CActivity.getChatLayout(ChatC2CActivity.this).getInputLayout().startCapture();
                            }
                        }

                        @Override
                        public void onRequestPermissionSuccess() {
                            // Options appear in this order: photo, image, video. The granted
                            // branch below builds the same list.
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
                            // The user refused camera access, so only a toast is shown and no
                            // chooser opens.
                            showToast(getResString(R.string.error_permission_camera));
                        }

                        @Override
                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                            // The system will not show the prompt again, so the app settings page
                            // is the only way left to grant access.
                            PermissionHelper.openAppSettings(ChatC2CActivity.this);
                        }

                    }, "android.permission.CAMERA");
                    // The dialog closes as soon as the request starts and does not wait for its
                    // result.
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
            // When camera permission is already held, the choice goes to onMediaTypeChosen instead
            // of handleMediaChoice.
            picturePopup.setOnItemClickListener(choice -> onMediaTypeChosen(picturePopup, choice));
            picturePopup.showPopupWindow();
        }
    }

    public final void showWebPopup() {
        WebPopup popup = new WebPopup(this, ApiConfig.AgreementLinks.webPopupUrl, 0.6F);
        popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Popup status is refreshed with the user's sex every time the popup closes,
                // however it was dismissed.
                MessagePresenter messagePresenter = (MessagePresenter) ChatC2CActivity.getPresenterForHeader(ChatC2CActivity.this);
                messagePresenter.refreshPopupStatus(5, LoginUserService.getInstance().getSex());
            }
        });
        popup.showPopupWindow();
    }

    /**
     * The intimacy is stored before the popup is built, so it holds the value from the latest
     * charge data even if the popup never shows.
     */
    public final void showCallChargePopup(int i, CallChargeData data) {
        intimacy = data.getIntimacy();
        CallChargePopup popup = new CallChargePopup(this, i, data, adverts);
        // Calling is allowed exactly when isCallBlocked is false.
        popup.setCallAllowed(!isCallBlocked);
        popup.setOnClickCallListener(new CallChargeClickListener(this, popup, data));
        popup.showPopupWindow();
    }

    @Override
    public void finish() {
        // The chat session is exited before the activity finishes.
        if (this.chatLayout != null) {
            this.chatLayout.exitChat();
        }
        super.finish();
        // Runs after super.finish() and clears the unread count for this peer on every close.
        ConversationManager.getInstance().clearC2CUnreadCount(userId);
    }

    /**
     * Answers a query about the open chat. It always reports a one-to-one chat keyed by userId,
     * and reports it as in front only while the activity is resumed.
     */
    @ChatIdSubscriber
    public void getChatIdEvent(GetChatIdEvent getChatIdEvent) {
        getChatIdEvent.setGroup(false);
        getChatIdEvent.setChatId(userId);
        getChatIdEvent.setFront(isResumed);
        getChatIdEvent.setmChatUserName(contactName);
        getChatIdEvent.setmChatUserAvatar(faceUrl);
    }

    @Subscriber(tag = "GreetingChangeEvent")
    public void greetingChange(GreetingChangeEvent greetingChangeEvent) {
        // Only non-male users reload the exclusive greeting, and only when a presenter exists.
        if (!LoginUserService.getInstance().isMale() && this.presenter != null) {
            ((MessagePresenter) this.presenter).loadExclusiveGreetingSimple(215);
        }
    }

    @Subscriber(tag = "event_hide_chat_timer")
    public void hideChatTimer(String str) {
        // The string payload is ignored. Any post with this tag cancels the countdown.
        cancelCountdown();
    }

    /**
     * All view fields used here must be bound before this runs, or the listener setup fails.
     */
    public final void initListener() {
        findViewById(R.id.tv_jubao).setOnClickListener(view -> onReportClick(view));
        hintView.setOnClickListener(new SingleClickListener() {
            @Override public void onSingleClick() {
                ChatC2CActivity.getChatBottomLayout(ChatC2CActivity.this).setVisibility(View.GONE);
                // Records when the tip was dismissed under the "sp_report_chat_tips" key.
                PreferenceHelper.getInstance().putLong("sp_report_chat_tips", DataTimeUtils.timestamp());
            }
        });
        this.bubbleImage.setOnClickListener(new SingleClickListener() {
            @Override public void onSingleClick() {
                RouterHelper.openUserProfile(ChatC2CActivity.this, ChatC2CActivity.this.userId, ChatC2CActivity.this.faceUrl, "", "c2cChat");
            }
        });
        this.selfAvatarView.setOnClickListener(new SingleClickListener() {
            @Override public void onSingleClick() {
                RouterHelper.openUserProfile(ChatC2CActivity.this, LoginUserService.getInstance().getId(), LoginUserService.getInstance().getAvatar(), "", "c2cChat");
            }
        });
        this.chatFrameLayout.setOnClickListener(new SingleClickListener() {
            @Override public void onSingleClick() {
                // Taps are ignored while the invite is shown.
                if (ChatC2CActivity.isInviteShown(ChatC2CActivity.this)) {
                    return;
                }
                IntimateIllustrate intimateIllustrate = ChatC2CActivity.getIntimateIllustrate(ChatC2CActivity.this);
                // On the first tap without data, the data is only requested. The page opens on a
                // later tap once intimateIllustrate is set.
                if (intimateIllustrate == null) {
                    ((MessagePresenter) ChatC2CActivity.getPresenterForIntimacy(ChatC2CActivity.this)).loadIntimateIllustrate(217, ChatC2CActivity.this.userId);
                    return;
                }
                // The chat info is serialized with Gson and appended as the "data" query value of
                // the page URL.
                RouterHelper.openWebNoActionBar(ChatC2CActivity.this, ApiConfig.AgreementLinks.c2cChatInfoUrl + "?data=" +
                    new Gson().toJson(new C2cChatInfo(LoginUserService.getInstance().getAvatar(), ChatC2CActivity.this.faceUrl, ChatC2CActivity.this.userId,
                        LoginUserService.getInstance().getId(), LoginUserService.getInstance().getNickname(), intimateIllustrate.getOtherNickName())), true);
                // The greeting image is hidden only after the page has been opened.
                ChatC2CActivity.getGreetingImageView(ChatC2CActivity.this).setVisibility(View.GONE);
            }
        });
        this.audioRecordView.setOnRecordAudioListener(new AudioRecordConvertView.OnRecordAudioListener() {
            @Override public void onAudioRecorded(String audioFileUrl, String fileName, long audioDuration) {
                // The recorder reports milliseconds and whole seconds are uploaded, so the value
                // is truncated: 2500 ms becomes 2.
                if (ChatC2CActivity.getPresenterForLive(ChatC2CActivity.this) != null) {
                    // duration is passed on in seconds
                    ((MessagePresenter) ChatC2CActivity.getPresenterForAudio(ChatC2CActivity.this))
                            .uploadCosFile(20, audioFileUrl, fileName, audioDuration / 1000L);
                }
            }

            @Override public void onSendMessage(MessageInfo messageInfo) {
                if (ChatC2CActivity.getChatLayout(ChatC2CActivity.this) != null) {
                    // Chat details are refreshed before the message is handed to the chat layout.
                    ChatC2CActivity.refreshChatDetails(ChatC2CActivity.this);
                    ChatC2CActivity.getChatLayout(ChatC2CActivity.this).sendMessage(messageInfo, false);
                }
            }
        });
        // The banner animation and the progress bar share the same action.
        this.bannerSvgaView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { ChatC2CActivity.refreshInput(ChatC2CActivity.this); }
        });
        this.progressBar.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { ChatC2CActivity.refreshInput(ChatC2CActivity.this); }
        });
        this.missionBannerText.setOnClickListener(new SingleClickListener() {
            @Override public void onSingleClick() {
                // The click_tag_1 tag on the banner text decides the action. When it is set, the
                // banner's link opens. When it is absent, the system notification settings open
                // instead.
                if (ChatC2CActivity.getMissionBannerText(ChatC2CActivity.this).getTag(R.id.click_tag_1) != null) {
                    // Uses the same timestamp key as the close icon, so opening the link and
                    // closing the banner are recorded alike.
                    SPHelper.setLongSF(ChatC2CActivity.this, "showC2CMissionPOPTIME", System.currentTimeMillis());
                    LinkDispatcher.dispatch(ChatC2CActivity.this, ChatC2CActivity.getMissionHint(ChatC2CActivity.this).url, "", "messageBanner");
                    // Messages are refreshed after the link is dispatched.
                    ChatC2CActivity.refreshMessages(ChatC2CActivity.this);
                } else {
                    PermissionUtils.intentNoticeSystemSet(ChatC2CActivity.this.getApplicationContext());
                }
            }
        });
        this.closeIcon.setOnClickListener(new SingleClickListener() {
            @Override public void onSingleClick() {
                // Saves the close time before the banner is hidden.
                SPHelper.setLongSF(ChatC2CActivity.this, "showC2CMissionPOPTIME", System.currentTimeMillis());
                ChatC2CActivity.getMissionBannerLayout(ChatC2CActivity.this).setVisibility(View.GONE);
                // Also hides the notice float for this peer, not just this banner.
                C2CNoticeBean.hintC2CNoticeFloat(ChatC2CActivity.this.getApplicationContext(), ChatC2CActivity.this.userId);
            }
        });
    }

}

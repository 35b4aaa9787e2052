package com.norvadex.needou.message.mvp.ui.activity;

import app.core.util.text.DebugPrinter;
import app.storage.prefs.core.PreferenceHelper;
import lib.im.chat.support.core.util.ErrorLog;
import component.common.permission.PermissionHelper;
import app.conversation.callback.LongResultCallback;
import app.im.chat.kit.core.modules.conversation.ConversationManager;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.chat.linkhandler.SvgaGiftPlayer;
import app.jsbridge.RouteNavigator;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.expose.model.SVGAHeadlines;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.utils.HeadlinesHelper;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.AddIntimacyMsgBean;
import com.norvadex.needou.message.mvp.model.entity.ChatRedPacket;
import com.norvadex.needou.message.mvp.model.entity.ScamTips;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.norvadex.needou.message.mvp.ui.popup.AntiFraudDialog;
import com.norvadex.needou.message.mvp.ui.widget.VideoShowFloatView;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.v2conversation.V2Conversation;
import java.util.List;

/**
 * 会话详情页(C2C)
 */
@Route(path = "/message/c2c_chat")
public class ChatC2CActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks, LongResultCallback {
    @Autowired(name = "user_id")
    public String userId;

    public ChatLayout chatLayout;
    public RequestOptions glideOptions;

    public SvgaGiftPlayer chatPresenter;
    public SVGAHeadlines currentHeadlines;

    public ConstraintLayout constraintRoot;
    public TextView placeholderText;
    public View chatBackgroundView;
    public ImageView bgImage;
    public Toolbar toolbar;
    public UnreadCountTextView unreadCountView;
    public boolean hasLoaded = false;
    public YiQiBaseDialogFragment<?> dialogFragment;
    public YiQiBaseDialogFragment<?> dialogFragment2;
    public UserDetailsInfoBean userDetailsInfo;
    public CountDownTimer countDownTimer;


    public VideoShowFloatView videoShowFloatView;


    public final void startVoiceCall(String toUserId) {
        // Nothing happens when presenter is null. The call starts only after record-audio
        // permission is granted, and both denial paths show the same toast.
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

    public final void animateBounce(ImageView imageView) {
        // Moves the view 25 px down and back, 1 s each way, without end. The animator is not kept,
        // so this class cannot cancel it later.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "translationY", 0f, 25f);
        animator.setDuration(1000); // 动画持续时间
        animator.setInterpolator(new LinearInterpolator()); // 线性插值
        animator.setRepeatCount(ObjectAnimator.INFINITE); // 无限重复
        animator.setRepeatMode(ObjectAnimator.REVERSE); // 反向重复
        animator.start();
    }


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

    public final void showPayDialog(int pageFrom, String other_avatar, String other_userId) {
        // 创建对话框
        if (dialogFragment2 == null || dialogFragment2.isReady()) {
            dialogFragment2 = RouteNavigator.getFastPayDialog(this, other_userId);
        }
        // A fragment that is already added cannot be shown again without an IllegalStateException,
        // so it is dismissed first.
        if (dialogFragment2.isAdded()) {
            dialogFragment2.dismiss();
        }
        // 查找已添加的对话框并移除
        Fragment prev = getSupportFragmentManager().findFragmentByTag("payDialog");

        if (prev != null) {
            getSupportFragmentManager().beginTransaction().remove(prev);
        }
        Intent intent = new Intent().putExtra("pageFrom", pageFrom).putExtra("other_avatar", other_avatar);

        dialogFragment2.setIntent(intent);
        // 显示对话框（使用 FragmentManager 管理生命周期）
        dialogFragment2.show(getSupportFragmentManager(), "payDialog");
        // Closing the pay dialog resets the chat.
        dialogFragment2.setDismissListener(this::resetChat);

        // 强制执行事务
        getSupportFragmentManager().executePendingTransactions();

    }

    public final void showPendingHeadlines() {
        if (chatPresenter != null) {
            // Drains the headline queue, handing each item to the player until removeData()
            // returns null. currentHeadlines is null afterwards. If chatPresenter is null, nothing
            // is taken from the queue.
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

    public final void applyIntimacyBackground(String extension) {
        if (toolbar == null || chatBackgroundView == null) return;
        // A null or empty extension returns before any parsing or view change.
        if (TextUtils.isEmpty(extension)) return;

        AddIntimacyMsgBean addIntimacyMsgBean = new Gson().fromJson(extension, AddIntimacyMsgBean.class);
        // The background changes only when userId is the sender or the receiver of the intimacy
        // event.
        if (!DebugPrinter.nullToEmpty(addIntimacyMsgBean.getFromUserId()).equals(userId) && !DebugPrinter.nullToEmpty(addIntimacyMsgBean.getToUserId()).equals(userId)) {
            return;
        }

        chatBackgroundView.setBackgroundColor(getResources().getColor(R.color.transparent));
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        glideOptions = new RequestOptions().skipMemoryCache(true);
        bgImage.setVisibility(View.VISIBLE);
        GlideUtil.load(bgImage, R.drawable.bg_c2c_top);
        // After 2900 ms the floating view and toolbar turn white again and the headline image view
        // is hidden.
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

    public final void showUnreadIndicator() {
        // When null is returned, the unread view and its click listener are left unchanged.
        // Otherwise the unread view is shown only when the conversation id is non-empty.
        V2Conversation unreadConversation = ConversationManager.getInstance().getOtherUnreadConversation(userId);
        if (unreadConversation != null) {
            chatLayout.getInputLayout().showUnRead(!TextUtils.isEmpty(unreadConversation.getId()));
            chatLayout.getInputLayout().getTvUnRead().setOnClickListener(v -> {
                onUnreadClick(unreadConversation, v);
            });
        }
    }

    /**
     * 开启倒计时
     */
    public final void startCountdown(long time, String prompt) {
        // A zero or negative time returns before cancelling any running timer, so an earlier
        // countdown keeps going.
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
        // CountDownTimer counts in milliseconds while time is in seconds. For example, 30 gives
        // 30000 ms with a tick every 1000 ms, and the seek bar range is 0 to 30.
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so a last tick with under 1000 ms left gives 0 and
                // is skipped. onFinish then resets the views.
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
                // Puts the input back to its normal look: quick reply visible, progress hidden,
                // hint cleared and grey, default border.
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

    public final void initVoiceInput() {
        // Stores every input-mode change so that the line below restores the last mode on the next
        // open.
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
        InputLayout inputLayout = chatLayout.getInputLayout();
        // Both a non-null body and a male user are needed to show the red packet state. Otherwise
        // the quick-reply layout is shown only for non-male users and quick reply is enabled
        // again.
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

            // Level sets the bar to 0, 10, 40 or 70 for levels 0 to 3. Any other value, including
            // a negative one, gives 100, marks all four slots received and turns text quick reply
            // back on. The slot matching the level is enabled and shows the note; the slots before
            // it show "received".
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

            // The saved value acts as a floor for the bar. It is stored per logged-in user id, so
            // if the level gives 10 but 40 is stored, the bar shows 40. This runs only in the
            // branch where body is non-null and the user is male.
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
}

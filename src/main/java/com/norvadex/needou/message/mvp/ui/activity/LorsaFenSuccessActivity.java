/*
 * Shows the screen that follows a voice match: both users' profile headers, a topic question whose
 * answers the user picks, call controls (mute, speaker, hang-up, gift) and a timer that starts as
 * a 10-second impression bar. The matched topic and answer list arrive as intent extras in
 * initData and must be read before initView, which binds them to the headers and the adapter.
 * EventBus events carry the call time, income, the other user's answer and close requests, while
 * an IM listener forwards gift and SVGA messages from the matched user. Both users' picks and the
 * income are kept in SharedPreferences so a reopened screen restores them, and release() clears
 * them when the session ends.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.call.beautyoverlay.LiveRoomManager;
import app.chat.linkhandler.SvgaGiftPlayer;
import app.chat.messaging.LorsaFenFloatHelper;
import app.jsbridge.RouteNavigator;
import lib.im.chat.support.core.util.ErrorLog;
import com.jess.arms.di.component.AppComponent;
import app.message.di.DaggerMessageComponent;
import app.network.ApiConfig;
import app.ui.voice.SingleClickListener;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.common.module.ui.call.CallActivityHelper;
import roomDesc.log.AppLogger;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.hjq.toast.Toaster;
import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.needou.adapter.LorsaFenAdapter;
import com.norvadex.needou.chat.zegoliveroomlibs.module.voiceroom.LorsaFenManager;
import com.norvadex.needou.chat.zegoliveroomlibs.module.voiceroom.layout.LorsaFenFloatView;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.expose.model.lorsafen.LorsaFenTopic;
import com.norvadex.needou.expose.wdget.popup.BottomPopup;
import com.norvadex.needou.expose.wdget.popup.RealNameDialog;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.norvadex.needou.message.mvp.ui.popup.ExitTipsDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMessage;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgSvgaAnimData;

import java.text.MessageFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 语音匹配成功后的空聊页面
 */
@Route(path = "/message/voice_match_after")
public class LorsaFenSuccessActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {
    public ImageView backButton;
    public TextView answerTitleText;
    public TextView answerInteractionText;
    public LorsaFenAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout incomeLayout;
    public TextView incomeText; // 收益文案
    /**
     * Tags the answer submission so that onResult refreshes the answers only for this request.
     */
    public final int requestCode = 99;
    public LorsaFenTopic topic;
    /**
     * Style 1 lets the user choose; refreshAnswers later swaps in a style-2 adapter once both
     * users' picks can be shown.
     */
    public int adapterStyle = 1; // 1 可选，2显示结果
    public ImageView muteIcon, handsFreeIcon, doubtButton;
    public View selfHeadView, otherHeadView;
    public View muteView, stopView, handsFreeView, giftView; // 静音、挂断、免提
    public TextView tipsText; // 印象文案提示
    public TextView voiceTimeText; // 单次通话时长
    public ProgressBar timeProgressBar; // 通话时间印象
    /**
     * muted and speakerOn mirror the engine state; initView sets them and the click handlers
     * toggle them through the static setters.
     */
    public boolean muted = false;
    public boolean speakerOn = false;
    public int callSeconds = 0;
    public SvgaGiftPlayer giftAnimManager;
    public SVGAImageView svgaImage;
    public MessageListener messageListener;
    /**
     * Parsed payload of the voice_match_answer event; refreshAnswers reads its "topicId" and "id"
     * keys.
     */
    public JSONObject otherAnswer = null;
    /**
     * -1 means no answer has been picked yet, for both self and other.
     */
    public int selfCheckedId = -1;
    public int otherCheckedId = -1;
    public List<LorsaFenTopic.Answers> answers;
    public String userId;
    /**
     * Created lazily on the first gift click and then reused.
     */
    public Fragment maskFragment;

    /**
     * Saves the pick in memory and in prefs before the server call, so a reopened screen restores
     * it. The topic id is read from the first answer, so a non-empty list is needed. Nothing
     * happens while presenter, topic or answers is null.
     */
    private void onAnswerSelected(int position) {
        if (null != presenter && null != topic && answers != null) {
            selfCheckedId = answers.get(position).getId();
            SPHelper.setIntergerSF(getApplicationContext(), "sp_self_checked", selfCheckedId);
            presenter.sendLorsaFenAnswer(
                    requestCode,
                    topic.getRoomId(),
                    answers.get(0).getTopicId() + "",
                    answers.get(position).getId() + ""
            );
        }
    }

    @Override
    public void onResult(int requestCode, Object object) {
        // Compares against the field rather than the parameter, so results from other requests are
        // ignored.
        if (requestCode == this.requestCode) {
            refreshAnswers();
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injection supplies the presenter that onAnswerSelected uses.
        DaggerMessageComponent.builder().appComponent(appComponent)
                .view(this)
                .build().inject(this);
    }


    @SuppressLint("SetTextI18n")
    public final void bindUserInfo(View view, Boolean isSelf) {
        TextView age = view.findViewById(R.id.tv_age);
        ImageView sex = view.findViewById(R.id.iv_sex);
        TextView location = view.findViewById(R.id.tv_city);
        ImageView icon = view.findViewById(R.id.iv_head);
        TextView nickname = view.findViewById(R.id.tv_nickname);
        if (isSelf) {
            age.setText(LoginUserService.getInstance().getOld() + "");
            if (!TextUtils.isEmpty(LoginUserService.getInstance().getNickname())) {
                nickname.setText(LoginUserService.getInstance().getNickname());
            }
            if (LoginUserService.getInstance().isMale()) {
                sex.setImageResource(R.drawable.icon_boy);
            } else {
                sex.setImageResource(R.drawable.ic_girl);
            }
            if (!TextUtils.isEmpty(LoginUserService.getInstance().getCity())) {
                location.setText(LoginUserService.getInstance().getCity());
                location.setVisibility(View.VISIBLE);
            } else {
                location.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(LoginUserService.getInstance().getAvatar())) {
                GlideUtil.loadRoundImage(LoginUserService.getInstance().getAvatar(), R.drawable.default_head, icon, QMUIDisplayHelper.dpToPx(10));
            }
        } else if (null != topic) {
            age.setText(topic.getAge() + "");
            if (!TextUtils.isEmpty(topic.getNickname())) {
                nickname.setText(topic.getNickname());
            }
            // Gender 1 shows the boy icon; any other value shows the girl icon.
            if (topic.getGender() == 1) {
                sex.setImageResource(R.drawable.icon_boy);
            } else {
                sex.setImageResource(R.drawable.ic_girl);
            }

            if (!TextUtils.isEmpty(topic.getCity())) {
                location.setText(topic.getCity());
                location.setVisibility(View.VISIBLE);
            } else {
                location.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(topic.getAvatar())) {
                GlideUtil.loadRoundImage(topic.getAvatar(), R.drawable.default_head, icon, QMUIDisplayHelper.dpToPx(10));
            }
        }
    }

    private void refreshImpression() {
        // While callSeconds is at most 10 and the topic uses impression mode, shows the progress
        // bar and a countdown-style text instead of the clock. Example: 7 s gives progress 70 and
        // text ending "07".
        if (callSeconds <= (10) && topic.isVoiceImpression()) {
            voiceTimeText.setVisibility(View.GONE);
            tipsText.setVisibility(View.VISIBLE);
            timeProgressBar.setVisibility(View.VISIBLE);
            timeProgressBar.setProgress(callSeconds * 10);
            StringBuilder text = new StringBuilder();
            text.append(getString(R.string.match_impression));
            if (callSeconds < 10) {
                // Pads to two digits, so 3 s shows "03" and 10 s shows "10".
                text.append("0");
            }
            text.append(callSeconds);
            tipsText.setText(text.toString());
            // Fires once, when the event reports exactly 10 seconds.
            if (callSeconds == 10) {
                Toaster.show(getString(R.string.good_impression));
            }
        } else {
            // After the first 10 seconds, or when the topic has no impression mode, switches to
            // the mm:ss clock.
            tipsText.setVisibility(View.GONE);
            timeProgressBar.setVisibility(View.GONE);
            voiceTimeText.setVisibility(View.VISIBLE);
            updateCallTimeText();
        }
    }

    public final void updateCallTimeText() {
        // Pads minutes and seconds separately. Example: 125 s gives minute 2 and second 5, shown
        // as "02:05".
        int second = callSeconds % 60;
        int minute = callSeconds / 60;
        String text = MessageFormat.format("{0}:{1}", minute > 9 ? minute : "0" + minute, second > 9 ? second : "0" + second);
        voiceTimeText.setText(text);
    }


    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.include_voice_calling;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Extras under keys "object" and "list" must be read before initView, which dereferences
        // topic and answers.
        topic = getIntent().getParcelableExtra("object");
        answers= getIntent().getParcelableArrayListExtra("list");
        EventBus.getDefault().register(this);
        initView();
        initListener();
        // Set while this screen lives; onDestroy clears it.
        ApiConfig.isInCall = true; // 是否在通话中
        giftAnimManager = new SvgaGiftPlayer(this);
        giftAnimManager.bindView(svgaImage);
        messageListener = new MessageListener();
        // Registered here and removed in onDestroy.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener);
        // Restores earlier picks; -1 is the default when no pick is stored.
        selfCheckedId = SPHelper.getIntergerSF(getApplicationContext(), "sp_self_checked", -1);
        otherCheckedId = SPHelper.getIntergerSF(getApplicationContext(), "sp_other_checked", -1);

        String income = SPHelper.getStringSF(getApplicationContext(), "sp_income");
        // Restored income is shown whenever a value is stored. showIncome, by contrast, reveals
        // the layout only for non-male users.
        if (!TextUtils.isEmpty(income)) {
            incomeLayout.setVisibility(View.VISIBLE);
            incomeText.setText(income);
        }
        if (selfCheckedId != -1 || otherCheckedId != -1) {
            // Own pick wins over the other's pick. Example: self -1 and other 4 marks answer 4 as
            // checked before refreshAnswers runs.
            int targetId = selfCheckedId == -1 ? otherCheckedId : selfCheckedId;
            for (LorsaFenTopic.Answers answer : answers) {
                answer.setChecked(answer.getId() == targetId);
            }
            adapter.notifyDataSetChanged();
            refreshAnswers();
        }

        // Only non-male users see the voice warning toast.
        if (!LoginUserService.getInstance().isMale()) Toaster.show(getString(R.string.voice_warning));
        userId=topic.getUserId();
    }

    public final void initListener() {
        backButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Back posts close_voice_match only while still in the live room, then finishes
                // without release(), so the prefs and the room login stay.
                if (LorsaFenManager.getInstance().isLoginLiveRoom()) {
                    EventBus.getDefault().post("", "close_voice_match");
                }
                finish();
            }
        });

        doubtButton.setOnClickListener(this::onAvatarClick);

        muteView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Flips the flag, the mic and the icon together: icon_mute while the mic is on,
                // ic_in_mute while muted.
                if (isMuted(LorsaFenSuccessActivity.this)) {
                    setMuted(LorsaFenSuccessActivity.this, false);
                    LiveRoomManager.getInstance().enableMic(true);
                    getMuteIcon(LorsaFenSuccessActivity.this).setImageResource(R.drawable.icon_mute);
                } else {
                    setMuted(LorsaFenSuccessActivity.this, true);
                    LiveRoomManager.getInstance().enableMic(false);
                    getMuteIcon(LorsaFenSuccessActivity.this).setImageResource(R.drawable.ic_in_mute);
                }
            }
        });

        stopView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Hang-up first asks for confirmation; only the dialog's hang-up listener ends the
                // call.
                ExitTipsDialog exitTipsDialog = new ExitTipsDialog(LorsaFenSuccessActivity.this);
                exitTipsDialog.showPopupWindow();
                exitTipsDialog.setOnHangupListener(this::onExitClick);
            }

            @SensorsDataInstrumented
            private void onExitClick(View v) {
                // Announces the hang-up on the bus, then tears down the session through release().
                EventBus.getDefault().post(0, "finish_call");
                releaseAndFinish(LorsaFenSuccessActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        giftView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Opens the gift panel over the call screen.
                showMaskFragmentAt(LorsaFenSuccessActivity.this, 0);
            }
        });

        handsFreeView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Flips the flag first, then pushes the new value to LorsaFenManager, and swaps
                // the icon.
                if (isSpeakerOn(LorsaFenSuccessActivity.this)) {
                    setSpeakerOn(LorsaFenSuccessActivity.this, false);
                    LorsaFenManager.getInstance().setBuiltInSpeakerOn(isSpeakerOn(LorsaFenSuccessActivity.this));
                    getHandsFreeIcon(LorsaFenSuccessActivity.this).setImageResource(R.drawable.icon_hands_free);
                } else {
                    setSpeakerOn(LorsaFenSuccessActivity.this, true);
                    LorsaFenManager.getInstance().setBuiltInSpeakerOn(isSpeakerOn(LorsaFenSuccessActivity.this));
                    getHandsFreeIcon(LorsaFenSuccessActivity.this).setImageResource(R.drawable.ic_in_hands_free);
                }
            }
        });

    }

    @SensorsDataInstrumented
    private void onAvatarClick(View v) {
        // Only reachable when a topic exists; showReportPopup also checks real-name status.
        if (null != topic) showReportPopup(topic.getUserId(), topic.getNickname());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void initView() {
        timeProgressBar = findViewById(R.id.pb_time);
        backButton = findViewById(R.id.iv_back);
        muteIcon = findViewById(R.id.iv_mute);
        tipsText = findViewById(R.id.tv_tips);
        doubtButton = findViewById(R.id.iv_doubt);
        incomeText = findViewById(R.id.tv_income);
        selfHeadView = findViewById(R.id.include_head_self);
        otherHeadView = findViewById(R.id.include_head_other);
        voiceTimeText = findViewById(R.id.tv_voice_time);
        handsFreeIcon = findViewById(R.id.iv_hands_free);
        svgaImage = findViewById(R.id.svgaImage);
        recyclerView = findViewById(R.id.recyclerView);
        answerTitleText = findViewById(R.id.tvAnswerTitle);
        answerInteractionText = findViewById(R.id.tvAnswerInteraction);
        muteView = findViewById(R.id.view_mute);
        stopView = findViewById(R.id.iv_stop);
        handsFreeView = findViewById(R.id.view_hands_free);
        giftView = findViewById(R.id.view_gift);
        incomeLayout = findViewById(R.id.ll_income);

        bindUserInfo(selfHeadView, true);
        bindUserInfo(otherHeadView, false);

        // Takes the initial mute and speaker state from LiveRoomManager so the UI matches the
        // engine, for example after the screen is reopened. It then re-applies that state, with
        // the speaker going to LorsaFenManager.
        boolean initMuted = !LiveRoomManager.getInstance().isMicEnabled();
        boolean initSpeaker = LiveRoomManager.getInstance().isSpeakerOn();

        // An empty topic text leaves the layout's title unchanged.
        if (!TextUtils.isEmpty(topic.getTopic())) {
            answerTitleText.setText(topic.getTopic());
        }
        if (initMuted) {
            muted = true;
            LiveRoomManager.getInstance().enableMic(false);
            muteIcon.setImageResource(R.drawable.ic_in_mute);
        } else {
            muted = false;
            LiveRoomManager.getInstance().enableMic(true);
            muteIcon.setImageResource(R.drawable.icon_mute);
        }
        if (initSpeaker) {
            speakerOn = true;
            LorsaFenManager.getInstance().setBuiltInSpeakerOn(speakerOn);
            handsFreeIcon.setImageResource(R.drawable.ic_in_hands_free);
        } else {
            speakerOn = false;
            LorsaFenManager.getInstance().setBuiltInSpeakerOn(speakerOn);
            handsFreeIcon.setImageResource(R.drawable.icon_hands_free);
        }


        // Builds the selectable adapter with the pick callback; refreshAnswers later replaces it
        // with one built without a callback.
        adapter = new LorsaFenAdapter(answers, adapterStyle, this, this::onAnswerSelected);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void refreshAnswers() {
        // Prompt text: no own pick asks the user to choose, own pick without the other's answer
        // shows the waiting text, and both picks hide the prompt.
        if (selfCheckedId == -1) {
            answerInteractionText.setText(getResString(R.string.to_selector_answer));
        } else if (null == otherAnswer) {
            answerInteractionText.setText(getResString(R.string.my_selector_answer));
        } else {
            answerInteractionText.setVisibility(View.GONE);
        }
        // Marks results only when the list is non-empty, the user has picked, and the other's pick
        // is known from the event JSON or from restored prefs.
        if (null != answers && answers.size() != 0 && selfCheckedId != -1 && (otherCheckedId != -1 || null != otherAnswer)) {
            if (null != otherAnswer) {
                // optInt returns 0 for a missing key, so a payload without "id" stores 0 as the
                // other's pick.
                int topicId = otherAnswer.optInt("topicId");
                otherCheckedId = otherAnswer.optInt("id");
                SPHelper.setIntergerSF(getApplicationContext(), "sp_other_checked", otherCheckedId);
                // The other's answer must belong to the same topic as this list; otherwise its id
                // is saved but the view stays unchanged.
                if (answers.get(0).getTopicId() == topicId) {
                    for (LorsaFenTopic.Answers answer : answers) {
                        // Type 1 means both picked this answer, type 2 means only self did, and
                        // type 3 means only the other did. Example: self 5 and other 7 give answer
                        // 5 type 2 and answer 7 type 3. Answers picked by neither keep their type.
                        if (selfCheckedId == otherCheckedId && answer.getId() == otherCheckedId) {
                            answer.setType(1);
                        } else if (answer.getId() == selfCheckedId) {
                            answer.setType(2);
                        } else if (answer.getId() == otherCheckedId) {
                            answer.setType(3);
                        }
                    }
                    adapter = new LorsaFenAdapter(answers, 2, this);
                    recyclerView.setAdapter(adapter);
                }
            } else {
                // Same marking, driven by the restored otherCheckedId when no answer event has
                // arrived in this session.
                for (LorsaFenTopic.Answers answer : answers) {
                    if (selfCheckedId == otherCheckedId && answer.getId() == otherCheckedId) {
                        answer.setType(1);
                    } else if (answer.getId() == selfCheckedId) {
                        answer.setType(2);
                    } else if (answer.getId() == otherCheckedId) {
                        answer.setType(3);
                    }
                }
                adapter = new LorsaFenAdapter(answers, 2, this);
                recyclerView.setAdapter(adapter);
            }
            return;
        }
        // With no own pick yet, the other's pick is still stored, so it is applied once the user
        // chooses.
        if (null != otherAnswer) {
            otherCheckedId = otherAnswer.optInt("id");
            SPHelper.setIntergerSF(getApplicationContext(), "sp_other_checked", otherCheckedId);
        }
    }

    /**
     * Static accessors and setters let the anonymous listeners and the inner message listener
     * reach the activity's fields.
     */
    public static boolean isMuted(LorsaFenSuccessActivity activity) {
        return activity.muted;
    }

    public static boolean isSpeakerOn(LorsaFenSuccessActivity activity) {
        return activity.speakerOn;
    }

    public static ImageView getHandsFreeIcon(LorsaFenSuccessActivity activity) {
        return activity.handsFreeIcon;
    }

    public static ImageView getMuteIcon(LorsaFenSuccessActivity activity) {
        return activity.muteIcon;
    }

    public static LorsaFenTopic getTopic(LorsaFenSuccessActivity activity) {
        return activity.topic;
    }

    @Subscriber(tag = "voice_match_income")
    public void onIncomeEvent(String income) {
        // Bus events may arrive off the main thread, so view updates are posted to the UI thread.
        runOnUiThread(() -> showIncome(income));
    }

    @Subscriber(tag = "voice_match_close")
    public void onCloseEvent(String message) {
        // The voice_match_close event shows the gold_inadequate toast and ends the session.
        runOnUiThread(this::showGoldInadequate);
    }

    private void showGoldInadequate() {
        Toaster.show(getString(R.string.gold_inadequate));
        release();
    }


    /**
     * Persists the income so a reopened screen shows it again; release() removes it.
     */
    private void showIncome(String income) {
        if (!LoginUserService.getInstance().isMale()) {
            incomeLayout.setVisibility(View.VISIBLE);
        }
        incomeText.setText(income);
        SPHelper.setStringSF(this, "sp_income", income);
    }

    @Subscriber(tag = "finish_call")
    public void onCloseEvent(Object object) {
        // A finish_call event shows a toast and ends the session through release().
        Toaster.show(getString(R.string.call_close));
        release();
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back button: posts close_voice_match only while in the live room, and does
        // not call release().
        if (LorsaFenManager.getInstance().isLoginLiveRoom()) {
            EventBus.getDefault().post("", "close_voice_match");
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the in-call flag, stops the gift player, and detaches both listeners registered
        // in initData.
        ApiConfig.isInCall = false;
        if (giftAnimManager != null)
            giftAnimManager.onDetach();
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener);
        EventBus.getDefault().unregister(this);

        // Tells the floating-window helper whether the room login is still active, with type
        // TYPE_VOICE_CALLING, so a screen left without release() can keep the call visible.
        LorsaFenFloatHelper.getInstance().updateCallState(LorsaFenManager.getInstance().isLoginLiveRoom(), LorsaFenFloatView.TYPE_VOICE_CALLING);
    }

    public final void release() {
        // Unregisters first, so no bus events reach the screen while it tears down.
        EventBus.getDefault().unregister(this);

        // Resets the floating call state, logs out of the room, and removes all three prefs keys
        // so the next match starts with no income or picks.
        LorsaFenFloatHelper.getInstance().resetCallState();
        LorsaFenFloatHelper.getInstance().updateCallState(false, 0);
        LorsaFenManager.getInstance().logoutRoom();
        SPHelper.removeSF(getApplicationContext(), "sp_income");
        SPHelper.removeSF(getApplicationContext(), "sp_self_checked");
        SPHelper.removeSF(getApplicationContext(), "sp_other_checked");
        finish();
    }

    public class MessageListener extends V2TIMAdvancedMsgListener {

        /**
         * Ignores typing and ignored-dialing custom messages (element type 2), then forwards only
         * messages whose sender equals the matched topic's user id.
         */
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            super.onRecvNewMessage(msg);
            // 2 = custom element
            if (msg.getElemType() == 2) {
                if (MessageInfoUtil.isTyping(msg.getCustomElem().getData()))
                    return;
                if (MessageInfoUtil.isOnlineIgnoredDialing(msg.getCustomElem().getData()))
                    return;
            }
            if (!TextUtils.isEmpty(msg.getUserID())
                    && getTopic(LorsaFenSuccessActivity.this) != null
                    && getTopic(LorsaFenSuccessActivity.this).getUserId().equals(msg.getUserID())) {
                forwardCustomMessage(LorsaFenSuccessActivity.this, msg);
            }
        }
    }

    public static void forwardCustomMessage(LorsaFenSuccessActivity activity, V2TIMMessage msg) {
        activity.handleCustomMessage(msg);
    }

    /**
     * A message with no custom element, the literal "group_create", or a typing signal is skipped.
     * Otherwise the payload is parsed as JSON into CustomMessage, and any parse error is caught
     * and printed, so malformed data is ignored.
     */
    public final void handleCustomMessage(V2TIMMessage msg) {
        AppLogger.log("==================onReceiveCustomMessage");
        V2TIMCustomElem customElem = msg.getCustomElem();
        if (customElem != null) {
            String data = new String(customElem.getData());
            if (data.equals("group_create")) return;
            if (MessageInfoUtil.isTyping(customElem.getData())) {
                return;
            }
            try {
                Gson gson = new Gson();
                CustomMessage customMessage = gson.fromJson(data, CustomMessage.class);
                // 1101 = gift, 1472 = SVGA animation
                if (customMessage.type == 1101) {
                    AppLogger.log("==================onReceiveCustomMessage");
                    String customData = customMessage.custom_data;
                    CustomMsgGiftData giftData = gson.fromJson(customData, CustomMsgGiftData.class);
                    // Overrides the sender name with the IM nickname and tags the source before
                    // playing the gift.
                    giftData.from_name = msg.getNickName();
                    giftData.from = "lorsaFen";
                    if (null != giftAnimManager)
                        giftAnimManager.showGift(giftData);
                } else if (customMessage.type == 1472) {
                    String customData = customMessage.custom_data;
                    CustomMsgSvgaAnimData msgSvgaAnimData = gson.fromJson(customData, CustomMsgSvgaAnimData.class);
                    // SVGA animations play only when the payload parses to a non-null object.
                    if (null != giftAnimManager && null != msgSvgaAnimData)
                        giftAnimManager.addSvgaAnim(msgSvgaAnimData.getSvgUrl(), "", msgSvgaAnimData.getSvgParam());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static void releaseAndFinish(LorsaFenSuccessActivity activity) {
        activity.release();
    }

    /**
     * Setters return the value passed in, so callers can chain them.
     */
    public static boolean setSpeakerOn(LorsaFenSuccessActivity activity, boolean isSpeakerOn) {
        activity.speakerOn = isSpeakerOn;
        return isSpeakerOn;
    }

    public static boolean setMuted(LorsaFenSuccessActivity activity, boolean isMuted) {
        activity.muted = isMuted;
        return isMuted;
    }

    public static void showMaskFragmentAt(LorsaFenSuccessActivity activity, int senType) {
        activity.showMaskFragment(senType);
    }

    /**
     * Builds the gift input fragment for the matched user once, only when a topic exists. It is
     * added into maskView a single time, and a click on the mask hides the container. The
     * hide_gift_fragment event also hides it. With no topic, nothing is shown.
     */
    public final void showMaskFragment(int senType) {
        if (maskFragment == null) {
            if (topic!=null) maskFragment = RouteNavigator.getGiftInputFragment(this, true, false, true, 0, 0, topic.getUserId(), topic.getNickname(), topic.getAvatar());
        }
        if (maskFragment != null) {
            if (!maskFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().add(R.id.maskView, maskFragment).commitAllowingStateLoss();
                findViewById(R.id.maskView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        v.setVisibility(View.GONE);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            if (maskFragment.isHidden()) {
                getSupportFragmentManager().beginTransaction().show(maskFragment);
            }
            findViewById(R.id.maskView).setVisibility(View.VISIBLE);
        }
    }


    @Subscriber(tag = "show_gift_anim")
    public void showSVGA(String gfMsgContent) {
        if (null != giftAnimManager) {
            Gson gson = new Gson();
            CustomMsgGiftData info = gson.fromJson(gfMsgContent, CustomMsgGiftData.class);
            giftAnimManager.showGift(info);
        }
    }

    //    ======================show popup=======================
    public final void showReportPopup(String userId, String nickdent) {
        // Reporting requires real-name status 2. Any other status shows a dialog whose button
        // opens the protocol page with code 111 and closes this screen. With status 2, a bottom
        // popup relabeled "report" opens the report page for userId.
        if (isFinishing()) return;
        int statusID = LoginUserService.getInstance().getLoginUerInfo().getRealNameStatus();
        if (statusID != 2) {
            new RealNameDialog(this, new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    RouteNavigator.openProtocolPage(LorsaFenSuccessActivity.this, 111);
                    finish();
                }
            }).showPopupWindow();
            return;
        }
        BottomPopup bottomPopup = new BottomPopup(this, new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openTrendReport(LorsaFenSuccessActivity.this, 3, 0, userId, "", "");

            }
        });
        bottomPopup.getCancelView().setText(R.string.report);
        bottomPopup.showPopupWindow();
    }

    @Subscriber(tag = "voice_match_answer")
    public void voiceBatchAnswer(String json) {
        try {
            otherAnswer = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        refreshAnswers();
    }

    @Subscriber(tag = "voice_match_call_time")
    public void onReceiveEvent(int callSeconds) {
        // Stores the seconds from the bus, then redraws the timer on the UI thread.
        this.callSeconds = callSeconds;
        runOnUiThread(this::refreshImpression);
    }

    @Override
    public void onCallStart() {
        // Call start and end are delegated to CallActivityHelper.
        CallActivityHelper.enterCall(this);
    }

    @Override
    public void onCallEnd() {
        CallActivityHelper.exitCall(this);
    }

    @Subscriber(tag = "hide_gift_fragment")
    public void receiveHideGiftFragment(boolean isClose) {
        findViewById(R.id.maskView).setVisibility(View.GONE);
    }

    @Override
    public void showToast(@NonNull String message) {
        // Every toast message is also sent to ErrorLog before it is shown.
        ErrorLog.log(message);
        super.showToast(message);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public void showTipDialog(boolean cancelable) {
        super.showTipDialog(cancelable);
    }

    @Override
    public String getResString(int strId) {
        return super.getResString(strId);
    }

    @Override
    public void onExit() {
        // Finishes without release(), so the room and prefs stay as they are.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reports false with type -1 to the floating-window helper.
        LorsaFenFloatHelper.getInstance().updateCallState(false, -1);
    }
}

/*
 * Shows a pinned banner with one message's avatar, nickname, emoji-rendered text and formatted
 * time, and hides it after a configurable number of seconds. showMessage replaces the queue with a
 * single entry and calls scheduleHide, which displays the head of messageQueue via
 * showFirstMessage and starts a Timer. When the Timer fires, its work is posted to the Activity's
 * UI thread. There the banner is hidden, the head is dequeued and, if entries remain, the cycle
 * repeats. hideTimer is the shared token that tells the current timer from a cancelled one.
 */
package com.norvadex.needou.tuikit.widget;

import app.conversation.util.DensityUtils;
import app.conversation.common.ui.base.view.TrendDetailView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norvadex.needou.commonsdk.utils.DateTimeUtil;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.message.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;

import java.util.Date;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

public class TopMessageLayout extends RelativeLayout {
    public FrameLayout headFrame;
    public ImageView headImage;
    public TextView nicknameText;
    public TextView genderText;

    public ImageView groupVipTab;


    public TextView timeText;
    public TextView messageText;

    public UserIconClickListener userIconClickListener;

    /**
     * The entry on screen is at the head, and it is removed only when its hide timer fires.
     */
    public LinkedList<MessageInfo2> messageQueue = new LinkedList<>();

    /**
     * Only the Timer stored here may hide the banner; cancelling it and nulling the field
     * invalidates any task already in flight.
     */
    public Timer hideTimer;

    /**
     * In seconds. The default is 24*3600 = 86400, converted to milliseconds when scheduled.
     */
    public long topDuration = 24*3600;

    public TopMessageLayout(Context context) {
        super(context);
        initViews();
    }

    public TopMessageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TopMessageLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void cancelHideTimer(){
        if(hideTimer != null){
            hideTimer.cancel();
            hideTimer = null;
        }
    }

    public final void initViews() {
        inflate(getContext(), R.layout.chat_top_msg, this);
        headFrame = findViewById(R.id.flHead);
        headImage = findViewById(R.id.ivHead);
        nicknameText = findViewById(R.id.tvNickname);
        genderText = findViewById(R.id.tvGenderOld);
        groupVipTab = findViewById(R.id.ivGroupVipTab);

        timeText = findViewById(R.id.tvTime);
        messageText = findViewById(R.id.tvMessage);

        // Starts hidden until the first message is shown.
        setVisibility(View.GONE);
    }

    public final void scheduleHide() {
        cancelHideTimer();
        showFirstMessage();
        final Timer timer = new Timer();
        // The timer is stored before scheduling so the fired task can compare itself against
        // hideTimer.
        hideTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ((Activity)getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Timer.cancel does not retract a runnable already posted. This check
                        // stops a stale timer's work after showMessage or detaching has replaced
                        // or cleared hideTimer.
                        if (hideTimer != timer) {
                            return;
                        }
                        cancelHideTimer();
                        setVisibility(View.GONE);
                        // With showMessage's single entry, the queue becomes empty here and no
                        // further hide is scheduled.
                        messageQueue.removeFirst();
                        if(messageQueue.size() > 0){
                            scheduleHide();
                        }
                    }
                });

            }
        }, topDuration*1000);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void showFirstMessage() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        // getFirst throws NoSuchElementException on an empty queue, so a message must be enqueued
        // first.
        MessageInfo2 messageInfo = messageQueue.getFirst();
        GlideUtil.loadRoundImage(messageInfo.avatarUrl, headImage, DensityUtils.dp2px(4.0f));
        nicknameText.setText(messageInfo.nickname);


        FaceManager.handlerEmojiText(messageText, messageInfo.message, false);
        // Timestamps are in seconds; for example, 1000 becomes 1,000,000 ms for Date.
        timeText.setText(DateTimeUtil.getTimeFormatText(new Date(messageInfo.timestamp*1000)));
        // A new touch listener is set for each shown message, so clicks and long presses report
        // the message currently displayed.
        headFrame.setOnTouchListener(new TrendDetailView(new TrendDetailView.GestureCallback() {
            @Override
            public void onLongPress() {
                // The listener is null-checked because detaching clears it while this callback
                // stays on the frame.
                if(userIconClickListener != null)
                    userIconClickListener.onIconLongPress(headFrame, messageInfo);
            }

            @Override
            public void onClick() {
                if(userIconClickListener != null) {
                    userIconClickListener.onIconClick(headFrame, messageInfo);
                }
            }
        }));

    }


    public void showMessage(String userId, String nickname, String avatarUrl, String message, long timestamp) {
        cancelHideTimer();
        // Replaces any pending message rather than queueing, so the newest message is shown at
        // once and gets a full duration.
        messageQueue.clear();
        messageQueue.add(new MessageInfo2(userId, nickname, avatarUrl, message, timestamp));
        scheduleHide();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so no hide runs after the view leaves the window.
        cancelHideTimer();
        userIconClickListener = null;
    }

    public void setOnUserIconClickListener(UserIconClickListener listener) {
        userIconClickListener = listener;
    }

    /**
     * 置顶前一条消息的时长(秒)
     */
    public void setTopDuration(long duration){
        // Affects only timers scheduled after this call; a message already showing keeps its
        // original duration.
        topDuration = duration;
    }

    public interface UserIconClickListener {
        void onIconLongPress(View iconView, MessageInfo2 messageInfo);
        void onIconClick(View iconView, MessageInfo2 messageInfo);
    }

    public static class MessageInfo2 {
        public String userId;
        public String nickname;
        public String avatarUrl;
        public String message;
        public long timestamp;

        public MessageInfo2(String userId, String nickname, String avatarUrl,
                            String message, long timestamp) {
            this.userId = userId;
            this.nickname = nickname;
            this.avatarUrl = avatarUrl;
            this.message = message;
            this.timestamp = timestamp;
        }
    }

}

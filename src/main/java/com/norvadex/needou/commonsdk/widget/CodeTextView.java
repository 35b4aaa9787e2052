/*
 * Runs a 60-second countdown label on a text view. startCountdown disables the view and starts a
 * java.util.Timer whose task fires at once and then every second on a background thread. Each
 * firing posts a message to a Handler, which updates the text and state on the Handler's thread.
 * At zero the Handler cancels the Timer, re-enables the view and shows the resend label.
 * cancelCountdown, also run on detach, stops both the Timer and any pending messages.
 */
package com.norvadex.needou.commonsdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.norvadex.needou.commonsdk.R;

import java.text.MessageFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * desc  倒计时TextView
 */

public class CodeTextView extends AppCompatTextView {
    public Timer timer;
    public TimerTask countdownTask;
    public int second;
    public int status = 0; // 0 空闲, 1 倒计时中

    @SuppressLint({"HandlerLeak"})
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The first tick arrives immediately, so the label reads "59s" at once and the count
            // reaches 0 after about 59 more seconds.
            second--;
            if (second == 0) {
                status = 0;
                cancelCountdown();
                showResend();
            } else {
                status = 1;
                setEnabled(false);
                setText(MessageFormat.format("{0}s", second));
            }
        }
    };

    public CodeTextView(Context context) {
        super(context);
    }

    public CodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CodeTextView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor sets the initial label.
        setText(R.string.get_code);
    }
    public void cancelCountdown() {
        handler.removeCallbacksAndMessages(null);
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // 提交中
    public void showSending() {
        setEnabled(false);
        setText(R.string.sending);
    }

    /**
     * 显示重发
     */
    public void showResend() {
        setEnabled(true);
        setText(R.string.get_code_again);
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        setEnabled(false);
        second = 60;
        // resetTimer must run first: it cancels any earlier Timer and builds a fresh Timer and
        // task, since a TimerTask can be scheduled only once.
        resetTimer();
        timer.schedule(countdownTask, 0, 1000);
    }

    public final void resetTimer() {
        cancelCountdown();
        timer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
    }

    // 获取倒计时状态
    public int getStatus() {
        return status;
    }

    @Override
    public void onDetachedFromWindow() {
        cancelCountdown();
        super.onDetachedFromWindow();
    }

    // 设置倒计时状态
    public void setStatus(int status) {
        this.status = status;
    }
}

/*
 * Shows a seconds countdown in a text view. startCountdown clears any running countdown, then a
 * Timer posts one message per second to a Handler, which decrements the count and redraws the text
 * from a string-resource pattern. At zero it fires the end listener and shuts the Timer down;
 * detaching the view also stops it.
 */
package com.norvadex.needou.index.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.norvadex.needou.index.R;

import java.text.MessageFormat;
import java.util.Timer;
import java.util.TimerTask;

public class TimerTextView extends AppCompatTextView {

    public int status = 0;

    public int remainingSeconds;

    public Timer timer;

    public TimerTask timerTask;

    public OnTimerEndListener endCallback;

    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            remainingSeconds--;
            if (remainingSeconds == 0) {
                // The listener runs before stopCountdown clears it and cancels the timer, so a
                // countdown started inside onTimerEnd would be stopped at once.
                if (endCallback != null) {
                    endCallback.onTimerEnd();
                }
                // 倒计时结束  停止倒计时
                status = 0;
                stopCountdown();
                TimerTextView.this.setText(MessageFormat.format(getContext().getString(R.string.index_lock_timer), remainingSeconds));
            } else {
                status = 1;
                // Pads one-digit counts: 7 formats as 07, while 12 is passed as an Integer and
                // shows as 12.
                Object hour = remainingSeconds > 9 ? Integer.valueOf(remainingSeconds) : "0" + remainingSeconds;
                TimerTextView.this.setText(MessageFormat.format(getContext().getString(R.string.index_lock_timer), hour));
            }
        }
    };


    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void initTimer() {
        stopCountdown();
        setText(MessageFormat.format(getContext().getString(R.string.index_lock_timer), remainingSeconds));
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
    }

    public void stopCountdown() {
        // Drops ticks already queued, so a stale message cannot decrement a newly started count.
        handler.removeCallbacksAndMessages(null);
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // startCountdown reaches this through initTimer, so setTimerEndCallback must be called
        // after startCountdown or the listener is lost.
        endCallback = null;
    }

    public void startCountdown(int seconds) {
        remainingSeconds = seconds;
        initTimer();
        // A cancelled Timer cannot be reused, which is why initTimer builds a new Timer and
        // TimerTask before this call.
        timer.schedule(timerTask, 1000, 1000); // 每隔1000毫秒执行一次, 延迟1000毫秒后开始执行
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountdown();
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimerEndCallback(OnTimerEndListener callback) {
        this.endCallback = callback;
    }

    public interface OnTimerEndListener {
        void onTimerEnd();
    }
}

// Stand-in for RewardLayout's manager (com.zhangyf.gift, not served): shows the gifts it is given
// as banners (sender, gift, count) over the activity's content, at most two at a time, each for its
// stay time; the rest wait their turn. Added to an activity's lifecycle, it follows its resume, pause and destroy.
package com.zhangyf.gift.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhangyf.gift.bean.SendGiftBean;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayDeque;
import java.util.Deque;

public class RewardLayoutUtil implements LifecycleObserver {

    private static final int MAX_SHOWN = 2;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Deque<SendGiftBean> waiting = new ArrayDeque<>();
    private LinearLayout container;
    private boolean resumed = true;

    public RewardLayoutUtil(Activity activity) {
        this.activity = activity;
    }

    public void addGift(SendGiftBean gift) {
        handler.post(() -> {
            waiting.add(gift);
            showNext();
        });
    }

    public void clearWaitingGifts() {
        handler.post(waiting::clear);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        resumed = true;
        handler.post(this::showNext);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        resumed = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
        waiting.clear();
        if (container != null && container.getParent() != null) {
            // later: this may run while the window's views are being detached (a view's onDetachedFromWindow)
            ViewGroup parent = (ViewGroup) container.getParent();
            View gone = container;
            handler.post(() -> parent.removeView(gone));
        }
        container = null;
    }

    private void showNext() {
        if (!resumed || activity == null || activity.isFinishing()) {
            return;
        }
        ensureContainer();
        while (container != null && container.getChildCount() < MAX_SHOWN && !waiting.isEmpty()) {
            SendGiftBean gift = waiting.poll();
            TextView banner = new TextView(activity);
            banner.setText(gift.getUserName() + "  " + gift.getGiftName() + " ×" + gift.getTheSendGiftSize());
            banner.setTextColor(Color.WHITE);
            banner.setBackgroundColor(0x99000000);
            banner.setPadding(24, 8, 24, 8);
            container.addView(banner);
            handler.postDelayed(() -> {
                if (container != null) {
                    container.removeView(banner);
                }
                showNext();
            }, gift.getStayTime());
        }
    }

    private void ensureContainer() {
        if (container != null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        content.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }
}

package com.norvadex.needou.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.jsbridge.RouteNavigator;
import app.storage.prefs.core.PreferenceHelper;

import com.norvadex.needou.commonres.bean.InviteCallBean;
import com.norvadex.needou.message.R;

/**
 * The prompt to invite a user to a call (voice or video, as the server suggests): "go" opens the
 * chat with that user, where the call starts; the prompt hides by itself after ten seconds. Its
 * showing is remembered, so that InviteCallHelper shows it at most once in five minutes.
 */
public class InviteCallView extends FrameLayout {
    public static final String KEY_LAST_SHOW_TIME = "key_last_show_invite_call_time";
    private static final long SHOW_MILLIS = 10_000;

    public final TextView titleText;
    public InviteCallBean bean;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable hideRunnable = this::hide;

    public InviteCallView(Context context) {
        this(context, null);
    }

    public InviteCallView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_invite_call, this);
        titleText = findViewById(R.id.tv_invite_call_title);
        findViewById(R.id.tv_invite_call_go).setOnClickListener(v -> {
            if (bean != null) {
                RouteNavigator.openC2cChatDefault(getContext(), bean.getUserId(), "", "", "invite_call");
            }
            hide();
        });
        findViewById(R.id.iv_invite_call_close).setOnClickListener(v -> hide());
        setVisibility(GONE);
    }

    /** Shows the invitation. */
    public void setData(InviteCallBean bean) {
        this.bean = bean;
        titleText.setText("video".equals(bean.getCallType()) ? R.string.invite_call_video : R.string.invite_call_voice);
        PreferenceHelper.getInstance().putLong(KEY_LAST_SHOW_TIME, System.currentTimeMillis());
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, SHOW_MILLIS);
        setVisibility(VISIBLE);
    }

    public void show(InviteCallBean bean) {
        setData(bean);
    }

    public void hide() {
        handler.removeCallbacks(hideRunnable);
        setVisibility(GONE);
    }

    /** Back on a screen: a prompt whose time is over stays hidden. */
    public void onAttach() {
        if (bean == null) {
            setVisibility(GONE);
        }
    }

    /** The prompt leaves its window. */
    public void release() {
        handler.removeCallbacks(hideRunnable);
        bean = null;
    }
}

package com.norvadex.needou.chat.zegoliveroomlibs.module.voiceroom.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The floating bubble of a voice match that is waiting (TYPE_VOICE_WAITING) or in a call
 * (TYPE_VOICE_CALLING): it shows the state or the call's length; tapping it returns to the room,
 * its close mark ends the wait or the call. The listener hears both with the current type.
 */
public class LorsaFenFloatView extends LinearLayout {

    public static final int TYPE_VOICE_WAITING = 1;
    public static final int TYPE_VOICE_CALLING = 2;

    public interface OnVoiceRoomFloatListener {
        void onClickVoiceRoom(int type);

        void onClickClose(int type);
    }

    private final TextView stateText;
    private int type = TYPE_VOICE_WAITING;
    private OnVoiceRoomFloatListener listener;

    public LorsaFenFloatView(Context context) {
        this(context, null);
    }

    public LorsaFenFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding((int) (12 * density), (int) (8 * density), (int) (8 * density), (int) (8 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC7B5CFF"));
        background.setCornerRadius(24 * density);
        setBackground(background);

        stateText = new TextView(context);
        stateText.setTextColor(Color.WHITE);
        stateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(stateText);
        TextView close = new TextView(context);
        close.setText("  ×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(close);

        setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickVoiceRoom(type);
            }
        });
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickClose(type);
            }
        });
        setType(TYPE_VOICE_WAITING);
    }

    public void setOnVoiceRoomFloatListener(OnVoiceRoomFloatListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
        stateText.setText(type == TYPE_VOICE_WAITING ? "匹配中..." : "通话中");
    }

    /**
     * Shows the call's length (such as "03:25").
     */
    public void setVoiceRoomData(String duration) {
        if (type == TYPE_VOICE_CALLING) {
            stateText.setText(duration);
        }
    }
}

package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * The notice bar over a group chat: it shows the group's notice text (hidden while there is none),
 * and a tap on it goes to the listener the chat screen sets.
 */
public class NoticeLayout extends LinearLayout {

    public TextView contentText;

    public NoticeLayout(Context context) {
        this(context, null);
    }

    public NoticeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        contentText = new TextView(context);
        contentText.setSingleLine(true);
        contentText.setEllipsize(TextUtils.TruncateAt.END);
        addView(contentText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setVisibility(GONE);
    }

    public void setContent(String notice) {
        contentText.setText(notice);
        setVisibility(TextUtils.isEmpty(notice) ? GONE : VISIBLE);
    }

    public void setOnNoticeClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}

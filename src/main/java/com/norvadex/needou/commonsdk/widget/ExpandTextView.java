/*
 * Shows text capped at a set number of lines, with a toggle button that expands and collapses it,
 * and can prefix the text with a clickable colored topic tag. The line limit comes from the
 * showLines attribute and is applied in initView. setContentWithTopic sets the text and registers
 * a one-shot pre-draw check; once the text is laid out, that check decides whether the toggle is
 * needed and which label it shows, based on the expanded flag. Clicks on the toggle flip the line
 * limit, the label and the flag, then report the new state to the expand listener.
 */
package com.norvadex.needou.commonsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.norvadex.needou.commonsdk.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * desc  展开式TextView封装
 */

public class ExpandTextView extends LinearLayout {
    public TextView contentText;
    public TextView expandButton;
    /**
     * Line limit when collapsed. It stays 0 with the one-argument constructor, which skips
     * readAttributes; then no limit is applied and the toggle stays hidden.
     */
    public int showLines;//显示的行数
    public boolean expanded;//展开/收缩
    public ExpandStatusListener expandListener;
    public TopicToAllListener topicListener;


    public interface ExpandStatusListener {
        void onExpandStatusChanged(boolean isExpand);
    }

    public ExpandTextView(Context context) {
        super(context);
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
        initView();
    }

    public boolean isExpand() {
        return expanded;
    }

    public void setContentWithTopic(CharSequence content, String topic) {
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes the check run only once per call, on the first
                // draw after the new text is laid out.
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                // The toggle appears only when a positive limit is set and the text has more lines
                // than that limit; otherwise it is hidden. Returning true lets the draw go ahead.
                if (showLines > 0 && contentText.getLineCount() > showLines) {
                    if (expanded) {
                        // 展开状态
                        contentText.setMaxLines(Integer.MAX_VALUE);
                        expandButton.setText(R.string.content_collapse);
                    } else {
                        // 收缩状态
                        contentText.setMaxLines(showLines);
                        expandButton.setText(R.string.content_full_text);
                    }
                    expandButton.setVisibility(VISIBLE);
                } else {
                    expandButton.setVisibility(GONE);
                }
                return true;
            }
        });

        if(TextUtils.isEmpty(topic)) {
            contentText.setText(content);
            return;
        }

        // Builds "#topic " in 16 dp orange text with a click span that calls the topic listener
        // and turns off the underline, then appends the content; create() puts the result into
        // contentText.
        SpanUtils.with(contentText)
                .append("#"+topic+" ")
                .setFontSize(16, true)
                .setForegroundColor(Color.parseColor("#FFA400"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View view) {
                        if(topicListener!=null) {
                            topicListener.onTopicToAll();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                })
                .append(content)
                .create();
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray appearance = getContext().getTheme()
                .obtainStyledAttributes(attrs, R.styleable.ExpandTextView, 0, 0);
        try {
            // Defaults to 3 lines when the attribute is absent.
            showLines = appearance.getInt(R.styleable.ExpandTextView_showLines, 3);
        } finally {
            appearance.recycle();
        }
    }

    public final void initView() {
        setOrientation(VERTICAL);
        // The inflated layout must provide contentText and textPlus.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_magic_text, this);
        contentText = findViewById(R.id.contentText);
        if (showLines > 0) {
            contentText.setMaxLines(showLines);
        }
        expandButton = findViewById(R.id.textPlus);
        expandButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String trim = expandButton.getText().toString().trim();
                // The action is chosen from the button's current label, not from the expanded
                // flag: if the label reads the full-text string the text is expanded, and any
                // other label collapses it.
                if (v.getContext().getString(R.string.content_full_text).equals(trim)) {
                    //展开
                    contentText.setMaxLines(Integer.MAX_VALUE);
                    expandButton.setText(R.string.content_collapse);
                    setExpand(true);
                } else {
                    //收缩
                    contentText.setMaxLines(showLines);
                    expandButton.setText(R.string.content_full_text);
                    setExpand(false);
                }

                if (expandListener != null) {
                    expandListener.onExpandStatusChanged(isExpand());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public CharSequence getText() {
        return contentText.getText();
    }

    public void setExpand(boolean expand) {
        this.expanded = expand;
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        expandListener = listener;
    }

    public void setTopicToAllListener(TopicToAllListener listener) {
        this.topicListener = listener;
    }

    public interface TopicToAllListener {
        void onTopicToAll();
    }
}

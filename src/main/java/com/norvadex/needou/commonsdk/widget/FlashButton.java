/*
 * Wraps one TextView, inflated from view_flash_button, in a FrameLayout. setText updates that
 * label and then posts flash() to the view's message queue, so it runs on the UI thread after the
 * current work.
 */
package com.norvadex.needou.commonsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvadex.needou.commonsdk.R;

public class FlashButton extends FrameLayout {

    public TextView textView;

    public FlashButton(@NonNull Context context) {
        this(context, null);
    }

    public FlashButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_flash_button, this);
        // findViewById returns null if the inflated layout lacks the textView id.
        textView = findViewById(R.id.textView);
    }

    public final void flash() {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setText(String text) {
        textView.setText(text);
        post(new Runnable() {
            @Override
            public void run() {
                flash();
            }
        });
    }
}

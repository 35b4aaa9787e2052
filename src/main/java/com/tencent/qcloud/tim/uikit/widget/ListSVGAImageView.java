/*
 * Wraps the SVGA image view so that detaching it from the window skips the parent's detach
 * handling, while touch events are handled exactly as in the parent.
 */
package com.tencent.qcloud.tim.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;

public class ListSVGAImageView extends SVGAImageView {
    public ListSVGAImageView(@NonNull Context context) {
        super(context);
    }

    public ListSVGAImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ListSVGAImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        // 有意不调用父类实现
    }

    @Override
    public boolean onTouchEvent(@Nullable MotionEvent event) {
        return super.onTouchEvent(event);
    }
}

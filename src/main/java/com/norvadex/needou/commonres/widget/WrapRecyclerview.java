/*
 * RecyclerView that ignores the height limit from its parent and measures with an AT_MOST bound
 * large enough for every item, so it grows to its full content height, for example inside a
 * scrolling parent. The width spec passes through unchanged.
 */
package com.norvadex.needou.commonres.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class WrapRecyclerview extends RecyclerView {
    public WrapRecyclerview(@NonNull Context context) {
        super(context);
    }

    public WrapRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Let the height grow to fit all items
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        // The size is shifted right by 2 because MeasureSpec keeps the mode in the top two bits;
        // Integer.MAX_VALUE >> 2 is 536870911, which still fits in the remaining size bits.
        super.onMeasure(widthSpec, expandSpec);
    }
}

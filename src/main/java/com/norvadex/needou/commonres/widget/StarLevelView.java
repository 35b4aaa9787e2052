/*
 * Horizontal row that shows a given number of star images and is rebuilt from scratch on each
 * setStarLevel call; a new view starts with five stars. setHeight only stores the size, so it
 * takes effect at the next setStarLevel call.
 */
package com.norvadex.needou.commonres.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.norvadex.needou.commonres.R;

public class StarLevelView extends LinearLayout {
    /**
     * Used as both the width and the height of each star; the default WRAP_CONTENT lets each star
     * take its drawable's own size.
     */
    public int itemHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public StarLevelView(Context context) {
        this(context, null);
    }

    public StarLevelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The field initializer has already run when the constructor calls this, so the first five
     * stars use WRAP_CONTENT.
     */
    public final void init() {
        setOrientation(HORIZONTAL);
        setStarLevel(5);
    }

    public void setHeight(int v) {
        itemHeight = v;
    }

    public void setStarLevel(int star) {
        // Old stars are cleared first, so a count of zero or less leaves the row empty.
        removeAllViews();

        for(int i=0;i<star;i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.ic_recommend_star);
            addView(imageView);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemHeight, itemHeight);
            imageView.setLayoutParams(layoutParams);
        }
    }
}

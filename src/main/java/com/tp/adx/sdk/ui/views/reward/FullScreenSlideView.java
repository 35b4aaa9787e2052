/*
 * Holds the slide area of a full-screen ad: initView inflates the slide layout into this view and
 * looks up its slide container by resource name.
 */
package com.tp.adx.sdk.ui.views.reward;

import ad.download.ui.widget.creative.AdCreativeHolder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.widget.LinearLayout;

import com.tp.ads.AdContent;
import com.tp.adx.sdk.util.ResourceUtils;

public class FullScreenSlideView extends AdContent {

    public float touchStartX;
    public float touchStartY;
    public float touchEndX;
    public float touchEndY;
    public GestureDetector gestureDetector;

    public AdCreativeHolder.ActionListener interactionListener;
    public int interactType;

    public FullScreenSlideView(Context context) {
        super(context);
    }

    public FullScreenSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        // The layout is resolved by name at runtime and attached directly under this view, which
        // the lookup of the slide container on the next line depends on.
        inflate(context, ResourceUtils.getLayoutIdByName(context,  "tp_inner_layout_fullscreen_slide"), this);
        LinearLayout slideLayout = findViewById(ResourceUtils.getViewIdByName(context, "tp_layout_slide"));

    }


}

/*
 * Fills the bulletin view directly from an adapter: a null adapter is ignored, otherwise each item
 * view is tagged with its integer position, added as a child and given this view as its click
 * listener.
 */
package com.tencent.qcloud.tim.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import countryCodeView.widget.flipper.adapter.ViewAdapter;

import me.bakumon.library.view.BulletinView;

public class CustomViewFlipper extends BulletinView {

    public CustomViewFlipper(Context context) {
        super(context);
    }

    public CustomViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ViewAdapter adapter) {
        if (adapter == null) return;
        // Children are appended without removing existing ones, so repeated calls add more views.
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i);
            child.setTag(i);
            addView(child);
            child.setOnClickListener(this);
        }
    }
}

/*
 * Shows an avatar as an ImageView that fills a FrameLayout. The layout's outline is a rounded
 * rectangle of the current radius, and clipping to that outline is on. setIconUrls loads the first
 * entry of the list through Glide, using the default resource as placeholder and on error. A null
 * or empty list shows that resource directly. setRadius stores the new radius and asks for the
 * outline again, because the provider reads the field each time.
 */
package com.tencent.qcloud.tim.uikit.component.gatherimage;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

/**
 * A chat member's avatar: the first of its picture urls (else the default picture), clipped to the
 * corner radius.
 */
public class UserIconView extends FrameLayout {

    public final ImageView iconView;
    public int defaultImageResId;
    public int radius;
    public MessageInfo messageInfo;

    public UserIconView(Context context) {
        this(context, null);
    }

    public UserIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Size and radius are read when the outline is requested. A radius of 0 gives
                // square corners, and a radius of half the side gives a circle, for example 24 on
                // a 48-pixel view.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public void setDefaultImageResId(int resId) {
        this.defaultImageResId = resId;
        iconView.setImageResource(resId);
    }

    public void setIconUrls(List<Object> urls) {
        if (urls == null || urls.isEmpty()) {
            iconView.setImageResource(defaultImageResId);
            return;
        }
        Glide.with(iconView).load(urls.get(0)).placeholder(defaultImageResId).error(defaultImageResId).into(iconView);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidateOutline();
    }

    /** The message whose sender this avatar shows. */
    public void bindMessageInfo(MessageInfo info) {
        this.messageInfo = info;
    }
}

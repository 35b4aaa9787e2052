/*
 * A card inflated from the voice lottery layout that exposes its text, gift icon and background
 * image views for callers to fill.
 */
package com.norvadex.needou.message.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvadex.needou.message.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class VoiceLiveWindow extends ConstraintLayout {

    public TextView contentText;
    public ImageView backgroundImage;
    public ImageView giftIcon;

    public VoiceLiveWindow(@NonNull Context context) {
        this(context, null);
    }

    public VoiceLiveWindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLiveWindow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_voice_lottery, this);
        contentText = findViewById(R.id.tv_content);
        giftIcon = findViewById(R.id.iv_gift);
        backgroundImage = findViewById(R.id.iv_bg);

        // The click listener only records the tap with the analytics helper and triggers no other
        // action.
        setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}

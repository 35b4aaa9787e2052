package com.tencent.qcloud.tim.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The live room's banner for the gifts sent fewer times than they play (LiveChatLayout): two rows
 * with combos merged, as the low-value gifts' banner does.
 */
public class MiddleGiftLayout extends LowGiftLayout {

    public MiddleGiftLayout(Context context) {
        super(context);
    }

    public MiddleGiftLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MiddleGiftLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

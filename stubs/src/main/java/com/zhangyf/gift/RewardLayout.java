// Stand-in for RewardLayout's view (com.zhangyf.gift, not served): the vertical box that the app's
// gift banner views extend; it keeps how many items it shows at once, the item layout and the
// adapter that fills and animates each item. Only what the app calls.
package com.zhangyf.gift;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

public class RewardLayout extends LinearLayout {

    /** Fills an item view with a gift, animates it in and out, and tells equal gifts apart. */
    public interface GiftAdapter<T> {
        View onInit(View view, T bean);

        View onUpdate(View view, T bean);

        AnimatorSet onEndAnim(View view);

        void onAddAnim(View view);

        boolean isSameItem(T a, T b);

        void onItemShown(T bean);

        void onItemHidden(T bean);

        AnimationSet createAnimationSet();

        T copy(T bean);
    }

    private int maxGift = 3;
    private int itemLayout;
    private GiftAdapter<?> adapter;

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setMaxGift(int maxGift) {
        this.maxGift = maxGift;
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    public void setGiftAdapter(GiftAdapter<?> adapter) {
        this.adapter = adapter;
    }
}

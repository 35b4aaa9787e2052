package com.norvadex.uikit.chat.layout.auction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AuctionAnimControlLayout extends FrameLayout {

    public AuctionAnimControlLayout(Context context) {
        this(context, null);
    }

    public AuctionAnimControlLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuctionAnimControlLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AuctionAnimControlLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Appends a new card as the last child and starts its animation. When a card finishes
     * entering, it casts the child just before it to AuctionAnimView, so this layout should hold
     * only such cards.
     */
    public void addAnimView(int num,String avatarUrl) {
        AuctionAnimView animView = new AuctionAnimView(getContext());
        addView(animView);
        animView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        animView.showRaiseCard(num,avatarUrl);
    }
}

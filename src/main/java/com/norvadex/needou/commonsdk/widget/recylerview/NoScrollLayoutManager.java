/*
 * A LinearLayoutManager that reports it can scroll in neither direction, so its RecyclerView lays
 * items out in a line but never scrolls them itself.
 */
package com.norvadex.needou.commonsdk.widget.recylerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 不自己滚动的 LinearLayoutManager (列表项里的相册横排, 滑动交给外层列表)
 */
public class NoScrollLayoutManager extends LinearLayoutManager {

    public NoScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

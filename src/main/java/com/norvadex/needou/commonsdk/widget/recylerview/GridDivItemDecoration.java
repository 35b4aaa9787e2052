/*
 * Gives every grid cell the same left, top, right and bottom spacing.
 */
package com.norvadex.needou.commonsdk.widget.recylerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around each cell of a grid of spanCount columns: left, top, right and bottom pixels.
 */
public class GridDivItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public GridDivItemDecoration(int spanCount, int left, int top, int right, int bottom) {
        this.spanCount = spanCount;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // spanCount serves only as a guard here: a value of zero or less, or a view without an
        // adapter position, gets no offsets.
        if (spanCount <= 0 || parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) {
            return;
        }
        // Every cell gets all four sides, so neighbouring cells are left plus right apart. With
        // left and right of 8, columns are 16px apart and the outer edges get 8px.
        outRect.set(left, top, right, bottom);
    }
}

/*
 * Sets horizontal offsets per item: space to the left of every item but the first, and, with
 * includeEdge, an edge gap left of the first item and right of the last.
 */
package com.norvadex.needou.commonsdk.widget.recylerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表的间距: 项与项之间 space, includeEdge 时首尾再留 edge
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final boolean includeEdge;
    private final int space;
    private final int edge;

    public HorizontalItemDecoration(boolean includeEdge, int space, int edge) {
        this.includeEdge = includeEdge;
        this.space = space;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.left = position == 0 ? (includeEdge ? edge : 0) : space;
        // With includeEdge, space 8, edge 16 and a single item, that item gets left 16 and right
        // 16.
        outRect.right = position == count - 1 && includeEdge ? edge : 0;
    }
}

/*
 * Gives each item of a horizontal RecyclerView a left gap of space, except the first, which gets
 * it only with includeEdge. With includeEdge, the last item also gets space on its right.
 */
package com.norvadex.needou.commonsdk.widget.recylerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves space between the items of a horizontal list (and before the first one when
 * includeEdge).
 */
public class HorizontalDivItemDecoration extends RecyclerView.ItemDecoration {

    private final boolean includeEdge;
    private final int space;

    public HorizontalDivItemDecoration(boolean includeEdge, int space) {
        this.includeEdge = includeEdge;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With includeEdge false and space 8, item 0 gets left 0 and every later item gets left 8.
        outRect.left = position == 0 ? (includeEdge ? space : 0) : space;
        if (includeEdge && state.getItemCount() > 0 && position == state.getItemCount() - 1) {
            outRect.right = space;
        }
    }
}

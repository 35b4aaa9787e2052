package com.norvadex.needou.commonsdk.widget.recylerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves height pixels below each item of a vertical list (below the last one too when
 * includeLast).
 */
public class DivItemDecoration extends RecyclerView.ItemDecoration {

    private final int height;
    private final boolean includeLast;

    public DivItemDecoration(int height, boolean includeLast) {
        this.height = height;
        this.includeLast = includeLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean last = position == state.getItemCount() - 1;
        outRect.bottom = !last || includeLast ? height : 0;
    }
}

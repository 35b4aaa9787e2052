package com.norvadex.needou.commonsdk.widget.recylerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Snaps a horizontal grid (rows x columns items a page, filled column by column) page by page:
 * a fling or a drag ends with a page's first item at the start.
 */
public class GridPagerSnapHelper extends SnapHelper {

    private final int pageSize;

    public GridPagerSnapHelper(int rows, int columns) {
        this.pageSize = Math.max(1, rows * columns);
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        return new int[]{layoutManager.getDecoratedLeft(targetView) - layoutManager.getPaddingLeft(), 0};
    }

    /** The first item of the page whose start is nearest the list's start. */
    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null || layoutManager.getPosition(child) % pageSize != 0) {
                continue;
            }
            int distance = Math.abs(layoutManager.getDecoratedLeft(child) - layoutManager.getPaddingLeft());
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    /** A fling moves one page forward or back from the page of the first item shown. */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int count = layoutManager.getItemCount();
        View first = layoutManager.getChildAt(0);
        if (count == 0 || first == null) {
            return RecyclerView.NO_POSITION;
        }
        int page = layoutManager.getPosition(first) / pageSize;
        if (velocityX > 0) {
            page++;
        }
        return Math.min(page * pageSize, count - 1);
    }
}

/*
 * Vertically centers the first and last rows of a RecyclerView with margins of half the free
 * height, and puts a fixed spacing gap above every other row.
 */
package com.norvadex.needou.trend.mvp.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CustomDivItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;//设置间隔

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The item's height isn't known yet here, so the margin change is posted to run after
        // layout; outRect keeps its default values.
        view.post(() -> setItemMargins(parent, view));//等view布局完成后，再获取实际的宽高
        super.getItemOffsets(outRect, view, parent, state);
    }

    //设置外边距
    private void setItemMargins(RecyclerView parent, View view) {
        final int parentHeight = parent.getHeight();
        final int selfHeight = view.getHeight();
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int itemPosition = parent.getChildAdapterPosition(view);
        int cout = parent.getAdapter().getItemCount();
        if (itemPosition == 0) {//第一个条目，应该居中
            // For example, a parent of 1000 px and an item of 200 px give 500 - 100 = 400 px; a
            // single item gets this on both sides.
            lp.topMargin = parentHeight / 2 - selfHeight / 2;
        } else {
            lp.topMargin = spacing;
        }
        if (itemPosition == cout - 1) {//最后一个条目，应该居中
            lp.bottomMargin = parentHeight / 2 - selfHeight / 2;
        } else {
            lp.bottomMargin = 0;
        }
        view.setLayoutParams(lp);
    }
}

/*
 * Serves a fixed set of two guide pictures, one full-size page each, with no layout file: each row
 * is a bare ImageView built in code and wrapped in a BaseViewHolder.
 */
package com.norvadex.live.mvp.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.live.R;

import java.util.ArrayList;
import java.util.List;

public class LiveGuideAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Drawable resource ids, filled in the constructor; the list's size is the page count.
     */
    public final List<Integer> guideIcons = new ArrayList<>();

    public LiveGuideAdapter() {
        guideIcons.add(R.drawable.ic_live_guide_1);
        guideIcons.add(R.drawable.ic_live_guide_2);
    }

    @Override
    public int getItemCount() {
        return guideIcons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder makes itemView an ImageView; position indexes
        // guideIcons, so it is 0 or 1 here.
        ImageView iconsView = (ImageView) holder.itemView;
        iconsView.setImageResource(guideIcons.get(position));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView icon = new ImageView(parent.getContext());
        icon.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder(icon);
    }
}

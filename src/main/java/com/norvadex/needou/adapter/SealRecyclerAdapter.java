/*
 * Shows seal items in quarter-screen-width cells, using the same item layout as the gift list:
 * icon, title, price with its suffix, and a selection mark. The host controls selectedPosition and
 * highlighted and then rebinds. A tap delivered through OnSingleClickListener records
 * clickedPosition and hands the item to the callback. An index outside the list, such as -1 after
 * clearSelection, makes both lookups return null.
 */
package com.norvadex.needou.adapter;

import app.media.api.util.DensityUtil;
import app.ui.voice.OnSingleClickListener;
import app.ui.voice.common.listener.callback.ItemClickCallback;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.gift.SealItem;
import com.norvadex.needou.message.R;

import java.text.MessageFormat;
import java.util.List;

/**
 * 印章适配器
 */
public class SealRecyclerAdapter extends RecyclerView.Adapter<SealRecyclerAdapter.SealViewHolder> {
    /**
     * Must hold a mutable list before binding, because replaceItems clears and refills it in
     * place.
     */
    public List<SealItem> items;
    /**
     * Defaults to 0, so the first seal is marked until clearSelection runs.
     */
    public int selectedPosition;

    public boolean highlighted;
    public ItemClickCallback<SealItem> itemClickListener;

    @NonNull
    @Override
    public SealViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SealViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift, parent, false));
    }

    public SealItem getSelectedItem() {
        if (selectedPosition < 0 || selectedPosition >= items.size()) {
            return null;
        }
        return items.get(selectedPosition);
    }

    public void replaceItems(List<SealItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Defaults to 0, so getClickedItem returns the first seal on a non-empty list before any tap.
     */
    public int clickedPosition;

    @Override
    public void onBindViewHolder(@NonNull SealViewHolder holder, int position) {
        // Colors are set on every bind so reused holders don't keep the other mode's colors.
        // Highlighted rows use white, and other rows use fixed hex values.
        if (highlighted) {
            holder.nameText.setTextColor(Color.parseColor("#FFFFFF"));
            holder.goldText.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.nameText.setTextColor(Color.parseColor("#1E1E1E"));
            holder.goldText.setTextColor(Color.parseColor("#AAAAAA"));
        }
        SealItem item = items.get(position);
        GlideUtil.loadCenterImage(holder.giftImage, item.getIcon());
        holder.nameText.setText(item.getTitle());
        // Price and suffix are joined with no separator, so price 10 and suffix X give "10X". A
        // null argument prints as "null", and a numeric price gets locale grouping, so 1000 shows
        // as 1,000.
        holder.goldText.setText(MessageFormat.format("{0}{1}", item.getPrice(), item.getPriceSuffix()));

        // INVISIBLE rather than GONE keeps the cell the same size whether or not it is selected.
        holder.selectImage.setVisibility(position != selectedPosition ? View.INVISIBLE : View.VISIBLE);

        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick() {
                // Set before the callback so the listener can call getClickedItem.
                clickedPosition = position;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }

    public SealItem getClickedItem() {
        if (clickedPosition < 0 || clickedPosition >= items.size()) {
            return null;
        }
        return items.get(clickedPosition);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(ItemClickCallback<SealItem> listener){
        this.itemClickListener = listener;
    }

    public static class SealViewHolder extends RecyclerView.ViewHolder {
        public ImageView giftImage;
        public ImageView selectImage;
        public TextView nameText;
        public TextView goldText;

        public SealViewHolder(@NonNull View itemView) {
            super(itemView);

            int screenWidth = DensityUtil.getScreenWidth(itemView.getContext());
            ViewGroup.LayoutParams rootParams = itemView.getLayoutParams();
            // Integer quarter of the screen width, so 1440 px gives 360 px cells.
            rootParams.width = screenWidth / 4;
            itemView.setLayoutParams(rootParams);

            giftImage = itemView.findViewById(R.id.riv_gift);
            selectImage = itemView.findViewById(R.id.riv_gift_select);
            nameText = itemView.findViewById(R.id.tv_gift_name);
            goldText = itemView.findViewById(R.id.tv_gold);
        }
    }
}

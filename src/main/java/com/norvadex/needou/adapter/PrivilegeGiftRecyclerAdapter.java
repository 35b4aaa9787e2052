/*
 * Shows privilege gift items in cells a quarter of the screen wide, each with an image, title,
 * price and a selection mark. The host sets selectedPosition and highlighted, then rebinds. A tap
 * stores clickedPosition, passes the item to the registered callback and reports the click to
 * Sensors Data analytics. Selection and click are tracked separately, and tapping never moves the
 * mark by itself. Both lookups return null for an index outside the list, such as -1 after
 * clearSelection.
 */
package com.norvadex.needou.adapter;

import app.media.api.util.DensityUtil;
import app.ui.voice.common.listener.callback.ItemClickCallback;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.PrivilegeGiftItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 特权礼物适配器
 */
public class PrivilegeGiftRecyclerAdapter extends RecyclerView.Adapter<PrivilegeGiftRecyclerAdapter.PrivilegeGiftViewHolder> {
    /**
     * Must hold a mutable list before the adapter is bound, since replaceGifts clears and refills
     * this same list in place.
     */
    public List<PrivilegeGiftItem> gifts;
    /**
     * Starts at 0 as an int field, so the first gift shows the mark until clearSelection sets -1.
     */
    public int selectedPosition;
    public boolean highlighted;
    public ItemClickCallback<PrivilegeGiftItem> itemClickListener;
    /**
     * Also starts at 0, so getClickedItem returns the first gift on a non-empty list even before
     * any tap.
     */
    public int clickedPosition;

    @NonNull
    @Override
    public PrivilegeGiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PrivilegeGiftViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift, parent, false));
    }

    public PrivilegeGiftItem getClickedItem() {
        if (clickedPosition < 0 || clickedPosition >= gifts.size()) {
            return null;
        }
        return gifts.get(clickedPosition);
    }

    public void replaceGifts(List<PrivilegeGiftItem> newGifts) {
        gifts.clear();
        gifts.addAll(newGifts);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public PrivilegeGiftItem getSelectedItem() {
        if (selectedPosition < 0 || selectedPosition >= gifts.size()) {
            return null;
        }
        return gifts.get(selectedPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull PrivilegeGiftViewHolder holder, int position) {
        PrivilegeGiftItem item = gifts.get(position);
        if (highlighted) {
            // Colors are set in both branches because holders are reused and would otherwise keep
            // the other mode's colors.
            holder.nameText.setTextColor(Color.parseColor("#FFFFFF"));
            holder.goldText.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.nameText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_333333));
            holder.goldText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_999999));
        }
        // The shared item layout has a count label that this list hides on every bind.
        holder.countText.setVisibility(View.GONE);

        GlideUtil.loadCenterImage(holder.giftImage, item.getImg());
        holder.nameText.setText(item.getTitle());
        // The background and the 12sp size are reset on each bind, so the price looks the same
        // whatever state a reused holder was in.
        holder.goldText.setBackground(null);
        holder.goldText.setText(item.getPrice());
        holder.goldText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // This last call decides the price color, replacing the one set above: white when
        // highlighted and #999999 otherwise.
        holder.goldText.setTextColor(Color.parseColor(highlighted ? "#FFFFFF" : "#999999"));
        // 选中状态
        holder.selectImage.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);

        // The lambda keeps this bind's position and item. Each mutator calls notifyDataSetChanged,
        // which rebinds rows with current values.
        holder.itemView.setOnClickListener(v -> onItemClick(position, item,v));
    }

    @SensorsDataInstrumented
    private void onItemClick(int position, PrivilegeGiftItem item,View view) {
        // Stored before the callback runs, so the listener can read getClickedItem.
        clickedPosition = position;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    public void setOnItemClickListener(ItemClickCallback<PrivilegeGiftItem> listener) {
        this.itemClickListener = listener;
    }

    public static class PrivilegeGiftViewHolder extends RecyclerView.ViewHolder {
        public ImageView giftImage;
        public ImageView selectImage;
        public TextView countText;
        public TextView nameText;
        public TextView goldText;

        public PrivilegeGiftViewHolder(@NonNull View itemView) {
            super(itemView);

            int screenWidth = DensityUtil.getScreenWidth(itemView.getContext());
            ViewGroup.LayoutParams rootParams = itemView.getLayoutParams();
            // Integer quarter of the screen width, so 1080 px gives 270 px cells, four across.
            // Inflating with the parent but without attaching gives the view layout params that
            // can be edited here.
            rootParams.width = screenWidth / 4;
            itemView.setLayoutParams(rootParams);

            giftImage = itemView.findViewById(R.id.riv_gift);
            selectImage = itemView.findViewById(R.id.riv_gift_select);
            nameText = itemView.findViewById(R.id.tv_gift_name);
            goldText = itemView.findViewById(R.id.tv_gold);
            countText = itemView.findViewById(R.id.tvGiftCount);
        }
    }
}

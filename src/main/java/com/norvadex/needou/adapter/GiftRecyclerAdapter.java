/*
 * Shows GiftItem rows in a RecyclerView, each a quarter of the screen wide, with a selection made
 * in two steps. A tap stores the row in clickedPosition and reports it to the OnGiftClickListener.
 * Only commitSelection or selectGiftById copies that index into selectedPosition, and that row
 * then switches from its normal layout to its preview layout. getClickedGift and getSelectedGift
 * read both indexes back with bounds checks. The public methods that change the list, the
 * selection or the badge end with notifyDataSetChanged, so every visible row is bound again.
 */
package com.norvadex.needou.adapter;

import app.media.api.util.DensityUtil;
import app.ui.listener.DebouncedClickListener;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.message.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物列表适配器
 */
public class GiftRecyclerAdapter extends RecyclerView.Adapter<GiftRecyclerAdapter.ViewHolder> {

    /**
     * May stay null; a tap then only updates clickedPosition.
     */
    private OnGiftClickListener onItemClickListener;
    /**
     * True gives every label white text in onBindViewHolder; false uses the color_333333 and
     * color_999999 resources. The field is public, so a change shows only on the next bind.
     */
    public boolean whiteTheme;
    /**
     * Index of the row shown in its preview layout, or -1 for none. setGifts leaves it as it is,
     * which is why getSelectedGift checks it against the list size.
     */
    public int selectedPosition = -1;
    /**
     * Index of the last tapped row, or -1. The click callbacks set it without a rebind, so it can
     * differ from selectedPosition until commitSelection runs.
     */
    private int clickedPosition = -1;
    /**
     * setGifts copies the caller's items into this list, so later changes to the caller's list do
     * not reach the adapter.
     */
    private List<GiftItem> gifts;


    public GiftRecyclerAdapter(boolean whiteTheme) {
        this.whiteTheme = whiteTheme;
        this.gifts = new ArrayList<>();
    }

    /**
     * Promotes the last tap to the selection. If nothing was tapped, clickedPosition is -1 and the
     * selection is cleared instead.
     */
    public void commitSelection() {
        selectedPosition = clickedPosition;
        notifyDataSetChanged();
    }

    /**
     * True only when a tapped row has been committed and no other row has been tapped since.
     * Example: tap row 2 and commit gives true; tapping row 5 then gives false until the next
     * commit.
     */
    public boolean isCommitted() {
        return selectedPosition != -1 && selectedPosition == clickedPosition;
    }

    /**
     * Replaces the contents, not the list reference. A null argument makes ArrayList.addAll throw.
     */
    public void setGifts(List<GiftItem> gifts) {
        this.gifts.clear();
        this.gifts.addAll(gifts);
        notifyDataSetChanged();
    }

    /**
     * 根据ID选中礼物
     *
     * @param selectedGiftId 礼物ID
     * @return 选中的位置
     */
    public int selectGiftById(String selectedGiftId) {

        // A null or empty id returns -1 and leaves both indexes untouched.
        if (TextUtils.isEmpty(selectedGiftId)) {
            return -1;
        }

        // Linear scan in which the first matching id wins, so with duplicate ids the earliest row
        // is selected.
        if (gifts != null && gifts.size() > 0) {
            for (int i = 0; i < gifts.size(); i++) {
                if (TextUtils.equals(gifts.get(i).getId(), selectedGiftId)) {
                    // clickedPosition is set first so that commitSelection can copy it. A match at
                    // i = 3 therefore returns 3 and previews row 3.
                    clickedPosition = i;
                    commitSelection();
                    return selectedPosition;
                }
            }
        }
        // When nothing matches, the earlier selection is kept, not cleared.
        return -1;
    }

    /** Its tab of the gift panel is shown again: the rows are bound anew. */
    public void onPageSelected() {
        notifyDataSetChanged();
    }

    /**
     * Only selectedPosition is reset. clickedPosition stays, so getClickedGift still returns the
     * last tapped gift, and commitSelection would restore it.
     */
    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Raw badge text, read by onBindViewHolder only for the row whose id matches there.
     */
    public String badgeCount;

    public void setBadgeCount(String count) {
        badgeCount = count;
        notifyDataSetChanged();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Every bind sets the row visible, whatever state the recycled view had.
        holder.itemView.setVisibility(View.VISIBLE);
        if (whiteTheme) {
            holder.nameText.setTextColor(Color.parseColor("#FFFFFF"));
            holder.goldText.setTextColor(Color.parseColor("#FFFFFF"));
            holder.getPreviewNameText().setTextColor(Color.parseColor("#FFFFFF"));
            holder.previewGoldText.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.nameText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_333333));
            holder.goldText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_999999));
            holder.getPreviewNameText().setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_333333));
            holder.previewGoldText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_999999));
        }

        // 仅 ID 为 6667 的礼物显示数量角标
        if (gifts.get(position) != null && TextUtils.equals(gifts.get(position).getId(), "6667")) {
            if (!TextUtils.isEmpty(badgeCount)) {
                // "0" hides the badge; any other non-empty count shows it.
                if (TextUtils.equals(badgeCount, "0")) {
                    holder.countText.setVisibility(View.GONE);
                } else {
                    holder.countText.setVisibility(View.VISIBLE);
                    // Counts above 99 are capped for display: "150" shows "99+" and "42" shows
                    // "42".
                    if (Integer.parseInt(badgeCount) > 99) {
                        holder.countText.setText("99+");
                    } else {
                        holder.countText.setText(badgeCount);
                    }
                }
            }
        } else {
            holder.countText.setVisibility(View.GONE);
        }

        // The same image, title and price fill both the normal and the preview layout, so a change
        // of selection only toggles visibility.
        GlideUtil.loadCenterImage(holder.giftImage, gifts.get(position).getImg());
        holder.nameText.setText(gifts.get(position).getTitle());
        holder.goldText.setText(gifts.get(position).getPrice());
        holder.getPreviewNameText().setText(gifts.get(position).getTitle());
        holder.previewGoldText.setText(gifts.get(position).getPrice());
        GlideUtil.loadCenterImage(holder.previewImage, gifts.get(position).getImg());

        // Only the selected row shows the preview layout and its selection mark; every other row
        // shows the plain gift layout.
        if (position == selectedPosition) {
            holder.previewLayout.setVisibility(View.VISIBLE);
            holder.giftLayout.setVisibility(View.GONE);
            holder.previewSelectImage.setVisibility(View.VISIBLE);
        } else {
            holder.previewLayout.setVisibility(View.GONE);
            holder.giftLayout.setVisibility(View.VISIBLE);
            holder.previewSelectImage.setVisibility(View.GONE);
        }

        // Both callbacks store position in clickedPosition before they notify the listener.
        // getClickedGift therefore already returns this gift inside the listener call. Neither
        // callback changes selectedPosition.
        holder.itemView.setOnClickListener(new DebouncedClickListener(new DebouncedClickListener.ClickCallback() {
            @Override
            public void onDoubleClick(View v) {
                // 防抖后的点击事件处理
                clickedPosition = position;
                if (onItemClickListener != null) {
                    // This path reports the gift without its index.
                    onItemClickListener.onGiftSelected(gifts.get(position));
                }
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                clickedPosition = position;
                if (onItemClickListener != null) {
                    onItemClickListener.onGiftClick(gifts.get(position), position);
                }
                // Reports the click to the Sensors Data analytics SDK after the listener has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent, and attachToRoot false, gives the root view RecyclerView
        // layout params. The ViewHolder constructor reads those params to set the width.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gift, parent, false));
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    /**
     * Returns null for -1 or for an index past the current end of the list, for example after
     * setGifts with fewer items.
     */
    public GiftItem getClickedGift() {
        if (clickedPosition < 0) {
            return null;
        }
        if (clickedPosition >= gifts.size()) {
            return null;
        }
        return gifts.get(clickedPosition);
    }

    /**
     * Same bounds rules as getClickedGift, applied to the committed selection.
     */
    public GiftItem getSelectedGift() {
        if (selectedPosition < 0) {
            return null;
        }
        if (selectedPosition >= gifts.size()) {
            return null;
        }
        return gifts.get(selectedPosition);
    }

    public void setOnItemClickListener(OnGiftClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * onGiftClick comes from the onClick callback with the row index; onGiftSelected comes from
     * onDoubleClick with the gift only.
     */
    public interface OnGiftClickListener {
        void onGiftClick(GiftItem gift, int index);

        void onGiftSelected(GiftItem gift);
    }

    /**
     * Looks up the views of both the normal and the preview state once per holder, so binding only
     * sets their content and visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView giftImage;
        public TextView nameText;
        public TextView goldText;
        public TextView countText;
        public ImageView selectImage;
        public ConstraintLayout giftLayout;
        public ConstraintLayout previewLayout;

        private TextView previewNameText;
        public TextView previewGoldText;

        public ImageView previewImage;
        public ImageView previewIcon;
        public ImageView previewSelectImage;


        public SVGAImageView previewSvga;

        private TextView getPreviewNameText() {
            return previewNameText;
        }

        public FrameLayout surfaceContainer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            //代码设置宽度
            int screenWidth = DensityUtil.getScreenWidth(itemView.getContext());
            // Sets the width to a quarter of the screen, which gives four columns. A 1080 px
            // screen gives 270 px per row, and integer division drops any remainder.
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.width = screenWidth / 4;
            itemView.setLayoutParams(lp);


            giftImage = itemView.findViewById(R.id.riv_gift);
            giftLayout = itemView.findViewById(R.id.cl_gift);
            previewLayout = itemView.findViewById(R.id.cl_preview);
            selectImage = itemView.findViewById(R.id.riv_gift_select);
            nameText = itemView.findViewById(R.id.tv_gift_name);
            goldText = itemView.findViewById(R.id.tv_gold);
            countText = itemView.findViewById(R.id.tvGiftCount);

            previewNameText = itemView.findViewById(R.id.tv_gift_name_preview);
            previewGoldText = itemView.findViewById(R.id.tv_gold_preview);
            previewImage = itemView.findViewById(R.id.riv_gift_preview);
            previewIcon = itemView.findViewById(R.id.iv_gift_preview);
            previewSelectImage = itemView.findViewById(R.id.riv_gift_select_preview);

            previewSvga = itemView.findViewById(R.id.sv_img_preview);
            surfaceContainer = itemView.findViewById(R.id.surfaceview_contain);

        }
    }
}

/*
 * Shows KnapsackGiftItem rows, each a quarter of the screen wide, in the item_gift layout. Each
 * row carries expiry text, a count prefixed with x, and a price that is hidden when it is empty or
 * "0". A tap stores the row in clickedPosition and passes the item to the ItemClickCallback;
 * confirmSelection then makes it selectedPosition, and that row switches to its preview layout.
 * removeSelectedGift drops the selected item from the list. A finger released on any row closes
 * tipPopup if it is showing.
 */
package com.norvadex.needou.adapter;

import app.media.api.util.DensityUtil;
import app.ui.voice.SingleClickListener;
import app.ui.voice.common.listener.callback.ItemClickCallback;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.gift.KnapsackGiftItem;
import com.norvadex.needou.message.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.widget.QuickPopup;

/**
 * 道具列表适配器
 */
public class KnapsackRecyclerAdapter extends RecyclerView.Adapter<KnapsackRecyclerAdapter.ViewHolder> {

    /**
     * Index of the row in its preview layout, or -1 for none. It is public, so a write from
     * outside shows only after a rebind.
     */
    public int selectedPosition = -1;
    /**
     * Last tapped row, or -1 before any tap. The click handler sets it without a rebind.
     */
    public int clickedPosition = -1;
    /**
     * Public, and owned by the adapter: setGifts copies items into it instead of replacing it.
     */
    public List<KnapsackGiftItem> gifts;
    private ItemClickCallback<KnapsackGiftItem> onItemClickListener;
    /**
     * Closed by the row touch listener when it is set and showing.
     */
    private QuickPopup tipPopup;
    public boolean whiteTheme;

    public KnapsackRecyclerAdapter(boolean whiteTheme) {
        this.whiteTheme = whiteTheme;
        this.gifts = new ArrayList<>();
    }

    /** Its tab of the gift panel is shown again: the rows are bound anew. */
    public void onPageSelected() {
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Copies the last tap into the selection. With no tap yet, this sets -1 and so clears the
     * selection.
     */
    public void confirmSelection() {
        selectedPosition = clickedPosition;
        notifyDataSetChanged();
    }

    /**
     * Returns null for -1 or for an index past the current end of the list.
     */
    public KnapsackGiftItem getSelectedGift() {
        if (selectedPosition < 0) {
            return null;
        }
        if (selectedPosition >= gifts.size()) {
            return null;
        }
        return gifts.get(selectedPosition);
    }

    /**
     * Replaces the contents, not the list reference. A null argument makes ArrayList.addAll throw.
     */
    public void setGifts(List<KnapsackGiftItem> gifts) {
        this.gifts.clear();
        this.gifts.addAll(gifts);
        notifyDataSetChanged();
    }

    /**
     * Does nothing when there is no valid selection. Otherwise it removes that item, so later rows
     * move up by one, and the selection is cleared. clickedPosition is left as it was.
     */
    public void removeSelectedGift() {
        if (selectedPosition < 0) {
            return;
        }
        if (selectedPosition >= gifts.size()) {
            return;
        }
        gifts.remove(selectedPosition);
        selectedPosition = -1;
        notifyItemRemoved(selectedPosition);
        notifyDataSetChanged();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (whiteTheme) {
            holder.nameText.setTextColor(Color.parseColor("#FFFFFF"));
            holder.goldText.setTextColor(Color.parseColor("#FFFFFF"));
            holder.getPreviewNameText().setTextColor(Color.parseColor("#FFFFFF"));
            holder.previewGoldText.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.nameText.setTextColor(Color.parseColor("#333333"));
            holder.goldText.setTextColor(Color.parseColor("#333333"));
            holder.getPreviewNameText().setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_333333));
            holder.previewGoldText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_999999));
        }
        // The bound item is captured here for use by the click callback below.
        KnapsackGiftItem giftItem = gifts.get(position);
        holder.expireText.setVisibility(View.VISIBLE);
        holder.expireText.setText(giftItem.getExpireAt());
        // Items due soon get a red tint behind the expiry text. Passing null clears any tint left
        // on a recycled view.
        holder.expireText.setBackgroundTintList(giftItem.isDueSoon() ? ColorStateList.valueOf(Color.parseColor("#FE2900")) : null);

        holder.countText.setVisibility(View.VISIBLE);
        // The count is shown with an x prefix, so 3 becomes "x3".
        holder.countText.setText("x" + giftItem.getCount());

        GlideUtil.loadCenterImage(holder.giftImage, giftItem.getPrizeIcon());
        GlideUtil.loadCenterImage(holder.previewImage, giftItem.getPrizeIcon());
        holder.nameText.setText(giftItem.getPrizeName());
        holder.getPreviewNameText().setText(giftItem.getPrizeName());
        holder.goldText.setText(giftItem.getPrice());
        // INVISIBLE rather than GONE keeps the price's space in the layout. An empty price and "0"
        // both hide it.
        holder.goldText.setVisibility(TextUtils.isEmpty(giftItem.getPrice()) || TextUtils.equals(giftItem.getPrice(), "0") ? View.INVISIBLE : View.VISIBLE);
        holder.previewGoldText.setText(giftItem.getPrice());
        holder.previewGoldText.setVisibility(TextUtils.isEmpty(giftItem.getPrice()) || TextUtils.equals(giftItem.getPrice(), "0") ? View.INVISIBLE : View.VISIBLE);

        // Only the selected row shows the preview layout and its selection mark.
        if (position == selectedPosition) {
            holder.previewLayout.setVisibility(View.VISIBLE);
            holder.giftLayout.setVisibility(View.GONE);
            holder.previewSelectImage.setVisibility(View.VISIBLE);
        } else {
            holder.previewLayout.setVisibility(View.GONE);
            holder.giftLayout.setVisibility(View.VISIBLE);
            holder.previewSelectImage.setVisibility(View.GONE);
        }

        if (position == selectedPosition) {
            holder.previewLayout.setVisibility(View.VISIBLE);
            holder.giftLayout.setVisibility(View.GONE);
            holder.previewSelectImage.setVisibility(View.VISIBLE);
        } else {
            holder.previewLayout.setVisibility(View.GONE);
            holder.giftLayout.setVisibility(View.VISIBLE);
            holder.previewSelectImage.setVisibility(View.GONE);
        }

        // The tap records clickedPosition before the callback runs. It neither changes
        // selectedPosition nor rebinds.
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                clickedPosition = position;
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(giftItem);
            }
        });

        // Returning false leaves the touch unconsumed, so the click listener above still receives
        // the tap.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (tipPopup != null && tipPopup.isShowing()) {
                        tipPopup.dismiss();
                    }
                }
                return false;
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent, and attachToRoot false, gives the root view RecyclerView
        // layout params, which the ViewHolder constructor reads to set the width.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gift, parent, false));
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    /**
     * Returns null for -1 or for an index past the current end of the list, for example after an
     * item is removed.
     */
    public KnapsackGiftItem getClickedGift() {
        if (clickedPosition < 0) {
            return null;
        }
        if (clickedPosition >= gifts.size()) {
            return null;
        }
        return gifts.get(clickedPosition);
    }

    /**
     * May stay null; a tap then only updates clickedPosition.
     */
    public void setOnItemClickListener(ItemClickCallback<KnapsackGiftItem> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Looks up the views of both the normal and the preview state once per holder, so binding only
     * sets their content and visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView expireText;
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
        public ImageView previewSelectImage;

        public SVGAImageView previewSvga;

        private TextView getPreviewNameText() {
            return previewNameText;
        }

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            giftImage = itemView.findViewById(R.id.riv_gift);
            expireText = itemView.findViewById(R.id.tv_gift_expire);
            countText = itemView.findViewById(R.id.tv_gift_count);

            selectImage = itemView.findViewById(R.id.riv_gift_select);
            nameText = itemView.findViewById(R.id.tv_gift_name);
            goldText = itemView.findViewById(R.id.tv_gold);
            giftLayout = itemView.findViewById(R.id.cl_gift);
            previewLayout = itemView.findViewById(R.id.cl_preview);

            previewNameText = itemView.findViewById(R.id.tv_gift_name_preview);
            previewGoldText = itemView.findViewById(R.id.tv_gold_preview);
            previewImage = itemView.findViewById(R.id.riv_gift_preview);
            previewSelectImage = itemView.findViewById(R.id.riv_gift_select_preview);

            previewSvga = itemView.findViewById(R.id.sv_img_preview);

            //代码设置宽度
            int screenWidth = DensityUtil.getScreenWidth(itemView.getContext());
            // Sets the width to a quarter of the screen, which gives four columns. A 1080 px
            // screen gives 270 px per row, and integer division drops any remainder.
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.width = screenWidth / 4;
            itemView.setLayoutParams(lp);
        }
    }
}

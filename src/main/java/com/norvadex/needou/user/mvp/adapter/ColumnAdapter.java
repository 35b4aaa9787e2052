/*
 * Shows received gifts as rows with an image, a count and a name, plus a close icon that appears
 * only in edit mode, and forwards row taps with the gift and its position to an
 * OnGiftClickListener. The gifts list starts empty, is filled by addGifts and addGiftFirst and
 * shrunk by removeGift, and is also handed out by getGifts. Edit mode is a flag read at bind time,
 * so setEditMode has to request a rebind for the icon to change.
 */
package com.norvadex.needou.user.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.di.module.entity.GiftNewBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class ColumnAdapter extends RecyclerView.Adapter<ColumnAdapter.ColumnViewHolder> {
public Context context;
public ArrayList<GiftNewBean> gifts;
public boolean editMode;

    public static class ColumnViewHolder extends RecyclerView.ViewHolder {
        public ImageView closeIcon;

        public ImageView giftImage;
        public TextView countText,
                nameText;

        public ColumnViewHolder(@NonNull View itemView) {
            super(itemView);
            closeIcon = (ImageView) itemView.findViewById(R.id.iv_gift_close);
            giftImage = (ImageView) itemView.findViewById(R.id.iv_gift);
            nameText = (TextView) itemView.findViewById(R.id.tv_gift_name);
            countText = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }

    public OnGiftClickListener onGiftClickListener;

    public ColumnAdapter(@NonNull Context context,OnGiftClickListener onGiftClickListener) {
        this.context = context;
        gifts = new ArrayList<>();
        this.onGiftClickListener = onGiftClickListener;
    }



    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ColumnViewHolder holder, final int position) {
        GiftNewBean giftNewBean = gifts.get(position);
        // Glide fits the image inside the view and shows the default circle both while loading and
        // when loading fails.
        Glide.with(context)
                .load(giftNewBean.getImg())
                .apply(new RequestOptions()
                        .fitCenter()
                        .placeholder(R.drawable.ic_default_circle)
                        .error(R.drawable.ic_default_circle))
                .into(holder.giftImage);

        // MessageFormat puts the count into the {0} slot right after the prefix character.
        holder.countText.setText(MessageFormat.format("\u00D7{0}", giftNewBean.getNum()));
        holder.nameText.setText(giftNewBean.getTitle());
        holder.closeIcon.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The position is captured at bind time; the full refreshes in removeGift and addGiftFirst
        // rebind every row, which keeps it in step after entries shift.
        holder.itemView.setOnClickListener(v -> onGiftClicked(giftNewBean,position,v));
    }

    @SensorsDataInstrumented
    private void onGiftClicked(GiftNewBean giftNewBean, int position, View view) {
        if (onGiftClickListener != null) {
            onGiftClickListener.onGiftClick(giftNewBean, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setEditMode(boolean editMode) {
        // Nothing is redrawn unless the flag actually changes; a single gift gets
        // notifyItemChanged(0), otherwise every row from 0 is marked changed, which with no gifts
        // is an empty range.
        if (editMode != this.editMode) {
            this.editMode = editMode;
            if (gifts != null && gifts.size() == 1)
                notifyItemChanged(0);
            else {
                notifyItemRangeChanged(0, gifts.size());
            }
        }
    }

    public void removeGift(int position){
        // Positions at or past the end are ignored; for example, with 3 gifts, removeGift(3)
        // returns without any change.
        if (position >= gifts.size()) {
            return;
        }
        gifts.remove(position);
        notifyDataSetChanged();
    }


    public List<GiftNewBean> getGifts() {
        return gifts;
    }

    @NonNull
    @Override
    public ColumnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColumnViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gift_received, parent, false));
    }

    public void addGifts(ArrayList<GiftNewBean> gifts) {
        if (gifts != null && gifts.size() > 0) {
            this.gifts.addAll(gifts);
        }
        // The refresh runs even when nothing was added.
        notifyDataSetChanged();
    }

    public void addGiftFirst(GiftNewBean newBean) {
        this.gifts.add(0, newBean);
        notifyDataSetChanged();
    }

    /**
     * click listener
     */
    public interface OnGiftClickListener{
        void onGiftClick(GiftNewBean giftNewBean,int position);
    }
}

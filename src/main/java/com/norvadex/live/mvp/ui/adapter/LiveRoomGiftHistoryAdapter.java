/*
 * Shows a live room's gift history as a RecyclerView list, one row per LiveRoomGiftEntity in the
 * gifts list. Callers load rows with replaceGifts or page in more with appendGifts, and each of
 * them changes the list in place and then sends the matching change notice. Binding reads the
 * entity at the row position and fills in the icon, sender, receiver, a name-count-price line and
 * a time.
 */
package com.norvadex.live.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.live.R;
import com.norvadex.needou.commonsdk.db.entity.LiveRoomGiftEntity;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.DateTimeUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class LiveRoomGiftHistoryAdapter extends RecyclerView.Adapter<LiveRoomGiftHistoryAdapter.ViewHolder> {
    public List<LiveRoomGiftEntity> gifts = new ArrayList<>();

    /**
     * The old size is read before addAll so the notice starts at the first new row: with 5 rows
     * and 3 new gifts it reports 3 inserts from position 5.
     */
    public void appendGifts(List<LiveRoomGiftEntity> gifts) {
        int size = this.gifts.size();
        this.gifts.addAll(gifts);
        notifyItemRangeInserted(size, gifts.size());
    }

    /**
     * The list is cleared before copying, so passing the gifts field itself would leave the list
     * empty.
     */
    public void replaceGifts(List<LiveRoomGiftEntity> gifts) {
        this.gifts.clear();
        this.gifts.addAll(gifts);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LiveRoomGiftEntity gift = getGift(position);
        GlideUtil.load(holder.giftIconView, gift.getGiftIcon());
        holder.senderNameText.setText(gift.getSenderName());
        holder.receiverNameText.setText(MessageFormat.format(holder.receiverNameText.getResources().getString(R.string.msg_gift_give), gift.getReceiverName()));
        // The total cost is unit price times count, so "10" and "3" give 30. A parse failure
        // leaves 0, and any zero total makes the line show the raw price string instead.
        long price = 0;
        try {
            price = Long.parseLong(gift.getGiftPrice()) * Long.parseLong(gift.getGiftCount());
        } catch (Exception e) {
            // non-numeric price or count: the raw price is shown instead
        }
        holder.giftInfoText.setText(MessageFormat.format("{0}x{1}（{2}{3}）", gift.getGiftName(), gift.getGiftCount(), price == 0 ? gift.getGiftPrice() : price, holder.giftInfoText.getResources().getString(R.string.gold)));
        // The timestamp is treated as seconds and scaled by 1000 to the milliseconds Date expects;
        // the long literal keeps the product in 64-bit arithmetic.
        holder.timeText.setText(DateTimeUtil.getTimeFormatText(new java.util.Date(gift.getTimestamp() * 1000L)));
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public long getItemId(int position) {
        return getGift(position).getId();
    }

    public final LiveRoomGiftEntity getGift(int position) {
        return gifts.get(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView giftIconView;
        public TextView senderNameText;
        public TextView receiverNameText;
        public TextView giftInfoText;
        public TextView timeText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            giftIconView = itemView.findViewById(R.id.ivGift);
            senderNameText = itemView.findViewById(R.id.tvSenderName);
            receiverNameText = itemView.findViewById(R.id.tvReceiverName);
            giftInfoText = itemView.findViewById(R.id.tvGift);
            timeText = itemView.findViewById(R.id.tvTime);
        }
    }
}

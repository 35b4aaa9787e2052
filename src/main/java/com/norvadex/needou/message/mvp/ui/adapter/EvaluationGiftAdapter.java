/*
 * Binds a mixed list of gift cells and "more" cells, choosing the layout by item type. convert
 * fills the picture, name and price only for a GiftItem; any other cell is left as its layout
 * draws it. Clicks go through one item listener set in the constructor. That listener reads the
 * listener fields at tap time, so setOnGiftClick and setOnEmptyClick may be called before or after
 * data arrives.
 */
package com.norvadex.needou.message.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.GiftItemMore;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.message.R;

import java.util.List;

/**
 * The gift row of the call evaluation page: the gifts (picture, name, price), then the "more"
 * cell. A tap on a gift hands it to the gift listener, a tap on the "more" cell calls the empty
 * listener.
 */
public class EvaluationGiftAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public interface OnGiftClickListener {
        void onGiftClick(GiftItem item);
    }

    public interface OnEmptyClickListener {
        void onEmptyClick();
    }

    private OnGiftClickListener onGiftClick;
    private OnEmptyClickListener onEmptyClick;

    public EvaluationGiftAdapter() {
        // Starts with no data.
        this(null);
    }

    public EvaluationGiftAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        // Each item type must be registered here, or the base adapter has no layout for it.
        addItemType(GiftItem.ITEM_TYPE, R.layout.item_evaluation_gift_layout);
        addItemType(GiftItemMore.ITEM_TYPE, R.layout.item_evaluation_gift_more_layout);
        // Any item that is not a GiftItem counts as the empty tap, not only the "more" cell. A
        // listener that was never set makes the tap do nothing.
        setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity item = getItem(position);
            if (item instanceof GiftItem) {
                if (onGiftClick != null) onGiftClick.onGiftClick((GiftItem) item);
            } else if (onEmptyClick != null) {
                onEmptyClick.onEmptyClick();
            }
        });
    }

    public void setOnGiftClick(OnGiftClickListener listener) {
        this.onGiftClick = listener;
    }

    public void setOnEmptyClick(OnEmptyClickListener listener) {
        this.onEmptyClick = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        if (item instanceof GiftItem) {
            GiftItem gift = (GiftItem) item;
            GlideUtil.load(holder.getView(R.id.iv_evaluation_gift), gift.getImg());
            holder.setText(R.id.tv_evaluation_gift_name, gift.getTitle());
            holder.setText(R.id.tv_evaluation_gift_price, gift.getPrice());
        }
    }
}

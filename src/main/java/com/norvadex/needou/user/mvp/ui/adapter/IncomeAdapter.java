/*
 * Binds each IntegrationTansform.Type into an item_income_exchange row. Whether a row shows gold
 * or money depends on whether a gold listener is set on the adapter, not on the item itself. Every
 * row in the adapter is therefore drawn the same way.
 */
package com.norvadex.needou.user.mvp.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.di.module.entity.IntegrationTansform;

/**
 * 积分兑换项：兑换金币的一格显示金币数，提现的一格显示金额（带单位）；下面是所需积分。
 * A tap goes to the gold listener when one is set, else to the money listener.
 */
public class IncomeAdapter extends BaseQuickAdapter<IntegrationTansform.Type, BaseViewHolder> {

    public interface OnTypeListener {
        void onType(IntegrationTansform.Type type);
    }

    /**
     * Both listeners are public fields. goldListener decides how every row is labelled, but rows
     * already drawn keep their text until they are bound again.
     */
    public OnTypeListener goldListener;
    public OnTypeListener moneyListener;

    public IncomeAdapter() {
        super(R.layout.item_income_exchange);
    }

    public void setOnGoldListener(OnTypeListener goldListener) {
        this.goldListener = goldListener;
    }

    public void setOnMoneyListener(OnTypeListener moneyListener) {
        this.moneyListener = moneyListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, IntegrationTansform.Type item) {
        // Example: with goldListener set and getGold() giving "100", tv_price shows "100" followed
        // by the gold string. With no gold listener it shows the yuan symbol followed by
        // getPrice().
        holder.setText(R.id.tv_price, goldListener != null ? item.getGold() + getContext().getString(R.string.gold)
                        : getContext().getString(R.string.yuan_symbol) + item.getPrice())
                .setText(R.id.tv_num, item.getPoints() + getContext().getString(R.string.jifen));
        // The listener is chosen at tap time. When neither listener is set, a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (goldListener != null) {
                goldListener.onType(item);
            } else if (moneyListener != null) {
                moneyListener.onType(item);
            }
        });
    }
}

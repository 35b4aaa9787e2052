/*
 * Binds recharge packages into cards that show the gold amount with any bonus, optional
 * description and tag lines, a best-value marker and the price. convert builds the gold text as
 * one SpanUtils span. It also sets every toggled view on each bind, so a recycled card never keeps
 * another item's state. A card click goes to the registered OnItemClickListener and then to the
 * Sensors Analytics click tracker.
 */
package com.norvadex.needou.user.mvp.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.model.entity.RechargeData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RechargeAdapter extends BaseQuickAdapter<RechargeData.CommonTopUp, BaseViewHolder> {
    public interface OnItemClickListener {
         /**
          * Only onItemClick is invoked in this class; onSelectChanged is not called anywhere here.
          */
         void onItemClick(View view, RechargeData.CommonTopUp item);

         void onSelectChanged(Boolean isSelect, RechargeData.CommonTopUp item);
    }

    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NonNull BaseViewHolder holder, RechargeData.CommonTopUp item){
        ConstraintLayout layout = (ConstraintLayout)holder.getView(R.id.cl_root);
        // The root's selected state follows the item's isSelect flag, which drives the card's
        // selected look.
        layout.setSelected(item.isSelect());
        TextView sendTxt = holder.getView(R.id.tv_send);

        TextView goldTxt = holder.getView(R.id.tv_gold);
        SpanUtils spanUtils = SpanUtils.with(goldTxt);
        // For golds 100 with give_golds 20, the text becomes "100+20 <gold label>", with the bonus
        // part at 22dp in blue. With no bonus, only "100 <gold label>" remains.
        spanUtils.append(item.getGolds() + "").setBold();

        // Hidden first and shown again only when content is non-empty, because the holder may
        // carry an earlier card's state.
        sendTxt.setVisibility(View.GONE);
        if (item.getGive_golds() > 0){
            spanUtils.append("+")
                    .setFontSize(22, true)
                    .setBold()
                    .append(item.getGive_golds() + "")
                    .setFontSize(22, true)
                    .setBold()
                    .setForegroundColor(Color.parseColor("#3C70FF"));
        }

        if (!TextUtils.isEmpty(item.getContent())) {
            sendTxt.setVisibility(View.VISIBLE);
            sendTxt.setText(item.getContent());
        }

        holder.setVisible(R.id.tv_cost_effective, item.getBest() == 1);

        spanUtils.append(" ");
        spanUtils.append(holder.itemView.getContext().getString(R.string.gold))
                .setFontSize(12, true);

        // Grey by default and blue for a first-recharge package; it is reset on every bind for the
        // same reason.
        sendTxt.setTextColor(Color.parseColor("#999999"));
        if (item.isFirstRecharge()){
            sendTxt.setTextColor(Color.parseColor("#3C70FF"));
        }
        TextView tvTag = holder.getView(R.id.tv_tag);
        if (!TextUtils.isEmpty(item.getContent_2())) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(item.getContent_2());
        } else {
            tvTag.setVisibility(View.GONE);
        }

        // Applies the built span to goldTxt. It comes after the last append so that every part
        // above is included.
        spanUtils.create();

        TextView moneyTxt = holder.getView(R.id.tv_money);
        moneyTxt.setText("¥" + item.getPrice());

        layout.setOnClickListener(v -> {
            onCardClick(item, v);
        });
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recharge, parent, false);
        return new BaseViewHolder(view);
    }

    protected RechargeAdapter() {
        // Layout id 0 is never inflated, because onCreateViewHolder inflates item_recharge itself.
        super(0);
    }

    @SensorsDataInstrumented
    private void onCardClick(RechargeData.CommonTopUp item, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, item);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}

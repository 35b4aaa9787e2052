/*
 * Shows a focusable popup list of preset gift quantities near the bottom-right of the window. The
 * constructor builds row maps from two resource arrays through loadData and hands them to the
 * nested adapter. One isGradient flag sets both the list background and the text color. A row tap
 * goes from the adapter's onItemClicked to the popup's inner listener and then to the caller's
 * itemClickListener, after which the popup dismisses itself. That field is read at click time, so
 * a listener set any time before the tap still receives it.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import app.conversation.util.DensityUtils;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.OnItemClickListener;

import com.norvadex.needou.message.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数量选择
 */
public class GiftPanelQuantityPopup extends PopupWindow {
    public Context context;
    /**
     * Holds the natural content size, captured once at the end of construction; it is not
     * refreshed afterwards.
     */
    public int contentHeight;
    public int contentWidth;
    public RecyclerView recyclerView;


    /**
     * Receives the chosen row's map, whose "quantity" key holds an Integer and whose "text" key
     * holds a String.
     */
    public OnItemClickListener<Map<String, Object>> itemClickListener;

    /**
     * labeledAfter is the quantity from which rows show their label; a value of 0 or less hides
     * every label.
     */
    public GiftPanelQuantityPopup(Context context, boolean isGradient, int labeledAfter) {
        super(context);

        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_gift_panel_quantity, null);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        //背景，深色或者全白
        int[][] states = {
                {android.R.attr.state_enabled}, // Default state
        };
        // A single enabled-state entry means the tint is dark when isGradient is set and white
        // otherwise.
        int[] colors = {
                isGradient ? 0xFF19191E : Color.WHITE,
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        recyclerView.setBackgroundTintList(colorStateList);

        GiftPanelQuantityAdapter adapter = new GiftPanelQuantityAdapter(loadData(), isGradient, labeledAfter);
        // The caller is notified before dismissing, so it still sees the selection. Dismissal
        // happens even when no caller listener is set.
        adapter.setOnItemClickListener(new OnItemClickListener<Map<String, Object>>() {
            @Override
            public void onItemClick(Map<String, Object> bean) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(bean);
                }
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        setContentView(contentView);

        setAnimationStyle(R.style.UpPopupAnimation);

        // A transparent background drawable, together with the focus and outside-touch flags
        // below, lets a tap outside the list close the popup.
        setBackgroundDrawable(new ColorDrawable());


        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);

        //加载之前先测量高宽
        contentView.measure(0, 0);
        contentHeight = contentView.getMeasuredHeight();
        contentWidth = contentView.getMeasuredWidth();
    }

    public static class GiftPanelQuantityAdapter extends RecyclerView.Adapter<GiftPanelQuantityAdapter.QuantityViewHolder> {

        public List<Map<String, Object>> items = new ArrayList<>();
        public OnItemClickListener<Map<String, Object>> itemClickListener;

        public boolean isGradient;
        public int labeledAfter;

        public GiftPanelQuantityAdapter(List<Map<String, Object>> newItems, boolean isGradient, int labeledAfter) {
            // The rows are copied into the adapter's own list, so later changes to the list passed
            // in do not affect it.
            items.clear();
            items.addAll(newItems);
            this.isGradient = isGradient;
            this.labeledAfter = labeledAfter;
        }

        @NonNull
        @Override
        public QuantityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_panel_quantity, parent, false);
            return new QuantityViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull QuantityViewHolder holder, int position) {
            Map<String, Object> item = items.get(position);
            holder.textView.setText(String.valueOf(item.get("text")));
            // The text color follows the same isGradient flag as the background, giving light text
            // on dark and dark text on white.
            holder.textView.setTextColor(holder.textView.getResources().getColor(isGradient ? R.color.color_FFFFFF : R.color.color_333333));
            // loadData stores the quantity as an Integer, so this cast unboxes it; a map without
            // that key would throw NullPointerException.
            int quantity = (int) item.get("quantity");
            holder.quantityTextView.setText(String.valueOf(quantity));
            // Example: with labeledAfter 99, a row of 520 shows its label and a row of 10 hides
            // it.
            holder.labelView.setVisibility(labeledAfter > 0 && quantity >= labeledAfter ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> onItemClicked(item, v));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setOnItemClickListener(OnItemClickListener<Map<String, Object>> listener) {
            this.itemClickListener = listener;
        }

        @SensorsDataInstrumented
        private void onItemClicked(Map<String, Object> item,View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        public static class QuantityViewHolder extends RecyclerView.ViewHolder {


            public TextView textView;
            public TextView labelView;
            public TextView quantityTextView;

            public QuantityViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tv_text);
                labelView = itemView.findViewById(R.id.tv_label);
                quantityTextView = itemView.findViewById(R.id.tv_quantity);
            }

        }
    }

    /**
     * Pairs the two resource arrays by index. The quantities array needs at least as many entries
     * as the texts array, or the loop throws ArrayIndexOutOfBoundsException; extra quantities are
     * ignored.
     */
    public final List<Map<String, Object>> loadData() {
        String[] texts = context.getResources().getStringArray(R.array.gift_quantity_text);
        int[] quantities = context.getResources().getIntArray(R.array.gift_quantity);

        List<Map<String, Object>> dataList = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            Map<String, Object> item = new HashMap<>();
            item.put("quantity", quantities[i]);
            item.put("text", texts[i]);
            dataList.add(item);
        }
        return dataList;
    }



    // 在窗口右下角弹出
    public void showAtAnchor(View anchor) {
        // Placement is measured from the window edges: with BOTTOM|END gravity the popup sits 56dp
        // in from the right and 60dp up from the bottom, converted to pixels. The anchor provides
        // the window to attach to.
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        // 显示 PopupWindow
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.END, DensityUtils.dpToPx(56.0F), DensityUtils.dpToPx(60.0F));
    }

    /**
     * Replaces any earlier listener; with null, a selection only dismisses the popup.
     */
    public void setOnItemClickListener(OnItemClickListener<Map<String, Object>> listener) {
        this.itemClickListener = listener;
    }
}

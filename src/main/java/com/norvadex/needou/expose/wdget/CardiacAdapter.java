/*
 * A RecyclerView adapter that shows each heart-match type as a rounded text chip and keeps the
 * selection on the type beans themselves. A tap marks exactly the tapped type selected and redraws
 * the list, and getSelectedValue reads the choice back by scanning the same beans.
 */
package com.norvadex.needou.expose.wdget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.expose.model.HeartMatchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The heart-match types as a single choice: tapping a type selects it and clears the others.
 */
public class CardiacAdapter extends RecyclerView.Adapter<CardiacAdapter.Holder> {

    private final List<HeartMatchBean.TypeBean> types;
    private final Context context;

    public CardiacAdapter(List<HeartMatchBean.TypeBean> types, Context context) {
        // A null list becomes an empty one, so getItemCount is 0. A list that is passed in is held
        // by reference, so each tap's setSelect calls change the caller's beans too.
        this.types = types == null ? new ArrayList<>() : types;
        this.context = context;
    }

    /**
     * The value of the selected type, null when none is.
     */
    public String getSelectedValue() {
        // Returns the first selected type in list order. If the data arrives with several marked,
        // the earlier one wins until a tap clears the rest.
        for (HeartMatchBean.TypeBean type : types) {
            if (type.isSelect()) {
                return type.getValue();
            }
        }
        return null;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        // Converts 8dp to pixels, e.g. 8 × density 3.0 = 24px on each side.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HeartMatchBean.TypeBean type = types.get(position);
        holder.text.setText(type.getName());
        GradientDrawable background = new GradientDrawable();
        // The radius is 40 raw pixels, not dp, so chips look rounder on low-density screens.
        background.setCornerRadius(40);
        background.setColor(Color.parseColor(type.isSelect() ? "#FF5C8D" : "#F2F2F2"));
        holder.text.setBackground(background);
        holder.text.setTextColor(type.isSelect() ? Color.WHITE : Color.parseColor("#333333"));
        holder.text.setOnClickListener(v -> {
            // Reads the position at tap time instead of the bound position, because the holder may
            // have been rebound or moved since it was bound.
            int clicked = holder.getAdapterPosition();
            for (int i = 0; i < types.size(); i++) {
                types.get(i).setSelect(i == clicked);
            }
            // Redraws every row, since both the newly selected chip and the one that lost its
            // selection change colour.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}

/*
 * Rows are built in code as bare TextViews with no layout file, so every row has the same look:
 * centred 16sp dark-grey text, equal padding on each side, full width and only as tall as its
 * text. Each bind reads the option at that position and sets a fresh click handler, so a recycled
 * row never reports the text of the option it showed before.
 */
package com.norvadex.needou.commonres.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.model.TextOption;
import app.ui.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One text row per option of a choice list; a tap hands the option's text to the listener.
 */
public class TextAdapter extends RecyclerView.Adapter<TextAdapter.Holder> {

    private final List<TextOption> options;
    private OnItemClickListener<String> listener;

    public TextAdapter(List<TextOption> options) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        this.options = options == null ? new ArrayList<>() : options;
    }

    public void setOnItemClickListener(OnItemClickListener<String> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // 14dp in pixels, truncated by the cast: at density 2.75 this is 38.5, kept as 38.
        int padding = (int) (14 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.parseColor("#333333"));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String text = options.get(position).text;
        holder.text.setText(text);
        holder.text.setOnClickListener(v -> {
            // Taps made before a listener is set do nothing; the field is read at tap time, so a
            // listener set after binding still gets later taps.
            if (listener != null) {
                listener.onItemClick(text);
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}

/*
 * An append-only list of TextOption rows shown during a call. addItem appends an item and notifies
 * only the new row. Each row is a plain white TextView built in code, with no layout file.
 */
package com.norvadex.uikit.call;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.model.TextOption;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话中的收益和提示：每条一行，text 在前，icon 里放的说明在后。
 */
public class CallIncomeAdapter extends RecyclerView.Adapter<CallIncomeAdapter.Holder> {

    /**
     * Owned here and changed only by addItem. Nothing removes entries, so the list grows for the
     * adapter's whole life.
     */
    private final List<TextOption> items = new ArrayList<>();

    public void addItem(TextOption item) {
        items.add(item);
        // The new item's index is the last one: after the third add it is 2.
        notifyItemInserted(items.size() - 1);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setTextColor(Color.WHITE);
        // RecyclerView needs its own LayoutParams type on child views. Both sides wrap the
        // content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TextOption item = items.get(position);
        // Example: text "+10" and icon "gold" show "+10 gold". A null or empty icon shows the text
        // alone.
        holder.text.setText(TextUtils.isEmpty(item.icon) ? item.text : item.text + " " + item.icon);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView view) {
            super(view);
            text = view;
        }
    }
}

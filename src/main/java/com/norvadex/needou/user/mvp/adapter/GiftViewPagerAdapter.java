/*
 * Pages through gifts: each page of the outer list is one item holding an inner RecyclerView that
 * lays out that page's gifts in a four-column grid. Taps inside any page are reduced to the tapped
 * GiftItem and passed to a single OnGiftItemClickListener, which may be set after pages are bound
 * because it is read at tap time.
 */
package com.norvadex.needou.user.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.ui.adapter.GiftNewReceivedAdapter;

import java.util.ArrayList;

public class GiftViewPagerAdapter extends RecyclerView.Adapter<GiftViewPagerAdapter.MyViewHolder> {
    public OnGiftItemClickListener onGiftItemClickListener;
public LayoutInflater inflater;
public ArrayList<ArrayList<GiftItem>> pages;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv);
        }
    }

    public GiftViewPagerAdapter(Context context, ArrayList<ArrayList<GiftItem>> pages) {
        this.pages = pages;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_gift_rv_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // A fresh grid layout manager and inner adapter are created on every bind, so a recycled
        // page holder never keeps the previous page's gifts or click wiring.
        RecyclerView recyclerView = holder.recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
        GiftNewReceivedAdapter receivedAdapter = new GiftNewReceivedAdapter(pages.get(position));
        receivedAdapter.setOnItemClickListener(this::onGiftItemClicked);
        holder.recyclerView.setAdapter(receivedAdapter);
    }

    /**
     * Only data is forwarded; the view, view type and position from the inner adapter are dropped.
     */
    private void onGiftItemClicked(View view, int viewType, GiftItem data, int position) {
        if (onGiftItemClickListener != null) {
            onGiftItemClickListener.onGiftItemClick(data);
        }
    }

    public void setOnGiftItemClickListener(OnGiftItemClickListener onGiftItemClickListener) {
        this.onGiftItemClickListener = onGiftItemClickListener;
    }

    @Override
    public int getItemCount() {
        // pages is stored as given rather than copied, so changes the caller makes to it are seen
        // here directly.
        return pages.size();
    }

    public interface OnGiftItemClickListener {
        void onGiftItemClick(GiftItem giftItem);
    }
}

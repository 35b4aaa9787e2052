/*
 * A RecyclerView adapter that always reports zero items, so a list using it shows no rows.
 */
package com.norvadex.needou.user.mvp.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder>{


    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With a count of zero, RecyclerView never calls onCreateViewHolder or onBindViewHolder,
        // so their null and empty bodies are never reached.
        return 0;
    }

    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        protected AddressViewHolder() {
            super(null);
        }
    }
}

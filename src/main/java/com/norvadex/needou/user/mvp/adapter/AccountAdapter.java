/*
 * Shows a list of searched users, each row with a rounded avatar, nickname and ID, and passes row
 * taps and delete taps to one OnItemActionListener. The adapter owns the users list: update
 * replaces its contents and a delete removes an entry, both followed by a full refresh. Because
 * every refresh rebinds all rows, the click handlers, which capture the user bound at that moment,
 * and the first-row check stay current.
 */
package com.norvadex.needou.user.mvp.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.commonsdk.db.entity.SearchUser;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.user.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.Holder> {

    /**
     * Public and mutable; code that changes it directly must call a notify method itself, or the
     * shown rows no longer match the list.
     */
    public List<SearchUser> users = new ArrayList<>();
    public OnItemActionListener itemListener;

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
        public <T extends View> T getView(int id) {
            return itemView.findViewById(id);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user,parent,false);
        return new Holder(rootView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SearchUser user = users.get(position);
        // The avatar corners are rounded with an 8 dp radius, converted to pixels for the current
        // screen.
        GlideUtil.loadRoundImage(user.getHead(),(ImageView) holder.getView(R.id.iv_head), QMUIDisplayHelper.dpToPx(8));
        ((TextView)holder.getView(R.id.tv_name)).setText(user.getNickname());
        ((TextView)holder.getView(R.id.tv_id)).setText("ID："+user.getId());
        // Only the first row hides R.id.view; the else branch is needed because a recycled holder
        // may still carry the hidden view from an earlier first-row binding.
        if (position == 0) {
            holder.getView(R.id.view).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.view).setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener((v) -> {
            onItemClicked(user, v);
        });
        holder.getView(R.id.iv_delete).setOnClickListener((v) -> {
            onDeleteClicked(holder.getAdapterPosition(),user, v);
        });
    }

    @SensorsDataInstrumented
    private void onItemClicked(SearchUser user, View view) {
        if (itemListener != null) {
            itemListener.onItemClick(user);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDeleteClicked(int position,SearchUser user, View view) {
        // The position is read from the holder when tapped, and is NO_POSITION while a refresh is
        // pending, in which case nothing is removed. A full refresh rebinds every row, so
        // later deletes get current positions and the new top row hides R.id.view.
        if (position != RecyclerView.NO_POSITION) {
            users.remove(position);
            notifyDataSetChanged();
            if (itemListener != null) {
                itemListener.onItemDelete(user);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public void setOnClickListener(OnItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Copies from list rather than keeping it, so later changes to the caller's list do not show
     * here; list must not be null, since ArrayList.addAll throws on null.
     */
    public void update(List<SearchUser> list) {
        users.clear();
        users.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * onItemDelete is called after the user is already gone from the list and the refresh has been
     * requested.
     */
    public interface OnItemActionListener {
        void onItemClick(SearchUser user);
        void onItemDelete(SearchUser user);
    }
}

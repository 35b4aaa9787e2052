/*
 * Lists PermissionBean rows, each titled and described, with a status of opened or click-to-set.
 * isGranted checks the live system state on every bind. Rebinding, for example after the user
 * returns from settings, therefore refreshes each status. A tap hands the row's bean to the
 * listener.
 */
package com.norvadex.needou.user.mvp.ui.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.model.entity.PermissionBean;

import java.util.List;

/**
 * 权限设置列表：每行一个权限组，标明是否已开启；点击交给页面去打开对应的系统设置。
 */
public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.ViewHolder> {

    public interface OnViewClickListener {
        void onClick(PermissionBean item);
    }

    /**
     * Held by reference. Any change a caller makes to this list must be followed by an adapter
     * notify call.
     */
    public final List<PermissionBean> permissions;
    public OnViewClickListener listener;

    public PermissionAdapter(List<PermissionBean> permissions) {
        this.permissions = permissions;
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    /** A row is on when each of its permissions is granted ("notice": notifications allowed). */
    public static boolean isGranted(Context context, PermissionBean item) {
        // A null or empty label list counts as not granted, so such a row never shows "opened".
        if (item.getLabel() == null || item.getLabel().isEmpty()) {
            return false;
        }
        // Every label must pass, and the first failure returns false. Example: ["notice",
        // "android.permission.CAMERA"] with notifications on but the camera denied gives false.
        for (String label : item.getLabel()) {
            if ("notice".equals(label)) {
                if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    return false;
                }
            } else if (!label.startsWith("android.permission.")
                    || ContextCompat.checkSelfPermission(context, label) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_permission_set, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PermissionBean item = permissions.get(position);
        holder.titleView.setText(item.getTitle());
        holder.descView.setText(item.getDesc());
        // Computed at bind time only, so the status stays as drawn until the row is bound again.
        boolean granted = isGranted(holder.itemView.getContext(), item);
        holder.statusView.setText(granted ? R.string.opened : R.string.firends_click_set);
        // The listener is read at click time, so setting it after binding still works.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return permissions.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView descView;
        public final TextView statusView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids must exist in item_permission_set; otherwise findViewById returns null.
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_desc);
            statusView = itemView.findViewById(R.id.tv_status);
        }
    }
}

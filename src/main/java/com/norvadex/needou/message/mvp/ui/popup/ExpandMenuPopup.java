/*
 * Shows an expandable menu with two five-column icon grids, a feature section and a quick-entrance
 * section, each backed by its own MenuAdapter. The caller fills both grids through updateMenus and
 * receives taps through OnMenuClickListener. A tap dispatches on the item's enterType and
 * enterLink, clears and saves the item's new flag if it was set, then closes the whole popup. The
 * useDarkText flag given to the constructor switches the headings and item titles between dark and
 * white text.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import app.db.dao.ExpandMenuDao;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.commonsdk.db.entity.ExpandMenuEntity;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.message.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ExpandMenuPopup extends BasePopupWindow {

    public MenuAdapter featureAdapter;
    public OnMenuClickListener menuClickListener;
    public MenuAdapter quickAdapter;

    public ExpandMenuPopup(Context context) {
        // Uses white text on the layout's tinted background.
        this(context, false);
    }

    /**
     * Replaces the contents of both grids. The adapters exist as soon as the constructor returns,
     * so this can be called right after construction. Passing null for either list throws from
     * ArrayList.addAll.
     */
    public void updateMenus(List<ExpandMenuEntity> featureConfig, List<ExpandMenuEntity> quickConfig) {
        featureAdapter.setItems(featureConfig);
        quickAdapter.setItems(quickConfig);
    }

    public void setOnMenuClickListener(OnMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    public ExpandMenuPopup(Context context, boolean useDarkText) {
        super(context);
        setContentView(createPopupById(R.layout.popup_expand_menu));
        View rootView = findViewById(R.id.rootView);
        TextView characteristicPlayView = (TextView) findViewById(R.id.tvCharacteristicPlay);
        RecyclerView featureRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewFeature);
        TextView quickEntranceView = (TextView) findViewById(R.id.tvQuickEntrance);
        RecyclerView quickRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewQuick);

        if (useDarkText) {
            // Dark mode removes the root view's background tint and colors both headings
            // color_333333.
            rootView.setBackgroundTintList(null);
            characteristicPlayView.setTextColor(context.getResources().getColor(R.color.color_333333));
            quickEntranceView.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        featureRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        featureRecyclerView.setHasFixedSize(true);
        featureAdapter = new MenuAdapter(useDarkText);
        featureRecyclerView.setAdapter(featureAdapter);

        quickRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        quickRecyclerView.setHasFixedSize(true);
        quickAdapter = new MenuAdapter(useDarkText);
        quickRecyclerView.setAdapter(quickAdapter);
    }


    /**
     * Every call site checks for a null listener, so leaving it unset only loses the callbacks.
     */
    public interface OnMenuClickListener {
        void onNewItemRead();

        void onRedPacketClick();

        void onAirdropClick();

        void onMenuItemClick(ExpandMenuEntity menuEntity);

    }

    public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

        /**
         * The adapter's own list. setItems copies the given entities' references into it, so the
         * entities that onItemClick marks as read are the caller's own objects.
         */
        public List<ExpandMenuEntity> items = new ArrayList<>();

        public boolean useDarkText;

        public MenuAdapter(boolean useDarkText) {
            this.useDarkText = useDarkText;
        }

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_expand_menu_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
            final ExpandMenuEntity item = items.get(position);
            GlideUtil.loadCenterImage(holder.iconView, item.icon);
            holder.titleView.setText(item.title);
            // Item titles follow the same flag: color_333333 when dark, color_FFFFFF otherwise.
            holder.titleView.setTextColor(holder.titleView.getResources().getColor(useDarkText ? R.color.color_333333 : R.color.color_FFFFFF));

            holder.unreadView.setVisibility(item.isNew ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> {
                onItemClick(item, holder, v);
            });
        }

        @SensorsDataInstrumented
        private void onItemClick(ExpandMenuEntity item, MenuViewHolder holder, View view) {
            // enterType 1 passes the whole entity to onMenuItemClick. enterType 2 routes on
            // enterLink: "redPacket" goes to onRedPacketClick and "airdrop" to onAirdropClick. Any
            // other type or link triggers no callback but still runs the read and dismiss steps
            // below.
            if (item.enterType == 1) {
                if (menuClickListener != null)
                    menuClickListener.onMenuItemClick(item);
            } else if (item.enterType == 2) {
                if (TextUtils.equals(item.enterLink, "redPacket") && menuClickListener != null) {
                    menuClickListener.onRedPacketClick();
                } else if (TextUtils.equals(item.enterLink, "airdrop")) {
                    if (menuClickListener != null)
                        menuClickListener.onAirdropClick();
                }
            }

            // On the first tap of a new item, isNew is cleared in place and saved through
            // ExpandMenuDao so the change is stored. The listener is told, and the badge on this
            // holder is hidden without rebinding.
            if (item.isNew) {
                item.isNew = false;
                ExpandMenuDao.getInstance().save(item);
                if (menuClickListener != null)
                    menuClickListener.onNewItemRead();
                holder.unreadView.setVisibility(View.GONE);
            }

            // Every tap closes the popup, whichever branch ran.
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setItems(List<ExpandMenuEntity> allAdList) {
            items.clear();
            items.addAll(allAdList);
            notifyDataSetChanged();
        }


        public class MenuViewHolder extends RecyclerView.ViewHolder {

            public ImageView iconView;
            public TextView titleView;
            public TextView unreadView;

            public MenuViewHolder(@NonNull View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.ivIcon);
                unreadView = itemView.findViewById(R.id.unreadCount);
                titleView = itemView.findViewById(R.id.tvTitle);
            }
        }
    }
}

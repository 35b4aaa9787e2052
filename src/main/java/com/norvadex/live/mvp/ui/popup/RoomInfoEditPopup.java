/*
 * Shows a popup where the user picks one theme from a horizontal list and types a name, then hands
 * the theme's code and the name to a listener when Save is tapped. The constructor wires the views
 * and installs a ThemeAdapter. setThemes and setRoomInfo both feed that adapter, in either order,
 * because the adapter keeps the chosen code and turns it into a list position whenever a match
 * exists. Until themes arrive, the list shows a single placeholder row. That row shows a progress
 * bar or a tappable empty message that asks the listener to refresh.
 */
package com.norvadex.live.mvp.ui.popup;

import app.conversation.util.DensityUtils;
import com.blankj.utilcode.util.SizeUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.LiveRoomTheme;
import com.norvadex.needou.commonsdk.widget.recylerview.HorizontalDivItemDecoration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomInfoEditPopup extends BasePopupWindow {
    public ThemeAdapter adapter;
    public Button saveButton;
    public TextInputEditText nameInput;

    public RoomInfoEditPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_live_room_info_edit));
        saveButton = findViewById(R.id.btnSave);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        nameInput = findViewById(R.id.editText);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new HorizontalDivItemDecoration(false, DensityUtils.dp2px(context, 10.0f)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter = new ThemeAdapter());

        // Nothing reaches the listener unless a theme is selected and the name is non-empty. The
        // click-tracking call runs on each of the three exit paths.
        saveButton.setOnClickListener((view) -> {
            LiveRoomTheme theme = adapter.getSelectedTheme();
            if (theme == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            String name = nameInput.getText().toString();
            if (TextUtils.isEmpty(name)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (listener != null) {
                listener.onSave(theme.getCode(), name);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * An empty code leaves the current selection alone. Otherwise the code is recorded and
     * resolved against the themes now, or later when setThemes runs.
     */
    public void setRoomInfo(String code, String name) {
        if (!TextUtils.isEmpty(code)) {
            adapter.selectCode(code);
        }
        nameInput.setText(name);
    }

    public void setThemes(List<LiveRoomTheme> list) {
        adapter.setThemes(list);
    }

    /**
     * May be null; every call site checks it before use.
     */
    public RoomEditListener listener;

    public void setOnRoomEditListener(RoomEditListener listener) {
        this.listener = listener;
    }

    public interface RoomEditListener {
        void onSave(String code, String name);

        /**
         * Called when the user taps the empty message in the placeholder row.
         */
        void onRefresh();
    }

    public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * selectedCode survives list replacement and is the key used to find selectedIndex again.
         * A selectedIndex of -1 means no theme is selected.
         */
        public String selectedCode = "";
        public List<LiveRoomTheme> themes = new ArrayList<>();
        public int selectedIndex = -1;
        public boolean loading = true;

        public void setThemes(List<LiveRoomTheme> list) {
            themes.clear();
            themes.addAll(list);
            // The old index is dropped so a position from the previous list is not carried over.
            // If several themes share the code, the loop leaves the last match selected.
            selectedIndex = -1;
            if (!TextUtils.isEmpty(selectedCode)) {
                for (int i = 0; i < themes.size(); i++) {
                    if (themes.get(i).getCode().equals(selectedCode)) {
                        selectedIndex = i;
                    }
                }
            }
            notifyDataSetChanged();
        }

        public void selectCode(String code) {
            selectedCode = code;
            // With no themes the index is cleared. With themes but no matching code, selectedIndex
            // keeps its previous value and no redraw happens. Unlike setThemes, this loop stops at
            // the first match.
            if (themes.size() == 0) {
                selectedIndex = -1;
            }
            for (int i = 0; i < themes.size(); i++) {
                if (themes.get(i).getCode().equals(selectedCode)) {
                    selectedIndex = i;
                    notifyDataSetChanged();
                    return;
                }
            }
        }

        public LiveRoomTheme getSelectedTheme() {
            // Guards against an index that points past the end of a shorter list.
            if (selectedIndex == -1 || selectedIndex >= themes.size()) return null;
            return themes.get(selectedIndex);
        }

        @Override
        public int getItemCount() {
            // An empty list still reports one row so the placeholder can be shown; for example, 0
            // themes gives 1 row and 3 themes give 3.
            return themes.size() == 0 ? 1 : themes.size();
        }

        // Type 0 is the single loading/empty placeholder row, type 1 a theme button
        @Override
        public int getItemViewType(int position) {
            if (themes.size() == 0) {
                return 0;
            }
            return 1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int itemViewType = getItemViewType(position);
            if (itemViewType == 0) {
                LoadingViewHolder viewHolder = (LoadingViewHolder) holder;
                viewHolder.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
                viewHolder.emptyText.setVisibility(loading ? View.GONE : View.VISIBLE);
                // The listener is reattached on every bind. A tap switches this row to the
                // progress bar at once, before the listener is asked to reload.
                viewHolder.emptyText.setOnClickListener((view) -> {
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                    viewHolder.emptyText.setVisibility(View.GONE);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            } else if (itemViewType == 1) {
                ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
                viewHolder.topicButton.setText(themes.get(position).getName());
                holder.itemView.getContext();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.topicButton.getLayoutParams();
                // The first button gets a 20dp leading margin. Other positions restore the margin
                // read from the layout, which matters because a recycled holder may last have been
                // bound at position 0.
                params.setMarginStart(position == 0 ? SizeUtils.dp2px(20.0f) : viewHolder.defaultMarginStart);
                viewHolder.topicButton.setLayoutParams(params);
                // The selected position gets the highlighted text colour and background. Every
                // other position is reset to the normal style, so recycled views do not keep a
                // stale highlight.
                if (position == selectedIndex) {
                    viewHolder.topicButton.setTextColor(Color.parseColor("#9800FF"));
                    viewHolder.topicButton.setBackgroundResource(R.drawable.bg_auction_setting_selected);
                } else {
                    viewHolder.topicButton.setTextColor(Color.parseColor("#555555"));
                    viewHolder.topicButton.setBackgroundResource(R.drawable.bg_auction_setting_normal);
                }

                // The click uses the position captured at bind time. It stores both index and code
                // so a later setThemes can find the choice again, then rebinds everything to clear
                // the previous highlight.
                viewHolder.topicButton.setOnClickListener((view) -> {
                    selectedIndex = position;
                    selectedCode = themes.get(position).getCode();
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View type 0 inflates the placeholder row; any other type inflates a theme button.
            if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_with_loading, parent, false);
                return new LoadingViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_live_room_create_item, parent, false);
                return new ThemeViewHolder(view);
            }
        }

        public class LoadingViewHolder extends RecyclerView.ViewHolder {

            public ProgressBar progressBar;
            public TextView emptyText;

            public LoadingViewHolder(@NonNull View itemView) {
                super(itemView);
                progressBar = itemView.findViewById(R.id.progressBar);
                emptyText = itemView.findViewById(R.id.tvEmpty);
            }
        }

        public class ThemeViewHolder extends RecyclerView.ViewHolder {
            public Button topicButton;
            public int defaultMarginStart;

            public ThemeViewHolder(@NonNull View itemView) {
                super(itemView);
                topicButton = itemView.findViewById(R.id.btnTopic);
                // Read once, when the holder is created and before any bind changes it, so it
                // holds the layout's own margin.
                defaultMarginStart = ((LinearLayout.LayoutParams) topicButton.getLayoutParams()).getMarginStart();
            }
        }
    }
}

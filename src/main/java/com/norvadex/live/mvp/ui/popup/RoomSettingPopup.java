/*
 * Runs a live-room settings popup: it inflates the settings layout, shows three toggles (play
 * mode, hidden room, hat), a row of manager avatars, a clear button and two horizontal image
 * lists, and sends every user action to one RoomSettingListener. The owner sets the listener with
 * setOnRoomSettingClickListener and fills the view with bindRoomSettings. It then passes the
 * default image list through updateDefaultList and each newly added custom image through
 * addCustomPhoto. The two inner adapters are non-static, so they read the same listener field as
 * the popup. Both lists report a chosen image through onItemSelected.
 */
package com.norvadex.live.mvp.ui.popup;

import app.ui.voice.SingleClickListener;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.conversation.util.DensityUtils;
import app.media.api.util.DensityUtil;

import com.norvadex.live.R;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.model.LoginService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.uikit.chat.base.entity.RoomAdmin;
import com.norvadex.uikit.chat.base.entity.User;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomSettingPopup extends BasePopupWindow {

    public TextView titleView;
    public CheckBox patternCheckBox;

    public LinearLayout hiddenLayout;
    public CheckBox hideCheckBox;

    public LinearLayout hatLayout;
    public CheckBox hatCheckBox;

    public RecyclerView defaultRecyclerView;
    public RecyclerView customRecyclerView;
    public DefaultAdapter2 defaultAdapter;
    public CustomPhotoAdapter customAdapter;


    public LinearLayout managerGroup;
    public LinearLayout managersLayout;
    public Button clearButton;
    public LinearLayout clearFireValueLayout;

    /**
     * May be null; every handler checks it before calling, so interactions before
     * setOnRoomSettingClickListener are dropped instead of throwing.
     */
    public RoomSettingListener listener;

    public RoomSettingPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_live_room_setting));

        titleView = findViewById(R.id.tvTitle);
        patternCheckBox = findViewById(R.id.checkBoxPattern);

        hiddenLayout = findViewById(R.id.layoutHidden);
        hideCheckBox = findViewById(R.id.checkBoxHide);

        hatLayout = findViewById(R.id.layoutHat);
        hatCheckBox = findViewById(R.id.checkBoxHat);

        clearFireValueLayout = findViewById(R.id.layoutClearFireValue);
        clearButton = findViewById(R.id.btnClear);

        managerGroup = findViewById(R.id.groupManager);
        managersLayout = findViewById(R.id.layoutManagers);


        defaultRecyclerView = findViewById(R.id.recyclerViewDefault);
        customRecyclerView = findViewById(R.id.recyclerViewCustom);
        // Both lists scroll horizontally and use fixed size, since their cells have a fixed layout
        // and item changes need not resize the RecyclerView.
        defaultRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        defaultRecyclerView.setHasFixedSize(true);
        defaultAdapter = new DefaultAdapter2();
        defaultRecyclerView.setAdapter(defaultAdapter);

        customRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        customRecyclerView.setHasFixedSize(true);
        customAdapter = new CustomPhotoAdapter();
        customRecyclerView.setAdapter(customAdapter);

        // Starts the managers row with the "unset" placeholder text; bindRoomSettings clears the
        // row and rebuilds it with avatars or this same placeholder.
        TextView textView = new TextView(context);
        textView.setText(R.string.unset_manager);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(context.getResources().getColor(R.color.color_999999));
        managersLayout.addView(textView);

        setupListeners();

    }

    /**
     * Called once from the constructor after every view is found, so each field used here is
     * already set.
     */
    public final void setupListeners() {
        titleView.setOnClickListener(v -> onCloseClick(v));
        patternCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onPatternChanged(buttonView, isChecked));
        hideCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onHideChanged(buttonView, isChecked));
        hatCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onHatChanged(buttonView, isChecked));
        managersLayout.setOnClickListener(v -> onManagersClick(v));
        clearButton.setOnClickListener(v -> onClearClick(v));
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPatternChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed is true only when the user touched the checkbox, so setChecked calls from
        // bindRoomSettings do not send their own values back to the listener.
        if (buttonView.isPressed() && listener != null) {
            listener.onPatternChanged(isChecked);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    private void onHideChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed() && listener != null) {
            listener.onHideChanged(isChecked);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    private void onHatChanged(CompoundButton buttonView, boolean isChecked) {
        // Once the hat rule has been shown, a user toggle is forwarded directly; until then the
        // rule dialog comes first and forwards the change only after the user confirms.
        if (LoginService.isShowHatRule(getContext())) {
            if (buttonView.isPressed() && listener != null) {
                listener.onHatChanged(isChecked);
            }
        } else if (buttonView.isPressed()) {
            // First toggle: explain the hat rule once before applying the change
            LoginService.updateShowHatRule(getContext());
            MessagePopup messagePopup = new MessagePopup(getContext());
            messagePopup.getTitleView().setText(R.string.hat_rule_explain);
            messagePopup.getMessageView().setText(R.string.hat_rule_tips);
            messagePopup.getConfirmButton().setText(R.string.voice_i_know);
            messagePopup.getCancelButton().setVisibility(View.GONE);
            messagePopup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    messagePopup.dismiss();
                    if (listener != null) {
                        listener.onHatChanged(isChecked);
                    }
                }
            });
            // Back and outside taps are disabled, so the confirm button is the only way to close
            // the dialog, and closing it always forwards the captured isChecked value.
            messagePopup.setBackPressEnable(false);
            messagePopup.setOutSideDismiss(false);
            messagePopup.showPopupWindow();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    private void onManagersClick(View view) {
        if (listener != null) {
            listener.onManagersClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onClearClick(View view) {
        if (listener != null) {
            listener.onClearClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A null list turns the placeholder cell from spinner to empty view. A non-null list replaces
     * the items, even an empty one; with no items the loading flag stays true, so the spinner
     * keeps showing.
     */
    public void updateDefaultList(List<String> defaultList) {
        if (defaultList == null) {
            defaultAdapter.setLoading(false);
        } else {
            defaultAdapter.setItems(defaultList);
        }
    }

    /**
     * Sets the checkboxes through setChecked only, which the isPressed guards ignore, so binding
     * never triggers listener calls.
     */
    public void bindRoomSettings(String gameTypeVoice, String playModeName, boolean showManagers, boolean isHiddenRoom, boolean gameHatRoom, List<RoomAdmin> roomAdmins) {
        // The hidden-room row follows showManagers, not isHiddenRoom; isHiddenRoom only sets the
        // checkbox state.
        hiddenLayout.setVisibility(showManagers ? View.VISIBLE : View.GONE);

        // An empty playModeName or gameTypeVoice leaves that control as it was; otherwise
        // "FREE_MODE" checks the pattern box and "AUCTION" hides the hat row.
        if (!TextUtils.isEmpty(playModeName)) {
            patternCheckBox.setChecked(TextUtils.equals(playModeName, "FREE_MODE"));
        }
        if (!TextUtils.isEmpty(gameTypeVoice)) {
            hatLayout.setVisibility(TextUtils.equals(gameTypeVoice, "AUCTION") ? View.GONE : View.VISIBLE);
        }
        hideCheckBox.setChecked(isHiddenRoom);
        hatCheckBox.setChecked(gameHatRoom);
        // Selections are cleared without a notify call, so the select marks disappear the next
        // time those cells are bound.
        defaultAdapter.clearSelection();
        customAdapter.clearSelection();

        // Removes the constructor's placeholder or avatars from an earlier bind before the row is
        // rebuilt.
        managersLayout.removeAllViews();

        if (roomAdmins != null && roomAdmins.size() > 0) {
            // One dp becomes the padding around each avatar, and the white tinted background shows
            // through it as a thin border.
            int dp = DensityUtil.dp(getContext(), 1);
            for (int i = 0; i < roomAdmins.size(); i++) {
                User roomAdmin = roomAdmins.get(i);
                ImageView imageView = new ImageView(getContext());
                imageView.setBackgroundResource(R.drawable.shape_c6_bg);
                imageView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                imageView.setPadding(dp, dp, dp, dp);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp(getContext(), 22), DensityUtil.dp(getContext(), 22));
                // Avatars overlap slightly
                if (i > 0) {
                    params.setMarginStart(DensityUtil.dp(getContext(), -5));
                }
                imageView.setLayoutParams(params);
                managersLayout.addView(imageView);
                GlideUtil.loadRoundImage(roomAdmin.getAvatar(), imageView, DensityUtil.dp(getContext(), 6));
            }
        } else {
            TextView textView = new TextView(getContext());
            textView.setText(R.string.unset_manager);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            managersLayout.addView(textView);
        }
    }

    public void addCustomPhoto(String remoteUrl) {
        customAdapter.addPhoto(remoteUrl);
    }

    /**
     * Holds the default image URLs. Its adapter position equals the list index, and while the list
     * is empty it shows a single spinner-or-empty cell.
     */
    public class DefaultAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<String> items;
        public int selectedPosition = RecyclerView.NO_POSITION;
        /**
         * Starts true, so the placeholder shows a spinner until updateDefaultList passes null.
         */
        public boolean loading = true;

        public DefaultAdapter2() {
            items = new ArrayList<>();
        }

        /**
         * Copies the given URLs into the adapter's own list, so later changes to the caller's list
         * are not seen, and drops any old selection because positions may now point to other
         * images.
         */
        public void setItems(List<String> defaultList) {
            items.clear();
            items.addAll(defaultList);
            selectedPosition = RecyclerView.NO_POSITION;
            notifyDataSetChanged();
        }

        public void setLoading(boolean loading) {
            this.loading = loading;
            // Position 0 is the placeholder only while items is empty; it is rebound here so the
            // spinner or empty view matches the new flag.
            notifyItemChanged(0);
        }

        public void clearSelection() {
            selectedPosition = RecyclerView.NO_POSITION;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_with_loading, parent, false);
                return new LoadingViewHolder(inflate);
            } else {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_live_room_setting_item, parent, false);
                return new ItemViewHolder(inflate);
            }
        }

        // Type 0 is the single loading/empty cell shown while there are no items
        @Override
        public int getItemViewType(int position) {
            if (items.size() == 0) {
                return 0;
            }
            return 1;
        }

        @Override
        public int getItemCount() {
            // Reports one cell when there are no items, so the placeholder from view type 0 can
            // still appear.
            return items.size() == 0 ? 1 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int itemViewType = getItemViewType(position);
            if (itemViewType == 0) {
                LoadingViewHolder holder1 = (LoadingViewHolder) holder;
                holder1.getProgressBar().setVisibility(loading ? View.VISIBLE : View.GONE);
                holder1.getEmptyView().setVisibility(loading ? View.GONE : View.VISIBLE);
                // The listener is re-set on every bind, so it always holds the current holder.
                holder1.getEmptyView().setOnClickListener(v -> onEmptyClick(holder1, v));
            } else if (itemViewType == 1) {
                ItemViewHolder holder1 = (ItemViewHolder) holder;
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // Margins must be set for every position because holders are recycled: only the
                // first image gets the 10dp start inset, and the rest are reset to 0.
                layoutParams.setMarginStart(position == 0 ? DensityUtils.dp(10) : 0);
                holder.itemView.setLayoutParams(layoutParams);
                GlideUtil.loadRoundImage(items.get(position), holder1.getIconView(), DensityUtils.dp(4));
                holder1.getSelectIconView().setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
                // The lambda captures the position at bind time; notifyDataSetChanged after each
                // selection rebinds every cell, so the captured positions stay current.
                holder1.itemView.setOnClickListener(v -> onItemClick(position, v));
            }
        }

        @SensorsDataInstrumented
        private void onEmptyClick(LoadingViewHolder holder, View view) {
            // Switches the placeholder back to the spinner right away, before the listener
            // answers.
            holder.getProgressBar().setVisibility(View.VISIBLE);
            holder.getEmptyView().setVisibility(View.GONE);
            if (listener != null) {
                listener.onAddManagerClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @SensorsDataInstrumented
        private void onItemClick(int position, View view) {
            selectedPosition = position;
            // A full refresh is needed because both the old and the new selected cell must change
            // their select mark.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemSelected(items.get(position));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Holds the user's own image URLs behind a fixed "add" cell. Adapter position p maps to
     * photoUrls index p - 1.
     */
    public class CustomPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<String> photoUrls;
        public int selectedPosition = RecyclerView.NO_POSITION;

        public CustomPhotoAdapter() {
            photoUrls = new ArrayList<>();
        }

        public void clearSelection() {
            selectedPosition = RecyclerView.NO_POSITION;
        }

        /**
         * New photos go to the front, at adapter position 1, which moves every existing photo one
         * place on. A selection at position 2 becomes 3, so it stays on the same URL.
         */
        public void addPhoto(String photoUrl) {
            photoUrls.add(0, photoUrl);
            if (selectedPosition != RecyclerView.NO_POSITION) {
                selectedPosition++;
            }
            notifyItemInserted(1);
            notifyDataSetChanged();
        }

        // Position 0 is the "add photo" cell, photos follow it
        @Override
        public int getItemCount() {
            return 1 + photoUrls.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Only the "add" cell at position 0 gets the 10dp start inset, matching the first cell
            // of the default list.
            if (position == 0) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.setMarginStart(DensityUtils.dp(10));
                holder.itemView.setLayoutParams(layoutParams);
            }

            // Both view types use ItemViewHolder, so this cast holds for every position.
            ItemViewHolder holder1 = (ItemViewHolder) holder;
            int itemViewType = getItemViewType(position);
            if (itemViewType == 0) {
                // The "add" cell reuses the image holder layout with a fixed background and icon,
                // and its select mark is always hidden.
                holder1.getIconView().setBackgroundResource(R.drawable.shape_c4_f8f8f8);
                holder1.getIconView().setImageResource(R.drawable.ic_live_room_bg_add);
                holder1.getSelectIconView().setVisibility(View.INVISIBLE);
                holder1.itemView.setOnClickListener(v -> onAddPhotoClick(v));
            } else if (itemViewType == 1) {
                // Subtracts one to skip the "add" cell: position 1 loads photoUrls[0].
                GlideUtil.loadRoundImage(photoUrls.get(position - 1), holder1.getIconView(), DensityUtils.dp(4));
                holder1.getSelectIconView().setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
                holder1.itemView.setOnClickListener(v -> onPhotoClick(position, v));
            }
        }

        @SensorsDataInstrumented
        private void onAddPhotoClick(View view) {
            if (listener != null) {
                listener.onSelectPhoto();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @SensorsDataInstrumented
        private void onPhotoClick(int position, View view) {
            selectedPosition = position;
            notifyDataSetChanged();
            if (listener != null) {
                // Passes the URL itself, not the position, so the receiver sees the same kind of
                // value from either list.
                listener.onItemSelected(photoUrls.get(position - 1));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_live_room_setting_item, parent, false);
            return new ItemViewHolder(inflate);
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }
    }

    /**
     * Shared by both adapters: an image view plus a select mark that is shown only for the
     * selected position.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public ImageView selectIconView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.imgIcon);
            selectIconView = itemView.findViewById(R.id.ivSelectIcon);
        }

        public ImageView getIconView() {
            return iconView;
        }

        public ImageView getSelectIconView() {
            return selectIconView;
        }
    }

    /**
     * Used only by the default list's placeholder cell; the progress bar and empty view are shown
     * one at a time, following the loading flag.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView emptyView;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
            emptyView = itemView.findViewById(R.id.tvEmpty);
        }

        public ProgressBar getProgressBar() {
            return progressBar;
        }

        public TextView getEmptyView() {
            return emptyView;
        }
    }

    public void setOnRoomSettingClickListener(RoomSettingListener listener) {
        this.listener = listener;
    }

    /**
     * onItemSelected receives an image URL from either the default or the custom list. The three
     * toggle callbacks fire only for user-made changes.
     */
    public interface RoomSettingListener {
        void onPatternChanged(boolean isOpen);

        void onHideChanged(boolean isOpen);

        void onHatChanged(boolean isOpen);

        void onManagersClick();

        void onAddManagerClick();

        void onClearClick();

        void onItemSelected(String path);

        void onSelectPhoto();
    }
}

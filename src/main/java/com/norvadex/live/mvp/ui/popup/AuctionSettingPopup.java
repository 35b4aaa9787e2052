/*
 * Shows an auction setup sheet where the user picks a topic, a duration in days and a gift from
 * three lists built from a LiveRoomAuctionSetting, then reports the picks through
 * OnAuctionSettingListener. Each adapter copies its list and keeps its own single
 * selectedPosition, which starts at the first item when the list has entries and at -1 otherwise.
 * Text typed in the custom field is pushed to the front of the topic list on the keyboard's done
 * action. On confirm the popup reads each adapter's current selection, getting "" where nothing is
 * selected, and hands the three strings to the listener.
 */
package com.norvadex.live.mvp.ui.popup;

import app.conversation.util.DensityUtils;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.LiveRoomAuctionSetting;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.widget.recylerview.GridDivItemDecoration;
import com.norvadex.needou.commonsdk.widget.recylerview.HorizontalDivItemDecoration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AuctionSettingPopup extends BasePopupWindow {

    /**
     * The data argument is dereferenced for its topic, duration and gift lists, so it must not be
     * null; the lists themselves may be null or empty, which leaves that adapter with nothing
     * selected.
     */
    public AuctionSettingPopup(Context context, LiveRoomAuctionSetting data) {
        super(context);

        setContentView(createPopupById(R.layout.popup_auction_setting));

        EditText etCustomContent = findViewById(R.id.etCustomContent);
        RecyclerView recyclerViewContent = findViewById(R.id.recyclerViewContent);
        RecyclerView recyclerViewDay = findViewById(R.id.recyclerViewDay);
        RecyclerView recyclerViewGift = findViewById(R.id.recyclerViewGift);
        Button btnConfirm = findViewById(R.id.btnConfirm);

        recyclerViewContent.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerViewContent.addItemDecoration(new HorizontalDivItemDecoration(false, DensityUtils.dp2px(14)));
        ContentAdapter contentAdapter = new ContentAdapter(false, data.getContent());
        recyclerViewContent.setAdapter(contentAdapter);

        recyclerViewDay.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerViewDay.addItemDecoration(new HorizontalDivItemDecoration(true, DensityUtils.dp2px(14)));
        ContentAdapter day = new ContentAdapter(true, data.getDuration());
        recyclerViewDay.setAdapter(day);

        // Vertical scrolling is turned off so the three-column gift grid does not scroll on its
        // own inside the popup.
        recyclerViewGift.setLayoutManager(new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The fourth decoration argument is a third of the screen width left after 348dp; on a
        // 1080px-wide screen at density 3 that is (1080 - 1044) / 3 = 12px.
        recyclerViewGift.addItemDecoration(new GridDivItemDecoration(3, DensityUtils.dp2px(10), DensityUtils.dp2px(14), (DensityUtils.getScreenWidth(context) -  DensityUtils.dp2px(348)) / 3, DensityUtils.dp2px(12)));
        GiftAdapter giftAdapter = new GiftAdapter(data.getGiftList());
        recyclerViewGift.setAdapter(giftAdapter);
        // Only the done action is handled; whitespace-only input trims to empty and is ignored,
        // and the field is cleared after a successful add so the next entry starts empty.
        etCustomContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!TextUtils.isEmpty(v.getText().toString().trim())) {
                    contentAdapter.addContent(v.getText().toString().trim());

                    etCustomContent.setText("");
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling of
            // done still runs after the text is added.
            return false;
        });
        btnConfirm.setOnClickListener(v -> onConfirmClick(contentAdapter, day, giftAdapter, v));
    }

    @SensorsDataInstrumented
    private void onConfirmClick(ContentAdapter contentAdapter, ContentAdapter day, GiftAdapter giftAdapter, View v) {
        if (listener != null) {
            listener.onConfirm(contentAdapter.getSelectedContent(), day.getSelectedContent(), giftAdapter.getSelectedGiftId());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnAuctionSettingListener(OnAuctionSettingListener listener) {
        this.listener = listener;
    }


    /**
     * Receives the confirmed choices; it stays null until setOnAuctionSettingListener is called,
     * and until then confirm sends nothing.
     */
    public OnAuctionSettingListener listener;

    public interface OnAuctionSettingListener {
        void onConfirm(String topic, String duration, String giftId);
    }

    /**
     * Static because it needs nothing from the popup; its selection supplies the gift id passed on
     * confirm.
     */
    public static class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {

        public List<LiveRoomAuctionSetting.AuctionGift> gifts = new ArrayList<>();
        /**
         * -1 means no gift is chosen; the constructor moves it to 0 only when the given list has
         * entries.
         */
        public int selectedPosition = -1;

        public GiftAdapter(List<LiveRoomAuctionSetting.AuctionGift> data) {
            if (data != null && data.size() > 0) {
                gifts.addAll(data);

                selectedPosition = 0;
            }
        }

        /**
         * With an empty list the selection stays -1, which fails the lower bound, so "" is
         * returned instead of reading index -1.
         */
        public String getSelectedGiftId() {
            if (selectedPosition >= 0 && selectedPosition < this.gifts.size()) {
                return this.gifts.get(selectedPosition).getGiftId();
            }
            return "";
        }

        @NonNull
        @Override
        public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GiftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_item_auction_setting_gift, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
            LiveRoomAuctionSetting.AuctionGift gift = gifts.get(position);
            GlideUtil.load(holder.giftImage, gift.getGiftImg());
            holder.giftName.setText(gift.getGiftName());
            holder.giftPrice.setText(gift.getCoin());

            // Resource 0 clears the background, which matters because holders are recycled:
            // without the reset, a reused view would keep the selected frame of an earlier row.
            holder.itemView.setBackgroundResource(selectedPosition == position ? R.drawable.bg_auction_setting_gift_selected : 0);
            // The click captures the bound position; since every click calls notifyDataSetChanged,
            // all rows rebind and pick up current positions.
            holder.itemView.setOnClickListener(v -> onItemClick(position, v));
        }

        @SensorsDataInstrumented
        private void onItemClick(int position, View v) {
            // Moving the selection and then rebinding every row leaves one highlighted item: the
            // old row loses its background and the new row gains it.
            selectedPosition = position;
            notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }

        public static class GiftViewHolder extends RecyclerView.ViewHolder {

            public ImageView giftImage;
            public TextView giftName;
            public TextView giftPrice;

            public GiftViewHolder(@NonNull View itemView) {
                super(itemView);

                giftImage = itemView.findViewById(R.id.ivGiftImg);
                giftName = itemView.findViewById(R.id.tvGiftName);
                giftPrice = itemView.findViewById(R.id.tvGiftPrice);
            }
        }
    }


    /**
     * Not static because binding reads the popup's context for the day unit string; one class
     * serves both the topic list and the duration list, and isDay chooses whether the unit is
     * appended.
     */
    public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ContentViewHolder> {
        public boolean isDay;
        public List<String> contents = new ArrayList<>();

        public int selectedPosition = -1;

        public ContentAdapter(boolean isDay, List<String> data) {
            this.isDay = isDay;

            if (data != null && data.size() > 0) {
                contents.addAll(data);

                selectedPosition = 0;
            }
        }

        @NonNull
        @Override
        public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_item_auction_setting_content, parent, false));
        }



        /**
         * Returns "" when the selection is -1 (the list was empty and nothing has been added) or
         * out of range.
         */
        public String getSelectedContent() {
            if (selectedPosition >= 0 && selectedPosition < contents.size()) {
                return contents.get(selectedPosition);
            }
            return "";
        }

        /**
         * Adds at index 0 but leaves selectedPosition unchanged, so the highlight lands on
         * whatever now sits at that index: with selection 0 the new entry becomes selected, and
         * with -1 nothing is selected. The full refresh after the insert rebinds every row, so
         * click handlers capture their shifted positions.
         */
        public void addContent(String content) {
            this.contents.add(0, content);

            notifyItemInserted(0);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
            if (isDay) {
                // The list values are Strings, so MessageFormat joins them as plain text with no
                // number formatting: "3" is followed directly by the day unit.
                holder.contentText.setText(MessageFormat.format("{0}{1}", contents.get(position), getContext().getString(R.string.unit_day)));
            } else {
                holder.contentText.setText(contents.get(position));
            }

            // Colour and background are set on both branches so a recycled holder never keeps the
            // previous row's selected look.
            holder.contentText.setTextColor(Color.parseColor(selectedPosition == position ? "#9800FF" : "#555555"));
            holder.contentText.setBackgroundResource(selectedPosition == position ? R.drawable.bg_auction_setting_selected : R.drawable.bg_auction_setting_normal);
            holder.itemView.setOnClickListener(v -> onItemClick(position, v));
        }

        @SensorsDataInstrumented
        private void onItemClick(int position, View v) {
            selectedPosition = position;
            notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @Override
        public int getItemCount() {
            return contents.size();
        }

        public class ContentViewHolder extends RecyclerView.ViewHolder {
            public TextView contentText;

            public ContentViewHolder(@NonNull View itemView) {
                super(itemView);

                contentText = itemView.findViewById(R.id.tvContent);
            }
        }
    }



}

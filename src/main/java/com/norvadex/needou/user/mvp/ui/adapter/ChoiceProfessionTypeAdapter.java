/*
 * Lists profession types as text rows and marks the selected position with an accent colour and a
 * grey background. Unselected rows get dark text on white. The list and click callback come from
 * the constructor. setSelectedPosition only stores the index; rows change on their next bind. Each
 * bind stores the row's position and bean as view tags, and one shared listener reads them back
 * for the callback.
 */
package com.norvadex.needou.user.mvp.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.commonsdk.utils.beans.ProfessionTypeBean;
import com.norvadex.needou.user.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ChoiceProfessionTypeAdapter extends RecyclerView.Adapter<ChoiceProfessionTypeAdapter.TypeViewHolder> {
    public int selectedPosition;
    public List<ProfessionTypeBean> types;
    public final OnTypeClickListener clickCallback;
    /**
     * Shared by all rows; the tapped row is identified from the view tags, not from the listener.
     */
    public final View.OnClickListener itemClickListener = new TypeClickListener();

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TypeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_choice_profession, parent, false));
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {
        // types is non-null here, because getItemCount returns 0 while it is null.
        holder.bind(position, types.get(position));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor gives an empty list rather than a failure.
        return types == null ? 0 : types.size();
    }

    public interface OnTypeClickListener {
        void onTypeClick(int position,ProfessionTypeBean profession);
    }

    public ChoiceProfessionTypeAdapter(List<ProfessionTypeBean> list, OnTypeClickListener callback) {
        types = list;
        clickCallback = callback;
    }

    public class TypeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TypeViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_profession);
        }

        public void bind(int position, ProfessionTypeBean typeBean) {
            // With the default selectedPosition of 0, the first type starts out selected.
            if (position == ChoiceProfessionTypeAdapter.this.selectedPosition) {
                nameView.setTextColor(Color.parseColor("#951AFF"));
                // Both branches set a background, so a recycled view never keeps the highlight of
                // a row it showed before.
                nameView.setBackgroundResource(R.color.color_F5F5F5);
            } else {
                nameView.setTextColor(nameView.getResources().getColor(R.color.color_333333));
                nameView.setBackgroundResource(R.color.color_FFFFFF);
            }
            nameView.setText(typeBean.getName());
            nameView.setOnClickListener(itemClickListener);
            // The tags are refreshed on each bind so a click reports the row currently shown.
            nameView.setTag(R.id.click_tag_1,position);
            nameView.setTag(R.id.click_tag_2,typeBean);
        }
    }

    public class TypeClickListener implements View.OnClickListener {

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // The position tag is unboxed from Integer, and the callback from the constructor must
            // be non-null.
            clickCallback.onTypeClick((Integer) v.getTag(R.id.click_tag_1),(ProfessionTypeBean)v.getTag(R.id.click_tag_2));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}

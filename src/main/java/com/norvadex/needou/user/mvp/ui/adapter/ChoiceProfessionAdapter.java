/*
 * Lists professions as text rows and highlights the one at the selected position. The caller
 * supplies the list and the selected position through setters. Neither setter refreshes the rows;
 * they change only on the next bind. Each bind colours the name and stores the row's position and
 * bean as tags on the text view. One shared click listener reads those tags back and passes them
 * to the callback given in the constructor.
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

public class ChoiceProfessionAdapter extends RecyclerView.Adapter<ChoiceProfessionAdapter.ProfessionViewHolder> {
    public int selectedPosition;
    public List<ProfessionTypeBean.ProfessionBean> professions;
    public final OnProfessionClickListener clickCallback;
    /**
     * One listener instance serves every row, since it learns which row was tapped from the view
     * tags.
     */
    public final View.OnClickListener itemClickListener = new ProfessionClickListener();

    @NonNull
    @Override
    public ProfessionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProfessionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_choice_profession, parent, false));
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setProfessions(List<ProfessionTypeBean.ProfessionBean> types) {
        this.professions = types;
    }

    @Override
    public void onBindViewHolder(@NonNull ProfessionViewHolder holder, int position) {
        // professions is non-null here, because getItemCount returns 0 while it is null.
        holder.bind(position, professions.get(position));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so the adapter can be attached before setProfessions is
        // called.
        return professions == null ? 0 : professions.size();
    }

    public interface OnProfessionClickListener {
        void onProfessionClick(int position,ProfessionTypeBean.ProfessionBean profession);
    }

    public ChoiceProfessionAdapter(OnProfessionClickListener callback) {
        clickCallback = callback;
    }

    public class ProfessionViewHolder extends RecyclerView.ViewHolder {
        public View lineView;
        public TextView nameView;

        public ProfessionViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_profession);
            lineView = itemView.findViewById(R.id.v_line);
            // The layout is shared with ChoiceProfessionTypeAdapter; this list hides its divider
            // in every row.
            lineView.setVisibility(View.GONE);
        }

        public void bind(int position, ProfessionTypeBean.ProfessionBean profession) {
            // selectedPosition defaults to 0, so the first row is highlighted until a position is
            // set.
            if (position == ChoiceProfessionAdapter.this.selectedPosition) {
                nameView.setTextColor(Color.parseColor("#951AFF"));
            } else {
                nameView.setTextColor(nameView.getResources().getColor(R.color.color_333333));
            }
            nameView.setText(profession.getName());
            nameView.setOnClickListener(itemClickListener);
            // The tags are rewritten on every bind, so a recycled view reports its current row
            // rather than an earlier one.
            nameView.setTag(R.id.click_tag_1,position);
            nameView.setTag(R.id.click_tag_2,profession);
        }
    }

    public class ProfessionClickListener implements View.OnClickListener {

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Relies on the tags set in bind and on a non-null callback from the constructor.
            clickCallback.onProfessionClick((Integer) v.getTag(R.id.click_tag_1), (ProfessionTypeBean.ProfessionBean) v.getTag(R.id.click_tag_2));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}

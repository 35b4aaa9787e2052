/*
 * Shows a row of sign-in items, each with an icon, a title and an optional status tag, with every
 * cell sized to a seventh of the screen width less a margin. Items come from
 * SignList.getSignDataVos(), copied at construction and again by updateSignList. Each bound view
 * carries its item as a tag, and one shared click listener reads that tag to pass the item to an
 * OnSignClickListener before reporting the click to Sensors Data.
 */
package com.norvadex.needou.user.mvp.ui.adapter;

import app.media.api.util.DensityUtil;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.expose.model.SignList;
import com.norvadex.needou.user.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SignAdapter extends RecyclerView.Adapter<SignAdapter.SignViewHolder> {

    public SignList signList;
    public List<SignList.SignItem> signItems = new ArrayList<>();
    public View.OnClickListener itemClickListener = new SignItemClickListener();
    public Context context;

    /**
     * signList must be non-null here because its items are read at once and copied into signItems.
     */
    public SignAdapter(Context context, SignList signList) {
        this.context = context;
        this.signList = signList;
        signItems.clear();
        signItems.addAll(signList.getSignDataVos());
    }

    public static class SignViewHolder extends RecyclerView.ViewHolder{

        public ConstraintLayout rootLayout;
        public ImageView tagView;
        public ImageView iconView;
        public TextView descView;

        public SignViewHolder(@NonNull View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.cl_root);
            tagView = itemView.findViewById(R.id.tv_tag);
            iconView = itemView.findViewById(R.id.iv_icon);
            descView = itemView.findViewById(R.id.tv_desc);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SignViewHolder holder, int position) {
        if (signList == null){
            return;
        }

        SignList.SignItem signItem = signItems.get(position);
        // The item is stored on the view under click_tag_1 so the single shared click listener can
        // tell which cell was tapped.
        holder.itemView.setTag(R.id.click_tag_1,signItem);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Every cell except the last gets a 4dp end gap.
        if (position == signItems.size() -1){
            params.setMarginEnd(0);
        }else {
            params.setMarginEnd(QMUIDisplayHelper.dp2px(context,4));
        }
        holder.itemView.setLayoutParams(params);

        // Status 1 and status 2 show different tag drawables, and any other status hides the tag.
        if (signItem.getStatus() == 1){
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_user_sign_complete));
        }else if (signItem.getStatus() == 2){
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_user_sign_nomal));
        }else {
            holder.tagView.setVisibility(View.GONE);
        }

        holder.descView.setText(signItem.getTitle());
        // The icon is requested at 30dp square and center-cropped.
        Glide.with(context).load(signItem.getImg())
                .override(QMUIDisplayHelper.dpToPx(30), QMUIDisplayHelper.dpToPx(30))
                .centerCrop().into(holder.iconView);
    }

    @NonNull
    @Override
    public SignViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_sign, parent, false);
        // On a 1080px screen at 3px per dp, each cell is (1080 - 126) / 7 = 136px wide.
        view.getLayoutParams().width = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(parent.getContext(), 42)) / 7;
        view.setOnClickListener(itemClickListener);
        return new SignViewHolder(view);
    }

    public void setListener(OnSignClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty list is ignored, so the previous items stay on screen.
     */
    public void updateSignList(SignList signList) {
        if (signList!= null && signList.getSignDataVos().size() >0){
            this.signList = signList;
            signItems.clear();
            signItems.addAll(signList.getSignDataVos());
            notifyDataSetChanged();
        }
    }

    public OnSignClickListener listener;
    public interface OnSignClickListener{
        void onSignClick(SignList.SignItem signItem);
    }


    @Override
    public int getItemCount() {
        return signItems.size();
    }

    public class SignItemClickListener implements View.OnClickListener{

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Views without a SignItem tag are skipped, but the click is still reported to Sensors
            // Data.
            if (listener != null && v.getTag(R.id.click_tag_1) instanceof SignList.SignItem){
                listener.onSignClick((SignList.SignItem) v.getTag(R.id.click_tag_1));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}

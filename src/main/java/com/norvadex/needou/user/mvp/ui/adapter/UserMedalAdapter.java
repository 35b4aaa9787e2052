/*
 * Shows medals in the item_gift_received layout, built on the DefaultAdapter and BaseHolder base
 * classes. getHolder builds a MedalViewHolder for each view. setData loads the medal image with a
 * circle placeholder, shows the medal's name and hides the count label.
 */
package com.norvadex.needou.user.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.norvadex.needou.expose.model.MedalBean;
import com.norvadex.needou.user.R;

public class UserMedalAdapter extends DefaultAdapter<MedalBean> {

    /**
     * Each holder reads this when it is created, so changing it affects only holders made
     * afterwards.
     */
    public boolean showMedalState;
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_gift_received;
    }

    @NonNull
    @Override
    public BaseHolder<MedalBean> getHolder(@NonNull View view, int viewType) {
        return new MedalViewHolder(view,showMedalState);
    }

    /**
     * Passes null as the data list to DefaultAdapter. The constructor is protected, so only
     * subclasses or classes in this package can create the adapter.
     */
    protected UserMedalAdapter() {
        super(null);
    }

    public static class MedalViewHolder extends BaseHolder<MedalBean> {

        public ImageView giftImage;
        public TextView giftName;
        public TextView countView;
        public ImageView wearIcon;
        public ImageView notGetIcon;
        public boolean showState;

        public MedalViewHolder(View itemView,boolean show) {
            super(itemView);
            showState = show;
            giftImage = itemView.findViewById(R.id.iv_gift);
            giftName = itemView.findViewById(R.id.tv_gift_name);
            countView = itemView.findViewById(R.id.tv_count);

            wearIcon = itemView.findViewById(R.id.ivMedalWear);
            notGetIcon = itemView.findViewById(R.id.ivMedalNotGet);

        }

        @Override
        public void setData(@NonNull MedalBean data, int position) {
            Glide.with(giftImage.getContext()).load(data.getImg())
                    .apply(new RequestOptions().fitCenter().placeholder(R.drawable.ic_default_circle).error(R.drawable.ic_default_circle))
                    .into(giftImage);

            giftName.setText(data.getName());
            countView.setVisibility(View.GONE);
        }
    }
}

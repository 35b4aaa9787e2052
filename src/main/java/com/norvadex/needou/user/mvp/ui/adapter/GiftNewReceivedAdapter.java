/*
 * Binds received gifts to a list through a DefaultAdapter subclass, where every row uses
 * item_gift_received and a GiftViewHolder. Each holder copies showCount when it is created.
 * setData then chooses how to draw the gift image based on getIsLitGift. It shows the count text
 * or hides that view, then sets the gift title.
 */
package com.norvadex.needou.user.mvp.ui.adapter;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.user.R;

import java.util.List;

public class GiftNewReceivedAdapter extends DefaultAdapter<GiftItem> {
    /**
     * Copied into each holder at creation, so a change reaches only holders created afterwards.
     */
    public boolean showCount;

    public GiftNewReceivedAdapter(List<GiftItem> mInfos) {
        super(mInfos);
    }

    @NonNull
    @Override
    public BaseHolder<GiftItem> getHolder(@NonNull View v, int viewType) {
        // Hands the adapter's current showCount to the new holder.
        return new GiftViewHolder(v, showCount);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_gift_received;
    }

    public static class GiftViewHolder extends BaseHolder<GiftItem> {
        public ImageView giftImage;
        public TextView nameText, countText;
        /**
         * Holder-local copy of the adapter flag, fixed for the life of this holder.
         */
        public boolean showCount;

        public GiftViewHolder(View itemView, boolean showCount) {
            super(itemView);
            this.showCount = showCount;
            giftImage = itemView.findViewById(R.id.iv_gift);
            nameText = itemView.findViewById(R.id.tv_gift_name);
            countText = itemView.findViewById(R.id.tv_count);
        }

        @Override
        public void setData(@NonNull GiftItem giftReceivedBean, int position) {

            // Lit gifts are fit-centred with a placeholder and error image. Other gifts get
            // CenterCrop, then a circle crop, in that order.
            if (giftReceivedBean.getIsLitGift() == 1) {
                //1:点亮那种
                Glide.with(giftImage.getContext()).load(giftReceivedBean.getImg())
                        .apply(new RequestOptions().fitCenter()
                                .placeholder(R.drawable.ic_default_circle)
                                .error(R.drawable.ic_default_circle)
                        )
                        .into(giftImage);
            } else {
                // Crops to fill the view before making it a circle, so a non-square image becomes
                // a full circle.
                RequestOptions options = new RequestOptions()
                        .transform(new CenterCrop(), new CircleCrop());
                Glide.with(giftImage.getContext())
                        .load(giftReceivedBean.getImg())
                        .apply(options)
                        .into(giftImage);
            }


            if (showCount) {
                // Prefixes a multiplication sign, so a num of 3 shows as "×3".
                countText.setText("\u00D7" + giftReceivedBean.getNum());
            } else {
                countText.setVisibility(View.GONE);
            }
            // The title is set in both cases, whatever the count setting.
            nameText.setText(giftReceivedBean.getTitle());
        }
    }
}

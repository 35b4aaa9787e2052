/*
 * Lays out a user's photo list as a grid where row 0 is a certification card for the first photo
 * and each later row pairs two photos, top and bottom. getItemViewType and getLayoutId choose the
 * card or the photo-pair layout. onBindViewHolder maps each row back to list indices, loads images
 * with 12dp rounded corners and sets up clicks. A click on any image reaches the registered
 * OnImageClickListener with that photo's index in the list. Clicks in photo-pair rows are also
 * reported to the Sensors Analytics click tracker.
 */
package com.norvadex.needou.user.mvp.adapter;

import app.ui.voice.SingleClickListener;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.norvadex.needou.user.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class PhotoAdapter extends DefaultAdapter<UserPhotoBean> {
    /**
     * The same list object is passed to the constructor and to the base adapter; every row number
     * is translated into indices of this list.
     */
    public final List<UserPhotoBean> photos;

    /**
     * Row type for the certification card at row 0; viewTypePhoto marks every other row.
     */
    public final int viewTypeAuth = 1;
    public final int viewTypePhoto = 2;

    public PhotoAdapter( List<UserPhotoBean> photos) {
        super(photos);
        this.photos = photos;
    }

    /**
     * Clears and refills the existing list in place instead of replacing the reference, then
     * redraws every row. If the constructor received null, nothing happens.
     */
    public void setPhotos(List<UserPhotoBean> photos) {
        if (this.photos != null) {
            this.photos.clear();
            this.photos.addAll(photos);
            notifyDataSetChanged();
        }
    }

    public interface OnImageClickListener{
        void onImageClick(UserPhotoBean bean, int position);
    }

    /**
     * Null until set; every click path checks it first, so clicks do nothing while no listener is
     * registered.
     */
    public OnImageClickListener imageClickListener;

    public void setOnImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    @Override
    public void onBindViewHolder(BaseHolder<UserPhotoBean> holder, @SuppressLint("RecyclerView") int position) {
        if (getItemViewType(position) == viewTypeAuth){
            PhotoHolder photoHolder = (PhotoHolder)holder;
            ImageView imageView = photoHolder.getView(R.id.iv_header);
            TextView textViewAuth = photoHolder.getView(R.id.iv_certification_state);
            // Row 0 always shows the first photo.
            UserPhotoBean photoBean = photos.get(position);
            GlideUtil.loadRoundImage(photoBean.getUrl(), imageView, QMUIDisplayHelper.dpToPx(12));

            // authState 3, 2 and 1 select the certified, failed and in-progress labels; any other
            // value, including 0, falls through to the not-certified label and background.
            if (photoBean.getAuthState() == 3){
                textViewAuth.setText(R.string.label_auth);
                textViewAuth.setBackgroundResource(R.drawable.shape_user_auth);
            }else if (photoBean.getAuthState() == 2){
                textViewAuth.setText(R.string.auth_failed);
                textViewAuth.setBackgroundResource(R.drawable.shape_user_auth_failed);
            }else if (photoBean.getAuthState() == 1){
                textViewAuth.setText(R.string.auth_ing);
                textViewAuth.setBackgroundResource(R.drawable.shape_user_auth);
            }else{
                textViewAuth.setText(R.string.no_auth);
                textViewAuth.setBackgroundResource(R.drawable.shape_user_not_auth);
            }

            imageView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    if (imageClickListener != null){
                        imageClickListener.onImageClick(photoBean, position);
                    }
                }
            });
        }else{
            PhotoHolder photoHolder = (PhotoHolder)holder;
            ImageView imageView1 = photoHolder.getView(R.id.iv_top);
            ImageView imageView1Real = photoHolder.getView(R.id.iv_top_complete);
            ImageView imageView2 = photoHolder.getView(R.id.iv_bottom);
            ImageView imageView2Real = photoHolder.getView(R.id.iv_bottom_complete);
            // Both badges are hidden first because holders are recycled; a badge is shown again
            // only for a photo whose isReality is 1.
            imageView1Real.setVisibility(View.GONE);
            imageView2Real.setVisibility(View.GONE);
            // row n (n >= 1) shows the photos at index 2n-1 (top) and 2n (bottom)
            UserPhotoBean userPhotoBean1 = null;
            // Row 1 reads index 1 either way, since 2*1-1 is also 1; row 2 reads index 3 and row 3
            // reads index 5.
            if (position < 2){
                userPhotoBean1 = photos.get(position);
            }else{
                userPhotoBean1 = photos.get((position * 2) - 1);
            }

            UserPhotoBean userPhotoBean2 = null;
            // An empty URL on the top photo means the row has no real photo, so both slots fall
            // back to placeholders below.
            if (!TextUtils.isEmpty(userPhotoBean1.getUrl())) {
                // The bottom photo exists only when the list reaches index 2n. With 4 photos, row
                // 2 shows index 3 on top, and because size 4 is not above 4 the bottom shows the
                // placeholder.
                if (photos.size() > position * 2){
                    userPhotoBean2 = photos.get(position * 2);
                }

                if (userPhotoBean1.getIsReality() == 1){
                    imageView1Real.setVisibility(View.VISIBLE);
                }else{
                    imageView1Real.setVisibility(View.GONE);
                }

                // Made visible again here because the empty-top branch may have hidden it on an
                // earlier bind of this holder.
                imageView2.setVisibility(View.VISIBLE);
                GlideUtil.loadRoundImage(userPhotoBean1.getUrl(), imageView1, QMUIDisplayHelper.dpToPx(12));
                if (userPhotoBean2 != null && !TextUtils.isEmpty(userPhotoBean2.getUrl())) {
                    if (userPhotoBean2.getIsReality() == 1){
                        imageView2Real.setVisibility(View.VISIBLE);
                    }else{
                        imageView2Real.setVisibility(View.GONE);
                    }
                    GlideUtil.loadRoundImage(userPhotoBean2.getUrl(), imageView2, QMUIDisplayHelper.dpToPx(12));
                }else{
                    imageView2.setImageResource(R.drawable.ic_user_photo_default);
                }
            }else{
                imageView1.setImageResource(R.drawable.ic_user_photo_default);
                // With more than five photos, an empty row's bottom placeholder is hidden;
                // otherwise it stays visible as a second placeholder.
                if (photos.size() > 5){
                    imageView2.setVisibility(View.GONE);
                } else {
                    imageView2.setVisibility(View.VISIBLE);
                    imageView2.setImageResource(R.drawable.ic_user_photo_default);
                }
            }

            UserPhotoBean finalUserPhotoBean = userPhotoBean1;
            imageView1.setOnClickListener(v -> {
                onLeftPhotoClick(position, finalUserPhotoBean, v);
            });
            // Uses the same bound as above. When no bottom index exists, the click listener left
            // on a recycled holder is removed.
            if (photos.size() > position * 2) {
                UserPhotoBean finalUserPhotoBean1 = userPhotoBean2;

                imageView2.setOnClickListener(v -> {
                    onRightPhotoClick(finalUserPhotoBean1, position, v);
                });
            } else {
                imageView2.setOnClickListener(null);
            }
        }

    }

    @SensorsDataInstrumented
    private void onLeftPhotoClick(int position, UserPhotoBean userPhotoBean, View v) {
        if (imageClickListener != null){
            if (position < 2){
                imageClickListener.onImageClick(userPhotoBean, position);
            }else{
                imageClickListener.onImageClick(userPhotoBean, (position * 2) - 1);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRightPhotoClick(UserPhotoBean userPhotoBean, int position, View v){
        if (imageClickListener != null){
            imageClickListener.onImageClick(userPhotoBean, (position * 2));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @NonNull
    @Override
    public BaseHolder<UserPhotoBean> getHolder( @NonNull View v,int viewType) {
        // One holder class serves both view types; it only wraps findViewById.
        return new PhotoHolder(v);
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows at all, so no certification card appears. Otherwise integer
        // division counts the pair rows: 5 photos give 5/2+1 = 3 rows, and 6 give 4.
        if (photos.size() == 0){
            return 0;
        }else{
            return photos.size() / 2 + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The size check keeps row 0 from becoming a certification row when the list is empty.
        if (photos.size() > 0 && position == 0){
            return viewTypeAuth;
        }else{
            return viewTypePhoto;
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == viewTypePhoto){
            return R.layout.item_user_photo;
        }else{
            return R.layout.item_user_certification;
        }
    }

    public static class PhotoHolder extends BaseHolder<UserPhotoBean> {
        public PhotoHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(@NonNull UserPhotoBean data, int position) {
        }

        /**
         * Looks the view up on every call, with no caching; the return type is inferred from the
         * assignment target.
         */
        public <V extends View> V getView(int id) {
            return itemView.findViewById(id);
        }

    }
}

/*
 * Pages through photos in one of two modes fixed by the constructor. Mode 2 reads ImageBean
 * entries, and any other mode reads UserPhotoBean entries. Each page first shows a low-quality
 * image, then replaces it with a fuller one. Mode 2 loads the URL with its query string removed
 * through a Glide custom target. The other mode loads a webp URL 200ms later. Both drop a late
 * result if the holder has since been rebound to another position. Any tap calls the listener's
 * onClick.
 */
package com.norvadex.needou.trend.mvp.ui.adapter;

import app.image.ImageUrls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.ImageBean;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.norvadex.needou.trend.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class MyImageViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    public ArrayList<ImageBean> imageBeans;

    public ArrayList<UserPhotoBean> userPhotos;
    public ClickListener listener;
    /**
     * Only the second constructor sets this field. The first leaves it at 0, which selects the
     * userPhotos branch.
     */
    public int mode;

    public MyImageViewPagerAdapter(Context context, ArrayList<UserPhotoBean> list, ClickListener listener) {
        this.listener = listener;
        this.context = context;
        this.userPhotos = list;
    }

    public MyImageViewPagerAdapter(Context context, ArrayList<ImageBean> list, ClickListener listener, int mode) {
        this.listener = listener;
        this.context = context;
        this.imageBeans = list;
        this.mode = mode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_auth, parent, false));
    }

    @Override
    public int getItemCount() {
        // The count must come from the list that matches the mode, because the other list is never
        // assigned and stays null.
        if (mode == 2) {
            return imageBeans.size();
        } else {
            return userPhotos.size();
        }

    }

    /**
     * Returns the default type, so every page uses a PhotoViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder hol, @SuppressLint("RecyclerView") int position) {
        if (hol instanceof PhotoViewHolder) {
            PhotoViewHolder holder = (PhotoViewHolder) hol;
            if (mode == 2) {
                holder.imageView.setOnClickListener(v -> {
                    // There is no null check here, so both constructors need a non-null listener.
                    listener.onClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                ImageBean bean = imageBeans.get(position);
                GlideUtil.load(holder.imageView, ImageUrls.lowQualityUrl(bean.getUrl()));
                // drop the query string to load the original image
                String originalUrl = imageBeans.get(position).getUrl();
                String realUrl = originalUrl;
                // Only a '?' after index 0 is cut. For example "a.jpg?w=200" becomes "a.jpg",
                // while a URL with no '?' is used unchanged.
                if(originalUrl.indexOf("?") > 0) {
                    realUrl = originalUrl.substring(0, originalUrl.indexOf("?"));
                }
                Glide.with(holder.imageView).load(realUrl).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The holder may have been recycled for another page before the load
                        // finished. In that case the drawable is discarded so the wrong photo is
                        // not shown.
                        if (holder.getAdapterPosition() != position) {
                            return;
                        }
                        holder.imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            } else {
                holder.imageView.setOnClickListener(v -> {
                    listener.onClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                GlideUtil.load(holder.imageView, ImageUrls.lowQualityUrl(userPhotos.get(position).getUrl()));

                // Runs 200ms later on the view's message queue, after the low-quality request has
                // been started.
                holder.imageView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A destroyed Activity context cancels the delayed load.
                        if(context instanceof Activity && ((Activity)context).isDestroyed()) {
                            return;
                        }
                        // This skips the load if the holder now shows a different page, because
                        // the position captured at bind time would be stale.
                        if (holder.getAdapterPosition() != position) {
                            return;
                        }
                        GlideUtil.loadNoAnim(holder.imageView, ImageUrls.webpUrl(userPhotos.get(position).getUrl()));
                    }
                }, 200);

            }
        }

    }

    /**
     * As an inner class, each holder keeps a reference to its adapter.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }

    /**
     * Gets no position or data, only notice that a page was tapped.
     */
    public interface ClickListener {
        void onClick();
    }
}

/*
 * Shows picked image paths as a grid of square tiles, with an "add" tile after them until nine
 * images are present. Each image tile shows a rounded thumbnail and a delete button. Taps go to an
 * optional ImageActionListener: the add tile calls onAddClick, an image calls onPreviewClick with
 * the whole list, and delete calls onImageRemoved. The adapter keeps the caller's list reference
 * and removes entries from it directly, so the caller sees deletions without copying anything
 * back.
 */
package com.norvadex.needou.trend.mvp.ui.adapter;

import app.media.api.ScreenUtils;
import app.ui.voice.SingleClickListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.trend.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class ImagesAddAdapter extends RecyclerView.Adapter<ImagesAddAdapter.ImageViewHolder> {
    public List<String> images;
    public Context context;
    /**
     * These are compile-time constants, which is why they can serve as case labels in
     * onBindViewHolder's switch.
     */
    public final int addViewType = 0;
    public final int imageViewType = 1;

    /**
     * Stays null until setOnItemClickListener is called, so every callback below checks it first.
     */
    public ImageActionListener listener = null;

    public ImagesAddAdapter(Context context, List<String> images) {
        this.images = images;
        this.context = context;
    }

    @NonNull
    @Override
    public ImagesAddAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        // three square tiles per row across the screen width minus 76dp of spacing
        int width = (int) (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 76.0F)) / 3;
        // For example, a 1080px-wide screen at density 3 gives (1080 - 228) / 3 = 284px per side.
        // Height copies width so each tile is square.
        int height = width;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // The 10dp top margin separates grid rows.
        layoutParams.topMargin = (int) ScreenUtils.dpToPx(context, 10.0F);
        view.setLayoutParams(layoutParams);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImagesAddAdapter.ImageViewHolder holder, @SuppressLint("RecyclerView") int position) {

        switch (getItemViewType(position)) {
            case addViewType:
                holder.imageView.setImageResource(R.drawable.ic_trends_publish_add);
                // The lambda captures the bind-time position, which stays correct only because
                // every change to the list triggers a full rebind.
                holder.imageView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAddClick(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                break;
            case imageViewType:
                // Only image tiles make the delete button visible.
                holder.deleteView.setVisibility(View.VISIBLE);
                GlideUtil.loadRoundImage(images.get(position), holder.imageView, QMUIDisplayHelper.dpToPx(14));
                holder.imageView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onPreviewClick(images, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                holder.deleteView.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        String image = images.get(position);
                        // remove(Object) drops the first equal path, so if the list holds
                        // duplicate paths an earlier copy may be removed instead of the tapped
                        // one.
                        images.remove(image);
                        // A full rebind refreshes the positions captured by every click lambda and
                        // brings back the add tile once the count falls below nine.
                        notifyDataSetChanged();
                        if (listener != null) listener.onImageRemoved(image);
                    }
                });
                break;
        }
    }

    // at most nine images; while there is room an extra "add" tile follows them
    @Override
    public int getItemCount() {
        // Worked counts: 0 images give 1 tile (add only), 4 give 5, and 9 give 9 with no add tile.
        if (images.size() == 0) {
            return 1;
        } else if (images.size() < 9) {
            return images.size() + 1;
        } else {
            return 9;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With nine images every position is an image. Otherwise the single position after the
        // last image is the add tile.
        if (images.size() == 9) {
            return imageViewType;
        } else if (position < images.size()) {
            return imageViewType;
        } else {
            return addViewType;
        }
    }


    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView deleteView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            deleteView = itemView.findViewById(R.id.iv_delete);
        }
    }

    public void setOnItemClickListener(ImageActionListener listener) {
        this.listener = listener;
    }

    /**
     * The owner implements this to react to taps and removals. The list passed to onPreviewClick
     * is the adapter's own list.
     */
    public interface ImageActionListener {
        void onAddClick(int position);

        void onPreviewClick(List<String> images, int position);

        void onImageRemoved(String path);
    }
}

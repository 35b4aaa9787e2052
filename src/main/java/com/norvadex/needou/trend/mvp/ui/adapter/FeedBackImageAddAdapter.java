/*
 * Drives a row of up to three feedback image slots: each added image gets a slot with a delete
 * badge, and while fewer than three images exist an add slot follows them. The images list is the
 * only data source; addImage, addImageAndSelect and removeImage change it and refresh the whole
 * list, while selectedPosition marks one highlighted image. Taps go to an OnImageActionListener
 * set by the caller, which decides what adding, previewing or deleting does.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvadex.needou.trend.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FeedBackImageAddAdapter extends RecyclerView.Adapter<FeedBackImageAddAdapter.ImageViewHolder> {

    public Context context;
    public final int TYPE_ADD = 0;
    public final int TYPE_IMAGE = 1;
    public List<String> images = new ArrayList<>();
    /**
     * Index into images of the highlighted image, or -1 for none; removeImage keeps it pointing at
     * the same image as entries shift.
     */
    public int selectedPosition = -1; // 默认无选中位置

    public FeedBackImageAddAdapter(Context context) {
        this.context = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_feed_back_image, parent, false);
        // Each slot is forced to an 80dp square, converted to pixels and truncated to an int.
        int size = (int) ScreenUtils.dpToPx(context, 80);
        view.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        return new ImageViewHolder(view);
    }

    public void addImage(String img) {
        images.add(img);
        notifyDataSetChanged();
    }

    public void addImageAndSelect(String img) {
        // The index is read before the add, so it equals the new image's index: with two images
        // present, the third becomes selected at index 2.
        selectedPosition = images.size(); // 设置新添加的图片为选中
        images.add(img);
        notifyDataSetChanged();
    }

    public boolean hasSelection() {
        return selectedPosition >= 0;
    }

    public List<String> getImages() {
        return images;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, @SuppressLint("RecyclerView") int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ADD:
                holder.deleteView.setVisibility(View.GONE);

                holder.imageView.setImageResource(R.drawable.ic_feed_back_add);
                // The add slot passes its own position, which equals images.size() at bind time.
                holder.imageView.setOnClickListener(v -> handleAddClick(position, v));
                break;
            case TYPE_IMAGE:
                holder.deleteView.setVisibility(View.VISIBLE);

                // 加载图片
                Glide.with(context)
                        .load(images.get(position))
                        .apply(new RequestOptions().centerCrop())
                        .into(holder.imageView);

                // Positions are captured at bind time; every change to the list calls
                // notifyDataSetChanged, so the rebind refreshes them.
                holder.imageView.setOnClickListener(v -> handlePreviewClick(position, v));
                // The ivVideoIcon view serves as the selection marker and is shown only on the
                // selected image.
                if (selectedPosition == position) {
                    holder.videoIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.videoIcon.setVisibility(View.GONE);
                }
                holder.deleteView.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        if (listener != null) {
                            listener.onDeleteClick(position);
                        }
                    }
                });
                break;
        }
    }
    @SensorsDataInstrumented
    private void handleAddClick(int position, View v) {
        if (listener != null) {
            listener.onAddClick(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    @SensorsDataInstrumented
    private void handlePreviewClick(int position, View v) {
        if (listener != null) {
            listener.onPreviewClick(images, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    public void removeImage(int position) {
        // Positions at or past the image count, such as the add slot, are ignored.
        if (position >= images.size()) return;

        // Removing the selected image clears the selection, and removing one before it shifts it
        // down: with image 2 selected, removing image 0 leaves the selection at 1, the same image.
        if (position == selectedPosition) {
            selectedPosition = -1;
        } else if (position < selectedPosition) {
            selectedPosition--;
        }
        images.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero to two images give one extra add slot, so two images give three rows; at three
        // images the add slot disappears and the count stays at 3.
        return images.size() < 3 ? images.size() + 1 : 3; // 添加按钮 + 已添加的图片
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the image count are images; the position right after them is the add
        // slot.
        if (position < images.size()) {
            return TYPE_IMAGE;
        }
        return TYPE_ADD;
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView deleteView;
        public ImageView videoIcon;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            deleteView = itemView.findViewById(R.id.iv_delete);
            videoIcon = itemView.findViewById(R.id.ivVideoIcon);
        }
    }

    /**
     * Callbacks receive adapter positions, and onPreviewClick is handed the adapter's own images
     * list.
     */
    public interface OnImageActionListener {
        void onAddClick(int position);
        void onDeleteClick(int position);
        void onPreviewClick(List<String> images, int position);
    }

    public OnImageActionListener listener;

    public void setOnItemClickListener(OnImageActionListener listener) {
        this.listener = listener;
    }
}

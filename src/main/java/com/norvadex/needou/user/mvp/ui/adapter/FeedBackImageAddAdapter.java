/*
 * Holds the image paths picked for a feedback form and shows them as 80dp square thumbnails
 * followed by an add tile, with at most six cells in all. Images fill positions 0 to size - 1, and
 * the add tile takes the next position until six images exist, when it drops out. One image can be
 * marked selected through selectedPosition, which shows the icon on that thumbnail.
 * addImageAndSelect sets it, and removeImage either keeps it on the same path or clears it. Taps
 * go to OnItemClickListener and long presses on images go to OnItemLongClickListener. addImage,
 * addImageAndSelect and removeImage each refresh the whole list.
 */
package com.norvadex.needou.user.mvp.ui.adapter;

import app.media.api.ScreenUtils;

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
import com.norvadex.needou.user.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FeedBackImageAddAdapter extends RecyclerView.Adapter<FeedBackImageAddAdapter.ImageViewHolder> {

    public Context context;
    public final int TYPE_ADD = 0;
    public final int TYPE_IMAGE = 1;
    /**
     * -1 means no image is selected. Otherwise it is an index into imagePaths.
     */
    public int selectedPosition = -1;
    public List<String> imagePaths = new ArrayList<>();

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
        // 80dp converted to pixels is used for both width and height, so every cell is square.
        int size = (int) ScreenUtils.dp2px(context, 80);
        view.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        return new ImageViewHolder(view);
    }

    public void addImage(String path) {
        imagePaths.add(path);
        notifyDataSetChanged();
    }

    public void addImageAndSelect(String path) {
        // Reads the size before adding, which is the index the new path lands at. For example,
        // with two paths the new one gets index 2 and is selected.
        selectedPosition = imagePaths.size();
        imagePaths.add(path);
        notifyDataSetChanged();
    }

    public boolean hasSelection() {
        return selectedPosition >= 0;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, final int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ADD:
                holder.image.setImageResource(R.drawable.ic_feed_back_add);
                holder.image.setOnClickListener(view -> handleAddClick(position, view));
                break;
            case TYPE_IMAGE:
                // Here the adapter position equals the path index, because images come before the
                // add tile.
                Glide.with(context).load(imagePaths.get(position))
                        .apply(new RequestOptions().centerCrop())
                        .into(holder.image);
                holder.image.setOnClickListener(view -> handlePreviewClick(position, view));
                // The icon is set or hidden on every bind because holders are reused between
                // positions.
                if (selectedPosition == position) {
                    holder.videoIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.videoIcon.setVisibility(View.GONE);
                }
                holder.image.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (longClickListener != null) {
                            longClickListener.onItemLongClick(position);
                        }
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        return true;
                    }
                });
                break;
            default:
                break;
        }
    }

    @SensorsDataInstrumented
    private void handleAddClick(int position, View view) {
        if (itemListener != null) {
            itemListener.onAddClick(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void handlePreviewClick(int position, View view) {
        if (itemListener != null) {
            // Passes the list itself and the path index, which here equals the adapter position.
            itemListener.onPreviewClick(imagePaths, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void removeImage(int position) {
        // Positions at or past the end of the list are ignored; this includes the add tile.
        if (position >= imagePaths.size()) return;
        // Removing the selected image clears the selection. Removing an image before it shifts
        // selectedPosition down by one.
        if (position == selectedPosition) {
            selectedPosition = -1;
        } else if (position < selectedPosition) {
            selectedPosition--;
        }
        imagePaths.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The add tile counts only while there are fewer than six images. For example, 3 paths
        // give 4 cells, and 6 or more paths give 6 image cells with no add tile.
        return imagePaths.size() < 6 ? imagePaths.size() + 1 : 6;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or after the last path is the add tile.
        if (position < imagePaths.size()) {
            return TYPE_IMAGE;
        } else {
            return TYPE_ADD;
        }
    }

    public FeedBackImageAddAdapter.OnItemLongClickListener longClickListener;

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public void setOnItemLongClickListener(FeedBackImageAddAdapter.OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public OnItemClickListener itemListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    public interface OnItemClickListener {
        void onAddClick(int position);

        void onPreviewClick(List<String> photos, int position);
    }


    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView image, videoIcon;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            videoIcon = itemView.findViewById(R.id.ivVideoIcon);
        }
    }
}

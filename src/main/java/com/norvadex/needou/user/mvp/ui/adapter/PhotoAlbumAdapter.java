/*
 * Shows a user's photos as square, rounded cells, each with its own delete control. setPhotos
 * copies the beans and redraws every cell. Binding defers image loading until the cell has a
 * width, then sizes the cell and loads the image. Taps on the image and on the delete view go to
 * an OnPhotoActionListener with the current position and bean.
 */
package com.norvadex.needou.user.mvp.ui.adapter;

import app.ui.voice.SingleClickListener;
import app.media.api.util.DensityUtil;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.norvadex.needou.user.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<UserPhotoBean> photos = new ArrayList<>();

    public void setPhotos(List<UserPhotoBean> photos) {
        this.photos.clear();
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so callers that change it must notify the
     * adapter themselves.
     */
    public List<UserPhotoBean> getData(){
        return photos;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView ivPhoto = holder.itemView.findViewById(R.id.image);
        View viewDelete = holder.itemView.findViewById(R.id.view_delete);

        // Loading is posted so it runs after layout, when itemView.getWidth() is known. The
        // position is read again at that time, and loading is skipped if the holder no longer maps
        // to a valid item.
        holder.itemView.post(() -> {
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION && current < photos.size()) {
                loadPhoto(holder, current, ivPhoto);
            }
        });

        ivPhoto.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                int current = holder.getAdapterPosition();
                if (listener!=null && current != RecyclerView.NO_POSITION && current < photos.size()){
                    // The reported position is the holder's current adapter position, and the bean
                    // is taken at that same position.
                    listener.onPhotoClick(current,photos.get(current));
                }
            }
        });

        viewDelete.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        // The position is read when the view is clicked rather than at bind time,
                        // so it stays current after insertions or removals. Clicks on a holder
                        // without a valid position are ignored.
                        int current = holder.getAdapterPosition();
                        if (listener!=null && current != RecyclerView.NO_POSITION && current < photos.size()){
                            listener.onPhotoDelete(current,photos.get(current));
                        }
                    }
                });
    }

    private void loadPhoto(@NonNull RecyclerView.ViewHolder holder, int position, ImageView ivPhoto) {
        // Setting the height to the measured width makes each cell square. The cast relies on the
        // view having been inflated with the RecyclerView as parent in onCreateViewHolder.
        RecyclerView.LayoutParams photoLp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        photoLp.height = holder.itemView.getWidth();
        holder.itemView.setLayoutParams(photoLp);

        GlideUtil.loadRoundImage(photos.get(position).getUrl(), ivPhoto, DensityUtil.dp2px(holder.itemView.getContext(), 8));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_album, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    public interface OnPhotoActionListener{
        void onPhotoClick(int position, UserPhotoBean bean);

        void onPhotoDelete(int position, UserPhotoBean bean);
    }

    public OnPhotoActionListener listener;

    public void setOnItemClickListener(OnPhotoActionListener onItemClickListener) {
        this.listener = onItemClickListener;
    }
}

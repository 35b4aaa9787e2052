/*
 * Shows a user's album as a grid whose first cell is an add tile, followed by one cell per entry
 * in `photos`. getItemCount and getItemViewType shift the list by one, so adapter position p maps
 * to photos index p - 1; onBindViewHolder and handlePhotoClick both apply that offset. Each tap
 * goes to the single OnAlbumClickListener set through setOnItemClickListener and is also reported
 * to SensorsDataAutoTrackHelper. Nothing here calls a notify method, so whoever changes `photos`
 * has to notify the adapter.
 */
package com.norvadex.needou.user.mvp.ui.adapter;

import app.image.ImageUrls;
import app.media.api.ScreenUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.norvadex.needou.user.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class EditAlbumAdapter extends RecyclerView.Adapter<EditAlbumAdapter.AlbumViewHolder> {
    public final int TYPE_ADD = 0;
    public final int TYPE_PHOTO = 1;
    /**
     * Public and mutable. Its size plus one is the item count.
     */
    public ArrayList<UserPhotoBean> photos = new ArrayList<>();

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_detail_album, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AlbumViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ADD:
                holder.image.setImageResource(R.drawable.ic_user_album_add);
                holder.text.setVisibility(View.GONE);
                holder.image.setOnClickListener(view -> handleAddClick(position, view));
                break;
            case TYPE_PHOTO:
                // Cell 0 is the add tile, so position 1 loads photos.get(0). The low-quality URL
                // is drawn with corners rounded by 8dp converted to pixels.
                GlideUtil.loadRoundImage(ImageUrls.lowQualityUrl(photos.get(position - 1).getUrl()), holder.image, (int) ScreenUtils.dp2px(context, 8));
                holder.text.setVisibility(View.GONE);
                holder.image.setOnClickListener(view -> handlePhotoClick(position, view));
                break;
            default:
                break;
        }
    }

    @SensorsDataInstrumented
    private void handleAddClick(int position, View view) {
        if (listener != null) {
            // Passes the raw adapter position, which for the add tile is 0.
            listener.onAddClick(position);
        }
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void handlePhotoClick(int position, View view) {
        if (listener != null) {
            // Turns the adapter position into a photo index, so the listener gets the whole list
            // and an index into it.
            listener.onPhotoClick(photos, position - 1);
        }
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getItemCount() {
        // The extra cell is the add tile, so an empty album still shows one cell.
        return photos.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the add tile. Every later position is a photo.
        if (position == 0) {
            return TYPE_ADD;
        }
        return TYPE_PHOTO;
    }

    public OnAlbumClickListener listener;

    public void setOnItemClickListener(OnAlbumClickListener listener) {
        this.listener = listener;
    }

    public interface OnAlbumClickListener {
        void onAddClick(int position);

        void onPhotoClick(ArrayList<UserPhotoBean> photos, int position);
    }


    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public ImageView image, authIcon;
        public TextView text;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            // Each cell is a square a quarter of the screen width after 60dp is taken off. For
            // example, a 1080px screen at density 3 gives (1080 - 180) / 4 = 225px. The int cast
            // drops any fraction before the division.
            int screenWidth = (int) (ScreenUtils.getScreenWidth(itemView.getContext()) - ScreenUtils.dp2px(itemView.getContext(), 60)) / 4;
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth));
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
            authIcon = itemView.findViewById(R.id.tvAuth);
        }
    }

}

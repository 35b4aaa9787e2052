/*
 * Shows album thumbnails in a RecyclerView, where an empty or null path becomes an add cell and
 * any other path becomes a photo cell. setPhotoList or setAlbumData copy the paths (and the auth
 * flags) into the adapter and redraw every cell. getItemViewType then picks each cell's type from
 * its path, and onBindViewHolder fills the cell. In mode 0, photo cells get an auth badge from the
 * flag at the same position and a count label near the end of the list. Taps go to an
 * OnAlbumActionListener: add cells report their position, and photo cells report the path list
 * plus the position.
 */
package com.norvadex.needou.user.mvp.ui.adapter;

import app.media.api.ScreenUtils;
import app.image.ImageUrls;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.user.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class PersonalAlbumAdapter extends RecyclerView.Adapter<PersonalAlbumAdapter.PersonalAlbumViewHolder> {
    public Context context;
    
    public OnAlbumActionListener onItemClickListener;

    /**
     * These are the values getItemViewType returns and onBindViewHolder matches: 0 for an empty
     * path (the add cell) and 1 for a photo.
     */
    public final int viewTypeAdd = 0x000;
    public final int viewTypePhoto = 0x001;

    /**
     * Decides whether an add cell gets the add icon, and moves the count label's first candidate
     * position to the second-to-last entry.
     */
    public boolean showAddItem;

    /**
     * When true, thumbnails load with 8dp rounded corners, the count label can appear and cells
     * leave wider margins. When false, images load plain, the count label stays hidden and cells
     * are sized with 1dp gaps.
     */
    public boolean roundCorners = true;
    public String countText = "";
    /**
     * Only mode 0 shows the auth badge and the count label. Any other value hides the count label
     * and leaves the badge untouched.
     */
    public int mode = 0;
    public List<String> photoPaths = new ArrayList<>();
    public List<Integer> authFlags = new ArrayList<>();

    public PersonalAlbumAdapter(Context context, boolean showAddItem) {
        this.showAddItem = showAddItem;
        this.context = context;
    }

    public PersonalAlbumAdapter(Context context, boolean showAddItem, boolean roundCorners) {
        this.showAddItem = showAddItem;
        this.context = context;
        this.roundCorners = roundCorners;
    }

    public void setCountText(String countText) {
        this.countText = countText;
        notifyDataSetChanged();
    }

    /**
     * Replaces the paths with a copy of pathList but keeps the current authFlags, which mode 0
     * still reads by position.
     */
    public void setPhotoList(int mode, List<String> pathList) {
        this.mode = mode;
        photoPaths.clear();
        photoPaths.addAll(pathList);
        notifyDataSetChanged();
    }

    /**
     * Replaces paths and flags together. In mode 0 every photo position is looked up in authFlags,
     * so the flag list needs at least as many entries as the path list.
     */
    public void setAlbumData(int mode, List<String> pathList, List<Integer> authFlags) {
        this.mode = mode;
        photoPaths.clear();
        photoPaths.addAll(pathList);
        this.authFlags.clear();
        this.authFlags.addAll(authFlags);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PersonalAlbumViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case viewTypeAdd:
                if (showAddItem) {
                    holder.imageView.setImageResource(R.drawable.ic_user_album_add);
                    holder.textView.setVisibility(View.GONE);
                }

                holder.imageView.setOnClickListener(v -> onAddClicked(position, v));
                break;
            case viewTypePhoto:

                // A flag of 1 shows the badge, and any other value hides it.
                if(mode ==0 && authFlags!=null){
                    if(authFlags.get(position)==1){
                        holder.authView.setVisibility(View.VISIBLE);
                    }else {
                        holder.authView.setVisibility(View.GONE);
                    }
                }

                if (mode == 0) {
                    if(!roundCorners){
                        holder.countView.setVisibility(View.GONE);
                    }else{
                        // Example: with five paths and showAddItem set, a photo at index 3 gets
                        // the label, and a photo at index 4 would get it too through the next
                        // branch.
                        if (showAddItem && position == photoPaths.size() - 2) {
                            holder.countView.setText(countText);
                            holder.countView.setVisibility(View.VISIBLE);
                        } else if (position == photoPaths.size() - 1) {
                            holder.countView.setText(countText);
                            holder.countView.setVisibility(View.VISIBLE);
                        } else {
                            holder.countView.setVisibility(View.GONE);
                        }
                    }

                } else {
                    holder.countView.setVisibility(View.GONE);
                }

                if(roundCorners){
                    GlideUtil.loadRoundImage(ImageUrls.lowQualityUrl(photoPaths.get(position)), holder.imageView, (int) ScreenUtils.dp2px(context, 8));
                }else{
                    GlideUtil.load(holder.imageView, ImageUrls.lowQualityUrl(photoPaths.get(position)));
                }

                holder.textView.setVisibility(View.GONE);

                // The listener receives the adapter's own photoPaths list, which later
                // setPhotoList or setAlbumData calls clear and refill.
                holder.imageView.setOnClickListener(v -> onPreviewClicked(position, v));
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public PersonalAlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_detail_album, parent, false);
        return new PersonalAlbumViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty is true for null as well as empty strings, so either renders as an add
        // cell.
        if (TextUtils.isEmpty(photoPaths.get(position))) {
            return viewTypeAdd;
        } else {
            return viewTypePhoto;
        }
    }

    public void setOnItemClickListener(OnAlbumActionListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @SensorsDataInstrumented
    private void onPreviewClicked(int position, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onPreviewClick(photoPaths, position);
        }
        // The click is reported to Sensors Data after the listener runs, whether or not a listener
        // is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAddClicked(int position, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onAddClick(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public class PersonalAlbumViewHolder extends RecyclerView.ViewHolder {

        public TextView textView, countView;
        public ImageView imageView,authView;

        public PersonalAlbumViewHolder(View itemView) {
            super(itemView);
            int imageWidth;
            if(roundCorners){
                // Cells are square, a quarter of the screen width after margins. On a 1080px
                // screen where dp2px gives 3px per dp, rounded cells are (1080 - 96 - 54) / 4 =
                // 232px and plain ones are (1080 - 9) / 4 = 267px.
                imageWidth = (int) (ScreenUtils.getScreenWidth(context)-ScreenUtils.dp2px(context, 32) - ScreenUtils.dp2px(context, 18)) / 4;
            }else{
                imageWidth = (int) (ScreenUtils.getScreenWidth(context)-ScreenUtils.dp2px(context, 1)*3) / 4;
            }

            itemView.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageWidth));
            textView = itemView.findViewById(R.id.text);
            imageView = itemView.findViewById(R.id.image);
            authView = itemView.findViewById(R.id.tvAuth);
            countView = itemView.findViewById(R.id.tv_count);
        }
    }

    public interface OnAlbumActionListener {
        void onAddClick(int position);

        void onPreviewClick(List<String> imagePaths, int position);
    }

}

/*
 * Feeds a RecyclerView with one square image cell per GIF, followed by a single text cell only
 * while the caller says more can be loaded. refreshGif replaces the list and loadMoreGif appends
 * to it. Both store the hasMore flag that getItemCount and getItemViewType read, then redraw every
 * cell. Taps go to the listener, which is looked up when the tap happens, so it may be set before
 * or after cells are bound.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input.gif;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The GIFs of the chat input's GIF panel, with a last "more" cell while more can be loaded.
 */
public class GifAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GIF = 0;
    private static final int TYPE_MORE = 1;

    /**
     * The adapter's own list, filled by copying the pages it is given; a null page is treated as
     * empty.
     */
    private final List<GifBean> gifs = new ArrayList<>();
    private boolean hasMore;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void refreshGif(List<GifBean> hotGifs, boolean hasMore) {
        gifs.clear();
        if (hotGifs != null) {
            gifs.addAll(hotGifs);
        }
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    public void loadMoreGif(List<GifBean> gifList, boolean hasMore) {
        if (gifList != null) {
            gifs.addAll(gifList);
        }
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return gifs.size() + (hasMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the GIFs is the more cell. Example: with 3 GIFs and hasMore true the
        // count is 4, and position 3 is TYPE_MORE.
        return position < gifs.size() ? TYPE_GIF : TYPE_MORE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 72 dp turned into pixels and truncated; at density 2.0 every cell is 144 by 144.
        int size = (int) (72 * parent.getResources().getDisplayMetrics().density);
        if (viewType == TYPE_MORE) {
            TextView more = new TextView(parent.getContext());
            more.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            more.setText("…");
            // ViewHolder is abstract, hence the empty anonymous subclasses.
            return new RecyclerView.ViewHolder(more) {
            };
        }
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_MORE) {
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The position is read on tap, not at bind, so it is RecyclerView.NO_POSITION
                    // (-1) if the cell was removed in between.
                    onItemClickListener.onClickMore(holder.getAdapterPosition());
                }
            });
            return;
        }
        GifBean gif = gifs.get(position);
        if (gif.getThumb() != null) {
            // The cast holds because TYPE_GIF holders are built around an ImageView. Only the
            // thumb's gif URL is loaded, and nothing is loaded when thumb is null.
            Glide.with(holder.itemView).load(gif.getThumb().getGif()).into((ImageView) holder.itemView);
        }
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClickGif(gif);
            }
        });
    }

    public interface OnItemClickListener {
        void onClickGif(GifBean gif);

        void onClickMore(int position);
    }
}

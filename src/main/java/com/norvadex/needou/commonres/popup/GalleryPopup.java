/*
 * Shows a list of images as a horizontal pager with a page counter and a close button. The
 * constructor wires a RecyclerView with a horizontal LinearLayoutManager and a PagerSnapHelper, so
 * flings settle on one image at a time. Its anonymous adapter reads the images field on every
 * call. showImages replaces that list, refreshes the adapter, jumps to the requested page and
 * shows the popup, so it is the one entry point for displaying content.
 */
package com.norvadex.needou.commonres.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.norvadex.needou.commonres.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 查看多图展板pop
 */
public class GalleryPopup extends BasePopupWindow {

    // 关闭按钮
    public ImageButton closeButton;


    /**
     * Holds the caller's list itself, not a copy; the adapter indexes into it directly.
     */
    public List<String> images;
    public int currentIndex = 0;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public LayoutInflater inflater;


    public GalleryPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_gallery));

        recyclerView = findViewById(R.id.rv_gallery);
        closeButton = findViewById(R.id.iv_cancel);
        closeButton.setOnClickListener(view -> dismiss());


        inflater = LayoutInflater.from(context);
        LinearLayoutManager lm = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(lm);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        adapter = new RecyclerView.Adapter<PageViewHolder>() {
            @NonNull
            @Override
            public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new PageViewHolder(
                        inflater.inflate(R.layout.gallery_item, parent, false)
                );
            }

            @Override
            public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
                // Passes the list size so each page can label itself; for example, position 2 of 5
                // reads 3/5.
                holder.bind(images.get(position), position, images.size());
            }

            @Override
            public int getItemCount() {
                // Reports zero items while images is null, so the empty adapter can be attached
                // before showImages.
                return images == null ? 0 : images.size();
            }
        };
        recyclerView.setAdapter(adapter);
        // images is still null at construction, so the popup is not shown until showImages supplies
        // them.
        if (images != null) showImages(images, currentIndex);

    }

    public void showImages(List<String> images, int currentIndex) {
        this.images = images;
        this.currentIndex = currentIndex;
        // recyclerView is assigned in the constructor, so this check passes once construction
        // finishes; the index goes to scrollToPosition as given.
        if (recyclerView != null) {
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(currentIndex);
        }
        showPopupWindow();
    }


    public static class PageViewHolder extends RecyclerView.ViewHolder {
        public TextView pageNumText;
        public ImageView imageView;


        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
            pageNumText = itemView.findViewById(R.id.tv_page_num);
            imageView = itemView.findViewById(R.id.iv_image);
        }

        public void bind(String imageSrc, int curPosition, int size) {
            // The counter is set before the empty check, so a blank source still shows its page
            // number, and a recycled holder keeps its previous image.
            pageNumText.setText((curPosition + 1) + "/" + size);
            if (TextUtils.isEmpty(imageSrc)) return;
            // Any source containing http is treated as remote and gets the webp query appended;
            // other strings go to Glide unchanged.
            if (imageSrc.contains("http") || imageSrc.contains("https")) {
                Glide.with(imageView)
                        .load(appendWebpParams(imageSrc))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            } else {
                Glide.with(imageView)
                        .load(imageSrc)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            }

        }
    }

    /**
     * Appends with "?", or with "&" when the URL already has a query, for example "a.jpg" becomes
     * "a.jpg?imageView2/q/10/rq/10/format/webp".
     */
    public static String appendWebpParams(String commonUrl) {
        // The source must be non-null; bind only reaches this after its empty check.
        StringBuilder sb = new StringBuilder();
        // 图片处理参数：q 图片质量，rq 相对图片质量，format 输出格式
        sb.append(commonUrl).append(commonUrl.contains("?") ? "&imageView2" : "?imageView2")
                .append("/q/10")
                .append("/rq/10")
                .append("/format/webp");
        return sb.toString();
    }
}

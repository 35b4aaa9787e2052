/*
 * Shows a list of image URLs either as one image sized from its URL or as rows of square cells in
 * a vertical LinearLayout. setImages stores the URLs and type flags, derives the cell size from
 * the shared viewWidth when it is known, rebuilds the layout params, and then rebuilds the
 * children through populateLayout and createImageItem. onMeasure feeds a new exact width back
 * through setImages, so a build made before any width is known holds only an empty placeholder.
 * Clicks on each image go to an optional OnItemClickListener along with that image's position.
 */
package com.norvadex.needou.commonsdk.widget;

import app.media.api.util.DensityUtil;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvadex.needou.commonsdk.R;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 多图
 */
public class MultiImageView extends LinearLayout {
    /**
     * Static, so every MultiImageView shares it: a width measured by one instance is what the next
     * setImages call on any instance divides into cells. Zero means no width has been measured
     * yet.
     */
    public static int viewWidth = 0; // 控件宽度
    public int imageSize = 0; // 图片尺寸，像素
    /**
     * Gap between cells in pixels. The one-argument constructor replaces it with 4dp, while the
     * XML constructor keeps the raw 6.
     */
    public int spacing = 6;
    public int columnCount = 3;
    /**
     * Width used by the last build; onMeasure compares against it so it does not rebuild at an
     * unchanged width.
     */
    public int availableWidth;

    public List<String> imageUrls;
    public List<Integer> imageTypes;// 图片类型
    public LinearLayout.LayoutParams firstImageParams;
    public LinearLayout.LayoutParams spacedImageParams;
    public LinearLayout.LayoutParams rowLayoutParams;

    public MultiImageView(Context context) {
        super(context);
        spacing = DensityUtil.dpToPx(context, 4);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both lists are read by the same position, so types needs a non-null entry for each URL that
     * createImageItem reads, since it unboxes them.
     */
    public void setImages(List<String> imageUrls, List<Integer> types) throws IllegalArgumentException {
        if (imageUrls == null || types == null) { // 必须的属性
            throw new IllegalArgumentException("imageList is null...");
        }
        this.imageUrls = imageUrls;
        this.imageTypes = types;

        if (viewWidth > 0) { // 当页宽大于0时进行处理，否则不处理
            // Cells are two across for two or four images and three across otherwise, after two
            // gaps are subtracted; e.g. viewWidth 300 and spacing 12 give (300-24)/3 = 92, or 138
            // for four images.
            imageSize = (viewWidth - spacing * 2) / (imageUrls.size() == 2 || imageUrls.size() == 4 ? 2 : 3);
            availableWidth = viewWidth;
            updateLayoutParams();
        }

        populateLayout();
    }

    public final void updateLayoutParams() {
        firstImageParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        spacedImageParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        spacedImageParams.setMargins(spacing, 0, 0, 0);
        rowLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Turns a width spec into a usable width. EXACTLY keeps its size, AT_MOST gives min(0, size),
     * which is 0 for any non-negative size, and UNSPECIFIED gives 0, so only an exact width leads
     * onMeasure to rebuild.
     */
    public final int parseMeasureSize(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED: {
                specSize = 0;
                break;
            }
            case MeasureSpec.AT_MOST: {
                specSize = Math.min(0, specSize);
                break;
            }
            case MeasureSpec.EXACTLY: {
                break;
            }
            default: {
                specSize = 0;
                break;
            }
        }
        return specSize;
    }


    public final void populateLayout() {
        setOrientation(VERTICAL);
        removeAllViews();

        // 宽度未知时只放一个空占位
        if (viewWidth == 0) {
            addView(new View(getContext()));
            return;
        }
        if (imageUrls == null || imageUrls.size() == 0)
            return;
        // A single image is laid out from the size encoded in its URL instead of as a square cell.
        if (imageUrls.size() == 1) {
            addView(createImageItem(0, false));
        } else {
            int totalItems = imageUrls.size();
            columnCount = (totalItems == 4 ? 2 : 3);
            // Ceiling division: 5 images in 3 columns give 1 + 1 = 2 rows.
            int rowCount = totalItems / columnCount + (totalItems % columnCount > 0 ? 1 : 0);

            for (int i = 0; i < rowCount; i++) {
                LinearLayout rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(HORIZONTAL);
                rowLayout.setLayoutParams(rowLayoutParams);
                if (i != 0) {
                    rowLayout.setPadding(0, spacing, 0, 0);
                }

                // The last row gets the remainder and full rows get columnCount, so 7 images give
                // rows of 3, 3 and 1.
                int columns = (totalItems % columnCount == 0 ? columnCount : totalItems % columnCount);
                columns = (i == (rowCount - 1) ? columns : columnCount);

                addView(rowLayout);

                // Row i starts at item i*columnCount, so with 3 columns, row 1 column 2 is
                // position 5.
                int rowOffset = i * columnCount;
                for (int j = 0; j < columns; j++) {
                    int position = j + rowOffset;
                    rowLayout.addView(createImageItem(position, true));
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The children are rebuilt from the list when a measure pass brings a new width, before
        // super measures them.
        int specWidth = parseMeasureSize(widthMeasureSpec);
        // availableWidth holds the width of the last build, so a repeated pass at the same width
        // does not rebuild; when there are no URLs, only viewWidth changes.
        if (specWidth > 0 && specWidth != availableWidth) {
            viewWidth = specWidth;
            if (imageUrls != null && imageUrls.size() > 0) {
                setImages(imageUrls, imageTypes);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Builds one cell as a FrameLayout that stacks the image, a badge shown for type 1, and a
     * stroke background. isForSquareImage chooses between a fixed imageSize square and a size read
     * from the URL.
     */
    public final FrameLayout createImageItem(int position, boolean isForSquareImage) {
        String url = imageUrls.get(position);
        FrameLayout frameLayout = new FrameLayout(getContext());
        final ImageView imageView = new ImageView(getContext());
        final ImageView ivAuth = new ImageView(getContext());
        final View bgView = new View(getContext());
        bgView.setBackgroundResource(R.drawable.multiimageview_item_stroke_bg);
        if (isForSquareImage) {
            // The first cell of each row uses the params without a left margin, so gaps appear
            // only between cells.
            imageView.setLayoutParams((position % columnCount == 0 ? firstImageParams : spacedImageParams));
            bgView.setLayoutParams(position % columnCount == 0 ? firstImageParams : spacedImageParams);
            imageView.setId(url.hashCode());
            imageView.setOnClickListener(new ItemClickListener(position));
            // Type 1 shows the badge at 36 by 36 pixels with 18 pixel top and left margins; any
            // other type hides it.
            if (imageTypes.get(position) == 1) {
                ivAuth.setVisibility(View.VISIBLE);
                ivAuth.setImageResource(R.drawable.ic_photo_auth);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(36, 36);
                params.setMargins(18, 18, 0, 0);
                ivAuth.setLayoutParams(params);
            } else {
                ivAuth.setVisibility(View.GONE);
            }

            GlideUtil.loadRoundImage(url, imageView, DensityUtil.dpToPx(getContext(), 6.0F));
        } else {
            imageView.setAdjustViewBounds(true);
            int width = 0;
            int height = 0;
            String strWidth = "";
            String strHeight = "";
            // 从图片地址中读取宽高

            // Missing or non-numeric values fall back to 0, which selects the full-width square below.
            try {
                // Reads the numbers between "w/" and "/h" and between "h/" and "/q"; a URL
                // containing /w/800/h/400/q yields 800 by 400.
                strWidth = url.substring(url.indexOf("w/") + 2, url.indexOf("/h"));
                strHeight = url.substring(url.indexOf("h/") + 2, url.indexOf("/q"));
                width = Integer.parseInt(strWidth);
                height = Integer.parseInt(strHeight);
            } catch (Exception e) {
                width = 0;
                height = 0;
            }

            if (width != 0 && height != 0) {
                if (width > height) {
                    // Integer division, so a ratio counts as above 2 only from 3:1. 800x400 gives
                    // a height of availableWidth*400/800, half the width, while 1200x400 gives a
                    // height of imageSize/2.
                    if (width / height > 2) {
                        height = imageSize / 2;
                    } else {
                        height = availableWidth * height / width;
                    }
                    width = availableWidth;
                } else if (width < height) {
                    // Portrait mirrors the landscape case: the height fills availableWidth and the
                    // width shrinks, to imageSize/2 for ratios of 3:1 or more.
                    if (height / width > 2) {
                        width = imageSize / 2;
                    } else {
                        width = availableWidth * width / height;
                    }
                    height = availableWidth;
                } else {
                    width = availableWidth;
                    height = width;
                }
                imageView.setLayoutParams(new LayoutParams(width, height));
                bgView.setLayoutParams(new LayoutParams(width, height));
                if (imageTypes.get(position) == 1) {
                    ivAuth.setVisibility(View.VISIBLE);
                    ivAuth.setImageResource(R.drawable.ic_photo_auth);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(36, 36);
                    params.setMargins(18, 18, 0, 0);
                    ivAuth.setLayoutParams(params);
                } else {
                    ivAuth.setVisibility(View.GONE);
                }

                imageView.setId(url.hashCode());
                imageView.setOnClickListener(new ItemClickListener(position));
                GlideUtil.loadRoundImage(url, imageView, DensityUtil.dpToPx(getContext(), 6.0F));
            } else {
                // When the size cannot be read, the cell is shown as a full-width square.
                imageView.setLayoutParams(new LayoutParams(availableWidth, availableWidth));
                bgView.setLayoutParams(new LayoutParams(availableWidth, availableWidth));
                imageView.setId(url.hashCode());
                imageView.setOnClickListener(new ItemClickListener(position));
                GlideUtil.loadRoundImage(url, imageView, DensityUtil.dpToPx(getContext(), 6.0F));
            }
        }
        // Adding order sets drawing order, so the stroke background is drawn over both the image
        // and the badge.
        frameLayout.addView(imageView);
        frameLayout.addView(ivAuth);
        frameLayout.addView(bgView);
        return frameLayout;
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Captures the cell's position when the cell is built, so the callback gets that cell's index
     * into imageUrls.
     */
    public class ItemClickListener implements OnClickListener {
        public int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

}

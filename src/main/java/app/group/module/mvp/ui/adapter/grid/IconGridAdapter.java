/*
 * Backs a grid of fixed-size image cells built from a list of icon URLs. In a selectable grid,
 * position 0 is an extra grey album cell that calls the album listener, and every icon moves one
 * position on. Tapping an icon toggles it as the single selection and redraws the grid, and the
 * selected icon gets an orange background.
 */
package app.group.module.mvp.ui.adapter.grid;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norvadex.needou.commonsdk.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of group icons (URLs). A selectable grid marks the tapped icon as the selected one, and
 * its first cell opens the album (the album listener).
 */
public class IconGridAdapter extends BaseAdapter {
    /** Told when the album cell of a selectable grid is tapped. */
    public interface DensityUtil {
        void onAlbumClick();
    }

    private final boolean selectable;
    private final List<String> icons = new ArrayList<>();
    /**
     * Holds the URL of the selected icon, or null; cells match it with equals, so duplicate URLs
     * in the list are highlighted together.
     */
    private String selected;
    private DensityUtil albumListener;

    public IconGridAdapter() {
        this(false);
    }

    public IconGridAdapter(boolean selectable) {
        this.selectable = selectable;
    }

    public void setData(List<String> data) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not show; null just empties the grid.
        icons.clear();
        if (data != null) {
            icons.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnClickAlbumListener(DensityUtil listener) {
        this.albumListener = listener;
    }

    public String getSelected() {
        return selected;
    }

    @Override
    public int getCount() {
        // A selectable grid has one extra album cell: 5 icons give a count of 6.
        return icons.size() + (selectable ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // In a selectable grid the position shifts back by one: position 3 maps to icon index 2.
        // The album cell has no item.
        return isAlbum(position) ? null : icons.get(position - (selectable ? 1 : 0));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private boolean isAlbum(int position) {
        return selectable && position == 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call builds a new view, 64 dp square in pixels.
        ImageView image = new ImageView(parent.getContext());
        int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        if (isAlbum(position)) {
            image.setBackgroundColor(Color.LTGRAY);
            image.setOnClickListener(v -> {
                if (albumListener != null) {
                    albumListener.onAlbumClick();
                }
            });
            return image;
        }
        String icon = (String) getItem(position);
        GlideUtil.loadRoundImage(icon, image, 8);
        if (selectable) {
            image.setBackgroundColor(icon.equals(selected) ? Color.parseColor("#FF8A00") : Color.TRANSPARENT);
            image.setOnClickListener(v -> {
                // Tapping the selected icon clears the selection, and tapping another icon
                // replaces it; the redraw moves the highlight.
                selected = icon.equals(selected) ? null : icon;
                notifyDataSetChanged();
            });
        }
        return image;
    }
}

/*
 * ItemTouchHelper callback for the photo wall. A drag swaps entries in the caller's photo list in
 * place and renumbers their sort values. While the drag is active, it reports each time the
 * dragged cell crosses below the bottom edge of the RecyclerView. A drag runs onSelectedChanged
 * (drag start), then onMove and onChildDraw repeatedly, then clearView on release. clearView hides
 * the delete area and reports a drop if the cell was released over it.
 */
package com.norvadex.needou.user.mvp.ui.adapter;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.expose.model.UserPhotoBean;

import java.util.Collections;
import java.util.List;

/**
 * 照片墙拖拽：拖动换位；拖到列表底部以下（删除区）松手即删除该项。
 */
public class MoveCallBack extends ItemTouchHelper.Callback {

    public interface DragListener {
        /** true while the dragged item is over the delete area. */
        void onDragStateChanged(boolean isDragging);

        void onItemDropped(Object item, int position);

        void onDeleteVisibilityChanged(boolean visible);

        void clearView();
    }

    /**
     * The adapter must bind this same data list. Swaps happen only in data, and the adapter only
     * receives notifications.
     */
    private final RecyclerView.Adapter<?> adapter;
    private final List<UserPhotoBean> data;
    private DragListener dragListener;
    /**
     * Remembers the last reported over-delete state, so onDragStateChanged fires only when it
     * changes. clearView resets it.
     */
    private boolean overDelete;

    public MoveCallBack(RecyclerView.Adapter<?> adapter, List<UserPhotoBean> data) {
        this.adapter = adapter;
        this.data = data;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drag is allowed in all four directions. The swipe flags are 0, so swiping is off and
        // onSwiped has no work.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // getAdapterPosition returns -1 while a layout is pending, and that case is rejected here
        // along with out-of-range positions.
        if (from < 0 || to < 0 || from >= data.size() || to >= data.size()) {
            return false;
        }
        // Example: [A,B,C] with from 0 and to 1 becomes [B,A,C]. The loop then sets B's sort to
        // "1", A's to "2" and C's to "3", always 1-based.
        Collections.swap(data, from, to);
        // each photo's sort is its place now, as the order saved on release sends it
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSort(String.valueOf(i + 1));
        }
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Shows the delete area as soon as a drag starts. Hiding it is left to clearView on
        // release.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && dragListener != null) {
            dragListener.onDeleteVisibilityChanged(true);
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // Skips frames that are not an active drag, such as the settle animation after release, so
        // the over-delete state cannot flip there.
        if (actionState != ItemTouchHelper.ACTION_STATE_DRAG || !isCurrentlyActive) {
            return;
        }
        // The cell's bottom is measured in RecyclerView coordinates, plus the drag offset.
        // Example: bottom 900, dY 150 and height 1000 give 1050 > 1000, which counts as over the
        // delete area.
        boolean over = viewHolder.itemView.getBottom() + dY > recyclerView.getHeight();
        if (over != overDelete) {
            overDelete = over;
            if (dragListener != null) {
                dragListener.onDragStateChanged(over);
            }
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // the moved cells are bound again, so that their taps take the photo now in their place
        adapter.notifyItemRangeChanged(0, data.size());
        // Without a listener there is nothing to report, so only the flag is reset.
        if (dragListener == null) {
            overDelete = false;
            return;
        }
        dragListener.onDeleteVisibilityChanged(false);
        // This is the dragged holder's current position after all swaps, which is the entry the
        // drop refers to.
        int position = viewHolder.getAdapterPosition();
        // A drop is reported only when the cell was over the delete area at release and its
        // position is still valid.
        if (overDelete && position >= 0 && position < data.size()) {
            // The flag is reset before the callbacks, so the next drag starts from "not over".
            overDelete = false;
            dragListener.onDragStateChanged(false);
            dragListener.onItemDropped(data.get(position), position);
        }
        // Runs on every release, after the drop report if there was one.
        dragListener.clearView();
    }
}

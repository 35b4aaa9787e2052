package com.norvadex.needou.trend.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Drags the picked images of the posting grid into another order: a move swaps the paths in the
 * list the adapter shows (the "add" tile, view type 0, neither moves nor takes a place), and the
 * page is told when a drag starts, ends and moved something. A drag is started by the page.
 */
public class MoveCallBack extends ItemTouchHelper.Callback {

    public interface Callback {
        void clearView();

        void onDragStateChanged(boolean dragState);

        void onMoved(boolean moved);
    }

    public final RecyclerView.Adapter<?> adapter;
    public final List<String> items;
    public Callback callback;
    public boolean moved;

    public MoveCallBack(RecyclerView.Adapter<?> adapter, List<String> items) {
        this.adapter = adapter;
        this.items = items;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(viewHolder.getItemViewType() == 1 ? drag : 0, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (target.getItemViewType() != 1 || from >= items.size() || to >= items.size()) {
            return false;
        }
        Collections.swap(items, from, to);
        adapter.notifyItemMoved(from, to);
        moved = true;
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && callback != null) {
            moved = false;
            callback.onDragStateChanged(true);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Positions changed: rebind so that each tile's click handlers see its new place.
        adapter.notifyDataSetChanged();
        if (callback != null) {
            callback.clearView();
            callback.onDragStateChanged(false);
            callback.onMoved(moved);
        }
    }
}

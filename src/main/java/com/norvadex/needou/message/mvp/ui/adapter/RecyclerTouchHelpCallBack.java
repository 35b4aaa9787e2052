/*
 * Forwards ItemTouchHelper's drag events to the ItemCallback given at construction. Each drag step
 * passes the two adapter positions to ItemCallback.onMove, and the page then uses the generic
 * onMove helper to shift its list and notify the adapter. Selection changes reach the callback
 * only for a non-idle state, and clearView is forwarded after the base class has reset the dragged
 * view.
 */
package com.norvadex.needou.message.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * 列表拖拽排序: 上下拖动一行, 事件交给 ItemCallback; onMove(adapter, data, from, to) 把数据和列表一起挪过去.
 * 拖拽由页面调用 ItemTouchHelper.startDrag 开始 (长按不自动拖), 不支持侧滑.
 */
public class RecyclerTouchHelpCallBack extends ItemTouchHelper.Callback {

    public interface ItemCallback {
        void onMove(int oldPosition, int newPosition);

        void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction, int position);

        void onSelectedChanged(@NonNull RecyclerView.ViewHolder viewHolder, int actionState);

        void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder);
    }

    public final ItemCallback callback;

    public RecyclerTouchHelpCallBack(ItemCallback callback) {
        this.callback = callback;
    }

    /** 把 data 里 oldPosition 的一项挪到 newPosition, 并通知列表. */
    public <T> void onMove(RecyclerView.Adapter<?> adapter, List<T> data, int oldPosition, int newPosition) {
        // Null data or any position outside the list is ignored silently, leaving both the data
        // and the adapter unchanged.
        if (data == null || oldPosition < 0 || newPosition < 0 || oldPosition >= data.size() || newPosition >= data.size()) {
            return;
        }
        // Adjacent swaps move the one item while keeping the others in order. Moving 1 to 3 in
        // [A,B,C,D] swaps 1 with 2, then 2 with 3, giving [A,C,D,B].
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        // One move notification matches the net effect of the swaps, so a single row animates.
        // With equal positions no swap runs, but the notification is still sent.
        adapter.notifyItemMoved(oldPosition, newPosition);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Dragging is allowed up and down only, and the zero swipe flags turn swiping off, so user
        // swipes never reach onSwiped.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        callback.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was accepted, whether or not the callback
        // actually moved the data.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        callback.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The idle state is filtered out here; the end of a drag reaches the callback through
        // clearView instead.
        if (viewHolder != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            callback.onSelectedChanged(viewHolder, actionState);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        callback.clearView(recyclerView, viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}

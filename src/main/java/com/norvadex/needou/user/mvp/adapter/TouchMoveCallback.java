/*
 * Lets the user long-press and drag gift items to reorder them in a ColumnAdapter list, with
 * swiping turned off. Each onMove step reorders the gift list by adjacent swaps and tells the
 * adapter which row moved. When the drag ends, clearView redraws the whole list. The
 * OnDragListener hears the drag start from onSelectedChanged, then the drag end followed by its
 * own clearView call, in that order.
 */
package com.norvadex.needou.user.mvp.adapter;

import roomDesc.log.AppLogger;
import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.user.di.module.entity.GiftNewBean;

import java.util.Collections;
import java.util.List;

public class TouchMoveCallback extends ItemTouchHelper.Callback {
    /**
     * Gift list taken from the adapter at construction; onMove reorders this list directly.
     */
    public List<GiftNewBean> items;
    public ColumnAdapter adapter;
    /**
     * Off by default, so long-press dragging stays disabled until setDragEnabled(true) is called.
     */
    public boolean isDragEnterence = false;

    public interface OnDragListener{
        void onDragStateChanged(boolean isDragging);
        void clearView();
    }

    public OnDragListener listener;
    public TouchMoveCallback(@NonNull ColumnAdapter adapter){
        this.adapter = adapter;
        this.items = adapter.getGifts();
    }

    public void setListener(OnDragListener listener) {
        this.listener = listener;
    }

    public void setDragEnabled(boolean isDragEnterence) {
        this.isDragEnterence = isDragEnterence;
    }

    public final void onDragFinished() {
        if (listener != null){
            listener.onDragStateChanged(false);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The full refresh is skipped only while the list is idle and computing layout, since
        // RecyclerView rejects data-change notifications during layout.
        if(recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE
                || !recyclerView.isComputingLayout()) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // The drag end is reported before the listener's clearView callback.
        onDragFinished();
        if (listener != null) {
            listener.clearView();
        }
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    /**
     * 移动限制方向
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 获取拖拽的标志
        int dragFlag;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            //设置可以进行上下左右的拖动
            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            //设置可以进行上下的拖动
            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe flags are 0, so no swipe is recognized and onSwiped is not triggered.
        return makeMovementFlags(dragFlag, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return isDragEnterence;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        // A target of any other holder type leaves the list unchanged, but the method still
        // returns true.
        if (targetHolder instanceof ColumnAdapter.ColumnViewHolder){
            int fromPosition = srcHolder.getAdapterPosition();//得到拖动ViewHolder的position
            int toPosition = targetHolder.getAdapterPosition();//得到目标ViewHolder的position
            // Clamps the target to the last valid index so the swaps below stay within the list.
            if (toPosition >= items.size()){
                toPosition = items.size() - 1;
            }
            // Adjacent swaps shift every item in between by one. Dragging from 1 to 4 swaps (1,2),
            // (2,3) and (3,4), so the dragged item lands at 4 and the items at 2 to 4 move up to 1
            // to 3.
            if (fromPosition < toPosition) {
                //分别把中间所有的item的位置重新交换
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(items, i, i + 1);
                    AppLogger.log("======fromPosition："+fromPosition +" =====toPosition："+toPosition);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(items, i, i - 1);
                    AppLogger.log("======fromPosition："+fromPosition +" =====toPosition："+toPosition);
                }
            }
            if (adapter != null) {
                adapter.notifyItemMoved(fromPosition, toPosition);
            }
        }
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only the start of a drag is reported here; the end comes through clearView.
        if (ItemTouchHelper.ACTION_STATE_DRAG == actionState){
            if (listener != null) {
                listener.onDragStateChanged(true);
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}

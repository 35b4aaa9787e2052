package com.norvadex.needou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.needou.message.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputTextQuickReplyLayout;

import java.util.List;

/**
 * 描述: 快捷消息（常用语）适配器，按住右侧把手可拖拽排序
 */
public class FastMessageAdapter extends BaseQuickAdapter<InputTextQuickReplyLayout.CommonWordBean, BaseViewHolder> {

    public Context context;
    public OnItemDragListener onItemDragListener;

    public FastMessageAdapter(@Nullable List<InputTextQuickReplyLayout.CommonWordBean> data, Context context) {
        super(R.layout.item_fast_message_view, data);
        this.context = context;
    }

    public void setOnItemDragListener(OnItemDragListener onItemDragListener) {
        this.onItemDragListener = onItemDragListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void convert(@NonNull BaseViewHolder holder, InputTextQuickReplyLayout.CommonWordBean bean) {
        TextView contentText = holder.getView(R.id.tv_content);
        TextView reviewText = holder.getView(R.id.tv_greeting_review);
        View dragView = holder.getView(R.id.iv_drag);
        // The no-data row is the "add" entry: it has no review state and can't be dragged.
        if (bean.isNoData()) {
            contentText.setText(R.string.add_reply_tips);
            reviewText.setVisibility(View.GONE);
            dragView.setVisibility(View.GONE);
            dragView.setOnTouchListener(null);
            return;
        }
        contentText.setText(bean.getContent());
        // Status 1 is a reviewed word; any other status is still under review.
        if (bean.getStatus() == 1) {
            reviewText.setVisibility(View.GONE);
        } else {
            reviewText.setVisibility(View.VISIBLE);
            reviewText.setText(R.string.auditing);
        }
        dragView.setVisibility(View.VISIBLE);
        dragView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && onItemDragListener != null) {
                onItemDragListener.onItemDragStart(holder, holder.getAdapterPosition());
            }
            return false;
        });
    }

    public interface OnItemDragListener {
        void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position);
    }
}

/*
 * Placeholder row that takes up no space until expanded. bindMessage ignores the message and
 * checks the expanded flag. It then either gives the row wrap-content height and full width and
 * shows it, or sets both sizes to 0 and hides it.
 */
package com.norvadex.uikit.chat.layout.message.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * <p>占位消息，默认不展开
 */
public class V2MessageHeaderHolder extends V2MessageBaseHolder{
    public boolean expanded;

    protected V2MessageHeaderHolder() {
        super(null);
    }

    @Override
    public void bindMessage(MessageInfo msg, int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) this.itemView.getLayoutParams();
        if (expanded) {
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            this.itemView.setVisibility(View.VISIBLE);
        } else {
            layoutParams.height = 0;
            layoutParams.width = 0;
            this.itemView.setVisibility(View.GONE);
        }
        // Setting the params back makes the view request a new layout, so the size change takes
        // effect.
        this.itemView.setLayoutParams(layoutParams);
    }
}

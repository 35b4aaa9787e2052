/*
 * Defines the holder contract for live-room chat rows. A subclass renders one message in
 * bindMessage, and its click handlers forward taps to the listener stored by
 * setOnItemClickListener. That listener has to be set before a tap for the tap to be reported.
 */
package com.norvadex.uikit.chat.layout.message.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.uikit.chat.layout.message.LiveMessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public abstract class V2MessageBaseHolder extends RecyclerView.ViewHolder {
    public LiveMessageLayout.LiveMessageItemClickListener itemClickListener;

    public V2MessageBaseHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * <p>设置消息数据
     */
    public abstract void bindMessage(MessageInfo msg, int position);

    /**
     * 设置item点击监听器
     */
    public void setOnItemClickListener(LiveMessageLayout.LiveMessageItemClickListener listener) {
        itemClickListener = listener;
    }
}

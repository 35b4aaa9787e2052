/*
 * Renders a plain text chat message inside the bubble. The constructor looks up the body view and
 * getContentLayoutId names the content layout. setupContent fills the body with emoji-processed
 * text and reports a long press to the shared item listener.
 */
package com.norvadex.uikit.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvadex.live.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * 文本消息展示类
 */
public class V2MessageTextHolder extends V2MessageContentHolder {

    public TextView bodyText;

    public V2MessageTextHolder(@NonNull View itemView) {
        super(itemView);
        bodyText = itemView.findViewById(R.id.tvMsgBody);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.live_msg_item_content_text;
    }

    @Override
    public void setupContent(final MessageInfo msgInfo, final int position) {
        msgContentLayout.setBackgroundResource(R.drawable.bubble_message);
        // The listener is rebound on every setupContent call, so it captures this bind's position
        // and message.
        msgContentLayout.setOnLongClickListener(view -> onMessageLongClick(position, msgInfo, view));
        if (msgInfo.getExtra() != null) {
            FaceManager.handlerEmojiText(bodyText, msgInfo.getExtra().toString(), false);
        }
    }

    private boolean onMessageLongClick(int position, MessageInfo msgInfo, View view) {
        // A long press is reported through the same itemClickListener as a click, with null as the
        // second argument.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, null, position, msgInfo);
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

}

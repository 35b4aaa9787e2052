package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * A text message: its text (emoji shown) in a bubble on the sender's side, in the content font
 * and colour of that side; a tap on a failed message of one's own sends it again, a long press
 * opens the message's menu.
 */
public class MessageTextHolder extends MessageEmptyHolder {

    public TextView msgBodyText;

    public MessageTextHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void initVariableViews() {
        msgBodyText = rootView.findViewById(R.id.msg_body_tv);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        String text = msg.getExtra() == null ? "" : msg.getExtra().toString();
        FaceManager.handlerEmojiText(msgBodyText, text, false);
        if (properties.getChatContentFontSize() != 0) {
            msgBodyText.setTextSize(properties.getChatContentFontSize());
        }
        int color = msg.isSelf() ? properties.getRightChatContentFontColor() : properties.getLeftChatContentFontColor();
        if (color != 0) {
            msgBodyText.setTextColor(color);
        }
        msgBodyText.setOnClickListener(v -> {
            if (msg.isSelf() && msg.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL && messageItemListener != null) {
                messageItemListener.onStatusClick(v, position, msg);
            }
        });
        msgBodyText.setOnLongClickListener(v -> {
            if (messageItemListener != null) {
                messageItemListener.onMessageLongClick(v, v, position, msg, getItemViewType());
            }
            return true;
        });
    }
}

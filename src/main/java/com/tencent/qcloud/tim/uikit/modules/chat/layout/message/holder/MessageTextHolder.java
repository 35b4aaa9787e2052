package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * A text message (and any kind without a row of its own, by its text): the text with its emoji in
 * the bubble, in the content font and the colour of the sender's side, or the colour the sender's
 * bubble asks for.
 */
public class MessageTextHolder extends MessageContentHolder {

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
    public void bindMessageContent(final MessageInfo msg, final int position) {
        String text = msg.getExtra() == null ? "" : msg.getExtra().toString();
        FaceManager.handlerEmojiText(msgBodyText, text, false);
        if (properties.getChatContentFontSize() != 0) {
            msgBodyText.setTextSize(properties.getChatContentFontSize());
        }
        int color = msg.isSelf() ? properties.getRightChatContentFontColor() : properties.getLeftChatContentFontColor();
        if (color != 0) {
            msgBodyText.setTextColor(color);
        }
    }

    @Override
    public void setBubbleFontColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            msgBodyText.setTextColor(Color.parseColor(color));
        }
    }
}

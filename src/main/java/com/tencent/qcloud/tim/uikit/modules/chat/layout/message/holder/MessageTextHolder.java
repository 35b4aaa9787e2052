package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvadex.needou.commonres.bean.CustomMsgLinkTextData;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgLinkUtil;

/**
 * A text message (and any kind without a row of its own, by its text; a link text with its
 * tappable parts): the text with its emoji in the bubble, in the content font and the colour of
 * the sender's side, or the colour the sender's bubble asks for.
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
        // A link text (msgType 8192): its tappable parts go to the row listener's cursor click.
        if (msg.getExtraData() instanceof CustomMsgLinkTextData) {
            msgBodyText.setText(CustomMsgLinkUtil.getLinkBodyText(msg, (CustomMsgLinkTextData) msg.getExtraData(), itemListener));
            msgBodyText.setMovementMethod(LinkMovementMethod.getInstance());
        }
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

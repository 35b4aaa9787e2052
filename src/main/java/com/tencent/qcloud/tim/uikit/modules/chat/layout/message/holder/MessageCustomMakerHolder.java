/*
 * Renders a text message marked with an icon. bindMessageContent wires click and long-click to the
 * item listener, applies font settings from MessageLayoutUI.Properties, and shows the data's text
 * through FaceManager. It picks the icon by data subtype and sender side. bindMessageContent and
 * setBubbleFontColor both rely on the two views that initViews finds.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgMakerData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgMakerTopData;

/**
 * 置顶和私信
 */
public class MessageCustomMakerHolder extends MessageContentHolder {

    public ImageView makerIcon;
    public TextView messageBody;

    public MessageCustomMakerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setBubbleFontColor(String bubbleFontColor) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // callers must pass a valid colour string.
        messageBody.setTextColor(Color.parseColor(bubbleFontColor));
    }

    @Override
    public void bindMessageContent(final MessageInfo msg, final int position) {

        // Without extra data, the bubble keeps the listeners and content of an earlier bind.
        if (msg.getExtraData() == null) {
            return;
        }

        chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(v, null, position, msg, getItemViewType());
                }
            }
        });

        // Returning true consumes the long press, so Android does not also deliver a click after
        // it.
        chatLayout.setOnLongClickListener(new View.OnLongClickListener() {
            /**
             * Called when a view has been clicked and held.
             *
             * @param v The view that was clicked and held.
             * @return true if the callback consumed the long click, false otherwise.
             */
            @Override
            public boolean onLongClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemLongClick(v, null, position, msg, getItemViewType());
                }
                return true;
            }
        });

        // A zero value means the property is unset: font size and each side's colour are applied
        // only when non-zero, otherwise the layout's or setBubbleFontColor's value stays.
        if (MessageLayoutUI.Properties.getInstance().getChatContentFontSize() != 0) {
            messageBody.setTextSize(MessageLayoutUI.Properties.getInstance().getChatContentFontSize());
        }
        if (msg.isSelf()) {
            if (MessageLayoutUI.Properties.getInstance().getRightChatContentFontColor() != 0) {
                messageBody.setTextColor(MessageLayoutUI.Properties.getInstance().getRightChatContentFontColor());
            }
        } else {
            if (MessageLayoutUI.Properties.getInstance().getLeftChatContentFontColor() != 0) {
                messageBody.setTextColor(MessageLayoutUI.Properties.getInstance().getLeftChatContentFontColor());
            }
        }

        // Extra data is read as CustomMsgMakerData; the CustomMsgMakerTopData subtype picks the
        // top icons and any other instance picks the private ones, each in a self or other
        // variant.
        CustomMsgMakerData data = (CustomMsgMakerData) msg.getExtraData();
        FaceManager.handlerEmojiText(messageBody, data.text, false);
        if (data instanceof CustomMsgMakerTopData)
            makerIcon.setImageResource(msg.isSelf() ? R.drawable.msg_maker_top_myself : R.drawable.msg_maker_top_other);
        else
            makerIcon.setImageResource(msg.isSelf() ? R.drawable.msg_maker_private_myself : R.drawable.msg_maker_private_other);

        // The icon sits at START on own messages and at END on others, set on the params object
        // the icon already holds.
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) makerIcon.getLayoutParams();
        lp.gravity = msg.isSelf() ? Gravity.START:Gravity.END;
    }

    @Override
    public void initViews() {
        makerIcon = rootView.findViewById(R.id.ivMakerIcon);
        messageBody = rootView.findViewById(R.id.tvMsgBody);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_content_custom_maker;
    }
}

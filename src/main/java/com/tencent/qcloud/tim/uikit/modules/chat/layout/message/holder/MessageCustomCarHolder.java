/*
 * Displays a car gift message as a gift card: the car image, a receiver line, the car name, a
 * count, and the receiver's avatar in group chats. bindMessageContent picks the own-side or
 * other-side gift bubble and then fills the views from CustomMsgCarData. findViews looks the views
 * up in the car layout. This holder sets no tap handler.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import app.conversation.util.DensityUtils;
import app.conversation.ImSdkFacade;
import app.framework.core.image.loader.ImageLoader2;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgCarData;

import java.text.MessageFormat;

public class MessageCustomCarHolder extends MessageContentHolder {
    public ImageView giftIcon;
    public TextView receiverNameText;
    public TextView giftNameText;
    public TextView giftNumText;
    public ImageView avatarView;

    public MessageCustomCarHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindMessageContent(MessageInfo msg, final int position) {
        // The bubble is chosen before the null check, so a message with no extra data still gets
        // the gift bubble.
        if (msg.isSelf()) {
            chatLayout.setBackgroundResource(R.drawable.chat_bubble_myself_gift);
        } else {
            chatLayout.setBackgroundResource(R.drawable.chat_bubble_other_gift);
        }
        if (msg.getExtraData() == null) {
            return;
        }
        CustomMsgCarData data = (CustomMsgCarData) msg.getExtraData();
        ImageLoader2.loadImage(giftIcon, data.getCarImg());
        // The localized msg_gift_give string is used as a MessageFormat pattern, with the nickname
        // as argument {0}.
        receiverNameText.setText(MessageFormat.format(ImSdkFacade.getContext().getString(R.string.msg_gift_give), data.getNickname()));
        giftNameText.setText(data.getCarName());
        // Produces "x" followed by the count, so a count of 3 shows as "x3". If the count is
        // numeric, MessageFormat applies locale grouping, so 1200 shows as "x1,200" in an English
        // locale.
        giftNumText.setText(MessageFormat.format("x{0}", data.getNum()));
        // The avatar is hidden outside groups, and its image is loaded only when it is shown.
        avatarView.setVisibility(msg.isGroup() ? View.VISIBLE : View.GONE);
        if (msg.isGroup()) {
            ImageLoader2.loadRoundedImage(avatarView, data.getAvatar(), DensityUtils.dp(8.0F));
        }
    }

    @Override
    public void setBubbleFontColor(String whiteColor) {

    }

    @Override
    public void findViews() {
        giftIcon = itemView.findViewById(R.id.ivGiftIcon);
        receiverNameText = itemView.findViewById(R.id.tvReceiverName);
        giftNameText = itemView.findViewById(R.id.tvGiftName);
        giftNumText = itemView.findViewById(R.id.tvGiftNum);
        avatarView = itemView.findViewById(R.id.ivReceiverAvatar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_content_custom_car;
    }
}

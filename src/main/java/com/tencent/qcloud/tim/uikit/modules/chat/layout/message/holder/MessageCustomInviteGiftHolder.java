/*
 * Renders an invite-to-send-gift chat message from the CustomInviteSendGiftBean attached to a
 * MessageInfo, using the views found in initViews. bindMessageContent sets the side's bubble and
 * rebuilds giftLayout so the icon leads on own messages and the info leads on others. It then
 * fills the description, icon, title and price from the bean. Clicks are forwarded only for
 * messages from others.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import app.core.util.text.DebugPrinter;
import app.conversation.util.DensityUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomInviteSendGiftBean;

public class MessageCustomInviteGiftHolder extends MessageContentHolder {

    public ImageView giftIcon;
    public TextView giftName;
    public TextView giftNum;
    public TextView giftCoin;
    public TextView giftFrom;
    public TextView sendButton;
    public TextView intimacy;
    public LinearLayout giftInfoLayout, giftLayout;
    public FrameLayout giftIconLayout;
    public TextView description;

    public MessageCustomInviteGiftHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setBubbleFontColor(String bubbleFontColor) {
    }

    @Override
    public void bindMessageContent(MessageInfo msg, final int position) {

        // Set before the null check, so a message without bean data still gets its side's bubble
        // and skips everything else.
        chatLayout.setBackgroundResource(msg.isSelf() ? R.drawable.chat_bubble_myself_gift : R.drawable.chat_bubble_other_gift);
        if (msg.getExtraData() == null) {
            return;
        }


        CustomInviteSendGiftBean data = (CustomInviteSendGiftBean) msg.getExtraData();

        // Rebound on every bind with this bind's position and message; only messages from others
        // reach onInviteGiftClick.
        chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null && !msg.isSelf()) {
                    itemListener.onInviteGiftClick(v, position, msg);
                }
            }
        });

        // Only gravity is changed on this params object, which the label view already holds.
        FrameLayout.LayoutParams glp = (FrameLayout.LayoutParams) giftFrom.getLayoutParams();


        // Children are removed and re-added in side order on each bind because the same two child
        // views serve both arrangements; padding goes on the info's edge away from the icon.
        giftLayout.removeAllViews();
        if (msg.isSelf()) {
            giftLayout.addView(giftIconLayout);
            giftLayout.addView(giftInfoLayout);

            giftInfoLayout.setGravity(Gravity.END);
            giftInfoLayout.setPadding(0, 0, DensityUtils.dp2px(8.0F), 0);

            glp.gravity = Gravity.START;
        } else {
            giftLayout.addView(giftInfoLayout);
            giftLayout.addView(giftIconLayout);

            giftInfoLayout.setGravity(Gravity.START);
            giftInfoLayout.setPadding(DensityUtils.dp2px(8.0F), 0, 0, 0);

            glp.gravity = Gravity.END;
        }

        description.setText(DebugPrinter.safeText(data.getMsg()));

        // A null getData gives empty strings for image, title and price; otherwise the price gets
        // a fixed suffix, so a price of 100 shows as "100金币".
        GlideUtil.load(giftIcon, DebugPrinter.safeText(data.getData() == null ? "" : data.getData().getImg()));
        giftName.setText(DebugPrinter.safeText(data.getData() == null ? "" : data.getData().getTitle()));
        giftCoin.setText(DebugPrinter.safeText(data.getData() != null ? (data.getData().getPrice() + "金币") : ""));

    }


    @Override
    public void initViews() {
        giftLayout = rootView.findViewById(R.id.layoutGift);
        giftIconLayout = rootView.findViewById(R.id.flGiftIcon);
        giftFrom = rootView.findViewById(R.id.tvGiftFrom);
        giftIcon = rootView.findViewById(R.id.ivGiftIcon);
        giftInfoLayout = rootView.findViewById(R.id.layoutGiftInfo);
        giftName = rootView.findViewById(R.id.tvGiftName);
        giftNum = rootView.findViewById(R.id.tvGiftNum);
        giftCoin = rootView.findViewById(R.id.tvGiftCoin);
        sendButton = rootView.findViewById(R.id.tvSend);
        intimacy = rootView.findViewById(R.id.tv_intimacy);
        description = rootView.findViewById(R.id.tv_desc);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_content_custom_invite_send_gift;
    }
}

/*
 * Renders a gift chat message. bindMessageContent reads the CustomMsgGiftData attached to a
 * MessageInfo and fills the views that initViews looked up from the gift layout. The sender's side
 * decides the bubble background, the order of icon and info inside giftLayout, the padding and the
 * send button's look, and each bind sets all of these for both sides because the two branches
 * write to the same views. The origin label, receiver line, count and coin value are then filled
 * from the data. Only messages from others go on to the check against the logged-in user, which
 * picks the send button text and may rewrite the receiver line.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import app.conversation.util.DensityUtils;
import app.conversation.ImSdkFacade;
import app.framework.core.image.loader.ImageLoader2;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgUserInfo;

import java.text.MessageFormat;

public class MessageCustomGiftHolder extends MessageContentHolder {

    public ImageView giftIcon;
    public TextView receiverName;
    public TextView giftName;
    public TextView giftNum;
    public TextView giftCoin;
    public TextView giftFrom;
    public TextView sendButton;
    public TextView intimacy;
    public LinearLayout giftInfoLayout, giftLayout;
    public FrameLayout giftIconLayout;
    /**
     * Text colours the send button has in the layout, saved in initViews so a bubble from the
     * other side can restore them after the own-side branch sets a fixed colour.
     */
    private ColorStateList sendButtonTextColors;

    public MessageCustomGiftHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setBubbleFontColor(String bubbleFontColor) {
    }

    @Override
    public void bindMessageContent(MessageInfo msg, final int position) {

        // Set before the extra-data check so a message without gift data still gets its side's
        // bubble; in that case text, icon and click listener stay as an earlier bind left them.
        chatLayout.setBackgroundResource(msg.isSelf() ? R.drawable.chat_bubble_myself_gift : R.drawable.chat_bubble_other_gift);
        if (msg.getExtraData() == null) {
            return;
        }


        CustomMsgGiftData data = (CustomMsgGiftData) msg.getExtraData();

        // A new listener is set on each bind and captures this bind's position and message; the
        // click is dropped when no item listener is registered.
        chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onGiftClick(v, position, msg);
                }
            }
        });

        // When isTransGift is set, the _trans bubble for the side replaces the default one.
        if (data.isTransGift) {
            chatLayout.setBackgroundResource(msg.isSelf() ? R.drawable.chat_bubble_myself_gift_trans : R.drawable.chat_bubble_other_gift_trans);
        }else{
            chatLayout.setBackgroundResource(msg.isSelf() ? R.drawable.chat_bubble_myself_gift : R.drawable.chat_bubble_other_gift);
        }

        // Only the gravity field of this params object, the one the label view holds, is changed
        // below.
        FrameLayout.LayoutParams glp = (FrameLayout.LayoutParams) giftFrom.getLayoutParams();


        // giftLayout is emptied and refilled on each bind because its child order encodes the
        // side: own messages show the icon first, others show the info first, with padding on the
        // info's edge away from the icon.
        giftLayout.removeAllViews();
        if (msg.isSelf()) {
            giftLayout.addView(giftIconLayout);
            giftLayout.addView(giftInfoLayout);

            giftInfoLayout.setGravity(Gravity.END);
            giftInfoLayout.setPadding(0,0, DensityUtils.dp2px(8.0F),0);

            sendButton.setBackgroundResource(R.drawable.shape_gift_continue);
            sendButton.setTextColor(Color.parseColor("#3C70FF"));
            sendButton.setText(R.string.continue_send);

            glp.gravity = Gravity.START;
        } else {
            giftLayout.addView(giftInfoLayout);
            giftLayout.addView(giftIconLayout);

            giftInfoLayout.setGravity(Gravity.START);
            giftInfoLayout.setPadding(DensityUtils.dp2px(8.0F),0,0,0);

            // The other side clears the background and restores the saved colours so nothing from
            // an own-side bind remains; its button text is chosen further down by chat type.
            sendButton.setBackground(null);
            sendButton.setTextColor(sendButtonTextColors);

            glp.gravity = Gravity.END;
        }


        CustomMsgUserInfo from = null;
        // Missing or malformed attach-user JSON only prints the stack trace, and from stays null.
        try {
            from = new Gson().fromJson(msg.getAttachUserInfo(), CustomMsgUserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the three known from values show a label, each with the same side-dependent
        // background; an empty or unrecognised value hides it.
        if (TextUtils.isEmpty(data.from)) {
            giftFrom.setVisibility(View.GONE);
        } else if (TextUtils.equals(data.from, "manghe")) { // 盲盒
            giftFrom.setText(R.string.from_black_box);
            giftFrom.setBackgroundResource(msg.isSelf() ? R.drawable.msg_gift_from_label_self_bg : R.drawable.msg_gift_from_label_other_bg);
            giftFrom.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(data.from, "pickGirl")) {
            giftFrom.setText(R.string.from_are_the_one);
            giftFrom.setBackgroundResource(msg.isSelf() ? R.drawable.msg_gift_from_label_self_bg : R.drawable.msg_gift_from_label_other_bg);
            giftFrom.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(data.from, "seal")) {
            giftFrom.setText(R.string.from_seal);
            giftFrom.setBackgroundResource(msg.isSelf() ? R.drawable.msg_gift_from_label_self_bg : R.drawable.msg_gift_from_label_other_bg);
            giftFrom.setVisibility(View.VISIBLE);
        } else {
            giftFrom.setVisibility(View.GONE);
        }

        // A non-zero bundled resource id wins over the URL, so data with res set never goes
        // through ImageLoader2.
        if (data.res != 0) {
            giftIcon.setImageResource(data.res);
        } else {
            ImageLoader2.load(giftIcon, data.url);
        }


        // Receiver line order: giveTitle as plain text, else a span of a grey fixed prefix
        // followed by giveName in the primary colour, else empty text so an earlier bind's value
        // does not linger.
        if (!TextUtils.isEmpty(data.giveTitle)) {
            String giveTitle = data.giveTitle;
            receiverName.setText(giveTitle);
        } else if (!TextUtils.isEmpty(data.giveName)) {
            String name = data.giveName;
            String format = MessageFormat.format(ImSdkFacade.getContext().getString(R.string.msg_gift_give), name);

            SpanUtils.with(receiverName)
                    .append("送给 ").setForegroundColor(Color.parseColor("#999999"))
                    .append(name).setForegroundColor(receiverName.getContext().getColor(R.color.color_primary))
                    .create();
        } else {
            receiverName.setText("");
        }

        giftName.setText(data.giftName);
        // If nums is numeric, MessageFormat applies locale grouping, so 1200 shows as ×1,200 in an
        // English locale.
        giftNum.setText(MessageFormat.format("×{0}", data.nums));

        // The coin value appears only when gold is non-empty and not the string "0"; gold "50"
        // becomes full-width brackets around 50 followed by the gift_gold_coin string.
        if (!TextUtils.isEmpty(data.gold) && !TextUtils.equals("0", data.gold)) {
            giftCoin.setText(MessageFormat.format("（{0}{1}）", data.gold, ImSdkFacade.getContext().getString(R.string.gift_gold_coin)));
        } else {
            giftCoin.setText("");
        }

        // Own messages stop here and keep the continue_send text set above.
        if (msg.isSelf()) {
            return;
        }

        // In one-to-one chats the button always reads return_send, and when the receiver id equals
        // the logged-in user the receiver line is replaced by msg_gift_give formatted with the you
        // string.
        if (!msg.isGroup()) {
            sendButton.setText(R.string.return_send);

            // 礼物的接收人是当前登录用户时，显示为送给“你”
            if (TextUtils.equals(data.give_user_id, V2TIMManager.getInstance().getLoginUser())) {
                String format = MessageFormat.format(ImSdkFacade.getContext().getString(R.string.msg_gift_give), ImSdkFacade.getContext().getString(R.string.you));
                receiverName.setText(format);
            }
        } else {
            // In groups, return_send appears only for gifts to the logged-in user, whose receiver
            // line is redrawn with the grey prefix and a highlighted name; gifts to anyone else
            // get gift_send.
            if (TextUtils.equals(data.give_user_id, V2TIMManager.getInstance().getLoginUser())) {
                sendButton.setText(R.string.return_send);
                SpanUtils.with(receiverName)
                        .append("送给 ").setForegroundColor(Color.parseColor("#999999"))
                        .append("你").setForegroundColor(receiverName.getContext().getColor(R.color.color_primary))
                        .create();
            } else {
                sendButton.setText(R.string.gift_send);
            }
        }

    }

    @Override
    public void initViews() {
        giftLayout = rootView.findViewById(R.id.layoutGift);
        giftIconLayout = rootView.findViewById(R.id.flGiftIcon);
        giftFrom = rootView.findViewById(R.id.tvGiftFrom);
        giftIcon = rootView.findViewById(R.id.ivGiftIcon);
        giftInfoLayout = rootView.findViewById(R.id.layoutGiftInfo);
        receiverName = rootView.findViewById(R.id.tvReceiverName);
        giftName = rootView.findViewById(R.id.tvGiftName);
        giftNum = rootView.findViewById(R.id.tvGiftNum);
        giftCoin = rootView.findViewById(R.id.tvGiftCoin);
        sendButton = rootView.findViewById(R.id.tvSend);
        // Read here, before any bind changes the button's colour, so the saved value is the
        // layout's own.
        sendButtonTextColors = sendButton.getTextColors();
        intimacy = rootView.findViewById(R.id.tv_intimacy);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_content_custom_gift;
    }
}

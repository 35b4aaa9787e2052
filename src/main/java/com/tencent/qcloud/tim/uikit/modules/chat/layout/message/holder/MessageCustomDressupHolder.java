/*
 * Renders a dress-up item message as a gift-style card whose icon and info block swap sides and
 * styling with the message direction. findViews looks up the views and saves the send label's
 * initial background, text colors and text. bindMessageContent sets the bubble and fills the
 * title, name, days and image from CustomMsgDressupData. For received messages it restores the
 * saved label values, so a recycled holder does not keep the own-message styling. Taps go to the
 * listener's generic item click, along with the adapter position.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import app.core.util.text.DebugPrinter;
import app.conversation.util.DensityUtils;
import app.framework.core.image.loader.ImageLoader2;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgDressupData;

public class MessageCustomDressupHolder extends MessageContentHolder{
    public LinearLayout giftLayout;
    public FrameLayout giftIconFrame;
    public ImageView giftIcon;
    public LinearLayout giftInfoLayout;
    public TextView giftNameText;
    public TextView receiverNameText;
    public TextView coinText;
    public TextView sendText;
    private Drawable sendDefaultBackground;
    private ColorStateList sendDefaultTextColors;
    private CharSequence sendDefaultText;

    public MessageCustomDressupHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindMessageContent(final MessageInfo msg, final int position) {
        // The bubble is set before the null check, so a message without data still gets a gift
        // bubble.
        if (msg.isSelf()) {
            chatLayout.setBackgroundResource(R.drawable.chat_bubble_myself_gift);
        } else {
            chatLayout.setBackgroundResource(R.drawable.chat_bubble_other_gift);
        }

        if(msg.getExtraData() == null){
            return;
        }

        final CustomMsgDressupData data = (CustomMsgDressupData) msg.getExtraData();
        receiverNameText.setText(DebugPrinter.format(data.getTitle()));
        chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    // Unlike the call holders, this reports a plain item click with the position
                    // instead of a named custom event.
                    listener.onItemClick(v, position, msg);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (msg.isSelf()) {
            chatLayout.setBackgroundResource(R.drawable.chat_bubble_myself_gift);
        } else {
            chatLayout.setBackgroundResource(R.drawable.chat_bubble_other_gift);
        }
        // The cast requires giftIcon's parent to be a FrameLayout. The gravity is then changed on
        // this params object in place.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) giftIcon.getLayoutParams();
        // giftLayout is emptied and refilled so that the order follows the message direction: icon
        // then info for own messages, info then icon for received ones. Both views must be direct
        // children of giftLayout, or addView fails because they still have a parent.
        giftLayout.removeAllViews();
        if (msg.isSelf()) {
            giftLayout.addView(giftIconFrame);
            giftLayout.addView(giftInfoLayout);
            giftInfoLayout.setGravity(Gravity.END);
            // The 8 dp padding goes on the side of the info block away from the icon, and the
            // received branch mirrors it.
            giftInfoLayout.setPadding(0,0, DensityUtils.dp(8.0F),0);
            // Own messages style the send button; received ones get back the layout's own look.
            sendText.setBackgroundResource(R.drawable.shape_gift_continue);
            sendText.setTextColor(Color.parseColor("#3C70FF"));
            sendText.setText(R.string.see_mine_dress_up);
            // The icon's gravity inside its frame mirrors the card: start for own messages, end
            // for received ones.
            layoutParams.gravity = Gravity.START;

        } else {
            giftLayout.addView(giftInfoLayout);
            giftLayout.addView(giftIconFrame);
            giftInfoLayout.setGravity(Gravity.START);
            giftInfoLayout.setPadding(DensityUtils.dp(8.0F),0,0,0);
            // These values, captured in findViews, undo the own-message label styling when a
            // recycled holder shows a received message.
            sendText.setBackground(sendDefaultBackground);
            sendText.setTextColor(sendDefaultTextColors);
            sendText.setText(sendDefaultText);
            layoutParams.gravity = Gravity.END;
        }
        ImageLoader2.loadImage(giftIcon, data.url);
        giftNameText.setText(data.getDressUpName());
        // coinText shows the item's days value, not a coin amount.
        coinText.setText(data.getDays());

    }

    @Override
    public void setBubbleFontColor(String whiteColor) {

    }

    @Override
    public void findViews() {
        giftLayout = itemView.findViewById(R.id.layoutGift);
        giftIconFrame = itemView.findViewById(R.id.flGiftIcon);
        giftIcon = itemView.findViewById(R.id.ivGiftIcon);
        giftInfoLayout = itemView.findViewById(R.id.layoutGiftInfo);
        giftNameText = itemView.findViewById(R.id.tvGiftName);
        coinText = itemView.findViewById(R.id.tvGiftCoin);
        sendText = itemView.findViewById(R.id.tvSend);
        // These are read right after the lookup, before any bind changes the label, so they hold
        // the layout's own look.
        sendDefaultBackground = sendText.getBackground();
        sendDefaultTextColors = sendText.getTextColors();
        sendDefaultText = sendText.getText();
        receiverNameText = itemView.findViewById(R.id.tvReceiverName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_content_custom_dress_up;
    }
}

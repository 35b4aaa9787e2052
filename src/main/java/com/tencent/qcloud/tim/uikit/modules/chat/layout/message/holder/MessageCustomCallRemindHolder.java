/*
 * Shows a call prompt card with a title, a description, an optional price and a call button, built
 * on MessageEmptyHolder rather than the content holder. bindContent lets the parent bind first and
 * then fills the card from CustomMsgCallPromptData. The prompt's type field picks both the title
 * string and whether the price is shown.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgCallPromptData;

public class MessageCustomCallRemindHolder extends MessageEmptyHolder{

    public TextView titleText;
    public TextView descText;
    public Button callButton;
    public TextView priceText;

    public MessageCustomCallRemindHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void findViews() {
        titleText = itemView.findViewById(R.id.title_tv);
        descText = itemView.findViewById(R.id.desc_tv);
        priceText = itemView.findViewById(R.id.price_tv);
        callButton = itemView.findViewById(R.id.call_btn);
    }

    @Override
    public void bindContent(final MessageInfo msg, int position) {
        // The parent binding runs before the null check, so a message without prompt data still
        // gets the parent's common setup.
        super.bindContent(msg, position);
        if(msg.getExtraData() == null){
            return;
        }
        CustomMsgCallPromptData data = (CustomMsgCallPromptData) msg.getExtraData();
        // Type 1 shows the voice-call title and hides the price. Any other value, such as 2, shows
        // the invite title with the price visible.
        titleText.setText(data.getType() == 1 ? R.string.msg_voice_call : R.string.other_invite_voice_call);
        descText.setText(data.getText());
        priceText.setVisibility(data.getType() == 1 ? View.GONE : View.VISIBLE);
        // The price text is written in both cases; for type 1 it is set but stays hidden.
        priceText.setText(data.getPrice());
        // The button label and the "voiceCall" event are the same for every prompt type.
        callButton.setText(R.string.msg_voice_call);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(listener != null){
                    listener.onCustomMessageClick("voiceCall", msg);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_content_custom_call_remind;
    }
}

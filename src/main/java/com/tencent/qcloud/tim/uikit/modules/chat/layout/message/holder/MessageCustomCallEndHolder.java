/*
 * Renders a finished-call record as a row of a call icon and the call's text, with the icon,
 * rotation and order chosen by call type and by who sent the message. bindMessageContent reads the
 * CustomMsgCallEndData attached to the message and rebuilds audioContentLayout from the two views
 * that findViews looked up. It also wires a tap that reports the call type to the chat listener. A
 * message without extra data is left unbound.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.call.CustomMsgCallEndData;

public class MessageCustomCallEndHolder extends MessageContentHolder{
    public TextView bodyText;
    public ImageView iconView;

    public LinearLayout audioContentLayout;

    public MessageCustomCallEndHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindMessageContent(final MessageInfo msg, int position) {
        if(msg.getExtraData() == null ){
            return;
        }
        CustomMsgCallEndData data = (CustomMsgCallEndData) msg.getExtraData();
        bodyText.setText(data.getText());

        // Only the value "video" selects the video icon, which is turned 180 degrees for own
        // messages; any other type value falls through to the voice icon.
        if (data.getCallType().equals("video")) {
            iconView.setImageResource(R.drawable.msg_custom_video);
            iconView.setRotation((msg.isSelf()) ? 180 : 0);
        }else{
            // The rotation is reset because a recycled holder may still carry the 180 degrees set
            // while showing an earlier video message.
            iconView.setRotation(0);
            iconView.setImageResource(R.drawable.msg_custom_voice);
        }

        if (msg.isSelf()) {
            iconView.setColorFilter(Color.parseColor("#333333"));
            bodyText.setTextColor(Color.parseColor("#333333"));
            // Clearing first lets both views be added again in the new order without either still
            // having a parent. Own messages put the text before the icon, and received ones put
            // the icon before the text.
            audioContentLayout.removeAllViews();
            audioContentLayout.addView(bodyText);
            audioContentLayout.addView(iconView);
        }else{
            iconView.setColorFilter(Color.parseColor("#333333"));
            bodyText.setTextColor(Color.parseColor("#333333"));
            audioContentLayout.removeAllViews();
            audioContentLayout.addView(iconView);
            audioContentLayout.addView(bodyText);
        }

        chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(listener != null){
                    // Maps the type to an event name: "video" becomes "videoCall", and everything
                    // else becomes "voiceCall".
                    listener.onCustomMessageClick(data.getCallType().equals("video") ? "videoCall" : "voiceCall", msg);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void setBubbleFontColor(String whiteColor) {

    }

    @Override
    public void findViews() {
        audioContentLayout = itemView.findViewById(R.id.audio_content_ll);
        bodyText = itemView.findViewById(R.id.msg_body_tv);
        iconView = itemView.findViewById(R.id.msg_icon_tv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_content_custom_call;
    }
}

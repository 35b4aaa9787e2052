/*
 * Shows a voice-call message as text taken from the message extra, next to a voice icon. The icon
 * sits after the text for own messages and before it for received ones. bindMessageContent wires
 * the tap first and then moves the icon inside audioContentLayout. findViews uses the same call
 * layout as the call-end holder.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageCustomCallHolder extends MessageContentHolder{
    public TextView bodyText;
    public ImageView iconView;

    public LinearLayout audioContentLayout;

    public MessageCustomCallHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindMessageContent(final MessageInfo msg, int position) {
        chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(listener != null){
                    // Every tap reports "voiceCall", whatever the message holds.
                    listener.onCustomMessageClick("voiceCall", msg);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (msg.isSelf()) {
            iconView.setImageResource(R.drawable.msg_custom_voice);
            // Detaching the icon before adding it keeps addView from meeting a view that still has
            // a parent. Adding without an index puts the icon last, and index 0 puts it first.
            audioContentLayout.removeView(iconView);
            audioContentLayout.addView(iconView);
        }else{
            iconView.setImageResource(R.drawable.msg_custom_voice);
            audioContentLayout.removeView(iconView);
            audioContentLayout.addView(iconView, 0);
        }
        // The text is the string form of msg.getExtra(), not a field of parsed extra data.
        bodyText.setText(msg.getExtra().toString());
    }

    @Override
    public void setBubbleFontColor(String whiteColor) {

    }

    @Override
    public void findViews() {
        bodyText = itemView.findViewById(R.id.msg_body_tv);
        iconView = itemView.findViewById(R.id.msg_icon_tv);
        audioContentLayout = itemView.findViewById(R.id.audio_content_ll);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_content_custom_call;
    }
}

/*
 * Draws a video-call invitation as a rounded cover image with text and no chat bubble.
 * bindMessageContent reads the CustomMsgInviteVideoCallData on the message, loads its cover
 * through GlideUtil, and turns a tap into a "videoInvite" event for the chat listener. findViews
 * supplies the views from the invite layout.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import app.conversation.util.DensityUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.call.CustomMsgInviteVideoCallData;

public class MessageCustomCallInviteHolder extends MessageContentHolder{
    public ImageView coverImage;
    public ImageView playIcon;

    public TextView bodyText;

    public MessageCustomCallInviteHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindMessageContent(final MessageInfo msg, int position) {
        // The bubble background is dropped before the null check, so even a message with no extra
        // data shows without a bubble.
        chatLayout.setBackground(null);
        if(msg.getExtraData() == null ){
            return;
        }
        CustomMsgInviteVideoCallData data = (CustomMsgInviteVideoCallData) msg.getExtraData();

        bodyText.setText(data.getText());
        // The corner radius is 4 dp, converted to pixels by DensityUtils before loading.
        GlideUtil.loadRoundImage(data.getVideoCover(), coverImage, DensityUtils.dp(4.0F));

        chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(listener != null){
                    // The holder only names the event and passes the message; the listener decides
                    // what an invite tap does.
                    listener.onCustomMessageClick("videoInvite", msg);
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
        bodyText = itemView.findViewById(R.id.msg_body_tv);
        coverImage = itemView.findViewById(R.id.msg_cover_iv);
        playIcon = itemView.findViewById(R.id.msg_play_iv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_content_custom_call_invite;
    }
}

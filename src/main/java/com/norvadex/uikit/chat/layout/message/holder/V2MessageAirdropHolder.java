/*
 * Shows the text of three custom live-room message types in a plain text bubble, with the text
 * colour fixed once per holder at construction. The parent's bindMessage fills the shared sender
 * header first and then calls setupContent here. setupContent picks the payload class from the
 * numeric message type and shows that payload's content string.
 */
package com.norvadex.uikit.chat.layout.message.holder;

import app.media.api.util.DensityUtil;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvadex.live.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgCarData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgRedPacketData;

public class V2MessageAirdropHolder extends V2MessageContentHolder {
    public TextView messageBodyView;

    public V2MessageAirdropHolder(@NonNull View itemView) {
        super(itemView);
        // tvMsgBody belongs to the content layout, which the parent constructor has already
        // inflated into msgContentLayout, so this lookup only works after super returns.
        messageBodyView = itemView.findViewById(R.id.tvMsgBody);
        messageBodyView.setTextColor(DensityUtil.getColor(itemView.getContext(), R.color.color_msg_airdrop_text));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.live_msg_item_content_text;
    }

    @Override
    public void setupContent(MessageInfo msg, int position) {
        msgContentLayout.setBackgroundResource(R.drawable.bubble_message);
        // Each of the three types is cast to its own payload class. A type outside these three, or
        // a null payload, leaves the body text unchanged.
        if (msg.getMsgType() == 4355) {
            CustomMsgAirdropData extraData = (CustomMsgAirdropData) msg.getExtraData();
            if (extraData != null) {
                messageBodyView.setText(extraData.getVpContent());
            }
        } else if (msg.getMsgType() == 4357) {
            CustomMsgRedPacketData extraData = (CustomMsgRedPacketData) msg.getExtraData();
            if (extraData != null) {
                messageBodyView.setText(extraData.getVpContent());
            }
        } else if (msg.getMsgType() == 4369) {
            CustomMsgCarData extraData = (CustomMsgCarData) msg.getExtraData();
            if (extraData != null) {
                messageBodyView.setText(extraData.getVpContent());
            }
        }
    }
}

/*
 * Draws a red-packet message bubble with a title and a line describing who may claim it or what
 * state it is in. The message's custom int selects between two looks: unopened, where the line
 * comes from the red type and sex fields, and opened, where it names a state. Tapping the bubble
 * is forwarded to the item listener's content-click handler with the position and the message.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgRedPacketData;

public class MessageCustomRedpacketHolder extends MessageContentHolder {
    public TextView titleTv;
    public TextView typeTv;

    public MessageCustomRedpacketHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_custom_redpacket;
    }

    @Override
    public void setBubbleFontColor(String bubbleFontColor) {

    }

    @Override
    public void findViews() {
        titleTv = rootView.findViewById(R.id.tvRedPacketTitle);
        typeTv = rootView.findViewById(R.id.tvRedPacketType);
    }


    @Override
    public void bindMessageContent(MessageInfo msg, int position) {
        if (msg.getExtraData() == null) {
            return;
        }
        // The read-status text is hidden for this card.
        readText.setVisibility(View.GONE);
        CustomMsgRedPacketData data = (CustomMsgRedPacketData) msg.getExtraData();
        // Copies the message id onto the payload object on each bind.
        data.setMsgId(msg.getId());

        //点击监听
        chatLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onContentClick(v, position, msg);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //设置内容样式
        ViewGroup.LayoutParams pars = chatLayout.getLayoutParams();
        // Wrap-content in both directions lets the bubble take the size of the red-packet content.
        pars.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        pars.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        chatLayout.setLayoutParams(pars);

        //设置标题
        if (TextUtils.isEmpty(data.getCustomName())) {
            titleTv.setText(R.string.redpacket_default_title);
        } else {
            titleTv.setText(data.getCustomName());
        }
        //是否是拆开的红包
        if (msg.getCustomInt() == 1701 || msg.getCustomInt() == 0) {
            chatLayout.setBackgroundResource(msg.isSelf() ? R.drawable.chat_bubble_myself_redpacked_normal : R.drawable.chat_bubble_other_redpacked_normal);
            int typeResId;
            // Two fields pick one of nine strings: red type "group", "reality" or anything else,
            // then sex "female", "male" or anything else. For example, type "reality" with sex
            // "male" gives the real-man string.
            if (TextUtils.equals(data.getRedType(), "group")) {
                switch (data.getSex()) {
                    case "female":
                        typeResId = R.string.redpacket_type_only_group_woman;
                        break;
                    case "male":
                        typeResId = R.string.redpacket_type_only_group_man;
                        break;
                    default:
                        typeResId = R.string.redpacket_type_only_group;
                }
            } else if (TextUtils.equals(data.getRedType(), "reality")) {
                switch (data.getSex()) {
                    case "female":
                        typeResId = R.string.redpacket_type_only_real_woman;
                        break;
                    case "male":
                        typeResId = R.string.redpacket_type_only_real_man;
                        break;
                    default:
                        typeResId = R.string.redpacket_type_only_real;
                }
            } else {
                switch (data.getSex()) {
                    case "female":
                        typeResId = R.string.redpacket_type_only_woman;
                        break;
                    case "male":
                        typeResId = R.string.redpacket_type_only_man;
                        break;
                    default:
                        typeResId = R.string.redpacket_type_all;
                }
            }
            typeTv.setText(typeResId);
        } else {
            chatLayout.setBackgroundResource(msg.isSelf() ? R.drawable.chat_bubble_myself_redpacked_open
                    : R.drawable.chat_bubble_other_redpacked_open);
            // Only 1702, 1703 and 1704 set a state string. Any other value still switches to the
            // opened background but leaves typeTv with whatever text it already had.
            if (msg.getCustomInt() == 1704) {
                typeTv.setText(R.string.state_expired);
            } else if (msg.getCustomInt() == 1703) {
                typeTv.setText(R.string.state_received);
            } else if (msg.getCustomInt() == 1702) {
                typeTv.setText(R.string.state_robbed);
            }
        }
    }

}

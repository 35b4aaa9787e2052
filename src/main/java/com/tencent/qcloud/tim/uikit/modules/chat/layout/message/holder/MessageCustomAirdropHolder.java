package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;

/**
 * Airdrop bubble (msgType 4355): the airdrop's name and who may grab it (its realVerify and sex),
 * or, once grabbed (the message's customInt holds the grab's status), what came of it. A tap hands
 * the message to the row listener's airdrop click: the grab popup, or the detail once grabbed.
 */
public class MessageCustomAirdropHolder extends MessageContentHolder {
    public TextView titleTv;
    public TextView typeTv;

    public MessageCustomAirdropHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_message_airdrop;
    }

    @Override
    public void setBubbleFontColor(String bubbleFontColor) {
    }

    @Override
    public void findViews() {
        titleTv = rootView.findViewById(R.id.tvAirdropTitle);
        typeTv = rootView.findViewById(R.id.tvAirdropType);
    }

    @Override
    public void bindMessageContent(MessageInfo msg, int position) {
        if (msg.getExtraData() == null) {
            return;
        }
        readText.setVisibility(View.GONE);
        CustomMsgAirdropData data = (CustomMsgAirdropData) msg.getExtraData();
        data.setMsgId(msg.getId());
        chatLayout.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onAirdropClick(v, position, msg);
            }
        });
        titleTv.setText(TextUtils.isEmpty(data.getCustomName()) ? titleTv.getContext().getString(R.string.msg_type_airdrop) : data.getCustomName());
        if (msg.getCustomInt() == 4002) {
            typeTv.setText(R.string.airdrop_grab_all);
        } else if (msg.getCustomInt() != 0) {
            typeTv.setText(R.string.state_received);
        } else {
            // Who may grab it, as the grab popup words it: realVerify "1" real persons only, sex
            // "1" men only, "2" women only.
            boolean real = TextUtils.equals(data.getRealVerify(), "1");
            if (TextUtils.equals(data.getSex(), "2")) {
                typeTv.setText(real ? R.string.airdrop_type_only_real_woman : R.string.airdrop_type_only_woman);
            } else if (TextUtils.equals(data.getSex(), "1")) {
                typeTv.setText(real ? R.string.airdrop_type_only_real_man : R.string.airdrop_type_only_man);
            } else {
                typeTv.setText(real ? R.string.airdrop_type_only_real : R.string.airdrop_grab);
            }
        }
    }
}

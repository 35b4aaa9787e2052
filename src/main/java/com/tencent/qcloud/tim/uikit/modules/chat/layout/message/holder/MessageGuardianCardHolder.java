/*
 * Shows a guardian card message with a description and a button. Both texts come from the
 * message's GuardCardBean and pass through DebugPrinter.filterText. A tap on the button hands the
 * message and the bean to the action listener, through a SingleClickListener.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import app.core.util.text.DebugPrinter;
import app.ui.voice.SingleClickListener;

import android.view.View;
import android.widget.TextView;

import com.norvadex.needou.commonsdk.model.GuardCardBean;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageGuardianCardHolder extends MessageEmptyHolder {

    public TextView descText;
    public TextView guardianButton;

    public MessageGuardianCardHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initVariableViews() {
        descText = rootView.findViewById(R.id.tv_desc_guardian);
        guardianButton = rootView.findViewById(R.id.tv_guardian);
    }

    @Override
    public void layoutViews(final MessageInfo msg, final int position) {
        super.layoutViews(msg, position);
        // The bubble background is removed before the null check, so it stays cleared even for
        // messages without card data.
        chatLayout.setBackground(null);
        if (msg.getExtraData() == null) {
            return;
        }
        // Requires the extra data to be a GuardCardBean; any other type throws ClassCastException.
        final GuardCardBean cardBean = (GuardCardBean) msg.getExtraData();
        if (cardBean != null) {
            descText.setText(DebugPrinter.filterText(cardBean.getText()));
            guardianButton.setText(DebugPrinter.filterText(cardBean.getBtnTitle()));
        }

        // The listener captures this bind's msg and cardBean and replaces the one from any earlier
        // bind.
        guardianButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (actionListener != null) {
                    actionListener.onGuardCardClick(msg, cardBean);
                }
            }
        });
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_guardian_layout;
    }
}

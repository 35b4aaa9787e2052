/*
 * Shows a new-member text message in the content bubble, with a badge icon pinned to the top of
 * the bubble. The badge sits at the start side for the user's own messages and at the end side for
 * others. The text comes from the message's extra value, with emoji handling. The bubble style can
 * supply a text size and colours, and a value of 0 means the layout's default is kept.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageNewJoined extends MessageContentHolder{

    public TextView bodyText;
    public ImageView newIcon;

    public MessageNewJoined(View itemView) {
        super(itemView);
    }

    @Override
    public void setBubbleFontColor(String color) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        bodyText.setTextColor(Color.parseColor(color));
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        bodyText.setVisibility(View.VISIBLE);
        // Without an extra value the body keeps whatever text it showed for the previous message
        // bound to this holder.
        if (msg.getExtra() != null) {
            FaceManager.handlerEmojiText(bodyText, msg.getExtra().toString(), false);
        }
        // Zero in bubbleStyle means unset, so the size or colour from the layout stays in place.
        if (bubbleStyle.getTextSize() != 0) {
            bodyText.setTextSize(bubbleStyle.getTextSize());
        }
        if (msg.isSelf()) {
            if (bubbleStyle.getSelfTextColor() != 0) {
                bodyText.setTextColor(bubbleStyle.getSelfTextColor());
            }
        } else {
            if (bubbleStyle.getOtherTextColor() != 0) {
                bodyText.setTextColor(bubbleStyle.getOtherTextColor());
            }
        }
        // The cast requires the icon's parent to be a ConstraintLayout; R.id.container is the
        // anchor for the constraints below.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) newIcon.getLayoutParams();
        params.topToTop = R.id.container;
        if (msg.isSelf()){
            newIcon.setImageResource(R.drawable.ic_group_new_self);
            // Each side sets the opposite constraint to UNSET; otherwise a recycled holder whose
            // sender changes would keep both start and end constraints, which centres the icon.
            params.startToStart = R.id.container;
            params.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        }else {
            newIcon.setImageResource(R.drawable.ic_group_new_member);
            params.endToEnd = R.id.container;
            params.startToStart = ConstraintLayout.LayoutParams.UNSET;
        }
        // Setting the params back is what makes the view pick up the changed constraints and lay
        // out again.
        newIcon.setLayoutParams(params);

    }

    @Override
    public void initVariableViews() {
        bodyText = rootView.findViewById(R.id.msg_body_tv);
        newIcon = rootView.findViewById(R.id.iv_new_icon);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_new_joined;
    }
}

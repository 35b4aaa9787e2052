/*
 * Shows a call-to-action row that either invites friends or prompts the user to chat, chosen by
 * guideType rather than by the message. bindMessage sets the icon and texts for the current
 * guideType. It also makes the whole row report guideType to the item listener on a single click.
 * setGuideType should therefore be called before binding so the row matches what it reports.
 */
package com.norvadex.uikit.chat.layout.message.holder;

import app.ui.voice.SingleClickListener;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.norvadex.live.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class V2MessageGuideShareHolder extends V2MessageBaseHolder {
    public ConstraintLayout containerLayout;
    public TextView inviteView;
    public TextView tipsView;
    public int guideType;
    public V2MessageGuideShareHolder(@NonNull View itemView) {
        super(itemView);
        containerLayout = itemView.findViewById(R.id.container);
        inviteView = itemView.findViewById(R.id.tv_invite);
        tipsView = itemView.findViewById(R.id.tv_tips);
    }

    @Override
    public void bindMessage(MessageInfo msg, int position) {
        // Type 8210 selects the chat prompt. Every other value, including the default 0, shows the
        // invite variant.
        if (guideType == 8210) {
            Drawable drawable = ContextCompat.getDrawable(containerLayout.getContext(),
                    R.drawable.ic_live_chat);
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // minimum width and height first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            inviteView.setCompoundDrawables(drawable, null, null, null);
            inviteView.setText(R.string.hint_chat);
            tipsView.setText(R.string.active_chat);
            // The tips view's drawables are cleared only in this branch. The invite branch leaves
            // them as they are.
            tipsView.setCompoundDrawables(null, null, null, null);
        } else {
            inviteView.setText(R.string.invite);
            tipsView.setText(R.string.invite_friends_play);

            Drawable drawable = ContextCompat.getDrawable(containerLayout.getContext(),
                    R.drawable.ic_live_invite);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            inviteView.setCompoundDrawables(drawable, null, null, null);
        }

        containerLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (itemClickListener != null) {
                    // guideType is read at click time, so a later setGuideType call changes what a
                    // tap reports even without a rebind.
                    itemClickListener.onGuideShareClick(containerLayout, guideType);
                }
            }
        });
    }

    public void setGuideType(int guideType) {
        this.guideType = guideType;
    }
}

/*
 * Builds a voice-chat invite dialog in code: a square avatar of the inviting user, a fixed
 * message, and refuse and accept buttons that each forward their click to a listener set after
 * construction.
 */
package com.norvadex.needou.index.mvp.ui.popup;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvadex.needou.expose.model.VoiceUser;

import razerdp.basepopup.BasePopupWindow;

/**
 * 语音匹配邀请: 显示邀请人的头像, 接受或拒绝交给 OnInviteListener
 */
public class InvitePopup extends BasePopupWindow {

    public interface OnInviteListener {
        void onAccept();

        void onRefuse();
    }

    public final VoiceUser user;
    public OnInviteListener listener;

    public InvitePopup(Activity activity, VoiceUser user) {
        super(activity);
        this.user = user;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        // Converts 16 dp to pixels, and the avatar is a square four paddings wide. For example,
        // density 2.0 gives 32 px of padding and a 128 px avatar.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        ImageView avatar = new ImageView(activity);
        root.addView(avatar, new LinearLayout.LayoutParams(padding * 4, padding * 4));
        // With no avatar URL the image view stays empty instead of null being handed to Glide.
        if (user.getAvatar() != null) {
            Glide.with(activity).load(user.getAvatar()).into(avatar);
        }
        TextView message = new TextView(activity);
        message.setTextColor(Color.parseColor("#333333"));
        message.setText("邀请你语音聊天");
        root.addView(message);

        LinearLayout buttons = new LinearLayout(activity);
        Button refuse = new Button(activity);
        refuse.setText("拒绝");
        // A click before a listener is set does nothing. Neither button dismisses the popup, so
        // closing it after a choice is left to the listener or the caller.
        refuse.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRefuse();
            }
        });
        Button accept = new Button(activity);
        accept.setText("接受");
        accept.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAccept();
            }
        });
        buttons.addView(refuse);
        buttons.addView(accept);
        root.addView(buttons);
        setContentView(root);
    }

    public void setOnInviteListener(OnInviteListener listener) {
        this.listener = listener;
    }
}

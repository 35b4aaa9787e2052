/*
 * Shows a tip beside the sender's avatar, with an optional avatar frame. bindMessage loads the
 * rounded avatar and the tip text and sends avatar taps to the shared item listener. It then
 * parses the message's attached user info JSON to find a frame image URL.
 */
package com.norvadex.uikit.chat.layout.message.holder;

import app.conversation.util.DensityUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.norvadex.live.R;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.Adornment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgUserInfo;

/**
 * 带头像的提示消息展示类
 */
public class V2MessageTipsSeatHolder extends V2MessageBaseHolder {

    public ImageView avatar;
    public TextView tipsText;
    public ImageView avatarFrame;

    public V2MessageTipsSeatHolder(@NonNull View itemView) {
        super(itemView);
        tipsText = itemView.findViewById(R.id.tvTips);
        avatar = itemView.findViewById(R.id.ivAvatar);
        avatarFrame = itemView.findViewById(R.id.ivAvatarFrame);
    }

    @Override
    public void bindMessage(MessageInfo msgInfo, int position) {
        // The corner radius is 6dp converted to pixels.
        GlideUtil.loadRoundImage(msgInfo.getTimMessage().getFaceUrl(), avatar, DensityUtils.dp2px(6.0F));
        // Requires a non-null extra.
        tipsText.setText(msgInfo.getExtra().toString());
        avatar.setOnClickListener(view -> onAvatarClick(position, msgInfo, view));
        // The frame is cleared before parsing because the holder is reused, so every early return
        // below leaves no frame.
        avatarFrame.setImageResource(0);
        if (TextUtils.isEmpty(msgInfo.getAttachUserInfo())) {
            return;
        }
        CustomMsgUserInfo info = null;
        try {
            // Malformed JSON is caught and printed, leaving info null, so the method returns with
            // the frame cleared.
            info = new Gson().fromJson(msgInfo.getAttachUserInfo(), CustomMsgUserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            return;
        }
        if (info.getAdornment() != null) {
            Adornment adornment = info.getAdornment();
            // A frame is loaded only when the adornment has a non-empty frame URL; otherwise it is
            // cleared again.
            if (!TextUtils.isEmpty(adornment.getAvatarFrameUrl())) {
                GlideUtil.load(avatarFrame, adornment.getAvatarFrameUrl());
            } else {
                avatarFrame.setImageResource(0);
            }
        } else {
            avatarFrame.setImageResource(0);
        }
    }

    @SensorsDataInstrumented
    private void onAvatarClick(int position, MessageInfo msgInfo, View view) {
        if (itemClickListener != null) {
            // Uses the three-argument onItemClick. The click is then recorded for Sensors
            // analytics whether or not a listener is set.
            itemClickListener.onItemClick(view, position, msgInfo);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}

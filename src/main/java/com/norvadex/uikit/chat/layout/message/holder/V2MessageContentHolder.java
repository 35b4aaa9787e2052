/*
 * Template for chat rows that show a sender header (avatar, frame, name, role tag, medal, ranking
 * and wealth badges, send status) above a bubble whose inner layout a subclass supplies. The
 * constructor finds the header views and inflates the subclass's content layout into
 * msgContentLayout. bindMessage then fills avatar, name and status, and calls applyUserInfo to
 * decode the sender's attached JSON profile into badge views. It next calls the subclass's
 * setupContent for the bubble and wires the avatar tap. Because rows are recycled, the badge
 * branches set the hidden state as well as the shown one, so an earlier message's badges do not
 * linger.
 */
package com.norvadex.uikit.chat.layout.message.holder;

import app.media.api.util.DensityUtil;
import app.conversation.util.DensityUtils;
import app.live.chat.LiveRoomView;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.norvadex.live.R;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.Adornment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgUserInfo;

import java.text.MessageFormat;

public abstract class V2MessageContentHolder extends V2MessageBaseHolder {
    public ImageView avatarView;// 头像
    public ImageView avatarFrameView;// 头像框
    public TextView userNameView;// 用户名
    public TextView userRoleView;// 用户角色标签：房主、管理员
    public ImageView nobleMedalView;// 贵族勋章
    public ConstraintLayout richLevelLayout;// 财富等级布局
    public ImageView richBgView;// 财富等级背景
    public ImageView richLogoView;// 财富等级logo
    public TextView richLevelView;// 财富等级
    public TextView rankingRichView;// 富豪排行
    public TextView rankingCharmView;// 魅力排行
    public TextView newUserTabView;// 新人专用标签
    public RelativeLayout msgContentLayout; // 消息内容布局

    public ProgressBar messageSending;
    public ImageView messageFailStatus;

    public V2MessageContentHolder(@NonNull View itemView) {
        super(itemView);
        // The binding code calls all of these header views without null checks, so each item
        // layout used with this class has to contain every id looked up here.
        avatarView = itemView.findViewById(R.id.ivUserAvatar);
        avatarFrameView = itemView.findViewById(R.id.ivAvatarFrame);
        userNameView = itemView.findViewById(R.id.tvUserName);
        userRoleView = itemView.findViewById(R.id.tvUserRole);
        nobleMedalView = itemView.findViewById(R.id.ivNobleMedal);
        richLevelLayout = itemView.findViewById(R.id.layoutRichLevel);
        richBgView = itemView.findViewById(R.id.ivRichBg);
        richLogoView = itemView.findViewById(R.id.ivRichLogo);
        richLevelView = itemView.findViewById(R.id.tvRichLevel);
        rankingRichView = itemView.findViewById(R.id.tvRankingRich);
        rankingCharmView = itemView.findViewById(R.id.tvRankingCharm);
        newUserTabView = itemView.findViewById(R.id.tvNewUserTab);
        msgContentLayout = itemView.findViewById(R.id.layoutMsgContent);

        messageFailStatus = itemView.findViewById(R.id.ivMsgState);
        messageSending = itemView.findViewById(R.id.progressMsgSend);

        // This runs from the constructor, so getContentLayoutId is called before the subclass's
        // own fields are assigned. Implementations must therefore return a constant rather than
        // read instance state.
        inflateContentLayout();
    }

    /**
     * <p>内容布局id
     */
    public abstract int getContentLayoutId();

    /**
     * 内容布局
     */
    public final void inflateContentLayout() {
        // Inflation happens only for a nonzero id and an empty bubble, with msgContentLayout as
        // the attached root. Calling this again therefore never adds a second copy, and an id of 0
        // leaves the bubble empty.
        if (getContentLayoutId() != 0 && msgContentLayout != null
                && msgContentLayout.getChildCount() == 0) {
            View.inflate(itemView.getContext(), getContentLayoutId(), msgContentLayout);
        }
    }

    /**
     * 设置用户信息
     */
    public final void applyUserInfo(final MessageInfo msg) {
        // An empty or absent profile string means there are no badges, so all optional decorations
        // are hidden rather than kept from a recycled row.
        if (TextUtils.isEmpty(msg.getAttachUserInfo())) {
            // 没有附带用户信息
            hideRichInfo();
            return;
        }
        // 用户信息存在，则设置
        CustomMsgUserInfo richInfo = null;
        try {
            // A parse failure is caught and printed, leaving richInfo null, and that case is
            // handled the same way as having no profile.
            richInfo = new Gson().fromJson(msg.getAttachUserInfo(), CustomMsgUserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (richInfo == null) {
            // 无法解析数据
            hideRichInfo();
            return;
        }

        // 设置一些固定项
        boolean vip = richInfo.getIsVip() == 1;
        userNameView.setTextColor(DensityUtil.getColor(userNameView.getContext(), vip ? R.color.color_VIP : R.color.color_msg_name_text));
        // The owner check wins over the admin check, so a sender matching both gets only the owner
        // tag.
        if (LiveRoomView.getInstance().isCurrentGroup(msg.getFromUser())) {
            userRoleView.setText(R.string.room_owner);
            userRoleView.setBackgroundResource(R.drawable.bg_live_room_owner);
            userRoleView.setVisibility(View.VISIBLE);
        } else if (LiveRoomView.getInstance().isAdmin(msg.getFromUser())) {
            userRoleView.setText(R.string.room_admin);
            userRoleView.setBackgroundResource(R.drawable.bg_live_room_manager);
            userRoleView.setVisibility(View.VISIBLE);
        } else {
            userRoleView.setVisibility(View.GONE);
        }
        // A level of 0 hides the ranking. Any other value goes through MessageFormat, which groups
        // digits, so 1234 would render as 1,234 in an English locale when the pattern uses a plain
        // placeholder.
        if (richInfo.getVpTuHaoLeve() != 0) {
            rankingRichView.setVisibility(View.VISIBLE);
            rankingRichView.setText(MessageFormat.format(rankingCharmView.getContext().getString(com.norvadex.needou.commonres.R.string.pattern_day_ranking), richInfo.getVpTuHaoLeve()));
        } else {
            rankingRichView.setVisibility(View.GONE);
        }
        if (richInfo.getVpCharmLeve() != 0) {
            rankingCharmView.setVisibility(View.VISIBLE);
            rankingCharmView.setText(MessageFormat.format(rankingCharmView.getContext().getString(com.norvadex.needou.commonres.R.string.pattern_day_ranking), richInfo.getVpCharmLeve()));
        } else {
            rankingCharmView.setVisibility(View.GONE);
        }
        // Without an adornment, the frame image and noble medal are cleared explicitly so a
        // recycled row does not keep them.
        if (richInfo.getAdornment() != null) {
            Adornment adornment = richInfo.getAdornment();
            if (!TextUtils.isEmpty(adornment.getAvatarFrameUrl())) {
                GlideUtil.load(avatarFrameView, adornment.getAvatarFrameUrl());
            } else {
                // Image resource 0 removes the frame drawable.
                avatarFrameView.setImageResource(0);
            }
            if (!TextUtils.isEmpty(adornment.getNameColor())) {
                try {
                    userNameView.setTextColor(Color.parseColor(adornment.getNameColor()));
                } catch (IllegalArgumentException e) {
                    // An unreadable colour keeps the VIP or default name colour set above.
                }
            }
            if (!TextUtils.isEmpty(adornment.getNobleIcon())) {
                nobleMedalView.setVisibility(View.VISIBLE);
                GlideUtil.load(nobleMedalView, adornment.getNobleIcon());
            } else {
                nobleMedalView.setVisibility(View.GONE);
            }
        } else {
            avatarFrameView.setImageResource(0);
            nobleMedalView.setVisibility(View.GONE);
        }
        // The wealth badge shows only when a level detail exists. An empty colour falls back to
        // white (#FFFFFF), and the level is formatted as LV plus the number, so level 12 gives
        // LV12.
        if (richInfo.getTuHaoDetail() != null) {
            richLevelLayout.setVisibility(View.VISIBLE);
            richLevelView.setText(MessageFormat.format("LV{0}", richInfo.getTuHaoDetail().getLevel()));
            richLevelView.getPaint().setFakeBoldText(true);
            richLevelView.setTextColor(Color.parseColor(TextUtils.isEmpty(richInfo.getTuHaoDetail().getColor()) ? "#FFFFFF" : richInfo.getTuHaoDetail().getColor()));
            GlideUtil.loadRoundImage(richInfo.getTuHaoDetail().getBgImg(), richBgView, DensityUtils.roundCorner(6.0F));
            GlideUtil.load(richLogoView, richInfo.getTuHaoDetail().getImg());
        } else {
            richLevelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every optional header decoration and clears the avatar frame. It is also the only
     * place in this class that changes the new-user tag.
     */
    public final void hideRichInfo() {
        userRoleView.setVisibility(View.GONE);
        avatarFrameView.setImageResource(0);
        nobleMedalView.setVisibility(View.GONE);
        rankingRichView.setVisibility(View.GONE);
        rankingCharmView.setVisibility(View.GONE);
        newUserTabView.setVisibility(View.GONE);
        richLevelLayout.setVisibility(View.GONE);
    }

    @Override
    public void bindMessage(MessageInfo msg, int position) {
        // 设置头像
        if (!TextUtils.isEmpty(msg.getTimMessage().getFaceUrl())) {
            GlideUtil.loadRoundImage(msg.getTimMessage().getFaceUrl(), avatarView, DensityUtils.roundCorner(6.0F));
        }
        // 设置昵称
        if (!TextUtils.isEmpty(msg.getTimMessage().getNickName())) {
            userNameView.setText(msg.getTimMessage().getNickName());
        }
        // 设置消息状态
        if (msg.getStatus() == 3) {
            messageFailStatus.setVisibility(View.VISIBLE);
        } else {
            messageFailStatus.setVisibility(View.GONE);
        }
        // 正处于发送中
        if (msg.isSelf()) {
            if (msg.getStatus() == 1 || msg.getStatus() == 4) {
                messageSending.setVisibility(View.VISIBLE);
            } else {
                messageSending.setVisibility(View.GONE);
            }
        } else {
            messageSending.setVisibility(View.GONE);
        }

        // 用户信息（等级、勋章等佩戴的荣耀），聊天使用非好友信息，从发送人自带的信息读取
        applyUserInfo(msg);

        // 填充内容
        setupContent(msg, position);

        // 点击事件
        avatarView.setOnClickListener(v -> onContentClick(position, msg, v));
    }

    /**
     * Fills the bubble for one message. It is called at the end of bindMessage, when
     * msgContentLayout already holds the inflated content layout.
     */
    public abstract void setupContent(MessageInfo msg, final int position);

    /**
     * Forwards an avatar tap to the item listener if one is set. The click is reported to the
     * Sensors Data auto-track helper whether or not a listener exists.
     */
    @SensorsDataInstrumented
    private void onContentClick(int position, MessageInfo msg, View view) {
        if (itemClickListener != null) {
            itemClickListener.onMessageClick(view, position, msg);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

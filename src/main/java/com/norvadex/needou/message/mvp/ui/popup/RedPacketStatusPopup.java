/*
 * Shows the result of a red packet grab, built entirely in the constructor from one
 * CustomMsgRedPacketData. bindRedPacket picks the background, fills in the avatar and the sender,
 * and chooses one message from the packet status and amount. It then sets three click handlers,
 * and each one dismisses the popup first. For "goldPig" packets the main button opens their claim
 * details; other packets call the OnSendGiftListener.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import app.ui.voice.SingleClickListener;
import app.runtime.config.prefs.AppPrefs;
import app.jsbridge.RouteNavigator;
import app.media.api.util.DensityUtil;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.SDKTextUtils;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.message.R;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgRedPacketData;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RedPacketStatusPopup extends BasePopupWindow {

    public ImageView backgroundView;
    public ImageView avatarView;
    public TextView fromView;
    public TextView stateTipsView;
    public TextView goldView;
    public TextView tipsView;
    public TextView viewDetailView;

    public Button sendGiftButton;

    /**
     * Read at tap time, so setOnGiftListener may be called after construction. If it is null, the
     * tap only dismisses the popup.
     */
    public OnSendGiftListener giftListener;

    public RedPacketStatusPopup(Context context, CustomMsgRedPacketData redPacketData) {
        super(context);
        View popupById = createPopupById(R.layout.popup_red_packet_status);
        setContentView(popupById);
        bindViews();
        // Data is bound once here, and no method binds it again, so a different packet needs a new
        // popup.
        bindRedPacket(context, redPacketData);
    }

    public final void bindViews() {
        backgroundView = findViewById(R.id.ivRedPacketBg);
        avatarView = findViewById(R.id.ivRedPacketHead);
        fromView = findViewById(R.id.tvRedPacketFrom);

        stateTipsView = findViewById(R.id.tvRedPacketStateTips);
        goldView = findViewById(R.id.tvRedPacketGold);

        tipsView = findViewById(R.id.tvRedPacketTips);
        viewDetailView = findViewById(R.id.tvRedPacketViewDetail);
        sendGiftButton = findViewById(R.id.btnSendGift);


        // 加粗
        stateTipsView.getPaint().setFakeBoldText(true);
    }


    public final void bindRedPacket(Context context, CustomMsgRedPacketData data) {
        // Same background lookup as the grab popup: the first gift with id "9999" in cached list
        // 1, used only if its file exists.
        List<GiftItem> giftList = AppPrefs.getGiftList(context, 1);
        String svgaPath = "";
        if (giftList != null) {
            for (GiftItem giftItem : giftList) {
                if (TextUtils.equals(giftItem.getId(), "9999")) {
                    svgaPath = giftItem.getSvgaPath();
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(svgaPath)) {
            File file = new File(svgaPath);
            if (file.exists()){
                GlideUtil.load(backgroundView, svgaPath);
            }
        }
        // The avatar corners here are rounded by 8 dp.
        GlideUtil.loadRoundImage(data.getSendAvatarUrl(), avatarView, DensityUtil.dpToPx(context, 8.0F));
        if (!TextUtils.isEmpty(data.getRedPackageName())) {
            fromView.setText(data.getRedPackageName());
        } else {
            fromView.setText(MessageFormat.format(context.getString(R.string.red_packet_someone), data.getSenderName()));
        }
        // Always set, but it stays visible only in the last branch, where the amount is non-empty.
        tipsView.setText(data.getRedPackageTips());
        // Checked in order, and the first match wins. 1701 shows the type and sex conditions, 1702
        // and 11003 share the empty message, and 1704 and 1705 share the expired message. Any
        // other status counts as received, with the plain received text when the amount is empty.
        if (data.getRedPacketStatus() == 1701) {
            // 不满足条件
            updateStateTips(data.getRedType(), data.getSex());
            tipsView.setVisibility(View.GONE);
        } else if (data.getRedPacketStatus() == 1702) {
            // 红包空了
            stateTipsView.setText(R.string.tips_red_packet_nothing);
            stateTipsView.setVisibility(View.VISIBLE);
            tipsView.setVisibility(View.GONE);
        } else if (data.getRedPacketStatus() == 11003) {
            // 红包空了
            stateTipsView.setText(R.string.tips_red_packet_nothing);
            stateTipsView.setVisibility(View.VISIBLE);
            tipsView.setVisibility(View.GONE);
        } else if (data.getRedPacketStatus() == 1704) {
            // 过期了
            stateTipsView.setText(R.string.tips_red_packet_expired);
            stateTipsView.setVisibility(View.VISIBLE);
            tipsView.setVisibility(View.GONE);
        } else if (data.getRedPacketStatus() == 1705) {
            // 过期了
            stateTipsView.setText(R.string.tips_red_packet_expired);
            stateTipsView.setVisibility(View.VISIBLE);
            tipsView.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(data.getAmount())) {
            // 已领取 金币为空
            stateTipsView.setText(R.string.tips_red_packet_status_received);
            stateTipsView.setVisibility(View.VISIBLE);
            tipsView.setVisibility(View.GONE);
        } else {
            // 已领取 金币不为空
            SDKTextUtils.setTextSize(goldView, data.getAmount(), 46, context.getString(R.string.gold), 16);
            stateTipsView.setVisibility(View.GONE);
            tipsView.setVisibility(View.VISIBLE);
        }
        // 是否为 goldPig 红包
        if (TextUtils.equals("goldPig", data.getRedType())) {
            viewDetailView.setVisibility(View.GONE);
            sendGiftButton.setText(R.string.red_packet_view_detail);
        }

        avatarView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Each click handler dismisses before it navigates or calls back.
                dismiss();
                RouteNavigator.openUserInfoSimple(context, data.getSenderId(), data.getSendAvatarUrl(), "", "redPacketStatus");
            }
        });

        sendGiftButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                dismiss();
                // 是否为 goldPig 红包
                if (TextUtils.equals("goldPig", data.getRedType())){
                    // 查看领取详情
                    RouteNavigator.openGoldPigRedPacketDetail(context, data.getGroupId(), data.getRedId());
                } else {
                    if (giftListener != null) {
                        giftListener.onSendGift();
                    }

                }
            }
        });

        viewDetailView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                dismiss();
                // 查看领取详情
                RouteNavigator.openRedPacketDetailById(context, data.getRedId(), data.getSendAvatarUrl(), data.getSenderName(), data.getSenderId());
            }
        });
    }

    /**
     * 根据红包类型和性别限制显示领取条件提示
     */
    public final void updateStateTips(String redType, String sex) {
        // Same selection as the grab popup's type text but with tips strings. For "follow" or
        // unknown types with no specific sex, it keeps 0.
        int tipsText = 0;
        if (TextUtils.equals(redType, "group")) {
            // 仅限群聊抢
            switch (sex) {
                case "female":
                    tipsText = R.string.redpacket_tips_only_group_woman;
                    break;
                case "male":
                    tipsText = R.string.redpacket_tips_only_group_man;
                    break;
                default:
                    tipsText = R.string.redpacket_tips_only_group;
                    break;
            }
        } else if (TextUtils.equals(redType, "reality")) {
            switch (sex) {
                case "female":
                    tipsText = R.string.redpacket_tips_only_real_woman;
                    break;
                case "male":
                    tipsText = R.string.redpacket_tips_only_real_man;
                    break;
                default:
                    tipsText = R.string.redpacket_tips_only_real;
                    break;
            }
        } else if (TextUtils.equals(redType, "follow")) {
            switch (sex) {
                case "female":
                    tipsText = R.string.redpacket_tips_only_woman;
                    break;
                case "male":
                    tipsText = R.string.redpacket_tips_only_man;
                    break;
                default:
                    tipsText = 0;
                    break;
            }
        } else {
            switch (sex) {
                case "female":
                    tipsText = R.string.redpacket_tips_only_woman;
                    break;
                case "male":
                    tipsText = R.string.redpacket_tips_only_man;
                    break;
                default:
                    tipsText = 0;
                    break;
            }
        }
        // Zero hides the view instead of being passed to setText.
        if (tipsText == 0) {
            stateTipsView.setVisibility(View.GONE);
        } else {
            stateTipsView.setVisibility(View.VISIBLE);
            stateTipsView.setText(tipsText);
        }
    }

    public void setOnGiftListener(OnSendGiftListener listener) {

        this.giftListener = listener;
    }

    /**
     * Called from the send-gift button for every type except "goldPig", after the popup is
     * dismissed.
     */
    public interface OnSendGiftListener {
        void onSendGift();
    }
}

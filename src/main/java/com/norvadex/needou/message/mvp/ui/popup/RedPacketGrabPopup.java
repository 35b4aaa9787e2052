/*
 * Shows a red packet before it is grabbed and limits grabbing by time. bindRedPacket fills in the
 * sender, the title and the background from a CustomMsgRedPacketData. It then either runs a
 * one-second CountDownTimer toward the grab time or shows the claim conditions at once. The timer
 * and the grab button share one 10-second window. Inside it, the text switches to the conditions,
 * and a tap dismisses the popup and passes the data to the OnGrabListener. Earlier taps only shake
 * the countdown text. onDismiss cancels the timer.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import app.ui.voice.SingleClickListener;
import app.runtime.config.prefs.AppPrefs;
import app.jsbridge.RouteNavigator;
import app.media.api.util.DensityUtil;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.message.R;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgRedPacketData;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RedPacketGrabPopup extends BasePopupWindow {

    public ImageView backgroundView;
    public ImageView avatarView;
    public TextView fromView;
    public TextView nameView;
    public TextView typeTextView;
    public TextView followTipsView;

    public ImageView grabButton;

    /**
     * Set through setOnClickListener and read at tap time. If it is null, a valid grab only
     * dismisses the popup.
     */
    public OnGrabListener grabListener;

    /**
     * Created only when the grab time is still in the future. It is cancelled and cleared in
     * onDismiss.
     */
    public CountDownTimer countDownTimer;

    public CustomMsgRedPacketData redPacketData;

    public RedPacketGrabPopup(Context context) {
        super(context);
        View popupById = createPopupById(R.layout.popup_red_packet_grab);
        setContentView(popupById);
        bindViews();
    }

    public final void bindViews() {
        backgroundView = findViewById(R.id.ivRedPacketBg);
        avatarView = findViewById(R.id.ivRedPacketHead);
        fromView = findViewById(R.id.tvRedPacketFrom);
        nameView = findViewById(R.id.tvRedPacketName);
        typeTextView = findViewById(R.id.tvRedPacketType);
        grabButton = findViewById(R.id.btnRedPacketGrab);
        followTipsView = findViewById(R.id.tvRedPacketFollowTips);
    }

    /**
     * Fills the views and sets their click listeners. The click handlers use the captured data
     * argument rather than the redPacketData field.
     */
    public void bindRedPacket(CustomMsgRedPacketData data) {

        this.redPacketData = data;

        // The first gift with id "9999" in cached list 1 supplies a local file path, which is
        // loaded only if that file exists. A null list, no match, an empty path or a missing file
        // keeps the layout's default background.
        List<GiftItem> giftList = AppPrefs.getGiftList(getContext(), 1);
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
        GlideUtil.loadRoundImage(data.getSendAvatarUrl(), avatarView, DensityUtil.dpToPx(getContext(), 10.0F));


        // 红包来源
        if (!TextUtils.isEmpty(data.getRedPackageName())) {
            fromView.setText(data.getRedPackageName());
        } else {
            // Without a packet name, the sender name is formatted into the red_packet_someone
            // pattern with MessageFormat.
            fromView.setText(MessageFormat.format(getContext().getString(R.string.red_packet_someone), data.getSenderName()));
        }
        // 红包标题
        nameView.setText(TextUtils.isEmpty(data.getCustomName()) ? getContext().getString(R.string.red_packet_default_title) : data.getCustomName());

// 计算时间差（以毫秒为单位）
        long millisecondsDifference = data.getGrabAt() - System.currentTimeMillis();
        // A positive difference starts a countdown of that length that ticks every second. Zero or
        // a negative value means grabbing is already open, so the follow tip and the conditions
        // are shown directly.
        if (millisecondsDifference > 0) {
            countDownTimer = new CountDownTimer(millisecondsDifference, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // 空判断
                    if (typeTextView == null && getContext() != null) {
                        return;
                    }
                    // 转换剩余时间为分钟和秒
                    long seconds = millisUntilFinished / 1000;
                    // Example: 125,000 ms left gives 125 s, so minutes is 2 and seconds is 5,
                    // shown as 02:05 after zero-padding.
                    long minutes = seconds / 60;
                    seconds = seconds % 60;
                    // In the last 10 seconds the countdown is replaced by the claim conditions,
                    // which matches the window in which the grab button accepts taps. For example,
                    // 9,500 ms left shows the conditions.
                    if (millisUntilFinished <= 10 * 1000 && millisUntilFinished > 0) {
                        updateTypeText(data.getRedType(), data.getSex());
                        updateFollowTips(data.getRedType(), data.getVpOwnerName());
                    } else {
                        // 更新TextView的显示
                        String timeFormatted = String.format("%s:%s",
                                minutes < 10 ? "0" + minutes : String.valueOf(minutes),
                                seconds < 10 ? "0" + seconds : String.valueOf(seconds));
                        typeTextView.setText(MessageFormat.format(getContext().getString(R.string.airdrop_ontime_will_grab), timeFormatted));
                        updateFollowTips(data.getRedType(), data.getVpOwnerName());
                    }
                }

                @Override
                public void onFinish() {
                }
            }.start();
        } else {
            updateFollowTips(data.getRedType(), data.getVpOwnerName());
            updateTypeText(data.getRedType(), data.getSex());
        }

        avatarView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Opens the sender's profile without dismissing this popup.
                RouteNavigator.openUserInfoSimple(getContext(), data.getSenderId(), data.getSendAvatarUrl(), "","redPacketStatus");
            }
        });

        grabButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // 以毫秒为单位
                long millisecondsDifference = data.getGrabAt() - System.currentTimeMillis();
                // Recomputed at tap time instead of read from the timer, so a negative difference,
                // meaning the grab time has passed, also allows the grab.
                if (millisecondsDifference <= 10 * 1000) {
                    // 距离发放时间 10s 内才可以点击抢红包
                    if (countDownTimer != null) {
                        // Cancelling first stops further ticks from writing into the views.
                        // onDismiss cancels again and clears the field.
                        countDownTimer.cancel();
                    }
                    dismiss();
                    if (grabListener != null) {
                        grabListener.onGrab(data);
                    }
                } else {
                    // Too early: the countdown text shakes sideways by up to 10 px, in three
                    // cycles over 300 ms, and the popup stays open.
                    TranslateAnimation translateAnimation = new TranslateAnimation(
                            0, 10, // 从0移动到10像素
                            0, 0);
                    translateAnimation.setInterpolator(new CycleInterpolator(3)); // 设置循环插值器
                    translateAnimation.setDuration(300); // 设置动画持续时间
                    typeTextView.startAnimation(translateAnimation);
                }
            }
        });
    }

    /**
     * 根据红包类型和性别限制显示领取条件
     */
    public final void updateTypeText(String redType, String sex) {
        // Picks the string by packet type first and then by sex: "female", "male" or anything
        // else. Unknown types fall into the last branch, which picks the same resources as
        // "follow".
        int textRes = 0;
        if (TextUtils.equals(redType, "group")) {
            // 仅限群聊抢
            switch (sex) {
                case "female":
                    textRes = R.string.redpacket_type_only_group_woman;
                    break;
                case "male":
                    textRes = R.string.redpacket_type_only_group_man;
                    break;
                default:
                    textRes = R.string.redpacket_type_only_group;
                    break;
            }
        } else if (TextUtils.equals(redType, "reality")) {
            switch (sex) {
                case "female":
                    textRes = R.string.redpacket_type_only_real_woman;
                    break;
                case "male":
                    textRes = R.string.redpacket_type_only_real_man;
                    break;
                default:
                    textRes = R.string.redpacket_type_only_real;
                    break;
            }
        } else if (TextUtils.equals(redType, "follow")) {
            // 仅限正在关注的人抢
            switch (sex) {
                case "female":
                    textRes = R.string.redpacket_type_only_woman;
                    break;
                case "male":
                    textRes = R.string.redpacket_type_only_man;
                    break;
                default:
                    textRes = R.string.redpacket_type_all;
                    break;
            }
        } else {
            // 大家都可以抢
            switch (sex) {
                case "female":
                    textRes = R.string.redpacket_type_only_woman;
                    break;
                case "male":
                    textRes = R.string.redpacket_type_only_man;
                    break;
                default:
                    textRes = R.string.redpacket_type_all;
                    break;
            }
        }
        // A zero id hides the label instead of passing it to setText.
        if (textRes == 0) {
            typeTextView.setVisibility(View.GONE);
        } else {
            typeTextView.setVisibility(View.VISIBLE);
            typeTextView.setText(textRes);
        }
    }

    /**
     * 仅限正在跟随此人的人才能领取
     */
    public final void updateFollowTips(String redType, String vpOwnerName) {
        // Only "follow" packets show the tip, with vpOwnerName filled into tips_red_packet_follow.
        // Every other type, including null, hides it.
        if (TextUtils.equals(redType, "group")) {
            followTipsView.setVisibility(View.GONE);
        } else if (TextUtils.equals(redType, "reality")) {
            followTipsView.setVisibility(View.GONE);
        } else if (TextUtils.equals(redType, "follow")) {
            followTipsView.setText(MessageFormat.format(getContext().getString(R.string.tips_red_packet_follow), vpOwnerName));
            followTipsView.setVisibility(View.VISIBLE);
        } else {
            followTipsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Every dismissal path ends the countdown, so ticks never update a closed popup.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Stores only the grab callback. The view click listeners are set in bindRedPacket.
     */
    public void setOnClickListener(OnGrabListener listener) {
        this.grabListener = listener;
    }

    /**
     * Receives the bound data after the popup has been dismissed by a tap inside the 10-second
     * window.
     */
    public interface OnGrabListener {
        void onGrab(CustomMsgRedPacketData data);
    }
}

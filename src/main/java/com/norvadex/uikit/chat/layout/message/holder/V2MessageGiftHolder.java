/*
 * Shows a gift bubble: a recipient line, the gift name with count, the price in gold, a rounded
 * gift image and an optional source tag. setupContent casts the payload to gift data, fills these
 * views from it, and sets a bubble tap that hands the same gift data to the item listener.
 */
package com.norvadex.uikit.chat.layout.message.holder;

import app.conversation.util.DensityUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvadex.live.R;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;

import java.text.MessageFormat;

public class V2MessageGiftHolder extends V2MessageContentHolder {
    public TextView messageBodyView;
    public TextView giftTextView;
    public TextView giftPriceView;
    public ImageView giftIconView; // 礼物KV图
    public TextView resourceView;
    public V2MessageGiftHolder(@NonNull View itemView) {
        super(itemView);
        messageBodyView = itemView.findViewById(R.id.tvGiftReceiver);
        giftTextView = itemView.findViewById(R.id.tvGiftText);
        giftPriceView = itemView.findViewById(R.id.tvGiftPrice);
        giftIconView = itemView.findViewById(R.id.ivGiftIcon);
        resourceView = itemView.findViewById(R.id.tvResource);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.live_msg_item_content_gift;
    }

    @Override
    public void setupContent(MessageInfo msg, int position) {
        msgContentLayout.setBackgroundResource(R.drawable.bubble_message_gift);
        // The payload is captured once here, so the click listener reports exactly the gift data
        // that was rendered.
        CustomMsgGiftData giftData = (CustomMsgGiftData) msg.getExtraData();
		// A fresh listener on each bind captures the current position, message and gift data, so
		// taps on a recycled row report the latest message.
		msgContentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onGiftClick(v, position, msg, giftData);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
        // The recipient line joins the send-to label and the recipient name with a single space.
        messageBodyView.setText(MessageFormat.format("{0} {1}", giftTextView.getResources().getString(R.string.send_to), giftData.giveName));
        // A giftName of Rose with nums 3 gives "Rose x3". Numeric values passed to MessageFormat
        // are locale-grouped, so a gold value of 1000 would appear as 1,000 before the gold label
        // in an English locale.
        giftTextView.setText(MessageFormat.format("{0} x{1}", giftData.giftName, giftData.nums));
        giftPriceView.setText(MessageFormat.format("{0}{1}", giftData.gold,giftPriceView.getResources().getString(R.string.gold)));
        GlideUtil.loadRoundImage(giftData.url, giftIconView, DensityUtils.roundCorner(2.0F));
        // The from field picks the source tag: three known values each set a label, and privilege
        // also uses its own background. An empty or any other value hides the tag, so a recycled
        // row drops an older one.
        if (!TextUtils.isEmpty(giftData.from) && TextUtils.equals(giftData.from, "manghe")) {
            resourceView.setVisibility(View.VISIBLE);
            resourceView.setText(R.string.from_black_box);
            resourceView.setBackgroundResource(R.drawable.bg_live_room_gift_source);
        } else if (!TextUtils.isEmpty(giftData.from) && TextUtils.equals(giftData.from, "backpack")) {
            resourceView.setVisibility(View.VISIBLE);
            resourceView.setText(R.string.from_backpack);
            resourceView.setBackgroundResource(R.drawable.bg_live_room_gift_source);
        } else if (!TextUtils.isEmpty(giftData.from) && TextUtils.equals(giftData.from, "privilege")) {
            resourceView.setVisibility(View.VISIBLE);
            resourceView.setText(R.string.from_privilege);
            resourceView.setBackgroundResource(R.drawable.bg_live_room_gift_source_privilege);
        } else {
            resourceView.setVisibility(View.GONE);
        }
    }
}

/*
 * Renders a chat message that shares a feed post. When the message carries CustomMsgTrendData, it
 * fills a card with the cover image, content and date. Otherwise it shows only a tip line. The
 * views are looked up once in initVariableViews and rewritten on each layoutViews call, so every
 * branch sets the visibility of the tip and the card itself, because a recycled holder can still
 * show the previous message's state. Taps on the card go to the item listener together with the
 * position and the message.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import app.conversation.util.DensityUtils;
import app.framework.core.image.loader.ImageLoader2;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgTrendData;

public class MessageCustomTrendHolder extends MessageEmptyHolder{
    public ViewGroup trendLayout;
    public TextView tipsText;
    public RelativeLayout feedLayout;
    public ImageView feedIcon;
    public TextView contentText;
    public TextView timeText;
    public MessageCustomTrendHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initVariableViews() {
        trendLayout = rootView.findViewById(R.id.custom_trend);
        tipsText = rootView.findViewById(R.id.feed_tips_tv);
        feedLayout = rootView.findViewById(R.id.feed_layout);
        feedIcon = rootView.findViewById(R.id.feed_iv);
        contentText = rootView.findViewById(R.id.feed_content_tv);
        timeText = rootView.findViewById(R.id.feed_time_tv);
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        super.layoutViews(msg, position);
        CustomMsgTrendData data = null;
        // Missing extra data, or data of another type, falls back to the tip-only view; the
        // instanceof test is what keeps the cast below from throwing ClassCastException.
        if (msg.getExtraData() == null || !(msg.getExtraData() instanceof CustomMsgTrendData)) {
            feedLayout.setVisibility(View.GONE);
            tipsText.setVisibility(View.VISIBLE);
            // The tip string depends on the sender: msg_type_trend_tips_from_my when isSelf is
            // false, msg_type_trend_tips_from_other when it is true.
            if(!msg.isSelf()){
                tipsText.setText(R.string.msg_type_trend_tips_from_my);
            }else {
                tipsText.setText(R.string.msg_type_trend_tips_from_other);
            }
            // The early return changes only visibility, so the card's text, image and listener
            // from an earlier bind stay attached while it is hidden.
            return;
        }
        feedLayout.setVisibility(View.VISIBLE);
        data = (CustomMsgTrendData)msg.getExtraData();
        // A load error shows placeholder text and the default icon and hides the time. This branch
        // clears the click listener.
        if (data.isLoadError()){
            feedLayout.setOnClickListener(null);
            timeText.setVisibility(View.GONE);
            contentText.setText(R.string.msg_type_trend_null);
            feedIcon.setImageResource(R.drawable.ic_trend_head_default);
        }else {
            timeText.setVisibility(View.VISIBLE);
            // The third argument is 4dp converted to pixels for the device's density.
            ImageLoader2.loadImage(feedIcon, data.getCover(), DensityUtils.dpToPx(4.0F));
            contentText.setText(data.getContent());
            timeText.setText(data.getDate());
            // The background is set only in this branch, so a recycled card later shown in the
            // error state keeps whatever background it already had.
            feedLayout.setBackgroundResource(R.drawable.gif_default_background);


            // A new listener is attached on each bind so that it captures this bind's position and
            // msg, replacing the previous one.
            feedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (itemListener != null) {
                        itemListener.onTrendClick(view, position, msg);
                    }
                    // The click is recorded for analytics after forwarding, even when no item
                    // listener is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Only a source flag of exactly 1 shows the tip above the card; any other value,
            // including 0, hides it.
            if (data.getSourceFrom() == 1){
                tipsText.setVisibility(View.VISIBLE);
                if(!msg.isSelf()){
                    tipsText.setText(R.string.msg_type_trend_tips_from_my);
                }else {
                    tipsText.setText(R.string.msg_type_trend_tips_from_other);
                }
            }else{
                tipsText.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_custom_trend;
    }
}

/*
 * Shows a shared web link inside the standard content bubble: an icon, a title and a description
 * taken from the message's CustomMsgWebData. A tap on the bubble passes that data to the item
 * listener. initVariableViews binds the three views once, and layoutVariableViews refills them for
 * each message. setBubbleFontColor is empty, so bubble font colour settings do not reach this
 * layout.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import app.conversation.util.DensityUtils;
import app.framework.core.image.loader.ImageLoader2;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgWebData;

public class MessageCustomWebHolder extends MessageContentHolder {

    public ImageView webIcon;
    public TextView webTitle;
    public TextView webDesc;

    public MessageCustomWebHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, final int position) {

        // With no extra data the method returns before touching any view, so a recycled holder
        // keeps the previous message's icon, text and click listener.
        if(msg.getExtraData() == null){
            return;
        }
        // Requires the extra data to be a CustomMsgWebData; any other type throws
        // ClassCastException here.
        final CustomMsgWebData webData = (CustomMsgWebData)msg.getExtraData();
        // The listener captures webData and position from this bind and replaces any earlier
        // listener on the bubble.
        chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onWebClick(view,position,webData);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // A null or empty image URL shows the bundled ic_photo drawable instead of starting a
        // load.
        if (!TextUtils.isEmpty(webData.getImgUrl())){
            ImageLoader2.loadImage(webIcon, webData.getImgUrl(), DensityUtils.dpToPx(4.0F));
        }else {
            webIcon.setImageResource(R.drawable.ic_photo);
        }
        // An empty title or description clears that text view.
        if (!TextUtils.isEmpty(webData.getTitle())){
            webTitle.setText(webData.getTitle());
        }else {
            webTitle.setText("");
        }
        if (!TextUtils.isEmpty(webData.getDesc())){
            webDesc.setText(webData.getDesc());
        }else {
            webDesc.setText("");
        }
    }

    @Override
    public void initVariableViews() {
        webIcon = rootView.findViewById(R.id.ivWebIcon);
        webTitle = rootView.findViewById(R.id.tvWebTitle);
        webDesc = rootView.findViewById(R.id.tvWebDesc);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_custom_web;
    }

    @Override
    public void setBubbleFontColor(String color) {

    }
}

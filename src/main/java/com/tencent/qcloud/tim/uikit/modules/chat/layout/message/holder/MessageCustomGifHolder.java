/*
 * Shows a GIF or WebP image without a bubble, sized to fit a 300 by 300 pixel box.
 * bindMessageContent reads CustomMsgGifData, resizes contentImage through scaleToBounds, and then
 * loads the GIF URL, else the WebP URL, else a placeholder drawable. The play button is hidden for
 * these messages. findViews borrows the image message layout.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import app.conversation.util.DensityUtils;
import app.framework.core.image.loader.ImageLoader2;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGifData;

public class MessageCustomGifHolder extends MessageContentHolder {

    public ImageView contentImage;
    public ImageView playButton;
    public TextView durationText;

    public MessageCustomGifHolder(View itemView) {
        super(itemView);
    }

    // Fits the image into a 300x300 box keeping its aspect ratio; unknown sizes get the full box.
    public static ViewGroup.LayoutParams scaleToBounds(ViewGroup.LayoutParams vl, int width, int height) {
        // A zero side means the size is unknown, and this check also keeps the divisions below
        // from dividing by zero.
        if (width == 0 || height == 0) {
            vl.width = 300;
            vl.height = 300;
        } else if (width > height) {
            vl.width = 300;
            vl.height = height * 300 / width;
        } else {
            // Tall or square images pin the height: 200x800 gives 75x300, and 500x500 gives
            // 300x300.
            vl.width = width * 300 / height;
            vl.height = 300;
        }
        return vl;
    }

    @Override
    public void bindMessageContent(final MessageInfo msg, int position) {
        // The bubble background is cleared before the null check, so even an image with no data
        // shows bare.
        chatLayout.setBackground(null);
        if(msg.getExtraData() == null){
            return;
        }
        playButton.setVisibility(View.GONE);
        CustomMsgGifData data = (CustomMsgGifData) msg.getExtraData();
        // scaleToBounds edits the existing params object and returns it, and setLayoutParams then
        // requests a new layout with the changed size.
        contentImage.setLayoutParams(scaleToBounds(contentImage.getLayoutParams(), data.getW(), data.getH()));

        // TextUtils.isEmpty treats null and "" alike, so a missing GIF URL falls through to WebP
        // and then to the ic_photo placeholder.
        if (!TextUtils.isEmpty(data.getGif())) {
            ImageLoader2.loadRoundedImage(contentImage, data.getGif(), DensityUtils.dp(2.0F));
        } else if (!TextUtils.isEmpty(data.getWebp())) {
            ImageLoader2.loadRoundedImage(contentImage, data.getWebp(), DensityUtils.dp(2.0F));
        } else {
            contentImage.setImageResource(R.drawable.ic_photo);
        }
    }

    @Override
    public void setBubbleFontColor(String whiteColor) {

    }

    @Override
    public void findViews() {
        contentImage = itemView.findViewById(R.id.content_image_iv);
        playButton = itemView.findViewById(R.id.video_play_btn);
        durationText = itemView.findViewById(R.id.video_duration_tv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_content_image;
    }
}

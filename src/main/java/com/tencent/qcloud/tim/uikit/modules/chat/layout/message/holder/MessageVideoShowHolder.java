/*
 * Binds a chat bubble for a video-show style message. Its text can come from three sources: an
 * "update the app" tip, a VideoShowLike description, or a custom IM element parsed from JSON. For
 * custom types 1106 and 1112, the parsed text replaces the earlier text. bindMessageContent stores
 * the sender's attached user info as a tag on the text view. onNinePatchReady later reads that tag
 * to decide whether a downloaded nine-patch bubble belongs to this message. After binding, the
 * bubble background is moved from chatLayout onto the text view, so only the text is framed.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import app.core.util.text.DebugPrinter;
import app.conversation.ImSdkFacade;
import app.im.kit.base.core.util.CacheRegistry;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvadex.needou.commonres.bean.CustomMsgLinkTextData;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.component.qumui.QMUISpanTouchFixTextView;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMessage;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgLinkUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgUserInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.VideoShowLike;

public class MessageVideoShowHolder extends MessageContentHolder {

    public QMUISpanTouchFixTextView msgBodyText;

    public TextView titleStartText;

    public LinearLayout videoShowLayout2;

    public MessageVideoShowHolder(View itemView) {
        super(itemView);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as an
     * empty one.
     */
    @Override
    public void setBubbleFontColor(String chatBubbleFontColor) {
        msgBodyText.setTextColor(Color.parseColor(chatBubbleFontColor));
    }

    @Override
    public void initViews() {
        msgBodyText = itemView.findViewById(R.id.msg_body_tv);
        titleStartText = itemView.findViewById(R.id.tv_title_start);
        videoShowLayout2 = itemView.findViewById(R.id.ll_video_show);
    }

    @Override
    public void bindMessageContent(MessageInfo msg, final int position) {

        //设置消息显示
        msgBodyText.setVisibility(View.VISIBLE);
        Gson gson = new Gson();
        // The user-info tag is set only when extra is non-null. Without extra, the tag keeps its
        // previous value from an earlier bind.
        if (msg.getExtra() != null) {
            // When the extra equals the localised "custom" type name, the message is a type this
            // client cannot render. In that case the HTML update tip is shown instead.
            if (TextUtils.equals(ImSdkFacade.getContext().getString(R.string.msg_type_custom), msg.getExtra().toString())) {
                msgBodyText.setText(Html.fromHtml(CacheRegistry.resolve(ImSdkFacade.getContext().getString(R.string.msg_tips_update))));
            } else if (msg.getExtraData() instanceof VideoShowLike) {
                VideoShowLike videoShowLike = (VideoShowLike) msg.getExtraData();
                if (videoShowLike != null) {
                    msgBodyText.setText(DebugPrinter.format(videoShowLike.getVideoShowDesc()));
                }
            }
            // The tag carries the attached user info for onNinePatchReady. That method parses it
            // as CustomMsgUserInfo JSON.
            msgBodyText.setTag(msg.getAttachUserInfo());
        }

        // A value of 0 means no override, so the layout's default size or colour stays in place.
        if (properties.getFontSize() != 0) {
            msgBodyText.setTextSize(properties.getFontSize());
        }

        if (msg.isSelf()) {
            if (properties.getSelfFontColor() != 0) {
                msgBodyText.setTextColor(properties.getSelfFontColor());
            }
        } else {
            if (properties.getOtherFontColor() != 0) {
                msgBodyText.setTextColor(properties.getOtherFontColor());
            }
        }

        // Custom IM elements are read a second time, because types 1106 and 1112 need rich
        // handling. Whatever this block sets replaces the text set above.
        if (msg.getTimMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem customElem = msg.getTimMessage().getCustomElem();
            // Returning here, or at the empty-link check below, also skips moving the bubble
            // background at the end of the method.
            if (customElem == null || customElem.getData() == null) {
                return;
            }
            try {
                // Parse failures, including malformed JSON, are caught below. The method then
                // continues to the background step.
                CustomMessage customMessage = gson.fromJson(new String(customElem.getData()), CustomMessage.class);
                switch (customMessage.type) {
                    // Type 1106: custom_data holds a second JSON document of link text. It is
                    // turned into clickable spans with emoji applied. Touches are forwarded to the
                    // parent so that long-press on the row still works.
                    case 1106:
                        // 带链接的文字消息
                        CustomMsgLinkTextData linkTextData = gson.fromJson(customMessage.custom_data, CustomMsgLinkTextData.class);
                        if (linkTextData == null || TextUtils.isEmpty(linkTextData.text)) {
                            return;
                        }

                        SpannableString spannableString = CustomMsgLinkUtil.getLinkText(msg, linkTextData, itemListener);
                        FaceManager.handlerEmojiText(spannableString);
                        msgBodyText.setText(spannableString);
                        msgBodyText.setNeedForceEventToParent(true);
                        msgBodyText.applyMovementMethod();

                        break;
                    // Type 1112: the extra text is rendered with emoji substitution and written
                    // straight into the text view.
                    case 1112:
                        FaceManager.handlerEmojiText(msgBodyText, msg.getExtra().toString(), false);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Moves the bubble drawable from the container onto the text view and clears the
        // container, so the background is drawn once, around the text only.
        Drawable nineDrawable = chatLayout.getBackground();
        msgBodyText.setBackground(nineDrawable);
        chatLayout.setBackground(null);

    }

    @Override
    public void onNinePatchReady(NinePatchDrawable ninePatchDrawable, String drawableAirUrl) {
        super.onNinePatchReady(ninePatchDrawable, drawableAirUrl);
        // Without a tag from bindMessageContent, there is no user info to match against, and the
        // default bubble is kept.
        if (msgBodyText.getTag() == null) {
            return;
        }

        String userInfoString = msgBodyText.getTag().toString();
        CustomMsgUserInfo msgUserInfo = null;
        try {
            Gson gson = new Gson();
            msgUserInfo = gson.fromJson(userInfoString, CustomMsgUserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A JSON parse failure leaves msgUserInfo null, and the default bubble stays.
        if (msgUserInfo == null) {
            return;
        }

        // The drawable is applied only when its URL equals the sender's adornment bubble URL. A
        // downloaded drawable for a different URL is ignored.
        if (ninePatchDrawable != null && msgUserInfo.getAdornment() != null && TextUtils.equals(drawableAirUrl, msgUserInfo.getAdornment().getMessageAirUrl())) {
            msgBodyText.setBackground(ninePatchDrawable);
            chatLayout.setBackground(null);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.message_adaper_video_show;
    }
}

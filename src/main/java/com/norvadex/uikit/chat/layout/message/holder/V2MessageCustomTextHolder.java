/*
 * Renders a text bubble with emoji conversion, and for mention payloads recolours each @name in
 * the text. setupContent first draws the plain extra text. If the payload is mention data with
 * users and text, it then replaces that with a spannable built from the payload's own text.
 */
package com.norvadex.uikit.chat.layout.message.holder;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvadex.live.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAboutUser;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgMakerAitData;

public class V2MessageCustomTextHolder extends V2MessageContentHolder {
    public TextView messageBodyView;

    public V2MessageCustomTextHolder(@NonNull View itemView) {
        super(itemView);
        messageBodyView = itemView.findViewById(R.id.tvMsgBody);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.live_msg_item_content_text;
    }

    @Override
    public void setupContent(MessageInfo msg, int position) {
        msgContentLayout.setBackgroundResource(R.drawable.bubble_message);
        if (msg.getExtra() != null) {
            FaceManager.handlerEmojiText(messageBodyView, msg.getExtra().toString(), false);
        }

        if (msg.getExtraData() != null && msg.getExtraData() instanceof CustomMsgMakerAitData) {
            CustomMsgMakerAitData data = (CustomMsgMakerAitData) msg.getExtraData();
            // Without a user list or text, the emoji text drawn above stays in place.
            if (data.aceTex == null || TextUtils.isEmpty(data.text)) {
                return;
            }

            SpannableStringBuilder ssb = new SpannableStringBuilder(data.text);
            ForegroundColorSpan colorSpan;
            for (CustomMsgAboutUser user : data.aceTex) {
                // A mention is matched as @, the name and a U+2005 space. Only the first
                // occurrence per user is coloured, and unmatched names are skipped. For the name
                // Ann found at index 6, start is 6 and end is 6+1+3=10, covering @Ann but not the
                // trailing space.
                int start = data.text.indexOf("@" + user.getName() + "\u2005");
                if (start < 0) {
                    continue;
                }
                int end = start + 1 + user.getName().length();
                colorSpan = new ForegroundColorSpan(Color.parseColor("#0B7EDC"));
                // EXCLUSIVE_INCLUSIVE means text inserted right after a name would also take the
                // colour.
                ssb.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            messageBodyView.setText(ssb);
        }
    }
}

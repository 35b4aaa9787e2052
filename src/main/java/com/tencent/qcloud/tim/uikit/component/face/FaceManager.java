package com.tencent.qcloud.tim.uikit.component.face;

import android.text.SpannableString;
import android.widget.TextView;

/**
 * Shows message texts that may hold emoji codes such as "[微笑]". The app ships no emoji images,
 * so the codes stay as they are written.
 */
public class FaceManager {

    public static void handlerEmojiText(TextView textView, String content, boolean typing) {
        if (textView != null) {
            textView.setText(content == null ? "" : content);
        }
    }

    public static SpannableString handlerEmojiText(SpannableString text) {
        return text;
    }
}

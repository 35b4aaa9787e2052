package com.norvadex.needou.commonsdk.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Texts made of parts in their own size or colour (sizes in sp).
 */
public class SDKTextUtils {

    private static void append(SpannableStringBuilder builder, String text, int sizeSp, Integer color) {
        if (text == null) {
            return;
        }
        int start = builder.length();
        builder.append(text);
        if (sizeSp > 0) {
            builder.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (color != null) {
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Shows value at valueSize followed by unit at unitSize.
     */
    public static void setTextSize(TextView textView, String value, int valueSize, String unit, int unitSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, value, valueSize, null);
        append(builder, unit, unitSize, null);
        textView.setText(builder);
    }

    /**
     * first in firstColor followed by second in secondColor.
     */
    public static SpannableStringBuilder setTextColor(String first, int firstColor, String second, int secondColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, first, 0, firstColor);
        append(builder, second, 0, secondColor);
        return builder;
    }

    /**
     * first at firstSize in firstColor followed by second at secondSize in secondColor.
     */
    public static SpannableStringBuilder setTextStyle(String first, int firstSize, int firstColor,
                                                      String second, int secondSize, int secondColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, first, firstSize, firstColor);
        append(builder, second, secondSize, secondColor);
        return builder;
    }

    /**
     * Shows the texts one after another, each in its colour and (when sizes is given) its size.
     */
    public static void setTextStyle(TextView textView, String[] texts, int[] colors, int[] sizes) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < texts.length; i++) {
            Integer color = colors != null && i < colors.length ? colors[i] : null;
            int size = sizes != null && i < sizes.length ? sizes[i] : 0;
            append(builder, texts[i], size, color);
        }
        textView.setText(builder);
    }

    /**
     * Makes the first keyword in content (held by builder) tappable, in color, without underline.
     */
    public static void setClickableSpan(SpannableStringBuilder builder, String content, String keyword,
                                        String color, ClickableSpan clickableSpan) {
        int start = content == null || keyword == null ? -1 : content.indexOf(keyword);
        if (start < 0) {
            return;
        }
        int end = start + keyword.length();
        int textColor = Color.parseColor(color);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clickableSpan.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(textColor);
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

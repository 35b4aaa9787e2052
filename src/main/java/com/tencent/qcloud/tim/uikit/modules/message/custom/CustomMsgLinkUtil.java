/*
 * Builds display text for link-style messages from a template string and a cursor list of
 * key/value entries, replacing each key with its value. The span builders record where each key's
 * first occurrence starts, then make the value at that spot clickable in its color. shiftStarts
 * keeps the recorded offsets correct as later replacements change the text's length. Clicks go to
 * the MessageLayout.OnItemClickListener with the message and the cursor entry. getLinkExtra
 * returns only the substituted plain string.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

import lib.im.chat.support.core.util.ImLogger;
import app.conversation.im.base.common.widget.text.span.GiftSendManager;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.norvadex.needou.commonres.bean.CustomCursorData;
import com.norvadex.needou.commonres.bean.CustomMsgLinkTextData;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class CustomMsgLinkUtil {


    /**
     * Replaces every occurrence of each cursor key with its value, in cursor order. Example: "Hi
     * {n}" with key "{n}" and value "Tom" gives "Hi Tom". A null cursor returns the text
     * unchanged. Entries with a null key or value are skipped, and so is the whole list when the
     * text is empty.
     */
    public static String getLinkExtra(CustomMsgLinkTextData linkData) {

        String text = linkData.text;
        List<CustomCursorData> cursor = linkData.cursor;
        if (cursor == null) {
            return text;
        }

        for (CustomCursorData cursorData : cursor) {
            if (linkData.cursor != null && cursorData.key != null && cursorData.value != null && !TextUtils.isEmpty(text) ) {
                text = text.replace(cursorData.key, cursorData.value);
            }
        }
        return text;
    }

    /**
     * Substitutes keys in cursor order, then makes each value bold and clickable. Example: "{b}
     * and {a}" with {a}→"Tom" and {b}→"Rose". {a} is found at 8, giving "{b} and Tom". {b} is
     * found at 0, and shiftStarts moves 8 to 9 because "Rose" is one char longer. The result is
     * "Rose and Tom" with spans [9,12) and [0,4). A null cursor returns the raw text. An entry
     * with a null key or value returns the text as substituted so far, with no spans.
     */
    public static SpannableString getLinkBodyText(MessageInfo msgInfo, CustomMsgLinkTextData linkData, MessageLayout.OnItemClickListener onItemClickListener){

        String text = linkData.text;
        List<CustomCursorData> cursor = linkData.cursor;
        if (cursor == null){
            return new SpannableString(text);
        }

        List<Integer> indexList = new ArrayList<>();

        int length = cursor.size();
        for (int i = 0; i < length; i++) {
            CustomCursorData cursorData = cursor.get(i);
            if (cursorData.key == null || cursorData.value == null){
                return new SpannableString(text);
            }
            // 将文字中的特殊符号替换为数据中的字符串
            int startIndex = text.indexOf(cursorData.key);
            // Must run before the replace, because it counts occurrences of the key in text that
            // still contains them.
            shiftStarts(indexList, text, cursorData.key, cursorData.value);
            text = text.replace(cursorData.key, cursorData.value);
            // Position i in indexList matches cursor entry i, which the span loop below relies on.
            indexList.add(startIndex);
        }

        SpannableString spannableString = new SpannableString(text);

        // A SpannableString's characters cannot change, so the offsets recorded above still point
        // at the substituted values after this call.
        FaceManager.handlerEmojiText(spannableString);

        for (int i = 0; i < length; i++) {
            final CustomCursorData cursorData = cursor.get(i);
            int startIndex = indexList.get(i);
            // An empty value makes endIndex equal startIndex, so the check below skips it, just as
            // it skips a -1 start.
            int endIndex = startIndex + cursorData.value.length();
            if (startIndex >= 0 && endIndex >= 0 && endIndex > startIndex) {
                // 加粗
                StyleSpan bold = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(bold, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                // Both color arguments resolve to textColor, or to #4872FF when textColor is
                // empty; Color.parseColor throws IllegalArgumentException for a string it cannot
                // parse, and the last two colors have zero alpha.
                GiftSendManager clickUrlSpan = new GiftSendManager(Color.parseColor(TextUtils.isEmpty(cursorData.textColor) ? "#4872FF" : cursorData.textColor),
                        Color.parseColor(!TextUtils.isEmpty(cursorData.textColor) ? cursorData.textColor : "#4872FF"),
                        Color.parseColor("#00000000"),
                        Color.parseColor("#00000000")) {
                    @Override
                    public void onSpanClick(View widget) {
                        // With no listener, a click on the span has no effect.
                        if (onItemClickListener != null) {
                            onItemClickListener.onCursorClick(msgInfo, cursorData);
                        }
                    }
                };
                // 相应位置设置指定样式
                spannableString.setSpan(clickUrlSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(bold, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString;
    }

    /**
     * Does the same substitution and click spans as getLinkBodyText, but adds no bold and logs
     * each click. It then strikes through each entry's hyphenContent.
     */
    public static SpannableString getLinkText(MessageInfo msgInfo, CustomMsgLinkTextData linkData, MessageLayout.OnItemClickListener onItemClickListener){

        String text = linkData.text;
        List<CustomCursorData> cursor = linkData.cursor;
        if (cursor == null){
            return new SpannableString(text);
        }

        List<Integer> indexList = new ArrayList<>();

        int length = cursor.size();
        for (int i = 0; i < length; i++) {
            CustomCursorData cursorData = cursor.get(i);
            if (cursorData.key == null || cursorData.value == null){
                return new SpannableString(text);
            }
            // 将文字中的特殊符号替换为数据中的字符串
            int startIndex = text.indexOf(cursorData.key);
            shiftStarts(indexList, text, cursorData.key, cursorData.value);
            text = text.replace(cursorData.key, cursorData.value);
            indexList.add(startIndex);
        }

        SpannableString spannableString = new SpannableString(text);

        FaceManager.handlerEmojiText(spannableString);

        for (int i = 0; i < length; i++) {
            final CustomCursorData cursorData = cursor.get(i);
            int startIndex = indexList.get(i);
            int endIndex = startIndex + cursorData.value.length();
            if (startIndex >= 0 && endIndex >= 0 && endIndex > startIndex) {
                GiftSendManager clickUrlSpan = new GiftSendManager(Color.parseColor(TextUtils.isEmpty(cursorData.textColor) ? "#4872FF" : cursorData.textColor),
                        Color.parseColor(!TextUtils.isEmpty(cursorData.textColor) ? cursorData.textColor : "#4872FF"),
                        Color.parseColor("#00000000"),
                        Color.parseColor("#00000000")) {
                    @Override
                    public void onSpanClick(View widget) {
                        // Logs the clicked entry's link, key, value and data before handing it to
                        // the listener.
                        ImLogger.d("CustomMsgLinkUtils  ---------",
                                "\nlink: " + cursorData.link + "\nkey: " + cursorData.key + "\nvalue: " + cursorData.value + "\ndata: " + cursorData.data);
                        if (onItemClickListener != null) {
                            onItemClickListener.onCursorClick(msgInfo, cursorData);
                        }
                    }
                };
                // 相应位置设置指定样式
                spannableString.setSpan(clickUrlSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        // Searches the fully substituted text, so hyphenContent must match the final wording. Only
        // its first occurrence is struck, and null entries or ones with empty hyphenContent are
        // skipped.
        for (int i = 0; i < length; i++) {
            CustomCursorData cursorData = cursor.get(i);
            if (cursorData == null || TextUtils.isEmpty(cursorData.hyphenContent)) {
                continue;
            }
            int startIndex = text.indexOf(cursorData.hyphenContent);
            if (startIndex < 0) {
                continue;
            }
            int endIndex = startIndex + cursorData.hyphenContent.length();
            // 划线
            StrikethroughSpan strikeSpan = new StrikethroughSpan();
            spannableString.setSpan(strikeSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Moves the starts recorded for earlier keys by the length change of each occurrence of key
     * that lies before them, as text.replace(key, value) is about to do.
     */
    public static void shiftStarts(List<Integer> starts, String text, String key, String value) {
        for (int j = 0; j < starts.size(); j++) {
            int s = starts.get(j);
            int shift = 0;
            // Walks the occurrences left to right, stepping past the whole key as String.replace
            // does with its non-overlapping matches, e.g. text "aaa" with key "aa" matches only at
            // 0. max(1, …) keeps an empty key from looping in place.
            for (int k = text.indexOf(key); k >= 0 && k < s; k = text.indexOf(key, k + Math.max(1, key.length()))) {
                shift += value.length() - key.length();
            }
            starts.set(j, s + shift);
        }
    }

    /**
     * 用特定颜色包裹文字
     * @param string 需要包裹的文字
     * @param color 十六进制色值
     */
    private static String wrapperColor(String string, String color) {
        String html = "<font color=\"" + color + "\">" + string + "</font>";
        return html;
    }

    /**
     * Uses the same #4872FF as the default link color in the span builders.
     */
    private static String wrapperClickTextColor(String string){
        return wrapperColor(string,"#4872FF");
    }
}

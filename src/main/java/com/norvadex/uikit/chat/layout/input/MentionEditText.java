/*
 * An EditText that tracks @ mentions. When enabled, typing a single "@" calls the listener, and
 * the host then calls insertMention with the chosen user. insertMention replaces that "@" with
 * coloured symbol+name text and a space, and records a MentionItem. After every edit,
 * dropBrokenMentions finds each item's text again, in order, updating its position and dropping
 * those no longer present. getMentionArray returns that live list.
 */
package com.norvadex.uikit.chat.layout.input;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 可 @ 人的输入框：输入 "@" 时通知去选人，选中的人以彩色文字插入并记下位置、id 和名字；
 * 删掉或改动某段 @ 文字后，那一项不再算 @。
 */
public class MentionEditText extends AppCompatEditText {

    public interface MentionInputListener {
        void onMentionTrigger();
    }

    /** 一个被 @ 的人：文字在输入框里的起点、id 和名字 */
    public static class MentionItem {
        /**
         * Set at insert time and moved by dropBrokenMentions to where the text is found. text is
         * always symbol+name.
         */
        public int position;
        public String userId;
        public String name;
        public String text;

        public MentionItem(int position, String userId, String name, String text) {
            this.position = position;
            this.userId = userId;
            this.name = name;
            this.text = text;
        }
    }

    /**
     * getMentionArray returns this list itself, not a copy.
     */
    private final ArrayList<MentionItem> mentionArray = new ArrayList<>();
    private MentionInputListener mentionInputListener;
    private int mentionTextColor = Color.BLUE;
    /**
     * Defaults to false, so "@" triggers nothing until setEnableAit(true).
     */
    private boolean enableAit;
    /**
     * Set around the insert in insertMention, so the inserted text, which may start with "@", does
     * not fire the trigger again.
     */
    private boolean inserting;

    public MentionEditText(Context context) {
        this(context, null);
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (inserting) {
                    return;
                }
                // count == 1 and before == 0 means exactly one character was typed, not pasted or
                // replaced, so pasting "@bob" does not trigger.
                if (enableAit && count == 1 && before == 0 && s.charAt(start) == '@'
                        && mentionInputListener != null) {
                    mentionInputListener.onMentionTrigger();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                dropBrokenMentions(s);
            }
        });
    }

    public void setOnMentionInputListener(MentionInputListener listener) {
        this.mentionInputListener = listener;
    }

    public void setMentionTextColor(int color) {
        this.mentionTextColor = color;
    }

    public void setEnableAit(boolean enableAit) {
        this.enableAit = enableAit;
    }

    /**
     * 在光标处插入 symbol+name 和一个空格；光标前刚打的 "@" 算作这次的 symbol。
     */
    public void insertMention(String symbol, String name, String userId) {
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        int index = Math.max(getSelectionStart(), 0);
        // Example: text "hi @" with the caret at 4 and symbol "@" gives index 3. The "@" is
        // deleted and "@Ann " inserted, giving "hi @Ann " with the span on 3..7 and the caret at
        // 8.
        if (symbol.length() > 0 && index > 0 && editable.charAt(index - 1) == symbol.charAt(0)) {
            index--;
            // This delete is a removal (before 1, count 0), so the trigger check cannot fire even
            // though inserting is still false.
            editable.delete(index, index + 1);
        }
        String text = symbol + name;
        inserting = true;
        // The watcher's afterTextChanged runs during this insert, before the new item is added, so
        // it only re-checks the existing mentions.
        editable.insert(index, text + " ");
        inserting = false;
        // EXCLUSIVE_EXCLUSIVE keeps text typed right at either edge of the mention uncoloured.
        editable.setSpan(new ForegroundColorSpan(mentionTextColor), index, index + text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mentionArray.add(new MentionItem(index, userId, name, text));
        setSelection(index + text.length() + 1);
    }

    public ArrayList<MentionItem> getMentionArray() {
        return mentionArray;
    }

    /**
     * The list is cleared first, so the setText("") that follows has no mentions left to check.
     */
    public void clearInput() {
        mentionArray.clear();
        setText("");
    }

    private void dropBrokenMentions(Editable s) {
        ArrayList<MentionItem> kept = new ArrayList<>();
        String content = s.toString();
        int from = 0;
        // Sorting by position lets the forward scan match items in text order.
        Collections.sort(mentionArray, (a, b) -> Integer.compare(a.position, b.position));
        for (MentionItem item : mentionArray) {
            // The search starts after the previous match, so two identical mentions map to
            // separate places. For example, "@A @A" keeps positions 0 and 3.
            int at = content.indexOf(item.text, from);
            // Matching is by text, not by span. An edit such as "@Ann" to "@An" drops the item,
            // while identical text elsewhere after the previous match counts as the mention.
            if (at >= 0) {
                item.position = at;
                from = at + item.text.length();
                kept.add(item);
            }
        }
        // Removes the items that were not found and keeps the rest in sorted order.
        mentionArray.retainAll(kept);
    }
}

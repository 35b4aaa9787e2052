/*
 * A numeric EditText capped at mCodeLength characters. An input filter enforces the cap, and a
 * TextWatcher calls OnInputTextListener whenever the text length reaches exactly mCodeLength. The
 * listener can be set or replaced at any time, and it is read on each change.
 */
package com.norvadex.needou.user.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 数字验证码/密码输入框：最多输入 mCodeLength 位数字，输满时回调 OnInputTextListener。
 */
public class VerificationCodeEditText extends AppCompatEditText {
    /**
     * Public and mutable, with a default of 4. The filter reads it on every edit, so a new value
     * limits the next input but does not trim text already entered.
     */
    public int mCodeLength = 4;
    private OnInputTextListener onInputTextListener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets a number keyboard. The only filter installed below limits length.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters set earlier, including a maxLength given in XML.
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A new LengthFilter is built on each call so the current mCodeLength is used.
                // Example: with length 4 and "123" entered, typing "45" keeps only "4".
                return new InputFilter.LengthFilter(mCodeLength).filter(source, start, end, dest, dstart, dend);
            }
        }});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the text becomes exactly mCodeLength long. Deleting one digit
                // and typing another fires it again.
                if (onInputTextListener != null && s.length() == mCodeLength) {
                    onInputTextListener.onInputText(s);
                }
            }
        });
    }

    public OnInputTextListener getOnInputTextListener() {
        return onInputTextListener;
    }

    public void setOnInputTextListener(OnInputTextListener onInputTextListener) {
        this.onInputTextListener = onInputTextListener;
    }

    public interface OnInputTextListener {
        void onInputText(CharSequence text);
    }
}

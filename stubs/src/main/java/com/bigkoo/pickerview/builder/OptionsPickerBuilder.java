// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): sets up an options picker.
// The code calls its setters by scrambled names: YUO0YO0 (title), OYYUY0 (title size), YU0UOY
// (title colour), GARTARA and UUYO (text colours), YUYO0UYU (item text size), OUUUYO (button text
// size).
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    public final Context context;
    public final OnOptionsSelectListener listener;
    public String title = "";
    public int titleSize = 18;
    public int titleColor = Color.BLACK;
    public int textColor = Color.BLACK;
    public int buttonColor = Color.BLACK;
    public int contentSize = 18;
    public int buttonSize = 16;
    public String label = "";

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder YUO0YO0(String title) {
        this.title = title;
        return this;
    }

    public OptionsPickerBuilder OYYUY0(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public OptionsPickerBuilder YU0UOY(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public OptionsPickerBuilder GARTARA(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public OptionsPickerBuilder UUYO(int buttonColor) {
        this.buttonColor = buttonColor;
        return this;
    }

    public OptionsPickerBuilder YUYO0UYU(int contentSize) {
        this.contentSize = contentSize;
        return this;
    }

    public OptionsPickerBuilder OUUUYO(int buttonSize) {
        this.buttonSize = buttonSize;
        return this;
    }

    /** Only the first column is shown, so only the first label is used. */
    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        this.label = label1;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
}

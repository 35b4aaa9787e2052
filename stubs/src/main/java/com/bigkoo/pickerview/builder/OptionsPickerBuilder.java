// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): sets up an options picker.
// Some code calls its setters by scrambled names: YUO0YO0 (title), OYYUY0 (title size), YU0UOY
// (title colour), UUYO (submit colour), GARTARA (divider colour), YUYO0UYU (submit text size),
// OUUUYO (cancel text size).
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
    public int submitColor = Color.BLACK;
    public int dividerColor = Color.LTGRAY;
    public int submitSize = 16;
    public int cancelSize = 16;
    public String label = "";

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public OptionsPickerBuilder YUO0YO0(String title) {
        return setTitleText(title);
    }

    public OptionsPickerBuilder OYYUY0(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public OptionsPickerBuilder YU0UOY(int titleColor) {
        return setTitleColor(titleColor);
    }

    public OptionsPickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public OptionsPickerBuilder UUYO(int submitColor) {
        return setSubmitColor(submitColor);
    }

    public OptionsPickerBuilder GARTARA(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public OptionsPickerBuilder setSubmitTextSize(int submitSize) {
        this.submitSize = submitSize;
        return this;
    }

    public OptionsPickerBuilder YUYO0UYU(int submitSize) {
        return setSubmitTextSize(submitSize);
    }

    public OptionsPickerBuilder setCancelTextSize(int cancelSize) {
        this.cancelSize = cancelSize;
        return this;
    }

    public OptionsPickerBuilder OUUUYO(int cancelSize) {
        return setCancelTextSize(cancelSize);
    }

    /** The label put after the first column's items. */
    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        this.label = label1;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
}

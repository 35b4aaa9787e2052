// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): sets up an options picker.
// Some code calls its setters by scrambled names: YUO0YO0 (title), OYYUY0 (title size), YU0UOY
// (title colour), UUYO (submit colour), GARTARA (divider colour), YUYO0UYU (submit text size),
// OUUUYO (cancel text size), OOYUUUU0 (background colour), U0YO0YUUOO (cancel colour), UYOO (cancel
// text), OYUOY (submit text), Y0O0UY0YYY (selected item colour), Y00Y (labels), Y0UOY (build).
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
    public int backgroundColor = Color.WHITE;
    public int cancelColor = Color.BLACK;
    public int centerColor = Color.BLACK;
    public String cancelText;
    public String submitText;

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
    public OptionsPickerBuilder OOYUUUU0(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public OptionsPickerBuilder U0YO0YUUOO(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public OptionsPickerBuilder UYOO(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public OptionsPickerBuilder OYUOY(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public OptionsPickerBuilder Y0O0UY0YYY(int centerColor) {
        this.centerColor = centerColor;
        return this;
    }

    public OptionsPickerBuilder Y00Y(String label1, String label2, String label3) {
        return setLabels(label1, label2, label3);
    }

    public <T> OptionsPickerView<T> Y0UOY() {
        return build();
    }
}

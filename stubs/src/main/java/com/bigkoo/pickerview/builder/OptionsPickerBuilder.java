// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): sets up an options picker.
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
    /**
     * Nothing reads this here, so the selected item keeps the wheel's own colour, while the
     * library colours it with this value.
     */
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

    public OptionsPickerBuilder setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public OptionsPickerBuilder setSubmitTextSize(int submitSize) {
        this.submitSize = submitSize;
        return this;
    }

    public OptionsPickerBuilder setCancelTextSize(int cancelSize) {
        this.cancelSize = cancelSize;
        return this;
    }

    /** The label put after the first column's items. */
    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        // The second and third labels are ignored here; the library puts each one after its own
        // column.
        this.label = label1;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
    public OptionsPickerBuilder setBgColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int centerColor) {
        this.centerColor = centerColor;
        return this;
    }
}

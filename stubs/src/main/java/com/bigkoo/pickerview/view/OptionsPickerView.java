// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): a dialog with a title, one
// or two wheels of options (the second lists the options under the first's choice), and cancel and
// submit buttons; submit reports the selected indexes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Dialog dialog;
    private final WheelView firstWheel;
    private final WheelView secondWheel;
    private final List<T> firstItems = new ArrayList<>();
    private final List<List<T>> secondItems = new ArrayList<>();

    public OptionsPickerView(OptionsPickerBuilder options) {
        // The picker is always shown in a Dialog here, while the library by default slides it up
        // from the bottom of the activity's window.
        dialog = new Dialog(options.context);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout bar = new LinearLayout(options.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(options.context);
        if (options.cancelText != null) {
            cancel.setText(options.cancelText);
        } else {
            cancel.setText(android.R.string.cancel);
        }
        cancel.setTextColor(options.cancelColor);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.cancelSize);
        cancel.setOnClickListener(v -> dialog.dismiss());
        bar.addView(cancel);
        TextView title = new TextView(options.context);
        title.setText(options.title);
        title.setTextColor(options.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button submit = new Button(options.context);
        if (options.submitText != null) {
            submit.setText(options.submitText);
        } else {
            submit.setText(android.R.string.ok);
        }
        submit.setTextColor(options.submitColor);
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.submitSize);
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(options.context);
        firstWheel = new WheelView(options.context);
        firstWheel.setCyclic(false);
        firstWheel.setLabel(options.label);
        wheels.addView(firstWheel);
        secondWheel = new WheelView(options.context);
        secondWheel.setCyclic(false);
        secondWheel.setVisibility(LinearLayout.GONE);
        wheels.addView(secondWheel);
        root.addView(wheels);
        // The divider colour here draws the line between the title bar and the wheels; in the
        // library it colours the lines around each wheel's selected item.
        root.setDividerDrawable(new android.graphics.drawable.ColorDrawable(options.dividerColor));
        root.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        root.setBackgroundColor(options.backgroundColor);

        firstWheel.setOnItemSelectedListener(index -> showSecond(index));
        submit.setOnClickListener(v -> {
            if (options.listener != null && !firstItems.isEmpty()) {
                int second = secondItems.isEmpty() ? 0 : secondWheel.getCurrentItem();
                // The third index is always 0 here, since at most two wheels exist, while the
                // library reports the third column's choice when it has one.
                options.listener.onOptionsSelect(firstWheel.getCurrentItem(), second, 0, v);
            }
            dialog.dismiss();
        });
        dialog.setContentView(root);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items) {
        firstItems.clear();
        secondItems.clear();
        if (options1Items != null) {
            firstItems.addAll(options1Items);
        }
        if (options2Items != null) {
            secondItems.addAll(options2Items);
        }
        firstWheel.setAdapter(adapter(firstItems));
        secondWheel.setVisibility(secondItems.isEmpty() ? LinearLayout.GONE : LinearLayout.VISIBLE);
        showSecond(0);
    }

    public void setSelectOptions(int option) {
        firstWheel.setCurrentItem(option);
        showSecond(option);
    }

    public void show() {
        dialog.show();
    }

    private void showSecond(int firstIndex) {
        if (firstIndex < secondItems.size()) {
            secondWheel.setAdapter(adapter(secondItems.get(firstIndex)));
            secondWheel.setCurrentItem(0);
        }
    }

    private static <E> WheelAdapter<E> adapter(List<E> items) {
        return new WheelAdapter<E>() {
            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public E getItem(int index) {
                return items.get(index);
            }
        };
    }
}

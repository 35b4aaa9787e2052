// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): a dialog with a title, one
// wheel of options and a confirm button that reports the selected index. Scrambled names the code
// calls: UYY0 (select an option), YUUUOOU0 (show).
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

    private final OptionsPickerBuilder options;
    private final Dialog dialog;
    private final WheelView wheelView;
    private final List<T> items = new ArrayList<>();

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
        dialog = new Dialog(options.context);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView title = new TextView(options.context);
        title.setText(options.title);
        title.setTextColor(options.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize);
        root.addView(title);
        wheelView = new WheelView(options.context);
        wheelView.setCyclic(false);
        wheelView.setLabel(options.label);
        wheelView.setTextColor(options.textColor);
        wheelView.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentSize,
                options.context.getResources().getDisplayMetrics()));
        root.addView(wheelView);
        Button confirm = new Button(options.context);
        confirm.setText(android.R.string.ok);
        confirm.setTextColor(options.buttonColor);
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.buttonSize);
        confirm.setOnClickListener(v -> {
            if (options.listener != null && !items.isEmpty()) {
                options.listener.onOptionsSelect(wheelView.getCurrentItem(), 0, 0, v);
            }
            dialog.dismiss();
        });
        root.addView(confirm);
        dialog.setContentView(root);
    }

    public void setPicker(List<T> optionsItems) {
        items.clear();
        if (optionsItems != null) {
            items.addAll(optionsItems);
        }
        wheelView.setAdapter(new WheelAdapter<T>() {
            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public T getItem(int index) {
                return items.get(index);
            }
        });
    }

    public void UYY0(int option) {
        wheelView.setCurrentItem(option);
    }

    public void YUUUOOU0() {
        dialog.show();
    }
}

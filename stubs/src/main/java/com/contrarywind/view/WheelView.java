// Stand-in for Android-PickerView's WheelView (com.contrarywind, not served): a wheel built on the
// platform's NumberPicker, showing the adapter's items as text.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Backs the wheel with the platform NumberPicker instead of the library's own drawn view.
 */
public class WheelView extends NumberPicker {

    private WheelAdapter<?> adapter;
    private boolean cyclic = true;
    private int itemsVisibleCount = 7;
    private String label = "";

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        refresh();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public void setItemsVisibleCount(int count) {
        // Only stored; the NumberPicker ignores it, unlike the library, whose wheel shows this
        // many items.
        this.itemsVisibleCount = count;
    }

    /** Text put after each item, such as a unit. */
    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        refresh();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener != null) {
                listener.onItemSelected(newVal);
            }
        });
    }

    private void refresh() {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        String[] values = new String[Math.max(1, count)];
        for (int i = 0; i < count; i++) {
            values[i] = adapter.getItem(i) + label;
        }
        if (count == 0) {
            values[0] = "";
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setWrapSelectorWheel(cyclic);
    }
}

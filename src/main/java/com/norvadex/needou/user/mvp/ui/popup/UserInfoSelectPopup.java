/*
 * Shows a wheel of string options with confirm and cancel buttons. Each button reports the current
 * choice to its listener, if one is set, and then dismisses the popup. The constructor inflates
 * the layout, stores the items and the starting choice, then wires the views. After that, the
 * wheel's selection callback keeps selectedIndex in step as the user scrolls. selectedIndex is
 * one-based, so listeners receive both the item text and its 1-based position.
 */
package com.norvadex.needou.user.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.norvadex.needou.user.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Arrays;

import app.widget.picker.adapter.ListWheelAdapter;

import razerdp.basepopup.BasePopupWindow;

public class UserInfoSelectPopup extends BasePopupWindow {
    public TextView cancelButton;
    public TextView confirmButton;
    public TextView titleView;
    public View divider;

    public OnConfirmClickListener confirmListener;
    public OnCancelClickListener cancelListener;

    public String[] items ;  // 选项内容
    /**
     * One-based position of the current choice; lookups into items subtract one.
     */
    public int selectedIndex = 1;

    public TextView getTitleView() {
        return titleView;
    }

    public View getDivider() {
        return divider;
    }

    public TextView getConfirmButton() {
        return confirmButton;
    }
    public UserInfoSelectPopup(Context context, String[] items,int defaultIndex) {
        super(context);
        setContentView(createPopupById(R.layout.popup_charge_gold_select));
        this.items = items;
        // The wheel is zero-based, so defaultIndex 2 selects wheel item 2 and stores selectedIndex
        // 3.
        this.selectedIndex = defaultIndex + 1;
        setupViews(defaultIndex);
    }

    /**
     * findViewById depends on setContentView having already run, which the constructor does first.
     */
    public final void setupViews(int defaultIndex) {
        cancelButton = findViewById(R.id.tvCancel);
        confirmButton = findViewById(R.id.tvConfirm);
        divider = (View) findViewById(R.id.view_line);
        titleView = (TextView) findViewById(R.id.tv_title);
        WheelView wheelView = findViewById(R.id.wheelView);

        // 设置按钮点击事件
        cancelButton.setOnClickListener(this::onCancelClicked);
        confirmButton.setOnClickListener(this::onConfirmClicked);

        // 配置 WheelView
        wheelView.setCyclic(false);
        // Lists with fewer than 8 items show 8 rows; longer lists show 20, so 5 items give 8 rows
        // and 12 items give 20.
        if (items.length < 8){
            wheelView.setItemsVisibleCount(8);
        }else {
            wheelView.setItemsVisibleCount(20);
        }
        wheelView.setAdapter(new ListWheelAdapter<>(Arrays.asList(items)));
        wheelView.setCurrentItem(defaultIndex);

        wheelView.setOnItemSelectedListener(this::updateSelection);
    }

    // 选中位置从 1 开始计数
    private void updateSelection(int index) {
        selectedIndex = index + 1;
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(View view) {
        if (confirmListener != null) {
            // Converts back to a zero-based lookup, so selectedIndex 3 reports items[2] together
            // with 3.
            confirmListener.onConfirm(items[selectedIndex-1], selectedIndex);
        }
        dismiss();
        // The click is recorded with the Sensors analytics helper after the listener and dismissal
        // have run.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClicked(View view) {
        if (cancelListener != null) {
            // Cancel also reports the wheel's current selection, which may differ from the
            // starting one if the user scrolled.
            cancelListener.onCancel(items[selectedIndex-1], selectedIndex);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmListener = listener;

    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.cancelListener = listener;
    }

    public interface OnConfirmClickListener {
        void onConfirm(String selectedValue, int selectedIndex);
    }

    public interface OnCancelClickListener {
        void onCancel(String cancelValue, int selectedIndex);
    }
}

/*
 * Presents a non-cyclic wheel of string options with cancel and confirm actions, and reports the
 * chosen entry to a registered listener. The wheel's selection callback keeps selectedIndex in
 * step with scrolling, and confirm reads that index back from the items list given to the adapter.
 * Both buttons dismiss the popup and record the click with the analytics helper.
 */
package com.norvadex.needou.user.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.widget.picker.adapter.ListWheelAdapter;

import com.contrarywind.view.WheelView;
import com.norvadex.needou.user.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ChargeGoldPopup extends BasePopupWindow {

    public OnConfirmListener confirmListener;
    public List<String> items;
    /**
     * Starts at 1 to match the wheel's initial item, so confirming without scrolling returns
     * items.get(1); the list therefore needs at least two entries.
     */
    public int selectedIndex = 1;

    public interface OnConfirmListener {
        void onConfirm(String item, int position);
    }

    public ChargeGoldPopup(Context context, List<String> items) {
        super(context);
        setContentView(createPopupById(R.layout.popup_charge_gold_select));
        this.items = items;
        initViews();
    }

    public final void initViews() {
        TextView tvCancel = findViewById(R.id.tvCancel);
        TextView tvConfirm = findViewById(R.id.tvConfirm);
        WheelView wheelView = findViewById(R.id.wheelView);

        tvCancel.setOnClickListener(v -> onCancelClick(v));
        tvConfirm.setOnClickListener(v -> onConfirmClick(v));

        // 设置wheelview样式
        wheelView.setCyclic(false);
        wheelView.setAdapter(new ListWheelAdapter<>(items));
        wheelView.setCurrentItem(1);

        // 滚动监听
        wheelView.setOnItemSelectedListener(index -> {
            // 处理选中事件
            setSelectedIndex(index);
        });
    }

    private void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnConfirmClickListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        // With no listener registered, the selection is dropped and the popup just closes.
        if (confirmListener != null) {
            String selectedItem = items.get(selectedIndex);
            confirmListener.onConfirm(selectedItem, selectedIndex);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}

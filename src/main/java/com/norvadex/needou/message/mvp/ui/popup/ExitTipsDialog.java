/*
 * Shows a centered popup confirming that the user wants to leave a voice call midway, with hang-up
 * and dismiss buttons. Hang-up forwards its view to the listener set through setOnHangupListener
 * and then closes the popup; dismiss only closes it. Both report the click to Sensors analytics
 * after dismissing.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.norvadex.needou.message.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import razerdp.basepopup.BasePopupWindow;

/**
 * @description Voice Call 中途挂断提示
 */
public class ExitTipsDialog extends BasePopupWindow {

    public Button hangUpButton;
    public Button dismissButton;
    /**
     * Read when hang-up is clicked, not when the popup is built, so it can be set or replaced at
     * any time before the tap; null makes hang-up a plain close.
     */
    public View.OnClickListener hangupListener;

    public ExitTipsDialog(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_exit_voice));
        setPopupGravity(Gravity.CENTER);
        hangUpButton = findViewById(R.id.btn_hang_up);
        dismissButton = findViewById(R.id.btn_dismiss);
        dismissButton.setOnClickListener(view -> onDismissClick(view));
        hangUpButton.setOnClickListener(view -> onHangUpClick(view));
    }

    @SensorsDataInstrumented
    private void onHangUpClick(View view) {
        if(hangupListener != null){
            hangupListener.onClick(view);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDismissClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setOnHangupListener(View.OnClickListener hangupListener) {
        this.hangupListener = hangupListener;
    }
}

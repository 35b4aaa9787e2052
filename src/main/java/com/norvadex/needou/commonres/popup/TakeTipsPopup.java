/*
 * Shows a centered tips dialog with a complete button and a cancel text. Both dismiss the popup.
 * Complete first runs the listener passed to the constructor, if there is one, so the caller's
 * work happens while the popup is still showing.
 */
package com.norvadex.needou.commonres.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvadex.needou.commonres.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import razerdp.basepopup.BasePopupWindow;

public class TakeTipsPopup extends BasePopupWindow {

    public Button completeButton;
    public TextView cancelView;
    /**
     * completeListener may be null, in which case complete only dismisses.
     */
    public TakeTipsPopup(Context context, View.OnClickListener completeListener) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_take_tips));
        setPopupGravity(Gravity.CENTER);
        completeButton = findViewById(R.id.btn_complete);
        cancelView = findViewById(R.id.tv_cancel);
        completeButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // The caller's listener receives the button view and runs before dismiss, so the
                // popup's views can still be read.
                if(completeListener != null){
                    completeListener.onClick(view);
                }
                TakeTipsPopup.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                TakeTipsPopup.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}

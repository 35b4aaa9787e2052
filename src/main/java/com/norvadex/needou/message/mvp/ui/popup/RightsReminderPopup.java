/*
 * A centred reminder popup with two choices. Continue runs the caller's listener, if one is given,
 * and dismisses. Exit finishes the hosting Activity when the context is one, then dismisses. Both
 * clicks are reported to SensorsDataAutoTrackHelper after dismissing.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvadex.needou.message.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BasePopupWindow;

public class RightsReminderPopup extends BasePopupWindow {

    public Button continueButton;
    public TextView exitView;

    public RightsReminderPopup(Context context, View.OnClickListener okClickListener) {
        super(context);
        View popupById = createPopupById(R.layout.dialog_rights_reminder);
        setContentView(popupById);

        setPopupGravity(Gravity.CENTER);

        continueButton = findViewById(R.id.btn_continue);
        exitView = findViewById(R.id.btn_exit);

        // The listener runs before dismiss, so it sees the popup still open.
        continueButton.setOnClickListener(view -> {
            if (okClickListener != null) {
                okClickListener.onClick(view);
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        exitView.setOnClickListener(view -> {
            // A context that is not an Activity only dismisses the popup.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
}

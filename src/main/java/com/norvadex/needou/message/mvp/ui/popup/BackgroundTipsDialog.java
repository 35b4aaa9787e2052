/*
 * Shows a centered tip popup with one acknowledge button. The button closes the popup, finishes
 * the host Activity when the popup was built with an Activity context, and reports the click to
 * Sensors analytics.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.norvadex.needou.message.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import razerdp.basepopup.BasePopupWindow;

/**
 * @description 后台运行提示
 */

public class BackgroundTipsDialog extends BasePopupWindow {


    public BackgroundTipsDialog(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_background_tips));
        setPopupGravity(Gravity.CENTER);
        findViewById(R.id.btn_know).setOnClickListener(view -> onKnowClick(context, view));
    }

    @SensorsDataInstrumented
    private void onKnowClick(Context context, View view) {
        dismiss();
        // Any other context, such as an application context, skips the finish and only dismisses.
        if (context instanceof Activity)
            ((Activity)context).finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

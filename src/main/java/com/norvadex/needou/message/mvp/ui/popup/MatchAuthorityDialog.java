/*
 * Centered popup with two choices, and each one records the choice in shared preferences under
 * sp_premission_refuse. Certification clears the flag and runs the caller's listener before
 * dismissing. Next time sets the flag, dismisses, and finishes the host when it is an Activity.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.message.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import razerdp.basepopup.BasePopupWindow;

/**
 * 匹配页面权限申请弹窗
 */
public class MatchAuthorityDialog extends BasePopupWindow {

    public MatchAuthorityDialog(Context context, View.OnClickListener oDoListener) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_match_authority));
        setPopupGravity(Gravity.CENTER);

        findViewById(R.id.btn_certification).setOnClickListener(view -> {
            onCertificationClick(context, oDoListener, view);
        });

        findViewById(R.id.tv_next_time).setOnClickListener(view -> {
            onNextTimeClick(context, view);
        });
    }

    @SensorsDataInstrumented
    private void onNextTimeClick(Context context, View v) {
        // Also closes the screen behind the popup, but only when the context is an Activity. With
        // any other context only the popup goes.
        dismiss();
        SPHelper.setBooleanSF(context, "sp_premission_refuse", true);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @SensorsDataInstrumented
    private void onCertificationClick(Context context, View.OnClickListener oDoListener, View v) {
        // The listener runs before dismiss with the clicked button as its view, so the caller acts
        // while the popup is still showing.
        SPHelper.setBooleanSF(context, "sp_premission_refuse", false);
        if (oDoListener != null) {
            oDoListener.onClick(v);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}

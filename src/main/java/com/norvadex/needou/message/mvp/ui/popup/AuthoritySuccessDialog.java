/*
 * Shows a centered popup confirming that a permission was granted, with a fixed title, description
 * and two actions, all taken from string resources. The certification button opens a web settings
 * route through RouteNavigator and closes the popup, while the next-time text only closes it. Both
 * handlers dismiss the popup and then report the clicked view to Sensors analytics.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import app.jsbridge.RouteNavigator;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvadex.needou.message.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import razerdp.basepopup.BasePopupWindow;

/**
 * @description 获取权限成功
 */

public class AuthoritySuccessDialog extends BasePopupWindow {
    public TextView nextTimeView;
    public Button certificationButton;

    public AuthoritySuccessDialog(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_match_authority));
        setPopupGravity(Gravity.CENTER);
        TextView titleView = findViewById(R.id.tv_title);
        TextView contentView = findViewById(R.id.tv_content);
        titleView.setText(R.string.authority_get_success);
        contentView.setText(R.string.permission_description);
        certificationButton = findViewById(R.id.btn_certification);
        nextTimeView = findViewById(R.id.tv_next_time);
        certificationButton.setText(R.string.join_match_setting);
        nextTimeView.setText(R.string.match_wait);
        // The constructor's context is captured here so the click can later open the route with
        // it.
        certificationButton.setOnClickListener( view -> onCertificationClick(context, view));
        nextTimeView.setOnClickListener(view -> onNextTimeClick(view));
    }

    @SensorsDataInstrumented
    private void onNextTimeClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCertificationClick(Context context, View view) {

        // Opens the route with the constructor's context and a null second argument before closing
        // the popup.
        RouteNavigator.SettingRouter.openWebSimple(
                context,
                null);
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }
}

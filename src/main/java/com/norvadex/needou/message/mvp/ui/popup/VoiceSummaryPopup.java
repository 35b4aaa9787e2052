/*
 * Centered popup showing the voice summary layout. Its join button only dismisses the popup and
 * records the click for analytics.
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

public class VoiceSummaryPopup extends BasePopupWindow {


    public Button joinButton;

    public VoiceSummaryPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_voice_summary));
        setPopupGravity(Gravity.CENTER);
        joinButton = findViewById(R.id.btn_join_voice);
        // Clicks go to onJoinClicked, which does nothing beyond dismissing and tracking.
        joinButton.setOnClickListener(this::onJoinClicked);
    }


    @SensorsDataInstrumented
    private void onJoinClicked(View v) {
        // Dismissal comes first, then the click is tracked with the tapped view.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

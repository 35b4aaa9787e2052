/*
 * Forwards a click on the confirm view's button to the view's action listener, passing the
 * download app's privacy agreement, the value 2 and the label "button". It then reports the click
 * to the Sensors Data auto-tracker.
 */
package ad.download.task;

import android.view.View;

import ad.download.ui.widget.creative.AdCreativeHolder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tp.adx.sdk.ui.views.ApkConfirmView;

public class ApkConfirmClickListener implements View.OnClickListener {
    public final ApkConfirmView confirmView;
    public ApkConfirmClickListener(ApkConfirmView confirmView) {
        this.confirmView = confirmView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        ApkConfirmView apkConfirmView = confirmView;
        AdCreativeHolder.ActionListener actionListener = apkConfirmView.actionListener;
        if (actionListener != null) {
            actionListener.handleClick(apkConfirmView.downloadApp.getPrivacy_agreement(), 2, "button");
        }
        // This runs even when no action listener is set, so every click is still tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

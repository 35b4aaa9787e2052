/*
 * Click handler that reports the click to the activity's event message as an unclickable hit, with
 * the last recorded touch coordinates, the track position and the label "chose". It then records
 * the click with the analytics helper.
 */
package ad.download.task;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tp.adx.sdk.ui.InnerActivity;

public class ChoseClickListener implements View.OnClickListener {
    public final InnerActivity activity;

    public ChoseClickListener(InnerActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        activity.eventMessage.sendUnClickable(activity.touchX, activity.touchY, activity.trackPosition,"chose");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

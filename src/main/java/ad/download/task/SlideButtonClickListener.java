/*
 * Click handler for a full-screen slide view's button. It forwards the interact-type URL and bidCn
 * to the view's interaction listener with the source "button", then records the click with the
 * analytics helper; without a listener, the click is only tracked.
 */
package ad.download.task;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tp.adx.sdk.ui.views.reward.FullScreenSlideView;

public class SlideButtonClickListener implements View.OnClickListener {

    public final FullScreenSlideView view;

    public SlideButtonClickListener(FullScreenSlideView view) {
        this.view = view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (view.interactionListener != null) {
            view.interactionListener.onAction(view.getUrlByInteractType(), view.bidCn, "button");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

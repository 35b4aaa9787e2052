/*
 * Click listener for the slide view that triggers no ad action of its own; a click is only
 * reported to analytics through the auto-track helper.
 */
package ad.download.task;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tp.adx.sdk.ui.views.SlideView;

public class SlideClickListener implements View.OnClickListener {
   public SlideClickListener(SlideView slideView) {
   }

   @Override
   @SensorsDataInstrumented
   public void onClick(View clickedView) {
      SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
   }
}

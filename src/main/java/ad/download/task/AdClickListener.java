package ad.download.task;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tp.ads.v0;

/**
 * Forwards a button click to interactionListener with the URL for the current interact type when interactionListener is set;
 * analytics records the click either way.
 */
public class AdClickListener implements View.OnClickListener {
   public final v0 adView;

   @Override
   @SensorsDataInstrumented
   public void onClick(View clickedView) {
      if(this.adView.interactionListener != null) {
         this.adView.interactionListener.onAdClick(this.adView.getUrlByInteractType(), this.adView.interactType, "button");
      }

      SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
   }

   public AdClickListener(v0 adView) {
      this.adView = adView;
   }
}

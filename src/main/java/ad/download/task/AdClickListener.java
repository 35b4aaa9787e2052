package ad.download.task;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tp.ads.v0;

/**
 * Forwards a button click to GARTARA with the URL for the current interact type when GARTARA is set;
 * analytics records the click either way.
 */
public class AdClickListener implements View.OnClickListener {
   public final v0 adView;

   @Override
   @SensorsDataInstrumented
   public void onClick(View clickedView) {
      if(this.adView.GARTARA != null) {
         this.adView.GARTARA.onAdClick(this.adView.getUrlByInteractType(), this.adView.YUYO0UYU, "button");
      }

      SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
   }

   public AdClickListener(v0 adView) {
      this.adView = adView;
   }
}

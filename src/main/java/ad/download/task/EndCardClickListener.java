/*
 * Button click handler for the second end card. It passes the end card's URL for its interact type
 * and the bid's interact type to listener.onJump with source "button", then records the click for
 * analytics.
 */
package ad.download.task;

import android.view.View;

import ad.download.ui.widget.creative.AdCreativeHolder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tp.adx.sdk.ui.views.reward.InnerSecondEndCardView;

public class EndCardClickListener implements View.OnClickListener {
   public final InnerSecondEndCardView endCardView;
   public final AdCreativeHolder.ActionListener listener;

   @Override
   @SensorsDataInstrumented
   public void onClick(View clickedView) {
      // Without a listener the click is only tracked.
      if(this.listener != null) {
         this.listener.onJump(this.endCardView.getUrlByInteractType(), this.endCardView.bidCn.getInteract_type(), "button");
      }

      SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
   }

   public EndCardClickListener(InnerSecondEndCardView endCardView, AdCreativeHolder.ActionListener listener) {
      this.endCardView = endCardView;
      this.listener = listener;
   }
}

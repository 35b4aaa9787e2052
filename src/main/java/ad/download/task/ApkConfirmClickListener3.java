package ad.download.task;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tp.adx.sdk.ui.views.ApkConfirmView;

/**
 * Close action of the APK confirm view: calls onClose on actionListener when it is set, and reports the
 * click to analytics either way.
 */
public class ApkConfirmClickListener3 implements View.OnClickListener {
   public final ApkConfirmView view;

   @Override
   @SensorsDataInstrumented
   public void onClick(View clickedView) {
      if(this.view.actionListener != null) {
         this.view.actionListener.onClose();
      }

      SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
   }

   public ApkConfirmClickListener3(ApkConfirmView view) {
      this.view = view;
   }
}

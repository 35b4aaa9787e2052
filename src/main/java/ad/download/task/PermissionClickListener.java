/*
 * Button handler on the APK confirm view that opens the app's permissions URL, or falls back to
 * its privacy agreement URL, through actionListener.onAdClick with fixed interact type 2 and
 * source "button".
 */
package ad.download.task;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tp.adx.sdk.ui.views.ApkConfirmView;

public class PermissionClickListener implements View.OnClickListener {
   public final ApkConfirmView view;

   @Override
   @SensorsDataInstrumented
   public void onClick(View clickedView) {
      if(this.view.actionListener != null) {
         String permissionsUrl = this.view.downloadApp.getPermissions_url();
         String url;
         // TextUtils.isEmpty covers both null and "", so either case sends the privacy agreement
         // URL instead.
         if(TextUtils.isEmpty(permissionsUrl)) {
            url = this.view.downloadApp.getPrivacy_agreement();
         } else {
            url = permissionsUrl;
         }

         this.view.actionListener.onAdClick(url, 2, "button");
      }

      SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
   }

   public PermissionClickListener(ApkConfirmView view) {
      this.view = view;
   }
}

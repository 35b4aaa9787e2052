package ad.download.task;

import android.view.View;
import android.view.ViewTreeObserver;

import com.tp.ads.v0;
import com.tp.adx.sdk.common.InnerTaskManager;

/**
 * One-shot layout listener: after the first layout pass it hides the ad view's autoHideView child
 * three seconds later.
 */
public class AutoHideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final v0 adView;
   public final ViewTreeObserver treeObserver;

   @Override
   public void onGlobalLayout() {
      // removeOnGlobalLayoutListener throws on a dead observer, so it is checked first; removal
      // stops later layouts from calling this again.
      if(this.treeObserver.isAlive()) {
         this.treeObserver.removeOnGlobalLayoutListener(this);
      }

      // The hide is scheduled only while hideScheduled is false.
      if(!this.adView.hideScheduled) {
         v0.setHideScheduled(this.adView, true);
         // Hide the view three seconds after the first layout
         InnerTaskManager.getInstance().getThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
               // The delay runs on the worker handler, but setVisibility must run on the main
               // thread.
               InnerTaskManager.getInstance().runOnMainThread(new Runnable() {
                  @Override
                  public void run() {
                     // With GONE the view also stops taking layout space.
                     AutoHideLayoutListener.this.adView.autoHideView.setVisibility(View.GONE);
                  }
               });
            }
         }, 3000L);
      }

   }

   public AutoHideLayoutListener(v0 adView, ViewTreeObserver treeObserver) {
      this.adView = adView;
      this.treeObserver = treeObserver;
   }
}

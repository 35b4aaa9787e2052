/*
 * One-shot layout listener for a splash ad container. On the first layout it removes itself and,
 * only while splashMgr.v is false, records the container size and current time under macro keys
 * and fires impression tracking and the listener callback. It then schedules SplashVisibilityTask
 * 200 ms later unless splashMgr.e is set.
 */
package ad.download.task;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.InnerSplashMgr;
import com.tp.adx.sdk.common.InnerTaskManager;

public class SplashLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final InnerSplashMgr splashMgr;
   public final ViewTreeObserver treeObserver;
   public final ViewGroup container;

   @Override
   public void onGlobalLayout() {
      // Removing the listener at once keeps later layout passes from repeating the impression;
      // isAlive is checked because removal on a dead observer throws.
      if(this.treeObserver.isAlive()) {
         this.treeObserver.removeOnGlobalLayoutListener(this);
      }

      TextBuilders.newBuilder("mIsShowing = ").append(this.splashMgr.v).toString();
      if(!this.splashMgr.v) {
         InnerSplashMgr.a(this.splashMgr, true);
         long width = (long)this.container.getWidth();
         long height = (long)this.container.getHeight();
         this.splashMgr.r.put("__WIDTH__", width);
         this.splashMgr.r.put("__HEIGHT__", height);
         // One clock read feeds both keys, in seconds and milliseconds, so they agree; for example
         // 12,345 ms stores 12 under __TIMESTAMP__ and 12345 under __TS__.
         long currentTimeMillis = System.currentTimeMillis();
         this.splashMgr.r.put("__TIMESTAMP__", currentTimeMillis / 1000L);
         this.splashMgr.r.put("__TS__", currentTimeMillis);
         this.splashMgr.n.sendShowEndAd(1);
         TrackingUrls.trackImpression(this.splashMgr.o, this.splashMgr.n, this.splashMgr.r);
         TPInnerAdListener adListener = this.splashMgr.d;
         if(adListener != null) {
            adListener.onAdImpression();
         }

         if(!this.splashMgr.e) {
            InnerTaskManager.getInstance().getThreadHandler().postDelayed(new SplashVisibilityTask(this.splashMgr, this.container), 200L);
         }
      }

   }

   public SplashLayoutListener(InnerSplashMgr splashMgr, ViewTreeObserver treeObserver, ViewGroup container) {
      this.splashMgr = splashMgr;
      this.treeObserver = treeObserver;
      this.container = container;
   }
}

/*
 * Turns an upward fling on the slide view into an ad click. The fling's down and up events are
 * saved as the touch start and end points and reported through onTouchPosition. The vertical drag,
 * start Y minus end Y, is passed to pxToDp and compared with slideUpDistance.
 */
package ad.download.task;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tp.adx.sdk.ui.views.SlideView;
import com.tp.adx.sdk.util.ViewUtils;

public class SlideGestureListener extends GestureDetector.SimpleOnGestureListener {
   public final SlideView slideView;
   /**
    * Threshold that the pxToDp result of the vertical drag must reach.
    */
   public final int slideUpDistance;

   @Override
   public boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY) {
      try {
         String downInfo = "action = " + downEvent.getAction() + " x = " + downEvent.getRawX() + " y = " + downEvent.getRawY();
         String upInfo = "action = " + upEvent.getAction() + " x = " + upEvent.getRawX() + " y = " + upEvent.getRawY();
         String velocityInfo = " x = " + velocityX + " y = " + velocityY;
         // The start point must be stored before the distance below is measured.
         if(downEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.slideView.touchStartX = downEvent.getRawX();
            this.slideView.touchStartY = downEvent.getRawY();
            this.slideView.interactionListener.onTouchPosition((int) this.slideView.touchStartX, (int) this.slideView.touchStartY, downEvent.getAction());
         }

         // The up point becomes the end of the measured drag.
         if(upEvent.getAction() == MotionEvent.ACTION_UP) {
            this.slideView.touchEndX = upEvent.getRawX();
            this.slideView.touchEndY = upEvent.getRawY();
            this.slideView.interactionListener.onTouchPosition((int) this.slideView.touchEndX, (int) this.slideView.touchEndY, upEvent.getAction());
         }

         String distanceInfo = "d = " + (int) (this.slideView.touchStartY - this.slideView.touchEndY) + " slide_up_distance = " + this.slideUpDistance;
         // Example: start Y 900 and end Y 600 give 300 px, which counts as a click, reported with
         // source "shake", once pxToDp(300) reaches slideUpDistance; a downward fling gives a
         // negative difference.
         if(ViewUtils.pxToDp(this.slideView.viewContext, (int) (this.slideView.touchStartY - this.slideView.touchEndY)) >= this.slideUpDistance && this.slideView.interactionListener != null) {
            this.slideView.interactionListener.onAdClick(this.slideView.getUrlByInteractType(), this.slideView.interactType, "shake");
            return true;
         }
      } catch (Throwable throwable) {
         // Any exception is printed rather than thrown out of the gesture callback.
         throwable.printStackTrace();
      }

      // The fling is reported as handled whether or not it produced a click.
      return true;
   }

   public SlideGestureListener(SlideView slideView, int slideUpDistance) {
      this.slideView = slideView;
      this.slideUpDistance = slideUpDistance;
   }
}

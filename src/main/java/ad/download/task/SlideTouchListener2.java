package ad.download.task;

import android.view.MotionEvent;
import android.view.View;

import com.tp.adx.sdk.ui.views.reward.FullScreenSlideView;

/**
 * Passes every touch to the slide view's gestureDetector; its result decides whether the touch is consumed.
 */
public class SlideTouchListener2 implements View.OnTouchListener {
   public final FullScreenSlideView slideView;

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      return this.slideView.gestureDetector.onTouchEvent(event);
   }

   public SlideTouchListener2(FullScreenSlideView slideView) {
      this.slideView = slideView;
   }
}

/*
 * Turns a fling on the full-screen slide view into an ad click. It stores the fling's down and up
 * screen positions on the view and reports each one to the view's touch callback. It fires
 * onAdClick with the label "shake" when the movement along either axis reaches the configured
 * distance in dp. Every fling is reported as consumed.
 */
package ad.download.task;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tp.adx.sdk.ui.views.reward.FullScreenSlideView;
import com.tp.adx.sdk.util.ViewUtils;

public class ShakeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final FullScreenSlideView slideView;
    /**
     * Compared with values from ViewUtils.pxToDp, so this threshold is in dp, not pixels.
     */
    public final int slideUpDistance;

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A null e1 or a missing interactionListener throws inside this try; the error is only
        // printed and true is still returned.
        try {
            String down_str = "action = " + e1.getAction() + " x = " + e1.getRawX() + " y = " + e1.getRawY();
            String up_str = "action = " + e2.getAction() + " x = " + e2.getRawX() + " y = " + e2.getRawY();
            String velocity_str = " x = " + velocityX + " y = " + velocityY;
            // The down position is stored in touchEndX/touchEndY as the names
            // stand.
            if (e1.getAction() == MotionEvent.ACTION_DOWN) {
                slideView.touchEndX = e1.getRawX();
                slideView.touchEndY = e1.getRawY();

                slideView.interactionListener.onTouch((int) slideView.touchEndX, (int) slideView.touchEndY, e1.getAction());
            }

            // The up position goes into touchStartX/touchStartY.
            if (e2.getAction() == MotionEvent.ACTION_UP) {
                slideView.touchStartX = e2.getRawX();
                slideView.touchStartY = e2.getRawY();

                slideView.interactionListener.onTouch((int) slideView.touchStartX, (int) slideView.touchStartY, e2.getAction());
            }

            // Absolute differences in raw pixels; when e1 is not ACTION_DOWN or e2 is not
            // ACTION_UP, the position stored by an earlier fling is used for that end. For
            // example, down at y 1500 and up at y 900 gives y = 600.
            int y = Math.abs((int) (slideView.touchEndY - slideView.touchStartY));
            int x = Math.abs((int) (slideView.touchEndX - slideView.touchStartX));
            String distance = "x = " + x + " y = " + y + " slide_up_distance = " + slideUpDistance;


            // Either axis alone is enough: with slideUpDistance 50, a fling of 60 dp vertically
            // and 5 dp horizontally counts as a click.
            if (ViewUtils.pxToDp(slideView.context, x) >= slideUpDistance || ViewUtils.pxToDp(slideView.context, y) >= slideUpDistance) {
                if (slideView.interactionListener != null) {
                    slideView.interactionListener.onAdClick(slideView.getUrlByInteractType(), slideView.interactType, "shake");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Returning true marks every fling as handled, whether or not it clicked.
        return true;
    }

    public ShakeGestureListener(FullScreenSlideView slideView, int slideUpDistance) {
        this.slideView = slideView;
        this.slideUpDistance = slideUpDistance;
    }
}

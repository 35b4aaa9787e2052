/*
 * Gesture listener that turns a fling on a shake ad into an ad action. It records the raw start
 * and end points on the ad when the fling's first event is a down and its last event is an up, and
 * reports each point to the ad listener as a touch. The larger of the horizontal and vertical
 * distances, passed through ViewUtils.pxToDp, is compared with slideUpDistance, and reaching that
 * value triggers onAction with the interact-type URL and the source "shake".
 */
package ad.download.task;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tp.ads.ShakeAd;
import com.tp.adx.sdk.util.ViewUtils;

public class ShakeGestureListener2 extends GestureDetector.SimpleOnGestureListener {

    public final ShakeAd ad;
    public final int slideUpDistance;

    public ShakeGestureListener2(ShakeAd ad, int slideUpDistance) {
        this.ad = ad;
        this.slideUpDistance = slideUpDistance;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        // e1：第1个ACTION_DOWN MotionEvent
        // e2：最后一个ACTION_MOVE MotionEvent
        // velocityX：X轴上的移动速度，像素/秒
        // velocityY：Y轴上的移动速度，像素/秒
        try {
            String msg = "action = " + e1.getAction() + " x = " + e1.getRawX() + " y = " + e1.getRawY();
            String msg2 = "action = " + e2.getAction() + " x = " + e2.getRawX() + " y = " + e2.getRawY();
            String velMsg = " x = " + velocityX + " y = " + velocityY;
            if (e1.getAction() == MotionEvent.ACTION_DOWN) {
                ad.downX = e1.getRawX();
                ad.downY = e1.getRawY();
                ad.listener.onTouch((int) ad.downX, (int) ad.downY, e1.getAction());
            }
            if (e2.getAction() == MotionEvent.ACTION_UP) {
                ad.upX = e2.getRawX();
                ad.upY = e2.getRawY();
                ad.listener.onTouch((int) ad.upX, (int) ad.upY, e2.getAction());
            }
            // The distance uses the coordinates stored on the ad, so when e2 is not an up event
            // the up point of an earlier fling is used. For example, a down at y 800, an up at y
            // 500 and an x difference of 40 give max(300, 40) = 300 px before conversion.
            int d2 = (int) (ad.downY - ad.upY);
            String msg4 =  "d = " + d2 + " slide_up_distance = " + slideUpDistance;
            d2 = Math.abs(d2);
            int d3 = Math.abs((int) (ad.downX - ad.upX));
            if (ViewUtils.pxToDp(ad.context, Math.max(d2, d3)) >= slideUpDistance) {
                if (ad.listener != null) {
                    ad.listener.onAction(ad.getUrlByInteractType(), ad.bidInfo, "shake");
                }
            }
        }catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Any error is printed and swallowed, and the fling is reported as consumed in every case.
        return true;
    }

}

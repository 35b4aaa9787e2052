/*
 * Turns raw touches on a view into a click or long-press callback through a lazily made
 * GestureDetector.
 */
package app.conversation.common.ui.base.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸监听：把一次单击和一次长按交给回调。
 */
public class TrendDetailView implements View.OnTouchListener {

    public interface GestureCallback {
        void onLongPress();

        void onClick();
    }

    private final GestureCallback callback;
    private GestureDetector detector;

    public TrendDetailView(GestureCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Made on the first touch, since it needs the view's Context; the same detector then
        // serves every later touch.
        if (detector == null) {
            detector = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning true on down consumes the first event, so the view goes on
                    // receiving the rest of the gesture.
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    callback.onClick();
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    callback.onLongPress();
                }
            });
        }
        return detector.onTouchEvent(event);
    }
}

package listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * Callbacks for a plain tap and for a tap followed by a scroll.
 */
public interface TouchListener
{
    /**
     * tap on screen
     *
     */
    void onTouchView(MotionEvent event, View view);

    /**
     * tap on screen then scroll
     *
     */
    void onTouchScroll(MotionEvent event, float distanceX, float distanceY);

}

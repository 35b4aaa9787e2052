package ad.download.task;

import android.view.MotionEvent;
import android.view.View;

import com.tp.adx.sdk.ui.views.SlideView;

public class SlideTouchListener implements View.OnTouchListener {
    public final SlideView slideView;
    public SlideTouchListener(SlideView slideView) {
        this.slideView = slideView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every touch goes to gestureDetector. Its result decides whether the event counts as consumed.
        return slideView.gestureDetector.onTouchEvent(event);
    }
}

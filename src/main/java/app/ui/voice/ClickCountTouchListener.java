/*
 * Turns touch-downs into press counts: each ACTION_DOWN raises clickCount and posts a check 200 ms
 * later. The first check to run reports one press as onSingleClick and two as onValidClick. It
 * then clears all pending checks and the count, so three or more presses report nothing.
 */
package app.ui.voice;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class ClickCountTouchListener implements View.OnTouchListener {

    public int clickCount = 0;
    public Handler handler;
    public ClickCountListener listener;

    public long lastClickTime = 0;

    public ClickCountTouchListener(ClickCountListener listener){
        this.listener = listener;

        handler = new Handler();
    }

    public interface ClickCountListener{
        void onSingleClick();

        void onValidClick(boolean isValid);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clickCount++;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(clickCount == 1)
                        listener.onSingleClick();
                    else if(clickCount == 2){
                        long thisTime = System.currentTimeMillis();
                        // Two presses give true only if 2000 ms have passed since the last
                        // accepted pair; lastClickTime starts at 0, so the first pair passes.
                        listener.onValidClick(thisTime - lastClickTime >= 2000);
                        if(thisTime - lastClickTime >= 2000){
                            lastClickTime = thisTime;
                        }
                    }
                    handler.removeCallbacksAndMessages(null);
                    clickCount = 0;
                }
            }, 200);
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}

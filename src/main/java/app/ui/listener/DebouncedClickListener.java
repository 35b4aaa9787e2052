/*
 * Tells single taps from double taps by counting clicks, then deciding 200 ms after the first one
 * which callback to fire.
 */
package app.ui.listener;

import android.os.Handler;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DebouncedClickListener implements View.OnClickListener {
    public int clickCount = 0;
    public ClickCallback callback;
    /**
     * Bound to the Looper of the thread that constructs the listener, and the delayed decisions
     * run there.
     */
    public Handler handler = new Handler();

    /**
     * 单击、双击回调
     */
    public interface ClickCallback {
        /**
         * 单击
         */
        void onClick(View v);

        /**
         * 双击
         */
        void onDoubleClick(View v);
    }

    public DebouncedClickListener(ClickCallback callback) {
        this.callback = callback;
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        clickCount++;
        // 200ms 后按累计的点击次数区分单击和双击
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: taps at 0 and 150 ms make the runnable due at 200 ms see a count of 2
                // and fire onDoubleClick; three or more taps fire nothing.
                if (clickCount == 1) {
                    callback.onClick(v);
                } else if (clickCount == 2) {
                    callback.onDoubleClick(v);
                }
                // Cancels the runnables that later taps in the same burst posted, so each burst
                // yields one decision.
                handler.removeCallbacksAndMessages(null);
                clickCount = 0;
            }
        }, 200);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}

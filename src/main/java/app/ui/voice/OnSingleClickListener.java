/*
 * Forwards a click to onSingleClick only if more than timeInterval ms have passed since the last
 * accepted click, with a default of 1000; the tracking call still runs for dropped clicks.
 */
package app.ui.voice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 防止重复点击
 */
public abstract class OnSingleClickListener implements View.OnClickListener {
    private long mLastClickTime;
    //两次点击时间间隔，单位毫秒
    private long timeInterval = 1000;

    public OnSingleClickListener() {
    }

    public OnSingleClickListener(long interval) {
        this.timeInterval = interval;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Strictly greater: with 1000, a click exactly 1000 ms later is dropped; mLastClickTime
        // starts at 0, so the first click passes.
        if (currentTime - mLastClickTime > timeInterval) {
            onSingleClick();
            mLastClickTime = currentTime;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public abstract void onSingleClick();
}

/*
 * Passes a click to onThrottledClick only if more than interval ms, 150 by default, have passed
 * since the last accepted one; both fields are public, so callers can change the gap or reset it.
 */
package app.ui.voice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 防止多次点击
 */
public abstract class ThrottleClickListener implements View.OnClickListener {
    //时间间隔
    public long interval = 150;
    //上一次的点击时间
    public long lastClickTime;

    abstract public void onThrottledClick();

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastClickTime > interval) {
            onThrottledClick();
            lastClickTime = nowTime;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

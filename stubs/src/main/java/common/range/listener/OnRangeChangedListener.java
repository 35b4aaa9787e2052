// Stand-in for RangeSeekBar's listener (com.jaygoo.widget, not served), under the name and package
// the code imports it by.
package common.range.listener;

import com.jaygoo.widget.RangeSeekBar;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}

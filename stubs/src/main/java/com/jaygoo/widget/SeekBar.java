// Stand-in for RangeSeekBar (com.jaygoo.widget, not served): one thumb of a RangeSeekBar;
// getProgress is its value.
package com.jaygoo.widget;

public class SeekBar {

    float value;

    public float getProgress() {
        return value;
    }
}

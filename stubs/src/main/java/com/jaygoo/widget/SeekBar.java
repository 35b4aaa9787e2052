// Stand-in for RangeSeekBar (com.jaygoo.widget, not served): one thumb of a RangeSeekBar;
// UO0OYYUUY (the scrambled name the code calls) is its value.
package com.jaygoo.widget;

public class SeekBar {

    float value;

    public float UO0OYYUUY() {
        return value;
    }
}

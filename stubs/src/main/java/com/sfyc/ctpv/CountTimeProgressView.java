// Stand-in for CountTimeProgressView (com.sfyc.ctpv, not served): the code only lays it out and
// calls none of its members, so it is a plain view.
package com.sfyc.ctpv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CountTimeProgressView extends View {

    public CountTimeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A LinearLayout subclass that adds no behaviour of its own. Its three constructors match the
 * platform ones, so it can be built in code or inflated from XML with attributes and a style.
 */
package com.norvadex.needou.expose.wdget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The root of the recharge page: a vertical LinearLayout. */
public class RechargeLinearLayout extends LinearLayout {

    public RechargeLinearLayout(Context context) {
        super(context);
    }

    public RechargeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RechargeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

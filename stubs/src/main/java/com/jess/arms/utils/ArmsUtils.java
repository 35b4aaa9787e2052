// Stand-in for MVPArms' ArmsUtils (com.jess.arms, not served): dp to pixels.
package com.jess.arms.utils;

import android.content.Context;

public final class ArmsUtils {

    private ArmsUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

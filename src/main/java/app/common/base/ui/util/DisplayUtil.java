/*
 * Converts dp to pixels by density, rounding half up: 10 dp at density 2.625 gives 26.25 + 0.5,
 * which truncates to 26.
 */
package app.common.base.ui.util;

import android.content.Context;

/**
 * dp to pixels on the context's screen.
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}

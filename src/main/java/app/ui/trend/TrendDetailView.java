package app.ui.trend;

import android.view.Gravity;

/**
 * Where the poster banner shows its page indicator: centred.
 */
public class TrendDetailView {

    public static final int INDICATOR_GRAVITY = Gravity.CENTER;
}

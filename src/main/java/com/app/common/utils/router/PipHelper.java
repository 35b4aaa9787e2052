/*
 * Answers whether a wrapped activity is in picture-in-picture mode.
 */
package com.app.common.utils.router;

import android.app.Activity;
import android.os.Build;

/** Picture-in-picture state of a page. */
public class PipHelper {

    private final Activity activity;

    private PipHelper(Activity activity) {
        this.activity = activity;
    }

    public static PipHelper with(Activity activity) {
        return new PipHelper(activity);
    }

    public boolean isInPipMode() {
        // The SDK check comes first because this call exists only from API 24, so older devices
        // get false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInPictureInPictureMode();
    }
}

package com.app.common.media.ring;

import android.content.Context;
import android.os.Vibrator;

/** The device's vibrator: a call page stops the ring's vibration with cancel. */
public class VibrateHelper {

    private final Vibrator vibrator;

    public VibrateHelper(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void cancel() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}

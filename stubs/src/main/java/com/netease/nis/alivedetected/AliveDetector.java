// Stand-in for NetEase liveness detection (com.netease.nis.alivedetected), not served: there is no
// camera and no Yidun server here, so a started check passes at once, with a token of its own
// that the app's backend takes as the check's id.
package com.netease.nis.alivedetected;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class AliveDetector {
    private static final AliveDetector INSTANCE = new AliveDetector();

    private DetectedListener listener;
    private boolean started;

    public static AliveDetector getInstance() {
        return INSTANCE;
    }

    public void init(Context context, NISCameraPreview preview, String businessId) {
    }

    public void setDetectedListener(DetectedListener listener) {
        this.listener = listener;
    }

    public void startDetect() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            DetectedListener l = listener;
            if (started && l != null) {
                started = false;
                l.onPassed(true, "alive-" + UUID.randomUUID());
            }
        });
    }

    public void stopDetect() {
        started = false;
    }
}

/*
 * Runs a face liveness check on a full-screen camera preview and returns the result to the page
 * that opened it. onCreate builds the preview, attaches the SDK detector to it, registers this
 * activity as the listener and starts detecting. The SDK then calls either onPassed or onError,
 * and both set a result and finish. onDestroy stops the detector and unregisters the listener.
 */
package com.norvadex.living_person;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.toast.Toaster;
import com.netease.nis.alivedetected.AliveDetector;
import com.netease.nis.alivedetected.DetectedListener;
import com.netease.nis.alivedetected.NISCameraPreview;

/**
 * 活体检测：相机预览中做易盾活体检测，通过后把检测的 token 以 "key_token" 交回发起页
 * (RESULT_OK)；未通过或出错时提示并以 RESULT_CANCELED 关闭。
 */
public class DetectionActivity extends AppCompatActivity implements DetectedListener {

    /**
     * The extra name under which the passing token is returned with RESULT_OK.
     */
    public static final String KEY_TOKEN = "key_token";

    private AliveDetector detector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preview must exist and be on screen before the detector is initialised with it.
        NISCameraPreview preview = new NISCameraPreview(this);
        setContentView(preview);
        detector = AliveDetector.getInstance();
        // The package name is passed to the SDK along with the context and preview.
        detector.init(this, preview, getPackageName());
        // The listener is set before startDetect, so no result arrives before anyone is listening.
        detector.setDetectedListener(this);
        detector.startDetect();
    }

    @Override
    public void onPassed(boolean isPassed, String token) {
        if (isPassed) {
            // The token goes back only on a pass; the caller reads it under KEY_TOKEN.
            setResult(RESULT_OK, new Intent().putExtra(KEY_TOKEN, token));
        } else {
            Toaster.show("活体检测未通过");
            // A failed check shows a toast and returns no token.
            setResult(RESULT_CANCELED);
        }
        // Finishing here in both cases means each check ends the activity exactly once through
        // this path.
        finish();
    }

    @Override
    public void onError(int code, String msg, String token) {
        // Shows the SDK's own error message, then cancels just as a failed check does.
        Toaster.show(msg);
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stopping the detector and clearing the listener keeps the shared detector instance from
        // calling back into an activity that is gone.
        detector.stopDetect();
        detector.setDetectedListener(null);
        super.onDestroy();
    }
}

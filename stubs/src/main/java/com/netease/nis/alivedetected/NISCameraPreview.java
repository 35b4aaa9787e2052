// Stand-in for NetEase liveness detection (com.netease.nis.alivedetected), not served: no camera
// here; the preview is a plain SurfaceView that shows nothing.
package com.netease.nis.alivedetected;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class NISCameraPreview extends SurfaceView {
    public NISCameraPreview(Context context) {
        super(context);
    }

    public NISCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

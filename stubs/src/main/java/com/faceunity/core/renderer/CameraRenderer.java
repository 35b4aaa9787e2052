// Stand-in for the FaceUnity SDK (com.faceunity.core), not served: the native beauty renderer is not
// rebuilt here; only what the app calls, rendering nothing.
// No camera is opened and nothing is drawn on the GLSurfaceView; the listener is never called.
package com.faceunity.core.renderer;

import android.opengl.GLSurfaceView;

import com.faceunity.core.entity.FUCameraConfig;

public class CameraRenderer {
    private boolean resumed;

    /** The listener is the app's own render listener (the stand-in never calls it). */
    public CameraRenderer(GLSurfaceView glSurfaceView, FUCameraConfig cameraConfig, Object renderListener) {
    }

    public void release() {
        resumed = false;
    }

    public void onPause() {
        resumed = false;
    }

    public void onResume() {
        resumed = true;
    }
}

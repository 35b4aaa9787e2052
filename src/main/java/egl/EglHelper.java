/*
 * Sets up an EGL14 display: the constructor fetches and initializes the display for the given id
 * and queries its vendor, version and extension strings. The context, surface and config fields
 * are never assigned here.
 */
package egl;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Build;
import android.util.Log;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class EglHelper {
    public EGLDisplay display;
    public EGLContext context;
    public EGLSurface surface;
    public EGLConfig config;
    public boolean debug = false;

    public EglHelper(int displayId) {
        initDisplay(displayId);
    }

    public final void log(String message) {
        if (debug) {
            Log.e("EGLHelper", message);
        }
    }

    public final void initDisplay(int displayId) {
        display = EGL14.eglGetDisplay(displayId);
        int[] versions = new int[2];
        // The major version goes into versions[0] and the minor into versions[1].
        EGL14.eglInitialize(display, versions, 0, versions, 1);
        // When called from the constructor these logs never print, because debug is still false at
        // that point.
        log(EGL14.eglQueryString(display, EGL14.EGL_VENDOR));
        log(EGL14.eglQueryString(display, EGL14.EGL_VERSION));
        log(EGL14.eglQueryString(display, EGL14.EGL_EXTENSIONS));
    }
}

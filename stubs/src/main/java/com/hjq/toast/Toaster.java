// Stand-in for Toaster (com.hjq.toast, not served): shows a real android.widget.Toast, on the main
// thread, with the gravity last set.
package com.hjq.toast;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a plain platform Toast, always of short length, without the library's styles; before init
 * it uses the process's current application as context.
 */
public final class Toaster {

    private static Application sApplication;
    private static int sGravity = -1;
    private static int sXOffset;
    private static int sYOffset;

    private Toaster() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void show(int id) {
        Context context = context();
        show(context.getResources().getText(id));
    }

    public static void show(CharSequence text) {
        if (text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeAndShow(text, Toast.LENGTH_SHORT);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> makeAndShow(text, Toast.LENGTH_SHORT));
        }
    }

    public static void showShort(int id) {
        show(id);
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    private static void makeAndShow(CharSequence text, int duration) {
        Toast toast = Toast.makeText(context(), text, duration);
        if (sGravity != -1) {
            toast.setGravity(sGravity, sXOffset, sYOffset);
        }
        toast.show();
    }

    private static Context context() {
        return sApplication != null ? sApplication : ActivityThread.currentApplication();
    }
}

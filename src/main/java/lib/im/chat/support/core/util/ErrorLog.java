package lib.im.chat.support.core.util;

import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/** Tells the user a result of the chat screens in a short toast; log lines go to the Android log. */
public class ErrorLog {

    private static final String TAG = "ErrorLog";

    public static void show(String message) {
        Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showError(String message) {
        show(message);
    }

    public static void showErrorMessage(String message) {
        show(message);
    }

    public static void showSuccess(String message) {
        show(message);
    }

    public static void log(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void report(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void record(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}

/*
 * Stateless static helpers that read from the given Context's resources, system services and
 * package manager, or from Build. Every int dp overload (dp2px, dpToPx, dpToPixel, dp) ends in
 * dp2px(Context, float), which rounds the float from dpToPxFloat. The version getters share
 * packageInfo, which gives null when the lookup fails, so callers fall back to "" or 0 instead of
 * throwing.
 */
package app.media.api;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen, keyboard and device helpers: dp/sp to px, screen and status bar sizes, the soft keyboard,
 * the app's version and the device's id and model that requests carry.
 */
public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest for positive values: 10 dp at density 2.75
        // is 27.5, plus 0.5 is 28.0, giving 28 where a plain cast would give 27.
        return (int) (dpToPxFloat(context, dp) + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dpToPixel(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dp(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static float dpToPxFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int spToPx(Context context, int sp) {
        // Unlike dp2px this truncates, and applyDimension follows the user's font scale: 14 sp at
        // a scaled density of 3.3 is 46.2, cast to 46.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks the platform dimen up by name; getIdentifier returns 0 when it is not found, and
        // the height is then reported as 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** "widthxheight" in px, as the detection requests send it. */
    public static String getScreenInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    // ---- soft keyboard ----

    public static void showKeyboard(Context context, View view) {
        // Focus is requested before asking the input method to show, so the keyboard attaches to
        // this view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    // ---- app and device ----

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks only for the basic package info; a NameNotFoundException becomes null,
            // which the getters below turn into defaults.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // A missing package info and a null versionName both give "", so callers never receive
        // null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Missing package info gives 0.
        return info == null ? 0 : info.versionCode;
    }

    public static boolean is64Bit() {
        // True when the device lists at least one 64-bit ABI.
        return Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID is turned into "", so requests always carry a string.
        return id == null ? "" : id;
    }

    /** The device's model, for the folder of its logs. */
    public static String getDeviceName(Object deviceInfo) {
        // The argument is not read; the result is Build.MODEL whatever is passed.
        return Build.MODEL;
    }

    /** Brand, model, system version and the app's version, for the liveness check. */
    public static String getClientInfo(Context context) {
        // Comma-joined as brand,model,Android <release>,<versionName>; the last part is "" when
        // the package info cannot be read.
        return Build.BRAND + "," + Build.MODEL + ",Android " + Build.VERSION.RELEASE + ","
                + getVersionName(context);
    }
}

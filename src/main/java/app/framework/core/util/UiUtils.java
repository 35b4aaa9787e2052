/*
 * Shows or hides the soft keyboard for one input view through the input method service, and reads
 * the display's height in pixels; the two keyboard calls do nothing when the activity or the view
 * is null.
 */
package app.framework.core.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The soft keyboard for an input, and the screen's height. */
public class UiUtils {

    public static void showKeyboard(Activity activity, View input) {
        if (activity == null || input == null) return;
        // The view is focused first so that the keyboard opens for this input.
        input.requestFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Activity activity, View input) {
        if (activity == null || input == null) return;
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Hiding is keyed by the view's window token, so the view has to be attached to a
            // window; flag 0 adds no extra conditions.
            manager.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

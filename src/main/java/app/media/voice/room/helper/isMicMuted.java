package app.media.voice.room.helper;

import android.app.Activity;

import com.hjq.toast.Toaster;

/**
 * Short tips shown over a page.
 */
public class isMicMuted {

    /** Shows the tip as a toast while the page is still open. */
    public static void showTip(Activity activity, String text) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Toaster.show(text);
    }
}

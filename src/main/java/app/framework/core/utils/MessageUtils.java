package app.framework.core.utils;

import com.hjq.toast.Toaster;

/** Shows a screen's short messages (the pages' showMessage). */
public final class MessageUtils {

    private MessageUtils() {
    }

    public static void showSnackbar(String message) {
        Toaster.show(message);
    }
}

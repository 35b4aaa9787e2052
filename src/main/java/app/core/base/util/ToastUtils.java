package app.core.base.util;

import com.hjq.toast.Toaster;

/** Shows a short toast (handed on to Toaster). */
public class ToastUtils {

    public static void show(CharSequence text) {
        Toaster.show(text);
    }
}

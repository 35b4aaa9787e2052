/*
 * Keeps at most one progress dialog per context and reuses it on repeated show calls. dismiss
 * removes the context's entry from the map, and hide and dismissLoading both just call dismiss.
 */
package app.ui.dialog.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/** One loading dialog per screen: shown while a request runs, then dismissed. */
public class LoadingDialogHelper {

    /**
     * Weak keys and weakly held dialogs let a discarded context and its dialog be collected even
     * without a dismiss call.
     */
    private static final Map<Context, WeakReference<Dialog>> DIALOGS = new WeakHashMap<>();

    public static void show(Context context) {
        // A null context or a finishing activity gets no dialog and no map entry.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        WeakReference<Dialog> ref = DIALOGS.get(context);
        Dialog dialog = ref != null ? ref.get() : null;
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setContentView(new ProgressBar(context));
            dialog.setCancelable(false);
            DIALOGS.put(context, new WeakReference<>(dialog));
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss(Context context) {
        // Removing the entry means the next show builds a fresh dialog. Dismissing a context that
        // was never shown does nothing.
        WeakReference<Dialog> ref = DIALOGS.remove(context);
        Dialog dialog = ref != null ? ref.get() : null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void hide(Context context) {
        dismiss(context);
    }

    public static void dismissLoading(Context context) {
        dismiss(context);
    }
}

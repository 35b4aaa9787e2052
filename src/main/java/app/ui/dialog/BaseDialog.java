/*
 * Base for centered dialogs styled with the shared dialog theme, whose window width is set to 80
 * percent of the screen width during construction.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonres.R;

import app.media.api.util.DensityUtil;
public abstract class BaseDialog extends Dialog {


    public Activity activity;

    public BaseDialog(@NonNull Activity activity) {
        super(activity, R.style.dialog);
        // Assigned before setupWindow runs, because subclass overrides of setupWindow read
        // activity.
        this.activity = activity;
        setupWindow();
    }

    public void setupWindow() {
        Window window = getWindow();
        activity.getWindowManager();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a screen width of 1080 gives 864 after the int cast.
        lp.width = (int) (DensityUtil.getScreenWidth(BaseApplication.application) * 0.8);
        window.setAttributes(lp);
    }
}

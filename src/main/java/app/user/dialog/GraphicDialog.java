/*
 * Shows a modal dialog built from the dialog_graphic layout, with an icon and cancel and confirm
 * labels that callers reach through public fields or getters. It starts non-cancelable and posts
 * cancelTask to the UI thread after 2000 ms to make it cancelable. Detaching from the window
 * removes that pending task.
 */
package app.user.dialog;

import app.ui.dialog.BaseDialog;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvadex.needou.commonsdk.utils.ThreadUtils;
import com.norvadex.needou.user.R;

public class GraphicDialog extends BaseDialog {

    public ImageView noticeIcon;
    public TextView cancelView;
    public TextView confirmView;


    public GraphicDialog(@NonNull Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_graphic);
        cancelView = findViewById(R.id.tvCancel);
        confirmView = findViewById(R.id.tvConfirm);
        noticeIcon = findViewById(R.id.ivNoticeIcon);

        setCancelable(false);
        // cancelTask is already set here even though it is declared below, because field
        // initializers run before the constructor body.
        ThreadUtils.INSTANCE.runOnUiThread(cancelTask, 2000L);
    }

    // Makes the dialog cancelable again once the delay has passed
    public Runnable cancelTask = new Runnable() {
        @Override
        public void run() {
            setCancelable(true);
        }
    };

    public ImageView getNoticeIcon() {
        return noticeIcon;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getConfirmView() {
        return confirmView;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThreadUtils.INSTANCE.removeCallbacks(cancelTask);
    }
}

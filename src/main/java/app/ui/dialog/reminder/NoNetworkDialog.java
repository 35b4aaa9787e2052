/*
 * Inflates the no-network layout into a BaseDialog and exposes its title and two buttons through
 * getters so callers can set their text and click handlers.
 */
package app.ui.dialog.reminder;

import app.ui.dialog.BaseDialog;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvadex.needou.expose.R;

public class NoNetworkDialog extends BaseDialog {
    public TextView titleView;
    public Button cancelButton, confirmButton;

    public NoNetworkDialog(@NonNull Activity context) {
        super(context);

        // The content view must be set first, since findViewById searches it.
        setContentView(R.layout.dialog_not_net_work);

        titleView = findViewById(R.id.tvTitle);
        cancelButton = findViewById(R.id.btnCancel);
        confirmButton = findViewById(R.id.btnConfirm);
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public TextView getTitleView() {
        return titleView;
    }
}

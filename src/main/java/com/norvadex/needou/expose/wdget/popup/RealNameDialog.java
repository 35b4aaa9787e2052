package com.norvadex.needou.expose.wdget.popup;

import android.content.Context;
import android.view.View;

import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.expose.R;

/**
 * Asks the user to verify their real name first: confirming runs the caller's listener (which
 * opens the verification) and closes the dialog; cancel only closes it.
 */
public class RealNameDialog extends MessagePopup {

    public RealNameDialog(Context context, View.OnClickListener confirmListener) {
        super(context);
        tvTitle.setText(R.string.real_name_auth);
        btnConfirm.setText(R.string.dialog_real_name_verify);
        btnConfirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
            dismiss();
        });
        btnCancel.setOnClickListener(v -> dismiss());
    }
}

package com.norvadex.needou.message.mvp.ui.popup;

import android.app.Activity;
import android.view.View;

import com.norvadex.needou.commonres.popup.MessagePopup;

/**
 * A voice room's warning (banned from creating a room, kicked out, a room warning): the title and
 * the server's message, one button. With closePage the button also closes the page it shows on.
 */
public class RoomWarningPopup extends MessagePopup {

    public RoomWarningPopup(Activity activity, String title, String message, boolean closePage) {
        super(activity);
        getTitleView().setText(title);
        getMessageView().setText(message);
        getCancelButton().setVisibility(View.GONE);
        getConfirmButton().setOnClickListener(v -> {
            dismiss();
            if (closePage) {
                activity.finish();
            }
        });
    }
}

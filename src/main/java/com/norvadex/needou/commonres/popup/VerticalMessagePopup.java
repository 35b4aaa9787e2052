/*
 * Builds a popup from the popup_vertical_message layout and holds its message text, a close image
 * button and two confirm buttons. Callers reach these through the public fields or the getters to
 * set text and click listeners.
 */
package com.norvadex.needou.commonres.popup;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norvadex.needou.commonres.R;

import razerdp.basepopup.BasePopupWindow;

public class VerticalMessagePopup extends BasePopupWindow {
    public TextView messageText;
    public ImageButton cancelButton;
    public Button confirmFirstButton;
    public Button confirmSecondButton;

    public VerticalMessagePopup(Context context) {
        super(context);
        // The content view must be set before the findViewById calls, because they search inside
        // that layout. An id missing from it leaves its field null.
        setContentView(createPopupById(R.layout.popup_vertical_message));
        messageText = findViewById(R.id.tvMessage);
        cancelButton = findViewById(R.id.btnCancel);
        confirmFirstButton = findViewById(R.id.btnConfirmFirst);
        confirmSecondButton = findViewById(R.id.btnConfirmSecond);
    }

    public Button getConfirmFirstButton() {
        return confirmFirstButton;
    }

    public Button getConfirmSecondButton() {
        return confirmSecondButton;
    }

    public ImageButton getCancelButton() {
        return cancelButton;
    }

    public TextView getMessageText() {
        return messageText;
    }

}

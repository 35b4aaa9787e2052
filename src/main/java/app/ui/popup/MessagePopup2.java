/*
 * Dialog that inflates the popup_message layout and keeps references to its title, message and
 * description texts, its two buttons and a checkbox. Callers can fill in the text and attach
 * listeners through these references.
 */
package app.ui.popup;

import app.ui.dialog.BaseDialog;

import android.app.Activity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvadex.needou.commonres.R;

public class MessagePopup2 extends BaseDialog {

    public TextView titleView;
    public TextView messageView;
    public TextView descView;
    public Button cancelButton;
    public CheckBox checkBox;
    public Button confirmButton;


    public MessagePopup2(@NonNull Activity context) {
        super(context);
        // The layout has to be set before the lookups, because Dialog.findViewById searches the
        // content view and returns null if there is none.
        setContentView(R.layout.popup_message);

        // The generic findViewById infers the field type, so this line needs no cast.
        this.descView = findViewById(R.id.tvDesc);
        this.titleView = (TextView)findViewById(R.id.tvTitle);
        this.messageView = (TextView)findViewById(R.id.tvMessage);
        this.cancelButton = (Button)this.findViewById(R.id.btnCancel);
        this.confirmButton = (Button)this.findViewById(R.id.btnConfirm);
        // The checkbox has no getter, so callers read the public field.
        this.checkBox = findViewById(R.id.checkbox);

    }

    public TextView getTitle() {
        return titleView;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public TextView getMessage() {
        return messageView;
    }

    public TextView getDesc() {
        return descView;
    }
}

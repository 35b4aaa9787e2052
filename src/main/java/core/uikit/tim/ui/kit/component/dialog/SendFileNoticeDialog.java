package core.uikit.tim.ui.kit.component.dialog;

import android.app.Activity;
import android.view.View;

import app.ui.popup.MessagePopup2;

import com.norvadex.needou.message.R;

/**
 * The notice shown before a user first sends a picture or video in a chat: the content rules, a
 * cancel and a confirm button. The caller's confirm listener runs after the dialog closes.
 */
public class SendFileNoticeDialog extends MessagePopup2 {

    public SendFileNoticeDialog(Activity activity) {
        super(activity);
    }

    public SendFileNoticeDialog init() {
        getTitle().setText(R.string.tips_reminder);
        getMessage().setText(R.string.send_file_notice);
        getCancelButton().setOnClickListener(v -> dismiss());
        return this;
    }

    public SendFileNoticeDialog setConfirmListener(View.OnClickListener listener) {
        getConfirmButton().setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }
}

/*
 * Builds a tip dialog in code as one centered vertical column of title, message, confirm button
 * and cancel button, where both buttons only dismiss the dialog. Callers fill it in through the
 * getters, and a click listener they set replaces the dismissing one. The Builder instead makes a
 * message-only dialog and records its type, which getType returns.
 */
package platform.app.common.widget.view.dialog.tip;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small tip dialog: a title, a message and a confirm and a cancel button. The Builder form shows
 * only the message; its type tells a success (2) from a failure (3) tip.
 */
public class TipDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final Button confirmButton;
    private final Button cancelButton;
    /**
     * Set only by Builder.create, so a dialog made with the constructor has type 0.
     */
    private int type;

    public TipDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        messageView = new TextView(context);
        confirmButton = new Button(context);
        cancelButton = new Button(context);
        confirmButton.setOnClickListener(v -> dismiss());
        cancelButton.setOnClickListener(v -> dismiss());
        root.addView(titleView);
        root.addView(messageView);
        root.addView(confirmButton);
        root.addView(cancelButton);
        setContentView(root);
    }

    public int getType() {
        return type;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public static class Builder {
        private final Context context;
        private int type;
        private CharSequence message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public TipDialog create() {
            TipDialog dialog = new TipDialog(context);
            // The type is only stored and nothing here changes the look by it, so success (2) and
            // failure (3) tips look the same unless the caller styles them.
            dialog.type = type;
            // With the title and both buttons gone, the dialog closes only through dismiss() or a
            // cancel such as the back key.
            dialog.titleView.setVisibility(View.GONE);
            dialog.confirmButton.setVisibility(View.GONE);
            dialog.cancelButton.setVisibility(View.GONE);
            dialog.messageView.setText(message);
            return dialog;
        }

        public TipDialog build() {
            // Same as create(): each call builds a new dialog from the builder's current type and
            // message.
            return create();
        }
    }
}

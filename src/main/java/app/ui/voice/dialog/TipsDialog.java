/*
 * Result popup: the constructor inflates dialog_tips, stretches the window over the screen, makes
 * a click on the content area cancel, and binds the icon and message views. showResult can then be
 * called straight after construction to choose the success or failure icon and text.
 */
package app.ui.voice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvadex.needou.commonsdk.R;

public class TipsDialog extends Dialog {

    public ImageView iconView;
    public TextView messageView;

    public TipsDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);

        setContentView(R.layout.dialog_tips);
        // The window takes the screen and centres the card in it; a touch beside the card cancels.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        findViewById(android.R.id.content).setOnClickListener(v -> cancel());

        setCanceledOnTouchOutside(true);

        // Must follow setContentView, because findViewById finds nothing before a layout is set.
        initViews();
    }

    public void showResult(boolean isSuccess) {
        iconView.setImageResource(isSuccess ? R.drawable.public_success : R.drawable.public_failed);
        messageView.setText(isSuccess ? R.string.tips_success : R.string.tips_failed);
    }

    public final void initViews() {
        iconView = findViewById(R.id.icon_tips);
        messageView = findViewById(R.id.txt_tips);
    }
}

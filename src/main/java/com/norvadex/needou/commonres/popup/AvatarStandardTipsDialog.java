/*
 * Builds its content in code as a white, padded vertical stack of close mark, title, message and
 * confirm button, and centres the popup. The constructor fills the message by calling
 * setStyle(true, 0), so the popup shows the male rules without a count until the caller calls
 * setStyle again. The close mark dismisses and then reports false; the confirm button reports true
 * but leaves the popup open, so the listener must close it if needed.
 */
package com.norvadex.needou.commonres.popup;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import razerdp.basepopup.BasePopupWindow;

/**
 * 上传头像前的头像规范提示：按性别说明要求，“我知道了”把 true 交给确认回调，右上角关闭把 false 交给它。
 */
public class AvatarStandardTipsDialog extends BasePopupWindow {

    public interface OnConfirmClickListener {
        void onConfirm(boolean confirm);
    }

    public TextView titleView;
    public TextView messageView;
    public TextView closeView;
    public Button confirmButton;
    private OnConfirmClickListener listener;

    public AvatarStandardTipsDialog(Context context) {
        super(context);
        // 16dp in pixels: at density 3.0 this is 48 px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(padding, padding, padding, padding);

        closeView = new TextView(context);
        closeView.setText("×");
        closeView.setGravity(Gravity.END);
        root.addView(closeView);
        titleView = new TextView(context);
        titleView.setText("头像规范");
        titleView.setTextColor(0xFF333333);
        root.addView(titleView);
        messageView = new TextView(context);
        messageView.setTextColor(0xFF666666);
        root.addView(messageView);
        confirmButton = new Button(context);
        confirmButton.setText("我知道了");
        root.addView(confirmButton);

        confirmButton.setOnClickListener(v -> notifyConfirm(true));
        closeView.setOnClickListener(v -> {
            dismiss();
            notifyConfirm(false);
        });
        // Runs after messageView exists, since setStyle writes into it.
        setStyle(true, 0);
        setContentView(root);
        setPopupGravity(Gravity.CENTER);
    }

    /**
     * Shows the rules for the user's sex; times is how many tries the user has left (0: not shown).
     */
    public void setStyle(boolean isMale, int times) {
        String rules = isMale
                ? "请上传本人清晰正脸照片，不得使用明星、动漫、风景等非本人图片。"
                : "请上传本人清晰正脸照片，需与真人认证为同一人，不得使用他人或网络图片。";
        // With times 3 the rules get a second line ending in 3; with 0 or less, only the rules
        // show.
        messageView.setText(times > 0 ? rules + "\n剩余上传次数：" + times : rules);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    private void notifyConfirm(boolean confirm) {
        // Without a listener, confirm does nothing and close only dismisses.
        if (listener != null) {
            listener.onConfirm(confirm);
        }
    }
}

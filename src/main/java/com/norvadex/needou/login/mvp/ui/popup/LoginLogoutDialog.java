/*
 * Builds a centered popup in code: a white vertical column holding the server message and two
 * buttons that share one click handler.
 */
package com.norvadex.needou.login.mvp.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvadex.needou.login.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 账号注销冷静期内登录时的提示：显示服务端的说明；“继续注销”（btn_continue）或“取消注销并登录”，
 * 两个按钮都先关闭弹窗再交给 listener。
 */
public class LoginLogoutDialog extends BasePopupWindow {

    public LoginLogoutDialog(Context context, String message, View.OnClickListener listener) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(0xFFFFFFFF);
        // 20 dp of padding in pixels; for example, density 3 gives 60.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(0xFF333333);
        root.addView(messageView);

        Button continueButton = new Button(context);
        // Only this button gets an id, so the shared listener can tell the two choices apart by
        // the clicked view's id; the other button has no id set.
        continueButton.setId(R.id.btn_continue);
        continueButton.setText("继续注销");
        root.addView(continueButton);

        Button loginButton = new Button(context);
        loginButton.setText("取消注销并登录");
        root.addView(loginButton);

        // For either button the popup is dismissed before the listener runs, so the listener never
        // has to close it.
        View.OnClickListener click = view -> {
            dismiss();
            listener.onClick(view);
        };
        continueButton.setOnClickListener(click);
        loginButton.setOnClickListener(click);
        setContentView(root);
        setPopupGravity(Gravity.CENTER);
    }
}

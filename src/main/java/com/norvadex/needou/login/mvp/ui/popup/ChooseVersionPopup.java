/*
 * Shows the server base URL in a centered popup built entirely in code. ApiConfig.baseUrl is read
 * once in the constructor, so a later change does not show in a popup that already exists.
 */
package com.norvadex.needou.login.mvp.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import app.network.ApiConfig;
import razerdp.basepopup.BasePopupWindow;

/**
 * 连续点击登录页标题后弹出：显示当前连接的服务端地址。
 */
public class ChooseVersionPopup extends BasePopupWindow {

    public ChooseVersionPopup(Context context) {
        super(context);
        TextView text = new TextView(context);
        text.setBackgroundColor(0xFFFFFFFF);
        text.setTextColor(0xFF333333);
        // Converts 20 dp to pixels: density 2.625 gives 52.5, which the int cast cuts to 52.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(ApiConfig.baseUrl);
        setContentView(text);
        setPopupGravity(Gravity.CENTER);
    }
}

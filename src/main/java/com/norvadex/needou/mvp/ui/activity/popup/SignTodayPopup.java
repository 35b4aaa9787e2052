/*
 * Holds a listener set through its setter, whose interface declares no methods; the protected
 * constructor passes a null Dialog to BasePopupWindow.
 */
package com.norvadex.needou.mvp.ui.activity.popup;

import android.app.Dialog;

import razerdp.basepopup.BasePopupWindow;

/**
 *
 * 今日签到
 */
public class SignTodayPopup extends BasePopupWindow {
    public OnSignClickListener onSignClickListener;


    public void setOnSignClickListener(OnSignClickListener onSignClickListener) {
        this.onSignClickListener = onSignClickListener;
    }

    public interface OnSignClickListener {
    }

    protected SignTodayPopup() {
        super((Dialog) null);
    }
}

/*
 * Popup window that stores a tips listener. The listener interface declares no methods, so setting
 * one adds no callbacks here.
 */
package com.norvadex.needou.user.mvp.ui.popup;

import android.app.Dialog;

import razerdp.basepopup.BasePopupWindow;

public class VisitorTipsPopup extends BasePopupWindow {
    public OnTipsClickListener listener;

    public void setOnClickListener(OnTipsClickListener tipsListener)
    {
        listener = tipsListener;
    }

    protected VisitorTipsPopup() {
        super((Dialog) null);
    }

    public interface OnTipsClickListener
    {
    }
}

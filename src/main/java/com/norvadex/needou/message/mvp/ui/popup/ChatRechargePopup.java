/*
 * A popup subclass with no views; its only constructor passes BasePopupWindow a null Dialog.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import android.app.Dialog;

import razerdp.basepopup.BasePopupWindow;

public class ChatRechargePopup extends BasePopupWindow {
    protected ChatRechargePopup() {
        super((Dialog) null);
    }
}

/*
 * Declares an empty BasePopupWindow subclass whose protected constructor passes a null Dialog.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import android.app.Dialog;

import razerdp.basepopup.BasePopupWindow;

public class IntimatePopup extends BasePopupWindow {
    protected IntimatePopup() {
        super((Dialog) null);
    }
}

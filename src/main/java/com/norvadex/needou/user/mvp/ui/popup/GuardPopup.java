/*
 * Declares an empty popup type whose only constructor is protected and passes a null Dialog to the
 * base window.
 */
package com.norvadex.needou.user.mvp.ui.popup;

import android.app.Dialog;

import razerdp.basepopup.BasePopupWindow;

public class GuardPopup extends BasePopupWindow {
    protected GuardPopup() {
        super((Dialog) null);
    }
}

/*
 * Bare BasePopupWindow subclass, built with a null Dialog and no content of its own.
 */
package com.norvadex.needou.group.mvp.ui.popup;

import android.app.Dialog;

import razerdp.basepopup.BasePopupWindow;

public class TouristPopup extends BasePopupWindow {

    protected TouristPopup() {
        super((Dialog) null);
    }
}

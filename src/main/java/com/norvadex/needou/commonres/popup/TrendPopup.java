/*
 * Empty popup that only subclasses can build, through a protected constructor that gives a null
 * Dialog to the base class.
 */
package com.norvadex.needou.commonres.popup;

import android.app.Dialog;

import razerdp.basepopup.BasePopupWindow;

public class TrendPopup extends BasePopupWindow {

    protected TrendPopup() {
        super((Dialog) null);
    }
}

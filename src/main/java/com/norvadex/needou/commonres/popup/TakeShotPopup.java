/*
 * Empty popup; its protected constructor gives a null Dialog to the base class, so only subclasses
 * can build it.
 */
package com.norvadex.needou.commonres.popup;

import android.app.Dialog;

import razerdp.basepopup.BasePopupWindow;

/**
 * 拍照弹出条
 */
public class TakeShotPopup extends BasePopupWindow {

    protected TakeShotPopup() {
        super((Dialog) null);
    }
}

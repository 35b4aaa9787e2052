/*
 * Input dialog base that only subclasses construct; the cast picks the BasePopupWindow constructor
 * taking a Dialog.
 */
package com.norvadex.needou.commonres.popup;

import android.app.Dialog;

import razerdp.basepopup.BasePopupWindow;

/**
 * 通用输入弹框类
 */
public class InputMessagePopup extends BasePopupWindow {
    protected InputMessagePopup() {
        super((Dialog) null);
    }
}

/*
 * Popup subclass with no content of its own; its only constructor is protected and passes a null
 * Dialog to the base.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import android.app.Dialog;

import razerdp.basepopup.BasePopupWindow;

public class VideoCallBeautyGuidePopup extends BasePopupWindow {

    protected VideoCallBeautyGuidePopup() {
        super((Dialog) null);
    }
}

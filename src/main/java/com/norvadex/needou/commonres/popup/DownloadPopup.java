package com.norvadex.needou.commonres.popup;

import android.app.Dialog;

import razerdp.basepopup.BasePopupWindow;

public class DownloadPopup extends BasePopupWindow {
    /**
     * Only subclasses can construct it; the base class receives a null Dialog.
     */
    protected DownloadPopup() {
        super((Dialog) null);
    }
}

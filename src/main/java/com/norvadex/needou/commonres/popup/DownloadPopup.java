package com.norvadex.needou.commonres.popup;

import android.content.Context;

import razerdp.basepopup.BasePopupWindow;

public class DownloadPopup extends BasePopupWindow {
    /**
     * Only subclasses can construct it; the base class is shown over the given context.
     */
    protected DownloadPopup(Context context) {
        super(context);
    }
}

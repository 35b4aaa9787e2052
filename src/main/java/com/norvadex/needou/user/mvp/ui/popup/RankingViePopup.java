/*
 * Declares a popup window whose constructor passes a null dialog to its base.
 */
package com.norvadex.needou.user.mvp.ui.popup;

import android.app.Dialog;

import razerdp.basepopup.BasePopupWindow;

public class RankingViePopup extends BasePopupWindow {

    protected RankingViePopup() {
        super((Dialog) null);
    }
}

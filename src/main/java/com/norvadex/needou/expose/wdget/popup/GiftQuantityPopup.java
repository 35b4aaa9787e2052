package com.norvadex.needou.expose.wdget.popup;

import android.content.Context;
import android.view.View;

import com.norvadex.needou.message.mvp.ui.popup.GiftPanelQuantityPopup;

/**
 * The quantity list of the single-gift popup: the gift panel's quantity picker (each pick hands on
 * a map with "quantity" and closes it), in the white style without labels, shown by a view.
 */
public class GiftQuantityPopup extends GiftPanelQuantityPopup {

    public final int style;

    public GiftQuantityPopup(Context context, int style) {
        super(context, false, 0);
        this.style = style;
    }

    /**
     * Shows the list ending where a drop-down at these offsets would begin: above the anchor, over
     * neither it nor what lies below it.
     */
    public void showAtView(Context context, View anchor, int xOffset, int yOffset) {
        showAsDropDown(anchor, xOffset, yOffset - contentHeight);
    }
}

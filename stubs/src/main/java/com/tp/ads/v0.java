// Stand-in for the TP ADX SDK (com.tp.adx, com.tp.ads; its UI, com.tp.adx.sdk.ui, is in the app),
// not served: the ad exchange and its server are not rebuilt here, so no ad ever loads. Only what
// the app calls.
// v0 is the scrambled name the app calls: the native ad view whose state the app's listeners read
// (autoHideView the part that hides itself, hideScheduled whether the hide is scheduled).
package com.tp.ads;

import ad.download.ui.widget.creative.AdCreativeHolder;

import android.view.View;

import com.tp.adx.sdk.bean.TPPayloadInfo;

public class v0 {
    public View autoHideView;
    public boolean hideScheduled;
    public int interactType;
    /** The creative's action listener. */
    public AdCreativeHolder.ActionListener interactionListener;
    public TPPayloadInfo.SeatBid.BidCn bidInfo;

    /** Sets hideScheduled. */
    public static boolean setHideScheduled(v0 view, boolean value) {
        view.hideScheduled = value;
        return value;
    }

    public String getUrlByInteractType() {
        return AdContent.urlByInteractType(bidInfo);
    }
}

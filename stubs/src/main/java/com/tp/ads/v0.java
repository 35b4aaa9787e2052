// Stand-in for the TP ADX SDK (com.tp.adx, com.tp.ads; its UI, com.tp.adx.sdk.ui, is in the app),
// not served: the ad exchange and its server are not rebuilt here, so no ad ever loads. Only what
// the app calls.
// v0 is the scrambled name the app calls: the native ad view whose state the app's listeners read
// (OOYUUUU0 the part that hides itself, YU0UOY whether the hide is scheduled).
package com.tp.ads;

import ad.download.ui.widget.creative.AdCreativeHolder;

import android.view.View;

import com.tp.adx.sdk.bean.TPPayloadInfo;

public class v0 {
    public View OOYUUUU0;
    public boolean YU0UOY;
    public int YUYO0UYU;
    /** The creative's action listener. */
    public AdCreativeHolder.ActionListener GARTARA;
    public TPPayloadInfo.SeatBid.BidCn bidInfo;

    /** Sets YU0UOY. */
    public static boolean U0YO0YUUOO(v0 view, boolean value) {
        view.YU0UOY = value;
        return value;
    }

    public String getUrlByInteractType() {
        return AdContent.urlByInteractType(bidInfo);
    }
}

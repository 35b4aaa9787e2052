// Stand-in for the TP ADX SDK (com.tp.adx, com.tp.ads; its UI, com.tp.adx.sdk.ui, is in the app),
// not served: the ad exchange and its server are not rebuilt here, so no ad ever loads. Only what
// the app calls.
// The shake/slide ad panel's state that the app's gesture listener reads.
package com.tp.ads;

import ad.download.ui.widget.creative.AdCreativeHolder;

import android.content.Context;

import com.tp.adx.sdk.bean.TPPayloadInfo;

public class ShakeAd {
    public Context context;
    public TPPayloadInfo.SeatBid.BidCn bidInfo;
    public float downX;
    public float downY;
    public float upX;
    public float upY;
    public AdCreativeHolder.ActionListener listener;

    public String getUrlByInteractType() {
        return AdContent.urlByInteractType(bidInfo);
    }
}

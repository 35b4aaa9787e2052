// Stand-in for the TP ADX SDK (com.tp.adx, com.tp.ads; its UI, com.tp.adx.sdk.ui, is in the app),
// not served: the ad exchange and its server are not rebuilt here, so no ad ever loads. Only what
// the app calls.
package com.tp.adx.sdk.bean;

import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.event.InnerSendEventMessage;

public class TPFullScreenInfo {
    private String adUnitId;
    private TPPayloadInfo tpPayloadInfo;
    private TPPayloadInfo.SeatBid.BidCn bidInfo;
    private TPInnerAdListener tpInnerAdListener;
    private InnerSendEventMessage innerSendEventMessage;
    private boolean mute;
    private int isRewared;
    private boolean canSecondCardFullClick;
    private int skipTime;

    public String getAdUnitId() {
        return adUnitId;
    }

    public TPPayloadInfo getTpPayloadInfo() {
        return tpPayloadInfo;
    }

    public TPPayloadInfo.SeatBid.BidCn getBidInfo() {
        return bidInfo;
    }

    public TPInnerAdListener getTpInnerAdListener() {
        return tpInnerAdListener;
    }

    public InnerSendEventMessage getInnerSendEventMessage() {
        return innerSendEventMessage;
    }

    public boolean isMute() {
        return mute;
    }

    public int getIsRewared() {
        return isRewared;
    }

    public boolean isCanSecondCardFullClick() {
        return canSecondCardFullClick;
    }

    public int getSkipTime() {
        return skipTime;
    }
}

// Stand-in for the TP ADX SDK (com.tp.adx, com.tp.ads; its UI, com.tp.adx.sdk.ui, is in the app),
// not served: the ad exchange and its server are not rebuilt here, so no ad ever loads. Only what
// the app calls.
// The splash ad's manager: the state the app's splash listeners read, under the (partly scrambled)
// names they use. Nothing ever loads, so it stays unloaded.
package com.tp.adx.sdk;

import ad.download.ui.widget.creative.AdCreativeHolder;

import android.graphics.Rect;
import android.view.ViewGroup;

import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.event.InnerSendEventMessage;

import java.util.HashMap;
import java.util.Map;

public class InnerSplashMgr {
    public TPInnerAdListener adListener;
    public InnerSendEventMessage eventMessage;
    public TPPayloadInfo.SeatBid.BidCn bidInfo;
    public boolean adLoaded;
    public AdCreativeHolder adHolder;
    public boolean isDestroy;
    public boolean paused;
    /** The listener, as the layout listener reads it. */
    public TPInnerAdListener d;
    /** Whether the visibility check is off. */
    public boolean e;
    /** The event reporter, as the layout listener reads it. */
    public InnerSendEventMessage n;
    /** The bid, as the layout listener reads it. */
    public TPPayloadInfo.SeatBid.BidCn o;
    /** The tracking macros. */
    public Map<String, Long> r = new HashMap<>();
    /** Whether the ad is showing. */
    public boolean v;

    /** Sets v (showing). */
    public static boolean a(InnerSplashMgr mgr, boolean showing) {
        mgr.v = showing;
        return showing;
    }

    /** Whether the container is shown and at least partly on screen. */
    public static boolean checkViewHasVisible(InnerSplashMgr mgr, ViewGroup container) {
        return container != null && container.isShown() && container.getGlobalVisibleRect(new Rect());
    }
}

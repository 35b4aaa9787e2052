// Stand-in for the TP ADX SDK (com.tp.adx, com.tp.ads; its UI, com.tp.adx.sdk.ui, is in the app),
// not served: the ad exchange and its server are not rebuilt here, so no ad ever loads. Only what
// the app calls.
// The native ad's manager: the state the app's native listeners read, under the scrambled names
// they use. Nothing ever loads, so it stays unloaded.
package com.tp.adx.sdk;

import android.view.ViewGroup;

import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.event.InnerSendEventMessage;

import java.util.HashMap;
import java.util.Map;

public class InnerNativeMgr {
    /** The listener. */
    public TPInnerAdListener d;
    /** The shown container. */
    public ViewGroup i;
    /** The event reporter. */
    public InnerSendEventMessage l;
    /** The bid. */
    public TPPayloadInfo.SeatBid.BidCn m;
    /** Whether the ad is loaded. */
    public boolean o;
    /** The tracking macros. */
    public Map<String, Object> q = new HashMap<>();
    /** Whether the ad is showing. */
    public boolean x;

    /** Sets x (showing). */
    public static boolean a(InnerNativeMgr mgr, boolean showing) {
        mgr.x = showing;
        return showing;
    }

    /** Reports the impression (nothing to report here). */
    public void b() {
    }
}

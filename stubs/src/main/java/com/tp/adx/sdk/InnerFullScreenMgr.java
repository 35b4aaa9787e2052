// Stand-in for the TP ADX SDK (com.tp.adx, com.tp.ads; its UI, com.tp.adx.sdk.ui, is in the app),
// not served: the ad exchange and its server are not rebuilt here, so no ad ever loads. Only what
// the app calls.
package com.tp.adx.sdk;

import com.tp.adx.sdk.bean.TPFullScreenInfo;

import java.util.HashMap;
import java.util.Map;

public class InnerFullScreenMgr {
    /** The full-screen ads waiting for their screen, by ad unit: none ever load here. */
    public static class InnerFullscreenAdMessager {
        private static final InnerFullscreenAdMessager INSTANCE = new InnerFullscreenAdMessager();
        private final Map<String, TPFullScreenInfo> infos = new HashMap<>();

        public static InnerFullscreenAdMessager getInstance() {
            return INSTANCE;
        }

        public synchronized TPFullScreenInfo getListener(String adUnitId) {
            return infos.get(adUnitId);
        }

        public synchronized void unRegister(String adUnitId) {
            infos.remove(adUnitId);
        }
    }
}

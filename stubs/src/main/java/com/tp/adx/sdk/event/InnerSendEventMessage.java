// Stand-in for the TP ADX SDK (com.tp.adx, com.tp.ads; its UI, com.tp.adx.sdk.ui, is in the app),
// not served: the ad exchange and its server are not rebuilt here, so no ad ever loads. Only what
// the app calls.
// The exchange's event reports: there is no server to report to, so they go nowhere.
package com.tp.adx.sdk.event;

import android.content.Context;

import com.tp.adx.sdk.bean.TPPayloadInfo;

public class InnerSendEventMessage {
    public InnerSendEventMessage(Context context, String adUnitId, TPPayloadInfo payloadInfo) {
    }

    public void sendLoadAdNetworkEnd(int result) {
    }

    public void sendDownloadAdEnd(String event, int result, long startTime) {
    }

    public void sendShowAdStart() {
    }

    public void sendShowEndAd(int result) {
    }

    public void sendClickAdStart(float x, float y, String position, String area) {
    }

    public void sendClickAdEnd(int result, float x, float y, String position, String area) {
    }

    public void sendUnClickable(float x, float y, String position, String area) {
    }

    public void sendCloseAd(float x, float y) {
    }

    public void sendThirdShowStart(String event, int result) {
    }

    public void sendThirdClickStart(String event, int result) {
    }
}

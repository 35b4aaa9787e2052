// Stand-in for the TP ADX SDK (com.tp.adx, com.tp.ads; its UI, com.tp.adx.sdk.ui, is in the app),
// not served: the ad exchange and its server are not rebuilt here, so no ad ever loads. Only what
// the app calls.
// The base of the SDK's ad panels: it keeps the context and the bid, and builds the panel.
package com.tp.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tp.adx.sdk.bean.TPPayloadInfo;

public abstract class AdContent extends FrameLayout {
    public Context context;
    public TPPayloadInfo.SeatBid.BidCn bidCn;

    public AdContent(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AdContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public abstract void initView();

    /**
     * The URL the bid's interaction opens: 2 the landing page, 3 the app download, 4 the deeplink,
     * 6 the quick app; "" for the others or without an action.
     */
    public String getUrlByInteractType() {
        return urlByInteractType(bidCn);
    }

    static String urlByInteractType(TPPayloadInfo.SeatBid.BidCn bid) {
        TPPayloadInfo.SeatBid.BidCn.Action action = bid == null ? null : bid.getAction();
        if (action == null) {
            return "";
        }
        switch (bid.getInteract_type()) {
            case 2:
                return action.getLandingpage_url();
            case 3:
                return action.getApp_download_url();
            case 4:
                return action.getDeeplink_url();
            case 6:
                return action.getQuick_app_url();
            default:
                return "";
        }
    }
}

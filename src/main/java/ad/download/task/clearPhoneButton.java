/*
 * Handles a click on the full-screen action view by handing the action listener the URL that the
 * view picks for the bid's interact type, that interact type, and the source label "button". It
 * then reports the click to SensorsData.
 */
package ad.download.task;

import android.view.View;

import ad.download.ui.widget.creative.AdCreativeHolder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.ui.views.reward.FullScreenActionView;

/**
 * Makes the whole action view the ad's click area (click area 2): a click jumps to the bid's URL.
 */
public class clearPhoneButton implements View.OnClickListener {
    public final FullScreenActionView actionView;
    public final AdCreativeHolder.ActionListener listener;
    public final TPPayloadInfo.SeatBid.BidCn bidInfo;

    public clearPhoneButton(FullScreenActionView actionView, AdCreativeHolder.ActionListener listener,
                            TPPayloadInfo.SeatBid.BidCn bidInfo) {
        this.actionView = actionView;
        this.listener = listener;
        this.bidInfo = bidInfo;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A null listener skips the jump, but the click is still tracked.
        if (listener != null) {
            listener.onJump(actionView.getUrlByInteractType(), bidInfo.getInteract_type(), "button");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

/*
 * Holds an update dialog's title, message, Wi-Fi hint, cancel and confirm views. No texts or click
 * handlers are set here, so callers fill them through the public fields or the matching getters.
 */
package com.norvadex.needou.expose.wdget.popup;

import android.content.Context;
import android.widget.TextView;

import com.norvadex.needou.expose.R;

import razerdp.basepopup.BasePopupWindow;

public class UpdatePopup extends BasePopupWindow {
    public TextView confirmView;
    public TextView messageView;
    public TextView cancelView;
    public TextView wifiHintView;
    public TextView titleView;

    public UpdatePopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_update));
        titleView = findViewById(R.id.tvTitle);
        messageView = findViewById(R.id.tvMessage);
        cancelView = findViewById(R.id.tvCancel);
        confirmView = findViewById(R.id.tvConfirm);
        wifiHintView = findViewById(R.id.tvWifiHint);
    }

    /**
     * Each getter returns the same view as its public field.
     */
    public TextView getConfirmView() {
        return confirmView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getWifiHintView() {
        return wifiHintView;
    }

    public TextView getTitleView() {
        return titleView;
    }
}

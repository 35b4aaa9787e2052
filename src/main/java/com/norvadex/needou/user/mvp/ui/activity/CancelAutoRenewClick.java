/*
 * Closes the activity's auto-renew popup when its cancel button is tapped, reaching the popup
 * through the agreement handler; nothing else changes.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import app.ui.voice.SingleClickListener;

public class CancelAutoRenewClick extends SingleClickListener {
    public final AutoRenewAgreementClick agreementClick;

    public CancelAutoRenewClick(AutoRenewAgreementClick agreementClick) {
        this.agreementClick = agreementClick;
    }

    @Override
    public void onSingleClick() {
        this.agreementClick.payActivity.autoRenewPopup.dismiss();
    }
}

/*
 * Confirm handler for the auto-renew popup: it closes the popup and then starts payment with the
 * items held by the agreement handler.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import app.ui.voice.SingleClickListener;

public class ConfirmAutoRenewClick extends SingleClickListener {
    public final AutoRenewAgreementClick agreementClick;

    public ConfirmAutoRenewClick(AutoRenewAgreementClick agreementClick) {
        this.agreementClick = agreementClick;
    }

    @Override
    public void onSingleClick() {
        this.agreementClick.payActivity.autoRenewPopup.dismiss();
        this.agreementClick.payActivity.startPayment(this.agreementClick.items);
    }
}

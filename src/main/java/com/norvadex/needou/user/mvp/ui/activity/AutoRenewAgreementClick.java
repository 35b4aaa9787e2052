/*
 * Handles the confirm tap on PayResultActivity's agreement popup. It ticks the agreement checkbox,
 * closes that popup and opens a second popup about auto-renewal. That popup's buttons either just
 * close it or start payment with the items stored here.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import android.view.Gravity;

import app.ui.voice.SingleClickListener;

import com.norvadex.needou.commonres.popup.MessagePopup;

import java.util.ArrayList;

public class AutoRenewAgreementClick extends SingleClickListener {
    public final PayResultActivity payActivity;
    /**
     * Selected purchase items, passed on to startPayment when the auto-renew popup is confirmed.
     */
    public final ArrayList items;

    public AutoRenewAgreementClick(PayResultActivity payActivity, ArrayList items) {
        this.payActivity = payActivity;
        this.items = items;
    }

    @Override
    public void onSingleClick() {
        // Ticking the box first means a later submitOrder goes straight to startPayment without
        // showing the agreement popup again.
        this.payActivity.binding.checkBox.setChecked(true);
        this.payActivity.agreementPop.dismiss();
        // The popup is built once and cached on the activity; later taps only show it again.
        if (this.payActivity.autoRenewPopup == null) {
            this.payActivity.autoRenewPopup = new MessagePopup(this.payActivity);
            this.payActivity.autoRenewPopup.getTitleView().setText("即将开通自动续订");
            this.payActivity.autoRenewPopup.getMessageView().setText("您即将开通自动续订服务，开通后可随时取消:取消后下一周期失去会员权益并不再自动扣费");
            this.payActivity.autoRenewPopup.getMessageView().setGravity(Gravity.START);
            this.payActivity.autoRenewPopup.getConfirmButton().setText("我已知晓，确认开通");
            this.payActivity.autoRenewPopup.getCancelButton().setText("取消");
            this.payActivity.autoRenewPopup.getCancelButton().setOnClickListener(new CancelAutoRenewClick(this));
            this.payActivity.autoRenewPopup.getConfirmButton().setOnClickListener(new ConfirmAutoRenewClick(this));
        }

        if (!this.payActivity.autoRenewPopup.isShowing()) {
            this.payActivity.autoRenewPopup.showPopupWindow();
        }

    }
}

/*
 * Shows a centered popup with two exits: the close icon just dismisses it, and the bind card opens
 * the mobile-binding screen and then dismisses.
 */
package com.norvadex.needou.expose.wdget.popup;

import app.jsbridge.RouteNavigator;
import app.ui.voice.SingleClickListener;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.norvadex.needou.expose.R;

import razerdp.basepopup.BasePopupWindow;

public class BindPhoneDialog extends BasePopupWindow {
    public ImageView closeButton;
    public View bindCard;

    public BindPhoneDialog(Context context) {
        super(context);

        // The content must be set before findViewById, because both ids are looked up inside this
        // inflated layout.
        setContentView(createPopupById(R.layout.dialog_bind_phone));
        setPopupGravity(Gravity.CENTER);

        closeButton = findViewById(R.id.iv_close);
        bindCard = findViewById(R.id.cv_bind);

        closeButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                BindPhoneDialog.this.dismiss();
            }
        });

        bindCard.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Routing uses the context captured from the constructor, and navigation starts
                // before the popup is dismissed.
                RouteNavigator.openMobileBind(context);

                BindPhoneDialog.this.dismiss();
            }
        });
    }
}

/*
 * Shows a centered exit prompt from popup_trend_exit, where btn_cancel closes the host screen and
 * btn_confirm only closes the prompt.
 */
package com.norvadex.needou.trend.mvp.ui.popup;

import app.ui.voice.SingleClickListener;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import com.norvadex.needou.trend.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 动态 - 退出提示弹窗
 *
 */
public class TrendExitPopup extends BasePopupWindow {

    public TrendExitPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_trend_exit));
        setPopupGravity(Gravity.CENTER);

        // The context must be an Activity or this click throws on the cast; the host is finished
        // first, then the popup is dismissed too.
        findViewById(R.id.btn_cancel).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                ((Activity) context).finish();
                TrendExitPopup.this.dismiss();
            }
        });

        findViewById(R.id.btn_confirm).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                TrendExitPopup.this.dismiss();
            }
        });
    }
}

/*
 * Centered popup titled with per_fail. Its two actions report to one listener set through
 * setOnClickListener, tagging the clicked view so the listener can tell them apart, and then
 * dismiss. Without a listener both actions only close the popup.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvadex.needou.message.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import razerdp.basepopup.BasePopupWindow;

/**
 * 匹配页面权限申请弹窗
 */
public class MatchFailDialog extends BasePopupWindow {

    /**
     * Shared by both actions. Null is allowed and skips the callback.
     */
    public View.OnClickListener listener;
    public TextView titleView;
    public Button certificationButton;
    public TextView nextTimeView;

    public MatchFailDialog(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_match_fail));
        setPopupGravity(Gravity.CENTER);
        titleView = findViewById(R.id.tv_title);
        certificationButton = findViewById(R.id.btn_certification);
        nextTimeView = findViewById(R.id.tv_next_time);
        titleView.setText(R.string.per_fail);
        nextTimeView.setOnClickListener(view -> {
            onNextTimeClick(view);
        });

        certificationButton.setOnClickListener(view -> {
            onCertificationClick(view);
        });
    }

    @SensorsDataInstrumented
    private void onCertificationClick(View view) {
        // Tag 2 marks the certification button. The tag is set only when a listener is there to
        // read it.
        if (listener != null) {
            view.setTag(2);
            listener.onClick(view);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @SensorsDataInstrumented
    private void onNextTimeClick(View view) {
        if (listener != null) {
            // Tag 1 marks the next-time text, and the listener runs before dismiss.
            view.setTag(1);
            listener.onClick(view);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}

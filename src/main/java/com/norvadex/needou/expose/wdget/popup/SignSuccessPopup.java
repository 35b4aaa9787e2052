/*
 * Shows a centred popup after a sign-in succeeds, built entirely in the constructor from one
 * SignResult. The result's type picks the tips text. Its content, image and title fill the other
 * views. The action button may open the result's address as a web page and then closes the popup.
 * The calendar button only forwards clicks to a listener that can be attached after construction.
 */
package com.norvadex.needou.expose.wdget.popup;

import app.jsbridge.RouteNavigator;
import app.ui.voice.SingleClickListener;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.R;
import com.norvadex.needou.expose.model.SignResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BasePopupWindow;

public class SignSuccessPopup extends BasePopupWindow {

    /**
     * Kept as a field, unlike the other views, so code outside the constructor can still reach it.
     */
    public Button openCalendarButton;

    /**
     * Read at click time, so it may be set after the popup is built; while it is null, calendar
     * clicks do nothing.
     */
    public OnCheckListener checkListener;

    public void setOnCheckListener(OnCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public interface OnCheckListener {
        void onCheck();
    }

    public SignSuccessPopup(Context context, SignResult signResult, boolean showCalendar) {
        super(context);
        setContentView(createPopupById(com.norvadex.needou.expose.R.layout.dialog_sign_success));
        setPopupGravity(Gravity.CENTER);

        ImageView ivIcon = findViewById(R.id.iv_icon);
        Button btnJump = findViewById(R.id.btn_jump);
        TextView tvTips = findViewById(R.id.tv_tips);
        TextView tvName = findViewById(R.id.tv_name);
        Button addressButton = findViewById(R.id.btn_invite);
        openCalendarButton = findViewById(R.id.cb_open_calendar);
        // Types 1 and 3 share a branch but show different tips, and type 2 has its own text. Any
        // other value, including 0, falls through to the privilege text.
        if (signResult.getType() == 1 || signResult.getType() == 3) {
            if (signResult.getType() == 3) {
                tvTips.setText(R.string.vip_useing);
            } else {
                tvTips.setText(R.string.sign_welfare_arrive);
            }
        } else if (signResult.getType() == 2) {
            tvTips.setText(R.string.gift_put_backpack);
        } else {
            tvTips.setText(R.string.privilege_arrive);
        }
        // When the content is empty, the button keeps the text from the layout.
        if (!TextUtils.isEmpty(signResult.getContent())) {
            addressButton.setText(signResult.getContent());
        }
        addressButton.setOnClickListener(v -> {
            // Address type 1 or an empty address opens nothing, but the popup is still dismissed
            // and the click still tracked.
            if (signResult.getAddressType() == 1 || TextUtils.isEmpty(signResult.getAddress())) {

            } else {
                RouteNavigator.openWebUrl(context, signResult.getAddress(), "");
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Unlike the action and close buttons, this one leaves the popup open.
        openCalendarButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (checkListener != null) {
                    checkListener.onCheck();
                }
            }
        });
        // With no image URL, the icon keeps whatever the layout sets.
        if (!TextUtils.isEmpty(signResult.getImg())) {
            GlideUtil.load(ivIcon, signResult.getImg());
        }
        tvName.setText(signResult.getTitle());
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

}

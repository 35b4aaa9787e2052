/*
 * Settings page for chat alerts, beauty resources and fate matching. initView binds the views,
 * fills the vibration and sound switches from ConfigService and the match switch from the routed
 * closeChatUp extra, then labels the beauty row from BeautyPrefs. Vibration and sound toggles save
 * straight to ConfigService, while the match row only sends presenter.closeFateMatch requests,
 * asking for confirmation before switching off. The presenter's answer arrives through onResult,
 * which sets the match switch. Leaving with back reports RESULT_OK to the caller.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import com.jess.arms.di.component.AppComponent;
import app.message.di.DaggerMessageComponent;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.runtime.config.prefs.BeautyPrefs;
import app.jsbridge.RouteNavigator;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.kyleduo.switchbutton.SwitchButton;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.ConfigService;
import com.norvadex.needou.commonsdk.widget.OptionView;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Route(path = "/message/message_setting")
public class MessageSettingActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {

    public SwitchButton vibrationSwitch;
    public SwitchButton voiceSwitch;
    public SwitchButton matchSwitch;
    public OptionView beautyOption;
    public FrameLayout matchLayout;
    public TextView chargeSettingsText;
    /**
     * Filled by the ARouter injector from the "closeChatUp" extra; the value 1 shows matching as
     * closed, and any other value, including the default 0, shows it as open.
     */
    @Autowired(name = "closeChatUp")
    public int closeChatUp;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_message_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbarWithDefaultIcon(true, getString(R.string.message_setting));
        initView();
    }

    public final void initView() {
        matchLayout = findViewById(R.id.fl_match);
        matchSwitch = findViewById(R.id.sb_match);
        vibrationSwitch = findViewById(R.id.sb_shock);
        beautyOption = findViewById(R.id.beautyLayout);
        voiceSwitch = findViewById(R.id.sb_voice_setting);
        chargeSettingsText = findViewById(R.id.tv_charge_settings);
        vibrationSwitch.setChecked(ConfigService.isOpenVibration(this));
        voiceSwitch.setChecked(ConfigService.isOpenBeep(this));
        matchSwitch.setChecked(closeChatUp != 1);

        // Three states, checked in order: resources not downloaded shows the download hint in red;
        // downloaded but with the cosmos or model data out of date shows the update hint in red;
        // otherwise the right text is cleared.
        if(!BeautyPrefs.isBeautyReady(this)) {
            beautyOption.getRightText().setText(R.string.tips_download_beauty_res);
            beautyOption.getRightText().setTextColor(getResources().getColor(R.color.color_FF0000));
        } else if(!BeautyPrefs.isCosmosUpToDate(this) || !BeautyPrefs.isModelUpToDate(this)) {
            beautyOption.getRightText().setText(R.string.tips_update_beauty);
            beautyOption.getRightText().setTextColor(getResources().getColor(R.color.color_FF0000));
        } else {
            beautyOption.getRightText().setText("");
        }

        // The right-hand drawable is cleared when hasBeautyRedDot is true and a red circle is
        // shown otherwise; the row click below calls markBeautyRedDotToday before navigating.
        if(BeautyPrefs.hasBeautyRedDot(this)) {
            beautyOption.getRightText().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            beautyOption.getRightText().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.shape_circle_red_8, 0);
        }

        vibrationSwitch.setOnCheckedChangeListener(this::onVibrationSwitchChanged);
        voiceSwitch.setOnCheckedChangeListener(this::onVoiceSwitchChanged);

        beautyOption.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                BeautyPrefs.markBeautyRedDotToday(MessageSettingActivity.this);
                RouteNavigator.openBeautySetOrBusy(MessageSettingActivity.this);
            }
        });

        matchLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // The decision uses the switch's current state: when matching is on, turning it
                // off needs confirmation in the popup, while turning it back on sends
                // closeFateMatch(1, 0) at once. This code does not move the switch; onResult does.
                if(matchSwitch.isChecked()) {
                    MessagePopup loveSettingPopup = new MessagePopup(MessageSettingActivity.this);
                    loveSettingPopup.getTitleView().setText("是否确认关闭缘分匹配");
                    loveSettingPopup.getMessageView().setText("关闭缘分匹配后，系统讲不再为你匹配当前的异性，您的脱单效率将极大降低");
                    loveSettingPopup.getConfirmButton().setText("确认关闭");
                    loveSettingPopup.getCancelButton().setText("开启缘分匹配");
                    loveSettingPopup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            // The request is skipped when there is no presenter, but the popup is
                            // dismissed either way.
                            if(presenter != null) {
                                presenter.closeFateMatch(1,1);
                            }
                            loveSettingPopup.dismiss();
                        }
                    });
                    loveSettingPopup.getCancelButton().setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            loveSettingPopup.dismiss();
                        }
                    });
                    loveSettingPopup.showPopupWindow();
                } else {
                    if(presenter != null) {
                        presenter.closeFateMatch(1,0);
                    }
                }
            }
        });

        chargeSettingsText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.SettingRouter.openWebCustomUrl(MessageSettingActivity.this, "");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Setting the result before super.onBackPressed finishes the activity, so the caller
        // receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Each toggle is saved at once; the analytics call after it only records the click.
     */
    @SensorsDataInstrumented
    private void onVoiceSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        ConfigService.saveBeepConfig(this, isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    private void onVibrationSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        ConfigService.saveVibration(this, isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    /**
     * Type 1 carries the match status as an Integer: 1 unchecks the switch and any other value
     * checks it, so status 0 shows matching as on. A null or non-Integer data throws on the cast.
     */
    @Override
    public void onResult(int type, @Nullable Object data) {
        if(type == 1) {
            int status = (int) data;
            matchSwitch.setChecked(status == 1? false : true);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMessageComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Loading indicators are handed to CallActivityHelper with this activity as host.
     */
    @Override
    public void showLoading() {
        CallActivityHelper.showLoading(this);

    }

    @Override
    public void hideLoading() {
        CallActivityHelper.hideLoading(this);
    }


    @Override
    public void closePage() {
        finish();
    }

}

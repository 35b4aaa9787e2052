/*
 * Lets the user toggle three notification preferences: vibration and sound are written straight to
 * ConfigService on each change, while fate matching goes through the presenter. initView loads the
 * stored values into the checkboxes before attaching listeners. For fate matching, a user tap is
 * reverted at once, turning it off first asks for confirmation in a popup, and the box only moves
 * when onRequestResult receives code 1 with a value.
 */
package com.norvadex.needou.user.mvp.ui.activity.setting;

import com.jess.arms.di.component.AppComponent;
import app.framework.base.di.component.GiftAnimHelper;
import app.media.api.ErrorLogger;
import app.ui.voice.SingleClickListener;
import app.user.di.component.UserComponentImpl;
import app.module.core.user.mvp.contract.GiftSendManager;

import android.os.Bundle;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.ConfigService;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;

@Route(path = "/user/setting_new_msg")
public class MessageNotifyActivity extends YiQiBaseActivity<UserInfoPresenter> implements GiftSendManager {
    /**
     * Kept as a field so onRequestResult can set it outside initView.
     */
    public CheckBox fateMatchBox;
    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_message_notify;
    }

    public final void initView(){

        CheckBox voiceBox = findViewById(R.id.cb_voice);
        CheckBox vibrationBox = findViewById(R.id.cb_vibration);
        fateMatchBox = findViewById(R.id.cb_fate_match);

        vibrationBox.setChecked(ConfigService.isOpenVibration(this));
        voiceBox.setChecked(ConfigService.isOpenBeep(this));
        fateMatchBox.setChecked(ConfigService.isFateMatchOpen(this));

        // Listeners are attached only after the stored states are applied, so restoring those
        // states does not trigger saves.
        vibrationBox.setOnCheckedChangeListener((buttonView, isChecked) -> onVibrationChanged(vibrationBox,isChecked));

        voiceBox.setOnCheckedChangeListener((buttonView, isChecked) -> onBeepChanged(voiceBox,isChecked));

        fateMatchBox.setOnCheckedChangeListener((buttonView, isChecked) -> onFateMatchChanged(fateMatchBox,isChecked));
    }

    private void onVibrationChanged(CheckBox vibrationBox,boolean isChecked){
        ConfigService.saveVibration(this, isChecked);
    }

    private void onBeepChanged(CheckBox voiceBox,boolean isChecked){
        ConfigService.saveBeepConfig(this, isChecked);
    }

    private void onFateMatchChanged(CheckBox fateMatchBox,boolean isFateMatchChecked){
        if (fateMatchBox.isPressed()){ //只处理用户点击，忽略代码设置的选中状态
            //需要进行设为相反
            fateMatchBox.setChecked(!isFateMatchChecked);
            // A false value means the user tried to turn matching off, which needs confirmation;
            // turning it on is sent at once with value 1.
            if (!isFateMatchChecked){
                MessagePopup popup = new MessagePopup(this);
                popup.getTitleView().setText("是否确认关闭缘分匹配");
                popup.getMessageView().setText("关闭缘分匹配后，系统讲不再为你匹配当前的异性，您的脱单效率将极大降低");
                popup.getConfirmButton().setText("确认关闭");
                popup.getCancelButton().setText("开启缘分匹配");
                popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        if (presenter!=null){
                            // Sends 2 for a confirmed close; onRequestResult maps any value other
                            // than 1 to unchecked.
                            presenter.updateTemporarySetting(1,2);
                        }
                        popup.dismiss();

                    }
                });
                popup.getCancelButton().setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        // Cancelling sends nothing, so the box stays checked as reverted above.
                        popup.dismiss();
                    }
                });
                popup.showPopupWindow();
            }else{
                if (presenter!=null){
                    presenter.updateTemporarySetting(1,1);
                }
            }
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbarWithDefaultIcon(true, getResString(R.string.setting_notify_new_message));
        initView();
    }
    @Override
    public void onRequestResult(int requestCode, Object data) {
        // Code 1 must carry a non-null Integer because the cast unboxes it; for example, 1 checks
        // the box and 2 unchecks it. With the box not pressed, onFateMatchChanged does nothing for
        // this change.
        if (requestCode == 1){
            int value = (int)data;
            fateMatchBox.setChecked(value == 1);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent component) {
        UserComponentImpl.builder().giftAnimHelper(component).view(this).build().inject(this);
    }

    @Override
    public void showProgress() {
        // Progress display comes from the GiftSendManager default rather than the base activity.
        GiftSendManager.super.showProgress();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        super.setProgressVisible(visible);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Each message is logged through ErrorLogger before the interface default displays it.
        ErrorLogger.log(message);
        GiftSendManager.super.showMessage(message);
    }

    @Override
    public void hideProgress() {
        GiftSendManager.super.hideProgress();
    }
}

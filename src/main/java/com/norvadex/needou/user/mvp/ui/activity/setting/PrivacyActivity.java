/*
 * Shows two privacy checkboxes, fills them from the stored settings and sends each toggle back
 * through the presenter. setupComponent injects the presenter with this activity as its view.
 * initData then binds the boxes and asks the presenter to load. The presenter answers through
 * onDataResult, which ticks each box from the returned bean. A click sends the box's field key
 * with "2" when it is now ticked and "1" otherwise. initView has to run before any result arrives,
 * because onDataResult writes straight to the two box fields.
 */
package com.norvadex.needou.user.mvp.ui.activity.setting;

import app.media.api.ErrorLogger;
import app.framework.core.mvp.ActivityNavigator;
import com.jess.arms.di.component.AppComponent;
import app.common.module.ui.call.CallActivityHelper;
import app.user.di.component.UserComponentImpl;
import app.media.api.util.DensityUtil;
import app.module.common.user.mvp.contract.UserInfoView;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonres.bean.PrivacySettingBean;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Route(path = "/user/setting_privacy")
public class PrivacyActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    /**
     * Assigned in initView; null until then.
     */
    public CheckBox giftBox;
    public CheckBox richCharmFansBox;
    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        // Building the component with this activity as its view is what sets the presenter that
        // initData and the click handlers use.
        UserComponentImpl
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectPrivacyActivity(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_privacy;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbarWithDefaultIcon(true, getResString(R.string.setting_privacy));
        // Bound before the load request so the boxes exist when onDataResult sets them.
        initView();
        if (presenter != null) {
            presenter.loadPrivacySetting();
        }
    }

    /** The settings as stored (96): each box shows whether its item is hidden (2). */
    @Override
    public void onDataResult(int code, Object data) {
        // Any other code, or a payload of another type, leaves the boxes as they are.
        if (code == 96 && data instanceof PrivacySettingBean) {
            giftBox.setChecked(((PrivacySettingBean) data).getHide_your_gifts() == 2);
            richCharmFansBox.setChecked(((PrivacySettingBean) data).getHide_tuhao_follows() == 2);
        }
    }

    @Override
    public void showToast(@NonNull String message) {
        // The message is logged and then still shown to the user.
        ErrorLogger.log(message);

        super.showToast(message);
    }

    @Override
    public void showLoadingDialog() {

        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {

        super.dismissLoadingDialog();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void showTipDialog(boolean isClose) {
        super.showTipDialog(isClose);
    }

    @Override
    public void onCallStart() {
        CallActivityHelper.onCallStart(this);
    }

    @Override
    public void onCallStop() {
        CallActivityHelper.onCallStop(this);
    }

    @Override
    public void onPhoneBindState(int hasPhone) {
        DensityUtil.onPhoneBindState(this,hasPhone);
    }

    /**
     * Data-change notifications are ignored on this page.
     */
    @Override
    public void onDataChanged(int isDelete, Object object) {

    }

    @Override
    public void closePage() {
        ActivityNavigator.closePage(this);
    }

    @Override
    public void onAccountChecked() {
        DensityUtil.onAccountChecked(this);
    }

    /**
     * Attaches one click handler per box; each handler sends only its own field.
     */
    public final void initView() {
        giftBox = findViewById(R.id.cb_gift);
        richCharmFansBox = findViewById(R.id.cb_rich_charm_fans);

        giftBox.setOnClickListener(this::onGiftClick);
        richCharmFansBox.setOnClickListener(this::onRichCharmFansClick);
    }

    @SensorsDataInstrumented
    private void onGiftClick(View v) {
        if (null != presenter) {
            // A CheckBox toggles before its click listener runs, so isChecked is the new state:
            // ticking sends "2" and unticking sends "1".
            presenter.updatePrivacySetting("hide_your_gifts", giftBox.isChecked() ? "2" : "1");
        }
        // The click is reported to the analytics SDK whether or not a presenter was present.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRichCharmFansClick(View v) {
        if (null != presenter) {
            // Same mapping as the gift box, using the "hide_tuhao_follows" key that onDataResult
            // reads back.
            presenter.updatePrivacySetting("hide_tuhao_follows", richCharmFansBox.isChecked() ? "2" : "1");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}

/*
 * Shows a dialog-styled profile card built from a JSON string that arrives in the json field
 * before initData runs. initData finds the views, parses json into data, then binds each view and
 * click handler from that one instance. The confirm button asks the presenter for a request tagged
 * 100. When onResult reports type 100, the activity opens a one-to-one chat with the profile's
 * conversation and closes. The cancel icon, and the end of a successful confirm, both finish
 * through closeDialog.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import com.jess.arms.di.component.AppComponent;
import app.media.api.util.DensityUtil;
import app.media.api.ErrorLogger;
import app.common.module.ui.call.CallActivityHelper;
import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.chat.linkhandler.MessageNoticeManager;
import app.jsbridge.RouteNavigator;
import app.message.di.DaggerMessageComponent;
import app.lorsafen.contract.LorsaFenCallbacks;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.dialog.HighQualityGirlData;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Route(path = "/message/high_quality_girl")
public class HighQualityGirlDialogActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {

    public ImageView ivCancel, ivAvatar, ivRealAuth;
    public TextView tvNickname, tvGender, tvGroupName, tvMsgText;
    public Button btnConfirm;

    /**
     * Set once in initData. The confirm click handler and onResult both read it later to get the
     * conversation id, nickname and avatar.
     */
    public HighQualityGirlData data;

    /**
     * Filled by the generated injector from the "object" extra, which must happen before initData
     * parses it.
     */
    @Autowired(name = "object")
    public String json;

    @Override
    public void onCallStarted() {
        CallActivityHelper.attach(this);
    }

    @Override
    public void onCallEnded() {
        CallActivityHelper.detach(this);
    }

    @Override
    public void onResult(int type, Object extra) {
        // 100: the confirm request succeeded, open the chat with her
        if (type == 100) {
            // Uses the data parsed in initData, so the chat opens for the same profile that the
            // dialog shows.
            RouteNavigator.openC2cChatDefault(this, data.getConvId(), data.getNickName(),
                    data.getAvatar(), "HighQualityGirl");
            closeDialog();
        }

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the message component with this activity as the view and injects members into it,
        // including the presenter that the confirm button uses.
        DaggerMessageComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_high_quality_girl;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Runs first because bindData calls methods on the view fields that initView assigns.
        initView();

        // Gson maps the JSON keys onto HighQualityGirlData. The result is stored in the field, so
        // the later callbacks see the same object.
        data = new Gson().fromJson(json, HighQualityGirlData.class);
        bindData(data);
    }

    public final void initView() {
        ivCancel = findViewById(R.id.ivCancel);
        ivAvatar = findViewById(R.id.ivAvatar);
        tvNickname = findViewById(R.id.tvNickname);
        ivRealAuth = findViewById(R.id.ivRealAuth);
        tvGender = findViewById(R.id.tvGender);
        tvGroupName = findViewById(R.id.tvGroupName);
        tvMsgText = findViewById(R.id.tvMsgText);
        btnConfirm = findViewById(R.id.btnConfirm);
    }

    public final void bindData(HighQualityGirlData data)  {
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                closeDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The corner radius is 12dp converted to pixels for the current screen density.
        GlideUtil.loadRoundImage(data.getAvatar(), ivAvatar, DensityUtil.dp2px(this, 12.0F));
        tvNickname.setText(data.getNickName());

        // The real-person badge shows only when isReal is exactly 1. Any other value hides it and
        // frees its space.
        ivRealAuth.setVisibility(data.getIsReal() == 1 ? View.VISIBLE : View.GONE);
        // A sex of 1 picks the boy label background, and any other value picks the girl one. The
        // label text comes from getOld.
        tvGender.setBackgroundResource(data.getSex() == 1 ? R.drawable.ic_label_sex_boy_bg : R.drawable.ic_label_sex_girl_bg);
        tvGender.setText(data.getOld());

        // A null or empty group name hides the label completely, so no blank row is left.
        if (TextUtils.isEmpty(data.getGroupName())) {
            tvGroupName.setVisibility(View.GONE);
        } else {
            tvGroupName.setVisibility(View.VISIBLE);
            tvGroupName.setText(data.getGroupName());
        }

        tvMsgText.setText(data.getText());

        btnConfirm.setText(data.getBtnTitle());
        // The handler reads the bindData parameter, which is the same object as the data field set
        // just before the call.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (presenter != null) {
                    // The 100 passed here is the type that onResult checks before it opens the
                    // chat. If the presenter was never injected, the click only records the
                    // tracking event.
                    presenter.confirmHighQualityGirl2(100, data.getConvId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides both in-app message notice popups each time this screen comes back to the
        // foreground.
        FilteredMessageNoticeManager.getInstance().hide();
        MessageNoticeManager.getInstance().hide();
    }

    @Override
    public void closeDialog() {
        // Both the cancel icon and a successful confirm close the screen through this method.
        this.finish();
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
    public void showToast(@NonNull String message) {
        // Each toast message is logged through ErrorLogger before it is shown.
        ErrorLogger.logError(message);
        super.showToast(message);
    }

    @Override
    public void showTipDialog(boolean check) {
        super.showTipDialog(check);
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }
}

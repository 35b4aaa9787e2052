/*
 * Shows a full-screen reminder dialog with an icon URL and a message delivered through the
 * ARouter-injected fields iconUrl ("icon") and message ("text"). Taps on the outer parentView or
 * on the confirm button finish the page. The inner rootView has its own click listener that only
 * records analytics, so taps inside the card are consumed and do not close it. Every resume also
 * hides both in-app message notice bars, and every toast is logged before it is shown.
 */
package com.norvadex.live.mvp.ui.activity.c2c;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.common.module.ui.call.CallActivityHelper;
import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.chat.linkhandler.MessageNoticeManager;
import app.live.di.api.ActivityComponent;
import app.live.di.component.DaggerActivityComponent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvadex.live.R;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Route(path = "/live/call_end_reminder")
public class CallEndReminderDialogActivity extends YiQiBaseActivity<MainPresenter> implements ActivityComponent {

    /**
     * Filled from the "icon" extra by the generated injector; if it is null or empty, the layout's
     * own icon stays.
     */
    @Autowired(name = "icon")
    public String iconUrl;

    /**
     * Filled from the "text" extra; if it is null or empty, the layout's default text stays.
     */
    @Autowired(name = "text")
    public String message;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_call_end_reminder;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Stretches the window to the full screen so that parentView covers the area around the
        // card.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout parentView = findViewById(R.id.parentView);
        LinearLayout rootView = findViewById(R.id.rootView);
        ImageView ivIcon = findViewById(R.id.ivIcon);
        TextView tvMessage = findViewById(R.id.tvMessage);
        Button btnConfirm = findViewById(R.id.btnConfirm);

        parentView.setOnClickListener(v -> onParentClick(v));
        // Taps are consumed here so they never reach parentView's close handler.
        rootView.setOnClickListener(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(this).load(iconUrl)
                    .apply(new RequestOptions().fitCenter().error(R.drawable.ic_call_end_reminder).fallback(R.drawable.ic_call_end_reminder).placeholder(R.drawable.ic_call_end_reminder))
                    .into(ivIcon);
        }
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
        btnConfirm.setOnClickListener(v -> onConfirmClick(v));
    }
    @SensorsDataInstrumented
    private void onParentClick(View view) {
        closePage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        closePage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showLoading() {
        CallActivityHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        CallActivityHelper.hideLoading(this);
    }

    /**
     * Ignores every event code.
     */
    @Override
    public void handleEvent(int code, Object extra) {
    }

    @Override
    public void showToast(@NonNull String toast) {
        // Every toast message is logged before it is displayed.
        ErrorLogger.log(toast);
        super.showToast(toast);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both in-app notice bars are hidden again on every resume.
        FilteredMessageNoticeManager.getInstance().hide();
        MessageNoticeManager.getInstance().hide();
    }

    @Override
    public void closePage() {
        // Finishes directly rather than through a navigator helper.
        finish();
    }

    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void setProgressCancelable(boolean cancelable) {
        super.setProgressCancelable(cancelable);
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }
}

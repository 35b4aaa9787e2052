/*
 * Shows a live camera preview where beauty settings can be viewed and saved. initData installs an
 * empty listener on the LiveRoomManager singleton, then asks the presenter for audio and camera
 * permission; on a grant it enables the camera and starts the preview in textureView, and on
 * either kind of denial it shows the same error toast. Save persists the settings through
 * LiveRoomManager and closes the page, while back closes it without saving. onDestroy stops the
 * preview and clears the listener again, whether or not the preview ever started.
 */
package com.norvadex.live.mvp.ui.activity.c2c;

import component.common.permission.PermissionHelper;
import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.common.module.ui.call.CallActivityHelper;
import app.live.di.api.ActivityComponent;
import app.live.di.component.DaggerActivityComponent;
import app.call.beautyoverlay.LiveRoomManager;
import app.live.listener.BaseListener;

import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.norvadex.live.R;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 视频美颜设置
 */
@Route(path = "/beauty/video_beauty_set")
public class VideoBeautySetActivity extends YiQiBaseActivity<MainPresenter> implements ActivityComponent {

    /**
     * Gates whether taps on the preview are forwarded to LiveRoomManager; it starts as false.
     */
    public boolean hasChanges = false;
    public boolean beautyEnabled = true;
    public boolean filterEnabled = true;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_video_beauty_set;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        TextureView textureView = findViewById(R.id.textureView);
        ImageView ivReturn = findViewById(R.id.ivReturn);
        TextView tvSave = findViewById(R.id.tvSave);

        ivReturn.setOnClickListener(v -> onBackClick(v));
        tvSave.setOnClickListener(v -> onSaveClick(v));
        //视图点击
        textureView.setOnClickListener(v -> onTextureClick(v));
        // Replaces any earlier listener on the shared manager; onDestroy sets it back to null.
        LiveRoomManager.getInstance().setListener(new BaseListener() {
        });
        //检测权限
        if(presenter != null) {
            ((MainPresenter) presenter).requestRecordAudioAndCamera(this, new PermissionHelper.PermissionCallback() {
                @Override
                public void onRequestPermissionSuccess() {
                    // The camera is enabled before the preview is started on this page's
                    // TextureView.
                    LiveRoomManager.getInstance().enableCamera(true);
                    LiveRoomManager.getInstance().startPreview(textureView);
                }

                @Override
                public void onRequestPermissionFailure(List<String> deniedList) {
                    showToast(getResString(R.string.error_permission_video));
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedList) {
                    // A denial with "never ask again" gets the same message as an ordinary denial.
                    showToast(getResString(R.string.error_permission_video));
                }

            });
        }
    }

    @SensorsDataInstrumented
    private void onSaveClick(View v) {
        //保存
        LiveRoomManager.getInstance().saveBeautySettings();
        showToast(getResString(R.string.success_save));
        // Finishing leads to onDestroy, which stops the preview.
        closePage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onTextureClick(View v) {
        if (hasChanges)
            LiveRoomManager.getInstance().handlePreviewClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        // Leaves without calling saveBeautySettings.
        closePage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void showLoading() {
        CallActivityHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        CallActivityHelper.hideLoading(this);
    }

    @Override
    public void handleEvent(int code, Object extra) {
    }

    @Override
    public void showToast(@NonNull String message) {
        // Each toast is logged before it is shown.
        ErrorLogger.log(message);
        super.showToast(message);
    }

    @Override
    public void closePage() {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the preview on every destroy, including when permission was denied and no preview
        // started.
        LiveRoomManager.getInstance().stopPreview();
        // 取消监听
        LiveRoomManager.getInstance().setListener(null);
    }
}

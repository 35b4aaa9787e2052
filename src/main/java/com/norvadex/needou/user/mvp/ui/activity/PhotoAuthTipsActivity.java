/*
 * A photo-based real-person authentication tips screen: initData calls initView, which fills the
 * example and tip images for the logged-in user's gender and wires the auth button. Tapping the
 * button checks a permission and, if needed, shows an explanation popup that asks the presenter to
 * request it, then opens a single-image gallery picker with compression under request code 200.
 * onActivityResult takes the compressed path of the first pick, opens the submit screen, and
 * finishes after a one-second delay. The remaining view callbacks pass session, network and event
 * handling to shared helpers.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import component.common.permission.PermissionHelper;
import app.media.api.ErrorLogger;
import app.media.api.util.DensityUtil;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.integration.ActivityProvider;
import app.ui.voice.SingleClickListener;
import app.ui.popup.MessagePopup2;
import app.common.module.ui.call.CallActivityHelper;
import app.module.common.user.mvp.contract.UserInfoView;
import app.common.core.user.mvp.contract.SessionHelper;
import app.user.label.LabelManager;
import app.user.di.component.UserComponentImpl;
import app.lifecycle.api.impl.PermissionDeniedHandler;
import app.lifecycle.api.impl.FileCompressor;
import core.app.common.picture.GlideEngine;
import app.lifecycle.api.impl.ImageListCompressor;
import app.jsbridge.RouteNavigator;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;

import java.util.List;

@Route(path = "/user/photo_real_person_auth_tips")
public class PhotoAuthTipsActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {
    /**
     * Request code for the gallery picker; onActivityResult acts only on results whose code equals
     * this value.
     */
    public final int requestCode = 200;
    public ImageView exampleImage;
    public ImageView tips1Image;
    public ImageView tips2Image;
    public ImageView tips3Image;
    public ImageView tips4Image;
    public Button authButton;
    public LinearLayout womanLayout;
    public LinearLayout manLayout;

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        // Builds the user component for this activity and injects it, which supplies the presenter
        // that the click handler checks for null.
        UserComponentImpl.builder().appComponent(appComponent).activity(this).build().inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_photo_auth_tips;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initView must run before any click or picker result, because it assigns authButton,
        // which onActivityResult uses to post the delayed finish.
        initView();
    }

    @Override
    public void onEvent(int code, Object object) {
        CallActivityHelper.dispatchEvent(this, code, object);
    }

    @Override
    public void onSessionExpired() {
        SessionHelper.handleSessionExpired(this);
    }

    @Override
    public void onErrorCode(int resCode) {
        SessionHelper.handleErrorCode(this, resCode);
    }

    @Override
    public void onNetworkError() {
        CallActivityHelper.showNetworkError(this);
    }

    @Override
    public void onServerError() {
        CallActivityHelper.showServerError(this);
    }

    @Override
    public void showToast(@NonNull String msg) {
        // Logs the message as well as showing it, so permission-denial toasts also reach
        // ErrorLogger.
        ErrorLogger.log(msg);
        DensityUtil.showText(msg);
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
    public void setLoadingCancelable(boolean cancelable) {
        // Calls the UserInfoView default method, not the base activity's, unlike the
        // loading-dialog overrides above.
        UserInfoView.super.setLoadingCancelable(cancelable);
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    public final void initView(){
        initToolbarWithDefaultIcon(true,getResString(R.string.real_people_avatar_auth));
        exampleImage = findViewById(R.id.iv_example);
        authButton = findViewById(R.id.btn_auth);
        manLayout = findViewById(R.id.lin_man);
        womanLayout = findViewById(R.id.lin_woman);
        tips1Image = findViewById(R.id.iv_tips1);
        tips2Image = findViewById(R.id.iv_tips2);
        tips3Image = findViewById(R.id.iv_tips3);
        tips4Image = findViewById(R.id.iv_tips4);
        // Gender decides both the example image and which tips layout is visible; loadRoundImage
        // is given 24 dp converted to pixels.
        boolean male = LoginUserService.getInstance().isMale();
        if(male){//如果是男的
            GlideUtil.loadRoundImage(R.drawable.ic_auth_man,exampleImage,QMUIDisplayHelper.dpToPx(24));
            womanLayout.setVisibility(View.GONE);
            manLayout.setVisibility(View.VISIBLE);
            tips1Image.setImageResource(R.drawable.ic_sl);
            tips2Image.setImageResource(R.drawable.ic_zl);
            tips3Image.setImageResource(R.drawable.ic_bsz);
        }else{
            tips1Image.setImageResource(R.drawable.ic_bsz);
            tips4Image.setImageResource(R.drawable.ic_zl);
            tips2Image.setImageResource(R.drawable.ic_bx);
            GlideUtil.loadRoundImage(R.drawable.real_people_example,exampleImage,QMUIDisplayHelper.dpToPx(24));
            womanLayout.setVisibility(View.VISIBLE);
            manLayout.setVisibility(View.GONE);
        }
        // SingleClickListener is used for the button and both popup buttons so each tap goes
        // through onSingleClick.
        authButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Without an injected presenter the permission request cannot be made, so the tap
                // does nothing.
                if (presenter == null) {

                    return;
                }
                // The permission check is passed the code 1; when it fails, an explanation popup
                // asking for camera access comes before any system request.
                if(!PermissionUtils.checkPermission(1, PhotoAuthTipsActivity.this)){
                    // The popup is attached to the activity returned by ActivityProvider, and each
                    // outcome below dismisses it itself.
                    MessagePopup2 popup = new MessagePopup2(ActivityProvider.get().getActivity());
                    popup.getTitle().setText("申请真人认证相关权限");
                    popup.getMessage().setText("成双需要摄像头权限、以便为您提供拍照、上传真人认证照片的完整服务。如您同意，请点击授权。");
                    popup.getConfirmButton().setText("授权");
                    popup.getCancelButton().setText("取消");
                    popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            // The three callbacks split the result: granted opens the picker,
                            // plain denial shows a toast, and denial with never-ask-again sends
                            // the user to the app settings page.
                            presenter.requestPermission(new PermissionHelper.PermissionCallback(){
                                @Override
                                public void onRequestPermissionSuccess() {
                                    // Same picker setup as the already-granted branch: images
                                    // only, Glide loading, list compression, sandbox file copying,
                                    // and a denied-permission handler, delivered to
                                    // onActivityResult under requestCode.
                                    PictureSelector.create(PhotoAuthTipsActivity.this).openGallery(SelectMimeType.ofImage())
                                            .setImageEngine(new GlideEngine(PhotoAuthTipsActivity.this)).setCompressEngine(new ImageListCompressor())
                                            .setSandboxFileEngine(new FileCompressor())
                                            .setPermissionDeniedListener(new PermissionDeniedHandler()).forResult(requestCode);
                                    // The popup is dismissed after the picker is launched, so it
                                    // stays up while the permission request is pending.
                                    popup.dismiss();
                                }

                                @Override
                                public void onRequestPermissionFailure(List<String> permissions) {
                                    showToast(getResString(R.string.error_permission_camera_two));
                                    popup.dismiss();
                                }

                                @Override
                                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                                    PermissionHelper.openAppSettings(PhotoAuthTipsActivity.this);
                                    popup.dismiss();
                                }
                            });
                        }
                    });
                    popup.getCancelButton().setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            popup.dismiss();
                        }
                    });
                    popup.show();
                }else{
                    // Permission already granted, so the picker opens at once with no popup.
                    PictureSelector.create(PhotoAuthTipsActivity.this).openGallery(SelectMimeType.ofImage())
                            .setImageEngine(new GlideEngine(PhotoAuthTipsActivity.this)).setCompressEngine(new ImageListCompressor())
                            .setSandboxFileEngine(new FileCompressor())
                            .setPermissionDeniedListener(new PermissionDeniedHandler()).forResult(requestCode);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter hides the field, so this.requestCode is needed to compare with 200;
        // cancelled picks (any result other than RESULT_OK) are ignored.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // Only the first selected item is used, and only its compressed path, not the original
            // file path.
            List<LocalMedia> medias = PictureSelector.obtainSelectorList(data);
            String path = medias.get(0).getCompressPath();
            // An empty or null compressed path stops here, so the submit screen never opens
            // without a file.
            if (TextUtils.isEmpty(path)) {
                return;
            }
            // The final argument is passed as false to the submit screen route.
            RouteNavigator.openRealPersonSubmit(this, path,false);
            //延迟关闭界面
            authButton.postDelayed(this::finishWithResult,1000);
        }
    }

    /**
     * Runs from the delayed post one second after the submit screen opens, so this screen leaves
     * the back stack afterwards.
     */
    public void finishWithResult() {
        // Resets the shared counter to 0 before finishing, whichever screen reads it later.
        LabelManager.sharedCount = 0;
        finish();
    }

}

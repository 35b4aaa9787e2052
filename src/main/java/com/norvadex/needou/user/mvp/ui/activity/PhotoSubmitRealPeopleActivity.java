/*
 * Screen where a user submits a real-person check made of an avatar and a photo. The photo path
 * arrives in the launching intent's "path" extra, and the avatar starts as the logged-in user's
 * current one. Tapping the avatar asks the presenter for permissions and then opens a single-image
 * gallery picker with camera, crop and compression. Tapping the photo opens the auth-photo route.
 * Picked results come back through onActivityResult, which updates newAvatarPath or photoPath, and
 * the submit button sends both paths to the presenter. The presenter reports back through
 * handleMessage, whose codes redraw the avatar, warn that no face was found, or close the page
 * after a successful submit.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import app.common.module.user.mvp.contract.UserInfoViewDefaults;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import component.common.permission.PermissionHelper;
import app.media.api.ErrorLogger;
import app.media.api.util.DensityUtil;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;
import app.ui.voice.SingleClickListener;
import platform.app.common.widget.view.dialog.tip.TipDialog;
import app.common.module.ui.call.CallActivityHelper;
import app.jsbridge.RouteNavigator;
import app.lifecycle.api.impl.PermissionDeniedHandler;
import app.lifecycle.api.impl.FileCompressor;
import app.lifecycle.api.impl.ImageListCompressor;
import app.common.core.picker.PickerImageEngine;
import core.app.common.picture.PictureStyles;
import app.common.core.picker.PickerCropEngine;
import app.common.core.picker.PickerFileEngine;
import app.module.common.user.mvp.contract.UserInfoView;
import app.user.di.component.UserComponentImpl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;

import java.util.List;

// 照片提交页
@Route(path = "/user/photo_real_person_auth_submit")
public class PhotoSubmitRealPeopleActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    public ImageView avatarView;
    public ImageView pictureView;
    public Button submitButton;
    /**
     * Compressed path of a newly picked avatar; it stays null until a pick succeeds, and the
     * submit sends it as it is.
     */
    public String newAvatarPath;
    /**
     * Path of the verification photo, first taken from the "path" intent extra and then replaced
     * by each photo returned under request code 200.
     */
    public String photoPath;
    /**
     * Created when the activity is constructed, on the main thread, so the delayed dialog dismiss
     * runs on the UI thread; onDestroy clears it and sets it to null.
     */
    public Handler handler = new Handler();
    /**
     * Request code matched in onActivityResult for the photo result; the avatar picker uses the
     * literal 188 instead.
     */
    public final int imagePickRequestCode = 200;


    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public String getResString(int id) {
        return super.getResString(id);
    }

    @Override
    public void showTipDialog(boolean show) {
        super.showTipDialog(show);
    }

    @Override
    public void handleMessage(int what, Object object) {
        // Codes come from the presenter: 7 redraws the avatar from newAvatarPath, 31 reports a
        // failed face check, and 15 reports a successful submit; any other code is ignored.
        switch (what){
            case 7:
                GlideUtil.load(avatarView,newAvatarPath);
                break;
            case 31:
                final TipDialog tipDialog = new TipDialog.Builder(this)
                        .setType(3)
                        .setMessage(getString(R.string.error_upload_avatar_no_face))
                        .create();
                tipDialog.show();
                // Auto-dismiss after 3000 ms; onDestroy removes this pending callback so it does
                // not fire after the page is gone.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tipDialog.dismiss();
                    }
                }, 3000);
                break;
            case 15:
                showToast(getResString(R.string.submit_success_tips));
                // Only a user who came from the register guide is sent on to the main tab with
                // arguments 3 and 1; clearing the source afterwards keeps later submits from
                // repeating that jump.
                if (TextUtils.equals(LoginUserService.getInstance().getFromPage(), "register_guide")){
                    RouteNavigator.openMainTab(this, 3, 1);
                    LoginUserService.getInstance().setFromPage("");
                }
                // The page closes after every successful submit, whatever the source page was.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        UserComponentImpl
                .builder()
                .appComponent(appComponent).userModule(this)
                .build().injectPhotoSubmitRealPeopleActivity(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_photo_submit_real_people;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Read before initView, which draws this path into the photo view.
        photoPath = getIntent().getStringExtra("path");
        initView();
    }

    @Override
    public void showToast(@NonNull String message) {
        // Every toast message is also written to the error log.
        ErrorLogger.e(message);
        DensityUtil.showShortToast(message);
    }

    public final void initView() {
        initToolbarWithDefaultIcon(true, getResString(R.string.confirm_avatar));

        avatarView = findViewById(R.id.riv_avatar);
        pictureView = findViewById(R.id.riv_picture);
        submitButton = findViewById(R.id.btn_submit);

        // Both images load with 8 dp rounded corners; the avatar starts as the stored login
        // avatar, not newAvatarPath.
        GlideUtil.loadRoundImage(LoginUserService.getInstance().getAvatar(), avatarView, DensityUtil.dpToPx(this, 8));
        GlideUtil.loadRoundImage(photoPath, pictureView, DensityUtil.dpToPx(this, 8));

        avatarView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Taps made before the presenter is injected do nothing.
                if (null != presenter){
                    presenter.checkPermissions(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onRequestPermissionSuccess() {
                            // The picker is limited to one still image with no GIFs, and offers
                            // camera, preview, crop and compression; its result returns to
                            // onActivityResult under code 188.
                            PictureSelector.create(PhotoSubmitRealPeopleActivity.this)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setImageEngine(PickerImageEngine.getInstance()).isDisplayCamera(true).isPreviewImage(true)
                                    .setSelectorUIStyle(PictureStyles.defaultStyle())
                                    .setCropEngine(new PickerCropEngine()).setCompressEngine(new ImageListCompressor())
                                    .setSandboxFileEngine(new FileCompressor()).setMaxSelectNum(1).isGif(false)
                                    .setSandboxFileEngine(new PickerFileEngine()).setPermissionDeniedListener(new PermissionDeniedHandler())
                                    .forResult(188);
                        }

                        @Override
                        public void onRequestPermissionFailure(List<String> permissions) {
                            // Both denial cases show the same camera-permission message.
                            showToast(getResString(R.string.error_permission_camera_two));
                        }

                        @Override
                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                            showToast(getResString(R.string.error_permission_camera_two));
                        }
                    });
                }
            }
        });

        pictureView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (null != presenter){
                    presenter.checkPermissions(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onRequestPermissionSuccess() {
                            // Opens the auth-photo route with the shown arguments; the photo view
                            // changes only when a result with request code 200 arrives.
                            RouteNavigator.openAuthPhoto(PhotoSubmitRealPeopleActivity.this, 257, 100);
                        }

                        @Override
                        public void onRequestPermissionFailure(List<String> permissions) {
                            showToast(getResString(R.string.error_permission_camera_two));
                        }

                        @Override
                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                            showToast(getResString(R.string.error_permission_camera_two));
                        }
                    });
                }
            }
        });

        submitButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // 提交 认证记录
                if (null != presenter) {
                    // Sends whatever paths are held at the moment of the tap; newAvatarPath is
                    // null if no new avatar was picked.
                    presenter.submitRealPeopleAuth(newAvatarPath, photoPath);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored, so both paths stay unchanged.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK){
            // 选择头像之后回调
            if (null != data){
                // Only the first selected item is read, because the picker allows one.
                List<LocalMedia> localMedia = PictureSelector.obtainSelectorList(data);
                String compressPath = localMedia.get(0).getCompressPath();
                // A pick with no compressed file leaves the current avatar path in place.
                if (TextUtils.isEmpty(compressPath)){
                    return;
                }
                newAvatarPath = compressPath;
                if(null != presenter){
                    // The avatar view is not redrawn here; only message code 7 in handleMessage
                    // redraws it from newAvatarPath.
                    presenter.syncImUserInfo(compressPath);
                }
            }
        }else if (requestCode == imagePickRequestCode && resultCode == Activity.RESULT_OK){
            // 真人认证选择照片之后回调
            if (null != data) {
                // A missing "imagePath" extra sets photoPath to null.
                String imagePath = data.getStringExtra("imagePath");
                photoPath = imagePath;
                GlideUtil.load(pictureView, imagePath);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog that is still showing.
        dismissLoadingDialog();

        // Removes pending callbacks, including the dialog auto-dismiss, before the handler is
        // dropped.
        handler.removeCallbacksAndMessages(null);
        handler = null;

    }

    @Override
    public void navigateToLoginPage() {
        ActivityNavigator.navigateToLoginPage(this);
    }

    @Override
    public void openUserInfoPage() {
        UserInfoViewDefaults.openUserInfoPage(this);
    }

    @Override
    public void navigateWithCode(int resultCode) {
        UserInfoViewDefaults.navigateWithCode(this, resultCode);
    }

    @Override
    public void openCallHelper() {
        CallActivityHelper.openCallHelper(this);
    }

    @Override
    public void openCallEndHelper() {
        CallActivityHelper.openCallEndHelper(this);
    }
}

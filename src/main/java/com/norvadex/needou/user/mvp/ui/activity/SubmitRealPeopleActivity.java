/*
 * Runs the real-person authentication screen, which shows either a success state or a failure
 * state depending on isVerified. Tapping the avatar opens a gallery picker, and the compressed
 * image goes to the presenter through syncImUserInfo. Tapping the picture launches face detection,
 * and the returned token goes to checkYiDunLiving. Presenter outcomes come back through onMessage
 * codes that update the paths, the images and isVerified. The submit button then sends the stored
 * avatar path and picture path to submitRealPeopleAuth.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import core.base.common.utils.LogUtil;
import com.luck.picture.lib.config.SelectMimeType;
import component.common.permission.PermissionHelper;
import app.media.api.ErrorLogger;
import app.media.api.util.DensityUtil;
import app.media.api.ScreenUtils;
import com.jess.arms.di.component.AppComponent;
import app.ui.voice.SingleClickListener;
import platform.app.common.widget.view.dialog.tip.TipDialog;
import app.network.NetworkErrorHandler;
import app.jsbridge.RouteNavigator;
import app.module.common.user.mvp.contract.UserInfoView;
import app.user.di.component.UserComponentImpl;
import lib.picture.selector.core.engine.GlideEngineFactory;
import app.lifecycle.api.impl.PermissionDeniedHandler;
import app.lifecycle.api.impl.FileCompressor;
import app.lifecycle.api.impl.ImageListCompressor;
import app.common.permission.PermissionTipHelper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.toast.Toaster;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvadex.living_person.DetectionActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@Route(path = "/user/real_person_auth_submit")
public class SubmitRealPeopleActivity
        extends YiQiBaseActivity<UserInfoPresenter>
        implements UserInfoView {

    /**
     * Request code matched in onActivityResult, where that branch reads an "imagePath" extra into
     * picturePath.
     */
    public final int requestCodePickPicture = 200;
    /**
     * Passed to checkYiDunLiving with the detection token; it is the same value that onMessage
     * handles by preparing the returned file.
     */
    public final int requestCodeVerify = 996;
    /**
     * Passed to prepareFileAsync; it equals the onMessage code that stores the picture path and
     * marks the user verified.
     */
    public final int requestCodeUploadAvatar = 1111;
    /**
     * Set only from a non-empty compressed path returned by the gallery, so it stays null until an
     * avatar is picked; it is sent as the avatar argument on submit.
     */
    public String compressPath;
    public ImageView avatarView, pictureView;
    public Button submitButton;
    public TextView successTipsView, failureTipView, failureTipView2;
    /**
     * Seeded from the "path" intent extra in initData and later replaced by onMessage code 1111 or
     * by the "imagePath" activity result.
     */
    public String picturePath;
    /**
     * Decides which branch refreshViewState shows; it is filled from the "type" extra and flipped
     * to true by onMessage code 1111.
     */
    @Autowired(name = "type")
    public boolean isVerified;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Binds this activity as the view of the built user component before the component injects
        // into it; the presenter used throughout is null-checked at each call.
        UserComponentImpl.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_submit_real_people;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Read before initView so that the first refreshViewState call can already draw the passed
        // picture when the screen is verified.
        picturePath = getIntent().getStringExtra("path");
        initView();
    }

    @Override
    public void showToast(@NonNull String message) {
        // Each message shown here is also passed to ErrorLogger.log before it is displayed.
        ErrorLogger.log(message);
        DensityUtil.showText(message);
    }

    @Override
    public void onMessage(int msg, Object extra) {
        // Dispatches presenter results by code; any code not listed here is ignored.
        switch (msg) {
            case 1111:
                // Stores the new picture path and switches to the verified state; refreshViewState
                // then rebinds the submit button so it uses this path.
                picturePath = (String) extra;
                GlideUtil.load(pictureView, picturePath);
                isVerified = true;
                refreshViewState();
                break;
            case 996:
                String filePath = (String) extra;
                // Storage permission is required before the presenter copies the file. A unique
                // name of the form cacheDir/<currentTimeMillis>.jpg, for example
                // .../cache/1700000000000.jpg, keeps repeated attempts from overwriting each
                // other.
                PermissionHelper.requestExternalStorage(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        if (presenter != null) {
                            presenter.prepareFileAsync(SubmitRealPeopleActivity.this,
                                    requestCodeUploadAvatar,
                                    filePath,
                                    getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
                        }
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        Toaster.show(R.string.error_permission_external_storage);
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        Toaster.show(R.string.error_permission_external_storage);
                    }
                }, new RxPermissions(this), RxErrorHandler.builder().with(this)
                        .responseErrorListener(new NetworkErrorHandler())
                        .build());
                break;
            // Shows the compressed avatar chosen in onActivityResult's 188 branch, which was
            // stored in compressPath.
            case 7:
                GlideUtil.load(avatarView, compressPath);
                break;
            case 31:
                // A type-3 tip dialog reports that no face was found in the uploaded avatar and
                // closes itself after 3000 ms through the activity's handler.
                TipDialog messageDialog = new TipDialog.Builder(this).setType(3)
                        .setMessage(getString(R.string.error_upload_avatar_no_face))
                        .create();
                messageDialog.show();
                handler.postDelayed(() -> {
                    messageDialog.dismiss();
                }, 3000);
                break;
            // On a successful submission, a user who arrived from the "register_guide" page is
            // sent to the main tab with the arguments 3 and 1; the screen closes in every case.
            case 15:
                showToast(getResString(R.string.submit_success_tips));
                if (TextUtils.equals(LoginUserService.getInstance().getFromPage(), "register_guide")) {
                    RouteNavigator.openMainTab(this, 3, 1);
                    LoginUserService.getInstance().setFromPage("");//认证成功后置空
                }
                finish();
                break;
            default:
        }
    }

    public Handler handler = new Handler();

    /**
     * Binds the views, loads the current user's avatar with 8dp rounded corners, wires both image
     * taps to permission-gated actions, and finally applies the verified or failed state.
     */
    public final void initView() {
        initToolbarWithDefaultIcon(true, "真人认证");
        avatarView = findViewById(R.id.riv_avatar);
        pictureView = findViewById(R.id.riv_picture);
        submitButton = findViewById(R.id.btn_submit);
        successTipsView = findViewById(R.id.tv_success_tips);
        failureTipView = findViewById(R.id.tv_failure_tip);
        failureTipView2 = findViewById(R.id.tv_failure_tip2);
        GlideUtil.loadRoundImage(LoginUserService.getInstance().getAvatar(), avatarView, DensityUtil.dp2px(this, 8.0F));
        // The avatar tap asks the presenter to check permissions and, once they are granted, opens
        // an image-only gallery with a camera entry. Compression and sandbox engines are attached
        // so that the result carries a compressed path, and that result returns with request code
        // 188.
        avatarView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (presenter != null) {
                    presenter.checkPermissions(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onRequestPermissionSuccess() {
                            PictureSelector.create(SubmitRealPeopleActivity.this)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setImageEngine(GlideEngineFactory.createGlideEngine())
                                    .isDisplayCamera(true)
                                    .setCompressEngine(new ImageListCompressor())
                                    .setSandboxFileEngine(new FileCompressor())
                                    .setPermissionDeniedListener(new PermissionDeniedHandler())
                                    .forResult(188);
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
        // The picture tap goes through the same presenter permission check as the avatar and then
        // starts face detection; if permission is denied, a camera permission toast is shown.
        pictureView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (presenter != null) {
                    presenter.checkPermissions(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onRequestPermissionSuccess() {
                            launchFaceDetection();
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
        refreshViewState();
    }

    /**
     * The callback given to PermissionTipHelper asks the presenter for the camera,
     * external-storage write and phone-state permissions. When they are granted, DetectionActivity
     * starts with code 87654, which onActivityResult handles. A permanent denial opens the app
     * settings, and a plain denial does nothing. The callback returns null to satisfy
     * Function0<Unit>.
     */
    public final void launchFaceDetection() {
        PermissionTipHelper.Companion.hasPermissions(
                SubmitRealPeopleActivity.this,
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        if (presenter != null) {
                            presenter.requestPermission(new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onRequestPermissionSuccess() {
                                    Intent intent = new Intent(SubmitRealPeopleActivity.this, DetectionActivity.class);
                                    startActivityForResult(intent, 87654);
                                }

                                @Override
                                public void onRequestPermissionFailure(List<String> permissions) {

                                }

                                @Override
                                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                                    PermissionTipHelper.Companion.openAppSettings(SubmitRealPeopleActivity.this);
                                }
                            }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                                    "android.permission.READ_PHONE_STATE");
                        }
                        return null;
                    }
                }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:
                // A cancelled picker or a missing intent leaves compressPath unchanged.
                if (resultCode != RESULT_OK || data == null) {
                    return;
                }
                List<LocalMedia> result = LogUtil.obtainResult(data);
                // Uses only the first selected item, so the result list must hold at least one
                // entry.
                LocalMedia media = result.get(0);
                String path = media.getCompressPath();
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                // An empty compressed path returns early above, so compressPath is replaced only
                // with a usable path before the presenter syncs it.
                compressPath = path;
                if (presenter != null) {
                    presenter.syncImUserInfo(path);
                }
                break;
            // Loads the returned image without rounding and without changing isVerified.
            case requestCodePickPicture:
                if (resultCode != RESULT_OK || data == null) {
                    return;
                }
                picturePath = data.getStringExtra("imagePath");
                GlideUtil.load(pictureView, picturePath);
                break;
            case 87654:
                // Liveness verification proceeds only on RESULT_OK with a non-empty "key_token".
                // The token, the device id and code 996 go to checkYiDunLiving; any other outcome
                // leaves the screen as it is.
                if (requestCode == 87654 && resultCode == RESULT_OK) {
                    if (data != null && !TextUtils.isEmpty(data.getStringExtra("key_token"))) {
                        String token = data.getStringExtra("key_token");
                        if (presenter != null) {
                            presenter.checkYiDunLiving(requestCodeVerify, token, ScreenUtils.getDeviceId(this));
                        }
                    } else {
                        return;
                    }
                }
                break;
            default:
        }
    }

    /**
     * Each call replaces the submit button's listener, so the button always matches the current
     * isVerified value.
     */
    public void refreshViewState() {
        if (isVerified) {
            successTipsView.setVisibility(View.VISIBLE);
            failureTipView.setVisibility(View.GONE);
            failureTipView2.setVisibility(View.GONE);
            // A verified state without a picture path keeps whatever image pictureView already
            // shows.
            if (!TextUtils.isEmpty(picturePath)) {
                GlideUtil.loadRoundImage(picturePath, pictureView, DensityUtil.dp2px(this, 8.0F));
            }
            submitButton.setText("提交认证");
            // Submits compressPath as it stands, even when no avatar was picked in this session.
            submitButton.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    if (presenter != null) {
                        presenter.submitRealPeopleAuth(compressPath, picturePath);
                    }
                }
            });
        } else {
            // The failed state shows both failure tips and the scan-face placeholder, and turns
            // the button into a plain close action.
            successTipsView.setVisibility(View.GONE);
            failureTipView.setVisibility(View.VISIBLE);
            failureTipView2.setVisibility(View.VISIBLE);
            GlideUtil.loadRoundImage(getResources().getDrawable(R.drawable.ic_scan_face), pictureView, DensityUtil.dp2px(this, 8.0F));
            submitButton.setText("我知道了");
            submitButton.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    finish();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        // Removing pending callbacks stops the delayed 3000 ms dialog dismissal from running after
        // destruction; the handler is then released.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}

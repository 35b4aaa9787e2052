/*
 * Shows the outcome of an avatar verification and moves the user on from it. initData binds the
 * views, asks the presenter for a QR code and calls refreshAuthView twice: once with null to show
 * the local photo, then again through fetchUserInfo. fetchUserInfo posts the user id, stores the
 * returned UserCache and repaints on the UI thread. refreshAuthView picks a layout from
 * LoginUserService's verify status: 3 leaves for the main screen or the agreement page, 1 shows
 * the waiting state, and 0 or 2 show the failure state with two retry paths. Retries come back
 * through onActivityResult (gallery code 188, liveness code 87654) and through presenter callbacks
 * in onTaskStatus; these share authImagePath and the request-code fields.
 */
package com.norvadex.needou.login.mvp.ui.activity;

import com.jess.arms.di.component.AppComponent;
import app.tracking.events.ErrorReporter;
import com.jess.arms.mvp.IPresenter;
import app.media.api.util.DensityUtil;
import com.norvadex.needou.commonsdk.model.DeviceService;
import component.common.permission.PermissionHelper;
import app.login.core.mvp.di.component.DaggerLoginComponent;
import app.login.core.mvp.ui.view.LoginView;
import app.login.hint.ExitRegisterPopups;
import app.network.ApiConfig;
import app.network.NetworkErrorHandler;
import app.ui.dialog.loading.LoadingDialogHelper;
import app.lifecycle.api.impl.FileCompressor;
import app.lifecycle.api.impl.ImageListCompressor;
import lib.picture.selector.core.engine.GlideEngineFactory;
import app.jsbridge.RouteNavigator;
import app.common.permission.PermissionTipHelper;
import app.common.util.AppContextHolder;
import core.common.base.util.TextUtil2;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.basic.PictureSelector;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.jess.arms.bean.QRCodeUrl;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvadex.living_person.DetectionActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.BaseResponse;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.OkHttpUtils;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.login.R;
import com.norvadex.needou.login.mvp.presenter.LoginPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 认证结果页
 */
@Route(path = "/login/girl_auth_result")
public class AuthResultActivity extends YiQiBaseActivity<LoginPresenter> implements LoginView {

    public Button reauthButton, refreshButton;
    public TextView tipText, titleText;
    /**
     * Path of the verification photo. It starts as the "auth" intent extra and is replaced by a
     * 909 gallery result or a requestCodeRefresh result, then drawn by showAuthPhoto.
     */
    public String authImagePath;
    /**
     * authPhotoImage and currentImage are looked up in refreshAuthView, not in initData, so they
     * stay null until its first call.
     */
    public ImageView authPhotoImage, currentImage, codeImage, descImage;
    public View waitLayout, waitTipView;

    /**
     * Tag passed to saveImage when the QR code is long-pressed and storage permission is granted.
     */
    public int requestCodeSave = 997;

    /**
     * Differs from requestCodeSave. onQrResult tells results apart only by this number, so a
     * reply with 996 always takes the requestCodePick branch.
     */
    public int requestCodePick = 996;
    /**
     * Returned by getCurrentRequestCode and handed to compressImage. onTaskStatus treats a result
     * carrying this code as a String path for the new photo.
     */
    public int requestCodeRefresh = 1111;
    /**
     * Tags the getQrCode request so onTaskStatus can recognise the QRCodeUrl it returns.
     */
    public int requestCodeQr = 1112;


    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_auth_result;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        authImagePath = getIntent().getStringExtra("auth");

        reauthButton = findViewById(R.id.btn_reauth);
        titleText = findViewById(R.id.tvTitle);
        tipText = findViewById(R.id.tv_tip);
        waitLayout = findViewById(R.id.ll_wait);
        waitTipView = findViewById(R.id.tv_wait_tip);
        refreshButton = findViewById(R.id.btn_refresh);
        codeImage = findViewById(R.id.iv_code);
        descImage = findViewById(R.id.iv_desc);
        GlideUtil.load(descImage, "https://cdn.example/app/qrcode_text.png");
        // The QR result arrives in onTaskStatus under requestCodeQr, which loads it into codeImage
        // and arms the long-press save.
        presenter.getQrCode(requestCodeQr);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Re-queries the server so that a status changed by review is picked up without
                // reopening the page.
                fetchUserInfo();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ExitRegisterPopups.Companion.showExitPopup(AuthResultActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.tv_man_go).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                LoginUserService.getInstance();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The first pass uses null, so it shows the intent photo and the status-dependent layout.
        // Status 3 does nothing yet, because leaving needs a UserCache. fetchUserInfo then
        // repaints with server data.
        refreshAuthView(null);
        fetchUserInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and shows the exit popup instead of closing the page, matching the
        // toolbar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ExitRegisterPopups.Companion.showExitPopup(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void refreshAuthView(UserCache userCache) {
        // 3 means passed, 1 means under review, and 0 or 2 mean failed. Any other value only
        // refreshes the images and the wait text.
        int authType = LoginUserService.getInstance().getRealVerifyStatus();
        authPhotoImage = findViewById(R.id.iv_auth_photo);
        currentImage = findViewById(R.id.iv_current);
        // The server avatar goes into currentImage only when a UserCache with a non-empty avatar
        // is present. Otherwise the previous image stays.
        if (userCache != null) {
            if(!TextUtils.isEmpty(userCache.getAvatar())){

                GlideUtil.loadRoundImage(userCache.getAvatar(), currentImage,
                        DensityUtil.dp2px(this, 10));
            }
        }

        // The server's real_avatar wins. The intent path is only used on the null pass. For
        // example, a later UserCache without real_avatar leaves authPhotoImage as it was.
        if (userCache != null && !TextUtils.isEmpty(userCache.getReal_avatar())) {
            GlideUtil.loadRoundImage(userCache.getReal_avatar(), authPhotoImage,
                    DensityUtil.dp2px(this, 10));
        } else {
            if (userCache == null && !TextUtils.isEmpty(authImagePath)) {
                GlideUtil.loadRoundImage(authImagePath, authPhotoImage,
                        DensityUtil.dp2px(this, 10));
            }
        }
        // The review notice ends with the logged-in user's id, e.g. "(ID: 123)", taken from the
        // cached login info.
        SpanUtils.with((TextView) waitTipView)
                .append("将在1天内会有审核结果，请耐心等候")
                .append("(ID: " + LoginUserService.getInstance().getLoginUerInfo().id + ")").create();

        if (authType == 3) {
            if (userCache != null) {
                // Male users always go to the main screen with auto-login enabled.
                if (LoginUserService.getInstance().isMale()) {
                    LoginUserService.getInstance().setAutoLogin(true);
                    RouteNavigator.openMainWithChildCheck(this, 0);
                    ErrorReporter.trackPageView(this, "com.norvadex.needou.mvp.ui.activity.MainActivity");
                } else {
                    // Other users whose real_name_status is 0 or 1 and who have no
                    // registerOnlineTime are sent to the agreement page (from=register), and this
                    // page finishes. All remaining cases go to the main screen.
                    if ((userCache.getReal_name_status() == 0 || userCache.getReal_name_status() == 1) && !userCache.isRegisterOnlineTime()) {

                        RouteNavigator.openWebUrl(this, ApiConfig.WebPage.AGREEMENT_LINK + "?" + "from=register", "");
                        finish();
                    } else {
                        LoginUserService.getInstance().setAutoLogin(true);
                        RouteNavigator.openMainWithChildCheck(this, 0);
                        ErrorReporter.trackPageView(this, "com.norvadex.needou.mvp.ui.activity.MainActivity");
                    }
                }

            }
        } else if (authType == 1) {
            titleText.setTextColor(Color.parseColor("#333333"));
            titleText.setText("头像认证");
            // Waiting state: the wait notice is shown, the retry button is hidden, and tapping the
            // current avatar only shows a toast.
            waitLayout.setVisibility(View.VISIBLE);
            reauthButton.setVisibility(View.GONE);
            currentImage.setOnClickListener(view -> {
                Toaster.show("正在审核，请等待审核完毕");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            tipText.setText(getString(R.string.auth_finish_wait_review));
        } else if (authType == 2 || authType == 0) {
            titleText.setTextColor(Color.RED);
            titleText.setText("认证失败");
            tipText.setText("请确保头像与自拍为同一人，否则无法通过审核");
            // Failed state: tapping the current avatar reopens the gallery through reauth, while
            // the retry button starts liveness detection through showWaitTipDialog.
            waitLayout.setVisibility(View.GONE);
            reauthButton.setVisibility(View.VISIBLE);
            currentImage.setOnClickListener(view -> onReauthClick(view));

            reauthButton.setOnClickListener(view -> onWaitTipClick(view));
        }
    }

    public final void showWaitTipDialog() {
        // The permission-tip callback returns a value, so the lambda returns null once the request
        // has been started.
        PermissionTipHelper.Companion.hasPermissions(this, () -> {
            if (getPresenterForPermission(AuthResultActivity.this) != null) {
                ((LoginPresenter) getPresenterForGame(AuthResultActivity.this)).requestPermissions(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        // 87654 is the code that onActivityResult matches to read the liveness
                        // token.
                        startActivityForResult(new Intent(AuthResultActivity.this, DetectionActivity.class), 87654);
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> deniedPermissions) {

                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                        // Only a permanent denial opens app settings. A plain denial leaves the
                        // page unchanged.
                        PermissionTipHelper.Companion.openAppSettings(AuthResultActivity.this);
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
            }
            return null;
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the gallery result started by reauth. The picked image is uploaded rather than
        // only shown.
        if (requestCode == 188 && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            // Assumes the selector returned at least one item; an empty list would throw
            // IndexOutOfBoundsException here.
            LocalMedia localMedia = selectList.get(0);
            String path;
            // A compressed copy is preferred over a cropped one, and either is preferred over the
            // original path.
            if (localMedia.isCompressed()) {
                path = localMedia.getCompressPath();
            } else if (localMedia.isCut()) {
                path = localMedia.getCutPath();
            } else {
                path = localMedia.getRealPath();
            }
            if (presenter != null) {
                AppContextHolder.init(getApplicationContext());
                presenter.uploadImage(path, false);
            }
        } else if (requestCode == 909 && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            LocalMedia localMedia = selectList.get(0);
            String path;
            if (localMedia.isCompressed()) {
                path = localMedia.getCompressPath();
            } else if (localMedia.isCut()) {
                path = localMedia.getCutPath();
            } else {
                path = localMedia.getRealPath();
            }
            authImagePath = path;
            presenter.updateAvatarPath("", path);
            showAuthPhoto();
        } else if (requestCode == 87654 && resultCode == RESULT_OK) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("key_token"))) {
                String token = data.getStringExtra("key_token");
                if (presenter != null) {
                    // Tagged with requestCodePick (996). onTaskStatus treats a result with that
                    // tag as a String image path and compresses it.
                    presenter.verifyToken(requestCodePick, token, DeviceService.getDeviceId(AuthResultActivity.this));
                }
            }
        }
    }

    @Override
    public void onTaskStatus(int requestCode, Object data) {
        QRCodeUrl qrCodeUrl = null;
        // A null QRCodeUrl leaves codeImage blank, but the long-press listener is still installed.
        if (requestCode == requestCodeQr) {
            qrCodeUrl = (QRCodeUrl) data;
            if (qrCodeUrl != null) {
                GlideUtil.load(codeImage, TextUtil2.toFullUrl(qrCodeUrl.getUrl()));
            }
            // The anonymous listener needs an effectively final copy, because qrCodeUrl is
            // assigned after its declaration.
            QRCodeUrl finalQrCodeUrl = qrCodeUrl;
            codeImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Without a QR code, the long press is consumed and does nothing.
                    if (finalQrCodeUrl == null) {
                        return true;
                    }
                    // Saving requires storage permission. A denial of either kind only shows the
                    // storage-permission toast.
                    PermissionHelper.requestPermissions(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onRequestPermissionSuccess() {
                            ((LoginPresenter) getExitDialog(AuthResultActivity.this))
                                    .saveImage(requestCodeSave, TextUtil2.toFullUrl(finalQrCodeUrl.getUrl()), true);
                        }

                        @Override
                        public void onRequestPermissionFailure(List<String> deniedPermissions) {
                            Toaster.show(R.string.error_permission_external_storage);
                        }

                        @Override
                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                            Toaster.show(R.string.error_permission_external_storage);
                        }
                    }, new RxPermissions(AuthResultActivity.this), RxErrorHandler.builder()
                            .with(AuthResultActivity.this)
                            .responseErrorListener(new NetworkErrorHandler())
                            .build());


                    return true;
                }
            });
        } else if (requestCode != 2) {
            // Codes 0, 15 and 31 trigger a fresh fetchUserInfo so the screen follows the server's
            // new status. Code 18 goes straight to the main screen.
            if (requestCode == 0) {
                fetchUserInfo();
            } else if (requestCode == 2) {
                fetchUserInfo();
            } else if (requestCode == 15) {
                fetchUserInfo();
            } else if (requestCode == 31) {
                fetchUserInfo();
            } else if (requestCode == 18) {
                RouteNavigator.openMainWithChildCheck(this, 0);
                ErrorReporter.trackPageView(this, "com.norvadex.needou.mvp.ui.activity.MainActivity");
            } else if (requestCode == requestCodePick) {
                // For this code the presenter's data must be a String path; any other type fails
                // the cast.
                String uploadPath = (String) data;
                PermissionHelper.requestPermissions(
                        new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onRequestPermissionSuccess() {
                                // The compressed output goes to
                                // "<cacheDir>/<currentTimeMillis>.jpg", so each run gets a new
                                // file. The code passed along is requestCodeRefresh (1111), whose
                                // branch below stores and shows the path.
                                if (getPresenterForDialog(AuthResultActivity.this) != null) {
                                    ((LoginPresenter) getPresenterForSignIn(AuthResultActivity.this)).compressImage(AuthResultActivity.this, getCurrentRequestCode(AuthResultActivity.this), uploadPath, getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
                                }
                            }

                            @Override
                            public void onRequestPermissionFailure(List<String> deniedPermissions) {
                                Toaster.show(R.string.error_permission_external_storage);
                            }

                            @Override
                            public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                                Toaster.show(R.string.error_permission_external_storage);
                            }
                        }, new RxPermissions(AuthResultActivity.this), RxErrorHandler.builder()
                                .with(AuthResultActivity.this)
                                .responseErrorListener(new NetworkErrorHandler())
                                .build());
            } else if (requestCode == requestCodeRefresh) {
                // Takes the String path reported under requestCodeRefresh, tells the presenter
                // about it, and redraws authPhotoImage.
                authImagePath = (String) data;
                presenter.updateAvatarPath("", authImagePath);
                showAuthPhoto();
            }
        }
    }

    /**
     * This accessor and the four after it all return the same presenter field. They differ only in
     * name.
     */
    public static IPresenter getPresenterForDialog(AuthResultActivity authResultActivity) {
        return authResultActivity.presenter;
    }

    public static IPresenter getPresenterForSignIn(AuthResultActivity authResultActivity) {
        return authResultActivity.presenter;
    }

    public static IPresenter getPresenterForPermission(AuthResultActivity authResultActivity) {
        return authResultActivity.presenter;
    }

    public static IPresenter getExitDialog(AuthResultActivity authResultActivity) {
        return authResultActivity.presenter;
    }

    public static IPresenter getPresenterForGame(AuthResultActivity authResultActivity) {
        return authResultActivity.presenter;
    }

    /**
     * Supplies requestCodeRefresh as the code for the compression step, whatever its name
     * suggests.
     */
    public static int getCurrentRequestCode(AuthResultActivity authResultActivity) {
        return authResultActivity.requestCodeRefresh;
    }

    @Override
    public void finishPage() {
        finish();
    }

    public void fetchUserInfo() {
        // Posts {"user_id": id} as JSON to the base-info endpoint, using the id stored in
        // LoginUserService.
        String url = ApiConfig.BASE_URL + "/user/base-info";
        String user_id = LoginUserService.getInstance().getId();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", user_id);
        OkHttpUtils.getInstance().postData(url, jsonObject.toString(), new OkHttpUtils.CallBackData() {
            @Override
            public void onResponse(String url, String response) {
                // Parses into BaseResponse<UserCache>. A body that Gson maps to null would make
                // the next line throw.
                BaseResponse<UserCache> baseResponse = new Gson().fromJson(response, new TypeToken<BaseResponse<UserCache>>() {
                }.getType());
                // Code 0 means success: non-null data is saved locally. Any other code shows the
                // server message as a toast.
                if (baseResponse.getCode() == 0) {
                    if (baseResponse.getData() != null) {
                        UserInfoUtils.saveUserInfo(baseResponse.getData());
                    }
                } else {
                    Toaster.show(baseResponse.getMessage());
                }
                // Repaints on the main thread whichever thread delivers the response. It runs even
                // on an error code, passing the data as-is, which may be null.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateUserInfo(AuthResultActivity.this, baseResponse.getData());

                    }
                });
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    /**
     * Thin static bridge used by the response callback to reach refreshAuthView.
     */
    public static void updateUserInfo(AuthResultActivity authResultActivity, UserCache userCache) {
        authResultActivity.refreshAuthView(userCache);
    }

    @SensorsDataInstrumented
    private void onWaitTipClick(View view) {
        showWaitTipDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Relies on authPhotoImage having been looked up by refreshAuthView, which initData always
     * calls first.
     */
    public final void showAuthPhoto() {
        GlideUtil.loadRoundImage(authImagePath, authPhotoImage, DensityUtil.dp2px(this, 10));
    }

    public void reauth() {
        if (presenter != null) {
            presenter.requestPermissions(new PermissionHelper.PermissionCallback() {
                @Override
                public void onRequestPermissionSuccess() {
                    // Opens an image-only gallery with the compress and sandbox engines. The pick
                    // returns to onActivityResult under 188.
                    PictureSelector.create(AuthResultActivity.this)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngineFactory.createGlideEngine())
                            .setCompressEngine(new ImageListCompressor())
                            .setSandboxFileEngine(new FileCompressor())
                            .forResult(188);
                }


                @Override
                public void onRequestPermissionFailure(List<String> deniedPermissions) {
                    // Either kind of denial shows the same camera-permission message, and the
                    // gallery is not opened.
                    showMessage(getResString(R.string.error_permission_camera));
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                    showMessage(getResString(R.string.error_permission_camera));
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger fills the injected fields, including presenter, which initData uses straight away
        // for getQrCode.
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @SensorsDataInstrumented
    private void onReauthClick(View view) {
        reauth();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showError(int errorType) {

    }

    @Override
    public void showLoading() {
        // Shows the shared loading dialog. It is closed by dismissLoading; hideLoading leaves it
        // open.
        LoadingDialogHelper.show(this);

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void dismissLoading() {
        LoadingDialogHelper.hide(this);
    }
}

/*
 * Runs a liveness check and then finishes login by signing the user into IM and routing them by
 * sex and verification status. Tapping verifyView opens DetectionActivity with request code 87654,
 * asking for camera and storage permission first if needed. onActivityResult sends the returned
 * token to the presenter. Each presenter call carries a request code that has a case in
 * onTaskStatus, so the steps chain: token check, image compression, upload, real-verify
 * submission, then finish or retry login. Login results also arrive in onTaskStatus. The userCache
 * field keeps the last user so onVerifyClick can sign into IM again.
 */
package com.norvadex.needou.login.mvp.ui.activity;

import roomDesc.log.AppLogger;
import component.common.permission.PermissionHelper;
import app.media.api.ScreenUtils;
import app.framework.core.integration.ActivityProvider;
import com.jess.arms.di.component.AppComponent;
import app.login.core.mvp.ui.view.LoginView;
import app.login.hint.OneKeyLoginUtil;
import app.login.core.mvp.di.component.DaggerLoginComponent;
import app.network.ApiConfig;
import app.network.NetworkErrorHandler;
import app.common.module.ui.call.CallActivityHelper;
import app.ui.voice.SingleClickListener;
import app.ui.popup.MessagePopup2;
import app.jsbridge.ProviderRouter;
import app.jsbridge.RouteNavigator;
import app.callback.listener.ResultListener;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.toast.Toaster;
import com.jess.arms.base.BaseApplication;
import com.norvadex.living_person.DetectionActivity;
import com.norvadex.needou.commonres.bean.UserRealVerifyBean;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.norvadex.needou.commonsdk.utils.TrackingUtils;
import com.norvadex.needou.expose.model.LoginBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.utils.RegisterAuthTimesUtil;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.login.R;
import com.norvadex.needou.login.databinding.DialogUserVertifyLayoutBinding;
import com.norvadex.needou.login.mvp.presenter.LoginPresenter;
import com.norvadex.needou.login.mvp.ui.popup.LoginLogoutDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 用户验证弹窗
 */
@Route(path = "/login/user_vertify_dialog_activity")
public class UserVertifyDialogActivity extends YiQiBaseActivity<LoginPresenter> implements LoginView {
    /**
     * Set in getLayoutResId, which must run before initData because initData attaches click
     * listeners to its views.
     */
    public DialogUserVertifyLayoutBinding binding;
    // 缓存的用户信息
    public UserCache userCache = null;

    // 申请的请求码
    public final int realVerifyRequestCode = 111111111;
    /**
     * Passed to verifyToken; its onTaskStatus case takes the resulting file path and starts
     * compression.
     */
    public final int photoUploadRequestCode = 222222222;
    /**
     * Passed to uploadImage; its onTaskStatus case reads the uploaded result and either submits
     * real verification or retries login.
     */
    public final int realVerifyStatusCode = 33333333;

    /**
     * Passed to compressImage; its onTaskStatus case uploads the compressed file, so it keys a
     * compression result, not a permission request.
     */
    public final int permissionRequestCode = 1111;

    /**
     * 通过 IM 登录
     */
    public final void loginIm(@NonNull UserCache userCache) {
        // Both IM callbacks below dismiss this dialog, on failure as well as on success.
        showLoadingDialog();
        // Uses the user's id as the IM id and the IM sign held by LoginUserService.
        ProviderRouter.getImProvider(this.getApplicationContext()).login(userCache.getId(), LoginUserService.getInstance().getImSign(), new ResultListener() {
            /**
             * IM 登录失败
             */
            private void onLoginFailed() {
                UserVertifyDialogActivity.this.dismissLoadingDialog();
                UserVertifyDialogActivity.this.showToast(UserVertifyDialogActivity.this.getResString(R.string.login_failed));
            }

            /**
             * IM 登录成功
             */
            private void onLoginSuccess(UserCache userCache) {
                // Auto-login is switched on first and switched off again on every path that sends
                // the user to authentication, photo upload or the web page. The back button and
                // the realVerifyRequestCode case later read this flag.
                LoginUserService.getInstance().setAutoLogin(true);//设置自动登录
                UserInfoUtils.saveUserInfo(userCache);  // Save/Update userInfo
                // Only sex value 2 is checked for verification; every other value goes straight to
                // the main page.
                if (userCache.getSex() == 2) {//女神判断
                    // Verify status 1 or 2 leads to authentication or photo upload. Status 3
                    // checks real-name status instead. Any other status matches neither branch,
                    // opens no page and leaves auto-login on.
                    if (userCache.getReal_verify_status() == 1 || userCache.getReal_verify_status() == 2) {
                        //判断是否走新认证
                        if (RegisterAuthTimesUtil.INSTANCE.isGoNewAuth()) {
                            LoginUserService.getInstance().setAutoLogin(false);//取消自动登录
                            RouteNavigator.openPeopleRealAuth(UserVertifyDialogActivity.this, "", false);//认证页面
                        } else {
                            RouteNavigator.openGirlUploadPhotoWithPay(UserVertifyDialogActivity.this, 2, "", false);//走相片上传
                            LoginUserService.getInstance().setAutoLogin(false);//取消自动登录
                        }
                    } else if (userCache.getReal_verify_status() == 3) {
                        // Real-name status 2 goes straight to the main page without quitting the
                        // one-key login page, unlike the branch below.
                        if (userCache.getReal_name_status() == 2) {
                            RouteNavigator.openMain(UserVertifyDialogActivity.this, 0);//(直接到首页)
                        } else {
                            // A user with isRegisterOnlineTime set skips real-name authentication
                            // and goes to the main page.
                            if (userCache.isRegisterOnlineTime()) {
                                RouteNavigator.openMain(UserVertifyDialogActivity.this, 0);
                                OneKeyLoginUtil.getInstance().quitLoginPage();
                            } else if (RegisterAuthTimesUtil.INSTANCE.isGoNewAuth()) {
                                LoginUserService.getInstance().setAutoLogin(false);
                                RouteNavigator.openPeopleRealAuth(UserVertifyDialogActivity.this, "", false);
                            } else {
                                // Appends from=register as a query parameter to the agreement link
                                // before opening it.
                                RouteNavigator.openWebUrl(UserVertifyDialogActivity.this, ApiConfig.AgreementLinks.REAL_NAME_AUTH_URL + "?from=register", "");
                                LoginUserService.getInstance().setAutoLogin(false);
                            }
                        }
                    }
                } else {//男神:直接去首页
                    RouteNavigator.openMain(UserVertifyDialogActivity.this, 0);
                    OneKeyLoginUtil.getInstance().quitLoginPage();
                }
            }

            @Override
            public void onFailure(String imId, int errCode, String errMsg) {
                // On failure the loading dialog is dismissed here and again inside onLoginFailed.
                // The toast is posted with runOnUiThread so it runs on the main thread whatever
                // thread the callback uses.
                AppLogger.error("======IM Login onError " + errCode + " msg: " + errMsg);

                UserVertifyDialogActivity.this.dismissLoadingDialog();
                UserVertifyDialogActivity.this.runOnUiThread(() -> onLoginFailed());
            }

            @Override
            public void onResult(Object data) {
                /**
                 * 登录埋点
                 */
                TrackingUtils.getInstance().reportLogin(userCache.getId());

                AppLogger.info("======IM Login Success");

                UserVertifyDialogActivity.this.dismissLoadingDialog();
                // Hands onLoginSuccess the userCache passed to loginIm, not the callback's data
                // object.
                UserVertifyDialogActivity.this.runOnUiThread(() -> onLoginSuccess(userCache));
            }
        });
    }
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injection fills presenter, which initData listeners, onActivityResult and onTaskStatus
        // all use.
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectUserVertifyDialog(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        // The view is set here from the binding, so the 0 returned below is never used as a layout
        // id.
        binding = DialogUserVertifyLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 布局已通过 ViewBinding 设置，这里返回占位值
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Logs out only when auto-login is on, then closes the page either way. The back key
        // itself is disabled in onBackPressed.
        binding.backView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (LoginUserService.getInstance().isAutoLogin())
                    ProviderRouter.getLogoutProvider(UserVertifyDialogActivity.this).logout(UserVertifyDialogActivity.this);
                finishPage();
            }
        });

        //活人认证点击
        binding.verifyView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {


                // When the check reports missing permissions, an explanation popup asks for
                // consent before any system request. Otherwise the detector opens at once.
                if (!PermissionUtils.checkPermission(10, UserVertifyDialogActivity.this)) {

                    // Built on the top activity, which may not be this one.
                    MessagePopup2 permissionRequestDialog = new MessagePopup2(ActivityProvider.getInstance().getTopActivity());
                    permissionRequestDialog.getTitle().setText("申请活人认证权限");
                    permissionRequestDialog.getMessage().setText("嘉人需要摄像头权限,和存储权限以便为您提供活人认证完整服务。如您同意，请点击授权。");
                    permissionRequestDialog.getConfirmButton().setText("授权");
                    permissionRequestDialog.getCancelButton().setText("取消");


                    permissionRequestDialog.getConfirmButton().setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            // Requests camera and external-storage write together. Every outcome,
                            // success or failure, dismisses the popup.
                            presenter.requestPermissions(new PermissionHelper.PermissionCallback() {
                                                   @Override
                                                   public void onRequestPermissionSuccess() {
                                                       //开启摄像头
                                                       startActivityForResult(new Intent(UserVertifyDialogActivity.this, DetectionActivity.class), 87654);
                                                       permissionRequestDialog.dismiss();
                                                   }
                                                   @Override
                                                   public void onRequestPermissionFailure(List<String> permissions) {
                                                       showToast("亲，要打开摄像头和存储权限才能活人认证哦");
                                                       permissionRequestDialog.dismiss();
                                                   }
                                                   @Override
                                                   public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                                                       showToast("亲，要打开摄像头和存储权限才能活人认证哦");
                                                       // When the user chose never ask again, the system
                                                       // dialog cannot reappear, so the app settings page
                                                       // opens instead.
                                                       PermissionHelper.openSettings(UserVertifyDialogActivity.this);
                                                       permissionRequestDialog.dismiss();
                                                   }

                                               },
                                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        }
                    });

                    //取消授权
                    permissionRequestDialog.getCancelButton().setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            permissionRequestDialog.dismiss();
                        }
                    });

                    permissionRequestDialog.show();


                } else {
                    //开启摄像头
                    startActivityForResult(new Intent(UserVertifyDialogActivity.this, DetectionActivity.class), 87654);
                }


            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled detection, other request codes and null data are ignored without feedback.
        if (requestCode == 87654 && resultCode == RESULT_OK && data != null) {
            String token = data.getStringExtra("key_token");
            // An OK result with a missing or empty key_token still counts as a failed check.
            if (TextUtils.isEmpty(token)) {
                Toaster.show("检测不通过");
                return;
            }
            if (presenter != null) {
                // Starts the chain that continues in onTaskStatus under photoUploadRequestCode.
                presenter.verifyToken(photoUploadRequestCode, token, ScreenUtils.getScreenInfo(this));
            }
        }
    }

    /**
     * Back is swallowed, so backView is the only way out of this screen.
     */
    @Override
    public void onBackPressed() {
        // Do nothing to prevent back press
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void onStatusChanged(int requestCode) {

    }

    @Override
    public void onHideView() {
        CallActivityHelper.hide(this);
    }

    @Override
    public void onShowView() {
        CallActivityHelper.show(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onTaskStatus(int requestCode, Object data) {
        switch (requestCode) {
            // 123456789 simply closes the page.
            case 123456789://退出页面
                finishPage();
                break;
            // The login result is handled on the UI thread because handleLoginResult may show a
            // popup.
            case 10009:
                dismissLoadingDialog();
                OneKeyLoginUtil.getInstance().dismissPrivacyDialog();
                runOnUiThread(() -> handleLoginResult(data));
                break;
            // No break: after quitting the one-key login page, control falls into case 1 and the
            // same user handling runs.
            case 1003:

                OneKeyLoginUtil.getInstance().quitLoginPage();
                OneKeyLoginUtil.getInstance().dismissPrivacyDialog();
                dismissLoadingDialog();
                // 不中断，继续执行下一分支
            case 1:

                dismissLoadingDialog();
                OneKeyLoginUtil.getInstance().dismissPrivacyDialog();

                // A UserCache result starts IM login. A Throwable sends the user to phone login.
                // Null or any other type matches neither branch, so only the dialogs are
                // dismissed.
                if (data != null && data instanceof UserCache) {
                    loginIm((UserCache) data);
                } else if (data != null && data instanceof Throwable) {
                    // Error getting user info
                    showToast(this.getString(R.string.one_login_fail));
                    // Navigate back to phone login page
                    RouteNavigator.openLoginMobile(this);
                    OneKeyLoginUtil.getInstance().quitLoginPage();
                    dismissLoadingDialog();
                }

                break;
            case permissionRequestCode:
                // data is taken to be the compressed file path produced under
                // permissionRequestCode.
                presenter.uploadImage(realVerifyStatusCode, (String) data);
                break;
            case photoUploadRequestCode:

                // data is the file path returned for the token check. Storage permission is needed
                // before compressing it.
                String filePath = (String) data;
                //获取存储权限
                PermissionHelper.requestExternalStorage(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        Toaster.show(R.string.error_permission_external_storage);
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        Toaster.show(R.string.error_permission_external_storage);
                    }

                    @Override
                    public void onRequestPermissionSuccess() {
                        if (presenter != null) {
                            // The output goes to the cache directory as <cacheDir>/<current
                            // millis>.jpg, and its result comes back under permissionRequestCode.
                            presenter.compressImage(UserVertifyDialogActivity.this, permissionRequestCode, filePath, getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
                        }
                    }
                }, new RxPermissions(this), RxErrorHandler.builder().with(this).responseErrorListener(new NetworkErrorHandler()).build());
                break;
            case realVerifyStatusCode:

                // Only a stored real-verify status of 3 submits verification. Any other status
                // restarts login through the presenter.
                if (LoginUserService.getInstance().getLoginUerInfo().getRealVerifyStatus() == 3) {
                    presenter.submitRealVerify(realVerifyRequestCode, (String) data, ScreenUtils.getScreenInfo(this));
                } else {
                    presenter.retryLogin();
                }
                break;
            case realVerifyRequestCode: // While checking real name

                // A verify value of 1 counts as passed. With auto-login on the page just closes;
                // otherwise login is retried. Any other value shows the failure toast.
                UserRealVerifyBean verifyBean = (UserRealVerifyBean) data;
                if (verifyBean.getUserRealVerifyGetVerify() == 1) {
                    if (LoginUserService.getInstance().isAutoLogin()) {//是否自动登录
                        finishPage();
                    } else {
                        presenter.retryLogin();
                    }
                } else {
                    // 检测不通过提示
                    Toaster.show("检测不通过");
                }
                break;
        }
    }

    /**
     * 处理登录结果：缓存用户信息或弹出提示
     *
     * @param userCacheObj UserCache 或 LoginBean
     */
    private void handleLoginResult(Object userCacheObj) {
        // userCacheObj 可能是 usercahe  也可能是 LoginBean
        if (userCacheObj instanceof UserCache) {//登录cache
            // Kept so that onVerifyClick can sign into IM again with this user.
            this.userCache = (UserCache) userCacheObj;
        } else if(userCacheObj instanceof LoginBean){
           LoginBean bean= (LoginBean) userCacheObj;
            // The dialog uses the application context and the server's return message. Any button
            // click is routed to onVerifyClick.
            LoginLogoutDialog dialog = new LoginLogoutDialog(BaseApplication.application, bean.getReturnMessage(), view -> {
                onVerifyClick(view);
            });
            dialog.showPopupWindow();
        }

    }

    private void onVerifyClick(View view) {
        // The continue button closes every activity. Any other button cancels the logout and signs
        // into IM again. The IM sign-in is skipped when no UserCache has been stored yet.
        if (view.getId() == R.id.btn_continue) {
            ActivityProvider.getInstance().finishAllActivities();

        } else {//其他按钮：恢复在线并重新登录 IM
            if (presenter != null) {
                presenter.cancelLogout();
            }
            if (userCache != null) loginIm(userCache);
        }
    }
}

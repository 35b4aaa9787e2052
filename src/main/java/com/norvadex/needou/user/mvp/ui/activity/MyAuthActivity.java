/*
 * Shows the signed-in user's verification states (real name, real person, mobile, voice and
 * WeChat) and starts the flow behind each one. initData binds the views and then calls
 * refreshAuthStatus, which renders the cached LoginUserInfo; each onResume asks the presenter to
 * reload user info as type 4, and onDataResult saves the result and renders again. The real-person
 * check is a chain of steps: permissions, DetectionActivity (request 87654), a token in
 * onActivityResult, presenter.checkYiDunLiving (type 996), a storage permission,
 * presenter.prepareFileAsync (type 1111), and finally the result screen. The isLook flag is read
 * once from SPUtils when the activity is created and hides the whole WeChat section.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.blankj.utilcode.util.SPUtils;
import app.framework.core.utils.MessageUtils;
import app.media.api.ScreenUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.PermissionUtil;
import app.ui.voice.SingleClickListener;
import app.network.ApiConfig;
import app.network.NetworkErrorHandler;
import app.jsbridge.RouteNavigator;
import app.user.di.component.UserComponentImpl;
import app.module.common.user.mvp.contract.UserInfoView;
import component.common.permission.PermissionHelper;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.toast.Toaster;
import com.norvadex.living_person.DetectionActivity;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserInfo;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.QMUIStatusBarHelper;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@Route(path = "/user/my_auth")
public class MyAuthActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    /**
     * Each verification row pairs a status icon, shown once verified, with an action button, shown
     * otherwise; refreshAuthStatus sets the visibility of both in every branch, so only one of the
     * pair appears.
     */
    public ImageView statusRealNameAuth, statusRealPersonAuth, statusMobileAuth, statusVoiceAuth, statusWechatAuth;
    public Button btnRealNameAuth, btnRealPersonAuth, btnMobileAuth, btnVoiceAuth, btnWechatAuth;
    public View bgWechatAuth;
    public ImageView iconWechatAuth;
    public TextView titleWechatAuth, descWechatAuth;

    //为true时隐藏微信认证
    public Boolean isLook = SPUtils.getInstance().getBoolean("KEY_IS_LOOK", false);

    /**
     * Both codes are type keys that the presenter hands back to onDataResult, so they must stay
     * distinct from the other types handled there (4 and 2005) and from each other.
     */
    public int uploadRequestCode = 996;
    public int realPersonRequestCode = 1111;

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        // Dark status-bar mode is set here as a side effect of supplying the layout id.
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        return R.layout.activity_my_auth;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Views must be bound before refreshAuthStatus runs, because it dereferences every button
        // and status field without null checks.
        initViews();
        refreshAuthStatus();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The injection fills in presenter; the presenter null checks elsewhere make clicks and
        // results do nothing if it is missing.
        UserComponentImpl
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
    }

    public final void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        //真实姓名认证
        statusRealNameAuth = findViewById(R.id.statusRealNameAuth);
        btnRealNameAuth = findViewById(R.id.btnRealNameAuth);
        //真人认证
        statusRealPersonAuth = findViewById(R.id.statusRealPersonAuth);
        btnRealPersonAuth = findViewById(R.id.btnRealPersonAuth);
        //手机认证
        statusMobileAuth = findViewById(R.id.statusMobileAuth);
        btnMobileAuth = findViewById(R.id.btnMobileAuth);
        //语音认证
        statusVoiceAuth = findViewById(R.id.statusVoiceAuth);
        btnVoiceAuth = findViewById(R.id.btnVoiceAuth);

        //微信认证
        statusWechatAuth = findViewById(R.id.status_wechat_auth);
        bgWechatAuth = findViewById(R.id.bg_wechat_auth);
        iconWechatAuth = findViewById(R.id.icon_wechat_auth);
        titleWechatAuth = findViewById(R.id.title_wechat_auth);
        descWechatAuth = findViewById(R.id.desc_wechat_auth);
        btnWechatAuth = findViewById(R.id.btn_wechat_auth);

        // Since isLook is fixed at construction, changing the stored preference takes effect only
        // for a newly created activity; refreshAuthStatus also skips the WeChat logic when it is
        // true.
        if (isLook) {
            statusWechatAuth.setVisibility(View.GONE);
            bgWechatAuth.setVisibility(View.GONE);
            iconWechatAuth.setVisibility(View.GONE);
            titleWechatAuth.setVisibility(View.GONE);
            descWechatAuth.setVisibility(View.GONE);
            btnWechatAuth.setVisibility(View.GONE);
        } else {
            statusWechatAuth.setVisibility(View.VISIBLE);
            bgWechatAuth.setVisibility(View.VISIBLE);
            iconWechatAuth.setVisibility(View.VISIBLE);
            titleWechatAuth.setVisibility(View.VISIBLE);
            descWechatAuth.setVisibility(View.VISIBLE);
            btnWechatAuth.setVisibility(View.VISIBLE);
        }

        ((TextView) findViewById(R.id.titleRealNameAuth)).getPaint().setFakeBoldText(true);
        ((TextView) findViewById(R.id.titleRealPersonAuth)).getPaint().setFakeBoldText(true);
        ((TextView) findViewById(R.id.titleMobileAuth)).getPaint().setFakeBoldText(true);
        ((TextView) findViewById(R.id.titleVoiceAuth)).getPaint().setFakeBoldText(true);
        titleWechatAuth.getPaint().setFakeBoldText(true);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.drawable.ic_return_white);
        // The back arrow goes through onBackClick so the click is also reported to the analytics
        // helper.
        toolbar.setNavigationOnClickListener(v -> onBackClick(v));

        // The cast requires the toolbar's parent to be a ConstraintLayout; the top margin equal to
        // the status bar height keeps the toolbar below the status bar.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.topMargin = QMUIStatusBarHelper.getStatusbarHeight(this);
        toolbar.setLayoutParams(layoutParams);

        btnRealNameAuth.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // With no cached user the click is ignored.
                LoginUserInfo loginUerInfo = LoginUserService.getInstance().getLoginUerInfo();
                if (loginUerInfo == null) {
                    return;
                }
                // realVerifyStatus 3 is the value refreshAuthStatus treats as real-person
                // verified, so real-name verification opens only after that; for any other value
                // the popup asks the user to do the real-person check first.
                if (loginUerInfo.getRealVerifyStatus() == 3) {
                    RouteNavigator.openWebUrl(MyAuthActivity.this, ApiConfig.AgreementLinks.REAL_NAME_AUTH, "");
                    return;
                }
                MessagePopup popup = new MessagePopup(MyAuthActivity.this);
                popup.getTitleView().setVisibility(View.GONE);
                popup.getMessageView().setText(R.string.please_real_person_auth);
                popup.getConfirmButton().setText(R.string.dialog_go_verify);
                popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        // This is the same gender split as btnRealPersonAuth: male users see the
                        // tips screen, everyone else goes straight to startDetection.
                        if (LoginUserService.getInstance().isMale()) {
                            RouteNavigator.openRealPersonTips(MyAuthActivity.this);
                        } else {
                            startDetection();
                        }
                        popup.dismiss();
                    }
                });
                popup.getCancelButton().setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        popup.dismiss();
                    }
                });
                popup.showPopupWindow();
            }
        });
        btnRealPersonAuth.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (LoginUserService.getInstance().isMale()) {
                    RouteNavigator.openRealPersonTips(MyAuthActivity.this);
                } else {
                    startDetection();
                }
            }
        });
        btnMobileAuth.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openMobileBind(MyAuthActivity.this);
            }
        });
        btnVoiceAuth.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openEditInfo(MyAuthActivity.this, 200, LoginUserService.getInstance().getId(), true);
            }
        });
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void startDetection() {
        // Permissions are requested in two layers: PermissionHelper first, then, inside its
        // callback, presenter.requestPermissions for camera, external storage and phone state. A
        // plain denial does nothing, while a denial marked never-ask-again sends the user to the
        // app settings.
        PermissionHelper.INSTANCE.requestPermissions(MyAuthActivity.this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (presenter != null) {
                    // 申请相关权限
                    presenter.requestPermissions(new PermissionUtil.RequestPermission() {
                        @Override
                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                            PermissionHelper.INSTANCE.openAppSettings(MyAuthActivity.this);
                        }

                        @Override
                        public void onRequestPermissionSuccess() {
                            // 87654 must match the request code checked in onActivityResult.
                            startActivityForResult(new Intent(MyAuthActivity.this, DetectionActivity.class), 87654);
                        }

                        @Override
                        public void onRequestPermissionFailure(List<String> deniedPermissions) {

                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
                }
                return null;
            }
        });
    }

    /**
     * Real name counts as done at status 2; real person, mobile and voice count as done at 3. For
     * real person and voice, status 1 means under review. For example, getVerifyVoiceStatus() == 1
     * shows a disabled "auditing" button, 3 shows the status icon, and any other value shows an
     * enabled "go verify" button.
     */
    public final void refreshAuthStatus() {
        LoginUserInfo userInfo = LoginUserService.getInstance().getLoginUerInfo();
        if (userInfo != null) {
            //真实姓名认证
            if (userInfo.getRealNameStatus() != 2) {
                btnRealNameAuth.setVisibility(View.VISIBLE);
                statusRealNameAuth.setVisibility(View.GONE);
            } else {
                btnRealNameAuth.setVisibility(View.GONE);
                statusRealNameAuth.setVisibility(View.VISIBLE);
            }
            //真人认证
            if (userInfo.getRealVerifyStatus() != 3) {
                btnRealPersonAuth.setVisibility(View.VISIBLE);
                if (userInfo.getRealVerifyStatus() == 1) {
                    // A disabled button is how the UI blocks a second submission while review is
                    // pending.
                    btnRealPersonAuth.setText(R.string.auditing);
                    btnRealPersonAuth.setEnabled(false);
                    //selector
                    btnRealPersonAuth.setBackgroundResource(R.drawable.selector_btn_bg_primary);
                    // Each branch resets background, tint and text color because this method runs
                    // again on every reload; otherwise the tint set by the voice review branch
                    // would remain after the status changes.
                    btnRealPersonAuth.setBackgroundTintList(null);
                    btnRealPersonAuth.setTextColor(getResources().getColorStateList(R.color.selector_btn_text_common));
                } else {
                    btnRealPersonAuth.setText(R.string.dialog_go_verify);
                    btnRealPersonAuth.setEnabled(true);
                    //selector
                    btnRealPersonAuth.setBackgroundResource(R.drawable.selector_btn_bg_primary);
                    btnRealPersonAuth.setBackgroundTintList(null);
                    btnRealPersonAuth.setTextColor(getResources().getColor(R.color.selector_btn_text_common));
                }
                statusRealPersonAuth.setVisibility(View.GONE);
            } else {
                btnRealPersonAuth.setVisibility(View.GONE);
                statusRealPersonAuth.setVisibility(View.VISIBLE);
            }

            //手机认证
            if (userInfo.getVerifyMobileStatus() != 3) {
                btnMobileAuth.setVisibility(View.VISIBLE);
                statusMobileAuth.setVisibility(View.GONE);
            } else {
                btnMobileAuth.setVisibility(View.GONE);
                statusMobileAuth.setVisibility(View.VISIBLE);
            }
            //语音认证
            if (userInfo.getVerifyVoiceStatus() != 3) {
                btnVoiceAuth.setVisibility(View.VISIBLE);
                if (userInfo.getVerifyVoiceStatus() == 1) {
                    btnVoiceAuth.setText(R.string.auditing);
                    btnVoiceAuth.setEnabled(false);
                    btnVoiceAuth.setBackgroundResource(R.drawable.shape_c24_tint);
                    // Under review, the voice button uses a flat tinted shape instead of the
                    // primary selector.
                    btnVoiceAuth.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#EDE8F6")));
                    btnVoiceAuth.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    btnVoiceAuth.setText(R.string.dialog_go_verify);
                    btnVoiceAuth.setEnabled(true);
                    //selector
                    btnVoiceAuth.setBackgroundResource(R.drawable.selector_btn_bg_primary);
                    btnVoiceAuth.setBackgroundTintList(null);
                    btnVoiceAuth.setTextColor(getResources().getColor(R.color.selector_btn_text_common));
                }
                statusVoiceAuth.setVisibility(View.GONE);
            } else {
                btnVoiceAuth.setVisibility(View.GONE);
                statusVoiceAuth.setVisibility(View.VISIBLE);
            }

        }

        //微信认证
        if (!isLook && userInfo != null) {
            //未认证
            if ((userInfo.getIntimacyWeixinAuthStatus() == 0) || (userInfo.getIntimacyWeixinAuthStatus() == 3)) {
                // WeChat statuses 0 and 3 both mean the user may start verification, 2 means under
                // review and 1 means verified; any other value leaves the views as they were.
                btnWechatAuth.setVisibility(View.VISIBLE);
                statusWechatAuth.setVisibility(View.GONE);
                btnWechatAuth.setText("去认证");
                btnWechatAuth.setEnabled(true);
            } else if (userInfo.getIntimacyWeixinAuthStatus() == 2) {
                //审核中
                btnWechatAuth.setVisibility(View.VISIBLE);
                btnWechatAuth.setText("审核中");
                btnWechatAuth.setTextColor(getResources().getColorStateList(R.color.selector_btn_text_common));
                btnWechatAuth.setEnabled(false);
                statusWechatAuth.setVisibility(View.GONE);
            } else if (userInfo.getIntimacyWeixinAuthStatus() == 1) {
                //已认证
                btnWechatAuth.setVisibility(View.GONE);
                statusWechatAuth.setVisibility(View.VISIBLE);
            }

            // The listener is set again on each refresh and captures this call's userInfo, so the
            // status it checks is the one from the most recent render. It does nothing while
            // presenter is null.
            btnWechatAuth.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    if (presenter != null) {
                        if (userInfo.getIntimacyWeixinAuthStatus() == 2) {
                            showToast("正在审核，请勿重复提交");
                            return;
                        } else {
                            RouteNavigator.openWebUrl(MyAuthActivity.this, ApiConfig.AgreementLinks.WECHAT_AUTH, "");
                        }
                    }
                }
            });
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Reloading on every resume makes the screen show updated states after returning from
            // any verification flow; the result comes back as onDataResult type 4.
            presenter.loadUserBaseInfo(4, "");
        }
    }

    @Override
    public void onDataResult(int type, Object data) {
        // The type value decides how data is cast: UserCache for 4, String for the two request
        // codes, Boolean for 2005.
        if (type == 4) {
            UserCache userCache = (UserCache) data;
            // refreshAuthStatus reads LoginUserService again instead of using userCache, so it
            // depends on this save being visible through getLoginUerInfo.
            UserInfoUtils.saveUserInfo(userCache);
            refreshAuthStatus();
        } else if (type == uploadRequestCode) {
            String filePath = (String) data;
            // A storage permission is needed before the captured image is prepared into a cache
            // file named <cacheDir>/<currentTimeMillis>.jpg, and that result returns as type
            // realPersonRequestCode.
            PermissionUtil.externalStorage(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionFailure(List<String> deniedPermissions) {
                    Toaster.show(R.string.error_permission_external_storage);
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                    Toaster.show(R.string.error_permission_external_storage);
                }

                @Override
                public void onRequestPermissionSuccess() {
                    if (presenter != null) {
                        presenter.prepareFileAsync(MyAuthActivity.this, realPersonRequestCode, filePath, getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
                    }
                }
            }, new RxPermissions(this), RxErrorHandler.builder().with(this).responseErrorListener(new NetworkErrorHandler()).build());
        } else if (type == realPersonRequestCode) {
            String path = (String) data;
            // An empty prepared path stops the flow without showing anything to the user.
            if (TextUtils.isEmpty(path)) {
                return;
            }
            RouteNavigator.openDetectionResult(MyAuthActivity.this, path, true);
            // The activity finishes after opening the result screen, so going back from there
            // skips this page.
            finish();
        }else if(type == 2005){
            Boolean data1 =(Boolean) data;
            // A false result shows the 15-day notice and does not open the WeChat verification
            // page.
            if (!data1){
                showToast("15天内已经认证过微信");
                return;
            }
            RouteNavigator.openWebUrl(MyAuthActivity.this, ApiConfig.AgreementLinks.WECHAT_AUTH, "");
        }
    }

    @Override
    public String getResString(int i) {
        return super.getResString(i);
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
    public void showTipDialog(boolean isSuccess) {
        super.showTipDialog(isSuccess);
    }

    @Override
    public void showToast(@NonNull String msg) {
        // The message is shown twice, once as a snackbar and once through the base class toast.
        MessageUtils.showSnackbar(msg);
        super.showToast(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detection request is handled; a cancelled result or a null intent does nothing,
        // and an OK result with an empty token opens the failure result screen.
        if (requestCode == 87654) {
            //仅当检测通过时才进入
            if (resultCode == Activity.RESULT_OK && data != null) {
                String token = data.getStringExtra("key_token");
                if (TextUtils.isEmpty(token)) {
                    RouteNavigator.openDetectionResult(MyAuthActivity.this, null, false);
                    return;
                }
                if (presenter != null) {
                    // Passing uploadRequestCode as the type routes the check's outcome into the
                    // 996 branch of onDataResult.
                    presenter.checkYiDunLiving(uploadRequestCode, token, ScreenUtils.getClientInfo(this));
                }
            }
        }
    }
}

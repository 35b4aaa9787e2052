/*
 * Shows a pending-review screen with a QR code, the user's current avatar and real photo, and a
 * wait message that includes the user's ID. Presenter results return through onTaskStatus keyed by
 * request code: 1112 for the QR code, and 99 for a JsonObject whose true "status" records the auth
 * flag and opens the main screen. Profile data is fetched directly over OkHttp and rebound on the
 * UI thread. Back, by toolbar view or hardware key, shows an exit popup instead of closing.
 */
package com.norvadex.needou.login.mvp.ui.activity;

import com.jess.arms.di.component.AppComponent;
import app.login.hint.ExitRegisterPopups;
import app.media.api.util.DensityUtil;
import component.common.permission.PermissionHelper;
import app.network.NetworkErrorHandler;
import app.jsbridge.RouteNavigator;
import app.ui.voice.SingleClickListener;
import core.common.base.util.TextUtil2;
import app.login.core.mvp.ui.view.LoginView;
import app.login.core.mvp.di.component.DaggerLoginComponent;
import app.network.ApiConfig;
import app.common.module.ui.call.CallActivityHelper;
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
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.BaseResponse;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.OkHttpUtils;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.login.R;
import com.norvadex.needou.login.mvp.presenter.LoginPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@Route(path = "/login/new_girl_auth_result")
public class NewAuthResultActivity extends YiQiBaseActivity<LoginPresenter> 
        implements LoginView {

    /**
     * Passed to getQrCode and matched in onTaskStatus, so the QR response is told apart from other
     * presenter results by this value.
     */
    public int requestCode = 1112;
    public ImageView backView;
    public TextView waitTipView;
    public ImageView qrCodeView;
    public ImageView authPhotoView;
    public Button refreshButton;
    public ImageView currentAvatarView;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectNewAuthResult(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_new_auth_result;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        backView = findViewById(R.id.ivBack);
        waitTipView = findViewById(R.id.tv_wait_tip);
        qrCodeView = findViewById(R.id.iv_code);
        refreshButton = findViewById(R.id.btn_refresh);

        // The first bindUserInfo(null) renders only the wait tip with the ID; loadUserBaseInfo's
        // response later fills in the images.
        presenter.getQrCode(requestCode);
        bindUserInfo(null);
        loadUserBaseInfo();

        refreshButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // The result arrives later through onTaskStatus; nothing on screen changes here
                // until then.
                presenter.checkAuthStatus();
            }
        });

        backView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                ExitRegisterPopups.Companion.showExitPopup(NewAuthResultActivity.this);
            }
        });
        
    }

    private void bindUserInfo(UserCache userCache) {
        // Views are looked up on each call, which both the initial call and the network callback
        // rely on. A null cache or an empty URL leaves that image untouched.
        authPhotoView = findViewById(R.id.iv_auth_photo);
        currentAvatarView = findViewById(R.id.iv_current);
        if(userCache!=null && !TextUtils.isEmpty(userCache.getAvatar())){
            GlideUtil.loadRoundImage(userCache.getAvatar(), currentAvatarView, DensityUtil.dp2px(this,10.0F));
        }
        if(userCache!=null && !TextUtils.isEmpty(userCache.getReal_avatar())){
            GlideUtil.loadRoundImage(userCache.getReal_avatar(), authPhotoView, DensityUtil.dp2px(this,10.0F));
        }

        // The ID comes from the stored login info, not from userCache, so the tip is drawn even
        // when userCache is null.
        SpanUtils.with(waitTipView)
            .append("将在1天内会有审核结果，请耐心等候")
            .append("(ID: "+LoginUserService.getInstance().getLoginUerInfo().id+")")
            .create();
    }

    @Override
    public void showErrorCode(int code) {

    }

    @Override
    public void onWechatAuth() {

    }

    @Override
    public void onTaskStatus(int requestCode, Object result) {
        if(requestCode == this.requestCode){// 加载二维码
            // A null result leaves the QR image empty, but the long-press listener below is still
            // installed.
            QRCodeUrl qrCodeUrl = (QRCodeUrl) result;
            if(qrCodeUrl!=null) {
                GlideUtil.load(qrCodeView, TextUtil2.toFullUrl(qrCodeUrl.getUrl()));// 加载二维码
            }
            // When qrCodeUrl is null, a long press is simply consumed. Otherwise storage
            // permission is requested; once granted, the full URL is passed to saveImage. Denial,
            // including never-ask-again, shows the same permission toast.
            qrCodeView.setOnLongClickListener(new View.OnLongClickListener() {// 长按时申请存储权限并保存二维码
                @Override
                public boolean onLongClick(View v) {
                    if(qrCodeUrl==null){
                        return true;
                    }
                    PermissionHelper.requestExternalStorage(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onRequestPermissionSuccess() {
                            presenter.saveImage(996, TextUtil2.toFullUrl(qrCodeUrl.getUrl()),true);
                        }

                        @Override
                        public void onRequestPermissionFailure(List<String> permissions) {
                            Toaster.show(R.string.error_permission_external_storage);
                        }

                        @Override
                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                            Toaster.show(R.string.error_permission_external_storage);
                        }
                    },new RxPermissions(NewAuthResultActivity.this)
                            ,RxErrorHandler.builder()
                                    .with(NewAuthResultActivity.this)
                                    .responseErrorListener(new NetworkErrorHandler())
                                    .build());

                    // Returning true consumes the long press so no click is dispatched after it.
                    return true;
                }
            });
        }else if(requestCode == 99){
            if(result!=null) {
                JsonObject resultDes = (JsonObject) result;
                // Only a present and true "status" advances: it stores the auth flag, opens the
                // main screen with argument 0 and closes this page. A false or missing status
                // keeps the user here to refresh again.
                if (resultDes.has("status") && resultDes.get("status").getAsBoolean()) {
                    LoginUserService.getInstance().setlastAuthStatus(true);
                    RouteNavigator.openMain(this, 0);
                    finish();
                }
            }
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    public void loadUserBaseInfo() {
        String userId = LoginUserService.getInstance().getId();
        // Posts {"user_id": id} as a JSON string to BASE_URL plus "/user/base-info".
        String url = ApiConfig.BASE_URL+"/user/base-info";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id",userId);
        OkHttpUtils.getInstance().postData(url,jsonObject.toString(),new OkHttpUtils.CallBackData(){
            @Override
            public void onResponse(String post, String data) {
                // The body is parsed as BaseResponse<UserCache>. Code 0 with data saves it through
                // UserInfoUtils, and any other code shows the server message.
                BaseResponse response = new Gson().fromJson(data, new TypeToken<BaseResponse<UserCache>>() {
                }.getType());
                if(response.getCode()==0) {
                    if(response.getData()!=null) {
                        UserInfoUtils.saveUserInfo((UserCache) response.getData());
                    }
                }else{// 如果code!=0，Toast提示
                    Toaster.show(response.getMessage());
                }
                // 更新UI
                NewAuthResultActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Binding is posted with runOnUiThread rather than run in the callback
                        // directly. getData() may be null, and then only the wait tip is redrawn.
                        bindUserInfo((UserCache) response.getData());
                    }
                });
            }

            @Override
            public void onFail(String postUrl) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and shows the same exit popup as the back view; other keys fall
        // through to the default handling.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            ExitRegisterPopups.Companion.showExitPopup(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void callServiceLine() {
        // Both service actions delegate to CallActivityHelper with this activity as context.
        CallActivityHelper.callServiceLine(this);
    }

    @Override
    public void callServiceHotline() {
        CallActivityHelper.callServiceHotline(this);
    }
}

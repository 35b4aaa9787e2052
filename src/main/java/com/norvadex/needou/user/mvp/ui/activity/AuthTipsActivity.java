/*
 * Walks a user through real-person verification. The button asks for camera, storage and
 * phone-state permissions through the presenter, then starts DetectionActivity. Its returned token
 * goes to presenter.checkYiDunLiving, tagged with uploadRequestCode. Later results arrive in
 * onDataResult, keyed by request code: an image path under uploadRequestCode is copied into the
 * cache directory under successRequestCode, and the prepared path under successRequestCode opens
 * the submit page. Both the album result and the final success open the submit route, then close
 * this page one second later through closePage.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import app.network.NetworkErrorHandler;
import app.common.module.ui.call.CallActivityHelper;
import app.ui.voice.SingleClickListener;
import app.jsbridge.RouteNavigator;
import app.user.di.component.UserComponentImpl;
import app.media.api.util.DensityUtil;
import app.module.common.user.mvp.contract.UserInfoView;
import app.user.label.LabelManager;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.utils.MessageUtils;
import app.framework.core.utils.NullChecks;
import component.common.permission.PermissionHelper;
import app.media.api.ScreenUtils;
import com.luck.picture.lib.basic.PictureSelector;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.toast.Toaster;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvadex.living_person.DetectionActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@Route(path ="/user/real_person_auth_tips" )
public class AuthTipsActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    /**
     * Request codes act as tags. 200 is matched in onActivityResult for an album pick, while 996
     * and 1111 are passed to the presenter and matched again in onDataResult to tell the two
     * stages of the upload chain apart.
     */
    public final int albumRequestCode = 200;
    public int uploadRequestCode = 996;
    public int successRequestCode = 1111;

    /**
     * Bound in initView. Besides taking clicks, it is the view whose postDelayed schedules
     * closePage after a submit route is opened.
     */
    public Button authButton;

    @Override
    public void onViewStateReset() {
        DensityUtil.onViewStateReset(this);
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
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void showLoadingDialog(boolean cancelable) {
        super.showLoadingDialog(cancelable);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_auth_tips;
    }

    @Override
    public void onViewStateChanged(int state) {
        DensityUtil.onViewStateChanged(this,state);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Binds this activity as the component's view before injecting this activity.
        UserComponentImpl
                .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .injectAuthTipsActivity(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void showToast(@NonNull String message) {
        // Snackbar messages are checked for null first; both permission-refusal messages below
        // also go through here.
        NullChecks.checkNotNull(message);
        MessageUtils.showSnackbar(message);
    }

    public final void initView() {
        initToolbarWithDefaultIcon(true, getResString(R.string.real_people_avatar_auth));

        authButton = findViewById(R.id.btn_auth);
        authButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                requestDetectionPermissions();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album branch: only the first selected item is read, and its compressed path is what gets
        // sent. An empty path ends handling without opening anything.
        if (requestCode == albumRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                String path = selectList.get(0).getCompressPath();

                if (TextUtils.isEmpty(path)) {
                    return;
                }
                // The third argument is true here and in the success branch, and false only when
                // the detection token is missing.
                RouteNavigator.openRealPersonSubmit(this, path, true);
                // Finishing is deferred by 1000 ms on the button's handler, so finish runs after
                // the submit route has been started.
                authButton.postDelayed(this:: closePage, 1000);
            }
        }else if(requestCode==87654){
            //活体检测完成
            if (requestCode==87654&&resultCode == RESULT_OK && data != null) {
                // The detection screen returns its token in the "key_token" extra. An empty or
                // absent token still opens the submit page, with an empty path and false, and
                // skips the presenter call.
                String token = data.getStringExtra("key_token");
                if(TextUtils.isEmpty(token)){
                    RouteNavigator.openRealPersonSubmit(this, "", false);
                    return;
                }

                if (presenter != null) {
                    // Client info from ScreenUtils is sent along with the token, and the call is
                    // tagged with uploadRequestCode (996), which onDataResult matches.
                    presenter.checkYiDunLiving(uploadRequestCode,token, ScreenUtils.getClientInfo(AuthTipsActivity.this));

                }
            }
        }
    }

    @Override
    public void closePage() {
        // Clears the shared label counter before finishing, so every exit through closePage resets
        // it to zero.
        LabelManager.sharedCount = 0;
        finish();
    }

    /**
     * Does nothing while presenter is null. All three permissions are requested together; if they
     * are refused, the same snackbar text is shown whether or not the user chose never to be asked
     * again, and detection is not started.
     */
    public final void requestDetectionPermissions(){
        if(presenter!=null){
            presenter.requestPermission(new PermissionHelper.PermissionCallback() {
                @Override
                public void onRequestPermissionSuccess() {
                    Intent intent=new Intent(AuthTipsActivity.this, DetectionActivity.class);
                    // 87654 is the code the detection branch in onActivityResult matches.
                    startActivityForResult(intent,87654);
                }

                @Override
                public void onRequestPermissionFailure(List<String> permissions) {
                    showToast("亲，要打开摄像头、电话和文件权限才能选择图片哦");
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                    showToast("亲，要打开摄像头、电话和文件权限才能选择图片哦");
                }
            }, Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE);
        }
    }

    @Override
    public void onDataResult(int requestCode, Object o) {
        if (requestCode == uploadRequestCode) {
            // For this code the object is cast to String and used as the source image path.
            String imagePath = (String) o;
            // 申请存储权限
            PermissionHelper.requestExternalStorage(new PermissionHelper.PermissionCallback() {
                @Override
                public void onRequestPermissionSuccess() {
                    if (presenter != null) {
                        // The target is "<cache dir>/<current millis>.jpg", so each run names a
                        // new file. The work is tagged with successRequestCode (1111), which the
                        // branch below handles.
                        presenter.prepareFileAsync(
                                AuthTipsActivity.this,
                                successRequestCode,
                                imagePath,
                                AuthTipsActivity.this.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg"
                        );
                    }
                }

                @Override
                public void onRequestPermissionFailure(List<String> permissions) {
                    // Both refusal paths show the same storage-permission toast and stop the chain
                    // here.
                    Toaster.show(R.string.error_permission_external_storage);
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                    Toaster.show(R.string.error_permission_external_storage);
                }
            }, new RxPermissions(this), RxErrorHandler.builder().with(this).responseErrorListener(new NetworkErrorHandler()).build());
        } else if (requestCode == successRequestCode) {

            // The final avatar path. An empty value ends handling and leaves the page open.
            final String avatar = (String) o;
            if(TextUtils.isEmpty(avatar)){
                return;
            }
            RouteNavigator.openRealPersonSubmit(this, avatar, true);
            authButton.postDelayed(this:: closePage, 1000);
        }
    }

}

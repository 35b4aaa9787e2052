/*
 * Shows a single license image. The window is marked secure, the presenter is asked to load the
 * license under this activity's request code, and the matching onRequestResult callback passes a
 * URL string that is drawn center-cropped into the image view.
 */
package com.norvadex.needou.user.mvp.ui.activity.setting;

import com.jess.arms.di.component.AppComponent;
import app.framework.base.di.component.GiftAnimHelper;
import app.user.di.component.UserComponentImpl;
import app.module.core.user.mvp.contract.GiftSendManager;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;

@Route(path = "/user/about_license")
public class LicenseActivity  extends YiQiBaseActivity<UserInfoPresenter> implements GiftSendManager {
    /**
     * Tag passed to loadLicense; onRequestResult ignores any callback whose code differs.
     */
    public final int requestCode = 110;
    public ImageView licenseImage;

    @Override
    public void setupActivityComponent(@NonNull AppComponent component) {
        UserComponentImpl.builder().giftAnimHelper(component).view(this).build().inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        // FLAG_SECURE keeps the window out of screenshots and screen recordings, and it is set
        // here before the layout id is returned.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return R.layout.activity_license;
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbarWithDefaultIcon(true, getResString(R.string.setting_license));
        licenseImage = findViewById(R.id.iv_license);
        presenter.loadLicense(requestCode);
    }

    @Override
    public void onRequestResult(int requestCodeValue, Object data) {
        if (requestCodeValue == requestCode){
            // A null payload leaves the image empty, and a non-null one must be a String or the
            // cast throws.
            if (data != null) {
                String url = (String)data;
                GlideUtil.loadCenterCropImage(licenseImage, url);
            }
        }
    }
}

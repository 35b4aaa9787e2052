/*
 * Runs the one-key login step from a window shrunk to one pixel in the top-left corner, so the
 * screen itself shows almost nothing. On start and on each new intent it asks OneKeyLoginUtil to
 * prefetch, handing it this activity only through a weak reference. On start it also closes
 * MainActivity by class name. The back key closes this screen together with four other activities
 * named by class, and destruction clears the OneKeyLoginUtil singleton.
 */
package com.norvadex.needou.login.mvp.ui.activity;

import com.jess.arms.di.component.AppComponent;
import app.framework.core.integration.ActivityProvider;
import app.login.core.mvp.di.component.DaggerLoginComponent;
import app.login.hint.OneKeyLoginUtil;
import app.module.share.wechat.WechatHelper;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.lang.ref.WeakReference;

@Route(path = "/login/pxone")
public class PxOneActivity extends LoginActivity {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .injectPxOne(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The weak reference means the util's hold on this activity does not by itself keep the
        // activity alive.
        OneKeyLoginUtil.getInstance().prefetchWithActivity(new WeakReference<>(this));

        ActivityProvider.getInstance().finishActivities("com.norvadex.needou.mvp.ui.activity.MainActivity");

    }

    @Override
    public void onPageClosed(){
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void onTaskStatus(int status) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // On API level 26 the orientation is left unset; on every other level the screen is locked
        // to portrait before super.onCreate runs.
        if (android.os.Build.VERSION.SDK_INT ==android.os.Build.VERSION_CODES.O){
        }else{
            //设置竖屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);
        //修改透明activity宽度
        Window window = getWindow();
        // Shrinks the window to a 1x1 pixel area anchored top-left, so the activity covers almost
        // none of the screen.
        window.setGravity(Gravity.TOP | Gravity.START);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x=0;
        attributes.y=0;
        attributes.width=1;
        attributes.height=1;
        window.setAttributes(attributes);

    }

    @Override
    public void onDestroy() {
        // Clears the shared OneKeyLoginUtil instance that initData and onNewIntent prefetched
        // with, before the base class tears down.
        OneKeyLoginUtil.getInstance().clearInstance();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen and the logout dialog, splash, settings and main activities by
        // class name, and still passes the event on to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();

            ActivityProvider.getInstance().finishActivities("com.norvadex.needou.message.mvp.ui.activity.LogoutDialogActivity");
            ActivityProvider.getInstance().finishActivities("com.norvadex.needou.mvp.ui.activity.SplashActivity");
            ActivityProvider.getInstance().finishActivities("com.norvadex.needou.user.mvp.ui.activity.setting.SettingActivity");

            ActivityProvider.getInstance().finishActivities("com.norvadex.needou.mvp.ui.activity.MainActivity");
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        // Prefetches again when this instance is reused for a new intent.
        OneKeyLoginUtil.getInstance().prefetchWithActivity(new WeakReference<>(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Creates the WeChat helper only on the first resume where the field is still null; later
        // resumes reuse it.
        if (wechatHelper == null) {
            wechatHelper = new WechatHelper(this);
        }


    }
}

package com.norvadex.needou.mvp.ui.activity;

import app.injection.DaggerViewInjector;
import app.main.mvp.presentation.contract.ViewModule;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.R;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.mvp.presenter.MainPresenter;

/**
 * 女性用户引导页: shown over the home screen to a new woman; while it is on top the home screen
 * holds back its video match invite.
 */
public class FemaleGuidanceActivity extends YiQiBaseActivity<MainPresenter> implements ViewModule {

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_female_guidance;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerViewInjector
                .builder()
                .appComponent(appComponent)
                .viewModule(this)
                .build()
                .injectFemaleGuidance(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onResult(int what, Object data) {
    }
}

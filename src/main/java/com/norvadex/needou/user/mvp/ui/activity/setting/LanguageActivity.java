/*
 * Lets the user pick the app language from four options. Each option's click stores its
 * LanguageType code in selectedLanguage and passes it to saveLanguage. saveLanguage writes the
 * code under the "language" key with SpHelper, finishes every activity through ActivityProvider
 * and opens the main screen. The presenter is injected, but this screen sends it nothing, and
 * onResult ignores all results.
 */
package com.norvadex.needou.user.mvp.ui.activity.setting;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.integration.ActivityProvider;
import app.ui.voice.SingleClickListener;
import app.jsbridge.RouteNavigator;
import app.runtime.config.prefs.SpHelper;
import app.module.common.user.mvp.contract.UserInfoView;
import app.user.di.component.UserComponentImpl;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.utils.LanguageType;
import com.norvadex.needou.commonsdk.widget.OptionView;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;

@Route(path = "/user/setting_language")
public class LanguageActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    public OptionView chineseOption;
    public OptionView englishOption;
    public OptionView indonesiaOption;
    public OptionView arabicOption;
    /**
     * Null until an option is tapped; it is set just before saveLanguage, which receives the same
     * value as its argument.
     */
    public String selectedLanguage = null;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        UserComponentImpl
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectLanguageActivity(this);

    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_language;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbarWithDefaultIcon(true, getResString(R.string.setting_privacy));
        initView();

    }

    /**
     * Every toast on this screen is also passed to ErrorLogger before it is shown.
     */
    @Override
    public void showToast(@NonNull String message) {
        ErrorLogger.log(message);
        super.showToast(message);
    }

    public final void initView() {
        chineseOption = findViewById(R.id.option_chinese);
        englishOption = findViewById(R.id.option_english);
        indonesiaOption = findViewById(R.id.option_indonesia);
        arabicOption = findViewById(R.id.option_arabic);
        chineseOption.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                selectedLanguage = LanguageType.CHINESE.getLanguage();
                saveLanguage(selectedLanguage);
            }
        });
        // The four listeners differ only in the LanguageType whose code they store.
        englishOption.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                selectedLanguage = LanguageType.ENGLISH.getLanguage();
                saveLanguage(selectedLanguage);
            }
        });
        indonesiaOption.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                selectedLanguage = LanguageType.INDONESIA.getLanguage();
                saveLanguage(selectedLanguage);
            }
        });
        arabicOption.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                selectedLanguage = LanguageType.ARABIC.getLanguage();
                saveLanguage(selectedLanguage);
            }
        });

    }

    /**
     * Left empty, so no presenter result changes this screen.
     */
    @Override
    public void onResult(int code, Object value) {

    }

    // stores the language, closes all screens and reopens the main screen
    public final void saveLanguage(String selectedLanguage) {
        SpHelper.putString2(this, "language", selectedLanguage);
        // This activity is finished here as well, yet it is still passed as the context for
        // openMain on the next line.
        ActivityProvider.getInstance().finishAllActivities();
        RouteNavigator.openMain(this, 0);
    }
}

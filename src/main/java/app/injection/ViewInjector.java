/*
 * Declares the injection contract: a builder that must receive a ViewModule and an AppComponent
 * before build(), and one inject method for each activity, dialog or fragment that takes the
 * shared presenter.
 */
package app.injection;

import com.jess.arms.di.component.AppComponent;
import app.main.mvp.presentation.contract.ViewModule;

import com.norvadex.needou.dialog.PrivacyDialog;
import com.norvadex.needou.dialog.UnReadDialog;
import com.norvadex.needou.mvp.ui.activity.FemaleGuidanceActivity;
import com.norvadex.needou.mvp.ui.activity.MainActivity;
import com.norvadex.needou.mvp.ui.activity.SignActivity;
import com.norvadex.needou.mvp.ui.activity.SplashActivity;
import com.norvadex.needou.mvp.ui.activity.WebActivity;
import com.norvadex.needou.mvp.ui.fragment.WebPopFragment;

/**
 * 注入器，指明要注入的类
 */
public interface ViewInjector {

    //自定义Builder类
    interface ViewInjectorBuilder {

        /**
         * Both setters return the builder, so calls can be chained and finished with build().
         */
        ViewInjectorBuilder viewModule(ViewModule viewModule);

        ViewInjectorBuilder appComponent(AppComponent appComponent);

        ViewInjector build();
    }

    /**
     * Fills the given object's injected members; call it only once the target object exists.
     */
    void injectMain(MainActivity mainActivity);

    void injectSign(SignActivity signActivity);

    void injectWeb(WebActivity webActivity);
    void injectSplash(SplashActivity splashActivity);
    void injectUnReadDialog(UnReadDialog unReadDialog);
    void injectWebPop(WebPopFragment webPopFragment);
    void injectPrivacyDialog(PrivacyDialog privacyDialog);
    void injectFemaleGuidance(FemaleGuidanceActivity femaleGuidanceActivity);
}

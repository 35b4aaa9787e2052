package app.message.di.presenter;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import android.app.Application;

import com.norvadex.needou.message.mvp.presenter.MessagePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Field injection for {@link MessagePresenter}.
 */
public final class MessagePresenterMembersInjector implements MembersInjector<MessagePresenter> {

    /**
     * Each helper assigns straight to a MessagePresenter field, so the fields must remain
     * reachable from this package; no check is made, and passing null just stores null.
     */
    public static void injectErrorHandler(MessagePresenter instance, RxErrorHandler errorHandler) {

        instance.mErrorHandler = errorHandler;

    }

    public static void injectApplication(MessagePresenter instance, Application application) {

        instance.mApplication = application;

    }

    public static void injectImageLoader(MessagePresenter instance, ImageLoader imageLoader) {

        instance.mImageLoader = imageLoader;

    }

    public static void injectAppManager(MessagePresenter instance, AppManager appManager) {

        instance.mAppManager = appManager;

    }

}

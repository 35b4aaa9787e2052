/*
 * Assigns MessagePresenter's injected fields through four static setters that
 * MessagePresenterFactory.get calls after constructing the presenter.
 */
package app.message.di.presenter;

import com.jess.arms.http.imageloader.ImageLoader;
import app.framework.core.integration.ActivityProvider;

import dagger.MembersInjector;

import android.app.Application;

import com.norvadex.needou.message.mvp.presenter.MessagePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Field injection for {@link MessagePresenter}.
 */
public final class MessagePresenterMembersInjector implements MembersInjector<MessagePresenter> {

    /**
     * Stores the value as given, including null.
     */
    public static void injectErrorHandler(MessagePresenter instance, RxErrorHandler errorHandler) {

        instance.errorHandler = errorHandler;

    }

    public static void injectApplication(MessagePresenter instance, Application application) {

        instance.application = application;

    }

    /**
     * The ImageLoader is stored in the cacheManager field, not in a field named after the loader.
     */
    public static void injectImageLoader(MessagePresenter instance, ImageLoader imageLoader) {

        instance.cacheManager = imageLoader;

    }

    /**
     * Each setter overwrites its field on every call, so calling one twice leaves the later value.
     */
    public static void injectAppManager(MessagePresenter instance, ActivityProvider appManager) {

        instance.activityProvider = appManager;

    }

    /** Sets nothing; the static setters above set the fields. */
    @Override
    public void injectMembers(MessagePresenter instance) {
    }
}

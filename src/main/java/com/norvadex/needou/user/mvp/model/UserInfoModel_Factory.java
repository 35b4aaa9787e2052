/*
 * Does the same work as MineModel_Factory, for UserInfoModel. It implements javax.inject.Provider
 * directly rather than Dagger's Factory, so it fits anywhere a plain Provider is taken. Each get
 * builds a new model on the repository manager, then fills its public mGson and mApplication
 * fields from their providers. Nothing is cached between calls.
 */
package com.norvadex.needou.user.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

/**
 * Each get() builds a new UserInfoModel on the repository manager and sets its Gson and
 * Application from the providers.
 */
public final class UserInfoModel_Factory implements Provider<UserInfoModel> {
    /**
     * The wildcard accepts a provider of any IRepositoryManager subtype.
     */
    private final Provider<? extends IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public UserInfoModel_Factory(Provider<? extends IRepositoryManager> repositoryManagerProvider,
                                 Provider<Gson> mGsonProvider,
                                 Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public UserInfoModel get() {
        // The fields are assigned after the constructor returns, so UserInfoModel's constructor
        // still sees them as null.
        UserInfoModel instance = new UserInfoModel(repositoryManagerProvider.get());
        instance.mGson = mGsonProvider.get();
        instance.mApplication = mApplicationProvider.get();
        return instance;
    }

    /**
     * Static shortcut for the constructor, taking the same three providers in the same order.
     */
    public static UserInfoModel_Factory create(Provider<? extends IRepositoryManager> repositoryManagerProvider,
                                               Provider<Gson> mGsonProvider,
                                               Provider<Application> mApplicationProvider) {
        return new UserInfoModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }
}

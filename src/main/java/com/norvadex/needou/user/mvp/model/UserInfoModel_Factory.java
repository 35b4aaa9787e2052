package com.norvadex.needou.user.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import Y0O0UY0YYY.Y0UOY.Y0UOY_2;

/**
 * Each get() builds a new UserInfoModel on the repository manager and sets its Gson and
 * Application from the providers.
 */
public final class UserInfoModel_Factory implements Y0UOY_2<UserInfoModel> {
    private final Y0UOY_2<? extends IRepositoryManager> repositoryManagerProvider;
    private final Y0UOY_2<Gson> mGsonProvider;
    private final Y0UOY_2<Application> mApplicationProvider;

    public UserInfoModel_Factory(Y0UOY_2<? extends IRepositoryManager> repositoryManagerProvider,
                                 Y0UOY_2<Gson> mGsonProvider,
                                 Y0UOY_2<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public UserInfoModel get() {
        UserInfoModel instance = new UserInfoModel(repositoryManagerProvider.get());
        instance.mGson = mGsonProvider.get();
        instance.mApplication = mApplicationProvider.get();
        return instance;
    }

    public static UserInfoModel_Factory create(Y0UOY_2<? extends IRepositoryManager> repositoryManagerProvider,
                                               Y0UOY_2<Gson> mGsonProvider,
                                               Y0UOY_2<Application> mApplicationProvider) {
        return new UserInfoModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }
}

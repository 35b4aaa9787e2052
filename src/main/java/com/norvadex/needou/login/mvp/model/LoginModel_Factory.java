/*
 * Dagger factory that builds LoginModel by passing the repository manager to its constructor, then
 * assigning Gson and Application to its fields, with a static create that wraps the three
 * providers.
 */
package com.norvadex.needou.login.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new LoginModel and sets its Gson and Application.
 */
public final class LoginModel_Factory implements Factory<LoginModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public LoginModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
                              Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public LoginModel get() {
        // The fields are set only after the constructor returns, so the LoginModel constructor
        // must not read mGson or mApplication; both are still null there.
        LoginModel instance = new LoginModel(repositoryManagerProvider.get());
        // Each provider is queried on every get, so whether instances are shared depends on how
        // those providers are scoped.
        instance.mGson = mGsonProvider.get();
        instance.mApplication = mApplicationProvider.get();
        return instance;
    }

    public static LoginModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
                                            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new LoginModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }
}

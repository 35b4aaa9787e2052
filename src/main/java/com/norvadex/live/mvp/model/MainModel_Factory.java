/*
 * Supplies MainModel instances to the Dagger graph: get() passes the repository manager into the
 * constructor and then assigns the Gson and Application fields directly. Because of that order,
 * MainModel code run from its own constructor still sees mGson and mApplication as null. create()
 * is the static way to wrap the three providers.
 */
package com.norvadex.live.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new MainModel and sets its Gson and Application from the providers.
 */
public final class MainModel_Factory implements Factory<MainModel> {
    /**
     * The providers are held unresolved, and each one is asked for its value only inside get(),
     * never while the factory is being built.
     */
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public MainModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
                         Provider<Gson> mGsonProvider,
                         Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public MainModel get() {
        MainModel instance = new MainModel(repositoryManagerProvider.get());
        instance.mGson = mGsonProvider.get();
        instance.mApplication = mApplicationProvider.get();
        return instance;
    }

    public static MainModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
                                       Provider<Gson> mGsonProvider,
                                       Provider<Application> mApplicationProvider) {
        return new MainModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }
}

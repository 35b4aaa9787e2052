/*
 * Builds IndexModel instances for Dagger: get() creates a new model on every call from the
 * repository manager provider, then sets mGson and mApplication from their providers. Because
 * those two fields are set only after the constructor returns, the constructor cannot use them.
 */
package com.norvadex.needou.index.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new IndexModel and sets its Gson and Application from the providers.
 */
public final class IndexModel_Factory implements Factory<IndexModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public IndexModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
                              Provider<Gson> mGsonProvider,
                              Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public IndexModel get() {
        // No caching: two get() calls give two separate models, and each call fetches again from
        // every provider.
        IndexModel instance = new IndexModel(repositoryManagerProvider.get());
        instance.mGson = mGsonProvider.get();
        instance.mApplication = mApplicationProvider.get();
        return instance;
    }

    /**
     * Same as calling the constructor; the providers are stored and are not called until get().
     */
    public static IndexModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
                                            Provider<Gson> mGsonProvider,
                                            Provider<Application> mApplicationProvider) {
        return new IndexModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }
}

/*
 * A Dagger Factory that keeps three providers. On every get it builds a fresh MineModel from the
 * repository manager, then fills the model's public Gson and Application fields. No instance is
 * kept between calls, so any scoping is up to the component using it. The static create method is
 * a shortcut for the constructor.
 */
package com.norvadex.needou.user.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new MineModel and sets its Gson and Application from the providers.
 */
public final class MineModel_Factory implements Factory<MineModel> {
    /**
     * The wildcard lets a provider of any IRepositoryManager subtype be passed in.
     */
    private final Provider<? extends IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public MineModel_Factory(Provider<? extends IRepositoryManager> repositoryManagerProvider,
                             Provider<Gson> mGsonProvider,
                             Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public MineModel get() {
        // The two fields are set only after construction, so they are still null while the
        // MineModel constructor runs.
        MineModel instance = new MineModel(repositoryManagerProvider.get());
        instance.mGson = mGsonProvider.get();
        // Each provider is asked once per get, so whether models share the Gson and Application
        // objects depends on what those providers return.
        instance.mApplication = mApplicationProvider.get();
        return instance;
    }

    public static MineModel_Factory create(Provider<? extends IRepositoryManager> repositoryManagerProvider,
                                           Provider<Gson> mGsonProvider,
                                           Provider<Application> mApplicationProvider) {
        return new MineModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }
}

/*
 * Dagger factory that builds a TrendModel in two steps: the repository manager goes in through the
 * constructor, then Gson and Application are set through TrendModel_MembersInjector's static
 * setters. Each get() call repeats both steps and returns a new TrendModel.
 */
package com.norvadex.needou.trend.mvp.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.jess.arms.integration.IRepositoryManager;
import android.app.Application;

import com.google.gson.Gson;

public final class TrendModel_Factory implements Factory<TrendModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public TrendModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public TrendModel get() {
        // newInstance leaves mGson and mApplication null; the two inject calls after it fill them
        // before the instance is returned.
        TrendModel instance = newInstance(repositoryManagerProvider.get());
        TrendModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        TrendModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static TrendModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        // Only stores the three providers; none of them is asked for a value until get() runs.
        return new TrendModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    public static TrendModel newInstance(IRepositoryManager repositoryManager) {
        return new TrendModel(repositoryManager);
    }
}

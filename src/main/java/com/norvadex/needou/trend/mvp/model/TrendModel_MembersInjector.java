/*
 * Dagger members injector that sets TrendModel's public mGson and mApplication fields after
 * construction. injectMembers asks both providers on every call and hands the results to the
 * static setters, which TrendModel_Factory also calls directly.
 */
package com.norvadex.needou.trend.mvp.model;

import dagger.MembersInjector;

import javax.inject.Provider;

import android.app.Application;

import com.google.gson.Gson;

public final class TrendModel_MembersInjector implements MembersInjector<TrendModel> {
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public TrendModel_MembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public void injectMembers(TrendModel instance) {
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    public static MembersInjector<TrendModel> create(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new TrendModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    public static void injectMGson(TrendModel instance, Gson mGson) {
        // Plain field assignment that overwrites any earlier value, including a null left by
        // onDestroy.
        instance.mGson = mGson;
    }

    public static void injectMApplication(TrendModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}

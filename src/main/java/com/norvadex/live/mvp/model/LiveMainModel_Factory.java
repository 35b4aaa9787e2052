/*
 * A Dagger factory for LiveMainModel: each get() builds a new model with the ApiService, then sets
 * mGson and mApplication from their providers.
 */
package com.norvadex.live.mvp.model;

import android.app.Application;

import app.net.response.ApiService;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveMainModel_Factory implements Factory<LiveMainModel> {
    /**
     * Supplies the ApiService that is passed to the model's constructor.
     */
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public LiveMainModel_Factory(Provider<ApiService> apiServiceProvider, Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public LiveMainModel get() {
        // mApplication is set only after the constructor returns, so the model cannot make a
        // request from its constructor.
        LiveMainModel instance = new LiveMainModel(apiServiceProvider.get());
        instance.mGson = mGsonProvider.get();
        instance.mApplication = mApplicationProvider.get();
        return instance;
    }

    /**
     * Takes the three providers in the constructor's order.
     */
    public static LiveMainModel_Factory create(Provider<ApiService> apiServiceProvider, Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new LiveMainModel_Factory(apiServiceProvider, mGsonProvider, mApplicationProvider);
    }
}

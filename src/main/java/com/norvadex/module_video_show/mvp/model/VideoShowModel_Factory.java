package com.norvadex.module_video_show.mvp.model;

import javax.inject.Provider;

import android.app.Application;

import com.google.gson.Gson;

import app.net.response.ApiService;

/**
 * Makes a VideoShowModel over the component's ApiService and fills its Gson and Application.
 */
public final class VideoShowModel_Factory implements Provider<VideoShowModel> {
    private final Provider<? extends ApiService> apiProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public VideoShowModel_Factory(Provider<? extends ApiService> apiProvider, Provider<Gson> gsonProvider,
                                  Provider<Application> applicationProvider) {
        this.apiProvider = apiProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public VideoShowModel get() {
        VideoShowModel instance = new VideoShowModel(apiProvider.get());
        instance.mGson = gsonProvider.get();
        instance.mApplication = applicationProvider.get();
        return instance;
    }

    public static VideoShowModel_Factory create(Provider<? extends ApiService> apiProvider, Provider<Gson> gsonProvider,
                                                Provider<Application> applicationProvider) {
        return new VideoShowModel_Factory(apiProvider, gsonProvider, applicationProvider);
    }
}

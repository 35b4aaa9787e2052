package com.norvadex.module_video_show.mvp.model;

import Y0O0UY0YYY.Y0UOY.Y0UOY_2;

import android.app.Application;

import com.google.gson.Gson;

import app.net.response.ApiService;

/**
 * Makes a VideoShowModel over the component's ApiService and fills its Gson and Application.
 */
public final class VideoShowModel_Factory implements Y0UOY_2<VideoShowModel> {
    private final Y0UOY_2<? extends ApiService> apiProvider;
    private final Y0UOY_2<Gson> gsonProvider;
    private final Y0UOY_2<Application> applicationProvider;

    public VideoShowModel_Factory(Y0UOY_2<? extends ApiService> apiProvider, Y0UOY_2<Gson> gsonProvider,
                                  Y0UOY_2<Application> applicationProvider) {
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

    public static VideoShowModel_Factory create(Y0UOY_2<? extends ApiService> apiProvider, Y0UOY_2<Gson> gsonProvider,
                                                Y0UOY_2<Application> applicationProvider) {
        return new VideoShowModel_Factory(apiProvider, gsonProvider, applicationProvider);
    }
}

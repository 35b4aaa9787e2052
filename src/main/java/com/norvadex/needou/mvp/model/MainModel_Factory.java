/*
 * Supplies MainModel to Dagger: create stores three providers, and each get() takes a value from
 * each provider and hands the three to newInstance, which calls the MainModel constructor. No
 * MainModel is kept, so each get() yields a new one. Whether the ApiService, Gson and Application
 * it receives are shared depends on those providers.
 */
package com.norvadex.needou.mvp.model;

import app.net.response.ApiService;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new MainModel on each get(), asking each provider once.
 */
public final class MainModel_Factory implements Factory<MainModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MainModel_Factory(Provider<ApiService> apiServiceProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MainModel get() {
    return newInstance(apiServiceProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static MainModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new MainModel_Factory(apiServiceProvider, gsonProvider, applicationProvider);
  }

  /**
   * The argument order must match MainModel's constructor: the service, then Gson, then the
   * application.
   */
  public static MainModel newInstance(ApiService apiService, Gson gson, Application application) {
    return new MainModel(apiService, gson, application);
  }
}

package com.norvadex.needou.trend.mvp.model;

import OUUUYO.U0YO0YUUOO_2;

import Y0O0UY0YYY.Y0UOY.Y0UOY_2;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Writes MainModel's public fields directly with no null check. A provider that returns null
 * leaves the field null.
 */
public final class MainModel_MembersInjector implements U0YO0YUUOO_2<MainModel> {
  private final Y0UOY_2<Gson> mGsonProvider;

  private final Y0UOY_2<Application> mApplicationProvider;

  public MainModel_MembersInjector(Y0UOY_2<Gson> mGsonProvider,
      Y0UOY_2<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static U0YO0YUUOO_2<MainModel> create(Y0UOY_2<Gson> mGsonProvider,
      Y0UOY_2<Application> mApplicationProvider) {
    return new MainModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Pulls a fresh value from each provider every time it runs and overwrites any earlier value.
   */
  @Override
  public void injectMembers(MainModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(MainModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(MainModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}

package com.norvadex.needou.trend.mvp.model;

import OUUUYO.UYOO.U0YO0YUUOO_2;

import Y0O0UY0YYY.Y0UOY.Y0UOY_2;

import GARTARA.UO0OYYUUY.Y0UOY.YUYO0UYU.YU0UOY_2;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Each get() builds a new MainModel and then injects its fields, so no instance is shared between
 * calls.
 */
public final class MainModel_Factory implements U0YO0YUUOO_2<MainModel> {
  private final Y0UOY_2<YU0UOY_2> repositoryManagerProvider;

  private final Y0UOY_2<Gson> mGsonProvider;

  private final Y0UOY_2<Application> mApplicationProvider;

  public MainModel_Factory(Y0UOY_2<YU0UOY_2> repositoryManagerProvider,
      Y0UOY_2<Gson> mGsonProvider,
      Y0UOY_2<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MainModel get() {
    // The model is constructed first because fields can only be set on an existing instance. Gson
    // is injected next, then Application, each pulled from its provider on every call.
    MainModel instance = newInstance(repositoryManagerProvider.get());
    MainModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MainModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MainModel_Factory create(Y0UOY_2<YU0UOY_2> repositoryManagerProvider,
      Y0UOY_2<Gson> mGsonProvider, Y0UOY_2<Application> mApplicationProvider) {
    return new MainModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * The model returned here has neither Gson nor Application set. Callers must inject both, as
   * get() does.
   */
  public static MainModel newInstance(YU0UOY_2 repositoryManager) {
    return new MainModel(repositoryManager);
  }
}

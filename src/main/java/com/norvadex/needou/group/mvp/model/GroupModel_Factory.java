/*
 * Builds GroupModel instances for Dagger. get() constructs a model with the repository manager,
 * then fills its Gson and Application fields through GroupModel_MembersInjector's static setters,
 * reading all three providers on every call.
 */
package com.norvadex.needou.group.mvp.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.jess.arms.integration.IRepositoryManager;

import android.app.Application;

import com.google.gson.Gson;

public final class GroupModel_Factory implements Factory<GroupModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public GroupModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public GroupModel get() {
    GroupModel instance = newInstance(repositoryManagerProvider.get());
    GroupModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    GroupModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static GroupModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new GroupModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds from a repository manager alone, so the result has null mGson and mApplication until
   * they are injected.
   */
  public static GroupModel newInstance(IRepositoryManager repositoryManager) {
    return new GroupModel(repositoryManager);
  }
}

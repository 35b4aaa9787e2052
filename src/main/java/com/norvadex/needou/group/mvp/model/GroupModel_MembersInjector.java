/*
 * Sets GroupModel's public mGson and mApplication fields from two providers. This happens either
 * through injectMembers or directly through the static setters, which GroupModel_Factory also
 * calls.
 */
package com.norvadex.needou.group.mvp.model;

import dagger.MembersInjector;

import javax.inject.Provider;

import android.app.Application;

import com.google.gson.Gson;

public final class GroupModel_MembersInjector implements MembersInjector<GroupModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public GroupModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<GroupModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new GroupModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(GroupModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(GroupModel instance, Gson mGson) {
    // Plain field assignment; passing null simply clears the field.
    instance.mGson = mGson;
  }

  public static void injectMApplication(GroupModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}

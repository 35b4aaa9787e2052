/*
 * Builds MessageModel objects for Dagger's Factory interface. The repository manager goes in
 * through the constructor, and get() then assigns the Gson and Application fields on the new
 * object. Each get() call queries all three providers and returns a fresh instance; nothing is
 * cached.
 */
package com.norvadex.needou.message.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new MessageModel and sets its Gson and Application from the providers.
 */
public final class MessageModel_Factory implements Factory<MessageModel> {
    /**
     * Providers are stored unresolved, so each is queried again on every get().
     */
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public MessageModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
                         Provider<Gson> mGsonProvider,
                         Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public MessageModel get() {
        // Gson and Application stay unset until the next two lines run.
        MessageModel instance = new MessageModel(repositoryManagerProvider.get());
        instance.mGson = mGsonProvider.get();
        instance.mApplication = mApplicationProvider.get();
        return instance;
    }

    /**
     * Static shortcut that gives the same result as the constructor.
     */
    public static MessageModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
                                       Provider<Gson> mGsonProvider,
                                       Provider<Application> mApplicationProvider) {
        return new MessageModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }
}

/*
 * Builds ReleasePageModel for dependency injection. The repository manager goes to the
 * constructor, and Gson and Application are then assigned through
 * ReleasePageModel_MembersInjector. Each provider is asked once per built instance.
 */
package com.valritra.mr_app.app.releasepage.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

public final class ReleasePageModel_Factory implements dagger.internal.Factory<ReleasePageModel> {
    private final javax.inject.Provider<IRepositoryManager> repositoryManagerProvider;
    private final javax.inject.Provider<Gson> gsonProvider;
    private final javax.inject.Provider<Application> applicationProvider;

    /**
     * Returns the same result as get().
     */
    public Object b() {
        return get();
    }

    public ReleasePageModel_Factory(javax.inject.Provider<IRepositoryManager> repositoryManagerProvider, javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Creates a new model on every call. Its fields are assigned only after the constructor
     * returns, so the constructor cannot use gson or application.
     */
    public ReleasePageModel get() {
        ReleasePageModel instance = new ReleasePageModel(repositoryManagerProvider.get());
        ReleasePageModel_MembersInjector.injectGson(instance, gsonProvider.get());
        ReleasePageModel_MembersInjector.injectApplication(instance, applicationProvider.get());
        return instance;
    }

    /**
     * Static entry point that wraps the three providers in a new factory.
     */
    public static ReleasePageModel_Factory create(javax.inject.Provider<IRepositoryManager> repositoryManagerProvider, javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<Application> applicationProvider) {
        return new ReleasePageModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}

/*
 * Builds a SplanshModel from three providers: the repository manager goes to the constructor, and
 * Gson and Application are then set on its fields. Each get() makes a new instance and calls all
 * three providers. DaggerSplanshComponent wraps this factory in DoubleCheck, so in practice this
 * happens once per component.
 */
package com.valritra.mr_app.app.splansh.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SplanshModel_Factory implements Factory<SplanshModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public SplanshModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
                                      Provider<Gson> gsonProvider,
                                      Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SplanshModel get() {
        // The constructor must run first, because the injector calls below write into an existing
        // instance.
        SplanshModel instance = new SplanshModel(repositoryManagerProvider.get());
        SplanshModel_MembersInjector.injectGson(instance, gsonProvider.get());
        SplanshModel_MembersInjector.injectApplication(instance, applicationProvider.get());
        return instance;
    }

    /**
     * Static creator used by DaggerSplanshComponent; it is the same as calling the constructor.
     */
    public static SplanshModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
                                                    Provider<Gson> gsonProvider,
                                                    Provider<Application> applicationProvider) {
        return new SplanshModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

}

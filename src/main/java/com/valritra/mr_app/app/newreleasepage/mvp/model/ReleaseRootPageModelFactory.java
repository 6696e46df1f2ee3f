/*
 * Builds ReleaseRootPageModel instances for Dagger. It constructs the model with a repository
 * manager, then sets Gson and Application through ReleaseRootPageModelInjector. Each dependency is
 * read from its Provider at build time.
 */
package com.valritra.mr_app.app.newreleasepage.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReleaseRootPageModelFactory implements Factory<ReleaseRootPageModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    @Override
    public ReleaseRootPageModel get() {
        return createModel();
    }

    public ReleaseRootPageModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public ReleaseRootPageModel createModel() {
        // The model must exist before injection, because the injector writes fields on this
        // instance; the two injections are independent of each other's order.
        ReleaseRootPageModel model = new ReleaseRootPageModel(repositoryManagerProvider.get());
        ReleaseRootPageModelInjector.injectGson(model, gsonProvider.get());
        ReleaseRootPageModelInjector.injectApplication(model, applicationProvider.get());
        return model;
    }

    /**
     * Static creation helper taking the same three providers, in the same order, as the
     * constructor.
     */
    public static ReleaseRootPageModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new ReleaseRootPageModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}

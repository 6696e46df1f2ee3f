/*
 * Builds ReleasePagePresenter for dependency injection. The model and view go to the constructor,
 * and the other four dependencies are handed over through ReleasePagePresenterInjector setters
 * after construction. Each call to get makes a fresh presenter and asks every provider once.
 */
package com.valritra.mr_app.app.releasepage.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import com.valritra.mr_app.app.releasepage.mvp.contract.ReleaseContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ReleasePagePresenter_Factory implements dagger.internal.Factory<ReleasePagePresenter> {
    /**
     * One provider per dependency, in the order the create and constructor parameters take them.
     */
    private final javax.inject.Provider<ReleaseContract.ReleaseContractModel> modelProvider;
    private final javax.inject.Provider<ReleaseContract.ReleaseContractView> viewProvider;
    private final javax.inject.Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<ImageLoader> imageLoaderProvider;
    private final javax.inject.Provider<AppManager> appManagerProvider;

    /**
     * Returns the same result as get().
     */
    public Object b() {
        return get();
    }

    public ReleasePagePresenter_Factory(javax.inject.Provider<ReleaseContract.ReleaseContractModel> modelProvider, javax.inject.Provider<ReleaseContract.ReleaseContractView> viewProvider, javax.inject.Provider<RxErrorHandler> rxErrorHandlerProvider, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<ImageLoader> imageLoaderProvider, javax.inject.Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * The constructor sees only the model and view; the error handler, application, image loader
     * and app manager arrive after it returns, so the constructor cannot use them.
     */
    public ReleasePagePresenter get() {
        ReleasePagePresenter instance = new ReleasePagePresenter(modelProvider.get(), viewProvider.get());
        ReleasePagePresenterInjector.setErrorHandler(instance, rxErrorHandlerProvider.get());
        ReleasePagePresenterInjector.setApplication(instance, applicationProvider.get());
        ReleasePagePresenterInjector.setImageLoader(instance, imageLoaderProvider.get());
        ReleasePagePresenterInjector.setAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Static entry point that wraps the six providers in a new factory.
     */
    public static ReleasePagePresenter_Factory create(javax.inject.Provider<ReleaseContract.ReleaseContractModel> modelProvider, javax.inject.Provider<ReleaseContract.ReleaseContractView> viewProvider, javax.inject.Provider<RxErrorHandler> rxErrorHandlerProvider, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<ImageLoader> imageLoaderProvider, javax.inject.Provider<AppManager> appManagerProvider) {
        return new ReleasePagePresenter_Factory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}

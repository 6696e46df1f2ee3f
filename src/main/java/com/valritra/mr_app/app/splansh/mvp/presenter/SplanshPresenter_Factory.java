/*
 * Creates a SplanshPresenter from six providers. The model and view go to the constructor, and the
 * error handler, Application, ImageLoader and AppManager are then written into its fields. Each
 * get() calls all six providers and returns a new presenter. DaggerSplanshComponent wraps this
 * factory in DoubleCheck and passes it the memoized model provider, so the presenter shares the
 * component's single model.
 */
package com.valritra.mr_app.app.splansh.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.valritra.mr_app.app.splansh.mvp.contract.SplanshContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SplanshPresenter_Factory implements Factory<SplanshPresenter> {
    private final Provider<SplanshContract.Model> modelProvider;
    private final Provider<SplanshContract.View> viewProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public SplanshPresenter_Factory(Provider<SplanshContract.Model> modelProvider,
                                          Provider<SplanshContract.View> viewProvider,
                                          Provider<RxErrorHandler> rxErrorHandlerProvider,
                                          Provider<Application> applicationProvider,
                                          Provider<ImageLoader> imageLoaderProvider,
                                          Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public SplanshPresenter get() {
        // Only model and view are set here; the other four fields stay null until the inject calls
        // below, so the constructor cannot rely on them.
        SplanshPresenter instance = new SplanshPresenter(modelProvider.get(), viewProvider.get());
        SplanshPresenter_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
        SplanshPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
        SplanshPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        SplanshPresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Static creator that DaggerSplanshComponent calls in initialize(); the parameter order must
     * match the constructor.
     */
    public static SplanshPresenter_Factory create(Provider<SplanshContract.Model> modelProvider,
                                                        Provider<SplanshContract.View> viewProvider,
                                                        Provider<RxErrorHandler> rxErrorHandlerProvider,
                                                        Provider<Application> applicationProvider,
                                                        Provider<ImageLoader> imageLoaderProvider,
                                                        Provider<AppManager> appManagerProvider) {
        return new SplanshPresenter_Factory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

}

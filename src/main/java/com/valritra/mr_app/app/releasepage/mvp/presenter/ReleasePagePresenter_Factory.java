package com.valritra.mr_app.app.releasepage.mvp.presenter;

import android.app.Application;

import com.jess.arms.b.d;
import com.jess.arms.http.imageloader.b_2;
import com.valritra.mr_app.app.releasepage.mvp.contract.ReleaseContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new presenter on every get() call, pulling each provider again.
 */
public final class ReleasePagePresenter_Factory implements a.a.b_2 {
    private final javax.a.a_2<ReleaseContract.ReleaseContractModel> modelProvider;
    private final javax.a.a_2<ReleaseContract.ReleaseContractView> viewProvider;
    private final javax.a.a_2<RxErrorHandler> rxErrorHandlerProvider;
    private final javax.a.a_2<Application> applicationProvider;
    private final javax.a.a_2<b_2> imageLoaderProvider;
    private final javax.a.a_2<d> appManagerProvider;

    @Override
    public Object b() {
        return get();
    }

    public ReleasePagePresenter_Factory(javax.a.a_2<ReleaseContract.ReleaseContractModel> modelProvider, javax.a.a_2<ReleaseContract.ReleaseContractView> viewProvider, javax.a.a_2<RxErrorHandler> rxErrorHandlerProvider, javax.a.a_2<Application> applicationProvider, javax.a.a_2<b_2> imageLoaderProvider, javax.a.a_2<d> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public ReleasePagePresenter get() {
        // Only model and view go through the constructor. The error handler, application, image
        // loader and app manager are set after construction, so they are null inside the
        // constructor.
        ReleasePagePresenter instance = new ReleasePagePresenter(modelProvider.b(), viewProvider.b());
        // rxErrorHandler must be set before any request method runs, since every
        // ErrorHandleSubscriber is built with it.
        ReleasePagePresenterInjector.setErrorHandler(instance, rxErrorHandlerProvider.b());
        ReleasePagePresenterInjector.setApplication(instance, applicationProvider.b());
        ReleasePagePresenterInjector.setImageLoader(instance, imageLoaderProvider.b());
        ReleasePagePresenterInjector.setAppManager(instance, appManagerProvider.b());
        return instance;
    }

    /**
     * Stores the six providers and calls none of them, so nothing is created until get() runs.
     */
    public static ReleasePagePresenter_Factory create(javax.a.a_2<ReleaseContract.ReleaseContractModel> modelProvider, javax.a.a_2<ReleaseContract.ReleaseContractView> viewProvider, javax.a.a_2<RxErrorHandler> rxErrorHandlerProvider, javax.a.a_2<Application> applicationProvider, javax.a.a_2<b_2> imageLoaderProvider, javax.a.a_2<d> appManagerProvider) {
        return new ReleasePagePresenter_Factory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}

/*
 * Creates a new DeliveryAddressListPresenter on each get. The model and view go to the
 * constructor, then the error handler, Application, image loader and app manager are assigned
 * through DeliveryAddressListPresenterMembersInjector. The component wraps this factory in
 * DoubleCheck, so one presenter is shared per component.
 */
package com.valritra.mr_app.app.deliveryaddress.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.valritra.mr_app.app.deliveryaddress.mvp.contract.DeliveryAddressListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeliveryAddressListPresenterFactory implements Factory<DeliveryAddressListPresenter> {
    /**
     * Declared as a provider of the contract's Model type; the component supplies its concrete
     * model provider through a raw cast.
     */
    private final Provider<DeliveryAddressListContract.Model> modelProvider;
    private final Provider<DeliveryAddressListContract.View> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public DeliveryAddressListPresenterFactory(Provider<DeliveryAddressListContract.Model> modelProvider, Provider<DeliveryAddressListContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public DeliveryAddressListPresenter get() {
        // Calling modelProvider.get() here is what first creates the model when the component's
        // DoubleCheck has not built it yet.
        DeliveryAddressListPresenter instance = new DeliveryAddressListPresenter(modelProvider.get(), viewProvider.get());
        // Field injection follows construction, so none of the four fields is set while the
        // constructor runs.
        DeliveryAddressListPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        DeliveryAddressListPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        DeliveryAddressListPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        DeliveryAddressListPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Stores the six providers without calling any of them; nothing is built until get.
     */
    public static DeliveryAddressListPresenterFactory create(Provider<DeliveryAddressListContract.Model> modelProvider, Provider<DeliveryAddressListContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new DeliveryAddressListPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}

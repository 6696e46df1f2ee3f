/*
 * Builds the presenter for the dependency graph. The model and view go into the constructor, then
 * the error handler, Application, ImageLoader and AppManager are set on fields through the members
 * injector, in that order. Every get() creates a new presenter and asks each of the six providers
 * for a value at that time, while the providers themselves are held for the factory's life.
 */
package com.valritra.mr_app.app.setdeliveryaddress.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.valritra.mr_app.app.setdeliveryaddress.mvp.contract.SetaDeliveryAddressContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SetaDeliveryAddressPresenter_Factory
    implements Factory<SetaDeliveryAddressPresenter> {
  /**
   * The model and view providers feed the constructor; the other four feed field injection.
   */
  private final Provider<SetaDeliveryAddressContract.SetaDeliveryAddressContractModel>
      contractModelProvider;

  private final Provider<SetaDeliveryAddressContract.SetaDeliveryAddressContractView>
      contractViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public SetaDeliveryAddressPresenter_Factory(
      Provider<SetaDeliveryAddressContract.SetaDeliveryAddressContractModel> contractModelProvider,
      Provider<SetaDeliveryAddressContract.SetaDeliveryAddressContractView> contractViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.contractModelProvider = contractModelProvider;
    this.contractViewProvider = contractViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public SetaDeliveryAddressPresenter get() {
    // The four field injections happen after the constructor returns, so none of these fields can
    // be used from the constructor.
    SetaDeliveryAddressPresenter instance = new SetaDeliveryAddressPresenter(
        contractModelProvider.get(), contractViewProvider.get());
    // If a provider throws, get() fails partway and the half-built instance is dropped, since it
    // is returned only at the end.
    SetaDeliveryAddressPresenter_MembersInjector.injectRxErrorHandler(
        instance, rxErrorHandlerProvider.get());
    SetaDeliveryAddressPresenter_MembersInjector.injectApplication(
        instance, applicationProvider.get());
    SetaDeliveryAddressPresenter_MembersInjector.injectImageLoader(
        instance, imageLoaderProvider.get());
    SetaDeliveryAddressPresenter_MembersInjector.injectAppManager(
        instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Static creation path that only stores the providers; nothing is resolved until get() is
   * called.
   */
  public static SetaDeliveryAddressPresenter_Factory create(
      Provider<SetaDeliveryAddressContract.SetaDeliveryAddressContractModel> contractModelProvider,
      Provider<SetaDeliveryAddressContract.SetaDeliveryAddressContractView> contractViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new SetaDeliveryAddressPresenter_Factory(
        contractModelProvider,
        contractViewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}

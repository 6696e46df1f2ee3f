/*
 * Creates ScanQrCodePresenter instances from six providers. The model and view are passed to the
 * constructor, and the error handler, Application, image loader and app manager are then set
 * through the member injector. Each get() builds a new presenter and calls every provider again,
 * so a caller that needs one shared presenter must wrap this factory in a caching provider.
 */
package com.valritra.mr_app.app.scancode.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import com.valritra.mr_app.app.scancode.mvp.contract.ScanQrCodeContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ScanQrCodePresenter_Factory  implements dagger.internal.Factory<ScanQrCodePresenter> {
  private final javax.inject.Provider<ScanQrCodeContract.Model> modelProvider;

  private final javax.inject.Provider<ScanQrCodeContract.View> viewProvider;

  private final javax.inject.Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<ImageLoader> imageLoaderProvider;

  private final javax.inject.Provider<AppManager> appManagerProvider;

  public ScanQrCodePresenter_Factory(
          javax.inject.Provider<ScanQrCodeContract.Model> modelProvider,
          javax.inject.Provider<ScanQrCodeContract.View> viewProvider,
      javax.inject.Provider<RxErrorHandler> rxErrorHandlerProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<ImageLoader> imageLoaderProvider,
      javax.inject.Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Delegates to get(), so it also yields a new presenter on each call.
   */
  public Object b() {
    return get();
  }

  public ScanQrCodePresenter get() {
    ScanQrCodePresenter instance =
        new ScanQrCodePresenter(modelProvider.get(), viewProvider.get());
    // These four fields stay null until these calls run, so the presenter's constructor cannot use
    // them. Their order among themselves does not matter because each call writes a separate
    // field.
    ScanQrCodePresenter_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    ScanQrCodePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    ScanQrCodePresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    ScanQrCodePresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Arguments are stored by position, so their order here must match the constructor's parameter
   * order.
   */
  public static ScanQrCodePresenter_Factory create(
          javax.inject.Provider<ScanQrCodeContract.Model> modelProvider,
          javax.inject.Provider<ScanQrCodeContract.View> viewProvider,
      javax.inject.Provider<RxErrorHandler> rxErrorHandlerProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<ImageLoader> imageLoaderProvider,
      javax.inject.Provider<AppManager> appManagerProvider) {
    return new ScanQrCodePresenter_Factory(
        modelProvider,viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}

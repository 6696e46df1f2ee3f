/*
 * Builds ReleaseRootPagePresenter for Dagger. get() constructs a presenter from the model and view
 * providers, then sets the error handler, application, image loader and app manager through
 * ReleaseRootPagePresenterInjector. Nothing is cached, so each get() or b() call queries every
 * provider again and returns a new presenter.
 */
package com.valritra.mr_app.app.newreleasepage.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import com.valritra.mr_app.app.newreleasepage.mvp.contract.ReleaseRootContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ReleaseRootPagePresenterFactory implements dagger.internal.Factory<ReleaseRootPagePresenter> {
  private final Provider<ReleaseRootContract.Model> modelProvider;

  private final Provider<ReleaseRootContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Only stores the six providers; none of them is queried until get() runs.
   */
  public ReleaseRootPagePresenterFactory(
      Provider<ReleaseRootContract.Model> modelProvider,
      Provider<ReleaseRootContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }


  /**
   * Returns the result of get() typed as Object.
   */
  public Object b() {
    return get();
  }

  /**
   * The four injected fields are not constructor parameters, so they are set right after
   * construction, and the presenter is returned only once all four are in place.
   */
  public ReleaseRootPagePresenter get() {
    ReleaseRootPagePresenter instance =
        new ReleaseRootPagePresenter(modelProvider.get(), viewProvider.get());
    ReleaseRootPagePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    ReleaseRootPagePresenterInjector.injectApplication(instance, applicationProvider.get());
    ReleaseRootPagePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    ReleaseRootPagePresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * A static entry that wraps the providers in a new factory; no presenter is built until get() is
   * called.
   */
  public static ReleaseRootPagePresenterFactory create(
      Provider<ReleaseRootContract.Model> modelProvider,
      Provider<ReleaseRootContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new ReleaseRootPagePresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}

/*
 * Creates WebMainActPresenter instances for dependency injection. Model and view go to the
 * constructor, then the error handler, application, image loader and app manager are written into
 * fields through WebMainActPresenterInjector. Each get builds a new presenter and resolves every
 * provider once.
 */
package com.valritra.mr_app.app.webviewpage.webmain.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.contract.WebMainContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WebMainActPresenterFactory implements Factory<WebMainActPresenter> {
  /**
   * Supplies the WebMainModel interface, so whichever binding backs this provider decides the
   * concrete model.
   */
  private final Provider<WebMainContract.WebMainModel> modelProvider;

  private final Provider<WebMainContract.WebMainView> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public WebMainActPresenterFactory(
      Provider<WebMainContract.WebMainModel> modelProvider,
      Provider<WebMainContract.WebMainView> viewProvider,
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

  /**
   * get and createInstance are interchangeable and neither caches, so two calls give two separate
   * presenters.
   */
  @Override
  public WebMainActPresenter get() {
    return createInstance();
  }

  /**
   * The four injections follow the constructor, so those fields are null inside it. rxErrorHandler
   * must be set here before the presenter's update or logout requests subscribe with it.
   */
  public WebMainActPresenter createInstance() {
    WebMainActPresenter instance = new WebMainActPresenter(modelProvider.get(), viewProvider.get());
    WebMainActPresenterInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    WebMainActPresenterInjector.injectApplication(instance, applicationProvider.get());
    WebMainActPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    WebMainActPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Static counterpart to the constructor; no provider is resolved until get or createInstance
   * runs.
   */
  public static WebMainActPresenterFactory create(
      Provider<WebMainContract.WebMainModel> modelProvider,
      Provider<WebMainContract.WebMainView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new WebMainActPresenterFactory(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}

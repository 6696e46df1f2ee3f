/*
 * Builds LoginPresenter instances from six providers. get() calls the constructor with the model
 * and the view, then fills rxErrorHandler, application, imageLoader and appManager through
 * LoginPresenterMembersInjector. create is the static entry point DaggerLoginComponent uses, and b
 * returns whatever get() returns.
 */
package com.valritra.mr_app.app.loginmodule.mvp.presenter;

import android.app.Application;

import com.valritra.mr_app.app.loginmodule.mvp.contract.LoginContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenterFactory
    implements dagger.internal.Factory<LoginPresenter> {
  /**
   * Receives the cached model provider from DaggerLoginComponent, so every presenter this factory
   * builds within one component shares the same LoginModel.
   */
  private final javax.inject.Provider<LoginContract.Model> modelProvider;

  private final javax.inject.Provider<LoginContract.View> viewProvider;

  private final javax.inject.Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public LoginPresenterFactory(
      javax.inject.Provider<LoginContract.Model> modelProvider,
      javax.inject.Provider<LoginContract.View> viewProvider,
      javax.inject.Provider<RxErrorHandler> rxErrorHandlerProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }


  public Object b() {
    return get();
  }

  /**
   * Field injection must follow construction because the four setters write into the new instance.
   * Until they run, rxErrorHandler is null, and every request method passes that field to
   * ErrorHandleSubscriber. Each call builds a new presenter and pulls from all six providers, so
   * the four appComponent-backed values are fetched again each time.
   */
  public LoginPresenter get() {
    LoginPresenter instance = new LoginPresenter(modelProvider.get(), viewProvider.get());
    LoginPresenterMembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    LoginPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    LoginPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    LoginPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Stores the six providers without calling them; nothing is resolved until get() runs.
   */
  public static LoginPresenterFactory create(
      javax.inject.Provider<LoginContract.Model> modelProvider,
      javax.inject.Provider<LoginContract.View> viewProvider,
      javax.inject.Provider<RxErrorHandler> rxErrorHandlerProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new LoginPresenterFactory(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}

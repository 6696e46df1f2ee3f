package com.valritra.mr_app.app.loginmodule.mvp.presenter;

import android.app.Application;

import com.valritra.mr_app.app.loginmodule.mvp.contract.LoginContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new LoginPresenter on every get(). Model and view go through the constructor; the other
 * four dependencies are injected afterwards.
 */
public final class LoginPresenterFactory
    implements a.a.b_2 {
  private final javax.a.a_2<LoginContract.Model> modelProvider;

  private final javax.a.a_2<LoginContract.View2> viewProvider;

  private final javax.a.a_2<RxErrorHandler> rxErrorHandlerProvider;

  private final javax.a.a_2<Application> applicationProvider;

  private final javax.a.a_2<com.jess.arms.http.imageloader.b_2> imageLoaderProvider;

  private final javax.a.a_2<com.jess.arms.b.d> utilsProvider;

  public LoginPresenterFactory(
      javax.a.a_2<LoginContract.Model> modelProvider,
      javax.a.a_2<LoginContract.View2> viewProvider,
      javax.a.a_2<RxErrorHandler> rxErrorHandlerProvider,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<com.jess.arms.http.imageloader.b_2> imageLoaderProvider,
      javax.a.a_2<com.jess.arms.b.d> utilsProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * b() only delegates to get().
   */
  @Override
  public Object b() {
    return get();
  }

  /**
   * Injection finishes before the instance is returned, so rxErrorHandler is set before any
   * request method can be reached. Each provider is asked once per get().
   */
  public LoginPresenter get() {
    LoginPresenter instance = new LoginPresenter(modelProvider.b(), viewProvider.b());
    LoginPresenterMembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.b());
    LoginPresenterMembersInjector.injectApplication(instance, applicationProvider.b());
    LoginPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.b());
    LoginPresenterMembersInjector.injectUtils(instance, utilsProvider.b());
    return instance;
  }

  /**
   * Static helper used by DaggerLoginComponent. It only stores the providers and calls none of
   * them.
   */
  public static LoginPresenterFactory create(
      javax.a.a_2<LoginContract.Model> modelProvider,
      javax.a.a_2<LoginContract.View2> viewProvider,
      javax.a.a_2<RxErrorHandler> rxErrorHandlerProvider,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<com.jess.arms.http.imageloader.b_2> imageLoaderProvider,
      javax.a.a_2<com.jess.arms.b.d> utilsProvider) {
    return new LoginPresenterFactory(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        utilsProvider);
  }
}

package com.valritra.mr_app.app.newreleasepage.mvp.presenter;

import android.app.Application;

import com.jess.arms.b.d;

import com.valritra.mr_app.app.newreleasepage.mvp.contract.ReleaseRootContract;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds ReleaseRootPagePresenter from six providers. The model and view go through the
 * constructor, and the other four are set through ReleaseRootPagePresenterInjector.
 */
public final class ReleaseRootPagePresenterFactory implements a.a.b_2 {
  private final a_2<ReleaseRootContract.Model> modelProvider;

  private final a_2<ReleaseRootContract.View2> viewProvider;

  private final a_2<RxErrorHandler> errorHandlerProvider;

  private final a_2<Application> applicationProvider;

  private final a_2<com.jess.arms.http.imageloader.b_2> imageLoaderProvider;

  private final a_2<d> appManagerProvider;

  public ReleaseRootPagePresenterFactory(
      a_2<ReleaseRootContract.Model> modelProvider,
      a_2<ReleaseRootContract.View2> viewProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<com.jess.arms.http.imageloader.b_2> imageLoaderProvider,
      a_2<d> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  /**
   * The presenter is constructed first and the fields are set afterwards. None of the four
   * injected fields is set while the constructor runs.
   */
  public ReleaseRootPagePresenter get() {
    ReleaseRootPagePresenter instance =
        new ReleaseRootPagePresenter(modelProvider.b(), viewProvider.b());
    ReleaseRootPagePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.b());
    ReleaseRootPagePresenterInjector.injectApplication(instance, applicationProvider.b());
    ReleaseRootPagePresenterInjector.injectImageLoader(instance, imageLoaderProvider.b());
    ReleaseRootPagePresenterInjector.injectAppManager(instance, appManagerProvider.b());
    return instance;
  }

  /**
   * Static creator with the same arguments as the constructor. It keeps the provider references
   * and does not build a presenter.
   */
  public static ReleaseRootPagePresenterFactory create(
      a_2<ReleaseRootContract.Model> modelProvider,
      a_2<ReleaseRootContract.View2> viewProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<com.jess.arms.http.imageloader.b_2> imageLoaderProvider,
      a_2<d> appManagerProvider) {
    return new ReleaseRootPagePresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}

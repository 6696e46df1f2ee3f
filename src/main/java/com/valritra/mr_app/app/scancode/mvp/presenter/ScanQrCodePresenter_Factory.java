package com.valritra.mr_app.app.scancode.mvp.presenter;

import android.app.Application;

import com.jess.arms.b.d;
import com.jess.arms.http.imageloader.b_2;
import com.valritra.mr_app.app.scancode.mvp.contract.ScanQrCodeContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ScanQrCodePresenter_Factory  implements a.a.b_2 {
  /**
   * Supplies the presenter's first constructor argument, and the next provider supplies the
   * second. Swapping them in create() would not compile, because the types differ.
   */
  private final javax.a.a_2<ScanQrCodeContract.View2> view;

  private final javax.a.a_2<ScanQrCodeContract.Presenter> presenter;

  private final javax.a.a_2<RxErrorHandler> rxErrorHandlerProvider;

  private final javax.a.a_2<Application> applicationProvider;

  private final javax.a.a_2<b_2> imageLoaderProvider;

  private final javax.a.a_2<d> appManagerProvider;

  public ScanQrCodePresenter_Factory(
          javax.a.a_2<ScanQrCodeContract.View2> view,
          javax.a.a_2<ScanQrCodeContract.Presenter> presenter,
      javax.a.a_2<RxErrorHandler> rxErrorHandlerProvider,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<b_2> imageLoaderProvider,
      javax.a.a_2<d> appManagerProvider) {
    this.view = view;
    this.presenter = presenter;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  /**
   * Returns a new presenter on every call. View and model go through the constructor. The other
   * four fields are filled in afterwards: error handler, then application, then image loader, then
   * app manager.
   */
  public ScanQrCodePresenter get() {
    ScanQrCodePresenter instance =
        new ScanQrCodePresenter(view.b(), presenter.b());
    ScanQrCodePresenter_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.b());
    ScanQrCodePresenter_MembersInjector.injectApplication(instance, applicationProvider.b());
    ScanQrCodePresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.b());
    ScanQrCodePresenter_MembersInjector.injectAppManager(instance, appManagerProvider.b());
    return instance;
  }

  public static ScanQrCodePresenter_Factory create(
          javax.a.a_2<ScanQrCodeContract.View2> view,
          javax.a.a_2<ScanQrCodeContract.Presenter> presenter,
      javax.a.a_2<RxErrorHandler> rxErrorHandlerProvider,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<b_2> imageLoaderProvider,
      javax.a.a_2<d> appManagerProvider) {
    return new ScanQrCodePresenter_Factory(
        view,presenter, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}

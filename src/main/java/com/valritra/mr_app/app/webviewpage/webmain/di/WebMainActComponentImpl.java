package com.valritra.mr_app.app.webviewpage.webmain.di;

import android.app.Application;

import com.jess.arms.a.a.a_2;
import com.jess.arms.b.i;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.contract.WebMainContract;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.model.WebMainActModel;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.model.WebMainActModelFactory;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.presenter.WebMainActPresenter;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.presenter.WebMainActPresenterFactory;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.ui.activity.WebMainActActivity;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class WebMainActComponentImpl implements WebMainActComponent {
  private javax.a.a_2<WebMainActModel> webMainActModelProvider;

  private javax.a.a_2<WebMainContract.WebMainView> view;

  private javax.a.a_2<RxErrorHandler> rxErrorHandlerProvider;

  private javax.a.a_2<i> extrasProvider;

  private javax.a.a_2<com.google.gson.e> gsonProvider;

  private javax.a.a_2<Application> applicationProvider;

  private javax.a.a_2<com.jess.arms.http.imageloader.b_2> imageLoaderProvider;

  private javax.a.a_2<com.jess.arms.b.d> appManagerProvider;

  private javax.a.a_2<WebMainActPresenter> webMainActPresenterProvider;

  private WebMainActComponentImpl(a_2 appComponent, WebMainContract.WebMainView view) {

    initialize(appComponent, view);
  }

  public static WebMainActComponent.Builder builder() {
    return new BuilderImpl();
  }

  private void initialize(a_2 appComponent, WebMainContract.WebMainView view) {
    this.extrasProvider = new ExtrasProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    this.webMainActModelProvider =
        a.a.a_2.a(WebMainActModelFactory.create(extrasProvider, gsonProvider, applicationProvider));
    this.view = a.a.c_2.a(view);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
    this.appManagerProvider = new AppManagerProvider(appComponent);
    this.webMainActPresenterProvider =
        a.a.a_2.a(
            WebMainActPresenterFactory.create(
                (javax.a.a_2) webMainActModelProvider,
                this.view,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  @Override
  public void inject(WebMainActActivity activity) {
    injectWebMainActActivity(activity);
  }

  private WebMainActActivity injectWebMainActActivity(WebMainActActivity instance) {
    com.jess.arms.base.b_2.a(instance, webMainActPresenterProvider.b());
    return instance;
  }

  private static final class BuilderImpl implements WebMainActComponent.Builder {
    private a_2 appComponent;

    private WebMainContract.WebMainView view;

    @Override
    public BuilderImpl appComponent(a_2 appComponent) {
      this.appComponent = a.a.e.a(appComponent);
      return this;
    }

    @Override
    public BuilderImpl view(WebMainContract.WebMainView view) {
      this.view = a.a.e.a(view);
      return this;
    }

    @Override
    public WebMainActComponent build() {
      a.a.e.a(view, WebMainContract.WebMainView.class);
      a.a.e.a(appComponent, a_2.class);
      return new WebMainActComponentImpl(appComponent, view);
    }
  }

  private static class ApplicationProvider implements javax.a.a_2<Application> {
    private final a_2 appComponent;

    ApplicationProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application b() {
      return a.a.e.a(appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements javax.a.a_2<com.jess.arms.b.d> {
    private final a_2 appComponent;

    AppManagerProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.b.d b() {
      return a.a.e.a(appComponent.b(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ExtrasProvider implements javax.a.a_2<i> {
    private final a_2 appComponent;

    ExtrasProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public i b() {
      return a.a.e.a(appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements javax.a.a_2<com.google.gson.e> {
    private final a_2 appComponent;

    GsonProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.e b() {
      return a.a.e.a(appComponent.g(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements javax.a.a_2<com.jess.arms.http.imageloader.b_2> {
    private final a_2 appComponent;

    ImageLoaderProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.b_2 b() {
      return a.a.e.a(appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements javax.a.a_2<RxErrorHandler> {
    private final a_2 appComponent;

    RxErrorHandlerProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler b() {
      return a.a.e.a(appComponent.d(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

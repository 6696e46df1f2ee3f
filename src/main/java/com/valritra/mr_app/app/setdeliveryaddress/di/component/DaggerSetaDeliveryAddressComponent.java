package com.valritra.mr_app.app.setdeliveryaddress.di.component;

import android.app.Application;

import com.jess.arms.a.a.a_2;
import com.jess.arms.b.i;
import com.valritra.mr_app.app.setdeliveryaddress.mvp.contract.SetaDeliveryAddressContract;
import com.valritra.mr_app.app.setdeliveryaddress.mvp.model.SetaDeliveryAddressModel;
import com.valritra.mr_app.app.setdeliveryaddress.mvp.model.SetaDeliveryAddressModel_Factory;
import com.valritra.mr_app.app.setdeliveryaddress.mvp.presenter.SetaDeliveryAddressPresenter;
import com.valritra.mr_app.app.setdeliveryaddress.mvp.presenter.SetaDeliveryAddressPresenter_Factory;
import com.valritra.mr_app.app.setdeliveryaddress.mvp.ui.activity.SetaDeliveryAddressActivity;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds the whole provider graph once, in the constructor. The activity gets its presenter from
 * this graph when inject() runs.
 */
public final class DaggerSetaDeliveryAddressComponent implements SetaDeliveryAddressComponent {
  private javax.a.a_2<i> appComponent;

  private javax.a.a_2<com.google.gson.e> gson;

  private javax.a.a_2<Application> application;

  private javax.a.a_2<SetaDeliveryAddressModel> model;

  private javax.a.a_2<SetaDeliveryAddressContract.SetaDeliveryAddressContractView> contractView;

  private javax.a.a_2<RxErrorHandler> rxErrorHandler;

  private javax.a.a_2<com.jess.arms.http.imageloader.b_2> imageLoader;

  private javax.a.a_2<com.jess.arms.b.d> appManager;

  private javax.a.a_2<SetaDeliveryAddressPresenter> presenter;

  /**
   * Private; instances come only from Builder.build().
   */
  private DaggerSetaDeliveryAddressComponent(a_2 builder, SetaDeliveryAddressContract.SetaDeliveryAddressContractView view) {
    initialize(builder, view);
  }

  public static SetaDeliveryAddressComponent.Builder builder() {
    return new DaggerSetaDeliveryAddressComponent.Builder();
  }

  /**
   * Order matters. The model factory needs the repository, gson and application providers, so they
   * are created first. The presenter factory needs the model, view and remaining app providers, so
   * it is created last.
   */
  private void initialize(final a_2 builder, final SetaDeliveryAddressContract.SetaDeliveryAddressContractView view) {
    this.appComponent = new RepositoryManagerProvider(builder);
    this.gson = new GsonProvider(builder);
    this.application = new ApplicationProvider(builder);
    this.model = a.a.a_2
        .a(SetaDeliveryAddressModel_Factory.create(appComponent, gson, application));
    this.contractView = a.a.c_2.a(view);
    this.rxErrorHandler = new RxErrorHandlerProvider(builder);
    this.imageLoader = new ImageLoaderProvider(builder);
    this.appManager = new AppManagerProvider(builder);
    this.presenter =
        a.a.a_2.a(
            SetaDeliveryAddressPresenter_Factory.create(
                (javax.a.a_2) model, contractView, rxErrorHandler, application, imageLoader, appManager));
  }

  @Override
  public void inject(SetaDeliveryAddressActivity setaDeliveryAddressActivity) {
    injectSetaDeliveryAddressActivity(setaDeliveryAddressActivity);
  }

  /**
   * The only thing handed to the activity is a presenter, taken from the presenter provider when
   * injection runs.
   */
  private SetaDeliveryAddressActivity injectSetaDeliveryAddressActivity(
      SetaDeliveryAddressActivity instance) {
    com.jess.arms.base.b_2.a(instance, presenter.b());
    return instance;
  }

  /**
   * Both appComponent and contractView are passed through a check in build() before the component
   * is constructed. Skipping either setter stops the build.
   */
  private static final class Builder implements SetaDeliveryAddressComponent.Builder {
    private a_2 appComponent;

    private SetaDeliveryAddressContract.SetaDeliveryAddressContractView contractView;

    @Override
    public SetaDeliveryAddressComponent.Builder appComponent(a_2 appComponent) {
      this.appComponent = a.a.e.a(appComponent);
      return this;
    }

    @Override
    public SetaDeliveryAddressComponent.Builder contractView(SetaDeliveryAddressContract.SetaDeliveryAddressContractView view) {
      this.contractView = a.a.e.a(view);
      return this;
    }

    @Override
    public SetaDeliveryAddressComponent build() {
      a.a.e.a(contractView, SetaDeliveryAddressContract.SetaDeliveryAddressContractView.class);
      a.a.e.a(appComponent, a_2.class);
      return new DaggerSetaDeliveryAddressComponent(appComponent, contractView);
    }
  }

  /**
   * Each nested provider asks the app component again on every call and keeps nothing. The message
   * string goes with the check on that returned value.
   */
  private static class AppManagerProvider implements javax.a.a_2 {
    private final a_2 appComponent;

    AppManagerProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object b() {
      return get();
    }

    public com.jess.arms.b.d get() {
      return a.a.e.a(
          appComponent.b(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements javax.a.a_2 {
    private final a_2 appComponent;

    ImageLoaderProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object b() {
      return get();
    }

    public com.jess.arms.http.imageloader.b_2 get() {
      return a.a.e.a(
          appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements javax.a.a_2 {
    private final a_2 appComponent;

    RxErrorHandlerProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object b() {
      return get();
    }

    public RxErrorHandler get() {
      return a.a.e.a(appComponent.d(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements javax.a.a_2 {
    private final a_2 appComponent;

    ApplicationProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object b() {
      return get();
    }

    public Application get() {
      return a.a.e.a(appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements javax.a.a_2 {
    private final a_2 appComponent;

    GsonProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object b() {
      return get();
    }

    public com.google.gson.e get() {
      return a.a.e.a(appComponent.g(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements javax.a.a_2 {
    private final a_2 appComponent;

    RepositoryManagerProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object b() {
      return get();
    }

    public i get() {
      return a.a.e.a(appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

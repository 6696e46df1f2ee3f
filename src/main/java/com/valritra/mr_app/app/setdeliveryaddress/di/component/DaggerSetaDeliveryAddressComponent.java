/*
 * Wires the delivery-address screen. The builder takes an app-level component and the screen's
 * view, initialize turns them into providers, and inject hands a presenter to the activity. Gson,
 * Application, the error handler and the other services are read from the app component on each
 * request and rejected if null. The model and presenter are each wrapped in DoubleCheck, so one
 * component yields one model and one presenter however often they are asked for.
 */
package com.valritra.mr_app.app.setdeliveryaddress.di.component;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.valritra.mr_app.app.setdeliveryaddress.mvp.contract.SetaDeliveryAddressContract;
import com.valritra.mr_app.app.setdeliveryaddress.mvp.model.SetaDeliveryAddressModel;
import com.valritra.mr_app.app.setdeliveryaddress.mvp.model.SetaDeliveryAddressModel_Factory;
import com.valritra.mr_app.app.setdeliveryaddress.mvp.presenter.SetaDeliveryAddressPresenter;
import com.valritra.mr_app.app.setdeliveryaddress.mvp.presenter.SetaDeliveryAddressPresenter_Factory;
import com.valritra.mr_app.app.setdeliveryaddress.mvp.ui.activity.SetaDeliveryAddressActivity;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerSetaDeliveryAddressComponent implements SetaDeliveryAddressComponent {
  /**
   * Each provider field is assigned once in initialize and never replaced afterwards.
   */
  private javax.inject.Provider<IRepositoryManager> repositoryManager;

  private javax.inject.Provider<com.google.gson.Gson> gson;

  private javax.inject.Provider<Application> application;

  private javax.inject.Provider<SetaDeliveryAddressModel> model;

  private javax.inject.Provider<SetaDeliveryAddressContract.SetaDeliveryAddressContractView> contractView;

  private javax.inject.Provider<RxErrorHandler> rxErrorHandler;

  private javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader;

  private javax.inject.Provider<com.jess.arms.integration.AppManager> appManager;

  private javax.inject.Provider<SetaDeliveryAddressPresenter> presenter;

  /**
   * Only the Builder can call this, so both arguments have already been null-checked.
   */
  private DaggerSetaDeliveryAddressComponent(AppComponent appComponent, SetaDeliveryAddressContract.SetaDeliveryAddressContractView view) {
    initialize(appComponent, view);
  }

  public static SetaDeliveryAddressComponent.Builder builder() {
    return new DaggerSetaDeliveryAddressComponent.Builder();
  }

  private void initialize(final AppComponent appComponent, final SetaDeliveryAddressContract.SetaDeliveryAddressContractView view) {
    // These three providers must be assigned before the model factory is created, because it
    // receives these fields and would otherwise hold nulls.
    this.repositoryManager = new RepositoryManagerProvider(appComponent);
    this.gson = new GsonProvider(appComponent);
    this.application = new ApplicationProvider(appComponent);
    // DoubleCheck memoizes the factory, so every request after the first returns the same model,
    // and creation happens only once even across threads.
    this.model = dagger.internal.DoubleCheck
        .provider(SetaDeliveryAddressModel_Factory.create(repositoryManager, gson, application));
    // InstanceFactory always hands back the view given to the builder, and nothing new is created
    // for it.
    this.contractView = dagger.internal.InstanceFactory.create(view);
    // These three are assigned before the presenter factory for the same reason the model's inputs
    // come first.
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponent);
    this.imageLoader = new ImageLoaderProvider(appComponent);
    this.appManager = new AppManagerProvider(appComponent);
    // The presenter receives the shared model and the same view instance. The raw cast drops the
    // model provider's generic type so it can be passed in this position.
    this.presenter =
        dagger.internal.DoubleCheck.provider(
            SetaDeliveryAddressPresenter_Factory.create(
                (javax.inject.Provider) model, contractView, rxErrorHandler, application, imageLoader, appManager));
  }

  @Override
  public void inject(SetaDeliveryAddressActivity setaDeliveryAddressActivity) {
    injectSetaDeliveryAddressActivity(setaDeliveryAddressActivity);
  }

  private SetaDeliveryAddressActivity injectSetaDeliveryAddressActivity(
      SetaDeliveryAddressActivity instance) {
    // Because presenter is memoized, injecting another activity through the same component gives
    // it the same presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
    return instance;
  }

  /**
   * Setters may be called in any order, and a null argument throws at once. build() then throws
   * IllegalStateException if either was never set.
   */
  private static final class Builder implements SetaDeliveryAddressComponent.Builder {
    private AppComponent appComponent;

    private SetaDeliveryAddressContract.SetaDeliveryAddressContractView contractView;

    @Override
    public SetaDeliveryAddressComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public SetaDeliveryAddressComponent.Builder contractView(SetaDeliveryAddressContract.SetaDeliveryAddressContractView view) {
      this.contractView = dagger.internal.Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SetaDeliveryAddressComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(contractView, SetaDeliveryAddressContract.SetaDeliveryAddressContractView.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSetaDeliveryAddressComponent(appComponent, contractView);
    }
  }

  /**
   * Each nested provider like this one looks up a single service from the app component on every
   * get(), and throws NullPointerException with the given message if the component returns null.
   * None of them caches the value.
   */
  private static class AppManagerProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Delegates to get(), so it returns the same checked value.
     */
    public Object b() {
      return get();
    }

    /**
     * appManager() is called afresh on each get(), so whatever instance the app component returns
     * at that moment is used.
     */
    public com.jess.arms.integration.AppManager get() {
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public Object b() {
      return get();
    }

    public com.jess.arms.http.imageloader.ImageLoader get() {
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public Object b() {
      return get();
    }

    public RxErrorHandler get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public Object b() {
      return get();
    }

    public Application get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public Object b() {
      return get();
    }

    public com.google.gson.Gson get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public Object b() {
      return get();
    }

    public IRepositoryManager get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

/*
 * Builds the scan page's presenter from objects taken from the app-wide component plus the view
 * given to the builder, and injects it into the activity. The builder must receive both the view
 * and the app component before build. initialize then creates the providers once, in dependency
 * order, so every provider it passes on is already assigned. The model and presenter are created
 * at most once per component instance and reused on later inject calls, while the other providers
 * ask the app component again on every get.
 */
package com.valritra.mr_app.app.scancode.di;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.valritra.mr_app.app.scancode.mvp.contract.ScanQrCodeContract;
import com.valritra.mr_app.app.scancode.mvp.model.ScanQrCodeModel;
import com.valritra.mr_app.app.scancode.mvp.model.ScanQrCodeModel_Factory;
import com.valritra.mr_app.app.scancode.mvp.presenter.ScanQrCodePresenter;
import com.valritra.mr_app.app.scancode.mvp.presenter.ScanQrCodePresenter_Factory;
import com.valritra.mr_app.app.scancode.mvp.ui.activity.ScanQrCodeActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Component that builds the scan page presenter from the app component and injects it into the activity.
 */
public final class DaggerScanQrCodeComponent implements ScanQrCodeComponent {
  /**
   * Adapter around the app component; each get asks it again rather than caching.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Scoped to this component: the first get builds the model and later gets return that same one.
   */
  private Provider<ScanQrCodeModel> modelProvider;

  /**
   * Always returns the exact view passed to the builder.
   */
  private Provider<ScanQrCodeContract.View> viewProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Scoped like the model, so repeated inject calls on one component share a single presenter.
   */
  private Provider<ScanQrCodePresenter> scanQrCodePresenterProvider;

  /**
   * Private, so it is only reached through the builder, which has already checked that both
   * arguments are set.
   */
  private DaggerScanQrCodeComponent(
      com.jess.arms.di.component.AppComponent appComponent,
      ScanQrCodeContract.View view) {
    initialize(appComponent, view);
  }

  public static ScanQrCodeComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final com.jess.arms.di.component.AppComponent appComponent, final ScanQrCodeContract.View view) {
    // These three must be assigned before modelProvider, whose factory is handed them below.
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(appComponent);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponent);
    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(appComponent);
    // DoubleCheck keeps the first model the factory returns; without it each get would build a new
    // model.
    this.modelProvider =
        DoubleCheck.provider(
            ScanQrCodeModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Wraps the given view without creating anything.
    this.viewProvider = InstanceFactory.create(view);
    this.errorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_errorHandler(appComponent);
    this.imageLoaderProvider =
        new com_jess_arms_di_component_AppComponent_imageLoader(appComponent);
    this.appManagerProvider =
        new com_jess_arms_di_component_AppComponent_appManager(appComponent);
    // Assigned last because it takes the model, view and app providers created above. DoubleCheck
    // makes it hand out one presenter per component.
    this.scanQrCodePresenterProvider =
        DoubleCheck.provider(
            ScanQrCodePresenter_Factory.create(
                (Provider) modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  @Override
  public void inject(ScanQrCodeActivity activity) {
    injectScanQrCodeActivity(activity);
  }

  private ScanQrCodeActivity injectScanQrCodeActivity(ScanQrCodeActivity instance) {
    // Only the base activity's presenter member is set here, through that class's members
    // injector.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, scanQrCodePresenterProvider.get());
    return instance;
  }

  /**
   * Collects the two inputs; both setters must be called before build.
   */
  private static final class Builder implements ScanQrCodeComponent.Builder {
    private ScanQrCodeContract.View view;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    @Override
    public ScanQrCodeComponent build() {
      // Throws if view or appComponent was never set. The setters already reject null, so this
      // catches a missing call.
      Preconditions.checkBuilderRequirement(view, ScanQrCodeContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, com.jess.arms.di.component.AppComponent.class);
      return new DaggerScanQrCodeComponent(appComponent, view);
    }

    @Override
    public Builder view(ScanQrCodeContract.View view) {
      // Rejects a null view when it is set, not later at build.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Keeps the app component and reads from it on each get, throwing a NullPointerException with
   * the message below if that method returns null.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(
        com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the shared Gson instance.
   */
  private static class com_jess_arms_di_component_AppComponent_gson implements Provider<com.google.gson.Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_gson(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern; also fed to both the model and presenter factories.
   */
  private static class com_jess_arms_di_component_AppComponent_application implements Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_application(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the app's Rx error handler.
   */
  private static class com_jess_arms_di_component_AppComponent_errorHandler
      implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_errorHandler(
        com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the image loader.
   */
  private static class com_jess_arms_di_component_AppComponent_imageLoader
      implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_imageLoader(
        com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the app manager.
   */
  private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<com.jess.arms.integration.AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_appManager(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

package com.valritra.mr_app.app.newreleasepage.di.component;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.valritra.mr_app.app.newreleasepage.GoodsInfoFragment;
import com.valritra.mr_app.app.newreleasepage.ReceiveMethodFragment;
import com.valritra.mr_app.app.newreleasepage.mvp.contract.ReleaseRootContract;
import com.valritra.mr_app.app.newreleasepage.mvp.model.ReleaseRootPageModel;
import com.valritra.mr_app.app.newreleasepage.mvp.model.ReleaseRootPageModelFactory;
import com.valritra.mr_app.app.newreleasepage.mvp.presenter.ReleaseRootPagePresenter;
import com.valritra.mr_app.app.newreleasepage.mvp.presenter.ReleaseRootPagePresenterFactory;
import com.valritra.mr_app.app.newreleasepage.mvp.ui.activity.ReleaseRootPageActivity;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires the release page's providers once and uses them to hand a ReleaseRootPagePresenter to the
 * activity and both fragments. Instances come only from builder().
 */
public final class DaggerReleaseRootComponent implements ReleaseRootComponent {
  private javax.inject.Provider<ReleaseRootPageModel> modelProvider;

  private javax.inject.Provider<ReleaseRootContract.View2> viewProvider;

  private javax.inject.Provider<RxErrorHandler> errorHandlerProvider;

  private javax.inject.Provider<ReleaseRootPagePresenter> presenterProvider;

  private javax.inject.Provider<IRepositoryManager> armsProvider;

  private javax.inject.Provider<Application> applicationProvider;

  private javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  private javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Only build() calls this, and only after both arguments are checked. The first parameter is the
   * app component itself, not a builder.
   */
  private DaggerReleaseRootComponent(AppComponent appComponentBuilder
  , ReleaseRootContract.View2 releaseModuleBuilder) {

    initialize(appComponentBuilder, releaseModuleBuilder);
  }

  public static Builder builder() {
    return new ReleaseRootComponentBuilder();
  }

  /**
   * The order matters because each factory receives provider fields as they stand. Config, gson
   * and application must be assigned before the model provider. All six presenter inputs must be
   * assigned before the presenter provider, or a factory receives null.
   */
  private void initialize(final AppComponent appComponentBuilder, final ReleaseRootContract.View2 releaseModuleBuilder) {
    this.armsProvider = new ReleaseRootComponent_ConfigProvider(appComponentBuilder);
    this.gsonProvider = new ReleaseRootComponent_GsonProvider(appComponentBuilder);
    this.applicationProvider = new ReleaseRootComponent_ApplicationProvider(appComponentBuilder);
    this.modelProvider = dagger.internal.DoubleCheck.provider(ReleaseRootPageModelFactory.create(armsProvider, gsonProvider, applicationProvider));
    // This is the view passed to releaseModule. Every presenter built here gets it.
    this.viewProvider = dagger.internal.InstanceFactory.create(releaseModuleBuilder);
    this.errorHandlerProvider = new ReleaseRootComponent_ErrorHandlerProvider(appComponentBuilder);
    this.imageLoaderProvider = new ReleaseRootComponent_ImageLoaderProvider(appComponentBuilder);
    this.appManagerProvider = new ReleaseRootComponent_AppManagerProvider(appComponentBuilder);
    this.presenterProvider = dagger.internal.DoubleCheck.provider(ReleaseRootPagePresenterFactory
        .create((javax.inject.Provider) modelProvider, viewProvider, errorHandlerProvider, applicationProvider,
            imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(ReleaseRootPageActivity releaseRootPageActivity) {
    injectReleaseRootPageActivity(releaseRootPageActivity);
  }

  @Override
  public void inject(GoodsInfoFragment goodsInfoFragment) {
    injectGoodsInfoFragment(goodsInfoFragment);
  }

  @Override
  public void inject(ReceiveMethodFragment receiveMethodFragment) {
    injectReceiveMethodFragment(receiveMethodFragment);
  }

  private ReleaseRootPageActivity injectReleaseRootPageActivity(
      ReleaseRootPageActivity instance) {
    // Each injection asks presenterProvider.get() for a presenter and hands it to the target.
    // Whether the three targets share one instance depends on the wrapper applied in initialize,
    // not on these methods.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  private GoodsInfoFragment injectGoodsInfoFragment(GoodsInfoFragment instance) {
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  private ReceiveMethodFragment injectReceiveMethodFragment(ReceiveMethodFragment instance) {
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Collects the view and the app component. build() checks both, so neither step may be skipped.
   */
  private static final class ReleaseRootComponentBuilder implements Builder {
    private ReleaseRootContract.View2 releaseModule;

    private AppComponent appComponent;

    @Override
    public ReleaseRootComponentBuilder view(ReleaseRootContract.View2 view) {
      // A fresh setter call replaces any earlier view. The builder keeps only the last value.
      this.releaseModule = dagger.internal.Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ReleaseRootComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ReleaseRootComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(releaseModule, ReleaseRootContract.View2.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerReleaseRootComponent(
          appComponent,
          releaseModule);
    }
  }

  /**
   * Each nested provider keeps only the app component and asks it again on every get() call, storing
   * no result. The value comes from appComponent.appManager() here, and from a different method in each
   * sibling.
   */
  private static class ReleaseRootComponent_AppManagerProvider implements javax.inject.Provider<com.jess.arms.integration.AppManager> {
    private final AppComponent appComponent;

    ReleaseRootComponent_AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ReleaseRootComponent_ErrorHandlerProvider implements javax.inject.Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ReleaseRootComponent_ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ReleaseRootComponent_ApplicationProvider implements javax.inject.Provider<Application> {
    private final AppComponent appComponent;

    ReleaseRootComponent_ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ReleaseRootComponent_GsonProvider implements javax.inject.Provider<com.google.gson.Gson> {
    private final AppComponent appComponent;

    ReleaseRootComponent_GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.Gson get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ReleaseRootComponent_ImageLoaderProvider implements javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final AppComponent appComponent;

    ReleaseRootComponent_ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Despite the name, this supplies the IRepositoryManager instance from appComponent.repositoryManager().
   * ReleaseRootPageModelFactory takes it as its first argument.
   */
  private static class ReleaseRootComponent_ConfigProvider implements javax.inject.Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    ReleaseRootComponent_ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

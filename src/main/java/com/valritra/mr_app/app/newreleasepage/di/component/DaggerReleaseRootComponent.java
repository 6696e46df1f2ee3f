package com.valritra.mr_app.app.newreleasepage.di.component;

import android.app.Application;

import com.jess.arms.a.a.a_2;
import com.jess.arms.b.i;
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
  private javax.a.a_2<ReleaseRootPageModel> modelProvider;

  private javax.a.a_2<ReleaseRootContract.View> viewProvider;

  private javax.a.a_2<RxErrorHandler> errorHandlerProvider;

  private javax.a.a_2<ReleaseRootPagePresenter> presenterProvider;

  private javax.a.a_2<i> armsProvider;

  private javax.a.a_2<Application> applicationProvider;

  private javax.a.a_2<com.jess.arms.http.imageloader.b_2> imageLoaderProvider;

  private javax.a.a_2<com.google.gson.e> gsonProvider;

  private javax.a.a_2<com.jess.arms.b.d> appManagerProvider;

  /**
   * Only build() calls this, and only after both arguments are checked. The first parameter is the
   * app component itself, not a builder.
   */
  private DaggerReleaseRootComponent(a_2 appComponentBuilder
  , ReleaseRootContract.View releaseModuleBuilder) {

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
  private void initialize(final a_2 appComponentBuilder, final ReleaseRootContract.View releaseModuleBuilder) {
    this.armsProvider = new ReleaseRootComponent_ConfigProvider(appComponentBuilder);
    this.gsonProvider = new ReleaseRootComponent_GsonProvider(appComponentBuilder);
    this.applicationProvider = new ReleaseRootComponent_ApplicationProvider(appComponentBuilder);
    this.modelProvider = a.a.a_2.a(ReleaseRootPageModelFactory.create(armsProvider, gsonProvider, applicationProvider));
    // This is the view passed to releaseModule. Every presenter built here gets it.
    this.viewProvider = a.a.c_2.a(releaseModuleBuilder);
    this.errorHandlerProvider = new ReleaseRootComponent_ErrorHandlerProvider(appComponentBuilder);
    this.imageLoaderProvider = new ReleaseRootComponent_ImageLoaderProvider(appComponentBuilder);
    this.appManagerProvider = new ReleaseRootComponent_AppManagerProvider(appComponentBuilder);
    this.presenterProvider = a.a.a_2.a(ReleaseRootPagePresenterFactory
        .create((javax.a.a_2) modelProvider, viewProvider, errorHandlerProvider, applicationProvider,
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
    // Each injection asks presenterProvider.b() for a presenter and hands it to the target.
    // Whether the three targets share one instance depends on the wrapper applied in initialize,
    // not on these methods.
    com.jess.arms.base.b_2.a(instance, presenterProvider.b());
    return instance;
  }

  private GoodsInfoFragment injectGoodsInfoFragment(GoodsInfoFragment instance) {
    com.jess.arms.base.d.a(instance, presenterProvider.b());
    return instance;
  }

  private ReceiveMethodFragment injectReceiveMethodFragment(ReceiveMethodFragment instance) {
    com.jess.arms.base.d.a(instance, presenterProvider.b());
    return instance;
  }

  /**
   * Collects the view and the app component. build() checks both, so neither step may be skipped.
   */
  private static final class ReleaseRootComponentBuilder implements Builder {
    private ReleaseRootContract.View releaseModule;

    private a_2 appComponent;

    @Override
    public ReleaseRootComponentBuilder releaseModule(ReleaseRootContract.View view) {
      // A fresh setter call replaces any earlier view. The builder keeps only the last value.
      this.releaseModule = a.a.e.a(view);
      return this;
    }

    @Override
    public ReleaseRootComponentBuilder appComponent(a_2 appComponent) {
      this.appComponent = a.a.e.a(appComponent);
      return this;
    }

    @Override
    public ReleaseRootComponent build() {
      a.a.e.a(releaseModule, ReleaseRootContract.View.class);
      a.a.e.a(appComponent, a_2.class);
      return new DaggerReleaseRootComponent(
          appComponent,
          releaseModule);
    }
  }

  /**
   * Each nested provider keeps only the app component and asks it again on every b() call, storing
   * no result. The value comes from appComponent.b() here, and from a different method in each
   * sibling.
   */
  private static class ReleaseRootComponent_AppManagerProvider implements javax.a.a_2<com.jess.arms.b.d> {
    private final a_2 appComponent;

    ReleaseRootComponent_AppManagerProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.b.d b() {
      return a.a.e.a(appComponent.b(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ReleaseRootComponent_ErrorHandlerProvider implements javax.a.a_2<RxErrorHandler> {
    private final a_2 appComponent;

    ReleaseRootComponent_ErrorHandlerProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler b() {
      return a.a.e.a(appComponent.d(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ReleaseRootComponent_ApplicationProvider implements javax.a.a_2<Application> {
    private final a_2 appComponent;

    ReleaseRootComponent_ApplicationProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application b() {
      return a.a.e.a(appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ReleaseRootComponent_GsonProvider implements javax.a.a_2<com.google.gson.e> {
    private final a_2 appComponent;

    ReleaseRootComponent_GsonProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.e b() {
      return a.a.e.a(appComponent.g(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ReleaseRootComponent_ImageLoaderProvider implements javax.a.a_2<com.jess.arms.http.imageloader.b_2> {
    private final a_2 appComponent;

    ReleaseRootComponent_ImageLoaderProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.b_2 b() {
      return a.a.e.a(appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Despite the name, this supplies the i instance from appComponent.c().
   * ReleaseRootPageModelFactory takes it as its first argument.
   */
  private static class ReleaseRootComponent_ConfigProvider implements javax.a.a_2<i> {
    private final a_2 appComponent;

    ReleaseRootComponent_ConfigProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public i b() {
      return a.a.e.a(appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

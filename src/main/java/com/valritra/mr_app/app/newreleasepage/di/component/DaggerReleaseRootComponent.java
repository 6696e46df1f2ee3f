/*
 * Builds the dependency graph for the release root page: a page model, and a presenter that takes
 * the model, the page's view and services from the application-wide AppComponent. A caller sets
 * the view and app component on the builder, build() checks both, and initialize wires the
 * providers in dependency order. Each inject call then pulls a presenter and stores it in the
 * activity or one of two fragments. AppComponent services come through small forwarding providers,
 * while the model and presenter are wrapped so each is created once per component.
 */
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

public final class DaggerReleaseRootComponent implements ReleaseRootComponent {
  /**
   * Wrapped with DoubleCheck in initialize, so the first get() builds the model and later calls
   * return that same model.
   */
  private javax.inject.Provider<ReleaseRootPageModel> modelProvider;

  private javax.inject.Provider<ReleaseRootContract.View> viewProvider;

  private javax.inject.Provider<RxErrorHandler> errorHandlerProvider;

  /**
   * Also DoubleCheck-wrapped, so within one component the activity and both fragments receive one
   * presenter instance, built on the first inject call.
   */
  private javax.inject.Provider<ReleaseRootPagePresenter> presenterProvider;

  private javax.inject.Provider<IRepositoryManager> repositoryManagerProvider;

  private javax.inject.Provider<Application> applicationProvider;

  private javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  private javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Private, so the only way in is builder().build(), which has already rejected a null or missing
   * argument.
   */
  private DaggerReleaseRootComponent(AppComponent appComponent
  , ReleaseRootContract.View view) {

    initialize(appComponent, view);
  }

  /**
   * Returns a new builder on each call; every component built from one has its own model and
   * presenter.
   */
  public static Builder builder() {
    return new ReleaseRootComponentBuilder();
  }

  /**
   * The order matters because each factory receives provider fields as they stand. The repository manager, gson
   * and application must be assigned before the model provider. All six presenter inputs must be
   * assigned before the presenter provider, or a factory receives null.
   */
  private void initialize(final AppComponent appComponent, final ReleaseRootContract.View view) {
    this.repositoryManagerProvider = new ReleaseRootComponent_RepositoryManagerProvider(appComponent);
    this.gsonProvider = new ReleaseRootComponent_GsonProvider(appComponent);
    this.applicationProvider = new ReleaseRootComponent_ApplicationProvider(appComponent);
    // The factory receives providers rather than values, so the AppComponent methods are not
    // called until the model is first requested.
    this.modelProvider = dagger.internal.DoubleCheck.provider(ReleaseRootPageModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // This is the view passed to view(). Every presenter built here gets it.
    this.viewProvider = dagger.internal.InstanceFactory.create(view);
    this.errorHandlerProvider = new ReleaseRootComponent_ErrorHandlerProvider(appComponent);
    this.imageLoaderProvider = new ReleaseRootComponent_ImageLoaderProvider(appComponent);
    this.appManagerProvider = new ReleaseRootComponent_AppManagerProvider(appComponent);
    // applicationProvider goes to both factories; it calls appComponent.application() on every
    // get() instead of holding one reference.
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
   * Holds the two required inputs until build(); the setters may be called in any order, and
   * calling one again replaces the earlier value.
   */
  private static final class ReleaseRootComponentBuilder implements Builder {
    private ReleaseRootContract.View view;

    private AppComponent appComponent;

    @Override
    public ReleaseRootComponentBuilder view(ReleaseRootContract.View view) {
      // checkNotNull throws NullPointerException at once for a null view, so build() only has to
      // catch an argument that was never set.
      this.view = dagger.internal.Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ReleaseRootComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ReleaseRootComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type, for example
      // when view() was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(view, ReleaseRootContract.View.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerReleaseRootComponent(
          appComponent,
          view);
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
      // If the app component returns null, checkNotNull throws NullPointerException with this
      // message instead of passing null into a factory.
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
      // Supplies the RxErrorHandler that the presenter factory takes as its third argument.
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
      // Feeds both the model factory and the presenter factory, so each sees whatever
      // application() returns when it is built.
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
   * This supplies the IRepositoryManager instance from appComponent.repositoryManager().
   * ReleaseRootPageModelFactory takes it as its first argument.
   */
  private static class ReleaseRootComponent_RepositoryManagerProvider implements javax.inject.Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    ReleaseRootComponent_RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

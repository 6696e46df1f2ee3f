/*
 * Implements ReleasePageComponent by wiring providers that build a ReleasePagePresenter for
 * ReleasePageActivity. The Builder collects the view and the AppComponent, build checks that both
 * are set, and the constructor runs initialize once to create every provider. App-wide
 * dependencies are fetched from AppComponent on each get. The model and the presenter are wrapped
 * in DoubleCheck, so each component creates at most one of each. inject then hands that presenter
 * to the activity through BaseActivity_MembersInjector.injectMPresenter.
 */
package com.valritra.mr_app.app.releasepage.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.valritra.mr_app.app.releasepage.mvp.contract.ReleaseContract;
import com.valritra.mr_app.app.releasepage.mvp.model.ReleasePageModel;
import com.valritra.mr_app.app.releasepage.mvp.model.ReleasePageModel_Factory;
import com.valritra.mr_app.app.releasepage.mvp.presenter.ReleasePagePresenter;
import com.valritra.mr_app.app.releasepage.mvp.presenter.ReleasePagePresenter_Factory;
import com.valritra.mr_app.app.releasepage.mvp.ui.activity.ReleasePageActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class ReleasePageComponentImpl implements ReleasePageComponent {
  private Provider<ReleasePageModel> releasePageModelProvider;

  private Provider<ReleaseContract.ReleaseContractView> viewProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<ReleasePagePresenter> presenterProvider;

  private ReleasePageComponentImpl(Builder builder) {

    initialize(builder);
  }

  public static ReleasePageComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each anonymous provider here copies builder.appComponent when it is created and asks it
    // again on every get; checkNotNull turns a null result into a NullPointerException with the
    // quoted message.
    this.repositoryManagerProvider =
        new Provider<IRepositoryManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public IRepositoryManager get() {
            return Preconditions.checkNotNull(
                appComponent.repositoryManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.gsonProvider =
        new Provider<Gson>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Gson get() {
            return Preconditions.checkNotNull(
                appComponent.gson(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.applicationProvider =
        new Provider<Application>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Application get() {
            return Preconditions.checkNotNull(
                appComponent.application(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck creates the model on the first get and returns that same instance afterwards; it
    // must be assigned before presenterProvider, which receives it.
    this.releasePageModelProvider =
        DoubleCheck.provider(ReleasePageModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));

    // Wraps the single view given to the Builder, so every get returns that same object.
    this.viewProvider =
        InstanceFactory.create(builder.view);

    this.errorHandlerProvider =
        new Provider<RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                appComponent.rxErrorHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.imageLoaderProvider =
        new Provider<ImageLoader>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ImageLoader get() {
            return Preconditions.checkNotNull(
                appComponent.imageLoader(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.appManagerProvider =
        new Provider<AppManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppManager get() {
            return Preconditions.checkNotNull(
                appComponent.appManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The raw Provider cast passes the model provider without its type argument, which the
    // class-level @SuppressWarnings("unchecked") silences. The factory receives the model, view,
    // error handler, application, image loader and app manager providers, in that order.
    this.presenterProvider =
        DoubleCheck.provider(ReleasePagePresenter_Factory.create((Provider) releasePageModelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(ReleasePageActivity activity) {
    injectReleasePageActivity(activity);
  }

  /**
   * The first inject on this component creates the presenter, and with it the model; a later
   * inject into another activity receives the same presenter.
   */
  private ReleasePageActivity injectReleasePageActivity(ReleasePageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static final class Builder implements ReleasePageComponent.Builder {
    private ReleaseContract.ReleaseContractView view;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both setters reject null at once with a NullPointerException, before build is reached.
     */
    @Override
    public Builder view(ReleaseContract.ReleaseContractView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ReleasePageComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type, so build
      // fails if either setter was never called.
      Preconditions.checkBuilderRequirement(view, ReleaseContract.ReleaseContractView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ReleasePageComponentImpl(this);
    }
  }
}

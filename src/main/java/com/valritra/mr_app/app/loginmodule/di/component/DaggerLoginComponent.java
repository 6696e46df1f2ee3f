/*
 * Builds the login screen's objects from an app-wide AppComponent and the screen's view, then
 * hands a LoginPresenter to LoginActivity. builder() collects both inputs, and build() checks them
 * and calls the private constructor, which runs initialize to wire the providers. Six providers
 * forward to appComponent methods, the view is wrapped in a fixed-instance provider, and the model
 * and presenter providers are cached with DoubleCheck. Because of that caching, one component
 * instance yields at most one LoginModel and one LoginPresenter, however many times inject runs.
 */
package com.valritra.mr_app.app.loginmodule.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.valritra.mr_app.app.loginmodule.mvp.contract.LoginContract;
import com.valritra.mr_app.app.loginmodule.mvp.model.LoginModel;
import com.valritra.mr_app.app.loginmodule.mvp.model.LoginModelFactory;
import com.valritra.mr_app.app.loginmodule.mvp.presenter.LoginPresenter;
import com.valritra.mr_app.app.loginmodule.mvp.presenter.LoginPresenterFactory;
import com.valritra.mr_app.app.loginmodule.mvp.ui.activity.LoginActivity;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerLoginComponent implements LoginComponent {
  private javax.inject.Provider<LoginPresenter> loginPresenterProvider;

  private javax.inject.Provider<LoginModel> loginModelProvider;

  private javax.inject.Provider<LoginContract.View> viewProvider;

  private javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private javax.inject.Provider<RxErrorHandler> rxErrorHandlerProvider;

  private javax.inject.Provider<Gson> gsonProvider;

  private javax.inject.Provider<Application> applicationProvider;

  private javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  private DaggerLoginComponent(com.jess.arms.di.component.AppComponent appComponent, LoginContract.View view) {
    initialize(appComponent, view);
  }

  /**
   * Returns a fresh builder on each call. The two setters may be called in any order, and calling
   * one twice keeps the last value.
   */
  public static LoginComponent.Builder builder() {
    return new LoginComponent.Builder() {
            private LoginContract.View view;

            private com.jess.arms.di.component.AppComponent appComponent;

            @Override
            public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
                this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
                return this;
            }

            @Override
            public Builder view(LoginContract.View view) {
                this.view = dagger.internal.Preconditions.checkNotNull(view);
                return this;
            }

            @Override
            public LoginComponent build() {
                // A setter that was never called leaves its field null, and
                // checkBuilderRequirement then throws IllegalStateException naming the missing
                // type. The view is checked before appComponent.
                dagger.internal.Preconditions.checkBuilderRequirement(view, LoginContract.View.class);
                dagger.internal.Preconditions.checkBuilderRequirement(appComponent, com.jess.arms.di.component.AppComponent.class);

                return new DaggerLoginComponent(appComponent, view);
             }
        };
  }

  /**
   * Providers are built in dependency order because each factory stores the provider references it
   * receives. repositoryManagerProvider, gsonProvider and applicationProvider must be assigned
   * before LoginModelFactory.create reads them. The model provider, the view provider and the four
   * appComponent providers must be assigned before LoginPresenterFactory.create. Moving a factory
   * line above its inputs would capture null fields.
   */
  private void initialize(final com.jess.arms.di.component.AppComponent appComponent, final LoginContract.View view) {

    // These anonymous providers keep nothing; every get() call asks appComponent again.
    this.repositoryManagerProvider =
        new javax.inject.Provider<com.jess.arms.integration.IRepositoryManager>() {
          @Override
          public com.jess.arms.integration.IRepositoryManager get() {
            return dagger.internal.Preconditions.checkNotNull(
                appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.gsonProvider =
        new javax.inject.Provider<Gson>() {
          @Override
          public Gson get() {
            return dagger.internal.Preconditions.checkNotNull(
                appComponent.gson(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.applicationProvider =
        new javax.inject.Provider<Application>() {
          @Override
          public Application get() {
            return dagger.internal.Preconditions.checkNotNull(
                appComponent.application(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck wraps the factory so that LoginModelFactory.get() runs at most once per
    // component, when the presenter is first built.
    this.loginModelProvider =
        dagger.internal.DoubleCheck.provider(LoginModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));

    // The builder's view is returned as-is on every get() and is never created anew.
    this.viewProvider = dagger.internal.InstanceFactory.create(view);

    this.rxErrorHandlerProvider =
        new javax.inject.Provider<RxErrorHandler>() {
          @Override
          public RxErrorHandler get() {
            return dagger.internal.Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.imageLoaderProvider =
        new javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader>() {
          @Override
          public com.jess.arms.http.imageloader.ImageLoader get() {
            return dagger.internal.Preconditions.checkNotNull(
                appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.appManagerProvider =
        new javax.inject.Provider<com.jess.arms.integration.AppManager>() {
          @Override
          public com.jess.arms.integration.AppManager get() {
            return dagger.internal.Preconditions.checkNotNull(
                appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The raw Provider cast lets the Provider<LoginModel> stand where the factory expects
    // Provider<LoginContract.Model>. LoginModel implements that interface, so the values it
    // supplies fit.
    this.loginPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            LoginPresenterFactory.create(
                (javax.inject.Provider) loginModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  /**
   * Each call pulls from the cached presenter provider. The first inject builds the model and the
   * presenter, and any later inject on the same component hands over that same presenter. inject
   * ignores the returned activity.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }
}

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

/**
 * Builds the login screen's objects from an app-level component and the LoginActivity view. The
 * constructor is private, so builder() is the only way to get an instance.
 */
public final class DaggerLoginComponent implements LoginComponent {
  private javax.a.a_2<LoginPresenter> loginPresenterProvider;

  private javax.a.a_2<LoginModel> loginModelProvider;

  private javax.a.a_2<LoginContract.View2> viewProvider;

  private javax.a.a_2<com.jess.arms.b.i> appManagerProvider;

  private javax.a.a_2<RxErrorHandler> rxErrorHandlerProvider;

  private javax.a.a_2<Gson> gsonProvider;

  private javax.a.a_2<Application> applicationProvider;

  private javax.a.a_2<com.jess.arms.http.imageloader.b_2> imageLoaderProvider;

  private javax.a.a_2<com.jess.arms.b.d> utilsProvider;

  private DaggerLoginComponent(com.jess.arms.a.a.a_2 appComponent, LoginContract.View2 view) {
    initialize(appComponent, view);
  }

  /**
   * build() passes the two collected values to the private constructor. Both appComponent and view
   * are needed before build().
   */
  public static LoginComponent.Builder builder() {
    return new LoginComponent.Builder() {
            private LoginContract.View2 view;

            private com.jess.arms.a.a.a_2 appComponent;

            @Override
            public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
                this.appComponent = a.a.e.a(appComponent);
                return this;
            }

            @Override
            public Builder view(LoginContract.View2 view) {
                this.view = a.a.e.a(view);
                return this;
            }

            @Override
            public LoginComponent build() {
                a.a.e.a(view, LoginContract.View2.class);
                a.a.e.a(appComponent, com.jess.arms.a.a.a_2.class);

                return new DaggerLoginComponent(appComponent, view);
             }
        };
  }

  /**
   * Order matters here. Each create(...) call captures the current field values, so a provider
   * must be assigned before any factory that takes it, or that factory would hold null.
   */
  private void initialize(final com.jess.arms.a.a.a_2 appComponent, final LoginContract.View2 view) {

    // These anonymous providers keep nothing; every b() call asks appComponent again.
    this.appManagerProvider =
        new javax.a.a_2<com.jess.arms.b.i>() {
          @Override
          public com.jess.arms.b.i b() {
            return a.a.e.a(
                appComponent.c(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.gsonProvider =
        new javax.a.a_2<Gson>() {
          @Override
          public Gson b() {
            return a.a.e.a(
                appComponent.g(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.applicationProvider =
        new javax.a.a_2<Application>() {
          @Override
          public Application b() {
            return a.a.e.a(
                appComponent.a(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.loginModelProvider =
        a.a.a_2.a(LoginModelFactory.create(appManagerProvider, gsonProvider, applicationProvider));

    this.viewProvider = a.a.c_2.a(view);

    this.rxErrorHandlerProvider =
        new javax.a.a_2<RxErrorHandler>() {
          @Override
          public RxErrorHandler b() {
            return a.a.e.a(
                appComponent.d(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.imageLoaderProvider =
        new javax.a.a_2<com.jess.arms.http.imageloader.b_2>() {
          @Override
          public com.jess.arms.http.imageloader.b_2 b() {
            return a.a.e.a(
                appComponent.e(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.utilsProvider =
        new javax.a.a_2<com.jess.arms.b.d>() {
          @Override
          public com.jess.arms.b.d b() {
            return a.a.e.a(
                appComponent.b(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The raw cast is needed because the field is typed LoginModel while the factory takes a
    // provider of LoginContract.Model, and Java generics are invariant.
    this.loginPresenterProvider =
        a.a.a_2.a(
            LoginPresenterFactory.create(
                (javax.a.a_2) loginModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                utilsProvider));
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  /**
   * The presenter is pulled from loginPresenterProvider on each inject call.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    com.jess.arms.base.b_2.a(instance, loginPresenterProvider.b());
    return instance;
  }
}

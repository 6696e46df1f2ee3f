package com.valritra.mr_app.app.loginmodule.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Makes a new LoginModel on every get(); nothing is cached here.
 */
public final class LoginModelFactory
    implements a.a.b_2 {
  private final javax.a.a_2<com.jess.arms.b.i> appManagerProvider;

  private final javax.a.a_2<Gson> gsonProvider;

  private final javax.a.a_2<Application> applicationProvider;

  public LoginModelFactory(
      javax.a.a_2<com.jess.arms.b.i> appManagerProvider,
      javax.a.a_2<Gson> gsonProvider,
      javax.a.a_2<Application> applicationProvider) {
    this.appManagerProvider = appManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * b() only delegates to get(), so both return a fresh instance.
   */
  @Override
  public Object b() {
    return get();
  }

  /**
   * Fields are injected after the constructor runs, with a fresh value drawn from each provider on
   * every call.
   */
  public LoginModel get() {
    LoginModel instance = new LoginModel(appManagerProvider.b());
    LoginModelMembersInjector.injectGson(instance, gsonProvider.b());
    LoginModelMembersInjector.injectApplication(instance, applicationProvider.b());
    return instance;
  }

  public static LoginModelFactory create(
      javax.a.a_2<com.jess.arms.b.i> appManagerProvider,
      javax.a.a_2<Gson> gsonProvider,
      javax.a.a_2<Application> applicationProvider) {
    return new LoginModelFactory(appManagerProvider, gsonProvider, applicationProvider);
  }
}

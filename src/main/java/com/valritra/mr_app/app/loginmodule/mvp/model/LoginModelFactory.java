/*
 * Creates LoginModel instances on demand from three providers. get() constructs the model with the
 * repository manager, then sets gson and application through LoginModelMembersInjector. create is
 * the static entry point the component uses, and b returns whatever get() returns.
 */
package com.valritra.mr_app.app.loginmodule.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class LoginModelFactory
    implements dagger.internal.Factory<LoginModel> {
  private final javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  private final javax.inject.Provider<Application> applicationProvider;

  public LoginModelFactory(
      javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }


  public Object b() {
    return get();
  }

  /**
   * Builds a new model on every call and pulls a value from each provider each time.
   * Single-instance behaviour comes only from the DoubleCheck wrapper in DaggerLoginComponent.
   */
  public LoginModel get() {
    LoginModel instance = new LoginModel(repositoryManagerProvider.get());
    LoginModelMembersInjector.injectGson(instance, gsonProvider.get());
    LoginModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static LoginModelFactory create(
      javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<Application> applicationProvider) {
    return new LoginModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}

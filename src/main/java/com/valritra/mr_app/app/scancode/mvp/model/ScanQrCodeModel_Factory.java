/*
 * Builds ScanQrCodeModel instances from three providers. The repository manager goes into the
 * constructor, then Gson and Application are set as fields through the member injector. Each get()
 * makes a new model and asks every provider again, so any reuse has to come from whatever wraps
 * this factory.
 */
package com.valritra.mr_app.app.scancode.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

public final class ScanQrCodeModel_Factory implements dagger.internal.Factory<ScanQrCodeModel> {
  private final javax.inject.Provider<IRepositoryManager> repositoryManagerProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  private final javax.inject.Provider<Application> applicationProvider;

  public ScanQrCodeModel_Factory(
          javax.inject.Provider<IRepositoryManager> repositoryManagerProvider,
          javax.inject.Provider<Gson> gsonProvider,
          javax.inject.Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Delegates to get(), so it also returns a fresh model on every call.
   */
  public Object b() {
    return get();
  }

  public ScanQrCodeModel get() {
    ScanQrCodeModel instance = new ScanQrCodeModel(repositoryManagerProvider.get());
    // Field injection runs after construction, so both fields are still null while the constructor
    // runs.
    ScanQrCodeModel_MembersInjector.injectGson(instance, gsonProvider.get());
    ScanQrCodeModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static ScanQrCodeModel_Factory create(
      javax.inject.Provider<IRepositoryManager> repositoryManagerProvider,
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<Application> applicationProvider) {
    return new ScanQrCodeModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}

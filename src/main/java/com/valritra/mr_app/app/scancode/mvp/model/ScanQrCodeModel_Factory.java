package com.valritra.mr_app.app.scancode.mvp.model;

import android.app.Application;

import com.google.gson.e;
import com.jess.arms.b.i;

public final class ScanQrCodeModel_Factory implements a.a.b_2 {
  private final javax.a.a_2<i> repositoryManagerProvider;

  private final javax.a.a_2<e> gsonProvider;

  private final javax.a.a_2<Application> applicationProvider;

  public ScanQrCodeModel_Factory(
          javax.a.a_2<i> repositoryManagerProvider,
          javax.a.a_2<e> gsonProvider,
          javax.a.a_2<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Untyped entry point; it only delegates to get().
   */
  @Override
  public Object b() {
    return get();
  }

  /**
   * Builds a new model on every call. The repository manager goes in through the constructor, and
   * gson and application are set afterwards, so both are still null inside the constructor.
   */
  public ScanQrCodeModel get() {
    ScanQrCodeModel instance = new ScanQrCodeModel(repositoryManagerProvider.b());
    ScanQrCodeModel_MembersInjector.injectGson(instance, gsonProvider.b());
    ScanQrCodeModel_MembersInjector.injectApplication(instance, applicationProvider.b());
    return instance;
  }

  public static ScanQrCodeModel_Factory create(
      javax.a.a_2<i> repositoryManagerProvider,
      javax.a.a_2<e> gsonProvider,
      javax.a.a_2<Application> applicationProvider) {
    return new ScanQrCodeModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}

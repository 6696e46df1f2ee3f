/*
 * Builds a model for the dependency graph. The repository manager goes to the constructor, then
 * Gson and Application are set on the new object's fields through the members injector. Each get()
 * call produces a new model and pulls every dependency from its provider at that moment.
 */
package com.valritra.mr_app.app.setdeliveryaddress.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetaDeliveryAddressModel_Factory implements Factory<SetaDeliveryAddressModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SetaDeliveryAddressModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SetaDeliveryAddressModel get() {
    // Field injection follows construction, so the constructor must not rely on gson or
    // application, which are still null there.
    SetaDeliveryAddressModel instance =
        new SetaDeliveryAddressModel(repositoryManagerProvider.get());
    SetaDeliveryAddressModel_MembersInjector.injectGson(instance, gsonProvider.get());
    SetaDeliveryAddressModel_MembersInjector.injectApplication(
        instance, applicationProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the three providers without calling any of them.
   */
  public static SetaDeliveryAddressModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SetaDeliveryAddressModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}

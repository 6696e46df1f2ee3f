/*
 * Builds WebMainActModel instances for dependency injection. The repository manager goes through
 * the constructor, then gson and application are written into fields through
 * WebMainActModelInjector. Each get call creates a new model and resolves each provider once.
 */
package com.valritra.mr_app.app.webviewpage.webmain.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebMainActModelFactory implements Factory<WebMainActModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public WebMainActModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WebMainActModel get() {
    return createInstance();
  }

  /**
   * The fields are set only after the constructor returns, so gson and application are still null
   * while the constructor runs.
   */
  public WebMainActModel createInstance() {
    WebMainActModel instance = new WebMainActModel(repositoryManagerProvider.get());
    WebMainActModelInjector.injectGson(instance, gsonProvider.get());
    WebMainActModelInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor; the providers stay unresolved until get is called.
   */
  public static WebMainActModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new WebMainActModelFactory(
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}

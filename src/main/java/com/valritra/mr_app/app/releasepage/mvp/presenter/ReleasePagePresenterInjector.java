/*
 * Static setters that write each dependency straight into a field of a ReleasePagePresenter that
 * has already been created.
 */
package com.valritra.mr_app.app.releasepage.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Assigns the injected members of {@link ReleasePagePresenter}.
 */
public final class ReleasePagePresenterInjector {

  /**
   * Fields are assigned directly with no null check, so a null argument is stored as is.
   */
  public static void setErrorHandler(ReleasePagePresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  public static void setApplication(ReleasePagePresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(ReleasePagePresenter instance, com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(ReleasePagePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}

/*
 * Static setters that each write one of the presenter's package-private fields. They can reach
 * those fields only because this class shares the presenter's package, and the factory calls all
 * four right after construction.
 */
package com.valritra.mr_app.app.newreleasepage.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ReleaseRootPagePresenterInjector {
  public static void injectErrorHandler(
      ReleaseRootPagePresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  public static void injectApplication(ReleaseRootPagePresenter instance, Application application) {
    instance.mApplication = application;
  }

  public static void injectImageLoader(ReleaseRootPagePresenter instance, ImageLoader imageLoader) {
    instance.mImageLoader = imageLoader;
  }

  public static void injectAppManager(ReleaseRootPagePresenter instance, AppManager appManager) {
    instance.mAppManager = appManager;
  }
}

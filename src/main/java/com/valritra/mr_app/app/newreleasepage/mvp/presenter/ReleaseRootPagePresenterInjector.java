package com.valritra.mr_app.app.newreleasepage.mvp.presenter;

import android.app.Application;

import com.jess.arms.b.d;
import com.jess.arms.http.imageloader.b_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Assigns the presenter's package-private fields directly. The presenter's fields must stay
 * visible to this package.
 */
public final class ReleaseRootPagePresenterInjector {
  public static void injectErrorHandler(
      ReleaseRootPagePresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  public static void injectApplication(ReleaseRootPagePresenter instance, Application application) {
    instance.mApplication = application;
  }

  public static void injectImageLoader(ReleaseRootPagePresenter instance, b_2 imageLoader) {
    instance.mImageLoader = imageLoader;
  }

  public static void injectAppManager(ReleaseRootPagePresenter instance, d appManager) {
    instance.mAppManager = appManager;
  }
}

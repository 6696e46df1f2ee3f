/*
 * Assigns the presenter's four package-visible fields one at a time. Each setter overwrites
 * without checks, so passing null leaves that dependency unset, and their order does not matter
 * because none reads another.
 */
package com.valritra.mr_app.app.webviewpage.webmain.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WebMainActPresenterInjector {
  public static void injectRxErrorHandler(WebMainActPresenter instance,
      RxErrorHandler rxErrorHandler) {
    instance.rxErrorHandler = rxErrorHandler;
  }

  public static void injectApplication(WebMainActPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(WebMainActPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(WebMainActPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}

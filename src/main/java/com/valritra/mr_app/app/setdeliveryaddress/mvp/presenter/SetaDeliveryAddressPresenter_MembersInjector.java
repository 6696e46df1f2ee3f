/*
 * Writes each injected dependency straight into the presenter's package-private field. The
 * presenter's factory calls all four setters after construction, and the presenter's onDestroy
 * sets the same fields back to null.
 */
package com.valritra.mr_app.app.setdeliveryaddress.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SetaDeliveryAddressPresenter_MembersInjector {
  public static void injectRxErrorHandler(
      SetaDeliveryAddressPresenter instance, RxErrorHandler rxErrorHandler) {
    // There is no null check: whatever the provider returned is stored as is.
    instance.rxErrorHandler = rxErrorHandler;
  }

  public static void injectApplication(
      SetaDeliveryAddressPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(
      SetaDeliveryAddressPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(
      SetaDeliveryAddressPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}

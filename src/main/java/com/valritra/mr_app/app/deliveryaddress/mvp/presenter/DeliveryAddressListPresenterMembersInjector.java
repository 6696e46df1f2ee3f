/*
 * Assigns the presenter's four package-private collaborators after construction;
 * DeliveryAddressListPresenterFactory calls all four in order right after creating the presenter.
 */
package com.valritra.mr_app.app.deliveryaddress.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeliveryAddressListPresenterMembersInjector {
    /**
     * Each setter overwrites its field with the value given, null included, and does no checking
     * of its own.
     */
    public static void injectErrorHandler(DeliveryAddressListPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectApplication(DeliveryAddressListPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(DeliveryAddressListPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(DeliveryAddressListPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }
}

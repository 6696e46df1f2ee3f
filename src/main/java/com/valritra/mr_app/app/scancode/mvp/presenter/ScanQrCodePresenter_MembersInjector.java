/*
 * Static setters that write the error handler, app manager, image loader and Application into the
 * presenter's package-private fields. The factory calls them right after construction. Each setter
 * simply overwrites its field, so it accepts null, and a repeated call replaces the earlier value.
 */
package com.valritra.mr_app.app.scancode.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ScanQrCodePresenter_MembersInjector {

    public static void injectRxErrorHandler(ScanQrCodePresenter scanQrCodePresenter , RxErrorHandler rxErrorHandler ) {
        scanQrCodePresenter.rxErrorHandler = rxErrorHandler;
    }
    public static void injectAppManager(ScanQrCodePresenter scanQrCodePresenter , AppManager appManager) {
        scanQrCodePresenter.appManager = appManager;
    }
    public static void injectImageLoader(ScanQrCodePresenter scanQrCodePresenter, ImageLoader imageLoader) {
        scanQrCodePresenter.imageLoader = imageLoader;
    }
    public static void injectApplication(ScanQrCodePresenter scanQrCodePresenter, Application application) {
        scanQrCodePresenter.application = application;
    }
}

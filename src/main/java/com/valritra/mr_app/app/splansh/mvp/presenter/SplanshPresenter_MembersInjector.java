/*
 * Writes the four package-private dependency fields of an already built SplanshPresenter, with one
 * static method per field. SplanshPresenter_Factory calls all four right after construction. These
 * methods store whatever they are given without checking it; null rejection happens earlier, in
 * the component's AppComponent adapters.
 */
package com.valritra.mr_app.app.splansh.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SplanshPresenter_MembersInjector {

    public static void injectRxErrorHandler(SplanshPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.rxErrorHandler = rxErrorHandler;
    }

    public static void injectApplication(SplanshPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(SplanshPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(SplanshPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }
}

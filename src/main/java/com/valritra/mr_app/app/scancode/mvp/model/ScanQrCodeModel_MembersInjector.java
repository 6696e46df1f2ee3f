package com.valritra.mr_app.app.scancode.mvp.model;

import android.app.Application;

import com.google.gson.e;

/**
 * Writes straight into package-private fields, so it must stay in the model's package.
 */
public final class ScanQrCodeModel_MembersInjector  {




    public static  void injectGson(ScanQrCodeModel scanQrCodeModel, e gson) {
        scanQrCodeModel.gson  = gson;
    }



    public static  void injectApplication(ScanQrCodeModel scanQrCodeModel, Application application) {
        scanQrCodeModel.application = application;
    }
}

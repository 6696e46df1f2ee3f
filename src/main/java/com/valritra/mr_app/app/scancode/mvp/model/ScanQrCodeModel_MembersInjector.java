/*
 * Static setters that write Gson and Application straight into the model's package-private fields.
 * They work only from inside the model's own package.
 */
package com.valritra.mr_app.app.scancode.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class ScanQrCodeModel_MembersInjector  {




    public static  void injectGson(ScanQrCodeModel scanQrCodeModel, Gson gson) {
        scanQrCodeModel.gson  = gson;
    }



    public static  void injectApplication(ScanQrCodeModel scanQrCodeModel, Application application) {
        scanQrCodeModel.application = application;
    }
}

/*
 * Assigns the package-private Gson and Application fields of an existing SplanshModel;
 * SplanshModel_Factory calls both right after construction.
 */
package com.valritra.mr_app.app.splansh.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class SplanshModel_MembersInjector {

    public static void injectGson(SplanshModel instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectApplication(SplanshModel instance, Application application) {
        instance.application = application;
    }
}

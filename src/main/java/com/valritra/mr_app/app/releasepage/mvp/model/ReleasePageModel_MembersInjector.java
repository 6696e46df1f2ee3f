/*
 * Static setters for the model's package-private gson and application fields;
 * ReleasePageModel_Factory.get calls both right after construction.
 */
package com.valritra.mr_app.app.releasepage.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class ReleasePageModel_MembersInjector {
    public static void injectGson(ReleasePageModel instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectApplication(ReleasePageModel instance, Application application) {
        instance.application = application;
    }
}

/*
 * Sets the model's package-private gson and application fields directly, which only works because
 * this class shares the model's package.
 */
package com.valritra.mr_app.app.newreleasepage.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class ReleaseRootPageModelInjector {
    public static void injectGson(ReleaseRootPageModel instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectApplication(ReleaseRootPageModel instance, Application application) {
        instance.application = application;
    }
}

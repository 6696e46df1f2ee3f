/*
 * Writes gson and application straight into a WebMainActModel's package-visible fields, which
 * works only because this class shares the model's package.
 */
package com.valritra.mr_app.app.webviewpage.webmain.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class WebMainActModelInjector {
  public static void injectGson(WebMainActModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(WebMainActModel instance, Application application) {
    instance.application = application;
  }
}

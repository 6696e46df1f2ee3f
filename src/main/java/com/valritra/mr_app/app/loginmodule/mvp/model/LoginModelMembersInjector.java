/*
 * Writes gson and application straight into LoginModel's package-private fields, so it must stay
 * in LoginModel's package.
 */
package com.valritra.mr_app.app.loginmodule.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class LoginModelMembersInjector {
  public static void injectGson(LoginModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(LoginModel instance, Application application) {
    instance.application = application;
  }
}

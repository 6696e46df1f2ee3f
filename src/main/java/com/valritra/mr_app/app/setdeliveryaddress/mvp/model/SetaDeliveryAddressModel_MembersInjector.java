/*
 * Sets the model's package-private gson and application fields on an existing instance; the
 * factory calls both right after construction.
 */
package com.valritra.mr_app.app.setdeliveryaddress.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class SetaDeliveryAddressModel_MembersInjector {
  public static void injectGson(SetaDeliveryAddressModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(
      SetaDeliveryAddressModel instance, Application application) {
    instance.application = application;
  }
}

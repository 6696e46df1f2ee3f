/*
 * Assigns the model's package-private gson and application fields after construction; each method
 * overwrites the field with whatever value it is passed, null included.
 */
package com.valritra.mr_app.app.deliveryaddress.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class DeliveryAddressListModelMembersInjector {
    public static void injectGson(DeliveryAddressListModel instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectApplication(DeliveryAddressListModel instance, Application application) {
        instance.application = application;
    }
}

/*
 * Builds a DeliveryAddressListModel on each get: the repository manager goes to the constructor,
 * then Gson and Application are assigned through the members injector. The component wraps this
 * factory in DoubleCheck, so one model exists per component.
 */
package com.valritra.mr_app.app.deliveryaddress.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryAddressListModelFactory implements Factory<DeliveryAddressListModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public DeliveryAddressListModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public DeliveryAddressListModel get() {
        // The constructor runs first, so the model's gson and application are still null until the
        // two injector calls below finish.
        DeliveryAddressListModel instance = new DeliveryAddressListModel(repositoryManagerProvider.get());
        DeliveryAddressListModelMembersInjector.injectGson(instance, gsonProvider.get());
        DeliveryAddressListModelMembersInjector.injectApplication(instance, applicationProvider.get());
        return instance;
    }

    /**
     * Static creator used by the component; it only stores the three providers and calls none of
     * them.
     */
    public static DeliveryAddressListModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new DeliveryAddressListModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}

package com.valritra.mr_app.app.releasepage.mvp.model;

import android.app.Application;

import com.google.gson.e;
import com.jess.arms.b.i;

/**
 * Every call to get() builds a new model and pulls each provider again, so nothing is shared
 * between calls.
 */
public final class ReleasePageModel_Factory implements a.a.b_2 {
    private final javax.a.a_2<i> repositoryManagerProvider;
    private final javax.a.a_2<e> gsonProvider;
    private final javax.a.a_2<Application> applicationProvider;

    @Override
    public Object b() {
        return get();
    }

    public ReleasePageModel_Factory(javax.a.a_2<i> repositoryManagerProvider, javax.a.a_2<e> gsonProvider, javax.a.a_2<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public ReleasePageModel get() {
        // The repository goes through the constructor. Gson and application are set only
        // afterwards, so they are null inside the constructor.
        ReleasePageModel instance = new ReleasePageModel(repositoryManagerProvider.b());
        ReleasePageModel_MembersInjector.injectGson(instance, gsonProvider.b());
        ReleasePageModel_MembersInjector.injectApplication(instance, applicationProvider.b());
        return instance;
    }

    public static ReleasePageModel_Factory create(javax.a.a_2<i> repositoryManagerProvider, javax.a.a_2<e> gsonProvider, javax.a.a_2<Application> applicationProvider) {
        return new ReleasePageModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}

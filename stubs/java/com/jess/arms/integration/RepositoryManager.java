/*
 * Stand-in for MVPArms (com.jess.arms): the IRepositoryManager that BaseApplication puts in the
 * AppComponent. The Retrofit instance is built on the first service request, and each service
 * interface is created once.
 */
package com.jess.arms.integration;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;

public class RepositoryManager implements IRepositoryManager {
    private final Callable<Retrofit> mRetrofitFactory;
    private final Map<Class<?>, Object> mServices = new HashMap<>();
    private Retrofit mRetrofit;

    public RepositoryManager(Callable<Retrofit> retrofitFactory) {
        this.mRetrofitFactory = retrofitFactory;
    }

    @Override
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object cached = mServices.get(service);
        if (cached == null) {
            cached = retrofit().create(service);
            mServices.put(service, cached);
        }
        return service.cast(cached);
    }

    private Retrofit retrofit() {
        if (mRetrofit == null) {
            try {
                mRetrofit = mRetrofitFactory.call();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException("Cannot build Retrofit", e);
            }
        }
        return mRetrofit;
    }
}

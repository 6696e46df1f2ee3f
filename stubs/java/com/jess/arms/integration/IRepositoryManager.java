/*
 * Stand-in for MVPArms (com.jess.arms): hands out the Retrofit services of the app.
 */
package com.jess.arms.integration;

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);
}

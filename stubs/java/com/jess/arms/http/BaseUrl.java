/*
 * Stand-in for MVPArms (com.jess.arms): a base URL read when the first Retrofit service is made
 * rather than when the app starts (see GlobalConfigModule.Builder.baseurl(BaseUrl)).
 */
package com.jess.arms.http;

import okhttp3.HttpUrl;

public interface BaseUrl {
    HttpUrl url();
}

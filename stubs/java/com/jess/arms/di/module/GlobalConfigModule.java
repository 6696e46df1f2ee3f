/*
 * Stand-in for MVPArms (com.jess.arms): the settings that the app's ConfigModule gives in
 * applyOptions, read by BaseApplication when it builds the AppComponent.
 */
package com.jess.arms.di.module;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.jess.arms.http.BaseUrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public class GlobalConfigModule {
    private final HttpUrl mApiUrl;
    private final BaseUrl mBaseUrl;
    private final List<Interceptor> mInterceptors;
    private final ResponseErrorListener mErrorListener;
    private final GsonConfiguration mGsonConfiguration;

    private GlobalConfigModule(Builder builder) {
        this.mApiUrl = builder.apiUrl;
        this.mBaseUrl = builder.baseUrl;
        this.mInterceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
        this.mErrorListener = builder.responseErrorListener;
        this.mGsonConfiguration = builder.gsonConfiguration;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The lazy BaseUrl wins when it gives a URL; otherwise the one set as a String. */
    public HttpUrl provideBaseUrl() {
        if (mBaseUrl != null) {
            HttpUrl url = mBaseUrl.url();
            if (url != null) {
                return url;
            }
        }
        if (mApiUrl == null) {
            // The library falls back to a fixed default address when no base URL was set; this
            // stub throws instead. Because the Retrofit factory in BaseApplication calls this
            // lazily, a missing baseurl call only fails on the first service request, not at
            // start-up.
            throw new IllegalStateException("No base URL: the ConfigModule must call builder.baseurl(...)");
        }
        return mApiUrl;
    }

    public List<Interceptor> provideInterceptors() {
        return mInterceptors;
    }

    /** May be null when the ConfigModule sets none. */
    public ResponseErrorListener provideResponseErrorListener() {
        return mErrorListener;
    }

    /** May be null when the ConfigModule sets none. */
    public GsonConfiguration provideGsonConfiguration() {
        return mGsonConfiguration;
    }

    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }

    public static final class Builder {
        private HttpUrl apiUrl;
        private BaseUrl baseUrl;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private ResponseErrorListener responseErrorListener;
        private GsonConfiguration gsonConfiguration;

        private Builder() {
        }

        public Builder baseurl(String baseUrl) {
            if (TextUtils.isEmpty(baseUrl)) {
                throw new NullPointerException("BaseUrl can not be empty");
            }
            this.apiUrl = HttpUrl.parse(baseUrl);
            if (this.apiUrl == null) {
                throw new IllegalArgumentException("Not a valid http(s) URL: " + baseUrl);
            }
            return this;
        }

        public Builder baseurl(BaseUrl baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public Builder gsonConfiguration(GsonConfiguration gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}

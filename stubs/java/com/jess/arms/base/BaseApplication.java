/*
 * Stand-in for MVPArms (com.jess.arms): the Application base that the app plugs into. It finds
 * the app's ConfigModule classes in the manifest (<application> meta-data whose value is
 * "ConfigModule"), lets them fill a GlobalConfigModule.Builder and add AppLifecycles, builds the
 * AppComponent from the result and runs the AppLifecycles hooks.
 */
package com.jess.arms.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the AppComponent by hand in buildComponent, where the library generates it with Dagger.
 * The ConfigModules are read and their AppLifecycles run in attachBaseContext; the
 * GlobalConfigModule is filled and the component built in onCreate, before any
 * AppLifecycles.onCreate hook runs.
 */
public class BaseApplication extends Application implements App {
    private static final String MODULE_VALUE = "ConfigModule";

    private final List<ConfigModule> mModules = new ArrayList<>();
    private final List<AppLifecycles> mAppLifecycles = new ArrayList<>();
    private AppComponent mAppComponent;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mModules.addAll(parseModules(base));
        for (ConfigModule module : mModules) {
            module.injectAppLifecycle(base, mAppLifecycles);
        }
        for (AppLifecycles lifecycles : mAppLifecycles) {
            lifecycles.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigModule module : mModules) {
            module.applyOptions(this, builder);
        }
        mAppComponent = buildComponent(builder.build());
        registerActivityLifecycleCallbacks(new ActivityTracker(mAppComponent.appManager()));
        for (AppLifecycles lifecycles : mAppLifecycles) {
            lifecycles.onCreate(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (AppLifecycles lifecycles : mAppLifecycles) {
            lifecycles.onTerminate(this);
        }
    }

    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    private AppComponent buildComponent(final GlobalConfigModule config) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        if (config.provideGsonConfiguration() != null) {
            config.provideGsonConfiguration().configGson(this, gsonBuilder);
        }
        final Gson gson = gsonBuilder.create();

        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        for (Interceptor interceptor : config.provideInterceptors()) {
            httpBuilder.addInterceptor(interceptor);
        }
        final OkHttpClient client = httpBuilder.build();

        // Built on the first service request, so the base URL is read then.
        IRepositoryManager repositoryManager = new RepositoryManager(new Callable<Retrofit>() {
            @Override
            public Retrofit call() {
                return new Retrofit.Builder()
                        .baseUrl(config.provideBaseUrl())
                        .client(client)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
            }
        });

        // Only these six objects are offered here. The library's AppComponent also exposes further
        // shared objects, such as the OkHttpClient, which code built against this stub cannot
        // reach.
        return new Component(this, new AppManager(this), repositoryManager,
                new RxErrorHandler(this, config.provideResponseErrorListener()), new ImageLoader(), gson);
    }

    private static List<ConfigModule> parseModules(Context context) {
        List<ConfigModule> modules = new ArrayList<>();
        ApplicationInfo info;
        try {
            info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Cannot read the manifest's meta-data", e);
        }
        if (info.metaData == null) {
            return modules;
        }
        for (String key : info.metaData.keySet()) {
            if (MODULE_VALUE.equals(info.metaData.get(key))) {
                modules.add(newModule(key));
            }
        }
        return modules;
    }

    private static ConfigModule newModule(String className) {
        Object module;
        try {
            module = Class.forName(className).newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot create the ConfigModule " + className, e);
        }
        if (!(module instanceof ConfigModule)) {
            throw new IllegalStateException(className + " does not implement ConfigModule");
        }
        return (ConfigModule) module;
    }

    /** The app-wide objects, made once in onCreate. */
    private static final class Component implements AppComponent {
        private final Application application;
        private final AppManager appManager;
        private final IRepositoryManager repositoryManager;
        private final RxErrorHandler rxErrorHandler;
        private final ImageLoader imageLoader;
        private final Gson gson;

        Component(Application application, AppManager appManager, IRepositoryManager repositoryManager,
                RxErrorHandler rxErrorHandler, ImageLoader imageLoader, Gson gson) {
            this.application = application;
            this.appManager = appManager;
            this.repositoryManager = repositoryManager;
            this.rxErrorHandler = rxErrorHandler;
            this.imageLoader = imageLoader;
            this.gson = gson;
        }

        @Override
        public Application application() {
            return application;
        }

        @Override
        public AppManager appManager() {
            return appManager;
        }

        @Override
        public IRepositoryManager repositoryManager() {
            return repositoryManager;
        }

        @Override
        public RxErrorHandler rxErrorHandler() {
            return rxErrorHandler;
        }

        @Override
        public ImageLoader imageLoader() {
            return imageLoader;
        }

        @Override
        public Gson gson() {
            return gson;
        }
    }

    /** Tells the AppManager which activities are alive and which one is in front. */
    private static final class ActivityTracker implements ActivityLifecycleCallbacks {
        private final AppManager appManager;

        ActivityTracker(AppManager appManager) {
            this.appManager = appManager;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            appManager.addActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            appManager.setCurrentActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (appManager.getCurrentActivity() == activity) {
                appManager.setCurrentActivity(null);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            appManager.removeActivity(activity);
        }
    }
}

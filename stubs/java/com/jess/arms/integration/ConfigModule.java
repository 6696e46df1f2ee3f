/*
 * Stand-in for MVPArms (com.jess.arms): the app's configuration class, named in the manifest as
 * <meta-data android:name="its.class.Name" android:value="ConfigModule"/> inside <application>.
 * BaseApplication creates it with its no-argument constructor.
 */
package com.jess.arms.integration;

import android.content.Context;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;

import java.util.List;

public interface ConfigModule {
    /** Fills in the network and JSON settings of the app-wide objects. */
    void applyOptions(Context context, GlobalConfigModule.Builder builder);

    /** Adds hooks that run in the Application's attachBaseContext, onCreate and onTerminate. */
    void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles);
}

/*
 * Stand-in for MVPArms (com.jess.arms): hooks that a ConfigModule adds to the Application's
 * start-up and shut-down (see BaseApplication).
 */
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

public interface AppLifecycles {
    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}

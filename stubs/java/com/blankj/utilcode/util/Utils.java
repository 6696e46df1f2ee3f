/*
 * Stand-in for AndroidUtilCode (com.blankj.utilcode.util); only an AndroidX build is served here.
 * Gives the other helpers the running Application, with or without init.
 */
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application sApplication;

    private Utils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    /** The running Application as the platform reports it; the one given to init otherwise. */
    public static Application getApp() {
        Application current = currentApplication();
        if (current != null) {
            return current;
        }
        if (sApplication == null) {
            throw new IllegalStateException("No Application: call Utils.init(application) first");
        }
        return sApplication;
    }

    private static Application currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}

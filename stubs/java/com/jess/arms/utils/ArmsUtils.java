/*
 * Stand-in for MVPArms (com.jess.arms): shows a message on the current screen and starts
 * activities, both through the AppManager of the running BaseApplication.
 */
package com.jess.arms.utils;

import android.content.Intent;

import com.jess.arms.integration.AppManager;

public final class ArmsUtils {
    private ArmsUtils() {
    }

    /** A short Snackbar with the text on the activity in front. */
    public static void snackbarText(String text) {
        appManager().showSnackbar(text, false);
    }

    public static void startActivity(Intent intent) {
        appManager().startActivity(intent);
    }

    private static AppManager appManager() {
        AppManager appManager = AppManager.getAppManager();
        if (appManager == null) {
            throw new IllegalStateException("No AppManager: the Application must extend BaseApplication");
        }
        return appManager;
    }
}

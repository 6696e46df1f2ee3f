/*
 * Stand-in for AndroidUtilCode (com.blankj.utilcode.util): one named SharedPreferences file.
 * Missing keys read as "".
 */
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtils {
    private final SharedPreferences mSp;

    private SPUtils(SharedPreferences sp) {
        this.mSp = sp;
    }

    public static SPUtils getInstance(String spName) {
        return new SPUtils(Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE));
    }

    /** isCommit: write to disk before returning rather than in the background. */
    public void put(String key, String value, boolean isCommit) {
        SharedPreferences.Editor editor = mSp.edit().putString(key, value);
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public String getString(String key) {
        return mSp.getString(key, "");
    }
}

package com.valritra.mr_app.app.utils;

import android.os.Build;

/**
 * 描述：机型适配判断
 */
public class CompatUtils {

    /**
     * True on a vivo device; the caller adds the system-version condition.
     */
    public static boolean isVivoCompat() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.BRAND);
    }
}

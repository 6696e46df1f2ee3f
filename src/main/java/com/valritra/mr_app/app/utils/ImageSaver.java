package com.valritra.mr_app.app.utils;

import android.content.Context;

import java.io.File;

/**
 * 描述：图片保存目录
 */
public class ImageSaver {
    private static String saveDir;

    /**
     * Sets the folder that saved images go to, creating it if needed.
     */
    public static void setSaveDir(Context context, String dir) {
        new File(dir).mkdirs();
        saveDir = dir;
    }

    /**
     * The folder set by setSaveDir, or the app's own pictures folder when none was set.
     */
    public static String getSaveDir(Context context) {
        if (saveDir != null) {
            return saveDir;
        }
        return new File(context.getApplicationContext().getFilesDir(), "pictures").getAbsolutePath();
    }
}

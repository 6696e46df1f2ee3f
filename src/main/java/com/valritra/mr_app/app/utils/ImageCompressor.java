package com.valritra.mr_app.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 描述：图片压缩、保存与截图
 */
public class ImageCompressor {
    private static int sequence;

    /**
     * Makes sure the folder that saveBitmap writes to exists.
     */
    public static void init(Context context) {
        new File(ImageSaver.getSaveDir(context)).mkdirs();
    }

    /**
     * Decodes the file at path with the given sample size (2 keeps every second pixel in each
     * direction). Null when the file cannot be decoded.
     */
    public static Bitmap compress(String path, int sample) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the bitmap as a JPEG into ImageSaver's folder and returns the file's path, or null
     * when it cannot be written. A folder that cannot be created (shared storage without the
     * permission) gives way to the app's own pictures folder.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(ImageSaver.getSaveDir(context));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            dir = new File(context.getApplicationContext().getFilesDir(), "pictures");
            dir.mkdirs();
        }
        File file;
        synchronized (ImageCompressor.class) {
            file = new File(dir, System.currentTimeMillis() + "_" + (sequence++) + ".jpg");
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Draws the view into a new bitmap of its size. A view not laid out yet is measured at its
     * wanted size first. The background is white, since JPEG keeps no transparency.
     */
    public static Bitmap captureView(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}

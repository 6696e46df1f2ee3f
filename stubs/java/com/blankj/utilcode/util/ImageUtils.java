/*
 * Stand-in for AndroidUtilCode (com.blankj.utilcode.util), support-library era: compressByQuality
 * gives back the re-encoded Bitmap, as the app's callers expect.
 */
package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public final class ImageUtils {
    private ImageUtils() {
    }

    /**
     * Encodes src as JPEG at quality (0-100) and decodes it again. recycle: free src afterwards.
     * Returns null for a null or empty bitmap.
     */
    public static Bitmap compressByQuality(Bitmap src, int quality, boolean recycle) {
        if (src == null || src.getWidth() == 0 || src.getHeight() == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        if (recycle && !src.isRecycled()) {
            src.recycle();
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}

package com.valritra.mr_app.app.utils;

import android.content.Context;

/**
 * 描述：dp 与 px 换算
 */
public class DensityUtil {

    /**
     * dp to px on this screen, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The page's top guide: the status bar height, given in px, as dp, which is the unit the page
     * lays out in.
     */
    public static int getTopGuide(Context context, int statusBarHeightPx) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (statusBarHeightPx / scale + 0.5f);
    }
}

package common.log;

import android.util.Log;

/**
 * The app's one log helper: every line goes to android.util.Log under one tag.
 */
public class LogUtils {
    private static final String TAG = "MrApp";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}

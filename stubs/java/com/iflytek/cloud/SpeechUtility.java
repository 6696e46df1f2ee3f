// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves: the SDK's
// start-up with the app's account parameters ("appid=..."). The stand-in engine works without it.
package com.iflytek.cloud;

import android.content.Context;

public final class SpeechUtility {

    private static SpeechUtility utility;

    private final Context context;
    private final String params;

    private SpeechUtility(Context context, String params) {
        this.context = context;
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility(context.getApplicationContext(), params);
        }
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }
}

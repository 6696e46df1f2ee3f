/*
 * Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler): holds the app's ResponseErrorListener
 * and hands every error to it. BaseApplication makes the one instance.
 */
package me.jessyan.rxerrorhandler.core;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class RxErrorHandler {
    private final Context mContext;
    private final ResponseErrorListener mResponseErrorListener;

    /** listener may be null; errors are then dropped. */
    public RxErrorHandler(Context context, ResponseErrorListener listener) {
        this.mContext = context;
        this.mResponseErrorListener = listener;
    }

    public void handleError(Throwable throwable) {
        if (mResponseErrorListener != null) {
            mResponseErrorListener.handleResponseError(mContext, throwable);
        }
    }
}

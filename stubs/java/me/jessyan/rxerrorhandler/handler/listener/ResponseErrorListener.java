/*
 * Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler), which no registry here serves: the
 * app's one place where request errors end up.
 */
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}

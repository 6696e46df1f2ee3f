// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry serves: a native handler
// that a page calls by name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    /**
     * Called on the main thread with the data the page sent. The reply, if any, goes back through
     * function.onCallBack (from any thread).
     */
    void handler(String data, CallBackFunction function);
}

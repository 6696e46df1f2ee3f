// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry serves: a reply channel
// between the native side and the page.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}

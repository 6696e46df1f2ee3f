// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: the WebChromeClient type that
// AgentWeb takes; its progress moves AgentWeb's indicator.
package com.just.agentweb;

import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {

    WebIndicator indicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (indicator != null) {
            indicator.setProgress(newProgress);
        }
    }
}

// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: where AgentWeb hands its
// download listener for the WebView.
package com.just.agentweb;

import android.webkit.DownloadListener;
import android.webkit.WebView;

public interface WebListenerManager {

    WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener);
}

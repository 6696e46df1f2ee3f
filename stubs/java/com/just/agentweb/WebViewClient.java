// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: the WebViewClient type that
// AgentWeb takes; AgentWeb sets it on its WebView as it is.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}

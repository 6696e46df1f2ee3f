// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: the settings that AgentWeb
// applies to its WebView.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings {

    /** Applies the settings to webView. */
    IAgentWebSettings toSetting(WebView webView);

    /** The settings of the WebView the last toSetting applied to. */
    WebSettings getWebSettings();
}

// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: cookies into the system
// CookieManager that the page's WebView uses, and the debug switch.
package com.just.agentweb;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebView;

public final class AgentWebConfig {

    static boolean DEBUG;

    private AgentWebConfig() {
    }

    /** Sets one cookie ("name=value[; attributes]") for url and writes the store through. */
    public static void syncCookie(String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.flush();
        }
    }

    /** Lets the pages be inspected from a desktop browser's developer tools. */
    public static void debug() {
        DEBUG = true;
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }
}

package com.valritra.mr_app.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebResourceRequest;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.orange.android.app.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * The H5 page on the main screen, whose side of the bridge the test plays: a page's call of native
 * code is a bridge message on the yy:// scheme that the page navigates to; what native code sends to
 * the page is the javascript it evaluates.
 */
public final class H5Page {
    /** The web view that shows the page and carries the bridge. */
    public final BridgeWebView webView;

    /** The page on this main screen (the bridge's web view in its container). */
    public H5Page(Activity mainScreen) {
        this.webView = ViewTree.find(mainScreen.findViewById(R.id.ll_container), BridgeWebView.class);
    }

    /** The server offers no newer app version, so no update dialog comes up over the main screen. */
    public static void noNewerAppVersion() {
        AppHost.server().setLatestVersion(5, "1.0.5", "2", "");
    }

    /** The server's latest app version back to its seed's, for the tests that come after. */
    public static void seedAppVersion() {
        AppHost.server().setLatestVersion(6, "1.0.6", "2", "1. 商品发布更顺畅\n2. 修复已知问题");
    }

    /** The page calls a native handler with json, wanting a reply (callbackId cb1). */
    public void call(String handler, String json) {
        navigate("yy://call/" + handler + "?data=" + encode(json) + "&callbackId=cb1");
    }

    /** The page navigates to url, as the system WebView of API 24+ asks its client. */
    public boolean navigate(String url) {
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request(url));
    }

    /** The page has finished loading: it gets its half of the bridge and the messages that waited. */
    public void loaded() {
        String url = shadowOf(webView).getLastLoadedUrl();
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
    }

    /** What native code last sent to the page, or null. */
    public String lastJs() {
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    /** The reply to the page's call cb1, if that is what native code sent last; else null. */
    public String reply() throws JSONException {
        JSONObject message = lastMessage();
        return message != null && "cb1".equals(message.optString("responseId")) ? message.getString("responseData") : null;
    }

    /** The data of native code's call of the page's handler, if that is what it sent last; else null. */
    public String sent(String handlerName) throws JSONException {
        JSONObject message = lastMessage();
        return message != null && handlerName.equals(message.optString("handlerName")) ? message.getString("data") : null;
    }

    /** The bridge message native code last sent to the page (a reply or a call), or null. */
    public JSONObject lastMessage() throws JSONException {
        String js = lastJs();
        if (js == null || !js.startsWith("WebViewJavascriptBridge._handleMessageFromNative(")) {
            return null;
        }
        return new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}

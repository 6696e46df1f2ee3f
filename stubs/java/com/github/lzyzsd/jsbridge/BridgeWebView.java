// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry serves: a system WebView
// with the native half of a small bridge protocol of its own.
//
// Page -> native, on the bridge's URL scheme (seen by BridgeWebViewClient.shouldOverrideUrlLoading):
//   yy://call/<handlerName>?data=<urlencoded>&callbackId=<id>   a call of a registered handler;
//                                                               an empty callbackId wants no reply
//   yy://reply/<responseId>?data=<urlencoded>                   the page's reply to callHandler
// Native -> page, by evaluateJavascript (never loadUrl, so the page's URL and history stay as they are):
//   WebViewJavascriptBridge._handleMessageFromNative(<json>);
//   <json> is {"responseId":id,"responseData":text} for a reply to the page's call, and
//   {"handlerName":name,"data":text,"callbackId":id} for callHandler (callbackId only with a callback).
// The page gets its half (window.WebViewJavascriptBridge with registerHandler/callHandler) injected
// when a page finishes loading; calls made before that wait and go out right after it.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String TAG = "BridgeWebView";

    static final String SCHEME = "yy://";
    static final String TO_PAGE = "WebViewJavascriptBridge._handleMessageFromNative(";

    /** The page's half of the protocol, injected on every finished page. */
    static final String PAGE_SCRIPT = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},replies={},seq=0;"
            + "function post(url){var f=document.createElement('iframe');f.style.display='none';f.src=url;"
            + "document.documentElement.appendChild(f);"
            + "setTimeout(function(){if(f.parentNode){f.parentNode.removeChild(f);}},500);}"
            + "function text(d){return d==null?'':(typeof d==='string'?d:JSON.stringify(d));}"
            + "var bridge={"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:function(name,data,cb){var id='';"
            + "if(typeof cb==='function'){id='page_'+(++seq)+'_'+new Date().getTime();replies[id]=cb;}"
            + "post('" + SCHEME + "call/'+encodeURIComponent(name)+'?data='+encodeURIComponent(text(data))"
            + "+'&callbackId='+encodeURIComponent(id));},"
            + "_handleMessageFromNative:function(m){"
            + "if(m.responseId){var cb=replies[m.responseId];if(cb){delete replies[m.responseId];cb(m.responseData);}return;}"
            + "var fn=handlers[m.handlerName];if(!fn){return;}"
            + "fn(m.data,function(r){if(m.callbackId){post('" + SCHEME + "reply/'+encodeURIComponent(m.callbackId)"
            + "+'?data='+encodeURIComponent(text(r)));}});}"
            + "};"
            + "window.WebViewJavascriptBridge=bridge;"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady',false,false);"
            + "e.bridge=bridge;document.dispatchEvent(e);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> pendingReplies = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Messages for the page while its half is not there yet; null once it is. */
    private List<String> startupMessages = new ArrayList<>();
    private long lastCallbackId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** Makes handler answer the page's calls of handlerName. */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handlerName != null && handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler handlerName with data; the page's reply goes to responseCallback. */
    public void callHandler(final String handlerName, final String data, final CallBackFunction responseCallback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                JSONObject message = new JSONObject();
                try {
                    message.put("handlerName", handlerName);
                    message.put("data", data);
                    if (responseCallback != null) {
                        String callbackId = "native_" + (++lastCallbackId) + "_" + System.currentTimeMillis();
                        pendingReplies.put(callbackId, responseCallback);
                        message.put("callbackId", callbackId);
                    }
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                if (startupMessages != null) {
                    startupMessages.add(message.toString());
                } else {
                    sendToPage(message.toString());
                }
            }
        });
    }

    /** A new page is loading: its half of the bridge is not there until it has finished. */
    void onPageStarted() {
        if (startupMessages == null) {
            startupMessages = new ArrayList<>();
        }
    }

    /** The page has finished: give it its half of the bridge, then the messages that waited. */
    void onPageFinished() {
        evaluateJavascript(PAGE_SCRIPT, null);
        List<String> waiting = startupMessages;
        startupMessages = null;
        if (waiting != null) {
            for (String message : waiting) {
                sendToPage(message);
            }
        }
    }

    /**
     * Handles a URL on the bridge's scheme (see the top of this file). Returns false for any other
     * URL; a bridge URL is never navigated to.
     */
    boolean handleBridgeUrl(String url) {
        if (url == null || !url.startsWith(SCHEME)) {
            return false;
        }
        String rest = url.substring(SCHEME.length());
        int query = rest.indexOf('?');
        String path = query < 0 ? rest : rest.substring(0, query);
        Map<String, String> params = parseQuery(query < 0 ? "" : rest.substring(query + 1));
        int slash = path.indexOf('/');
        String kind = slash < 0 ? path : path.substring(0, slash);
        String name = slash < 0 ? "" : decode(path.substring(slash + 1));

        if ("call".equals(kind)) {
            dispatchCall(name, params.get("data"), params.get("callbackId"));
        } else if ("reply".equals(kind)) {
            CallBackFunction callback = pendingReplies.remove(name);
            if (callback != null) {
                callback.onCallBack(params.get("data"));
            }
        } else {
            Log.w(TAG, "unknown bridge message: " + url);
        }
        return true;
    }

    private void dispatchCall(String handlerName, String data, final String callbackId) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) {
            Log.w(TAG, "no handler registered for " + handlerName);
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String responseData) {
                if (callbackId == null || callbackId.isEmpty()) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", responseData);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                final String json = response.toString();
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        sendToPage(json);
                    }
                });
            }
        });
    }

    private void sendToPage(String json) {
        evaluateJavascript(TO_PAGE + json + ");", null);
    }

    private void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.put(key, value);
        }
        return params;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

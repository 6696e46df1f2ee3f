package com.valritra.mr_app.app.newreleasepage;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;

import com.blankj.utilcode.util.SPStaticUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.orange.android.app.R;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.ui.activity.WebMainActActivity;
import com.valritra.mr_app.host.AppHost;

import org.robolectric.android.controller.ActivityController;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * The H5 goods page on the main screen, whose side of the bridge the test plays: it opens the
 * release screen (JSBridgeShowNative) and is told to refresh when the user comes back.
 */
final class GoodsPage {
    final ActivityController<WebMainActActivity> controller;
    final BridgeWebView page;

    GoodsPage() {
        SPStaticUtils.put("AUTHTOKEN", "token-of-20001");
        SPStaticUtils.put("USERID", 20001L);
        NotificationManager notifications = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        controller = AppHost.launch(new Intent(AppHost.app(), WebMainActActivity.class).putExtra("POSTFIX", "/goods/list"));
        page = find(controller.get().findViewById(R.id.ll_container));
    }

    /** The page's "release goods" (or "edit goods" with an spuId) button: returns the screen it starts. */
    Intent openRelease(String spuId) {
        String param = spuId == null ? "" : ",\"androidParam\":{\"spuId\":\"" + spuId + "\"}";
        String data = "{\"iosClass\":\"GoodsReleaseController\",\"androidClass\":\"GoodsReleaseActivity\"" + param + "}";
        String url = "yy://call/JSBridgeShowNative?data=" + encode(data) + "&callbackId=cb1";
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request(url));
        return AppHost.nextStartedActivity(2000);
    }

    /** The page has loaded: it gets its half of the bridge, and what native code sent it meanwhile. */
    String loadedAndReceived() {
        String url = shadowOf(page).getLastLoadedUrl();
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    void close() {
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private static BridgeWebView find(View view) {
        for (View v : ReleaseForm.views(view)) {
            if (v instanceof BridgeWebView) {
                return (BridgeWebView) v;
            }
        }
        return null;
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

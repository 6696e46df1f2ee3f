// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: the WebView's download
// listener; each file the page offers becomes a Downloader request (com.download.library).
package com.just.agentweb;

import android.Manifest;
import android.app.Activity;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.ResourceRequest;

import java.lang.ref.WeakReference;

public class DefaultDownloadImpl implements DownloadListener {

    private final WeakReference<Activity> activity;
    private final WeakReference<WebView> webView;
    private final PermissionInterceptor permissionInterceptor;

    public DefaultDownloadImpl(Activity activity, WebView webView, PermissionInterceptor permissionInterceptor) {
        this.activity = new WeakReference<>(activity);
        this.webView = new WeakReference<>(webView);
        this.permissionInterceptor = permissionInterceptor;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Activity host = activity.get();
        if (host == null || host.isFinishing() || webView.get() == null) {
            return;
        }
        // This stub asks only the interceptor. AgentWeb's listener also requests any missing
        // storage permission itself on Android 6 and later before it downloads.
        if (permissionInterceptor != null && permissionInterceptor.intercept(url,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, "download")) {
            return;
        }
        taskEnqueue(createResourceRequest(url));
    }

    protected ResourceRequest createResourceRequest(String url) {
        return DownloadImpl.getInstance()
                .with(activity.get().getApplicationContext())
                .url(url)
                .setEnableIndicator(true)
                .autoOpenIgnoreMD5();
    }

    protected void taskEnqueue(ResourceRequest resourceRequest) {
        resourceRequest.enqueue(new DownloadListenerAdapter());
    }
}

// Stand-in for the Downloader (com.download.library) that AgentWeb uses, which no registry serves:
// a listener that takes no action of its own; override what you need.
package com.download.library;

import android.net.Uri;

public class DownloadListenerAdapter implements DownloadingListener {

    @Override
    public void onStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength, Extra extra) {
    }

    @Override
    public void onProgress(String url, long loaded, long length, long usedTime) {
    }

    @Override
    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}

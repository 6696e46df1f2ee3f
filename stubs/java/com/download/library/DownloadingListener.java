// Stand-in for the Downloader (com.download.library) that AgentWeb uses, which no registry serves:
// what a download reports while it runs.
package com.download.library;

import android.net.Uri;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface DownloadingListener {

    /**
     * On an implementation of onProgress: report progress on the main thread. Without it, progress
     * is reported on the download's own thread. onStart and onResult always come on the main thread.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface MainThread {
    }

    /** The server answered; contentLength is -1 when it did not say. */
    void onStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength, Extra extra);

    /** loaded of length bytes (length -1 when unknown), usedTime ms since the start. */
    void onProgress(String url, long loaded, long length, long usedTime);

    /**
     * The end: throwable is null on success, and path is the saved file. Returning true means the
     * listener has handled the file, so it is not opened automatically.
     */
    boolean onResult(Throwable throwable, Uri path, String url, Extra extra);
}

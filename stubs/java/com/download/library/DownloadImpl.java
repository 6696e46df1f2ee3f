// Stand-in for the Downloader (com.download.library) that AgentWeb uses, which no registry serves:
// the entry point; its downloads run on background threads.
package com.download.library;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadImpl {

    private static final DownloadImpl INSTANCE = new DownloadImpl();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private DownloadImpl() {
    }

    public static DownloadImpl getInstance() {
        return INSTANCE;
    }

    public ResourceRequest with(Context context) {
        return new ResourceRequest(context.getApplicationContext());
    }

    void enqueue(DownloadTask task) {
        executor.execute(task);
    }
}

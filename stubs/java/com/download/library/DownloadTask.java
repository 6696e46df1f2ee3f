// Stand-in for the Downloader (com.download.library) that AgentWeb uses, which no registry serves:
// one download over HTTP(S) into the app's download folder, with retries, progress reports, an
// optional notification, and the file opened at the end when asked.
package com.download.library;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class DownloadTask implements Runnable {

    private static final String TAG = "Downloader";
    private static final String CHANNEL_ID = "download";
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final AtomicInteger NEXT_NOTIFICATION_ID = new AtomicInteger(0x4d00);

    private final Context context;
    private final Extra extra;
    private final DownloadingListener listener;
    private final boolean progressOnMainThread;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int notificationId = NEXT_NOTIFICATION_ID.incrementAndGet();
    private final String userAgent = System.getProperty("http.agent");
    private long startTime;
    private boolean started;
    private String mimeType = "*/*";

    DownloadTask(Context context, Extra extra, DownloadingListener listener) {
        this.context = context;
        this.extra = extra;
        this.listener = listener;
        this.progressOnMainThread = wantsProgressOnMainThread(listener);
    }

    private static boolean wantsProgressOnMainThread(DownloadingListener listener) {
        try {
            Method onProgress = listener.getClass().getMethod("onProgress",
                    String.class, long.class, long.class, long.class);
            return onProgress.isAnnotationPresent(DownloadingListener.MainThread.class);
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    @Override
    public void run() {
        startTime = SystemClock.elapsedRealtime();
        Throwable error = null;
        for (int attempt = 0; attempt <= extra.retry; attempt++) {
            try {
                download();
                error = null;
                break;
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "download attempt " + (attempt + 1) + " failed: " + extra.url, e);
                error = e;
                // A failed attempt deletes the partial file, and the next attempt starts again
                // from the first byte with no Range header. The library's Downloader differs here:
                // it can resume a broken download.
                if (extra.file != null) {
                    extra.file.delete();
                }
            }
        }
        final Throwable result = error;
        mainHandler.post(() -> finish(result));
    }

    private void download() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(extra.url).openConnection();
        try {
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout((int) Math.max(1L, Math.min(Integer.MAX_VALUE, extra.blockMaxTime)));
            connection.setInstanceFollowRedirects(true);
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            for (Map.Entry<String, String> header : extra.headers.entrySet()) {
                if (header.getKey() != null && !header.getKey().trim().isEmpty()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + extra.url);
            }
            final long length = parseLength(connection.getHeaderField("Content-Length"));
            final String disposition = connection.getHeaderField("Content-Disposition");
            mimeType = mimeTypeOf(connection.getContentType(), extra.url);
            if (extra.file == null) {
                extra.file = targetFile(disposition);
            }
            if (!started) {
                started = true;
                final String type = mimeType;
                mainHandler.post(() -> listener.onStart(extra.url, userAgent, disposition, type, length, extra));
            }
            long interval = extra.quickProgress ? 50 : 1000;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(extra.file)) {
                byte[] buffer = new byte[8192];
                long loaded = 0;
                long lastReport = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    loaded += read;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastReport >= interval) {
                        lastReport = now;
                        reportProgress(loaded, length);
                    }
                }
                reportProgress(loaded, length);
            }
        } finally {
            connection.disconnect();
        }
    }

    private void reportProgress(final long loaded, final long length) {
        final long usedTime = SystemClock.elapsedRealtime() - startTime;
        if (progressOnMainThread) {
            mainHandler.post(() -> listener.onProgress(extra.url, loaded, length, usedTime));
        } else {
            listener.onProgress(extra.url, loaded, length, usedTime);
        }
        if (extra.enableIndicator) {
            boolean unknown = length <= 0;
            int percent = unknown ? 0 : (int) Math.min(100, loaded * 100 / length);
            showNotification(builder()
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentText(unknown ? "下载中" : percent + "%")
                    .setProgress(100, percent, unknown)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .build());
        }
    }

    private void finish(Throwable error) {
        Uri path = error == null ? Uri.fromFile(extra.file) : null;
        boolean handled = listener.onResult(error, path, extra.url, extra);
        Intent open = error == null ? openIntent() : null;
        if (extra.enableIndicator) {
            Notification.Builder builder = builder().setAutoCancel(true);
            if (error == null) {
                builder.setSmallIcon(android.R.drawable.stat_sys_download_done).setContentText("下载完成");
                if (open != null) {
                    int flags = PendingIntent.FLAG_UPDATE_CURRENT
                            | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
                    builder.setContentIntent(PendingIntent.getActivity(context, notificationId, open, flags));
                }
            } else {
                builder.setSmallIcon(android.R.drawable.stat_notify_error).setContentText("下载失败");
            }
            showNotification(builder.build());
        }
        if (error == null && extra.autoOpen && !handled && open != null) {
            try {
                context.startActivity(open);
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "no app opens " + mimeType, e);
            }
        }
    }

    /** A view intent for the saved file, or null when no FileProvider of the app covers it. */
    private Intent openIntent() {
        Uri uri = shareableUri();
        if (uri == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private Uri shareableUri() {
        if (Build.VERSION.SDK_INT < 24) {
            return Uri.fromFile(extra.file);
        }
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    if (provider.name == null || !provider.name.endsWith("FileProvider")) {
                        continue;
                    }
                    try {
                        return FileProvider.getUriForFile(context, provider.authority, extra.file);
                    } catch (IllegalArgumentException e) {
                        // this provider's paths do not cover the download folder
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "own package not found", e);
        }
        Log.w(TAG, "no FileProvider covers " + extra.file);
        return null;
    }

    private Notification.Builder builder() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载",
                        NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        return builder.setContentTitle(extra.file != null ? extra.file.getName() : extra.url);
    }

    private void showNotification(Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, notification);
    }

    private File targetFile(String disposition) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        String name = URLUtil.guessFileName(extra.url, disposition, mimeType);
        File file = new File(dir, name);
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        for (int n = 1; file.exists(); n++) {
            file = new File(dir, base + "(" + n + ")" + extension);
        }
        return file;
    }

    private static long parseLength(String value) {
        if (value == null) {
            return -1;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String mimeTypeOf(String contentType, String url) {
        String type = contentType == null ? null : contentType.split(";")[0].trim().toLowerCase(Locale.ROOT);
        if (type == null || type.isEmpty() || "application/octet-stream".equals(type)) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            String guessed = extension == null ? null
                    : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
            if (guessed != null) {
                return guessed;
            }
        }
        return type == null || type.isEmpty() ? "*/*" : type;
    }
}

// Stand-in for the Downloader (com.download.library) that AgentWeb uses, which no registry serves:
// what a download was asked to do, and where its file went.
package com.download.library;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Extra {

    String url;
    final Map<String, String> headers = new LinkedHashMap<>();
    boolean quickProgress;
    boolean enableIndicator;
    boolean autoOpen;
    int retry;
    long blockMaxTime = 60000L;
    File file;

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return Collections.unmodifiableMap(headers);
    }

    /** The saved file; null until the server has answered. */
    public File getFile() {
        return file;
    }
}

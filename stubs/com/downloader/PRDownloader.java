// Replacement for PRDownloader's com.downloader.PRDownloader (the artifact is not served by Maven
// Central): starts downloads (see DownloadRequest) and keeps each one's status by id.
package com.downloader;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PRDownloader {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<Integer, Status> STATUS = new ConcurrentHashMap<>();

    /** Nothing to set up: each download opens its own connection. */
    public static void initialize(Context context) {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static Status getStatus(int downloadId) {
        Status status = STATUS.get(downloadId);
        return status == null ? Status.UNKNOWN : status;
    }

    static int register() {
        int id = NEXT_ID.getAndIncrement();
        STATUS.put(id, Status.QUEUED);
        return id;
    }

    static void setStatus(int id, Status status) {
        STATUS.put(id, status);
    }
}

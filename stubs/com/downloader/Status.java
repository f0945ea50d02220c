// Replacement for PRDownloader's com.downloader.Status (the artifact is not served by Maven Central): the state of a download.
package com.downloader;

public enum Status {
    QUEUED, RUNNING, PAUSED, COMPLETED, CANCELLED, FAILED, UNKNOWN
}

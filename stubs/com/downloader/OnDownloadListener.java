// Replacement for PRDownloader's com.downloader.OnDownloadListener (the artifact is not served by Maven Central): the outcome of a download, on the main looper.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}

// Replacement for PRDownloader's com.downloader.OnProgressListener (the artifact is not served by Maven Central): callback of a DownloadRequest, on the main looper.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}

// Replacement for PRDownloader's com.downloader.OnStartOrResumeListener (the artifact is not served by Maven Central): callback of a DownloadRequest, on the main looper.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}

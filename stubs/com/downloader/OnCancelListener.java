// Replacement for PRDownloader's com.downloader.OnCancelListener (the artifact is not served by Maven Central): callback of a DownloadRequest, on the main looper.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}

// Replacement for PRDownloader's com.downloader.DownloadRequest (the artifact is not served by Maven
// Central): downloads the url over HttpURLConnection on a worker thread into dirPath/fileName,
// reporting start, progress and the outcome on the main looper.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {
    private final DownloadRequestBuilder builder;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.builder = builder;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /** Kept for the callers; this downloader has no pause. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    /** Kept for the callers; this downloader has no cancel. */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Starts the download and returns its id for PRDownloader.getStatus. */
    public int start(OnDownloadListener listener) {
        int id = PRDownloader.register();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            PRDownloader.setStatus(id, Status.RUNNING);
            // This fires once per start here, while PRDownloader also calls it on each resume.
            if (onStartOrResumeListener != null) main.post(onStartOrResumeListener::onStartOrResume);
            Error error = download(main);
            // The status here only goes QUEUED, RUNNING, then COMPLETED or FAILED. PAUSED and
            // CANCELLED are never set, since this stub has no pause or cancel, unlike
            // PRDownloader.
            PRDownloader.setStatus(id, error == null ? Status.COMPLETED : Status.FAILED);
            main.post(() -> {
                if (error == null) listener.onDownloadComplete();
                else listener.onError(error);
            });
        }, "download-" + id).start();
        return id;
    }

    private Error download(Handler main) {
        File target = new File(builder.dirPath, builder.fileName);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(builder.url).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            int status = connection.getResponseCode();
            if (status >= 400) return new Error(true, "HTTP " + status + " " + connection.getResponseMessage());
            long total = connection.getContentLengthLong();
            File dir = target.getParentFile();
            if (dir != null) dir.mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                long reported = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (onProgressListener != null && (done - reported >= 64 * 1024 || done == total)) {
                        reported = done;
                        Progress progress = new Progress(done, total);
                        main.post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
            return null;
        } catch (IOException e) {
            target.delete();
            return new Error(false, String.valueOf(e));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}

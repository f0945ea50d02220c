package com.example.videcropdemo.ffmpeg;

/**
 * Callbacks of one FFmpeg.execute run, all on the main thread: onStart, then onProgress for each
 * output line (and onProgressPercent when the run's length is known), then onSuccess or onFailure
 * with the output, then onFinish. Callers override the ones they need.
 */
public class ExecuteBinaryResponseHandler {
    public void onStart() {
    }

    public void onProgress(String message) {
    }

    public void onProgressPercent(float percent) {
    }

    public void onSuccess(String message) {
    }

    public void onFailure(String message) {
    }

    public void onFinish() {
    }
}

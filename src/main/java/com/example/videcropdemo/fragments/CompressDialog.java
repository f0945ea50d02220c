/*
 * A dialog fragment that re-encodes the input video with ffmpeg into a new file on external
 * storage as soon as its view is created, and shows the progress as it runs. onViewCreated finds
 * the views and calls initAction, which builds the time formatter and calls compressVideo.
 * compressVideo works out the size, frame rate, bit rate and output file, then hands the command
 * and a response handler to the FFmpeg instance. The handler updates the progress views,
 * broadcasts percent values and holds a partial wake lock during the run. The paused and
 * finishPending flags, shared with onPause and onStart, defer finishCompression until the fragment
 * is back in the foreground. onDestroy stops an unfinished task and deletes an output file that
 * holds no video.
 */
package com.example.videcropdemo.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.display.DisplayManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.videcropdemo.R;
import com.example.videcropdemo.ffmpeg.ExecuteBinaryResponseHandler;
import com.example.videcropdemo.ffmpeg.FFmpeg;
import com.example.videcropdemo.ffmpeg.FFtask;
import com.example.videcropdemo.model.VideoInfoModel;
import com.example.videcropdemo.view.ProgressView;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class CompressDialog extends DialogFragment {
    public boolean compressing=false;
    public Context context;
    public String inputPath,outputPath;
    public  VideoInfoModel videoInfo;
    public long startTime;
    public int inputWidth;
    public int inputHeight;
    /**
     * Holds the frame rate truncated from the constructor's float; compressVideo replaces 0 with
     * 30 before using it.
     */
    public int frameRate;
    /**
     * Used three ways in compressVideo: as the -t value, as the divisor for the bit rate and, in
     * seconds, as the last argument to execute.
     */
    public long durationMs;
    public FFmpeg ffmpeg;
    public TextView percentView;
    public ProgressView progressView;
    /**
     * Acquired in the handler's onStart and released by onFailure, onFinish or finishCompression,
     * whichever runs; each checks isHeld first so a second release is skipped.
     */
    public  PowerManager.WakeLock wakeLock;
    /**
     * Handle returned by execute; onDestroy uses it to stop a run that has not completed.
     */
    public FFtask ffTask;
    /**
     * Set by onPause and cleared by onStart; while true, the handler callbacks do not dismiss the
     * dialog or finish the run.
     */
    public boolean paused;
    /**
     * Set when ffmpeg succeeds; onStart consumes it to finish a run that ended while the screen
     * was off or the fragment was paused.
     */
    public boolean finishPending;
    public OnEnableButtonListener listener;

    /**
     * onEnableButtion is called from the failure, finish and completion paths and when no output
     * file can be made; onSuccess is called only from finishCompression, with the output path.
     */
    public interface OnEnableButtonListener {
        void onEnableButtion();
        void onSuccess(String path);
    }

    public void setListener(OnEnableButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Leaves every field at its default; inputPath and videoInfo must be set before the view is
     * created, because compressVideo and createOutputFile read them at once.
     */
    public CompressDialog() {
    }

    public CompressDialog(VideoInfoModel info,
                          long startTime,
                          int inputWidth,
                          int inputHeight,
                          float frameRate,
                          long durationMs,
                          String inputPath,
                          String outputPath) {
        this.videoInfo = info;
        this.startTime = startTime;
        this.inputWidth = inputWidth;
        this.inputHeight = inputHeight;
        // The cast drops the fraction, so 29.97 becomes 29.
        this.frameRate = (int) frameRate;
        this.durationMs = durationMs;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_compress_dailog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cached because the handler callbacks use it for the wake lock and the broadcasts.
        context = getContext();
        percentView = view.findViewById(R.id.tvCropProgress);
        progressView = view.findViewById(R.id.pbCropProgress);
        // Compression starts directly from here, so a new run begins each time the view is
        // created.
        initAction();
    }

    /**
     * Builds the output file in a fixed compress folder on external storage and names it by the
     * minute, adding a number when that name is already taken so an earlier file is kept.
     * The file is created empty so the path exists before ffmpeg writes to it.
     */
    public final File createOutputFile() {
        File saveDirectory = new File(Environment.getExternalStorageDirectory() + "/Image Crop/video/compress");
        if (!saveDirectory.exists()) {
            if (!saveDirectory.mkdirs()) {
                return null;
            }
        }
        // Keeps the dot, so "/a/clip.mp4" gives ".mp4"; a path with no dot makes substring throw.
        String inputFormat = inputPath.substring(inputPath.lastIndexOf("."));
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm")
                .format(new Date());
        String fileName = "VI_" + timeStamp + inputFormat;
        File imageFile = new File(saveDirectory.getPath() + File.separator + fileName);
        int index = 1;
        // If "VI_<stamp>.mp4" exists, this tries "VI_<stamp>_1.mp4", then "_2", and so on until a
        // free name is found.
        while (imageFile.exists()) {
            imageFile = new File(saveDirectory.getPath() + File.separator + "VI_" + timeStamp + "_" + index++ + inputFormat);
        }
        if (!imageFile.exists()) {
            try {
                // A failure here is only logged, and the file is still returned.
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return imageFile;
    }


    @SuppressLint("DefaultLocale")
    public final void compressVideo() {
        long start = 0;
        long end = durationMs;
        // Util.getStringForTime rounds to whole seconds; the millisecond remainder is appended
        // below, so 65250 ms gives "01:05" and then "01:05.250".
        String startTime = Util.getStringForTime(timeBuilder, timeFormatter, start);
        String endTime = Util.getStringForTime(timeBuilder, timeFormatter, end);
        startTime = startTime + ".0";
        endTime = endTime + "." + end % 1000;
        ffmpeg = FFmpeg.getInstance(getActivity());

        // Needs both the ffmpeg binary in the app's external files folder and a supported device;
        // otherwise it shows a toast and returns without dismissing the dialog.
        if (!(new File(getContext().getExternalFilesDir(null) + "/ffmpeg/ffmpeg")).exists() || !ffmpeg.isSupported()) {
            Toast.makeText(getActivity(), "Please try again latter", Toast.LENGTH_SHORT).show();
            return;
        }
        // libx264 with yuv420p needs an even width and height, so an odd value is raised by one,
        // for example 721 to 722.
        while (videoInfo.ratioY % 2 != 0) {
            videoInfo.ratioY++;
        }
        while (videoInfo.ratioX % 2 != 0) {
            videoInfo.ratioX++;
        }
        String codec = "libx264";
        if (frameRate == 0) {
            frameRate = 30;
        }
        // createOutputFile returns null when the folder cannot be made, in which case nothing
        // runs.
        File output = createOutputFile();
        if (output == null) {
            dismiss();
            Toast.makeText(context, "Failed to Compress!", Toast.LENGTH_SHORT).show();
            if (listener != null) {
                listener.onEnableButtion();
            }
            return;
        }
        outputPath = output.getAbsolutePath();
        // The output takes the input's extension; for .3gp the empty file just created stays, and
        // onDestroy deletes it because isValidVideo rejects it.
        String exten = outputPath.substring(outputPath.lastIndexOf("."));
        if (exten.equalsIgnoreCase(".3gp")) {
            dismiss();
            Toast.makeText(context,"This format is not supported.",Toast.LENGTH_SHORT).show();
            return;
        }
        // Size times 8 divided by milliseconds gives bits per millisecond, which equals kilobits
        // per second when size counts bytes; 10,000,000 and 40,000 give "2000K". A durationMs of 0
        // throws ArithmeticException.
        long videoBitRateKb = (videoInfo.size*8L) / durationMs;

        Log.d("CompressDialog", "handleCropStart: " + videoInfo.size + " = " + codec);
        // -y is needed because createOutputFile has already created the output file, and ffmpeg
        // would otherwise stop at the prompt to overwrite it.
        String[] cmd = new String[]{"-y",
                "-ss",
                startTime,
                "-i",
                inputPath,
                "-s",
                videoInfo.ratioX + "x" + videoInfo.ratioY,
                "-t",
                endTime,
                "-c:v",
                codec,
                "-b:v",
                videoBitRateKb+"K",
                "-crf",
                "32",
                "-r",
                String.valueOf( frameRate),
                "-pix_fmt",
                "yuv420p",
                "-preset",
                "ultrafast",
                outputPath,
        };

        // The last argument is the duration in seconds, so 65250 ms is passed as 65.25.
        ffTask = ffmpeg.execute(cmd, new ExecuteBinaryResponseHandler() {
            @Override
            public void onFailure(String message) {
                // Releases the wake lock, dismisses only when not paused, re-enables the caller's
                // button and deletes the partial output; any exception is only logged.
                try {
                     if (wakeLock != null) {
                        if (wakeLock.isHeld()) {
                            wakeLock.release();
                        }
                    }
                    Toast.makeText(getActivity(), "Failed to Compress!", Toast.LENGTH_SHORT).show();
                    Log.e("onFailure", message);
                    if (!paused) {
                        dismiss();
                    }
                    if(listener!=null){
                        listener.onEnableButtion();
                    }
                    if (new File(outputPath).exists()) {
                        new File(outputPath).delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                try {
                     if (wakeLock != null) {
                        if (wakeLock.isHeld()) {
                            wakeLock.release();
                        }
                    }
                    // Skipped while paused; onStart then handles completion through finishPending.
                    if (!paused) {
                        dismiss();
                    }
                    progressView.setVisibility(View.INVISIBLE);
                    progressView.setProgress(0);
                    percentView.setVisibility(View.INVISIBLE);
                    percentView.setText("0%");
                    if(listener!=null){
                        listener.onEnableButtion();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent("com.ixvimex.photo.image.resize.cut.tools");
                intent.putExtra("progress", 100);
                // Sent after the try block, so 100 is broadcast even if resetting the views threw.
                context.sendBroadcast(intent);
            }

            @Override
            public void onProgress(String message) {
                Log.e("onProgress", message);
            }

            @Override
            public void onProgressPercent(float percent) {
                // The float percent is truncated, so 99.8 shows as 99%.
                progressView.setProgress((int) percent);
                percentView.setText(((int) percent) + "%");
                Intent intent = new Intent("com.ixvimex.photo.image.resize.cut.tools");
                intent.putExtra("progress", (int) percent);
                context.sendBroadcast(intent);
            }

            @Override
            public void onStart() {
                try {
                    // A partial wake lock keeps the CPU running if the screen turns off during
                    // encoding; if acquiring fails, the error is only logged and the run goes on.
                    PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                    wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
                    wakeLock.acquire();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The bar is hidden with GONE while only the percent text is shown.
                progressView.setVisibility(View.GONE);
                progressView.setProgress(0);
                percentView.setVisibility(View.VISIBLE);
                percentView.setText("0%");
            }

            @Override
            public void onSuccess(String message) {
                Log.e("onSuccess", message);
                // Set before the screen check, so if the screen is off or the fragment is paused,
                // the pending finish is still done in onStart.
                finishPending = true;

                if (isScreenOn(context)) {
                    finishPending = true;
                    if (!paused) {
                        finishCompression();
                    }
                }
            }
        }, durationMs * 1f / (float) 1000);
    }

    /**
     * Dismisses, releases the wake lock and re-enables the button, then asks the media scanner to
     * index the output so it shows up in media queries, and finally reports the path through
     * onSuccess.
     */
    public final void finishCompression() {
        try {
            dismiss();
            if (wakeLock != null) {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
            if(listener!=null){
                listener.onEnableButtion();
            }
            MediaScannerConnection.scanFile(getActivity(), new String[]{outputPath}, null, (path, uri) -> {
                Log.i("ExternalStorage", "Scanned " + path + ":");
                Log.i("ExternalStorage", "-> uri=" + uri);
            });
            if(listener!=null){
                listener.onSuccess(outputPath);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the file exists and its metadata reports a video track as "yes"; a
     * missing file or any exception while reading gives false.
     */
    public final boolean isValidVideo(final String videoPath) {
        if(!new File(videoPath).exists())
            return false;
        try {
            boolean isValid;
            final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // The file descriptor is read inside try-with-resources, and the retriever is released
            // in finally, whatever the result.
            try (FileInputStream inputStream = new FileInputStream(new File(videoPath).getAbsolutePath())) {
                retriever.setDataSource(inputStream.getFD());
                String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
                isValid = "yes".equals(hasVideo);
            } finally {
                retriever.release();
            }
            return isValid;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public StringBuilder timeBuilder;
    public Formatter timeFormatter;

    public final void initAction() {
        // compressVideo formats its times with this builder and formatter, so they must exist
        // before it is called.
        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        compressVideo();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Dialog dialog = getDialog();
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Posted so it runs after the decor view has been laid out; it then sets the window width
        // to that measured height, the height to wrap content, and makes the background
        // transparent.
        dialog.getWindow().getDecorView().post(() -> {
            Log.d("CompressDialog", "onStart: " + dialog.getWindow().getDecorView().getHeight());
            dialog.getWindow().setLayout(dialog.getWindow().getDecorView().getHeight(), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        });
    }

    public boolean isScreenOn(Context context) {
        // On API 20 and later, the screen counts as on if any display is in a state other than
        // off; older versions use PowerManager.isScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            boolean screenOn = false;
            for (Display display : dm.getDisplays()) {
                if (display.getState() != Display.STATE_OFF) {
                    screenOn = true;
                }
            }
            return screenOn;
        } else {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            //noinspection deprecation
            return pm.isScreenOn();
        }
    }

    @Override
    public void onDestroy() {
        // Sends a quit signal to a run still in progress, so ffmpeg does not keep writing after
        // the fragment is gone.
        if (ffTask != null) {
            if (!ffTask.isProcessCompleted()) {
                ffTask.sendQuitSignal();
            }
        }
        if (ffmpeg != null) {
            ffmpeg.deleteFFmpegBin();
        }
        // Deletes an empty or partial output, such as one left by a failed or stopped run.
        if (!isValidVideo(outputPath)) {
            new File(outputPath).delete();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        paused = false;
        try {
            // Finishes a success that arrived while the fragment was paused or the screen was off,
            // but only if the dialog is still showing.
            if (finishPending && getDialog().isShowing()) {
                finishPending = false;
                finishCompression();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

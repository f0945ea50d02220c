/*
 * Re-encodes a trimmed video with ffmpeg behind a progress dialog and reports the outcome to an
 * OnEnableButtonListener. After the view exists, onViewCreated calls initAction, which calls
 * startCompression. That method picks a fresh output file, builds the ffmpeg arguments, takes a
 * partial wake lock and hands the command to EpEditor. The success, failure and progress callbacks
 * repost to the UI thread, where they release the lock, update the progress bar and dismiss the
 * dialog. The paused and pendingSuccess flags let a success that lands in the background finish in
 * onStart, and onDestroy deletes an output with no video track.
 */
package com.example.videcropdemo.fragments;

import Jni.VideoUitls;

import VideoHandle.CmdList;
import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.display.DisplayManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.example.videcropdemo.R;
import com.example.videcropdemo.model.VideoInfoModel;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class CompressDialogWithAds extends DialogFragment {

    public CircleProgressBar progressBar;
    public PowerManager.WakeLock wakeLock;

    public int targetWidth;
    public int targetHeight;
    public int frameRate;
    public long trimDuration;
    /**
     * Set when encoding succeeds; if the dialog was paused or the screen was off at that moment,
     * onStart runs the success step later.
     */
    public boolean pendingSuccess;
    /**
     * True between onPause and onStart; while it is set, the callbacks skip dismiss and the
     * success step waits.
     */
    public boolean paused;
    public boolean unusedFlag = false;

    /**
     * Shared buffer and formatter that Util.getStringForTime writes into; initAction creates them
     * before startCompression reads them.
     */
    public StringBuilder timeBuilder;
    public Formatter timeFormatter;
    public Context context;
    public VideoInfoModel videoInfo;
    public long sourceDuration;
    public String inputPath;
    public String outputPath;
    public OnEnableButtonListener listener;

    public CompressDialogWithAds() {
    }

    public static void logScanResult(String str, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + str + ":");
        Log.i("ExternalStorage", "-> uri=" + uri);
    }

    public static void styleDialogWindow(Dialog dialog) {
        Log.d("CompressDialog", "onStart: " + dialog.getWindow().getDecorView().getHeight());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public final void initAction() {
        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        startCompression();
    }

    /**
     * Below API 20 it asks PowerManager directly; from then on the screen counts as on when any
     * display reports a state other than 1 (Display.STATE_OFF), so one lit display among several
     * is enough.
     */
    public boolean isScreenOn(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn();
        }
        Display[] displays = ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).getDisplays();
        boolean screenOn = false;
        for (Display state : displays) {
            if (state.getState() != 1) {
                screenOn = true;
            }
        }
        return screenOn;
    }

    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        final Dialog dialog = getDialog();
        // The animation style is set at once, but the transparent background waits for a post to
        // the decor view, so it runs after layout, when the logged height is known.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().getDecorView().post(() -> styleDialogWindow(dialog));
    }

    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    public void onDestroy() {
        // Runs on every destruction, success included: the file is kept only if the retriever
        // finds a video track, so an empty or half-written output is removed.
        if (!hasFlaggedMetadata(outputPath)) {
            new File(outputPath).delete();
        }
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
        paused = true;
    }

    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height of the
            // content.
            getDialog().getWindow().setLayout(-1, -2);
        }
        paused = false;
        try {
            // Completes a success that arrived while paused or with the screen off; the isShowing
            // check skips it once the dialog is already gone.
            if (pendingSuccess && getDialog().isShowing()) {
                pendingSuccess = false;
                finishWithSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.layout_compress_dailog_with_ads, viewGroup, false);
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        context = getContext();
        progressBar = view.findViewById(R.id.custom_progress4);
        initAction();
    }

    /**
     * The name has minute precision; a number is added when that name is already taken, so an
     * earlier file is kept. Returns null when the folder neither exists nor can be created.
     */
    public final File createOutputFile() {
        File file = new File(Environment.getExternalStorageDirectory() + "/Image Crop/video/resize");
        // From Android 11 the folder sits under the public Pictures directory instead of the
        // storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Image Crop/video/resize");
        }
        if (file.exists() || file.mkdirs()) {
            // The output keeps the input's extension from its last dot, so inputPath must contain
            // one; without a dot, substring throws.
            String extension = inputPath.substring(inputPath.lastIndexOf("."));
            String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
            File outputFile = new File(file.getPath() + File.separator + "VI_" + timeStamp + extension);
            int index = 1;
            while (outputFile.exists()) {
                outputFile = new File(file.getPath() + File.separator + "VI_" + timeStamp + "_" + index++ + extension);
            }
            if (!outputFile.exists()) {
                try {
                    outputFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return outputFile;
        }
        return null;
    }

    @SuppressLint("DefaultLocale")
    public final void startCompression() {
        // Both ends are rendered as clock strings; the start is always zero plus ".0", and the
        // duration gets the leftover milliseconds appended, e.g. trimDuration 65250 gives "1:05"
        // followed by ".250".
        String startTimeStr = Util.getStringForTime(timeBuilder, timeFormatter, 0);
        String endTimeStr = Util.getStringForTime(timeBuilder, timeFormatter, trimDuration);
        final String startTime = startTimeStr + ".0";
        final String millis = trimDuration % 1000 + "";
        final String duration = endTimeStr + "." + millis;
        // ffmpeg needs even dimensions
        while (videoInfo.ratioY % 2 != 0) {
            // An odd side grows by one, e.g. 721 becomes 722, so each loop runs at most once; this
            // changes the shared VideoInfoModel itself.
            videoInfo.ratioY += 1;
        }
        while (videoInfo.ratioX % 2 != 0) {
            videoInfo.ratioX += 1;
        }
        // A rate that truncated to 0 in the constructor falls back to 30 fps.
        if (frameRate == 0) {
            frameRate = 30;
        }

        CmdList cmd = null;

        File outPutFile = createOutputFile();
        if (outPutFile == null) {
            dismiss();
            Toast.makeText(context, "Failed to Compress!", Toast.LENGTH_SHORT).show();
            if (listener != null) {
                listener.onEnableButtion();
            }
            return;
        }
        outputPath = outPutFile.getAbsolutePath();
        String ext = outputPath.substring(outputPath.lastIndexOf("."));
        // The extension comes from the input, so a .3gp source stops here with a toast, and the
        // listener is not called.
        if (ext.equalsIgnoreCase(".3gp")) {
            dismiss();
            Toast.makeText(context, "This format is not supported.", Toast.LENGTH_SHORT).show();
            return;
        }

        // With size in bytes and trimDuration in milliseconds, bits per millisecond equal kilobits
        // per second, hence the K suffix; e.g. 20,000,000 bytes over 40,000 ms gives 4000K. A zero
        // trimDuration makes this division throw.
        long mediaBitrate = ((videoInfo.size * 8L) / trimDuration);

        Log.d("CompressDialog", "handleCropStart: " + videoInfo.size + " = libx264");


        cmd = new CmdList();
        cmd.clear();

        cmd.append("ffmpeg");

        cmd.append("-y");

        // -ss placed before -i seeks the input; the size, -t, codec, bitrate and rate options that
        // follow -i apply to the output.
        cmd.append("-ss");
        cmd.append(startTime);

        cmd.append("-i");
        cmd.append(inputPath);

        cmd.append("-s");
        cmd.append(videoInfo.ratioX + "x" + videoInfo.ratioY);

        cmd.append("-t");

        cmd.append(duration);

        cmd.append("-c:v");
        cmd.append("libx264");

        cmd.append("-b:v");
        cmd.append(mediaBitrate + "K");

        final String COMMAND_VIDEO_CRF = "-crf";
        cmd.append(COMMAND_VIDEO_CRF);
        cmd.append("32");

        cmd.append("-r");
        cmd.append(String.valueOf(frameRate));

        cmd.append("-pix_fmt");
        cmd.append("yuv420p");

        cmd.append("-preset");
        cmd.append("superfast");

        cmd.append(outputPath);

        try {
            // A partial wake lock keeps the CPU running if the screen turns off during a long
            // encode; the success, failure and finish paths release it if it is still held.
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            wakeLock.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The full duration of the input, not trimDuration, goes to EpEditor along with the
        // command.
        EpEditor.execCmd(cmd, Long.valueOf(VideoUitls.getDuration(inputPath)), new OnEditorListener() {
            @Override
            public void onSuccess() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("qwerty", "onSuccess");
                        pendingSuccess = true;
                        // With the screen off, the result stays pending for onStart; with it on,
                        // it finishes now unless the dialog is paused.
                        if (isScreenOn(context)) {
                            pendingSuccess = true;
                            if (!paused) {
                                finishWithSuccess();
                            }
                        }

                        try {
                            if (wakeLock != null && wakeLock.isHeld()) {
                                wakeLock.release();
                            }
                            // Dismiss is skipped while paused or while the activity is finishing;
                            // the surrounding try swallows any exception from these steps.
                            if (!paused && !getActivity().isFinishing()) {
                                dismiss();
                            }
                            if (listener != null) {
                                listener.onEnableButtion();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
            }

            @Override
            public void onFailure() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (wakeLock != null && wakeLock.isHeld()) {
                                wakeLock.release();
                            }
                            Toast.makeText(getActivity(), "Failed to Compress!", Toast.LENGTH_SHORT).show();
                            Log.e("qwerty", "onFailure");
                            if (!paused && !getActivity().isFinishing()) {
                                dismiss();
                            }
                            if (listener != null) {
                                listener.onEnableButtion();
                            }
                            // The partial output is deleted here as well as by the metadata check
                            // in onDestroy.
                            if (new File(outputPath).exists()) {
                                new File(outputPath).delete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            @Override
            public void onProgress(float progress) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setProgress((int) progress);
                        // Each update also goes out as a broadcast with this action and an int
                        // extra named progress; the float is truncated, so 42.9 is sent as 42.
                        Intent intent = new Intent("com.ixvimex.photo.image.resize.cut.tools");
                        intent.putExtra("progress", (int) progress);
                        context.sendBroadcast(intent);
                    }
                });
            }
        });

    }

    public final void finishWithSuccess() {
        try {
            // Dismisses first, then releases the lock and re-enables the caller's button; the
            // media scan makes the new file visible to media queries, and then the path goes to
            // onSuccess.
            dismiss();
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }

            if (listener != null) {
                listener.onEnableButtion();
            }
            MediaScannerConnection.scanFile(getActivity(), new String[]{outputPath}, (String[]) null, (str, uri) -> logScanResult(str, uri));
            if (listener != null) {
                progressBar.setProgress(0);
                listener.onSuccess(outputPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * True only for an existing file that the retriever can open and that reports a video track;
     * any exception during the read gives false.
     */
    public final boolean hasFlaggedMetadata(String str) {
        if (!new File(str).exists()) {
            return false;
        }
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try (FileInputStream inputStream = new FileInputStream(new File(str).getAbsolutePath())) {
                mediaMetadataRetriever.setDataSource(inputStream.getFD());
                // 17 = METADATA_KEY_HAS_VIDEO
                return "yes".equals(mediaMetadataRetriever.extractMetadata(17));
            } finally {
                mediaMetadataRetriever.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * frameRate arrives as a float and is truncated, e.g. 29.97 becomes 29; startCompression
     * replaces outputPath with the file it creates.
     */
    public CompressDialogWithAds(final VideoInfoModel videoInfoModel,
                                 long sourceDuration, int targetWidth,
                                 int targetHeight,
                                 float frameRate,
                                 long trimDuration,
                                 String inputPath, String outputPath) {
        videoInfo = videoInfoModel;
        this.sourceDuration = sourceDuration;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.frameRate = (int) frameRate;
        this.trimDuration = trimDuration;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    /**
     * onEnableButtion is sent on failure, on a missing output folder and on success; onSuccess
     * also carries the path of the kept output.
     */
    public interface OnEnableButtonListener {
        void onEnableButtion();

        void onSuccess(String outputPath);

    }

    public void setListener(OnEnableButtonListener listener) {
        this.listener = listener;
    }


}

/*
 * Converts a rotated video through a foreground FFmpeg service and reports the result through a
 * callback. startConversion reads the metadata with readVideoInfo. A rotation of zero hands the
 * source path straight to the listener; any other rotation goes to runConversion. runConversion
 * creates the output file, holds a partial wake lock, registers ConversionReceiver and starts
 * FFMpedCommandExecuteService with the paths and time strings as extras. The receiver reads the
 * service's text broadcasts. On success releaseAndNotify releases the lock, media-scans the output
 * and passes its path to the listener, unless paused is set by onPasue. The failure path and
 * createOutputFile cast context to Activity.
 */
package com.example.videcropdemo;

import VideoHandle.CmdList;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.example.videcropdemo.fragments.VideoProgressWithAdDialogFragment;
import com.example.videcropdemo.services.FFMpedCommandExecuteService;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class ChangeVideoFormat {
    public String outputPath;
    public String sourcePath;
    public VideoProgressWithAdDialogFragment progressDialog;
    /**
     * Set true when the success broadcast arrives and cleared again by releaseAndNotify.
     */
    public boolean converted;
    /**
     * While true, releaseAndNotify returns at once, so the listener is not called.
     */
    public boolean paused = false;
    /**
     * Acquired in runConversion with no timeout; released by releaseAndNotify or by the receiver
     * on success or failure.
     */
    public PowerManager.WakeLock wakeLock;
    public ConversionReceiver receiver;
    public StringBuilder timeBuilder;
    public Formatter timeFormatter;
    /**
     * Filled by readVideoInfo and unboxed in runConversion.
     */
    public Integer durationMs;
    public String[] ffmpegArgs;
    /**
     * Called with true and the source path when no conversion is needed, and with false and the
     * new file's path after a conversion.
     */
    public OnChangeSuccess successListener;
    public Context context;
    public FragmentManager fragmentManager;

    public interface OnChangeSuccess {
        /**
         * The flag is true when the path is the untouched source and false when it is a converted
         * output.
         */
        public void onChangeSuccess(boolean result, String outputPath);
    }

    public ChangeVideoFormat(String videoPath, Context context,OnChangeSuccess onChangeSuccess,FragmentManager fragmentManager) {
        this.sourcePath = videoPath;
        this.context = context;
        this.successListener = onChangeSuccess;
        this.fragmentManager = fragmentManager;
    }

    public boolean changeFormat() {
        return startConversion();
    }

    /**
     * Returns true when an asynchronous conversion was started, with the listener called later
     * from the receiver. Returns false when the listener has already been called with the source
     * path.
     */
    public final boolean startConversion() {
        progressDialog = new VideoProgressWithAdDialogFragment();

        progressDialog.setCancelable(false);
        // A single builder and formatter are shared by both Util.getStringForTime calls in
        // runConversion.
        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());

        // A rotation of zero is also what readVideoInfo returns when reading the metadata fails,
        // so an unreadable file takes the passthrough branch.
        int rotationInfo = readVideoInfo(sourcePath);
        // Only rotated videos are re-encoded; others are passed through unchanged
        if (rotationInfo != 0) {
            runConversion();
            return true;
        } else {
            successListener.onChangeSuccess(true,sourcePath);
            return false;
        }
    }

    /**
     * Opens the file through a FileInputStream descriptor and returns the rotation in degrees. Any
     * exception, such as a missing file or a null metadata value making Integer.valueOf throw
     * NumberFormatException, is logged and yields 0.
     */
    public final int readVideoInfo(String mVideoPath) {
        int rotation = 0;
        MediaMetadataRetriever metadataRetriever = null;
        FileInputStream fis = null;
        try {
            // Reads width, duration (ms) and rotation of the video
            metadataRetriever = new MediaMetadataRetriever();
            File videoFile = new File(mVideoPath);
            fis = new FileInputStream(videoFile.getAbsolutePath());
            metadataRetriever.setDataSource(fis.getFD());
            // The width is parsed only as a check; its value is discarded. A missing width throws
            // before durationMs and rotation are read.
            Integer.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            // Set before rotation is read, so a non-zero rotation means it is non-null when
            // runConversion unboxes it.
            durationMs = Integer.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            rotation = Integer.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            Log.e("Error111", rotation + " =rotation");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error", "fetchVideoInfo: " + e.toString());
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (metadataRetriever != null) {
                    metadataRetriever.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return rotation;
    }

    public final void runConversion() {
        createOutputFile();
        // outputPath is null when createOutputFile failed with IOException before anything was
        // assigned. The service is then not started and the listener is not called.
        if (outputPath == null) {
            Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();
            return;
        } else if (outputPath.equals("")) {
            Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();
            return;
        } else {

            long duration = durationMs;

            // getStringForTime rounds to whole seconds, as "m:ss" or "h:mm:ss". With 83456 ms it
            // gives "1:23", and the next lines append ".456" for "1:23.456"; the start becomes
            // "0:00.0".
            String startTime = Util.getStringForTime(timeBuilder, timeFormatter, 0);
            String durationTime = Util.getStringForTime(timeBuilder, timeFormatter, duration);
            startTime = startTime + ".0";
            durationTime = durationTime + "." + duration % 1000;
            // The argument list re-encodes the video as mpeg4 at 25 fps and 10320 kbit/s and
            // copies the audio. -y lets FFmpeg overwrite the output. The same sequence is built
            // again below as a CmdList.
            ffmpegArgs = new String[]{
                    "ffmpeg",
                    "-y",
                    "-ss",
                    startTime,
                    "-i",
                    sourcePath,
                    "-t",
                    durationTime,
                    "-c:v",
                    "mpeg4",
                    "-r",
                    "25",
                    "-b:v",
                    "10320K",
                    "-c:a",
                    "copy",
                    "-preset",
                    "ultrafast",
                    outputPath
            };
            CmdList cmd = new CmdList();
            cmd.append("ffmpeg");
            cmd.append("-y");
            cmd.append("-ss");
            cmd.append(startTime);
            cmd.append("-i");
            cmd.append(sourcePath);
            cmd.append("-t");
            cmd.append(durationTime);
            cmd.append("-c:v");
            cmd.append("mpeg4");
            cmd.append("-r");
            cmd.append("25");
            cmd.append("-b:v");
            cmd.append("10320K");
            cmd.append("-c:a");
            cmd.append("copy");
            cmd.append("-preset");
            cmd.append("ultrafast");
            cmd.append(outputPath);


            // The partial wake lock keeps the CPU running while the service encodes. A failure
            // here is only logged, and the conversion goes ahead without the lock.
            try {
                PowerManager powerManager = (PowerManager) context.getSystemService(context.POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
                wakeLock.acquire();
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The receiver is registered before the service is started, so no broadcast from the
            // service is sent before anything is listening.
            receiver = new ChangeVideoFormat.ConversionReceiver();
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(FFMpedCommandExecuteService.Companion.getMY_ACTION());
            context.registerReceiver(receiver, intentFilter);
            Intent startCropProcess = new Intent(context, FFMpedCommandExecuteService.class);


            // These extra keys are what the service reads. start and duration carry the "m:ss.fff"
            // strings built above.
            startCropProcess.putExtra("mOutputPath", outputPath);
            startCropProcess.putExtra("mVideoPath", sourcePath);
            startCropProcess.putExtra("start", startTime);
            startCropProcess.putExtra("duration", durationTime);
            startCropProcess.putExtra("codec", "mpeg4");


            // On API 26 and later a service started this way has to call startForeground soon
            // after it starts.
            ContextCompat.startForegroundService(context, startCropProcess);
        }
    }

    /**
     * On API 20 and later the screen counts as on when any display is in a state other than
     * STATE_OFF. Older devices use PowerManager.isScreenOn.
     */
    public boolean isScreenOn(Context context) {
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
            return pm.isScreenOn();
        }
    }

    public void onStart() {
        if (converted) {

        } else {

        }
        // Clears the flag that onPasue sets, so later success broadcasts can reach
        // releaseAndNotify.
        paused = false;
    }

    public void onPasue() {
        paused = true;
    }

    /**
     * Does nothing while paused. Otherwise it releases the wake lock, adds the output to the media
     * store and reports it to the listener, with any exception only logged.
     */
    public final void releaseAndNotify() {
        if (paused) {
            return;
        }
        converted = false;
        try {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            if (isScreenOn(context)) {
            }
            // Scanning makes the new file visible to the media store; the completion callback does
            // nothing.
            MediaScannerConnection.scanFile(context, new String[]{outputPath}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }

                    });
            // Later calls on this instance then start from the converted file.
            sourcePath = outputPath;

            if (successListener != null) {
                successListener.onChangeSuccess(false,outputPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ConversionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context mContext, Intent intent) {
            // The broadcast extra is plain text: "onProgress <n>", or text containing "onSuccess"
            // or "onFailure".
            String toPass = intent.getStringExtra("DATAPASSED");

            // For "onProgress 42" the second token parses to 42, which is only logged. A
            // non-numeric token would make parseInt throw.
            if (toPass.split(" ")[0].contains("onProgress")) {
                Log.e("qwerty", "progress: " + Integer.parseInt(toPass.split(" ")[1]));
            } else if (toPass.contains("onSuccess")) {
                converted = true;

                // With the screen off, the listener is not called here, but the wake lock is still
                // released below.
                if (isScreenOn(context))
                    releaseAndNotify();
                try {
                    // Each unregister is wrapped because unregistering a receiver that is no
                    // longer registered throws IllegalArgumentException.
                    context.unregisterReceiver(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Covers the case where releaseAndNotify was skipped because the screen was
                    // off or paused was set.
                    if (wakeLock != null && wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                    if (isScreenOn(context)) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (toPass.contains("onFailure")) {
                // On failure the receiver is unregistered, the lock released and a toast shown,
                // then the activity is finished; the listener is not called.
                try {
                    context.unregisterReceiver(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (wakeLock != null && wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                    Toast.makeText(context, "Failed to Convert!", Toast.LENGTH_SHORT).show();
                    Log.e("qwerty", "onFailure()");
                    ((Activity) context).finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Log.e("qwerty1122", toPass + ";qwerty");
        }

    }

    /**
     * Sets outputPath to "Image Crop/video/convert/VI_<ddMMyyyy_HHmmss>.mp4" on external storage. On
     * IOException, outputPath keeps its previous value.
     */
    public final void createOutputFile() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/Image Crop/video/convert");
        // appFolder is named after the app_name string resource, while the output file always goes
        // under "Image Crop". The file is only created when appFolder exists.
        File appFolder = new File(Environment.getExternalStorageDirectory().getPath()
                + File.separator + context.getString(R.string.app_name) + "/video/convert");
        if (!appFolder.exists()) {
            if (!appFolder.mkdirs()) {
                Toast.makeText(context, "Error For creating folder", Toast.LENGTH_SHORT).show();
            }
        }
        try {
            // The default-locale pattern gives day, month and year, an underscore, then hours,
            // minutes and seconds.
            String timestamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
            String imgName = "VI_" + timestamp;
            File finalFile = new File(Environment.getExternalStorageDirectory() + "/Image Crop/video/convert/"
                    + imgName + ".mp4");

            if (!finalFile.getParentFile().exists()) {
                finalFile.getParentFile().mkdirs();
            }
            // Names have second resolution, so only a conversion in the same second replaces the
            // earlier file.
            if (finalFile.exists()) {
                finalFile.delete();
            }
            // When appFolder is missing, no file is created and the activity finishes, but
            // outputPath is still assigned below.
            if (appFolder.exists()) {
                finalFile.createNewFile();
            } else {
                Toast.makeText(context, "Folder not created", Toast.LENGTH_SHORT).show();
                ((Activity) context).finish();
            }
            outputPath = finalFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

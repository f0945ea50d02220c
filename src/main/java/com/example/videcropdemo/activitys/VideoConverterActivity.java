/*
 * Lets the user pick an output type for a video whose path arrives in the launching intent,
 * previews that video, and converts it by running an ffmpeg command through EpEditor. onCreate
 * finds the views, wires the listeners and reads the intent in setupActivity, then starts the
 * preview once storage permission is granted; one second after launch it opens the type picker.
 * Confirming the save sheet runs convertVideo, which creates the output file, builds a command
 * from the input extension and the chosen type, holds a partial wake lock and shows a progress
 * dialog. The editor callbacks post their work to the UI thread. On success, pendingShowPlayer and
 * wasPaused decide whether handleSuccess runs at once or later from onStart or onResume; it opens
 * the audio in a viewer or starts a player activity, going through AdHelper unless ads are
 * removed.
 */
package com.example.videcropdemo.activitys;

import Jni.VideoUitls;

import VideoHandle.CmdList;
import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment;
import com.example.videcropdemo.R;
import com.example.videcropdemo.data.MySharedPref;
import com.example.videcropdemo.fragments.ResolutionDialogFragment;
import com.example.videcropdemo.fragments.VideoProgressWithAdDialogFragment;
import com.example.videcropdemo.util.AdHelper;
import com.example.videcropdemo.util.StatusBarUtils;
import com.example.videcropdemo.view.VideoView;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

import kotlin.Unit;

public class VideoConverterActivity extends AppCompatActivity {


    private Uri dataUri;
    /**
     * Source path from the "VIDEO_CROP_INPUT_PATH" extra, used for both the preview and the ffmpeg
     * input.
     */
    private String inputPath;
    /**
     * Starts as the "VIDEO_CROP_OUTPUT_PATH" extra and is replaced by createOutputFile on each
     * conversion. Whether it contains "mp3" decides the audio-versus-video handling in several
     * places.
     */
    private String outputPath;
    private ImageButton playButton;
    private ConstraintLayout containerView;
    /**
     * Preview position saved in onPause and restored by seekTo in onStart.
     */
    private int savedPosition;
    private VideoView videoView;
    private TextView nameText, typeText;
    private String[] ffmpegArgs;
    /**
     * Writes into formatBuilder; both are handed to Util.getStringForTime, which reuses the
     * builder for each time string it formats.
     */
    private Formatter formatter;
    private StringBuilder formatBuilder;
    /**
     * The one progress dialog, created in setupActivity and shown under the tag "dialog"; onStart
     * and onResume look that tag up before finishing a deferred success.
     */
    private VideoProgressWithAdDialogFragment progressDialog;
    private TextView progressText;
    private Context context;
    /**
     * Partial wake lock held from the start of an ffmpeg run until the success or failure
     * callback, or onDestroy, releases it.
     */
    private PowerManager.WakeLock wakeLock;
    private ProgressBar progressView;
    private ImageButton doneButton;
    /**
     * Handler and runnable that hide the play button two seconds after onContainerClick shows it.
     */
    private Handler hideHandler;
    private Runnable hideControlsRunnable;
    private FirebaseAnalytics firebaseAnalytics;
    Bundle analyticsBundle = new Bundle();
    /**
     * True between onPause and the next onResume or onStart; while it is set, a finished
     * conversion does not call handleSuccess right away.
     */
    private boolean wasPaused;
    /**
     * Set in onPause so the prepared listener can keep the preview paused if the activity went to
     * the background before the video was prepared.
     */
    private boolean pausePending;
    /**
     * Marks a finished conversion whose result screen has not been shown yet; cleared by
     * handleSuccess.
     */
    private boolean pendingShowPlayer = false;
    /**
     * Set once the converted audio has been handed to a viewer; requestPermissionsIfNeeded then
     * skips starting the preview.
     */
    private boolean audioPlayed = false;
    private File outputFile = null;


    public VideoConverterActivity() {
    }

    /**
     * Must run before initListener and setupActivity, which dereference these views.
     */
    private void findViews() {
        progressView = findViewById(R.id.pbCropProgress);
        progressText = findViewById(R.id.tvCropProgress);
        videoView = findViewById(R.id.videoView);
        playButton = findViewById(R.id.btnPlay);
        containerView = findViewById(R.id.containerView);
        nameText = findViewById(R.id.txtName);
        typeText = findViewById(R.id.txtSelectedType);
        doneButton = findViewById(R.id.imgBtnDone);
    }

    public final void initListener() {
        findViewById(R.id.imgBtnBack).setOnClickListener(this::onBackClick);
        playButton.setOnClickListener(this::onPlayClick);
        containerView.setOnClickListener(this::onContainerClick);
        findViewById(R.id.btnCustom).setOnClickListener(this::onCustomClick);
        doneButton.setOnClickListener(this::onDoneClick);
    }

    /**
     * Builds and creates the output file. The name is "VI_" or "SG_" plus a ddMMyyyy_HHmm
     * timestamp plus the chosen extension, with a numeric suffix (_1, _2...) while that name is
     * taken, so two conversions of the same type in the same minute keep separate files. On API
     * 30+ video goes under Pictures and audio under Music.
     */
    private void createOutputFile() {
        // The top-level "Image Crop" folder is created on its own here; the folder of the actual
        // file is worked out and created further down.
        File outDir = new File(Environment.getExternalStorageDirectory() + "/Image Crop");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            outDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Image Crop");
        }
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        try {
            // Minute precision means two saves in the same minute share a base name, which is what
            // the suffix loop below resolves.
            String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
            String imageFileName;
            File convertedFile;


            imageFileName = "VI_" + timeStamp;
            convertedFile = new File(Environment.getExternalStorageDirectory() + "/Image Crop/video/convert/" + imageFileName + typeText.getText().toString());
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                convertedFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Image Crop/video/convert/" + imageFileName + typeText.getText().toString());
            }

            // The type is lowercased for this test, so ".MP3" or ".WAV" also selects the audio
            // name prefix and folder. Both audio types go to a folder named "mp3", which is why
            // later checks for "mp3" in outputPath match .wav outputs too.
            if (typeText.getText().toString().toLowerCase().equals(".mp3") || typeText.getText().toString().toLowerCase().equals(".wav")) {
                imageFileName = "SG_" + timeStamp;
                convertedFile = new File(Environment.getExternalStorageDirectory() + "/Image Crop/video/mp3/" + imageFileName + typeText.getText().toString());
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    convertedFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/Image Crop/video/mp3/" + imageFileName + typeText.getText().toString());
                }
                if (!convertedFile.getParentFile().exists()) {
                    convertedFile.getParentFile().mkdirs();
                }
            } else {
                if (!convertedFile.getParentFile().exists()) {
                    convertedFile.getParentFile().mkdirs();
                }
            }
            // Each candidate is built from the unsuffixed base name, so suffixes don't stack: if
            // VI_<stamp>.mp4 exists it tries VI_<stamp>_1.mp4, then VI_<stamp>_2.mp4, and so on.
            int count = 1;
            while (convertedFile.exists()) {
                convertedFile = new File(convertedFile.getParent() + File.separator + imageFileName + "_" + count++ + typeText.getText().toString());
            }
            // The output is created as a fresh empty file before ffmpeg runs.
            if (convertedFile.exists()) {
                convertedFile.delete();
            }
            convertedFile.createNewFile();
            // Assigned only when the file was created; on IOException outputPath keeps its
            // previous value, which is the intent extra or the last output.
            outputPath = convertedFile.getPath();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void onBackClick(final View view) {
        onBackPressed();
    }

    /**
     * Shows a save confirmation sheet and converts only after the positive button.
     */
    private void onDoneClick(final View view) {

        // Refuses to go on while the type label still reads "None".
        if (typeText.getText().equals("None")) {
            Toast.makeText(context, "Please Select Convert Type...", Toast.LENGTH_SHORT).show();
            return;
        }


        BottomSheetFragment dialog = new BottomSheetFragment("SAVE", "Are you sure want to save?", "Save", "Cancel", R.drawable.ic_dialog_save, new BottomSheetFragment.OnButtonClickListener() {
            @Override
            public void onPositive(@NonNull BottomSheetFragment dialog) {
                dialog.dismiss();
                // The bundle is a shared field reused on every save, so it is cleared before the
                // category is put in.
                analyticsBundle.clear();
                analyticsBundle.putString("convert_category", "video");

                firebaseAnalytics.logEvent("imagecrop_click", analyticsBundle);
                convertVideo();
                doneButton.setEnabled(true);
            }

            @Override
            public void onNegative(@NonNull BottomSheetFragment dialog) {
                dialog.dismiss();
                doneButton.setEnabled(true);
            }

            @Override
            public void onDismissDialog(@NonNull BottomSheetFragment dialog) {
            }
        });
        dialog.show(getSupportFragmentManager(), "dilaog");
        // Re-enables the done button half a second after the sheet is shown, whichever button the
        // user presses later.
        new Handler().postDelayed(() -> {
            enableDoneButton();
        }, 500);
    }

    /**
     * The "play"/"stop" tag records the intended preview state; onStart and the prepared listener
     * read it back.
     */
    private void onPlayClick(final View view) {
        if (videoView.isPlaying()) {
            playButton.setTag("stop");
            videoView.pause();
            playButton.setImageResource(R.drawable.ic_play_new);

        } else {
            playButton.setTag("play");
            videoView.start();
            playButton.setImageResource(R.drawable.ic_pause_new);
        }
    }

    /**
     * Showing the button schedules the auto-hide after 2000 ms; hiding it by hand cancels that
     * pending hide, so the next show gets a full two seconds again.
     */
    private void onContainerClick(final View view) {
        if (playButton.getVisibility() == View.GONE) {
            playButton.setVisibility(View.VISIBLE);
            hideHandler.postDelayed(hideControlsRunnable, 2000);
        } else {
            playButton.setVisibility(View.GONE);
            hideHandler.removeCallbacks(hideControlsRunnable);

        }
    }

    /**
     * The dialog receives the current type and reports the choice back through
     * onResolutionSelected.
     */
    private void onCustomClick(final View view) {
        ResolutionDialogFragment dialog = new ResolutionDialogFragment(
                this::onResolutionSelected, typeText.getText().toString()
        );
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    private void convertVideo() {
        // Pauses the preview and syncs the tag and icon so the UI matches the stopped player
        // during conversion.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            playButton.setTag("stop");
            playButton.setImageResource(R.drawable.ic_play_new);
        }
        createOutputFile();
        if (outputPath.equals("")) {
            return;
        }

        // Worked example: a 83456 ms video gives "01:23" from getStringForTime, which rounds to
        // whole seconds; appending the remainder 456 makes the end string "01:23.456", and the
        // start is "00:00.0".
        long totalVideoDuration = videoView.getDuration();

        String startString = Util.getStringForTime(formatBuilder, formatter, 0);
        String endString = Util.getStringForTime(formatBuilder, formatter, totalVideoDuration);
        startString += ".0";
        endString += "." + totalVideoDuration % 1000;

        CmdList cmd = new CmdList();
        String vcodec = "mpeg4";
        // ".flv" outputs use h264; every other video type uses mpeg4.
        if (typeText.getText().equals(".flv")) {
            vcodec = "h264";
        }


        ffmpegArgs = new String[]{"-y", "-ss", startString, "-i", inputPath, "-t",
                endString, "-c:v", vcodec, "-r", "25", "-b:v", "10320K", "-c:a", "copy",
                "-preset", "ultrafast", outputPath};


        // Default video command: seek to the start, limit the length to the end string, re-encode
        // the video at 24 fps and 10320K, and copy the audio stream unchanged.
        cmd.clear();
        cmd.append("ffmpeg");
        cmd.append("-y");
        cmd.append("-ss");
        cmd.append(startString);
        cmd.append("-i");
        cmd.append(inputPath);
        cmd.append("-t");
        cmd.append(endString);
        cmd.append("-c:v");
        cmd.append(vcodec);
        cmd.append("-r");
        cmd.append("24");
        cmd.append("-b:v");
        cmd.append("10320K");
        cmd.append("-c:a");
        cmd.append("copy");
        cmd.append("-preset");
        cmd.append("ultrafast");
        cmd.append(outputPath);


        // WebM inputs replace the default command. The test matches ".webm" anywhere in the path,
        // not only at the end.
        if (inputPath.contains(".webm") && typeText.getText().equals(".3gp")) {

            // WebM to 3GP forces the 3gp container with libx264 video and aac audio, with no seek
            // or length limit.
            cmd.clear();
            cmd.append("ffmpeg");
            cmd.append("-y");
            cmd.append("-i");
            cmd.append(inputPath);
            cmd.append("-f");
            cmd.append("3gp");
            cmd.append("-vcodec");
            cmd.append("libx264");
            cmd.append("-acodec");
            cmd.append("aac");
            cmd.append("-preset");
            cmd.append("ultrafast");
            cmd.append(outputPath);
        } else if (inputPath.contains(".webm")) {

            // Other WebM conversions regenerate missing timestamps with +genpts and set 24 fps,
            // leaving the codecs to ffmpeg's defaults for the output extension.
            cmd.clear();
            cmd.append("ffmpeg");
            cmd.append("-y");
            cmd.append("-fflags");
            cmd.append("+genpts");
            cmd.append("-i");
            cmd.append(inputPath);
            cmd.append("-r");
            cmd.append("24");
            cmd.append("-preset");
            cmd.append("ultrafast");
            cmd.append(outputPath);
        }


        // Audio targets discard whichever video command was built above.
        if ((typeText.getText().equals(".mp3")) || (typeText.getText().equals(".wav"))) {


            // Without an audio track it shows a toast and returns before the wake lock is taken or
            // the dialog is shown.
            if (hasAudioTrack(inputPath)) {
                int channel = 2;
                String encode = "libvorbis";
                // This branch is only reached for .mp3 or .wav, so the test holds here and the
                // audio is encoded with the mp3 codec in mono.
                if (typeText.getText().equals(".mp3") || (typeText.getText().equals(".wav"))) {
                    encode = "mp3";
                    channel = 1;
                }


                ffmpegArgs = new String[]{"ffmpeg",
                        "-y",
                        "-i", inputPath,
                        "-vn",
                        "-acodec", encode,
                        "-ar", "44100",
                        "-ac", String.valueOf(channel),
                        "-b:a", "96K",
                        outputPath
                };


                // Audio command: drop the video (-vn), resample to 44.1 kHz, and encode at 96K.
                cmd.clear();
                cmd.append("ffmpeg");
                cmd.append("-y");
                cmd.append("-i");
                cmd.append(inputPath);
                cmd.append("-vn");
                cmd.append("-acodec");
                cmd.append(encode);
                cmd.append("-ar");
                cmd.append("44100");
                cmd.append("-ac");
                cmd.append(String.valueOf(channel));
                cmd.append("-b:a");
                cmd.append("96K");
                cmd.append(outputPath);
            } else {
                Toast.makeText(context, "Video is not contain any audio.", Toast.LENGTH_SHORT).show();
                doneButton.setEnabled(true);
                return;
            }
        }
        try {
            // A partial wake lock keeps the CPU running while the screen is off. If getting it
            // fails, the error is logged and the conversion still goes ahead.
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            wakeLock.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        }

        progressView.setProgress(0);
        progressText.setText("0%");
        // The dialog is shown only while the activity is not finishing; audio conversions hide the
        // percentage.
        if (!isFinishing()) {
            progressDialog.show(getSupportFragmentManager(), "dialog");
            if ((typeText.getText().equals(".mp3")) || (typeText.getText().equals(".wav"))) {
                progressDialog.isShowPrecentage(false);
            } else {
                progressDialog.isShowPrecentage(true);
            }
        }
        // Runs the command together with the input duration from VideoUitls; each listener
        // callback posts its UI work with runOnUiThread.
        EpEditor.execCmd(cmd, Long.valueOf(VideoUitls.getDuration(inputPath)), new OnEditorListener() {


            @Override
            public void onFailure() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // Failure releases the wake lock, dismisses the dialog allowing state
                            // loss in case the activity is in the background, and deletes the
                            // partly written output.
                            if (wakeLock != null && wakeLock.isHeld()) {
                                wakeLock.release();
                            }

                            if (!isFinishing()) {
                                progressDialog.dismissAllowingStateLoss();
                            }
                            Toast.makeText(VideoConverterActivity.this, "Failed to convert!", Toast.LENGTH_SHORT).show();

                            Log.e("qwerty", "onFailure");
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
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The float progress is truncated: 42.9 shows as "42%".
                        int intProgress = (int) progress;
                        progressView.setProgress(intProgress);
                        progressText.setText(intProgress + "%");
                        progressDialog.setPrecentage(intProgress + "%");

                        // Video conversions also broadcast the integer progress under the extra
                        // "progress"; paths containing "mp3", which covers both audio types, skip
                        // the broadcast.
                        if (!outputPath.contains("mp3")) {
                            String action = "com.ixvimex.photo.image.resize.cut.tools";
                            Intent progressIntent = new Intent(action);
                            progressIntent.putExtra("progress", intProgress);
                            sendBroadcast(progressIntent);
                        }
                    }
                });
            }

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The flag is set first and cleared by handleSuccess, so if the screen is
                        // off or the activity is paused when conversion ends, onStart or onResume
                        // can finish the flow later.
                        pendingShowPlayer = true;

                        // handleSuccess runs at once only when some display is on and the activity
                        // is not paused; otherwise the flag stays set for onStart or onResume.
                        if (isScreenOn(context)) {
                            pendingShowPlayer = true;
                            if (!wasPaused) {
                                handleSuccess();
                            }
                        }

                        // Releases the wake lock and hides and resets the in-page progress views,
                        // whichever way the success is shown.
                        try {
                            if (wakeLock != null && wakeLock.isHeld()) {
                                wakeLock.release();
                            }
                            progressView.setVisibility(View.INVISIBLE);
                            progressView.setProgress(0);
                            progressText.setVisibility(View.INVISIBLE);
                            progressText.setText("0%");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        setResult(RESULT_OK);
                        Log.e("qwerty", "onSuccess");
                    }
                });
            }
        });
    }

    /**
     * The chosen type becomes the label text that every later type check compares against.
     */
    private void onResolutionSelected(final String resolution, final ResolutionDialogFragment dialog) {
        typeText.setText(resolution);
        dialog.dismiss();
    }


    /**
     * Clears pendingShowPlayer first so onStart and onResume don't repeat the same result. Any
     * exception, including a player class that can't be found, is only logged.
     */
    public void handleSuccess() {
        pendingShowPlayer = false;
        try {
            Log.d("VideoConverterActivity", "handleSuccess: ");
            if (!isFinishing()) {
                progressDialog.dismiss();
            }
            // Audio outputs (both .mp3 and .wav live under the "mp3" folder) pause the preview and
            // open the file in an external viewer.
            if (outputPath.contains("mp3")) {
                Log.d("VideoConverterActivity", "handleSuccess: ");

                videoView.pause();
                playButton.setTag("stop");
                playButton.setImageResource(R.drawable.ic_play_new);

                openAudioFile(outputPath);
            } else {
                // Scanning adds the new video to the media store so it shows up in gallery apps;
                // the callback only logs the path and URI.
                MediaScannerConnection.scanFile(context, new String[]{
                                outputPath
                        },
                        null,
                        (path, uri) -> {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        });
                // The player activity is looked up by class name at runtime.
                Intent playerIntent = new Intent(this, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.Video_singalPlayerActivity"));
                // Ad-free users go straight to the player. Otherwise AdHelper's show-ad call gets
                // two callbacks, and both put the output path in the intent and start the player.
                if (new MySharedPref(context).isRemoveAds()) {
                    playerIntent.putExtra("videoPath", outputPath);
                    startActivity(playerIntent);
                } else {
                    AdHelper.INSTANCE.getShowAd().invoke(context,
                            () -> launchPlayerCallback(playerIntent),
                            () -> launchPlayerFromAdCallback(playerIntent)
                    );
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after findViews because it sets nameText and pads appBar below the transparent status
     * bar.
     */
    private void setupActivity() {

        StatusBarUtils.setTransparent(getWindow(), this);

        findViewById(R.id.appBar).setPadding(0, StatusBarUtils.getStatusBarHeight(getResources()), 0, 0);


        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        inputPath = getIntent().getStringExtra("VIDEO_CROP_INPUT_PATH");
        outputPath = getIntent().getStringExtra("VIDEO_CROP_OUTPUT_PATH");
        dataUri = getIntent().getData();

        progressDialog = new VideoProgressWithAdDialogFragment();
        progressDialog.setCancelable(false);


        // A missing input path cancels and finishes before the hide handler is made, and onCreate
        // then skips starting the preview.
        if (TextUtils.isEmpty(inputPath)) {
            Toast.makeText(this, "input paths must be valid and not null", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }


        hideHandler = new Handler();
        hideControlsRunnable = new Runnable() {
            @Override
            public void run() {
                playButton.setVisibility(View.GONE);
            }
        };


        // Shows the input's extension, including the dot: "/x/clip.webm" gives ".webm". A path
        // without a dot shows nothing.
        String name = inputPath.lastIndexOf(".") < 0 ? "" : inputPath.substring(inputPath.lastIndexOf("."));
        nameText.setText(name);
    }


    /**
     * Starts playback straight away and sets the tag to "play", so a later onStart treats the
     * preview as playing.
     */
    private void initPlayer(String path) {
        Log.d("VideoConverterActivity", "initPlayer: ");
        videoView.setVideoURI(Uri.parse(path));
        videoView.setResize(false);
        videoView.start();
        playButton.setTag("play");
        playButton.setImageResource(R.drawable.ic_pause_new);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Applies a pause from onPause only when the tag no longer reads "play", clearing
                // pausePending when it does.
                if (pausePending) {
                    if (!playButton.getTag().equals("play")) {
                        pausePending = false;
                        videoView.pause();
                    }

                }
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
            }
        });
    }

    /**
     * Opens the file through a FileInputStream descriptor and returns true only when
     * METADATA_KEY_HAS_VIDEO is "yes". A missing file or any exception gives false; the retriever
     * is released in finally and the stream closed by try-with-resources.
     */
    private boolean hasVideoTrack(String videoFile) {
        // Create a MediaMetadataRetriever object
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {
            // Set the data source of the MediaMetadataRetriever to the video file path
            try (FileInputStream inputStream = new FileInputStream(new File(videoFile).getAbsolutePath())) {
                retriever.setDataSource(inputStream.getFD());

                // Check if the video contains a video file track
                String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
                if ("yes".equals(hasVideo)) {
                    return true;
                }
            } finally {
                retriever.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Return false if the video does not have a video file track
        return false;
    }

    /**
     * Reads the path directly and returns true only when METADATA_KEY_HAS_AUDIO is "yes"; a null
     * value or any exception leaves it false.
     */
    private boolean hasAudioTrack(String videoFile) {
        // Create a MediaMetadataRetriever object
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        boolean hasAudio = false;
        try {
            // Set the data source of the MediaMetadataRetriever to the video file path
            retriever.setDataSource(videoFile);

            // Check if the video contains an audio track
            String hasAudioStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            if (hasAudioStr != null && hasAudioStr.equals("yes")) {
                hasAudio = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Return the result
        return hasAudio;
    }

    private void enableDoneButton() {
        doneButton.setEnabled(true);
    }

    /**
     * On API 20 and up, any display not in STATE_OFF counts as on, so a dozing display also
     * returns true.
     */
    public boolean isScreenOn(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // Any display that is not off counts as on
            DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            for (Display display : dm.getDisplays()) {
                if (display.getState() != Display.STATE_OFF) {
                    return true;
                }
            }
            return false;
        } else {
            // this was deprecated in API 20
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return pm.isScreenOn();
        }
    }

    /**
     * The FileProvider authority is the package name plus ".provider", and the viewer is given
     * read permission on the URI. audioPlayed is set only after startActivity returns; failures
     * are only logged.
     */
    private void openAudioFile(String filePath) {
        try {
            File file = new File(filePath);
            Uri audioUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);
            Intent viewIntent = new Intent();
            viewIntent.setAction(Intent.ACTION_VIEW);
            viewIntent.setDataAndType(audioUri, "audio/*");
            viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(viewIntent);
            audioPlayed = true;
        } catch (Exception e) {
            Log.e("VideoConverterActivity", "-------------------------------------------------------FAILED TO PLAY SONG " + e);
        }
    }

    /**
     * Uses request code 100 when write permission is missing. The preview starts from here only
     * when permission is already granted and the converted audio hasn't been opened yet.
     */
    private void requestPermissionsIfNeeded() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    100);

        } else if (!audioPlayed) {
            initPlayer(inputPath);
        }
    }

    /**
     * Starts the home activity, looked up by class name, and finishes this one; a missing class is
     * only logged.
     */
    private void openHome() {
        try {
            Intent homeIntent = new Intent(context, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.HomeActivity"));
            startActivity(homeIntent);
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; a preview that is still playing is then stopped.
        super.onBackPressed();
        
        if (videoView != null && videoView.isPlaying()) {
            videoView.stop();
        } 
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_converter);
        StatusBarUtils.setLightStatusBar(getWindow().getDecorView(), this);

        context = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Without write permission it opens home and finishes, but the rest of onCreate still
        // runs.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            openHome();
        }
        // Ad-free users skip preloading; otherwise the second callback, loadAdCallback, starts
        // another load through loadAd.
        if (!new MySharedPref(context).isRemoveAds())
            AdHelper.INSTANCE.getLoadAd().invoke(context,
                    () -> emptyCallback1(),
                    () -> loadAdCallback()
            );

        findViews();
        // Opens the type picker automatically one second after launch, unless the activity has
        // been finished meanwhile.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    findViewById(R.id.btnCustom).performClick();
                }

            }
        }, 1000);
        initListener();
        setupActivity();
        // setupActivity has finished the activity when the input path is missing.
        if (!TextUtils.isEmpty(inputPath)) {
            requestPermissionsIfNeeded();
        }
    }

    /**
     * A second load with no-op callbacks. Returning null satisfies the Kotlin Unit return type
     * that AdHelper's function types expect.
     */
    private Unit loadAd() {
        AdHelper.INSTANCE.getLoadAd().invoke(context,
                () -> emptyCallback2(),
                () -> emptyCallback3()
        );
        return null;
    }

    /**
     * No-op callback for the first ad load; null stands in for Kotlin's Unit.
     */
    public static Unit emptyCallback1() {
        return null;
    }

    /**
     * Callback from the first ad load that chains into loadAd.
     */
    public Unit loadAdCallback() {
        loadAd();
        return null;
    }

    /**
     * Puts the current outputPath in the intent when the callback fires, so the path is the one
     * from the finished conversion.
     */
    private Unit launchPlayer(Intent intent) {
        intent.putExtra("videoPath", outputPath);
        startActivity(intent);
        return null;
    }

    public Unit launchPlayerCallback(Intent intent) {
        launchPlayer(intent);
        return null;
    }

    public static Unit emptyCallback2() {
        return null;
    }

    private Unit launchPlayerFromAd(Intent intent) {
        intent.putExtra("videoPath", outputPath);
        startActivity(intent);
        return null;
    }

    public static Unit emptyCallback3() {
        return null;
    }

    public Unit launchPlayerFromAdCallback(Intent intent) {
        launchPlayerFromAd(intent);
        return null;
    }


    @Override
    protected void onDestroy() {
        // Stops the preview and releases a wake lock still held by an unfinished conversion.
        if (videoView != null && videoView.isPlaying()) {
            videoView.stop();
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        // A video output with no video track, such as the empty file createOutputFile makes before
        // ffmpeg writes to it, is deleted. Paths containing "mp3", which covers both audio types,
        // are kept.
        if (outputPath != null && !outputPath.contains("mp3") && new File(outputPath).exists()) {
            if (!hasVideoTrack(outputPath))
                new File(outputPath).delete();
        }

        super.onDestroy();
    }

    /**
     * The extra keys must match the ones setupActivity reads; the data URI is stored as the intent
     * data.
     */
    public static Intent createIntent(@NonNull Context context, @Nullable String inputPath, @Nullable String outPutPath, Uri data) {
        Intent intent = new Intent(context, VideoConverterActivity.class);
        intent.putExtra("VIDEO_CROP_INPUT_PATH", inputPath);
        intent.putExtra("VIDEO_CROP_OUTPUT_PATH", outPutPath);
        intent.setData(data);
        return intent;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("VideoConverterActivity", "onPause: ");
        // Both flags are set on every pause; the position is saved only when the preview was
        // playing.
        wasPaused = true;
        pausePending = true;
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            try {
                savedPosition = (int) videoView.getCurrentDuration();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clears wasPaused and sends the user home if write permission was revoked while away.
        wasPaused = false;
        Log.d("VideoConverterActivity", "onResume: ");
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            openHome();
        }
        // A conversion finished while paused but not stopped: onStart did not run, so finish it now
        if (pendingShowPlayer && progressDialog != null && getSupportFragmentManager().findFragmentByTag("dialog") != null) {
            handleSuccess();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("VideoConverterActivity", "onStart: ");
        try {

            // Resumes the preview at the saved position only when it was meant to be playing and
            // the activity is coming back from a pause.
            if (playButton.getTag().equals("play")) {
                if (wasPaused) {
                    if (videoView != null && !videoView.isPlaying()) {
                        videoView.seekTo(savedPosition);
                        videoView.start();
                    }
                }
            }

            // Clears wasPaused here as well, because a resume from stopped runs onStart before
            // onResume.
            wasPaused = false;
            // A conversion finished while in the background: finish it now
            if (pendingShowPlayer && progressDialog != null && getSupportFragmentManager().findFragmentByTag("dialog") != null) {
                // Clears the flag before calling handleSuccess so that onResume, which comes next,
                // does not show the result a second time.
                pendingShowPlayer = false;
                handleSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Lets the user crop a video or blur everything outside a chosen rectangle, then saves the result
 * as a new MP4 through an ffmpeg command. onCreate checks the storage permission, then calls
 * bindViews, setupListeners and initViews in that order; initViews reads the intent paths, starts
 * the format check and sets up the BlurVideoView player. The Play, Crop and Blur tabs switch the
 * visible controls and set cropMode, and Done leads through a confirmation sheet to startCrop,
 * which runs EpEditor under a wake lock and progress dialog. savedPosition, pendingSeekPosition
 * and the play button's "play"/"stop" tag carry playback state across pause, resume and prepare,
 * while saveInProgress and inBackground hold back success handling until onResume when an encode
 * ends in the background.
 */
package com.example.videcropdemo.activitys;

import Jni.VideoUitls;

import VideoHandle.CmdList;
import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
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
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment;
import com.bumptech.glide.Glide;
import com.example.videcropdemo.ChangeVideoFormat;
import com.example.videcropdemo.R;
import com.example.videcropdemo.adepters.RatioAdepter;
import com.example.videcropdemo.cropview.window.BlurVideoView;
import com.example.videcropdemo.data.MySharedPref;
import com.example.videcropdemo.fragments.VideoProgressWithAdDialogFragment;
import com.example.videcropdemo.model.RatioModel;
import com.example.videcropdemo.player.VideoPlayer;
import com.example.videcropdemo.util.AdHelper;
import com.example.videcropdemo.util.StatusBarUtils;
import com.example.videcropdemo.view.ProgressView;
import com.example.videcropdemo.view.VideoSliceSeekBarH;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

import kotlin.Unit;

/**
 * Also listens to the player's progress callbacks and to the slice seek bar, keeping the time
 * labels and seek bars in step with playback.
 */
public class VideoCropBlurActivity1 extends AppCompatActivity implements VideoPlayer.OnProgressUpdateListener, VideoSliceSeekBarH.SeekBarChangeListener {

    /**
     * Position the player returns to when playback restarts, in the milliseconds that
     * Util.getStringForTime formats. It is updated on each progress tick, pause and stop, and
     * reset to 0 when playback completes.
     */
    public long savedPosition;
    /**
     * Blur strength in blur mode; the default of 15 matches blurSeekBar's starting progress. The
     * seek bar caps it at 25 and ignores 0, so it stays between 1 and 25.
     */
    public int blurRadius = 15;
    /**
     * Position onPlayerPrepared applies once and then clears to 0, so 0 doubles as "nothing
     * pending" and a start position of 0 is never re-applied.
     */
    public long pendingSeekPosition;
    public boolean pausedFlag;
    /**
     * Writes into formatBuilder; both are passed together to Util.getStringForTime for every time
     * label.
     */
    public Formatter formatter;
    /**
     * Set to true just before the result player activity is launched with request code 450.
     */
    public boolean awaitingResult;
    public FirebaseAnalytics analytics;
    /**
     * Created in initViews, whose callback onFormatConverted ends the conversion phase; onPause
     * and onResume forward to it.
     */
    public ChangeVideoFormat formatConverter;

    public Context context;
    /**
     * Acquired by each startCrop run and released by whichever of onFailure, onSuccess or
     * handleSuccess sees it still held.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * Created once in initViews and made non-cancelable; it is always shown under the tag
     * "dialog", which onResume looks up to decide whether a finished save still needs handling.
     */
    public VideoProgressWithAdDialogFragment progressDialog;

    public String inputPath;
    /**
     * Starts as the intent's output path and is replaced by the new file on each save, so the
     * callbacks, handleSuccess and onDestroy all refer to the latest output.
     */
    public String outputPath;

    public ArrayList<RatioModel> ratioList;
    /**
     * Rotation from the video metadata; any non-zero value makes Done show an unsupported-format
     * dialog instead of saving.
     */
    public int rotation;

    public boolean playbackStarted = true;
    /**
     * True from a successful changeFormat call until onFormatConverted runs; onResume uses it to
     * choose how to restore playback.
     */
    public boolean formatConverting = false;
    /**
     * True for crop and false for blur. It picks the ffmpeg filter, the output folder and the
     * failure toast text.
     */
    public boolean cropMode = true;

    public View aspectMenu;
    public TextView aspectCustomText;
    public TextView aspectSquareText;
    public TextView aspectPortraitText;
    public TextView aspectLandscapeText;
    public TextView aspect4by3Text;
    public TextView aspect16by9Text;

    /**
     * Tracks whether the aspect menu is slid in; toggleAspectMenu flips it before animating.
     */
    public boolean menuVisible = false;
    public ImageView playPauseButton;
    public ImageButton doneButton;

    public AppCompatSeekBar playerSeekBar;
    public AppCompatSeekBar blurSeekBar;

    public TextView progressText;
    public TextView durationText;

    public BlurVideoView blurVideoView;
    public AppCompatImageView playImage, aspectRatioImage, blurImage;
    /**
     * Reused for every save event; the same "crop_category" key is overwritten each time.
     */
    public Bundle analyticsBundle = new Bundle();

    public ConstraintLayout cropLayout, playLayout, blurLayout, ratioContainer;
    public VideoSliceSeekBarH sliceSeekBar;
    public ImageView thumbnailImage;
    public RecyclerView ratioRecyclerView;

    public TextView titleText, cropProgressText;
    public ProgressView cropProgressView;


    /**
     * Recorded by togglePlayback before it toggles, so onResume can leave a video paused if it was
     * idle at the last toggle.
     */
    public boolean playerWasIdle = false;
    public StringBuilder formatBuilder;

    /**
     * Set when an encode succeeds and cleared by handleSuccess. If the encode finishes while the
     * activity is in the background, the flag stays set and onResume finishes the work.
     */
    public boolean saveInProgress = false;
    /**
     * True between onPause and onResume; success callbacks check it and skip handleSuccess and the
     * dialog dismissal while it is set.
     */
    public boolean inBackground = false;


    // region bindData
    public static Intent createIntent(Context context, String inputPath, String outputPath) {
        // Stores both paths under the keys that initViews reads back.
        Intent intent = new Intent(context, VideoCropBlurActivity1.class);
        intent.putExtra("VIDEO_CROP_INPUT_PATH", inputPath);
        intent.putExtra("VIDEO_CROP_OUTPUT_PATH", outputPath);
        return intent;
    }

    /**
     * Stores the path list under a separate key next to the output path.
     */
    public static Intent createIntent(Context context, ArrayList<String> inputPath, String outputPath) {
        Intent intent = new Intent(context, VideoCropBlurActivity1.class);
        intent.putExtra("VIDEO_CROP_INPUT_PATH_LIST", inputPath);
        intent.putExtra("VIDEO_CROP_OUTPUT_PATH", outputPath);
        return intent;
    }

    /**
     * Must run before setupListeners and initViews, which dereference every field assigned here.
     */
    public final void bindViews() {
        blurVideoView = findViewById(R.id.cropVideoView);
        playImage = findViewById(R.id.ivPlay);
        aspectRatioImage = findViewById(R.id.ivAspectRatio);
        doneButton = findViewById(R.id.ibDone);
        blurImage = findViewById(R.id.ivBlur);
        blurSeekBar = findViewById(R.id.sbBlur);
        playerSeekBar = findViewById(R.id.sbPlayer);
        progressText = findViewById(R.id.tvProgress);
        durationText = findViewById(R.id.tvDuration);
        sliceSeekBar = findViewById(R.id.tmbProgress);
        aspectMenu = findViewById(R.id.aspectMenu);
        aspectCustomText = findViewById(R.id.tvAspectCustom);
        aspectSquareText = findViewById(R.id.tvAspectSquare);
        aspectPortraitText = findViewById(R.id.tvAspectPortrait);
        aspectLandscapeText = findViewById(R.id.tvAspectLandscape);
        aspect4by3Text = findViewById(R.id.tvAspect4by3);
        aspect16by9Text = findViewById(R.id.tvAspect16by9);
        cropProgressView = findViewById(R.id.pbCropProgress);
        cropProgressText = findViewById(R.id.tvCropProgress);
        ratioRecyclerView = findViewById(R.id.rvRatio);
        ratioContainer = findViewById(R.id.cl_Ratio_container);
        cropLayout = findViewById(R.id.clCrop);
        playLayout = findViewById(R.id.clPlay);
        blurLayout = findViewById(R.id.clBlur);
        playPauseButton = findViewById(R.id.playPause);
        titleText = findViewById(R.id.lblTitle);
        thumbnailImage = findViewById(R.id.imgVideoThumb);

    }

    /**
     * Wires the back button, the three mode tabs, the aspect shortcuts, Done and both seek bars.
     * Every handler works on the views bound by bindViews.
     */
    public final void setupListeners() {
        findViewById(R.id.imageButton).setOnClickListener(this::onBackClick);
        playPauseButton.setColorFilter(ContextCompat.getColor(this.context, R.color.darkBlue));
        playPauseButton.setOnClickListener(this::onPlayPauseClick);
        // Play tab: shows the playback controls and hides the ratio strip and blur slider;
        // cropMode keeps its previous value.
        playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightTab(playLayout);
                titleText.setText("Play Video");
                progressText.setVisibility(view.VISIBLE);
                durationText.setVisibility(view.VISIBLE);
                playPauseButton.setVisibility(view.VISIBLE);
                ratioContainer.setVisibility(View.GONE);
                blurSeekBar.setVisibility(View.GONE);
                playerSeekBar.setVisibility(view.VISIBLE);
            }
        });
        blurLayout.setOnClickListener(this::onBlurModeClick);

        // Crop tab: each tap toggles the ratio strip, so a second tap on an already selected tab
        // hides it again.
        cropLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropMode = true;
                highlightTab(cropLayout);
                titleText.setText("Crop Video");
                playPauseButton.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                durationText.setVisibility(View.GONE);
                blurSeekBar.setVisibility(View.GONE);
                playerSeekBar.setVisibility(View.GONE);
                if (ratioContainer.getVisibility() == View.GONE) {
                    ratioContainer.setVisibility(View.VISIBLE);
                } else {
                    ratioContainer.setVisibility(View.GONE);
                }
                blurVideoView.setIsVideoCrop(true);
                // When the player is idle, it is started, sent to position 0 and paused, which
                // leaves it stopped at the beginning.
                if (!blurVideoView.getPlayerView().isPlaying()) {
                    blurVideoView.getPlayerView().start();
                    blurVideoView.getPlayerView().seekTo(0);
                    blurVideoView.getPlayerView().pause();
                }
            }
        });

        // Custom leaves the crop rectangle free; each aspect choice also slides the aspect menu in
        // or out.
        aspectCustomText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                blurVideoView.setFixedAspectRatio(false);
                toggleAspectMenu();
            }
        });

        // 10:10 has the same proportion as 1:1, and the portrait and landscape shortcuts below use
        // 8:16 and 16:8, which are 1:2 and 2:1.
        aspectSquareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                blurVideoView.setFixedAspectRatio(true);
                blurVideoView.setAspectRatio(10, 10);
                toggleAspectMenu();
            }
        });

        aspectPortraitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                blurVideoView.setFixedAspectRatio(true);
                blurVideoView.setAspectRatio(8, 16);
                toggleAspectMenu();
            }
        });


        aspectLandscapeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                blurVideoView.setFixedAspectRatio(true);
                blurVideoView.setAspectRatio(16, 8);
                toggleAspectMenu();
            }
        });


        aspect4by3Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                blurVideoView.setFixedAspectRatio(true);
                blurVideoView.setAspectRatio(4, 3);
                toggleAspectMenu();
            }
        });


        aspect16by9Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                blurVideoView.setFixedAspectRatio(true);
                blurVideoView.setAspectRatio(16, 9);
                toggleAspectMenu();
            }
        });


        // Done is disabled at once so a quick second tap does nothing. Each path through the
        // handler re-enables it, and the dialog's OK closes the activity.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doneButton.setEnabled(false);
                if (rotation != 0 && !isFinishing()) {
                    doneButton.setEnabled(true);
                    new AlertDialog.Builder(context)
                            .setMessage("This video format not supported \nPlease convert mp4 or other format.")
                            .setPositiveButton("OK", (dialogInterface, i) -> finishActivity(dialogInterface, i))
                            .show();
                } else {

                    // Confirmation sheet: Save logs an analytics event and calls startCrop, and
                    // Cancel only dismisses it. Both buttons re-enable Done.
                    BottomSheetFragment bottomSheetFragment = new BottomSheetFragment("SAVE", "Are you sure want to save?", "Save", "Cancel", R.drawable.ic_dialog_save, new BottomSheetFragment.OnButtonClickListener() {
                        @Override
                        public void onPositive(BottomSheetFragment fragment) {
                            fragment.dismiss();
                            doneButton.setEnabled(true);
                            analyticsBundle.putString("crop_category", "video");
                            analytics.logEvent("imagecrop_click", analyticsBundle);
                            startCrop();
                        }

                        @Override
                        public void onNegative(BottomSheetFragment fragment) {
                            fragment.dismiss();
                            doneButton.setEnabled(true);
                        }

                        @Override
                        public void onDismissDialog(BottomSheetFragment fragment) {

                        }
                    });
                    bottomSheetFragment.show(getSupportFragmentManager(), "dialog");
                    // Enable the button again after 500 ms
                    new Handler().postDelayed(() -> enableDoneButton(), 500);
                }
            }


            private void finishActivity(DialogInterface dialogInterface, int i) {
                finish();
            }

            private void enableDoneButton() {
                doneButton.setEnabled(true);
            }
        });
        // The view gets the starting radius before the listener is attached. onProgressChanged
        // only stores the value and onStopTrackingTouch applies it, so the view is updated once
        // per drag, not once per tick.
        blurSeekBar.setMax(25);
        blurVideoView.setBlurRadius(blurRadius);
        blurSeekBar.setProgress(15);
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is ignored, so dragging to the far left keeps the last non-zero
                // radius.
                if (progress > 0) {
                    blurRadius = progress;
                    Log.e("qwerty", progress + "qwerty");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                blurVideoView.setBlurRadius(blurRadius);
            }
        });

        // Seeks only on user changes, so the setProgress calls made by onVideoProgress and
        // onProgressUpdate do not feed back into seekTo.
        playerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    blurVideoView.getPlayerView().seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    //endregion

    // region custom functions
    public final void checkStoragePermission() {
        // The player is set up only once permission is present, either here or in
        // onRequestPermissionsResult with request code 100.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // Request code 100 is the one onRequestPermissionsResult matches.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
        } else {
            setupPlayer(this.inputPath);
        }
    }

    /**
     * Assumes each tab layout holds its icon at child 0 and its label at child 1. All three tabs
     * are first reset to grey, then the selected tab is tinted purple.
     */
    public final void highlightTab(ConstraintLayout selectedLayout) {
        ((AppCompatImageView) cropLayout.getChildAt(0)).clearColorFilter();
        ((TextView) cropLayout.getChildAt(1)).setTextColor(Color.parseColor("#707070"));

        ((AppCompatImageView) playLayout.getChildAt(0)).clearColorFilter();
        ((TextView) playLayout.getChildAt(1)).setTextColor(Color.parseColor("#707070"));

        ((AppCompatImageView) blurLayout.getChildAt(0)).clearColorFilter();
        ((TextView) blurLayout.getChildAt(1)).setTextColor(Color.parseColor("#707070"));

        ((AppCompatImageView) selectedLayout.getChildAt(0)).setColorFilter(ContextCompat.getColor(context, R.color.purple));
        ((TextView) selectedLayout.getChildAt(1)).setTextColor(ContextCompat.getColor(context, R.color.purple));
    }

    private void onPlayPauseClick(View view) {
        togglePlayback(true);
    }

    /**
     * Passes the saved file's path as "videoPath" and uses request code 450; onActivityResult
     * turns that result into a click on the Play tab. It returns null because the Kotlin Unit
     * return type allows it.
     */
    private Unit launchResultActivity(final Intent intent) {
        awaitingResult = true;
        intent.putExtra("videoPath", outputPath);
        startActivityForResult(intent, 450);
        return null;
    }

    /**
     * Same steps as launchResultActivity; it is reached through the second of the two ad callbacks
     * in handleSuccess.
     */
    private Unit launchResultActivityCopy(final Intent intent) {

        awaitingResult = true;
        intent.putExtra("videoPath", outputPath);
        startActivityForResult(intent, 450);

        return null;
    }

    /**
     * Loads an ad with two no-op callbacks, so the load chain ends after this call.
     */
    private Unit loadInterstitialAd() {
        AdHelper.INSTANCE.getLoadAd().invoke(context, () -> ignoreAdFailed(), () -> ignoreAdDismissed());
        return null;
    }

    /**
     * No-op callback that returns null for Kotlin's Unit.
     */
    public static Unit ignoreAdClosed() {
        return null;
    }

    /**
     * Entry point for the first show-ad callback in handleSuccess.
     */
    public Unit launchFromIntent(final Intent intent) {

        launchResultActivity(intent);

        return null;
    }

    public static Unit ignoreAdFailed() {

        return null;
    }


    public Unit launchFromIntentCopy(final Intent intent) {

        launchResultActivityCopy(intent);

        return null;
    }

    public static Unit ignoreAdDismissed() {

        return null;
    }

    /**
     * Second callback of the ad load in initViews: it starts one more load through
     * loadInterstitialAd, whose own callbacks do nothing.
     */
    public Unit loadAdAndReturn() {
        loadInterstitialAd();
        return null;
    }

    /**
     * Opens the home activity by class name. If that class cannot be found, the exception is
     * logged and this activity is not finished.
     */
    public final void redirectToHome() {
        try {
            Log.e("qwerty", "try");
            startActivity(new Intent(context, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.HomeActivity")));
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.e("qwerty", "catch");
        }
    }

    /**
     * Reads width, height and rotation through a file descriptor and passes them to initBounds.
     * Missing metadata makes Integer.valueOf throw, which is logged and leaves the bounds and
     * rotation as they were. The stream closes before the finally block releases the retriever.
     */
    public final void loadVideoBounds(String outputPath) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try (FileInputStream inputStream = new FileInputStream(new File(outputPath).getAbsolutePath())) {
                retriever.setDataSource(inputStream.getFD());
                int width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                int height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                rotation = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                blurVideoView.initBounds(width, height, rotation);
            } finally {
                retriever.release();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Chooses "video/blur" or "video/crop" under an "Image Crop" folder. Below Android R (API 30)
     * that folder sits at the external storage root, otherwise under the public Pictures
     * directory. It returns null only when the folder cannot be created.
     */
    public final File createOutputFile() {
        File folder;
        if (!cropMode) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                folder = new File(Environment.getExternalStorageDirectory() + "/" + "Image Crop" + "/" + "video/blur");
            } else {

                folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + "Image Crop" + "/" + "video/blur");
            }
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                folder = new File(Environment.getExternalStorageDirectory() + "/" + "Image Crop" + "/" + "video/crop");
            } else {
                folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + "Image Crop" + "/" + "video/crop");
            }
        }
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                return null;
            }
        }
        // The file name carries second resolution. For example, a save at 14:07:30 on 3 May 2024
        // is named VI_03052024_140730.mp4. If that name is taken, a numeric suffix keeps the
        // earlier file, for example VI_03052024_140730_1.mp4.
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
        String path = "VI_" + timeStamp + ".mp4";
        File outputFile = new File(folder.getPath() + File.separator + path);
        int count = 1;
        // count++ is post-increment, so the first clash tries _1, then _2, and so on until a free
        // name is found.
        while (outputFile.exists()) {
            outputFile = new File(folder.getPath() + File.separator + "VI_" + timeStamp + "_" + count++ + ".mp4");
        }

        // Creates an empty placeholder that ffmpeg's -y flag later overwrites. If creation fails,
        // the error is logged and the path is still returned; if the encode never fills the file,
        // onDestroy's hasVideo check finds no video track and deletes it.
        if (!outputFile.exists()) {
            try {
                outputFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return outputFile;
    }

    /**
     * Builds one RatioModel per entry of R.array.ratio. "Free" maps to 0:0, the three named shapes
     * to fixed pairs, and any other entry is parsed as "W:H", so "4:3" gives 4 and 3. An entry
     * without a colon or with non-numeric parts throws. The first entry starts selected.
     */
    public final void populateRatios() {
        ratioList = new ArrayList<>();
        String[] ratioNames = getResources().getStringArray(R.array.ratio);
        for (int i = 0; i < ratioNames.length; i++) {
            if (ratioNames[i].equals("Free")) {
                ratioList.add(new RatioModel(ratioNames[i], 0, 0));
            } else if (ratioNames[i].equals("Square")) {
                ratioList.add(new RatioModel(ratioNames[i], 10, 10));
            } else if (ratioNames[i].equals("Portrait")) {
                ratioList.add(new RatioModel(ratioNames[i], 8, 16));
            } else if (ratioNames[i].equals("Landscape")) {
                ratioList.add(new RatioModel(ratioNames[i], 16, 8));
            } else {
                ratioList.add(new RatioModel(ratioNames[i], Integer.parseInt(ratioNames[i].split(":")[0]), Integer.parseInt(ratioNames[i].split(":")[1])));
            }
        }
        if (ratioList.size() > 0) {
            ratioList.get(0).setSelected(true);
        }
    }

    /**
     * Returns {width, height}, or {0, 0} when the path cannot be read or the metadata is missing.
     */
    public final int[] readVideoSize(String inputPath) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(inputPath);
            int width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            retriever.release();
            return new int[]{width, height};
        } catch (Exception ex) {
            ex.printStackTrace();
            return new int[]{0, 0};
        }
    }

    /**
     * Builds and runs one ffmpeg command over the whole video. cropMode picks between a plain crop
     * and a blur-outside-rectangle filter, and both branches share the wake lock, button, progress
     * and dialog handling.
     */
    @SuppressLint("DefaultLocale")
    public final void startCrop() {
        String filter;
        // Pausing through togglePlayback(true) also saves the current position, so playback can
        // resume there after the save.
        if (blurVideoView.getPlayerView().isPlaying()) {
            togglePlayback(true);
        }
        Rect cropRect = blurVideoView.getCropRect();
        long duration = blurVideoView.getPlayerView().getDuration();
        // Start is always 0 and gets ".0" appended. End is the formatted duration plus the
        // millisecond remainder: a duration of 65432 ms formats as "1:05", so end becomes
        // "1:05.432" and is passed to -t.
        String start = Util.getStringForTime(this.formatBuilder, this.formatter, 0L);
        String end = Util.getStringForTime(this.formatBuilder, this.formatter, duration);
        String cropStartTime = start + ".0";
        end = end + "." + (duration % 1000);

        int[] videoSize = readVideoSize(inputPath);

        // createOutputFile returns null if the folder cannot be created.
        File outputFile = createOutputFile();
        if (outputFile == null) {
            Toast.makeText(this, cropMode ? "Failed to crop Video!" : "Failed to blur Video!", Toast.LENGTH_SHORT).show();
            return;
        }
        // From here on outputPath names the fresh file, which the failure callbacks delete and
        // handleSuccess scans.
        outputPath = outputFile.getAbsolutePath();

        if (!cropMode) {
            int width = 0;
            int height = 0;

            if (videoSize[0] != 0 && videoSize[1] != 0) {
                width = videoSize[0];
                height = videoSize[1];
            }

            // The background is the whole frame box-blurred at half the slider value using integer
            // division, so 15 gives 7. The foreground is the crop rectangle, and overlay puts it
            // back at its left and top. With radius 15 and a rect of left 10, top 20, right 300,
            // bottom 400, the graph is
            // "[0:v]boxblur=7[bg];[0:v]crop=300:400:10:20[fg];[bg][fg]overlay=10:20".
            String blurredBackground = "[0:v]boxblur=" + blurRadius / 2 + "[bg];";
            String sourceStream = "[0:v]";
            String foregroundLabel = "[fg];";
            String overlayInputs = "[bg][fg]";
            filter = blurredBackground + sourceStream + String.format("crop=%d:%d:%d:%d", (cropRect.right), (cropRect.bottom), (cropRect.left), (cropRect.top)) + foregroundLabel + overlayInputs + String.format("overlay=%d:%d", (cropRect.left), (cropRect.top));
            CmdList cmd = new CmdList();
            cmd.append("ffmpeg");
            // -y lets ffmpeg overwrite the empty placeholder made by createOutputFile, and -ss
            // placed before -i seeks in the input.
            cmd.append("-y");
            cmd.append("-ss");
            cmd.append(cropStartTime);
            cmd.append("-i");
            cmd.append(inputPath);
            cmd.append("-t");
            cmd.append(end);
            cmd.append("-filter_complex");
            cmd.append((blurredBackground + sourceStream + String.format("crop=%d:%d:%d:%d", (cropRect.right), (cropRect.bottom), (cropRect.left), (cropRect.top)) + foregroundLabel + overlayInputs + String.format("overlay=%d:%d", (cropRect.left), (cropRect.top))));
            cmd.append("-c:v");
            cmd.append("libx264");
            cmd.append("-b:v");
            cmd.append("18320K");
            // The check matches ".webm" anywhere in the path text; for such paths audio is not
            // stream-copied and ffmpeg chooses an encoder for the MP4 output.
            if (!inputPath.contains(".webm")) {
                cmd.append("-c:a");
                cmd.append("copy");
            }

            // The ultrafast preset trades file size for encoding speed at the fixed 18320K video
            // bitrate.
            cmd.append("-preset");
            cmd.append("ultrafast");

            cmd.append(outputPath);

            try {
                // The partial wake lock keeps the CPU running while ffmpeg
                // encodes with the screen off. Each exit path of the callback releases it only if
                // it is still held, so a double release does not throw.
                wakeLock = ((PowerManager) this.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
                wakeLock.acquire();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Done and play/pause stay disabled until the encode ends; both onFailure and
            // onSuccess re-enable them.
            doneButton.setEnabled(false);
            playPauseButton.setEnabled(false);
            cropProgressView.setProgress(0);
            cropProgressText.setText("0%");
            progressDialog.isShowPrecentage(true);
            progressDialog.show(getSupportFragmentManager(), "dialog");

            // The total duration from VideoUitls is passed along with the command. Each callback
            // below hops to the UI thread with runOnUiThread because it touches views.
            EpEditor.execCmd(cmd, VideoUitls.getDuration(inputPath), new OnEditorListener() {
                // Releases the wake lock, closes the dialog unless the activity is finishing, and
                // deletes the partial output so a broken file is not left in the gallery folder.
                public void onFailure() {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                if (wakeLock != null && wakeLock.isHeld()) {
                                    wakeLock.release();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (!VideoCropBlurActivity1.this.isFinishing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(VideoCropBlurActivity1.this, "Failed to blur Video!", Toast.LENGTH_SHORT).show();
                            Log.e("qwerty", "onFailure()");
                            File partialFile=new File(outputPath);
                            if(partialFile.exists()) {
                                partialFile.delete();
                            }
                            doneButton.setEnabled(true);
                            playPauseButton.setEnabled(true);
                        }
                    });

                }

                // The float progress is truncated, so 42.7 shows as "42%" in the view, the label
                // and the dialog. The same integer is also broadcast with a fixed action under the
                // "progress" extra.
                public void onProgress(float progress) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            cropProgressView.setProgress((int) progress);
                            cropProgressText.setText(((int) progress) + "%");
                            progressDialog.setPrecentage(((int) progress) + "%");
                            Log.e("qwerty", progress + " %%");

                            Intent intent = new Intent("com.ixvimex.photo.image.resize.cut.tools");
                            intent.putExtra("progress", (int) progress);
                            sendBroadcast(intent);

                        }
                    });

                }

                // saveInProgress is set before the check. In the foreground, handleSuccess clears
                // it at once; in the background it stays set, and onResume calls handleSuccess
                // later. The progress views are reset either way.
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        public void run() {

                            Log.d("qwerty", "onSuccess()");
                            saveInProgress = true;
                            if (!(inBackground)) {
                                handleSuccess();
                            }
                            try {
                                if (wakeLock != null && wakeLock.isHeld()) {
                                    wakeLock.release();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                doneButton.setEnabled(true);
                                playPauseButton.setEnabled(true);
                                cropProgressView.setVisibility(View.INVISIBLE);
                                cropProgressView.setProgress(0);
                                cropProgressText.setVisibility(View.INVISIBLE);
                                cropProgressText.setText("0%");
                                if (!inBackground) {
                                    if (!isFinishing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            });

        } else {
            // Plain crop of the same rectangle: a rect of left 10, top 20, right 300, bottom 400
            // gives "crop=300:400:10:20:exact=0", applied with -vf rather than -filter_complex.
            filter = String.format("crop=%d:%d:%d:%d:exact=0", (cropRect.right), (cropRect.bottom), (cropRect.left), (cropRect.top));
            Log.e("qwerty Error", "handleCropStart: " + filter);
            CmdList cmd = new CmdList();
            cmd.append("ffmpeg");
            cmd.append("-y");
            cmd.append("-ss");
            cmd.append(cropStartTime);
            cmd.append("-i");
            cmd.append(inputPath);
            cmd.append("-t");
            cmd.append(end);
            cmd.append("-vf");
            cmd.append(filter);
            cmd.append("-c:v");
            cmd.append("libx264");
            cmd.append("-b:v");
            cmd.append("18320K");
            if (!inputPath.contains(".webm")) {
                cmd.append("-c:a");
                cmd.append("copy");
            }
            cmd.append("-preset");
            cmd.append("ultrafast");


            cmd.append(outputPath);

            try {
                wakeLock = ((PowerManager) this.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
                wakeLock.acquire();
            } catch (Exception e) {
                e.printStackTrace();
            }
            doneButton.setEnabled(false);
            playPauseButton.setEnabled(false);
            cropProgressView.setProgress(0);
            cropProgressText.setText("0%");
            progressDialog.isShowPrecentage(true);
            // Showing a fragment while the activity is finishing is skipped.
            if (!isFinishing()) {
                progressDialog.show(getSupportFragmentManager(), "dialog");
            }


            EpEditor.execCmd(cmd, VideoUitls.getDuration(inputPath), new OnEditorListener() {
                // Same cleanup as the blur branch's onFailure, with crop wording in the toast.
                public void onFailure() {
                    runOnUiThread(new Runnable() {
                        public void run() {


                            try {
                                if (wakeLock != null && wakeLock.isHeld()) {
                                    wakeLock.release();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (!isFinishing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(VideoCropBlurActivity1.this, "Failed to crop Video!", Toast.LENGTH_SHORT).show();
                            Log.e("qwerty", "onFailure()");
                            File partialFile = new File(outputPath);
                            if (partialFile.exists()) {
                                partialFile.delete();
                            }
                            doneButton.setEnabled(true);
                            playPauseButton.setEnabled(true);
                        }
                    });

                }

                // Same progress reporting as the blur branch.
                public void onProgress(float progress) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            cropProgressView.setProgress((int) progress);
                            cropProgressText.setText(((int) progress) + "%");
                            progressDialog.setPrecentage(((int) progress) + "%");
                            Log.e("qwerty", progress + " %%");

                            Intent intent = new Intent("com.ixvimex.photo.image.resize.cut.tools");
                            intent.putExtra("progress", (int) progress);
                            sendBroadcast(intent);


                        }
                    });

                }

                // Same deferred-success logic as the blur branch: handleSuccess runs now only when
                // the activity is in the foreground.
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        public void run() {

                            Log.d("qwerty", "onSuccess()");
                            saveInProgress = true;
                            if (!(inBackground)) {
                                handleSuccess();
                            }
                            try {
                                if (wakeLock != null && wakeLock.isHeld()) {
                                    wakeLock.release();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                doneButton.setEnabled(true);
                                playPauseButton.setEnabled(true);
                                cropProgressView.setVisibility(View.INVISIBLE);
                                cropProgressView.setProgress(0);
                                cropProgressText.setVisibility(View.INVISIBLE);
                                cropProgressText.setText("0%");
                                if (!inBackground) {
                                    if (!isFinishing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            });

        }
    }

    /**
     * Visible slides to 0 with a decelerating fade-in. Hidden slides down 400 dp, computed from
     * the system density (2.75 gives 1100 px), with an accelerating fade-out.
     */
    public final void toggleAspectMenu() {
        BaseInterpolator interpolator;
        this.menuVisible = !this.menuVisible;
        if (this.menuVisible) {
            interpolator = new DecelerateInterpolator();
        } else {
            interpolator = new AccelerateInterpolator();
        }

        this.aspectMenu.animate().translationY(this.menuVisible ? 0.0f : Resources.getSystem().getDisplayMetrics().density * 400.0f).alpha(this.menuVisible ? 1.0f : 0.0f).setInterpolator(interpolator).start();
    }

    /**
     * Clears saveInProgress first, so onResume does not run it a second time. It then dismisses
     * the dialog, releases the wake lock, sets RESULT_OK, asks the media scanner to index the new
     * MP4, and opens the player activity by class name. Without remove-ads, both ad callbacks lead
     * to that launch. A missing class or any other error is logged and nothing is launched.
     */
    public final void handleSuccess() {
        saveInProgress = false;
        Log.d("VideoBlurActivity", "handleSuccess: ");
        try {
            progressDialog.dismiss();
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            setResult(RESULT_OK);


            MediaScannerConnection.scanFile(context, new String[]{outputPath}, new String[]{"video/mp4"}, (path, uri) -> {
                Log.i("ExternalStorage", "Scanned " + path + ":");
                Log.i("ExternalStorage", "-> uri=" + uri);
            });
            Intent intent = new Intent(VideoCropBlurActivity1.this, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.Video_singalPlayerActivity"));
            MySharedPref pref = new MySharedPref(context);

            if (!pref.isRemoveAds()) {

                AdHelper.INSTANCE.getShowAd().invoke(context, () -> launchFromIntent(intent)
                        , () -> launchFromIntentCopy(intent));
            } else {


                awaitingResult = true;
                intent.putExtra("videoPath", outputPath);
                startActivityForResult(intent, 450);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs after bindViews and setupListeners. Besides the ad load, it reads the intent paths,
     * starts player setup through checkStoragePermission, and puts the screen into the Play tab
     * state.
     */
    public final void initViews() {
        MySharedPref pref = new MySharedPref(context);

        if (!pref.isRemoveAds()) {

            AdHelper.INSTANCE.getLoadAd().invoke(context, () -> ignoreAdClosed(), () -> loadAdAndReturn());
        }


        StatusBarUtils.setTransparent(getWindow(), this);
        // Pads the app bar by the status bar height, since the status bar was made transparent on
        // the line above.
        findViewById(R.id.appBar).setPadding(0, StatusBarUtils.getStatusBarHeight(getResources()), 0, 0);

        // The tag mirrors the play/pause state: "play" while playing and "stop" while paused.
        // togglePlayback, onPlayerPrepared and onResume all branch on it.
        playPauseButton.setTag("play");
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        inputPath = getIntent().getStringExtra("VIDEO_CROP_INPUT_PATH");
        outputPath = getIntent().getStringExtra("VIDEO_CROP_OUTPUT_PATH");
        if (TextUtils.isEmpty(inputPath)) {
            Toast.makeText(this, "input paths must be valid and not null", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
        checkStoragePermission();
        // Done stays hidden and the Glide thumbnail stays visible until onFormatConverted swaps
        // them.
        doneButton.setVisibility(View.GONE);
        thumbnailImage.setVisibility(View.VISIBLE);
        Glide.with(context).load(inputPath).into(thumbnailImage);
        formatConverter = new ChangeVideoFormat(inputPath, context, (downloadSuccessful, inputPath) -> onFormatConverted(downloadSuccessful, inputPath), getSupportFragmentManager());
        // When changeFormat returns true, the conversion is in progress; after 500 ms the player
        // is paused at its current position so it does not run during the conversion.
        if (formatConverter.changeFormat()) {
            formatConverting = true;
            blurVideoView.postDelayed(() -> pauseAtStart(), 500);
        }


        // Created after checkStoragePermission and before any save can start, so startCrop always
        // finds a dialog to show.
        progressDialog = new VideoProgressWithAdDialogFragment();
        progressDialog.setCancelable(false);
        sliceSeekBar.setVisibility(View.GONE);
        setupRatioList();
        playerSeekBar.setMax(100);
        progressText.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        playPauseButton.setVisibility(View.VISIBLE);
        highlightTab(playLayout);
        ratioContainer.setVisibility(View.GONE);
        blurSeekBar.setVisibility(View.GONE);
        playerSeekBar.setVisibility(View.VISIBLE);
    }

    /**
     * Conversion callback. It clears formatConverting and shows Done. When the flag is false, the
     * returned path replaces inputPath. Bounds are read from that path, and setupPlayerProgress is
     * posted so it runs once the view has processed its queue.
     */
    private void onFormatConverted(boolean res, String path) {
        formatConverting = false;
        doneButton.setVisibility(View.VISIBLE);
        thumbnailImage.setVisibility(View.GONE);
        if (!res) inputPath = path;
        loadVideoBounds(path);
        blurVideoView.post(() -> setupPlayerProgress());
    }

    /**
     * Same steps as pauseAtStart; onResume calls it 20 ms after forcing a start during conversion.
     */
    private void resetPlaybackPosition() {
        savedPosition = blurVideoView.getPlayerView().getCurrentDuration();
        pendingSeekPosition = blurVideoView.getPlayerView().getCurrentDuration();
        blurVideoView.getPlayerView().pause();
        playPauseButton.setImageResource(R.drawable.ic_play);
        playPauseButton.setTag("stop");
    }

    /**
     * Returns to the saved position and stays paused; togglePlayback uses it for a non-user toggle
     * while the video is paused.
     */
    private void seekToSavedPosition() {
        blurVideoView.getPlayerView().seekTo((int) savedPosition);
        blurVideoView.getPlayerView().pause();
    }

    /**
     * The first progress tick hides the overlay view that setupPlayer made visible. Each tick then
     * moves the seek bar, updates both saved positions and the elapsed label.
     */
    private void onVideoProgress(int playerPosition, int playerDuration) {
        if (findViewById(R.id.view).getVisibility() == View.VISIBLE) {
            findViewById(R.id.view).setVisibility(View.GONE);
        }
        playerSeekBar.setProgress(playerPosition);
        savedPosition = playerPosition;
        pendingSeekPosition = playerPosition;
        progressText.setText(Util.getStringForTime(formatBuilder, formatter, playerPosition));
    }

    /**
     * Sets the seek bar max to the duration in ms, so progress equals player position. For a 90000
     * ms video, progress 45000 is the midpoint, which matches the seekTo(progress) call in
     * playerSeekBar's listener.
     */
    private void setupPlayerProgress() {
        int totalDuration = (int) blurVideoView.getPlayerView().getDuration();
        playerSeekBar.setMax(totalDuration);
        togglePlayback(true);
    }

    /**
     * Blur tab: clears cropMode, shows only the blur slider, switches the view out of crop mode
     * and applies the stored radius.
     */
    private void onBlurModeClick(View view) {
        highlightTab(blurLayout);
        titleText.setText("Blur Video");
        cropMode = false;
        progressText.setVisibility(View.GONE);
        playPauseButton.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        playerSeekBar.setVisibility(View.GONE);
        ratioContainer.setVisibility(View.GONE);
        blurSeekBar.setVisibility(View.VISIBLE);
        blurVideoView.setIsVideoCrop(false);
        blurVideoView.setBlurRadius(blurRadius);
        if (!blurVideoView.getPlayerView().isPlaying()) {
            blurVideoView.getPlayerView().start();
            blurVideoView.getPlayerView().seekTo(0);
            blurVideoView.getPlayerView().pause();
        }
    }

    /**
     * Pauses where the player is and marks the button "stop", recording that spot as both saved
     * and pending position.
     */
    private void pauseAtStart() {
        savedPosition = blurVideoView.getPlayerView().getCurrentDuration();
        pendingSeekPosition = blurVideoView.getPlayerView().getCurrentDuration();
        blurVideoView.getPlayerView().pause();
        playPauseButton.setImageResource(R.drawable.ic_play);
        playPauseButton.setTag("stop");
    }

    /**
     * The "Free" entry's 0 ratio unlocks the rectangle; any other entry locks it to its X:Y pair.
     */
    private void applyRatio(RatioModel ratioModel) {
        if (ratioModel.getRatioX() == 0 && ratioModel.getRatioX() == 0) {
            blurVideoView.setFixedAspectRatio(false);
        } else {
            blurVideoView.setFixedAspectRatio(true);
            blurVideoView.setAspectRatio(ratioModel.getRatioX(), ratioModel.getRatioY());
        }
    }

    /**
     * Horizontal strip; tapping an entry passes its RatioModel to applyRatio.
     */
    public final void setupRatioList() {
        ratioRecyclerView.setLayoutManager(new LinearLayoutManager(VideoCropBlurActivity1.this, LinearLayoutManager.HORIZONTAL, false));
        ratioRecyclerView.setItemAnimator(new DefaultItemAnimator());
        populateRatios();
        RatioAdepter ratioAdepter = new RatioAdepter(context, ratioList, ratioModel -> applyRatio(ratioModel));
        ratioRecyclerView.setAdapter(ratioAdepter);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * A non-user toggle while paused ("stop") only re-seeks after 100 ms and stays paused.
     * Otherwise the state flips: a playing video pauses, records its position and is tagged
     * "stop"; an idle video starts, seeks to savedPosition, refreshes the duration label and is
     * tagged "play".
     */
    public final void togglePlayback(boolean isUserTriggered) {
        playbackStarted = false;
        if (playPauseButton.getTag().equals("stop") && !isUserTriggered) {
            new Handler().postDelayed(() -> {
                seekToSavedPosition();
            }, 100);
        } else {
            playerWasIdle = !blurVideoView.getPlayerView().isPlaying();
            Log.d("VideoBlurActivity", "initPlayer:  1 ");
            if (blurVideoView.getPlayerView().isPlaying()) {
                savedPosition = blurVideoView.getPlayerView().getCurrentDuration();
                pendingSeekPosition = blurVideoView.getPlayerView().getCurrentDuration();
                blurVideoView.getPlayerView().pause();
                playPauseButton.setImageResource(R.drawable.ic_play);
                playPauseButton.setTag("stop");
            } else {
                blurVideoView.getPlayerView().start();
                blurVideoView.getPlayerView().seekTo((int) savedPosition);
                durationText.setText(Util.getStringForTime(formatBuilder, formatter, (int) blurVideoView.getPlayerView().getDuration()));
                playPauseButton.setImageResource(R.drawable.ic_pause);
                playPauseButton.setTag("play");
            }
        }
    }

    /**
     * Runs when the player has loaded the video. It enables Done, sets the duration label and seek
     * bar max, applies any pending seek once, and re-pauses if the button says "stop", so
     * reloading after a stop does not leave the video running.
     */
    private void onPlayerPrepared(MediaPlayer mediaPlayer) {
        Log.d("VideoBlurActivity", "initPlayer: ");
        doneButton.setEnabled(true);
        doneButton.setAlpha(1.0f);
        durationText.setText(Util.getStringForTime(formatBuilder, formatter, mediaPlayer.getDuration()));
        playerSeekBar.setMax(mediaPlayer.getDuration());
        if (pendingSeekPosition != 0) {
            blurVideoView.getPlayerView().seekTo((int) pendingSeekPosition);
            playerSeekBar.setProgress((int) pendingSeekPosition);
            pendingSeekPosition = 0;
        }
        if (playPauseButton.getTag().equals("stop")) {
            pendingSeekPosition = blurVideoView.getPlayerView().getCurrentDuration();
            blurVideoView.getPlayerView().pause();
            playPauseButton.setImageResource(R.drawable.ic_play);
        }
    }

    /**
     * Any existing path continues; setPlayer runs before getPlayerView is used. The overlay view
     * stays visible until the first progress tick, and the bounds are read last.
     */
    public final void setupPlayer(final String uri) {
        // A missing input file ends the activity with RESULT_CANCELED before any player setup.
        if (!new File(uri).exists()) {
            Toast.makeText(this, "File doesn't exists", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        findViewById(R.id.view).setVisibility(View.VISIBLE);

        blurVideoView.setPlayer();


        blurVideoView.getPlayerView().setVideoURI(Uri.parse(uri));
        blurVideoView.getPlayerView().setOnPreparedListener(mediaPlayer -> onPlayerPrepared(mediaPlayer));


        blurVideoView.getPlayerView().setOnVideoProgressUpdate((currentPosition, totalDuration) -> onVideoProgress(currentPosition, totalDuration));

        blurVideoView.getPlayerView().setOnCompletionListener(mediaPlayer -> onPlaybackCompleted(mediaPlayer));

        loadVideoBounds(uri);
    }

    /**
     * Rewinds to 0 so the next play starts from the beginning and not at the end.
     */
    private void onPlaybackCompleted(MediaPlayer mediaPlayer) {
        Log.e("qwerty", "onCompletionsssss111");
        savedPosition = 0;
        blurVideoView.getPlayerView().seekTo(0);
        playerSeekBar.setProgress(0);
    }

    /**
     * True only when the metadata reports "yes" for has-video; any read error gives false. For an
     * output that ffmpeg never filled, the empty placeholder yields false, which is what onDestroy
     * relies on.
     */
    public final boolean hasVideo(String inputPath) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try (FileInputStream inputStream = new FileInputStream(new File(inputPath).getAbsolutePath())) {
                retriever.setDataSource(inputStream.getFD());
                String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
                return "yes".equals(hasVideo);
            } finally {
                retriever.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * From KITKAT_WATCH (API 20) on, the screen counts as on if any display is not STATE_OFF;
     * older versions ask PowerManager. Any exception returns true.
     */
    public boolean isScreenOn(Context context) {
        try {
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

                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                return powerManager.isScreenOn();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

    }
    // endregion

    // region activity override functions
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled. A denial toasts, sets RESULT_CANCELED and closes the
        // activity.
        if (requestCode == 100) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupPlayer(inputPath);
            } else {
                Toast.makeText(this, "You must grant a write storage permission to use this functionality", Toast.LENGTH_SHORT).show();
                setResult(RESULT_CANCELED);
                finish();
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("qwerty", "onStart");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the result player (code 450), the Play tab is clicked to restore the playback
        // controls.
        if (requestCode == 450) {
            playLayout.performClick();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Both positions are saved before stopping, so onPlayerPrepared and togglePlayback can
        // return to the same spot. A paused player is stopped, a playing one only paused.
        savedPosition = blurVideoView.getPlayerView().getCurrentDuration();
        pendingSeekPosition = blurVideoView.getPlayerView().getCurrentDuration();
        if (blurVideoView.getPlayerView().isPlaying()) {
            blurVideoView.getPlayerView().pause();
        } else {
            blurVideoView.getPlayerView().stop();
        }

    }

    @Override
    public void onBackPressed() {
        // super runs first; the player is stopped afterwards only if it is still playing.
        super.onBackPressed();
        try {
            if (blurVideoView.getPlayerView().isPlaying()) {
                blurVideoView.getPlayerView().stop();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_crop_blur1);
        // The context field is set before any method that uses it, such as setupListeners' color
        // lookup and initViews' Glide load.
        context = VideoCropBlurActivity1.this;
        analytics = FirebaseAnalytics.getInstance(this);
        // Without the storage permission, the views are never bound and the activity redirects to
        // home.
        if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            redirectToHome();
        } else {
            bindViews();
            setupListeners();
            initViews();
            blurVideoView.setIsVideoCrop(true);

        }

    }

    @Override
    public void onDestroy() {
        // Releases the player, then deletes the current output if it exists without a video track,
        // such as the empty placeholder left by a failed or unfinished save.
        Log.d("VideoBlurActivity", "onDestroy: ");
        try {
            blurVideoView.getPlayerView().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (outputPath != null) {
            if (new File(outputPath).exists() && !hasVideo(outputPath)) {
                new File(outputPath).delete();
            }
        }

        super.onDestroy();

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.d("VideoBlurActivity", "onTrimMemory: ");
    }

    @Override
    public void onPause() {
        // Forwards the pause to the converter and marks the activity as in the background, so
        // success callbacks defer to onResume.
        super.onPause();
        formatConverter.onPasue();
        inBackground = true;
        pausedFlag = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permission lost while away: a save that finished in the background has its dialog
        // dropped, and the activity redirects home. Otherwise the converter is resumed, a deferred
        // success is completed, and inBackground is cleared.
        if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (saveInProgress && progressDialog != null && getSupportFragmentManager().findFragmentByTag("dialog") != null) {
                saveInProgress = false;
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                inBackground = false;
            }

            redirectToHome();
        } else {
            try {
                formatConverter.onStart();
                if (saveInProgress && progressDialog != null && getSupportFragmentManager().findFragmentByTag("dialog") != null) {
                    handleSuccess();
                }
                inBackground = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.e("qwerty", "onResume");
        blurVideoView.invalidate();
        // Restores playback in three cases. Idle at the last toggle: only the play icon is set.
        // Not paused and not converting: a non-user toggle runs. Converting: the player briefly
        // starts at savedPosition, then is paused 20 ms later.
        if (playerWasIdle && !formatConverting) {
            Log.d("VideoBlurActivity", "onResume: 0");
            playPauseButton.setImageResource(R.drawable.ic_play);
        } else if (playPauseButton != null && !playPauseButton.getTag().toString().equals("stop") && !formatConverting) {
            Log.d("VideoBlurActivity", "initPlayer: 2");
            togglePlayback(false);
        } else if (formatConverting) {
            blurVideoView.getPlayerView().start();
            blurVideoView.getPlayerView().seekTo((int) savedPosition);
            durationText.setText(Util.getStringForTime(formatBuilder, formatter, (int) blurVideoView.getPlayerView().getDuration()));
            playPauseButton.setImageResource(R.drawable.ic_pause);
            playPauseButton.setTag("play");
            new Handler().postDelayed(() -> resetPlaybackPosition(), 20);
        }
    }

    @Override
    public void onFirstTimeUpdate(long duration, long currentPosition) {
        // The slice bar spans the whole duration, from 0 to duration, with no minimum gap between
        // its thumbs.
        sliceSeekBar.setSeekBarChangeListener(this);
        sliceSeekBar.setMaxValue(duration);
        sliceSeekBar.setLeftProgress(0);
        sliceSeekBar.setRightProgress(duration);
        sliceSeekBar.setProgressMinDiff(0);
    }

    @Override
    public void onProgressUpdate(long currentPosition, long duration, long bufferedPosition) {
        // Moves the slice bar marker and the player seek bar to the current position and refreshes
        // the elapsed label.
        sliceSeekBar.videoPlayingProgress(currentPosition);
        playerSeekBar.setProgress((int) currentPosition);
        if (!blurVideoView.getPlayerView().isPlaying() || currentPosition >= sliceSeekBar.getRightProgress()) {
            if (blurVideoView.getPlayerView().isPlaying()) {
            }
        }
        progressText.setText(Util.getStringForTime(formatBuilder, formatter, currentPosition));
        sliceSeekBar.setSliceBlocked(false);
        sliceSeekBar.removeVideoStatusThumb();
    }

    @Override
    public void seekBarValueChanged(long leftThumb, long rightThumb) {
        sliceSeekBar.getSelectedThumb();
        durationText.setText(Util.getStringForTime(formatBuilder, formatter, rightThumb));
        progressText.setText(Util.getStringForTime(formatBuilder, formatter, leftThumb));
    }
    // endregion
}

/*
 * Plays one or more videos from the launching intent, one path at a time, in a BlurVideoView. For
 * each, the user picks a crop region or a blur level, and the result is encoded with an ffmpeg
 * command run through EpEditor. onCreate binds the views, wires the listeners, reads the intent
 * and calls loadVideoAt. That passes the path through ChangeVideoFormat, whose callback loads the
 * video's size and rotation into the view. The Done button confirms and calls runCrop; on success
 * the output goes into savedPaths and handleSuccess either loads the next index or scans every
 * output and opens the share screen. Playback state is shared across the lifecycle callbacks
 * through seekPosition, savedPosition and the play/pause button's tag, "play" or "stop", while
 * isCropMode chooses both the ffmpeg filter and the output folder.
 */
package com.example.videcropdemo.activitys;

import Jni.VideoUitls;

import VideoHandle.CmdList;
import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.Manifest;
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
import com.example.videcropdemo.adepters.CropAdapter;
import com.example.videcropdemo.adepters.RatioAdepter;
import com.example.videcropdemo.cropview.window.BlurVideoView;
import com.example.videcropdemo.data.MySharedPref;
import com.example.videcropdemo.fragments.VideoProgressWithAdDialogFragment;
import com.example.videcropdemo.model.RatioModel;
import com.example.videcropdemo.player.VideoPlayer;
import com.example.videcropdemo.util.AdHelper;
import com.example.videcropdemo.util.Constant;
import com.example.videcropdemo.util.StatusBarUtils;
import com.example.videcropdemo.view.ProgressView;
import com.example.videcropdemo.view.VideoSliceSeekBarH;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.Random;

import kotlin.Unit;

/**
 * Implements the player's progress callback and the slice seek bar's range callback; loadVideoAt
 * hides the slice bar, but its listener and time labels are still driven from here.
 */
public class MultipleVideoCropBlurActivity1 extends AppCompatActivity implements VideoPlayer.OnProgressUpdateListener,
        VideoSliceSeekBarH.SeekBarChangeListener {
    private static final String TAG = "VideoBlurActivity";
    public BlurVideoView blurVideoView;
    public AppCompatImageView playIcon, aspectRatioIcon;
    public ImageButton doneButton;
    public AppCompatImageView blurIcon;
    public SeekBar blurSeekBar, playerSeekBar;
    /**
     * outputPath starts as the intent's output extra, but runCrop replaces it with each new file
     * from createOutputFile; onDestroy checks whichever value is last.
     */
    public String inputPath, outputPath;
    public Context context;
    public ArrayList<RatioModel> ratios;
    public ConstraintLayout cropLayout, playLayout, blurLayout;
    /**
     * Index into inputPaths of the video being edited; handleSuccess advances it after each export
     * and resets it to 0 after the last one.
     */
    public int currentIndex = 0;
    /**
     * Read from VIDEO_CROP_INPUT_PATH_LIST in initViews; onFormatChanged may replace one entry
     * with the path ChangeVideoFormat returns.
     */
    public ArrayList<String> inputPaths;

    /**
     * Sets the slice bar to span the whole clip, from 0 to duration, with no minimum gap between
     * thumbs, and registers this activity for its range changes.
     */
    @Override
    public void onFirstTimeUpdate(long duration, long position) {

        sliceSeekBar.setSeekBarChangeListener(this);
        sliceSeekBar.setMaxValue(duration);
        sliceSeekBar.setLeftProgress(0);
        sliceSeekBar.setRightProgress(duration);
        sliceSeekBar.setProgressMinDiff(0);
    }

    /**
     * Shows the right thumb's time in the duration label and the left thumb's time in the progress
     * label, both formatted by ExoPlayer's Util.getStringForTime with the shared builder and
     * formatter.
     */
    @Override
    public void seekBarValueChanged(long leftProgress, long rightProgress) {
        sliceSeekBar.getSelectedThumb();
        String RightThumbTime = Util.getStringForTime(timeBuilder, timeFormatter, rightProgress);
        String leftThumTime = Util.getStringForTime(timeBuilder, timeFormatter, leftProgress);
        durationText.setText(RightThumbTime);
        progressText.setText(leftThumTime);
    }
    public TextView progressText, durationText;
    /**
     * Shared buffer and Formatter for Util.getStringForTime; initViews must create them before any
     * time is formatted, and initViews rebuilds them for each video.
     */
    public StringBuilder timeBuilder;
    public Formatter timeFormatter;

    public ImageView playPauseButton;
    /**
     * True while the crop tab is chosen, false after the blur tab; runCrop picks its filter and
     * createOutputFile its folder from it.
     */
    public boolean isCropMode = true;
    public TextView aspectCustomText;
    public TextView aspectSquareText;
    public TextView aspectPortraitText;
    public TextView aspectLandscapeText;
    public TextView aspect4by3Text;
    public TextView aspect16by9Text;
    public View aspectMenu;

    public boolean aspectMenuOpen = false;
    /**
     * Current blur level from blurSeekBar, starting at 15 to match the bar's initial progress;
     * runCrop halves it with integer division for ffmpeg's boxblur.
     */
    public int blurRadius = 15;
    public ProgressView progressView;
    public TextView cropProgressText;
    public RecyclerView ratioRecycler, cropRecycler;
    public VideoProgressWithAdDialogFragment progressDialog;
    public TextView titleLabel;
    public ConstraintLayout ratioContainer;

    public CropAdapter cropAdapter;
    /**
     * Rotation read from metadata in loadVideoInfo; any non-zero value makes the Done button show
     * an unsupported-format dialog instead of saving.
     */
    public int rotation;
    public VideoSliceSeekBarH sliceSeekBar;
    public ChangeVideoFormat videoFormatChanger;
    /**
     * Partial wake lock held while an export runs; it is released in the export callbacks or in
     * handleSuccess, whichever runs first.
     */
    public PowerManager.WakeLock wakeLock;

    /**
     * Playback position saved on pause, progress and stop; onPlayerPrepared restores it once and
     * then clears it to 0.
     */
    public long savedPosition;
    /**
     * Position that togglePlayback, onPlayPauseClick and onResume seek to when playback starts
     * again.
     */
    public long seekPosition;
    public boolean wasPaused;

    public ImageView videoThumb;
    public boolean isFirstLoad = true;
    /**
     * Set when ChangeVideoFormat reports it is converting the file and cleared in onFormatChanged;
     * onResume uses it to choose its restore branch.
     */
    public boolean isRestoring = false;

    /**
     * Set when an export succeeds; if that happens while the activity is in the background,
     * onResume completes the hand-off by calling handleSuccess, provided the progress dialog is
     * still attached.
     */
    public boolean pendingSuccess;
    /**
     * True between onPause and onResume; export success defers handleSuccess and leaves the dialog
     * open while it is set.
     */
    public boolean inBackground;

    /**
     * With the tag "stop" and isShowAnimation false, it only schedules a seek to seekPosition and
     * a pause 100 ms later, so a paused player stays paused. Otherwise it flips the play state.
     * Pausing saves the current position into both fields and sets the tag "stop"; starting seeks
     * to seekPosition, refreshes the duration label and sets the tag "play".
     */
    public final void togglePlayback(boolean isShowAnimation) {
        isFirstLoad = false;
        if (playPauseButton.getTag().equals("stop") && !isShowAnimation) {
            new Handler().postDelayed(this::seekToSavedPosition, 100);
        } else {
            // True when this call is about to start playback because the player was paused;
            // onResume reads it to decide whether to only reset the icon.
            wasPlaying = !blurVideoView.getPlayerView().isPlaying();
            Log.d(TAG, "initPlayer:  1 ");
            if (blurVideoView.getPlayerView().isPlaying()) {
                seekPosition = blurVideoView.getPlayerView().getCurrentDuration();
                savedPosition = blurVideoView.getPlayerView().getCurrentDuration();
                blurVideoView.getPlayerView().pause();
                playPauseButton.setImageResource(R.drawable.ic_play);
                playPauseButton.setTag("stop");
            } else {
                // Playback starts first and then jumps to seekPosition, the spot saved when it was
                // last paused.
                blurVideoView.getPlayerView().start();
                blurVideoView.getPlayerView().seekTo((int) seekPosition);
                durationText.setText(Util.getStringForTime(timeBuilder, timeFormatter, (int) blurVideoView.getPlayerView().getDuration()));
                playPauseButton.setImageResource(R.drawable.ic_pause);
                playPauseButton.setTag("play");
            }
        }

    }

    /**
     * Run from togglePlayback's delayed post; it seeks back to seekPosition and pauses, so the
     * player sits at the saved spot.
     */
    private void seekToSavedPosition() {
        blurVideoView.getPlayerView().seekTo((int) seekPosition);
        blurVideoView.getPlayerView().pause();

    }

    /**
     * Called by RatioAdepter when a ratio is picked. A model with ratioX 0, which is the Free
     * entry from loadRatios, frees the crop box. Any other model fixes it, so 4:3 keeps width over
     * height at 4/3 while the box is resized.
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
     * Rebuilds ratios through loadRatios and attaches a new horizontal adapter; loadVideoAt calls
     * this for every video, so the first ratio is marked selected again each time.
     */
    public final void setupRatioRecycler() {
        RecyclerView.LayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        ratioRecycler.setLayoutManager(layoutManager);
        ratioRecycler.setItemAnimator(new DefaultItemAnimator());
        loadRatios();
        RatioAdepter ratioAdepter = new RatioAdepter(context, ratios, this::applyRatio);
        ratioRecycler.setAdapter(ratioAdepter);

    }

    /**
     * Shows the input paths in a horizontal strip; export success scrolls it forward using
     * Constant.lastPosition. It needs inputPaths, so it must run after initViews.
     */
    public final void setupCropRecycler() {
        RecyclerView.LayoutManager layoutManager;
        cropRecycler = findViewById(R.id.recyclerViewCrop);
        cropAdapter = new CropAdapter(this, inputPaths, position -> {

        });
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        cropRecycler.setLayoutManager(layoutManager);
        cropRecycler.setAdapter(cropAdapter);
    }

    /**
     * Reads width, height and rotation through a file descriptor, then resets the crop overlay,
     * sizes the player and crop bounds to the video, and redraws all three views. Any failure,
     * such as a missing metadata value that makes Integer.valueOf throw, is only logged and leaves
     * the view as it was. Rotation is kept in its field for the Done button check.
     */
    public final void loadVideoInfo(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try (FileInputStream inputStream = (new FileInputStream(new File(videoPath).getAbsolutePath()))) {
            retriever.setDataSource(inputStream.getFD());
            int videoWidth = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int videoHeight = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            rotation = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));

            Log.d(TAG, "fetchVideoInfo: " + videoWidth + videoHeight);
            blurVideoView.getCropView().resetCropOverlayView();
            blurVideoView.getPlayerView().adjustAspectRatio(videoWidth, videoHeight);
            blurVideoView.initBounds(videoWidth, videoHeight, rotation);
            blurVideoView.getCropView().invalidate();
            blurVideoView.getPlayerView().invalidate();
            blurVideoView.invalidate();
            // The retriever is released in finally, and the input stream closes with the try.
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseRetriever(retriever);
        }

    }

    /**
     * Prepares the screen for the path at position. An empty path ends the activity with
     * RESULT_CANCELED. Otherwise it starts the player when permission is held, shows a Glide
     * thumbnail while ChangeVideoFormat checks the file, and resets the controls to the play tab.
     * onFormatChanged later hides the thumbnail and shows Done.
     */
    public final void loadVideoAt(int position) {
        try {
            // TextUtils.isEmpty treats null as empty, so a null entry ends the activity the same
            // way.
            if (TextUtils.isEmpty(inputPaths.get(position))) {
                Toast.makeText(this, "input paths must be valid and not null", Toast.LENGTH_SHORT).show();
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
        } catch (Exception e) {
            Log.d(TAG, "startCrop: " + e.getMessage());
            e.printStackTrace();
        }
        // Loads the path at currentIndex rather than position; every shown caller passes
        // currentIndex, so the two match.
        requestPermissionAndLoad();
        doneButton.setVisibility(View.GONE);
        videoThumb.setVisibility(View.VISIBLE);
        Glide.with(context).load(inputPaths.get(position)).into(videoThumb);
        // When the callback's flag is false, newPath replaces the stored path. In both cases
        // onFormatChanged reads the video info from newPath.
        videoFormatChanger = new ChangeVideoFormat(inputPaths.get(position), context, (changed, newPath) -> onFormatChanged(position, changed, newPath), getSupportFragmentManager());
        // A true result marks a restore in progress; half a second later the player is paused and
        // its position saved for onResume.
        if (videoFormatChanger.changeFormat()) {
            isRestoring = true;
            blurVideoView.postDelayed(this::pauseAndSavePosition, 500);
        }
        // A new non-cancelable dialog for each video; runCrop shows it under the tag "dialog",
        // which onResume looks up.
        progressDialog = new VideoProgressWithAdDialogFragment();
        progressDialog.setCancelable(false);
        sliceSeekBar.setVisibility(View.GONE);
        setupRatioRecycler();
        // Provisional max of 100, replaced by the real duration in initSeekBarMax or
        // onPlayerPrepared.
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
     * Must run before any other setup, since every method here reads these fields; onCreate skips
     * it when storage permission is missing.
     */
    public final void bindViews() {
        blurVideoView = findViewById(R.id.cropVideoView);
        playIcon = findViewById(R.id.ivPlay);
        aspectRatioIcon = findViewById(R.id.ivAspectRatio);
        doneButton = findViewById(R.id.ibDone);
        blurIcon = findViewById(R.id.ivBlur);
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
        progressView = findViewById(R.id.pbCropProgress);
        cropProgressText = findViewById(R.id.tvCropProgress);
        ratioRecycler = findViewById(R.id.rvRatio);
        ratioContainer = findViewById(R.id.cl_Ratio_container);
        cropLayout = findViewById(R.id.clCrop);
        playLayout = findViewById(R.id.clPlay);
        blurLayout = findViewById(R.id.clBlur);
        playPauseButton = findViewById(R.id.playPause);
        titleLabel = findViewById(R.id.lblTitle);
        videoThumb = findViewById(R.id.imgVideoThumb);
    }

    /**
     * Single-path form. initViews reads inputPaths from VIDEO_CROP_INPUT_PATH_LIST, so the path is
     * also put there as a one-entry list.
     */
    public static Intent createIntent(Context context, String inputPath, String outputPath) {
        Intent intent = new Intent(context, MultipleVideoCropBlurActivity1.class);
        // initViews reads this extra into inputPath; onFormatChanged is the only other place that
        // changes inputPath.
        intent.putExtra("VIDEO_CROP_INPUT_PATH", inputPath);
        ArrayList<String> inputPathList = new ArrayList<>();
        inputPathList.add(inputPath);
        intent.putExtra("VIDEO_CROP_INPUT_PATH_LIST", inputPathList);
        intent.putExtra("VIDEO_CROP_OUTPUT_PATH", outputPath);
        return intent;
    }

    /**
     * Multi-path form, which leaves inputPath null; the list must hold at least one path, because
     * loadVideoAt and requestPermissionAndLoad read index 0 first.
     */
    public static Intent createIntent(Context context, ArrayList<String> inputPaths, String outputPath) {
        Intent intent = new Intent(context, MultipleVideoCropBlurActivity1.class);
        intent.putExtra("VIDEO_CROP_INPUT_PATH_LIST", inputPaths);
        intent.putExtra("VIDEO_CROP_OUTPUT_PATH", outputPath);
        return intent;
    }

    /**
     * Opens the home activity looked up by class name and finishes. If that class is not present,
     * the exception is logged and this screen stays open.
     */
    public final void goToHome() {
        try {
            Log.e("qwerty","try");
            Intent intent = new Intent(context, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.HomeActivity"));
            startActivity(intent);
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.e("qwerty","catch");
        }
    }

    /**
     * Builds VI_<ddMMyyyy_HHmm>_<0-999>.mp4 under "Image Crop/video/crop" or "Image
     * Crop/video/blur", chosen by isCropMode. If two saves in the same minute draw the same random
     * suffix, a numeric suffix keeps the earlier file, for example VI_05032024_1412_37_1.mp4.
     * Returns null if the folder cannot be made, and runCrop then only shows a toast.
     */
    public final File createOutputFile() {
        Random generator = new Random();
        int randomSuffix = 1000;
        // nextInt excludes its bound, so the suffix ranges from 0 to 999.
        randomSuffix = generator.nextInt(randomSuffix);

        File outFile;
        if (!isCropMode) {
            // Below Android 11 (API 30) the folder sits under the external storage root; from
            // Android 11 on it sits under the public Pictures folder.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                outFile = new File(Environment.getExternalStorageDirectory() + "/Image Crop/" + "video/" + "blur");
            } else {
                File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                outFile = new File(pictures.getAbsolutePath() + "/Image Crop/" + "video/" + "blur");
            }
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                outFile = new File(Environment.getExternalStorageDirectory() + "/Image Crop/" + "video/" + "crop");
            } else {
                File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                outFile = new File(pictures.getAbsolutePath() + "/Image Crop/" + "video/" + "crop");
            }
        }
        // An existing folder counts as success; mkdirs also creates any missing parent folders.
        boolean success = true;
        if (!outFile.exists()) {
            success = outFile.mkdirs();
        }
        if (success)
        {
            @SuppressLint("SimpleDateFormat")
            String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
            String fileName = "VI_" + timeStamp + "_" + randomSuffix + ".mp4";
            outFile = new File(outFile, fileName);
            int count = 1;
            // count runs 1, 2 and so on until a free name is found; each candidate is built from
            // the parent folder, not from the previous candidate's name.
            while (outFile.exists()) {
                outFile = new File(outFile.getParentFile(), "VI_" + timeStamp + "_" + randomSuffix + "_" + count++ + ".mp4");
            }
            // Creates an empty file so a later call sees the name as taken; if creation fails the
            // error is logged and the path is still returned.
            if (!outFile.exists()) {
                try {
                    outFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return outFile;
        } else {
            return null;
        }
    }

    /**
     * Maps each entry of the ratio string array to a RatioModel. The four named entries get fixed
     * pairs, and any other entry must read "X:Y", so "16:9" gives 16 and 9. An entry like "abc"
     * throws NumberFormatException, and one like "16" throws ArrayIndexOutOfBoundsException, out
     * of this method.
     */
    public final void loadRatios() {
        ratios = new ArrayList<>();
        String[] ratio = getResources().getStringArray(R.array.ratio);
        for (int i = 0; i < ratio.length; i++) {
            // Free is stored as 0:0, which applyRatio reads as no fixed ratio.
            if (ratio[i].equals("Free")) {
                ratios.add(new RatioModel(ratio[i], 0, 0));
            } else if (ratio[i].equals("Square")) {
                ratios.add(new RatioModel(ratio[i], 10, 10));  // Square: equal dimensions
            } else if (ratio[i].equals("Portrait")) {
                ratios.add(new RatioModel(ratio[i], 8, 16));  // Portrait: width < height
            } else if (ratio[i].equals("Landscape")) {
                ratios.add(new RatioModel(ratio[i], 16, 8));  // Landscape: width > height
            } else {
                ratios.add(new RatioModel(ratio[i], Integer.parseInt(ratio[i].split(":")[0]), Integer.parseInt(ratio[i].split(":")[1])));
            }
        }
        // The first entry starts selected; an empty array leaves nothing selected.
        if (ratios.size() > 0) {
            ratios.get(0).setSelected(true);
        }
    }

    /**
     * Returns {width, height} as read from metadata, or {0, 0} when the path cannot be read or a
     * value is missing.
     */
    public final int[] readVideoDimensions(String path) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            int width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            retriever.release();
            return new int[]{width, height};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new int[]{0, 0};
    }

    /**
     * Written by togglePlayback; when true, onResume only resets the play icon and does not touch
     * playback.
     */
    public boolean wasPlaying = false;

    @SuppressLint("DefaultLocale")
    public final void runCrop() {
        if (blurVideoView.getPlayerView().isPlaying()) {
            // togglePlayback(true) always takes the flip branch, so a playing video is paused and
            // its position saved.
            togglePlayback(true);
        }
        Rect cropRect = blurVideoView.getCropRect();
        // The start is fixed at 0 and the end at the full duration, so the whole clip is exported.
        long cropStartMs = 0;
        long cropEndMs = blurVideoView.getPlayerView().getDuration();
        String startTime = Util.getStringForTime(timeBuilder, timeFormatter, cropStartMs);
        String endTime = Util.getStringForTime(timeBuilder, timeFormatter, cropEndMs);

        // Util.getStringForTime gives "mm:ss" below an hour, so a start of 0 becomes "00:00.0".
        String cropStartTime = startTime + ".0";
        // Worked example: a duration of 65432 ms formats as "01:05" (getStringForTime rounds to
        // whole seconds) and gets ".432" appended, giving "01:05.432".
        String cropEndTime = endTime + "." + (cropEndMs % 1000);
        int[] dimensions = readVideoDimensions(inputPaths.get(currentIndex));


        // The file exists before encoding starts; -y below lets ffmpeg overwrite that empty file.
        File tempFile = createOutputFile();
        if (tempFile == null) {
            Toast.makeText(this, isCropMode ? "Failed to crop Video!" : "Failed to blur Video!", Toast.LENGTH_SHORT).show();
            return;
        }
        outputPath = tempFile.getAbsolutePath();

        if (!isCropMode) {
            int videoWidth = 0;
            int videoHeight = 0;
            if (dimensions[0] != 0 && dimensions[1] != 0) {
                videoWidth = dimensions[0];
                videoHeight = dimensions[1];
            }
            int w = cropRect.width();
            int h = cropRect.height();



            // crop takes width:height:x:y; BlurVideoView.getCropRect holds the region's width and
            // height in right and bottom.
            String cropString = String.format("crop=%d:%d:%d:%d",
                    cropRect.right,
                    cropRect.bottom,
                    cropRect.left,
                    cropRect.top);


            // Placing the crop at its own left and top puts the sharp region back where it came
            // from; a rect with left 100, top 50, right 300 and bottom 200 gives
            // crop=300:200:100:50 and overlay=100:50.
            String overlayString = String.format("overlay=%d:%d",
                    cropRect.left,
                    cropRect.top);

            // Tokens are appended one per argument; -ss before -i seeks the input, and -t limits
            // the output length to cropEndTime.
            CmdList cmd = new CmdList();
            cmd.append("ffmpeg");
            cmd.append("-y");
            cmd.append("-ss");
            cmd.append(cropStartTime);
            cmd.append("-i");
            cmd.append(inputPaths.get(currentIndex));
            cmd.append("-t");
            cmd.append(cropEndTime);
            cmd.append("-filter_complex");
            // The input is split into two branches, one blurred as [bg] and one cropped as [fg],
            // and overlay draws [fg] over [bg]; with blurRadius 15 the filter reads boxblur=7.
            cmd.append("[0:v]boxblur=" + blurRadius / 2 + "[bg];[0:v]" + cropString + "[fg];[bg][fg]" + overlayString);
            // Video is always re-encoded with libx264 at the fixed bitrate given by -b:v.
            cmd.append("-c:v");
            cmd.append("libx264");
            cmd.append("-b:v");
            cmd.append("18320K");
            // For a path containing ".webm" no audio option is given, so ffmpeg picks its default
            // audio encoding for the output; other inputs copy their audio stream unchanged.
            if (inputPaths.get(currentIndex).contains(".webm")) {
            } else {
                cmd.append("-c:a");
                cmd.append("copy");
            }
            // The ultrafast x264 preset favours encoding speed over compression.
            cmd.append("-preset");
            cmd.append("ultrafast");
            cmd.append(outputPath);

            // A partial wake lock keeps the CPU running during the encode if the screen turns off;
            // if it cannot be obtained the error is logged and the export still runs.
            try {
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                        getClass().getName());
                wakeLock.acquire();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Done and play/pause stay disabled until onSuccess or onFailure enables them again.
            doneButton.setEnabled(false);
            playPauseButton.setEnabled(false);
            progressView.setProgress(0);
            cropProgressText.setText("0%");
            progressDialog.isShowPrecentage(true);
            progressDialog.show(getSupportFragmentManager(), "dialog");

            // VideoUitls.getDuration supplies the source duration EpEditor uses for progress;
            // every callback posts its work with runOnUiThread before touching views.
            EpEditor.execCmd(cmd, Long.valueOf(VideoUitls.getDuration(inputPaths.get(currentIndex))), new OnEditorListener() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            Log.d("qwerty","onSuccess()");
                            // pendingSuccess and savedPaths are updated before the background
                            // check, so a result that arrives while the activity is paused still
                            // reaches handleSuccess through onResume.
                            pendingSuccess = true;
                            savedPaths.add(outputPath);
                            if (Constant.lastPosition < inputPaths.size()) {
                                // Constant.lastPosition, reset to 0 in onCreate, is bumped and the
                                // strip scrolled to it; after the first of three exports it
                                // becomes 1.
                                cropRecycler.scrollToPosition(++Constant.lastPosition);
                                cropAdapter.notifyDataSetChanged();
                            }
                            // While in the background, handleSuccess waits for onResume.
                            if (!inBackground) {
                                handleSuccess();
                            }
                            try {
                                // handleSuccess may already have released the lock just above,
                                // hence the isHeld check.
                                if (wakeLock != null && wakeLock.isHeld()) {
                                    wakeLock.release();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                doneButton.setEnabled(true);
                                playPauseButton.setEnabled(true);
                                progressView.setVisibility(View.INVISIBLE);
                                progressView.setProgress(0);
                                cropProgressText.setVisibility(View.INVISIBLE);
                                cropProgressText.setText("0%");

                                // Skipped in the background so onResume can still find the dialog
                                // by its tag and finish the pending success.
                                if (!inBackground && !isFinishing()) {
                                    progressDialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void onFailure() {
                    runOnUiThread(new Runnable() {
                        @Override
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
                            try {
                                doneButton.setEnabled(true);
                                playPauseButton.setEnabled(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(MultipleVideoCropBlurActivity1.this, "Failed to blur Video!", Toast.LENGTH_SHORT).show();
                            Log.e("qwerty","onFailure()");
                            // Deleting removes the empty or partial output, so a failed save
                            // leaves no file behind.
                            if (new File(outputPath).exists()) {
                                new File(outputPath).delete();
                            }
                        }
                    });
                }

                @Override
                public void onProgress(float progress) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressView.setProgress((int) progress);
                            cropProgressText.setText((int) progress + "%");
                            progressDialog.setPrecentage((int) progress + "%");
                            Log.e("qwerty",progress+" %%");
                            Intent intent = new Intent("com.ixvimex.photo.image.resize.cut.tools");
                            intent.putExtra("progress", (int)progress);
                            sendBroadcast(intent);
                        }
                    });
                }
            });
        } else {
            // exact=0 is the crop filter's default, letting ffmpeg round the offsets for
            // subsampled formats; a rect with left 0, top 60, right 640 and bottom 360 gives
            // crop=640:360:0:60:exact=0.
            String cropString = String.format("crop=%d:%d:%d:%d:exact=0",
                    cropRect.right,
                    cropRect.bottom,
                    cropRect.left,
                    cropRect.top);
            Log.e("qwerty Error", "handleCropStart: " + cropString);
            // Same arguments as the blur command, except that a plain -vf crop filter replaces
            // -filter_complex.
            CmdList cmd = new CmdList();
            cmd.append("ffmpeg");
            cmd.append("-y");
            cmd.append("-ss");
            cmd.append(cropStartTime);
            cmd.append("-i");
            cmd.append(inputPaths.get(currentIndex));
            cmd.append("-t");
            cmd.append(cropEndTime);
            cmd.append("-vf");
            cmd.append(cropString);
            cmd.append("-c:v");
            cmd.append("libx264");
            cmd.append("-b:v");
            cmd.append("18320K");
            if (inputPaths.get(currentIndex).contains(".webm")) {
            } else {
                cmd.append("-c:a");
                cmd.append("copy");
            }
            cmd.append("-preset");
            cmd.append("ultrafast");
            cmd.append(outputPath);
            try {
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                        getClass().getName());
                wakeLock.acquire();
            } catch (Exception e) {
                e.printStackTrace();
            }
            doneButton.setEnabled(false);
            playPauseButton.setEnabled(false);
            progressView.setProgress(0);
            cropProgressText.setText("0%");
            progressDialog.isShowPrecentage(true);
            // Not shown while the activity is finishing, since showing a fragment then can fail.
            if (!isFinishing()) {
                progressDialog.show(getSupportFragmentManager(), "dialog");
            }
            // Handled like the blur export: success records the output and advances, and failure
            // removes the file; only the failure toast text differs.
            EpEditor.execCmd(cmd, Long.valueOf(VideoUitls.getDuration(inputPaths.get(currentIndex))), new OnEditorListener() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            Log.d("qwerty","onSuccess()");
                            pendingSuccess = true;
                            // outputPath still holds this export's file here, because runCrop sets
                            // it before starting and nothing changes it until the next save.
                            savedPaths.add(outputPath);
                            if (Constant.lastPosition < inputPaths.size()) {
                                cropRecycler.scrollToPosition(++Constant.lastPosition);
                                cropAdapter.notifyDataSetChanged();
                            }
                            if (!inBackground) {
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
                                progressView.setVisibility(View.INVISIBLE);
                                progressView.setProgress(0);
                                cropProgressText.setVisibility(View.INVISIBLE);
                                cropProgressText.setText("0%");

                                if (!inBackground && !isFinishing()) {
                                    progressDialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void onFailure() {
                    runOnUiThread(new Runnable() {
                        @Override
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
                            try {
                                doneButton.setEnabled(true);
                                playPauseButton.setEnabled(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(MultipleVideoCropBlurActivity1.this, "Failed to crop Video!", Toast.LENGTH_SHORT).show();
                            Log.e("qwerty","onFailure()");
                            if (new File(outputPath).exists()) {
                                new File(outputPath).delete();
                            }
                        }
                    });
                }

                @Override
                public void onProgress(float progress) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressView.setProgress((int) progress);
                            cropProgressText.setText((int) progress + "%");
                            progressDialog.setPrecentage((int) progress + "%");
                            Log.e("qwerty",progress+" %%");
                            Intent intent = new Intent("com.ixvimex.photo.image.resize.cut.tools");
                            intent.putExtra("progress", (int)progress);
                            sendBroadcast(intent);
                        }
                    });
                }
            });
        }
    }

    /**
     * Paths of successful exports in order; handleSuccess scans them into the media store and
     * passes the list to the share screen as "savedImages".
     */
    public ArrayList<String> savedPaths = new ArrayList<>();


    /**
     * Flips aspectMenuOpen and animates the menu. Opening slides it back to its laid-out position
     * and fades it in with deceleration; closing slides it 400 dp down and fades it out with
     * acceleration. 400 times density converts dp to pixels, giving 1200 px at density 3.
     */
    public final void animateAspectMenu() {
        aspectMenuOpen = !aspectMenuOpen;
        BaseInterpolator interpolator = aspectMenuOpen
                ? new DecelerateInterpolator()
                : new AccelerateInterpolator();
        aspectMenu
                .animate()
                .translationY(aspectMenuOpen ? 0 : 400 * Resources.getSystem().getDisplayMetrics().density)
                .alpha(aspectMenuOpen ? 1 : 0)
                .setInterpolator(interpolator)
                .start();


    }

    /**
     * Advances after one export. While more paths remain, it rebinds the listeners and reloads at
     * the next index. After the last, it resets the index, scans every saved output into
     * the media store, and opens the share screen, after an ad unless ads are removed.
     */
    public final void handleSuccess() {
        // Cleared first so onResume cannot run this a second time for the same export.
        pendingSuccess = false;
        Log.d(TAG, "handleSuccess: ");
        try {
            progressDialog.dismiss();
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            // RESULT_OK is set after every success, so leaving after the first of several videos
            // still reports OK.
            setResult(RESULT_OK);
            currentIndex++;
            if (currentIndex < inputPaths.size()) {
                // The ratio is freed for the next video. setupListeners and initViews run again,
                // so the play tag, the time formatter and the intent extras are reset before
                // loadVideoAt.
                blurVideoView.setFixedAspectRatio(false);
                setupListeners();
                initViews();
                loadVideoAt(currentIndex);
            } else {
                currentIndex = 0;
                Toast.makeText(this, "Video Save Successfully", Toast.LENGTH_SHORT).show();
                // Every output in savedPaths is scanned.
                MediaScannerConnection.scanFile(context, savedPaths.toArray(new String[0]), null, (path, uri) -> {
                    Log.i("ExternalStorage", "Scanned " + path + ":");
                    Log.i("ExternalStorage", "-> uri=" + uri);
                });
                // With ads enabled, the ad helper later calls showShareScreen or
                // showShareScreenAgain, and both open the same share screen; with ads removed the
                // screen opens directly.
                if (!new MySharedPref(context).isRemoveAds()) {
                    AdHelper.INSTANCE.getShowAd().invoke(context, this::showShareScreen, this::showShareScreenAgain);
                } else {
                    // Same launch as openShareScreen: the list goes into a Bundle under
                    // "savedImages", the Bundle goes in as "savedBundle", and isVideo is true.
                    isLaunchingShare = true;
                    try {
                        Intent intent = new Intent(MultipleVideoCropBlurActivity1.this, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.MultipleShareVideoActivity"));
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("savedImages", savedPaths);
                        intent.putExtra("savedBundle", bundle);
                        intent.putExtra("isVideo", true);
                        startActivity(intent);
                        finish();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reached through reloadAd when the ad load started in initViews fails. It retries once with
     * callbacks that do nothing, so this chain does not retry again.
     */
    private Unit loadAd() {
        AdHelper.INSTANCE.getLoadAd().invoke(context, MultipleVideoCropBlurActivity1::onAdShown, MultipleVideoCropBlurActivity1::onAdFailed);
        return null;
    }

    /**
     * Reads the intent extras and prepares the time formatter and status bar; handleSuccess calls
     * it again for each next video, which also starts another ad load unless ads are removed.
     */
    public final void initViews() {
        if (!new MySharedPref(context).isRemoveAds()) {
            AdHelper.INSTANCE.getLoadAd().invoke(context, MultipleVideoCropBlurActivity1::onAdClosed, this::reloadAd);
        }
        StatusBarUtils.setTransparent(getWindow(), this);
        findViewById(R.id.appBar).setPadding(0, StatusBarUtils.getStatusBarHeight(getResources()), 0, 0);
        // With the tag "play", the first onResume flips playback through togglePlayback(false),
        // unless a format restore is under way.
        playPauseButton.setTag("play");
        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        inputPath = getIntent().getStringExtra("VIDEO_CROP_INPUT_PATH");
        inputPaths = getIntent().getStringArrayListExtra("VIDEO_CROP_INPUT_PATH_LIST");
        outputPath = getIntent().getStringExtra("VIDEO_CROP_OUTPUT_PATH");
    }

    /**
     * Wires the back button, play/pause, the three tabs, the six aspect shortcuts, Done and both
     * seek bars. It also resets the blur bar to a range of 25 and progress 15, and reapplies
     * blurRadius to the view; handleSuccess calls it again for each next video.
     */
    public final void setupListeners() {
        findViewById(R.id.imageButton).setOnClickListener(v -> onBackClick(v));
        playPauseButton.setColorFilter(ContextCompat.getColor(context, R.color.darkBlue));
        playPauseButton.setOnClickListener((v) -> onPlayPauseClick(v));

        // Shows the player controls and hides the ratio list and the blur bar; isCropMode is left
        // as it was, so Done exports with whichever mode was chosen last.
        playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightTab(playLayout);
                titleLabel.setText("Play Video");
                progressText.setVisibility(View.VISIBLE);
                durationText.setVisibility(View.VISIBLE);
                playPauseButton.setVisibility(View.VISIBLE);
                ratioContainer.setVisibility(View.GONE);
                blurSeekBar.setVisibility(View.GONE);
                playerSeekBar.setVisibility(View.VISIBLE);
            }
        });
        blurLayout.setOnClickListener((v) -> onBlurTabClick(v));
        // Sets crop mode, and each tap of this tab toggles the ratio list between shown and
        // hidden.
        cropLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCropMode = true;
                highlightTab(cropLayout);
                titleLabel.setText("Crop Video");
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


                // A paused player is started, moved to 0 and paused, which leaves it at the clip's
                // start; seekPosition keeps its old value.
                if (!blurVideoView.getPlayerView().isPlaying()) {
                    blurVideoView.getPlayerView().start();
                    blurVideoView.getPlayerView().seekTo(0);
                    blurVideoView.getPlayerView().pause();
                }
            }
        });
        // Each shortcut sets the view's ratio and then toggles the menu with animateAspectMenu;
        // Custom frees the ratio. The pairs match loadRatios, so Portrait is 8:16.
        aspectCustomText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blurVideoView.setFixedAspectRatio(false);
                animateAspectMenu();
            }
        });
        aspectSquareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blurVideoView.setFixedAspectRatio(true);
                blurVideoView.setAspectRatio(10, 10);
                animateAspectMenu();
            }
        });
        aspectPortraitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blurVideoView.setFixedAspectRatio(true);
                blurVideoView.setAspectRatio(8, 16);
                animateAspectMenu();
            }
        });
        aspectLandscapeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blurVideoView.setFixedAspectRatio(true);
                blurVideoView.setAspectRatio(16, 8);
                animateAspectMenu();
            }
        });
        aspect4by3Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blurVideoView.setFixedAspectRatio(true);
                blurVideoView.setAspectRatio(4, 3);
                animateAspectMenu();
            }
        });
        aspect16by9Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blurVideoView.setFixedAspectRatio(true);
                blurVideoView.setAspectRatio(16, 9);
                animateAspectMenu();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            // OK on the rotation dialog closes the whole screen.
            private void onAlertOkClick(DialogInterface dialog, int which) {
                finish();
            }

            private void enableDoneButton() {
                doneButton.setEnabled(true);
            }

            @Override
            public void onClick(View v) {
                // Disabled at once to block a second tap; the rotation path enables it again right
                // away, and the save path enables it after 500 ms and again from the sheet's
                // buttons.
                doneButton.setEnabled(false);

                // A rotated video never reaches runCrop; the user only gets the dialog.
                if (rotation != 0 && !isFinishing()) {
                    doneButton.setEnabled(true);
                    new AlertDialog.Builder(context)
                            .setMessage("This video format not supported " +
                                    "\nPlease convert mp4 or other format.")
                            .setPositiveButton("OK", (dialog, which) -> onAlertOkClick(dialog, which))
                            .show();
                } else {
                    // Confirmation sheet; Save closes it and calls runCrop, Cancel only closes it.
                    new BottomSheetFragment(
                            "SAVE",
                            "Are you sure want to save?",
                            "Save",
                            "Cancel",
                            R.drawable.ic_dialog_save,
                            new BottomSheetFragment.OnButtonClickListener() {
                                @Override
                                public void onPositive(BottomSheetFragment dialog) {
                                    dialog.dismiss();
                                    doneButton.setEnabled(true);
                                    runCrop();
                                }

                                @Override
                                public void onNegative(BottomSheetFragment dialog) {
                                    dialog.dismiss();
                                    doneButton.setEnabled(true);
                                }

                                @Override
                                public void onDismissDialog(BottomSheetFragment dialog) {
                                }
                            }
                    ).show(getSupportFragmentManager(), "dialog");

                    new Handler().postDelayed(this::enableDoneButton, 500);


                }

            }
        });
        // The blur bar runs from 0 to 25. The listener ignores 0, so blurRadius stays at least 1.
        // The radius reaches the view only when the drag ends, in onStopTrackingTouch.
        blurSeekBar.setMax(25);
        blurVideoView.setBlurRadius(blurRadius);
        blurSeekBar.setProgress(15);
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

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
        playerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player; setProgress calls from the progress callbacks
                // arrive with fromUser false, so they never feed back into seekTo.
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

    /**
     * Expects each tab layout to hold an AppCompatImageView at child 0 and a TextView at child 1,
     * or the casts throw ClassCastException. It greys all three tabs, then tints the given one
     * purple.
     */
    public final void highlightTab(ConstraintLayout activeLayout) {
        ((AppCompatImageView) cropLayout.getChildAt(0)).clearColorFilter();
        ((TextView) cropLayout.getChildAt(1)).setTextColor(Color.parseColor("#707070"));

        ((AppCompatImageView) playLayout.getChildAt(0)).clearColorFilter();
        ((TextView) playLayout.getChildAt(1)).setTextColor(Color.parseColor("#707070"));

        ((AppCompatImageView) blurLayout.getChildAt(0)).clearColorFilter();
        ((TextView) blurLayout.getChildAt(1)).setTextColor(Color.parseColor("#707070"));

        ((AppCompatImageView) activeLayout.getChildAt(0)).setColorFilter(ContextCompat.getColor(context, R.color.purple));
        ((TextView) activeLayout.getChildAt(1)).setTextColor(ContextCompat.getColor(context, R.color.purple));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are the display's pixel size; exactly 1080 by 1776 selects the alternate layout,
        // and every other size uses the standard one.
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        if(width==1080&&height==1776){
            setContentView(R.layout.activity_video_crop_blur1_10_ore);
        }else {
            setContentView(R.layout.activity_video_crop_blur1);
        }
        StatusBarUtils.setTransparent(getWindow(), this);
        findViewById(R.id.appBar).setPadding(0, StatusBarUtils.getStatusBarHeight(getResources()), 0, 0);
        context = this;
        // Constant.lastPosition is static and shared, so each new screen starts its strip position
        // at 0.
        Constant.lastPosition = 0;
        Log.d(TAG, "onCreate: Come Here");
        // Without write permission the screen goes home before any view is bound. The lifecycle
        // methods that read blurVideoView would then throw.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            goToHome();
        } else {
            // Order matters: views are bound, listeners set, and initViews reads the intent before
            // loadVideoAt and setupCropRecycler use inputPaths.
            bindViews();
            setupListeners();
            initViews();
            loadVideoAt(currentIndex);

            // Matches the initial isCropMode of true.
            blurVideoView.setIsVideoCrop(true);
            setupCropRecycler();

        }
    }


    /**
     * Request code 100 is matched in onRequestPermissionsResult, which loads the same video on
     * grant or ends the activity on denial.
     */
    public final void requestPermissionAndLoad() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    100);
        } else {
            loadVideo(inputPaths.get(currentIndex));
        }
    }

    /**
     * Callback from ChangeVideoFormat. It ends the restore state, swaps the thumbnail for the
     * player, shows Done, and reads size and rotation from newPath.
     */
    private void onFormatChanged(int position, boolean changed, String newPath) {
        isRestoring = false;
        doneButton.setVisibility(View.VISIBLE);
        videoThumb.setVisibility(View.GONE);
        if (!changed) {
            inputPath = newPath;
            inputPaths.set(position, newPath);
        }
        loadVideoInfo(newPath);

        // Set the seek bar range once the view has been laid out
        blurVideoView.post(this::initSeekBarMax);
    }

    /**
     * Sets the seek bar's range to the player's duration. togglePlayback(true) then flips the play
     * state, starting a paused player or pausing a playing one.
     */
    private void initSeekBarMax() {
        playerSeekBar.setMax((int) blurVideoView.getPlayerView().getDuration());
        togglePlayback(true);
    }

    /**
     * Runs 500 ms after a conversion begins; it saves the position into both fields and shows the
     * paused state, so onResume's restore branch can resume from there.
     */
    private void pauseAndSavePosition() {
        seekPosition = blurVideoView.getPlayerView().getCurrentDuration();
        savedPosition = blurVideoView.getPlayerView().getCurrentDuration();
        blurVideoView.getPlayerView().pause();
        playPauseButton.setImageResource(R.drawable.ic_play);
        playPauseButton.setTag("stop");
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * The same flip as togglePlayback's else branch, but here pause comes before the position is
     * read, and wasPlaying is not updated.
     */
    private void onPlayPauseClick(View view) {
        if (blurVideoView.getPlayerView().isPlaying()) {
            blurVideoView.getPlayerView().pause();
            seekPosition = blurVideoView.getPlayerView().getCurrentDuration();
            savedPosition = blurVideoView.getPlayerView().getCurrentDuration();
            playPauseButton.setImageResource(R.drawable.ic_play);
            playPauseButton.setTag("stop");
        } else {
            blurVideoView.getPlayerView().start();
            blurVideoView.getPlayerView().seekTo((int) seekPosition);
            durationText.setText(Util.getStringForTime(timeBuilder, timeFormatter, (int) blurVideoView.getPlayerView().getDuration()));
            playPauseButton.setImageResource(R.drawable.ic_pause);
            playPauseButton.setTag("play");
        }
    }

    /**
     * Switches to blur mode: hides the player controls and ratio list, shows the blur bar, and has
     * the view show the blur at blurRadius. A paused player is moved to its start, as in the crop
     * tab.
     */
    private void onBlurTabClick(View view) {
        highlightTab(blurLayout);
        titleLabel.setText("Blur Video");
        isCropMode = false;
        progressText.setVisibility(View.GONE);
        playPauseButton.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        ratioContainer.setVisibility(View.GONE);
        playerSeekBar.setVisibility(View.GONE);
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
     * Ends the activity with RESULT_CANCELED when the file is missing. Otherwise it shows the
     * R.id.view overlay, which onVideoProgress hides on the first tick, then sets up the player,
     * its URI and three listeners, and reads the video info. onFormatChanged may read the info
     * again from a converted path.
     */
    public final void loadVideo(String videoPath) {
        if (!new File(videoPath).exists()) {
            Toast.makeText(this, "File doesn't exists", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        findViewById(R.id.view).setVisibility(View.VISIBLE);

        blurVideoView.setPlayer();
        blurVideoView.getPlayerView().setVideoURI(Uri.parse(videoPath));
        blurVideoView.getPlayerView().setOnPreparedListener(mp -> onPlayerPrepared(mp));
        blurVideoView.getPlayerView().setOnVideoProgressUpdate((position, duration) -> onVideoProgress(position, duration));
        blurVideoView.getPlayerView().setOnCompletionListener(mp -> onPlaybackCompleted(mp));
        loadVideoInfo(videoPath);
    }

    /**
     * Enables Done, and takes the duration label and the seek bar's range from the MediaPlayer. A
     * non-zero savedPosition is restored once and then cleared, so a later prepare starts from the
     * beginning unless a new position has been saved meanwhile.
     */
    private void onPlayerPrepared(MediaPlayer mp) {
        Log.d("VideoBlurActivity", "initPlayer: ");
        doneButton.setEnabled(true);
        doneButton.setAlpha(1f);
        String formattedDuration = Util.getStringForTime(timeBuilder, timeFormatter, mp.getDuration());
        durationText.setText(formattedDuration);
        playerSeekBar.setMax(mp.getDuration());
        if (savedPosition != 0) {
            blurVideoView.getPlayerView().seekTo((int) savedPosition);
            playerSeekBar.setProgress((int) savedPosition);
            savedPosition = 0;
        }
        // A player prepared again while paused stays paused; otherwise it shows as playing.
        if (playPauseButton.getTag().equals("stop")) {
            // Saved again after the clear, so a paused player keeps its spot for the next prepare.
            savedPosition = blurVideoView.getPlayerView().getCurrentDuration();
            blurVideoView.getPlayerView().pause();
            playPauseButton.setImageResource(R.drawable.ic_play);
        } else {
            playPauseButton.setImageResource(R.drawable.ic_pause);
            playPauseButton.setTag("play");
        }
    }

    /**
     * On each tick it hides the loading overlay, moves the seek bar, and stores the position in
     * both fields, so the next resume or prepare returns to this spot.
     */
    private void onVideoProgress(int position, int duration) {
        if (findViewById(R.id.view).getVisibility() == View.VISIBLE) {
            findViewById(R.id.view).setVisibility(View.GONE);
        }


        playerSeekBar.setProgress(position);
        seekPosition = position;
        savedPosition = position;
        progressText.setText(Util.getStringForTime(timeBuilder, timeFormatter, position));
    }

    /**
     * Rewinds to 0 and shows the paused state; savedPosition keeps the last value onVideoProgress
     * stored.
     */
    private void onPlaybackCompleted(MediaPlayer mp) {
        Log.e("qwerty","onCompletionsssss111");
        seekPosition = 0;
        blurVideoView.getPlayerView().seekTo(0);
        playerSeekBar.setProgress(0);
        playPauseButton.setImageResource(R.drawable.ic_play);
        playPauseButton.setTag("stop");
    }


    /**
     * Returns true only when metadata reports "yes" for a video track; an unreadable or missing
     * file gives false, and the finally block releases the retriever in every case.
     */
    public final boolean hasVideo(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try (FileInputStream inputStream = (new FileInputStream(new File(filePath).getAbsolutePath()))) {
            retriever.setDataSource(inputStream.getFD());
            String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            return "yes".equals(hasVideo);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseRetriever(retriever);
        }
        return false;
    }

    /**
     * Any exception from release is logged, so the finally blocks that call this cannot throw.
     */
    private void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A result for request code 450 switches to the play tab by clicking it, whatever the result
     * code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 450) {
            playLayout.performClick();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; a player that is still playing is then stopped.
        super.onBackPressed();
        try {
            if (blurVideoView.getPlayerView().isPlaying()) {
                blurVideoView.getPlayerView().stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        try {
            // A failure here, for example when bindViews never ran because permission was missing,
            // is only logged.
            blurVideoView.getPlayerView().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Remove an output file that holds no video track
        if (outputPath != null && new File(outputPath).exists()) {
            if (!hasVideo(outputPath)) {
                new File(outputPath).delete();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses a playing player and shows the paused state, forwards the pause to the format
        // changer, and sets inBackground so export success waits for onResume.
        super.onPause();
        if (blurVideoView.getPlayerView().isPlaying()) {
            blurVideoView.getPlayerView().pause();
            playPauseButton.setImageResource(R.drawable.ic_play);
            playPauseButton.setTag("stop");
        }
        videoFormatChanger.onPasue();
        inBackground = true;
        wasPaused = true;
    }

    public boolean isLaunchingShare = false;

    @Override
    public void onResume() {
        // Without permission, a pending success has its dialog closed and is dropped before going
        // home. With permission, the format changer resumes, and a pending export is finished by
        // handleSuccess if its dialog is still attached under the tag "dialog".
        super.onResume();

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (pendingSuccess && progressDialog != null && getSupportFragmentManager().findFragmentByTag("dialog") != null) {
                pendingSuccess = false;
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                inBackground = false;
            }
            goToHome();
        } else {
            try {
                videoFormatChanger.onStart();
                if (pendingSuccess && progressDialog != null && getSupportFragmentManager().findFragmentByTag("dialog") != null) {
                    handleSuccess();
                }
                inBackground = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.e("qwerty","onResume");

        blurVideoView.invalidate();
        // Three cases. If wasPlaying is set, only the icon is reset. A tag other than "stop" flips
        // playback. During a format restore, playback starts at seekPosition and
        // pausePlaybackAfterResume pauses it 20 ms later, leaving it paused at that spot.
        if (wasPlaying && !isRestoring) {
            Log.d(TAG, "onResume: 0");
            playPauseButton.setImageResource(R.drawable.ic_play);
        } else if (playPauseButton != null && !playPauseButton.getTag().toString().equals("stop") && !isRestoring) {
            Log.d(TAG, "initPlayer: 2");
            togglePlayback(false);
        } else if (isRestoring) {
            blurVideoView.getPlayerView().start();
            blurVideoView.getPlayerView().seekTo((int) seekPosition);
            durationText.setText(Util.getStringForTime(timeBuilder, timeFormatter, (int) blurVideoView.getPlayerView().getDuration()));
            playPauseButton.setImageResource(R.drawable.ic_pause);
            playPauseButton.setTag("play");
            new Handler().postDelayed(this::pausePlaybackAfterResume, 20);
        }


    }

    @Override
    public void onStart() {
        super.onStart();

        Log.e("qwerty","onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both positions are saved before the player is paused or stopped, so onPlayerPrepared and
        // togglePlayback can return to this spot.
        seekPosition = blurVideoView.getPlayerView().getCurrentDuration();
        savedPosition = blurVideoView.getPlayerView().getCurrentDuration();
        // A playing player is paused; one that is already idle is stopped.
        if (blurVideoView.getPlayerView().isPlaying()) {
            blurVideoView.getPlayerView().pause();
        } else {
            blurVideoView.getPlayerView().stop();
        }

    }

    /**
     * Finishes onResume's restore branch by saving the reached position and showing the paused
     * state; isRestoring stays set until onFormatChanged clears it.
     */
    private void pausePlaybackAfterResume() {
        seekPosition = blurVideoView.getPlayerView().getCurrentDuration();
        savedPosition = blurVideoView.getPlayerView().getCurrentDuration();
        blurVideoView.getPlayerView().pause();
        playPauseButton.setImageResource(R.drawable.ic_play);
        playPauseButton.setTag("stop");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // An empty grantResults, as when the request is interrupted, counts as a denial and
            // ends the activity.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadVideo(inputPaths.get(currentIndex));
            } else {
                Toast.makeText(this, "You must grant a write storage permission to use this functionality", Toast.LENGTH_SHORT).show();
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    public void onProgressUpdate(long currentSeekPosition, long mDuration, long videoStatusThumb) {
        sliceSeekBar.videoPlayingProgress(currentSeekPosition);
        playerSeekBar.setProgress((int) currentSeekPosition);
        if (!blurVideoView.getPlayerView().isPlaying() || currentSeekPosition >= sliceSeekBar.getRightProgress()) {
            blurVideoView.getPlayerView().isPlaying();
        }

        progressText.setText(Util.getStringForTime(timeBuilder, timeFormatter, currentSeekPosition));
        sliceSeekBar.setSliceBlocked(false);
        sliceSeekBar.removeVideoStatusThumb();
    }

    /**
     * On API 20 and above, the screen counts as on if any display's state is not STATE_OFF, so a
     * device whose only display is off gives false. Older versions ask PowerManager, and any
     * exception gives true.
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
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                //noinspection deprecation
                return pm.isScreenOn();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    @Override
    public void onTrimMemory(int level) {
        // Passes every level on to the superclass and logs; nothing here is released.
        super.onTrimMemory(level);


        Log.d(TAG, "onTrimMemory: ");
    }

    /**
     * Same launch as openShareScreen, kept as a separate callback for the ad helper; the Unit
     * return type lets it be passed where a Kotlin function is expected.
     */
    private Unit openShareScreenAgain() {
        isLaunchingShare = true;
        try {
            Intent intent = new Intent(MultipleVideoCropBlurActivity1.this, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.MultipleShareVideoActivity"));
            Bundle bundle = new Bundle();
            bundle.putSerializable("savedImages", savedPaths);
            intent.putExtra("savedBundle", bundle);
            intent.putExtra("isVideo", true);
            startActivity(intent);
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Launches the share activity, looked up by class name, with savedPaths in a Bundle under
     * "savedImages" wrapped as "savedBundle" and isVideo set to true, then finishes. If the class
     * is not found, the error is logged and this screen stays open.
     */
    private Unit openShareScreen() {
        isLaunchingShare = true;
        try {
            Intent intent = new Intent(MultipleVideoCropBlurActivity1.this, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.MultipleShareVideoActivity"));
            Bundle bundle = new Bundle();
            bundle.putSerializable("savedImages", savedPaths);
            intent.putExtra("savedBundle", bundle);
            intent.putExtra("isVideo", true);
            startActivity(intent);
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Ad callbacks that do nothing; they are static so they can be passed as method references
     * without an instance.
     */
    public static Unit onAdShown() {
        return null;
    }

    public static Unit onAdClosed() {
        return null;
    }

    public static Unit onAdFailed() {
        return null;
    }

    /**
     * Callback the ad helper runs from handleSuccess; it opens the share screen.
     */
    public Unit showShareScreen() {
        openShareScreen();
        return null;
    }

    /**
     * Second callback handed to the ad helper in handleSuccess; it opens the same share screen.
     */
    public Unit showShareScreenAgain() {
        openShareScreenAgain();
        return null;
    }

    /**
     * Failure callback of the ad load started in initViews; it retries once through loadAd.
     */
    public Unit reloadAd() {
        loadAd();
        return null;
    }
}

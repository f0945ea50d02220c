/*
 * Shows a video with a movable crop box over a blurred copy of the whole frame, then encodes that
 * picture-in-blur result into a new MP4 with an ffmpeg command. onCreate binds views and listeners
 * first, then initScreen reads the input and output paths, may start a format conversion, and
 * opens the video once storage permission is granted. openVideo wires the player callbacks, and
 * loadVideoMetadata passes width, height and rotation to the crop view. Playback state lives in
 * savedPosition, pendingSeek and the play button's tag, which holds "play" or "stop"; the
 * lifecycle methods read these to decide whether to resume. The Done button asks for confirmation
 * and then runs runBlurCrop, whose ffmpeg handler drives the progress views, a wake lock and a
 * dialog. On success, handleSuccess scans the file and opens a player screen, or onStart does this
 * later if the activity was paused when encoding ended.
 */
package com.example.videcropdemo.activitys;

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
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.example.videcropdemo.ChangeVideoFormat;
import com.example.videcropdemo.R;
import com.example.videcropdemo.adepters.RatioAdepter;
import com.example.videcropdemo.cropview.window.BlurVideoView;
import com.example.videcropdemo.data.MySharedPref;
import com.example.videcropdemo.ffmpeg.ExecuteBinaryResponseHandler;
import com.example.videcropdemo.ffmpeg.FFmpeg;
import com.example.videcropdemo.ffmpeg.FFtask;
import com.example.videcropdemo.fragments.VideoProgressWithAdDialogFragment;
import com.example.videcropdemo.model.RatioModel;
import com.example.videcropdemo.player.VideoPlayer;
import com.example.videcropdemo.util.AdHelper;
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

import kotlin.Unit;

/**
 * The slice seek bar these listener methods serve is hidden in initScreen, so its callbacks only
 * keep labels and bars in step with playback.
 */
public class VideoBlurActivity extends AppCompatActivity implements VideoPlayer.OnProgressUpdateListener,
        VideoSliceSeekBarH.SeekBarChangeListener {

    /**
     * Crop view that owns the player; every playback call in this class goes through
     * getPlayerView().
     */
    public BlurVideoView blurVideoView;
    public AppCompatImageView playButton;
    public AppCompatImageView aspectRatioButton;
    public ImageButton doneButton;
    public AppCompatImageView blurButton;
    public AppCompatSeekBar blurSeekBar;
    public AppCompatSeekBar playerSeekBar;
    public TextView progressText;

    public TextView durationText;
    public VideoSliceSeekBarH sliceSeekBar;
    public View aspectMenu;

    public TextView customAspectText;
    public TextView squareAspectText;
    public TextView portraitAspectText;
    public TextView landscapeAspectText;
    public TextView aspect4by3Text;
    public TextView aspect16by9Text;
    public ProgressView cropProgressView;
    public TextView cropProgressText;
    /**
     * Starts as the intent extra, then runBlurCrop replaces it with the path of the file it
     * creates; onDestroy deletes that file if it holds no video track.
     */
    public String outputPath;
    /**
     * Read from the intent in initScreen; onFormatChangeResult replaces it with the converter's
     * location when the status is false.
     */
    public String inputPath;
    public FFmpeg ffmpeg;
    public ArrayList<RatioModel> ratioList;
    public Context hostContext;
    public VideoProgressWithAdDialogFragment progressDialog;
    public PowerManager.WakeLock wakeLock;
    /**
     * Handle of the running ffmpeg job; onDestroy sends it a quit signal if it has not completed.
     */
    public FFtask ffTask;

    public RecyclerView ratioRecycler;
    public ConstraintLayout ratioContainer;

    /**
     * True while the aspect menu is slid into view; flipped on each toggleAspectMenu call.
     */
    public boolean controlsVisible = false;
    public ConstraintLayout cropLayout;
    public ConstraintLayout blurLayout;
    public ConstraintLayout playLayout;
    public ImageView playPauseButton;
    /**
     * Set by togglePlayback to true when it is about to start playback, so onResume restarts the
     * player only if it was last started by the user.
     */
    public boolean resumePlayback = false;
    /**
     * Rotation read from the video metadata; the Done button opens the save dialog only when this
     * is 0.
     */
    public int videoRotation;
    /**
     * Last known playback position in ms, used by seekToSavedPosition, togglePlayback and onResume
     * to resume from the same spot.
     */
    public long savedPosition;
    /**
     * Position waiting to be applied once the player is prepared; initPlayer seeks to it and
     * resets it to 0, so 0 means nothing pending.
     */
    public long pendingSeek;
    /**
     * True between onPause and the next onStart; while true, a finished encode does not call
     * handleSuccess right away.
     */
    public boolean isPaused;
    public boolean wasPaused;
    /**
     * Starts at 15 to match the blur seek bar's initial progress; the ffmpeg command uses half of
     * it as the boxblur value.
     */
    public int blurRadius = 15;
    public ChangeVideoFormat formatChanger;
    /**
     * Shared buffer and formatter passed to Util.getStringForTime for every time label, so both
     * must exist before the first label is drawn.
     */
    public StringBuilder timeBuilder;
    public Formatter timeFormatter;
    /**
     * Set when ffmpeg reports success and cleared in handleSuccess; onStart uses it to finish a
     * save that completed while the activity was paused.
     */
    public boolean isSaveDone = false;
    public boolean isFirstPlay = true;
    /**
     * True while a format conversion is in progress; onResume and onFormatChangeResult read and
     * clear it.
     */
    public boolean isFormatting = false;

    /**
     * Builds the launch intent; the two extra keys are the ones initScreen reads back.
     */
    public static Intent createIntent(Context context, String inputPath, String outputPath) {
        Intent intent = new Intent(context, VideoBlurActivity.class);
        intent.putExtra("VIDEO_CROP_INPUT_PATH", inputPath);
        intent.putExtra("VIDEO_CROP_OUTPUT_PATH", outputPath);
        return intent;
    }

    // =================== Lifecycle ====================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must be bound before listeners are attached, and both before initScreen, which
        // uses the bound fields.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_blur_actvity);
        hostContext = this;

        // Without write permission, the home screen is opened and this activity finished, though
        // setup below still runs.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            openHomeActivity();
        }

        bindViews();
        bindListeners();
        initScreen();

    }

    @Override
    public void onStop() {
        // Both position fields take the current position so that either the resume path or
        // initPlayer can restore it after the player returns.
        super.onStop();
        savedPosition = blurVideoView.getPlayerView().getCurrentDuration();
        pendingSeek = blurVideoView.getPlayerView().getCurrentDuration();
        if (blurVideoView.getPlayerView().isPlaying()) {
            blurVideoView.getPlayerView().pause();
        } else {
            blurVideoView.getPlayerView().stop();
        }
    }

    /**
     * Posted by togglePlayback after 100 ms; it seeks and then pauses, so a stopped video shows
     * the right frame without playing.
     */
    private void seekToSavedPosition() {
        blurVideoView.getPlayerView().seekTo((int) savedPosition);
        blurVideoView.getPlayerView().pause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done stays disabled until initPlayer runs on the next prepare, so a save cannot start
        // before the player knows the duration.
        doneButton.setEnabled(false);
        doneButton.setAlpha(0.5f);
        try {
            formatChanger.onStart();
            isPaused = false;
            // A save that succeeded while paused is finished here, but only if the progress dialog
            // fragment is still attached under the tag "dialog".
            if (isSaveDone && progressDialog!=null){
                if(getSupportFragmentManager().findFragmentByTag("dialog")!=null){
                    handleSuccess();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Three cases: the user last started playback, so restart it; the video was not stopped by
        // the user, so replay the saved state through togglePlayback; or a conversion is running.
        if (resumePlayback && !isFormatting) {
            Log.d("VideoBlurActivity", "onResume: 0");
            blurVideoView.getPlayerView().start();
            playPauseButton.setImageResource(R.drawable.ic_pause);
        } else if (playPauseButton != null && !playPauseButton.getTag().toString().equals("stop") && !isFormatting){
            Log.d("VideoBlurActivity", "initPlayer: 2");
            togglePlayback(false);
        } else if (isFormatting) {
            blurVideoView.getPlayerView().start();
            blurVideoView.getPlayerView().seekTo((int) savedPosition);
            durationText.setText(Util.getStringForTime(timeBuilder, timeFormatter, (int) blurVideoView.getPlayerView().getDuration()));
            playPauseButton.setImageResource(R.drawable.ic_pause);
            playPauseButton.setTag("play");
            new Handler().postDelayed(() -> pausePlaybackAndSave(), 20);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Both pause flags are set; isPaused is cleared again in onStart.
        formatChanger.onPasue();

        isPaused = true;
        wasPaused = true;

    }

    @Override
    public void onDestroy() {
        Log.d("VideoBlurActivity", "onDestroy: ");
        try {
            // Release errors are caught so the ffmpeg cleanup below still runs.
            blurVideoView.getPlayerView().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An unfinished encode is stopped so it does not keep writing after the activity is gone.
        if (ffTask != null && !ffTask.isProcessCompleted())
            ffTask.sendQuitSignal();
        if (ffmpeg != null)
            ffmpeg.deleteFFmpegBin();

        // createOutputFile makes an empty file before encoding, so an interrupted or failed encode
        // leaves a file with no video stream, which is removed here; hasVideoTrack also returns
        // false if the file cannot be read.
        if (outputPath != null && new File(outputPath).exists() && (!hasVideoTrack(outputPath))) { //Does file contain the video Streams
            new File(outputPath).delete();
        }

        super.onDestroy();
    }

//    =======================Normal Mathods============================

    private void initPlayer(MediaPlayer mp) {
        // Runs each time the player is prepared: it enables Done, sets the duration label and seek
        // bar range, applies any pending seek, and pauses again if the user had stopped playback.
        Log.d("VideoBlurActivity", "initPlayer: ");
        doneButton.setEnabled(true);
        doneButton.setAlpha(1f);
        durationText.setText(Util.getStringForTime(timeBuilder, timeFormatter, mp.getDuration()));
        playerSeekBar.setMax(mp.getDuration());
        // For example, pendingSeek of 42000 ms moves both the player and the seek bar to 0:42,
        // then is reset to 0 so a later prepare does not seek again.
        if (pendingSeek != 0) {
            blurVideoView.getPlayerView().seekTo((int) pendingSeek);

            playerSeekBar.setProgress((int) pendingSeek);

            pendingSeek = 0;
        }
        // A "stop" tag means the user had paused; the current position is kept pending and
        // playback paused instead of running on.
        if (playPauseButton.getTag().equals("stop")) {
            pendingSeek = blurVideoView.getPlayerView().getCurrentDuration();
            blurVideoView.getPlayerView().pause();
            playPauseButton.setImageResource(R.drawable.ic_play);
        }

    }

    /**
     * Request code 100 is matched in onRequestPermissionsResult, which opens the video when
     * permission is granted.
     */
    public final void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // When permission is already held, the video opens at once instead.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {
            openVideo(inputPath);
        }
    }

    /**
     * Each tab layout must have its icon as child 0 and its label as child 1, or the casts below
     * fail; all three tabs are reset to gray before the selected one is tinted purple.
     */
    public final void highlightTab(ConstraintLayout selected) {

        // ---- Reset PLAY tab ----
        AppCompatImageView playIcon = (AppCompatImageView) ((ViewGroup) playLayout).getChildAt(0); // icon
        TextView playText = (TextView) ((ViewGroup) playLayout).getChildAt(1);     // text

        playIcon.clearColorFilter();
        playText.setTextColor(Color.parseColor("#707070")); // default gray

        // ---- Reset CROP tab ----
        AppCompatImageView cropIcon = (AppCompatImageView) ((ViewGroup) cropLayout).getChildAt(0);
        TextView cropText = (TextView) ((ViewGroup) cropLayout).getChildAt(1);

        cropIcon.clearColorFilter();
        cropText.setTextColor(Color.parseColor("#707070"));

        // ---- Reset BLUR tab ----
        AppCompatImageView blurIcon = (AppCompatImageView) ((ViewGroup) blurLayout).getChildAt(0);
        TextView blurText = (TextView) ((ViewGroup) blurLayout).getChildAt(1);

        blurIcon.clearColorFilter();
        blurText.setTextColor(Color.parseColor("#707070"));

        // ---- Highlight selected tab ----
        AppCompatImageView selectedIcon = (AppCompatImageView) ((ViewGroup) selected).getChildAt(0);
        TextView selectedText = (TextView) ((ViewGroup) selected).getChildAt(1);

        selectedIcon.setColorFilter(ContextCompat.getColor(hostContext, R.color.purple));
        selectedText.setTextColor(ContextCompat.getColor(hostContext, R.color.purple));
    }

    /**
     * Matches the dialog click signature; any button press closes this screen.
     */
    private void backResetApp(DialogInterface dialog, int which) {
        finish();
    }

    private void enableDoneButton() {
        doneButton.setEnabled(true);
    }

    /**
     * Builds the ratio models first so the adapter gets a filled list; picking an item applies it
     * to the crop view through applyRatio.
     */
    public final void setupRatioList() {
        ratioRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ratioRecycler.setItemAnimator(new DefaultItemAnimator());
        buildRatioModels();
        RatioAdepter ratioAdepter = new RatioAdepter(hostContext, ratioList, selectedModel -> {
            applyRatio(selectedModel);
        });
        ratioRecycler.setAdapter(ratioAdepter);
    }

    /**
     * Records the position in both fields before pausing and marks the button "stop", so later
     * resume paths restore this frame and stay paused.
     */
    private void pausePlaybackSnapshot() {
        savedPosition = blurVideoView.getPlayerView().getCurrentDuration();
        pendingSeek = blurVideoView.getPlayerView().getCurrentDuration();
        blurVideoView.getPlayerView().pause();

        playPauseButton.setImageResource(R.drawable.ic_play);
        playPauseButton.setTag("stop");
    }

    /**
     * Opens the home screen by class name; if that class cannot be loaded, the error is printed
     * and this activity stays open.
     */
    public final void openHomeActivity() {
        try {
            startActivity(new Intent(hostContext, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.HomeActivity")));
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the video through a file descriptor and hands its width, height and rotation to the
     * crop view.
     */
    public final void loadVideoMetadata(String path) {
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        FileInputStream inputStream = null;
        try {
            File videoFile = new File(path);
            inputStream = new FileInputStream(videoFile.getAbsolutePath());

            metaRetriever.setDataSource(inputStream.getFD());
            // A missing metadata value makes Integer.valueOf throw, which skips initBounds and
            // leaves the crop view bounds unchanged.
            int mWidth = Integer.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int mHeight = Integer.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

            int mRotation = Integer.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));

            videoRotation = mRotation;

            // Bounds are set only after all three values parse, so the crop view never gets a
            // partial set.
            blurVideoView.initBounds(mWidth, mHeight, mRotation);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, so the retriever and stream are always released.
            releaseQuietly(metaRetriever, inputStream);
        }

    }

    /**
     * Callback from the format converter: it ends the formatting state, shows Done, reloads
     * metadata from the returned location and then starts playback.
     */
    private void onFormatChangeResult(boolean status,String finalLocation){

        isFormatting = false;
        doneButton.setVisibility(View.VISIBLE);

        // A false status makes the returned location the new input for later saves.
        if (!status) {
            inputPath = finalLocation;
        }
        loadVideoMetadata(finalLocation);

        // Posted so the duration is read after the view has handled the new metadata.
        blurVideoView.post(() -> {
            applyDurationToSeekBar();
        });
    }

    /**
     * Force-starts playback, because togglePlayback(true) skips the "stop" check.
     */
    private void applyDurationToSeekBar() {
        playerSeekBar.setMax((int) blurVideoView.getPlayerView().getDuration());
        togglePlayback(true);
    }

    /**
     * An X ratio of 0, as built for the Free entry, turns off the fixed aspect so the crop box can
     * take any shape.
     */
    private void applyRatio(RatioModel model) {
        if (model.getRatioX() == 0 && model.getRatioX() == 0) {
            blurVideoView.setFixedAspectRatio(false);
        } else {
            blurVideoView.setFixedAspectRatio(true);
            blurVideoView.setAspectRatio(model.getRatioX(), model.getRatioY());
        }
    }

    /**
     * Turns the ratio names from resources into models: named shapes get fixed pairs, and every
     * other entry must have the form "x:y".
     */
    public final void buildRatioModels() {
        ratioList = new ArrayList<>();
        final String[] stringArray = getResources().getStringArray(R.array.ratio);
        for (int i = 0; i < stringArray.length; i++) {
            if (stringArray[i].equals("Free")) {
                ratioList.add(new RatioModel(stringArray[i], 0, 0));
            } else if (stringArray[i].equals("Square")) {
                ratioList.add(new RatioModel(stringArray[i], 10, 10));
            } else if (stringArray[i].equals("Portrait")) {
                ratioList.add(new RatioModel(stringArray[i], 8, 16));
            } else if (stringArray[i].equals("Landscape")) {
                ratioList.add(new RatioModel(stringArray[i], 16, 8));
            } else {
                // For example, "16:9" splits into 16 and 9; an entry without a colon would throw
                // here.
                ratioList.add(new RatioModel(stringArray[i], Integer.parseInt(stringArray[i].split(":")[0]), Integer.parseInt(stringArray[i].split(":")[1])));
            }
        }
        // The first entry starts selected when the list is not empty.
        if (ratioList.size() > 0) ratioList.get(0).setSelected(true);
    }

    /**
     * Sets up ads, the status bar and time formatting, reads the paths, starts the permission
     * check and optional conversion, and then shows the play tab by default.
     */
    public final void initScreen() {


        // The load call gets a no-op callback and preloadAd; users who removed ads skip loading.
        if (!(new MySharedPref(hostContext).isRemoveAds())) {
            AdHelper.INSTANCE.getLoadAd().invoke(hostContext, VideoBlurActivity::nullUnitFirst, () -> preloadAd());
        }


        StatusBarUtils.setTransparent(getWindow(), this);
        // Top padding equal to the status bar height keeps the app bar below the transparent
        // status bar.
        findViewById(R.id.appBar).setPadding(0, StatusBarUtils.getStatusBarHeight(getResources()), 0, 0);// for status bar height
        playPauseButton.setTag("play");
        timeBuilder = new StringBuilder();
        // The formatter writes into timeBuilder, so both are ready before any time label is set.
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());

        inputPath = getIntent().getStringExtra("VIDEO_CROP_INPUT_PATH");
        outputPath = getIntent().getStringExtra("VIDEO_CROP_OUTPUT_PATH");

        // A null or empty input path ends the activity with RESULT_CANCELED before any player
        // setup.
        if (TextUtils.isEmpty(inputPath)) {
            Toast.makeText(this, "input paths must be valid and not null", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // This may open the video at once if permission is already held, before the conversion
        // below is checked.
        requestStoragePermission();
        doneButton.setVisibility(View.GONE);
        formatChanger = new ChangeVideoFormat(inputPath, hostContext, (status, finalLocation) -> {
            onFormatChangeResult(status, finalLocation);
        }, getSupportFragmentManager());
        // A true result means conversion has started: Done stays hidden until
        // onFormatChangeResult, and playback is paused after 500 ms.
        if (formatChanger.changeFormat()) {
            isFormatting = true;
            // The delay gives the player time to start before its position is snapshotted and
            // paused.
            blurVideoView.postDelayed(() -> {
                pausePlaybackSnapshot();
            }, 500);
        }

        // Created once and reused for each save; it cannot be cancelled, so it stays until the
        // ffmpeg handler dismisses it.
        progressDialog = new VideoProgressWithAdDialogFragment();
        progressDialog.setCancelable(false);
        sliceSeekBar.setVisibility(View.GONE);
        setupRatioList();
        playerSeekBar.setMax(100);
        progressText.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        playPauseButton.setVisibility(View.VISIBLE);
        // The initial visibility below matches what the play tab listener sets when that tab is
        // tapped.
        highlightTab(playLayout);
        ratioContainer.setVisibility(View.GONE);
        blurSeekBar.setVisibility(View.GONE);
        playerSeekBar.setVisibility(View.VISIBLE);

    }

    /**
     * Kotlin Unit callback that does nothing; it is passed to the ad loader where no action is
     * needed.
     */
    public static Unit nullUnitFirst() {
        return null;
    }

    /**
     * Each call flips the menu: visible slides it to 0 and fades it in with deceleration, hidden
     * slides it down and fades it out with acceleration.
     */
    public final void toggleAspectMenu() {
        controlsVisible = !controlsVisible;
        float slideDistance = 400;

        BaseInterpolator interpolator = controlsVisible
                ? new DecelerateInterpolator()
                : new AccelerateInterpolator();

        // The distance is 400 dp in pixels; for example, at density 2.75 the hidden menu sits 1100
        // px below its place.
        aspectMenu.animate()
                .translationY(controlsVisible ? 0 : (slideDistance * Resources.getSystem().getDisplayMetrics().density))
                .alpha(controlsVisible ? 1f : 0f)
                .setInterpolator(interpolator)
                .start();
    }

    /**
     * Progress tick from the player; it updates the seek bar, time label and both saved positions
     * so stop and resume paths start from here.
     */
    private void onVideoProgress(int currentDuration, int totalDuration) {

        // The loading view shown by openVideo is hidden on the first tick.
        if (findViewById(R.id.view).getVisibility() == View.VISIBLE) {
            findViewById(R.id.view).setVisibility(View.GONE);
        }

        playerSeekBar.setProgress(currentDuration);
        savedPosition = currentDuration;
        pendingSeek = currentDuration;
        progressText.setText(Util.getStringForTime(timeBuilder, timeFormatter, currentDuration));
    }

    /**
     * A missing file ends the activity with RESULT_CANCELED; otherwise it sets up the player,
     * registers callbacks and loads metadata.
     */
    public final void openVideo(String inputPath) {
        if (!new File(inputPath).exists()) {
            Toast.makeText(this, "File doesn't exists", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Covers the player until onVideoProgress reports the first tick.
        findViewById(R.id.view).setVisibility(View.VISIBLE);
        blurVideoView.setPlayer();

        blurVideoView.getPlayerView().setVideoURI(Uri.parse(inputPath));
        // Each prepare calls initPlayer, which enables Done and applies any pending seek.
        blurVideoView.getPlayerView().setOnPreparedListener(mp -> initPlayer(mp));
        blurVideoView.getPlayerView().setOnVideoProgressUpdate((currentDuration, totalDuration) -> {
            onVideoProgress(currentDuration, totalDuration);
        });
        // At the end of the video, the position, player and seek bar all go back to 0, so the next
        // start begins from the top.
        blurVideoView.getPlayerView().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d("VideoBlurActivity", "onCompletion: ");
                savedPosition = 0;
                blurVideoView.getPlayerView().seekTo(0);
                playerSeekBar.setProgress(0);
            }
        });

        loadVideoMetadata(inputPath);
    }

    /**
     * Pauses playback, takes the crop rectangle, and runs ffmpeg to blur the whole frame and
     * overlay the unblurred crop region at its own position.
     */
    @SuppressLint("DefaultLocale")
    public final void runBlurCrop() {
        // Passing true makes togglePlayback pause, because the player is playing here.
        if (blurVideoView.getPlayerView().isPlaying()) {
            togglePlayback(true);
        }

        Rect cropRect = blurVideoView.getCropRect();
        long timeStart = 0;
        // Encoding always covers the whole video, from 0 to its duration in ms.
        long timeEnd = blurVideoView.getPlayerView().getDuration();

        String startStr = Util.getStringForTime(timeBuilder, timeFormatter, timeStart);
        String endStr = Util.getStringForTime(timeBuilder, timeFormatter, timeEnd);
        String ss = startStr + ".0";
        // For example, a duration of 65432 ms gives an end label of "1:05" and a "-t" value of
        // "1:05.432"; the start is "0:00.0".
        String to = endStr + "." + (timeEnd % 1000);

        ffmpeg = FFmpeg.getInstance(this);

        // original video dimensions
        int[] videoDim = readVideoDimensions(inputPath);

        int originalVideoWidth = 0;
        int originalVideoHeight = 0;
        // The dimensions stay 0 unless both were read.
        if (videoDim[0] != 0 && videoDim[1] != 0) {
            originalVideoWidth = videoDim[0];
            originalVideoHeight = videoDim[1];
        }

        // crop size
        int cropWidth = cropRect.width();
        int cropHeight = cropRect.height();

        // The encoder runs only when its binary exists in app storage and the device is supported;
        // otherwise a toast asks the user to try again.
        String ffmpegBinary = hostContext.getExternalFilesDir(null) + "/ffmpeg/ffmpeg";
        File binary = new File(ffmpegBinary);
        if (binary.exists() && ffmpeg.isSupported()) {

            // The crop filter gets the rectangle's right and bottom values first and then its left
            // and top values; the overlay puts the cropped part back at left and top.
            String cropStr = String.format("crop=%d:%d:%d:%d", cropRect.right, cropRect.bottom, cropRect.left, cropRect.top);
            String over = String.format("overlay=%d:%d", cropRect.left, cropRect.top);
            // File names have second resolution, and "-y" lets ffmpeg overwrite the empty file
            // created for it.
            File outputFile = createOutputFile();
            // No output directory means no encode; the user sees the failure toast.
            if (outputFile == null) {
                Toast.makeText(VideoBlurActivity.this, "Failed to blur Video!", Toast.LENGTH_SHORT).show();
                return;
            }
            outputPath = outputFile.getAbsolutePath();

            // The filter splits the input into a boxblurred background and a cropped foreground,
            // then overlays them; with the default radius 15, the boxblur value is 15/2 = 7, and
            // audio is copied unchanged.
            String[] command =
                    {"-y", "-ss", ss, "-i", inputPath,
                            "-t", to, "-filter_complex", "[0:v]boxblur=" + (blurRadius / 2) + "[bg];[0:v]" + cropStr + "[fg];[bg][fg]" + over,
                            "-c:v", "libx264", "-c:a", "copy",
                            "-preset", "ultrafast", outputPath};

            // The value after the handler is the duration in seconds, for example 65432 ms gives
            // 65.432.
            ffTask = ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {

                // On failure, the wake lock is released, a toast is shown, and the partly written
                // output is deleted.
                @Override
                public void onFailure(String s) {

                    try {
                        if (wakeLock != null && wakeLock.isHeld()) {
                            wakeLock.release();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Toast.makeText(VideoBlurActivity.this, "Failed to blur Video!", Toast.LENGTH_SHORT).show();
                    Log.e("onFailure", s);
                    if (new File(outputPath).exists()) {
                        new File(outputPath).delete();
                    }
                }

                @Override
                public void onProgress(String s) {
                    Log.e("onProgress", s);
                }

                // If the screen is on and the activity is in front, the result is handled now;
                // otherwise isSaveDone makes onStart handle it later.
                @Override
                public void onSuccess(String s) {
                    Log.d("VideoBlurActivity", "onSuccess: ");
                    isSaveDone = true;
                    if (isScreenOn(hostContext)) {
                        if (!isPaused) {
                            handleSuccess();
                        }
                    }
                }

                // Always resets the inline progress views and re-enables the controls; it
                // dismisses the dialog only when the activity is visible, and broadcasts 100
                // percent.
                @Override
                public void onFinish() {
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
                        if (isScreenOn(hostContext)) {
                            if (!isPaused) {
                                progressDialog.dismiss();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The same action string is used for every progress broadcast in this handler.
                    Intent ffmpegExecuteIntent = new Intent("com.ixvimex.photo.image.resize.cut.tools");
                    ffmpegExecuteIntent.putExtra("progress", 100);
                    sendBroadcast(ffmpegExecuteIntent);
                }

                // Truncates the percent to an int for the progress view, label, dialog and
                // broadcast; for example, 42.7 becomes "42%".
                @Override
                public void onProgressPercent(float percent) {
                    cropProgressView.setProgress((int) percent);
                    cropProgressText.setText((int) percent + "%");
                    progressDialog.setPrecentage((int) percent + "%");
                    Intent ffmpegExecuteIntent = new Intent("com.ixvimex.photo.image.resize.cut.tools");
                    ffmpegExecuteIntent.putExtra("progress", (int) percent);
                    sendBroadcast(ffmpegExecuteIntent);
                }

                // A partial wake lock keeps the CPU running during the encode even if the screen
                // turns off; every release point checks isHeld first.
                @Override
                public void onStart() {
                    try {
                        PowerManager pm = (PowerManager) hostContext.getSystemService(Context.POWER_SERVICE);
                        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
                        wakeLock.acquire();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    doneButton.setEnabled(false);
                    playPauseButton.setEnabled(false);
                    cropProgressView.setProgress(0);
                    cropProgressText.setText("0%");
                    progressDialog.isShowPrecentage(true);
                    // The tag "dialog" is what onStart looks up to decide whether to finish a
                    // deferred save.
                    progressDialog.show(VideoBlurActivity.this.getSupportFragmentManager(), "dialog");

                }
            }, (float) timeEnd * 1.0f / 1000);
        } else {
            // Shown when the binary is missing or not supported; nothing is written.
            Toast.makeText(hostContext, "Please try again latter", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Finishes a successful save: it clears the deferred flag, releases the lock, sets RESULT_OK,
     * dismisses the dialog, scans the file so it appears in media queries, and opens the player
     * screen.
     */
    public final void handleSuccess(){
        // Cleared first so a later onStart does not run this again.
        isSaveDone = false;
        Log.d("VideoBlurActivity", "handleSuccess: ");
        try {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            setResult(RESULT_OK);
            progressDialog.dismiss();

            MediaScannerConnection.scanFile(hostContext,
                    new String[]{outputPath},
                    new String[]{"video/mp4"},
                    (path, uri) -> {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    });

            // If the player class cannot be loaded, the catch below skips navigation, but the
            // result and scan calls above have already run.
            Intent intent = new Intent(this, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.Video_singalPlayerActivity"));

            // When ads are shown, both ad callbacks lead to the same launch, so the player opens
            // whichever path the ad helper takes.
            if (!(new MySharedPref(hostContext).isRemoveAds())) {
                AdHelper.INSTANCE.getShowAd().invoke(hostContext,
                        () -> launchAfterAdShow(intent),
                        () -> launchAfterAdLoad(intent));
            } else {
                // Without ads, the player screen gets the output path directly under the
                // "videoPath" key.
                isNavigating = true;
                intent.putExtra("videoPath", outputPath);
                startActivity(intent);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * No-op Kotlin Unit callback that preloadAd passes to the ad loader.
     */
    public static Unit nullUnitSecond() {
        return null;
    }

    public boolean isNavigating;
    /**
     * Ad callback that opens the player with the saved file; it returns null because the Kotlin
     * signature expects a Unit.
     */
    public Unit launchAfterAdShow(Intent intent) {
        isNavigating = true;
        intent.putExtra("videoPath", outputPath);
        startActivity(intent);
        return null;
    }

    /**
     * Same launch as launchAfterAdShow, used as the ad helper's other callback.
     */
    public Unit launchAfterAdLoad(Intent intent) {
        isNavigating = true;
        intent.putExtra("videoPath", outputPath);
        startActivity(intent);
        return null;
    }

    /**
     * Second no-op Kotlin Unit callback used by preloadAd.
     */
    public static Unit nullUnitThird() {
        return null;
    }


    /**
     * Given to the first ad load in initScreen; it starts another load with no-op callbacks.
     */
    public Unit preloadAd() {
        AdHelper.INSTANCE.getLoadAd().invoke(hostContext, VideoBlurActivity::nullUnitSecond, VideoBlurActivity::nullUnitThird);
        return null;
    }

    /**
     * Forced calls always toggle; unforced calls on a stopped video only restore its frame after
     * 100 ms and keep it paused.
     */
    public final void togglePlayback(boolean isForceStart) {
        isFirstPlay=false;
        // Only onResume calls this unforced; the button, format result and save paths pass true.
        if (playPauseButton.getTag().equals("stop") && !isForceStart) {

            // The delay lets the player settle after returning to the foreground before the seek.
            new Handler().postDelayed(this::seekToSavedPosition, 100);

        } else {
            // Recorded before toggling: true means this call starts playback, which onResume uses
            // to restart it.
            resumePlayback = !blurVideoView.getPlayerView().isPlaying();
            Log.d("VideoBlurActivity", "initPlayer:  1 ");
            if (blurVideoView.getPlayerView().isPlaying()) {
                savedPosition = blurVideoView.getPlayerView().getCurrentDuration();
                pendingSeek = blurVideoView.getPlayerView().getCurrentDuration();
                blurVideoView.getPlayerView().pause();
                playPauseButton.setImageResource(R.drawable.ic_play);
                playPauseButton.setTag("stop");
            } else {
                blurVideoView.getPlayerView().start();
                // Start comes before seek so playback resumes at the saved ms, for example 42000
                // ms shows 0:42.
                blurVideoView.getPlayerView().seekTo((int) savedPosition);
                durationText.setText(Util.getStringForTime(timeBuilder, timeFormatter, (int) blurVideoView.getPlayerView().getDuration()));
                playPauseButton.setImageResource(R.drawable.ic_pause);
                playPauseButton.setTag("play");
            }
        }
    }

    /**
     * Makes a blur folder under external storage and an empty timestamped MP4 for ffmpeg to fill;
     * it returns null only if the folder cannot be created.
     */
    public final File createOutputFile() {
        File outputd = new File(Environment.getExternalStorageDirectory() + "/Image Crop/video/blur");
        if (!outputd.exists()) {
            // The check is needed because mkdirs returns false when the folder cannot be made; a
            // null result stops runBlurCrop.
            if (!outputd.mkdirs()) {
                return null;
            }
        }
        String picName = "VI_" + new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date()) + ".mp4";
        File outputPath = new File(outputd.getPath() + File.separator + picName);

        // If creating the file fails, the path is still returned, and ffmpeg then tries to create
        // it itself.
        if (!outputPath.exists()) {
            try {
                outputPath.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return outputPath;
    }

    /**
     * Returns {width, height} of the video, or {0, 0} if reading fails or a value is missing.
     */
    public final int[] readVideoDimensions(String videoPath) {
        int[] originalVideoDimensions = new int[2];
        try {
            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
            metaRetriever.setDataSource(videoPath);
            int mWidth = Integer.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int mHeight = Integer.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            metaRetriever.release();

            originalVideoDimensions[0] = mWidth;
            originalVideoDimensions[1] = mHeight;
            return originalVideoDimensions;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return originalVideoDimensions;
    }

    /**
     * Reports whether the metadata says the file has video; unreadable or missing files count as
     * having no video.
     */
    public final boolean hasVideoTrack(String filePath) {
        boolean hasVideo = false;
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        FileInputStream inputStream = null;
        try {
            File videoFile = new File(filePath);
            inputStream = new FileInputStream(videoFile.getAbsolutePath());

            metaRetriever.setDataSource(inputStream.getFD());
            String hasVideoColumn = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            // The comparison is written this way round so a null metadata value gives false
            // instead of throwing.
            hasVideo = "yes".equals(hasVideoColumn);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseQuietly(metaRetriever, inputStream);
        }
        return hasVideo;
    }

    /**
     * Each release step is tried on its own so a failure in one still lets the other run; a null
     * stream is skipped.
     */
    private static void releaseQuietly(MediaMetadataRetriever retriever, FileInputStream stream) {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (stream != null) stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 20 and above, the screen counts as on if any display is not off; older devices ask
     * PowerManager.
     */
    public boolean isScreenOn(Context context) {
        boolean screenOn = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
                // For example, with one display off and another on, the result is still true.
                for (Display display : dm.getDisplays()) {
                    if (display.getState() != Display.STATE_OFF) {
                        screenOn = true;
                    }
                }
            } else {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                screenOn = pm.isScreenOn();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On error it reports the screen as on, so success handling goes ahead instead of
            // waiting.
            return true;
        }
        return screenOn;
    }

    @Override
    public void onBackPressed() {
        // super runs first and may finish the activity; playback is then stopped only if it is
        // still running.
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
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.d("VideoBlurActivity", "onTrimMemory: ");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 100, from requestStoragePermission, is handled; a denial ends the activity
        // with RESULT_CANCELED.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openVideo(inputPath);
                } else {
                    Toast.makeText(this, "You must grant a write storage permission to use this functionality", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_CANCELED);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the slice bar range to the full video, 0 to duration, with no minimum gap between
     * thumbs.
     */
    @Override
    public void onFirstTimeUpdate(long duration, long currentDuration) {
        sliceSeekBar.setSeekBarChangeListener(VideoBlurActivity.this);
        sliceSeekBar.setMaxValue(duration);
        sliceSeekBar.setLeftProgress(0);
        sliceSeekBar.setRightProgress(duration);
        sliceSeekBar.setProgressMinDiff(0);
    }

    /**
     * Moves the slice bar marker and seek bar to the playing position and updates the time label.
     */
    @Override
    public void onProgressUpdate(long currentPosition, long duration, long bufferedDuration) {
        sliceSeekBar.videoPlayingProgress(currentPosition);
        playerSeekBar.setProgress((int) currentPosition);
        if (!blurVideoView.getPlayerView().isPlaying() || currentPosition >= sliceSeekBar.getRightProgress()) {
            blurVideoView.getPlayerView().isPlaying();
        }
        progressText.setText(Util.getStringForTime(timeBuilder, timeFormatter, currentPosition));
        sliceSeekBar.setSliceBlocked(false);
        sliceSeekBar.removeVideoStatusThumb();
    }

    /**
     * The labels show the thumbs: the right one sets the duration text and the left one sets the
     * progress text.
     */
    @Override
    public void seekBarValueChanged(long leftThumb, long rightThumb) {
        sliceSeekBar.getSelectedThumb();
        durationText.setText(Util.getStringForTime(timeBuilder, timeFormatter, rightThumb));
        progressText.setText(Util.getStringForTime(timeBuilder, timeFormatter, leftThumb));
    }

    /**
     * Same snapshot as pausePlaybackSnapshot; onResume posts it 20 ms after restarting playback
     * during conversion.
     */
    private void pausePlaybackAndSave() {
        savedPosition = blurVideoView.getPlayerView().getCurrentDuration();
        pendingSeek = blurVideoView.getPlayerView().getCurrentDuration();
        blurVideoView.getPlayerView().pause();

        playPauseButton.setImageResource(R.drawable.ic_play);
        playPauseButton.setTag("stop");
    }



    /**
     * Looks up every view field; it must run before bindListeners and initScreen, which use them.
     */
    public final void bindViews() {
        blurVideoView = findViewById(R.id.cropVideoView);

        playButton = findViewById(R.id.ivPlay);
        aspectRatioButton = findViewById(R.id.ivAspectRatio);
        doneButton = findViewById(R.id.ibDone);
        blurButton = findViewById(R.id.ivBlur);

        blurSeekBar = findViewById(R.id.sbBlur);

        playerSeekBar = findViewById(R.id.sbPlayer);

        progressText = findViewById(R.id.tvProgress);

        durationText = findViewById(R.id.tvDuration);

        sliceSeekBar = findViewById(R.id.tmbProgress);

        aspectMenu = findViewById(R.id.aspectMenu);

        customAspectText = findViewById(R.id.tvAspectCustom);
        squareAspectText = findViewById(R.id.tvAspectSquare);
        portraitAspectText = findViewById(R.id.tvAspectPortrait);
        landscapeAspectText = findViewById(R.id.tvAspectLandscape);
        aspect4by3Text = findViewById(R.id.tvAspect4by3);
        aspect16by9Text = findViewById(R.id.tvAspect16by9);

        cropProgressView = findViewById(R.id.pbCropProgress);
        cropProgressText = findViewById(R.id.tvCropProgress);

        ratioRecycler = findViewById(R.id.rvRatio);
        ratioContainer = findViewById(R.id.cl_Ratio_container);
        cropLayout = findViewById(R.id.clCrop);
        playLayout = findViewById(R.id.clPlay);
        blurLayout = findViewById(R.id.clBlur);

        playPauseButton = findViewById(R.id.playPause);
    }

    /**
     * Attaches the click and seek handlers for the back button, play button, tabs, aspect menu,
     * Done button and both seek bars.
     */
    public final void bindListeners() {

        // Back
        findViewById(R.id.imageButton).setOnClickListener(v -> onBackButtonClicked(v));

        // Play/Pause
        playPauseButton.setColorFilter(ContextCompat.getColor(hostContext, R.color.darkBlue));
        // The play button always forces a toggle, so a stopped video starts and a playing one
        // pauses.
        playPauseButton.setOnClickListener(v -> onPlayPauseClicked(v));

        // The play tab shows the time labels, play button and player seek bar, and hides the ratio
        // list and blur bar.
        playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightTab(playLayout);
                progressText.setVisibility(View.VISIBLE);
                durationText.setVisibility(View.VISIBLE);
                playPauseButton.setVisibility(View.VISIBLE);
                ratioContainer.setVisibility(View.GONE);
                blurSeekBar.setVisibility(View.GONE);
                playerSeekBar.setVisibility(View.VISIBLE);
            }
        });

        // The blur tab shows only the blur seek bar.
        blurLayout.setOnClickListener(v -> onBlurTabClicked(v));

        // The crop tab hides the playback controls and blur bar and flips the ratio list, so a
        // second tap on it hides the list.
        cropLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightTab(cropLayout);
                playPauseButton.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                durationText.setVisibility(View.GONE);
                blurSeekBar.setVisibility(View.GONE);
                playerSeekBar.setVisibility(View.GONE);
                // The list is toggled on every tap, even when the crop tab was already selected.
                if (ratioContainer.getVisibility() == View.GONE) {
                    ratioContainer.setVisibility(View.VISIBLE);
                } else {
                    ratioContainer.setVisibility(View.GONE);
                }
            }
        });

        // Aspect Ratios
        customAspectText.setOnClickListener(new View.OnClickListener() {
            // Each aspect option sets the crop shape and then toggles the menu, so picking one
            // also closes it.
            @Override
            public void onClick(View view) {
                blurVideoView.setFixedAspectRatio(false);
                toggleAspectMenu();
            }
        });
        squareAspectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                blurVideoView.setFixedAspectRatio(true);
                blurVideoView.setAspectRatio(10, 10);
                toggleAspectMenu();
            }
        });
        portraitAspectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                blurVideoView.setFixedAspectRatio(true);
                blurVideoView.setAspectRatio(8, 16);
                toggleAspectMenu();
            }
        });
        landscapeAspectText.setOnClickListener(new View.OnClickListener() {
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

        // Done button
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Disabled right away so repeated taps cannot open more than one dialog.
                doneButton.setEnabled(false);

                // videos carrying a rotation flag are rejected
                if (videoRotation == 0 || VideoBlurActivity.this.isFinishing()) {
                    // Save runs runBlurCrop after the dialog closes; cancel only re-enables the
                    // button.
                    new BottomSheetFragment("SAVE", "Are you sure want to save?", "Save", "Cancel", R.drawable.ic_dialog_save, new BottomSheetFragment.OnButtonClickListener() {
                        @Override
                        public void onNegative(BottomSheetFragment dialog) {
                            dialog.dismiss();
                            doneButton.setEnabled(true);
                        }

                        @Override
                        public void onPositive(BottomSheetFragment dialog) {
                            dialog.dismiss();
                            doneButton.setEnabled(true);
                            runBlurCrop();
                        }

                        @Override
                        public void onDismissDialog(BottomSheetFragment fragment) {

                        }
                    }).show(getSupportFragmentManager(), "dialog");
                    // The button is re-enabled after 500 ms even while the dialog is still open.
                    new Handler().postDelayed(() -> enableDoneButton(), 500);
                } else {
                    doneButton.setEnabled(true);
                    // A rotated video gets a message, and pressing OK finishes this screen.
                    new AlertDialog.Builder(hostContext)
                            .setMessage("This video format not supported \nPlease convert mp4 or other format.")
                            .setPositiveButton("OK", (dialog, which) -> backResetApp(dialog, which)).show();
                }
            }
        });

        // Blur SeekBar
        blurSeekBar.setMax(25);
        // The preview starts at the same radius of 15 as the bar's initial progress, within the
        // bar's range of 0 to 25.
        blurVideoView.setBlurRadius(blurRadius);
        blurSeekBar.setProgress(15);
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is ignored, so the radius keeps its last value above 0.
                if (progress > 0) {
                    blurRadius = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The preview is redrawn only when the drag ends, not on each step.
                blurVideoView.setBlurRadius(blurRadius);
            }
        });

        // Progress SeekBar
        playerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; progress set by playback updates comes with fromUser false
                // and would otherwise seek the player in a loop.
                if (fromUser) blurVideoView.getPlayerView().seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    /**
     * Forced so the tap always toggles, whatever the tag says.
     */
    private void onPlayPauseClicked(View view) {
        togglePlayback(true);
    }

    private void onBackButtonClicked(View view) {
        onBackPressed();
    }

    /**
     * Hides the playback controls and ratio list so only the blur bar is showing.
     */
    private void onBlurTabClicked(View view) {
        highlightTab(blurLayout);
        progressText.setVisibility(View.GONE);
        playPauseButton.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        playerSeekBar.setVisibility(View.GONE);
        ratioContainer.setVisibility(View.GONE);
        blurSeekBar.setVisibility(View.VISIBLE);
    }
}

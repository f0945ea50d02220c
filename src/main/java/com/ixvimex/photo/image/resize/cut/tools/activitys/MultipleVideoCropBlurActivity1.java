/*
 * Plays one or more videos in turn and saves each as an MP4, either cropped to a rectangle or with
 * everything around that rectangle blurred, by running an ffmpeg command. onCreate binds views,
 * wires listeners, reads the input path list from the intent and calls loadVideoAt, which converts
 * the format if needed, checks storage permission and loads the player. The Done button asks for
 * confirmation, then startCrop builds and runs the command. On success handleSuccess either loads
 * the next video or, after the last one, scans the output and opens a result screen. Lifecycle
 * callbacks share the playback position, the "play"/"stop" tag on ivPlay, and the paused and
 * processing flags.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys;

import Jni.VideoUitls;

import VideoHandle.CmdList;
import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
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
import com.ixvimex.photo.image.resize.cut.tools.R;
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal;
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterAdsLoadAds;
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterstitialAdsapp;
import com.demo.adsmanage.basemodule.BaseSharedPreferences;
import com.example.videcropdemo.ChangeVideoFormat;
import com.example.videcropdemo.adepters.CropAdapter;
import com.example.videcropdemo.adepters.RatioAdepter;
import com.example.videcropdemo.cropview.window.BlurVideoView;
import com.example.videcropdemo.data.MySharedPref;
import com.example.videcropdemo.fragments.VideoProgressWithAdDialogFragment;
import com.example.videcropdemo.model.RatioModel;
import com.example.videcropdemo.player.VideoPlayer;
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

public class MultipleVideoCropBlurActivity1 extends AppCompatActivity
        implements VideoPlayer.OnProgressUpdateListener, VideoSliceSeekBarH.SeekBarChangeListener {

    /**
     * Range slider that loadVideoAt hides; onFirstTimeUpdate sets its range and onProgressUpdate
     * moves its playing marker.
     */
    public VideoSliceSeekBarH tmbProgress;
    /**
     * Position in milliseconds that onPlayerPrepared restores once and then resets to 0; it is
     * written together with playbackPosition whenever playback pauses or stops.
     */
    public long savedPosition;
    public Context activityContext;
    public ImageView ivPlay;
    public AppCompatImageView ivPlayIcon;
    public AppCompatImageView aspectIcon;
    public AppCompatImageView blurIcon;
    /**
     * Partial wake lock held while an ffmpeg job runs. The success handler, the failure handler
     * and handleSuccess each release it, and each checks isHeld first, so a second release is
     * skipped.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * startCrop overwrites outputPath with the file it creates. The failure handler reads it to
     * delete that file, handleSuccess reads it for the media scan, and onDestroy reads it for
     * cleanup.
     */
    public String inputPath, outputPath;
    /**
     * Paths from the intent list; currentIndex selects the one being edited, and onFormatChanged
     * may replace an entry with a converted file.
     */
    public ArrayList<String> inputPaths;
    /**
     * Every output path that saved successfully, in order; handleSuccess passes this list to the
     * result screen as a serializable extra.
     */
    public ArrayList<String> savedFiles = new ArrayList<>();
    /**
     * Index into inputPaths; handleSuccess increments it after each save and sets it back to 0
     * once the last video is done.
     */
    public int currentIndex = 0;
    public View aspectMenu;
    public ConstraintLayout clPlay;
    public SeekBar sbBlur;
    public SeekBar sbPlayer;
    public TextView tvAspectCustom, tvAspectSquare, tvAspectPortrait, tvAspectLandscape,
            tvAspect4by3, tvAspect16by9;
    public ConstraintLayout clCrop;
    public ConstraintLayout clBlur;
    public boolean wasPaused;

    /**
     * Position in milliseconds to seek to when playback starts again; progress callbacks and every
     * pause keep it current.
     */
    public long playbackPosition;

    /**
     * timeBuilder and formatter are shared by every Util.getStringForTime call here, which reuses
     * the builder. readIntentExtras creates both, so it must run before any time label is
     * formatted.
     */
    public StringBuilder timeBuilder;
    public RecyclerView rvRatio;
    public ProgressView pbCropProgress;
    public ConstraintLayout cl_Ratio_container;
    public ChangeVideoFormat videoFormat;
    public Formatter formatter;
    public ImageButton ibDone;
    public TextView tvProgress, tvDuration, tvCropProgress;
    public BlurVideoView cropVideoView;
    public ImageView imgVideoThumb;
    /**
     * A new dialog is created for each video in loadVideoAt. It is shown under the tag "dialog",
     * and onResume looks for that tag to finish a save that completed while the activity was
     * paused.
     */
    public VideoProgressWithAdDialogFragment progressDialog;
    /**
     * Set by resumePlayback to whether the player was stopped before that call toggled it;
     * onResume reads it to decide how to restore playback.
     */
    public boolean shouldResumePlay = false;
    public boolean aspectMenuVisible = false;
    /**
     * Set to true by a success callback and back to false by handleSuccess. If the activity was
     * paused at that moment, the flag stays true and onResume runs the deferred handleSuccess.
     */
    public boolean processing = false;
    /**
     * True from onPause until onResume. While it is set, success callbacks skip handleSuccess and
     * skip dismissing the dialog.
     */
    public boolean paused = false;
    public boolean playerStarted = true;
    public TextView lblTitle;
    /**
     * True while ChangeVideoFormat is converting the current input; onFormatChanged clears it, and
     * onResume restarts the player while it is set.
     */
    public boolean needsReload = false;
    public ArrayList<RatioModel> ratios;
    /**
     * True for crop, false once the Blur tab is chosen; startCrop uses it to pick the ffmpeg
     * filter, and createOutputFile uses it to pick the output folder.
     */
    public boolean cropMode = true;
    public boolean openShareScreen;

    /**
     * Wraps the single path in a one-element list, because the rest of the activity reads only the
     * list. The single path is also kept under its own key.
     */
    public static Intent createIntent(final Context context, String inputPath, String outputPath) {
        Intent intent = new Intent(context, MultipleVideoCropBlurActivity1.class);
        intent.putExtra("VIDEO_CROP_INPUT_PATH", inputPath);
        ArrayList<String> inputPathList = new ArrayList<>();
        inputPathList.add(inputPath);
        intent.putExtra("VIDEO_CROP_INPUT_PATH_LIST", inputPathList);
        intent.putExtra("VIDEO_CROP_OUTPUT_PATH", outputPath);
        return intent;
    }

    public RecyclerView recyclerViewCrop;
    public CropAdapter cropAdapter;
    /**
     * Callback for MediaScannerConnection.scanFile in handleSuccess; it only logs the scanned path
     * and the content URI the scanner assigned.
     */
    public static void onMediaScanned(final String path, final Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + ":");
        Log.i("ExternalStorage", "-> uri=" + uri);
    }

    /**
     * The toggle decides from the player's real state, not from the tag. Pausing stores the
     * position in both position fields so the next start seeks back to it. The tag written here is
     * read by onPlayerPrepared, onResume and resumePlayback.
     */
    private void onPlayPauseClick(View v) {
        if (cropVideoView.getPlayerView().isPlaying()) {
            cropVideoView.getPlayerView().pause();
            playbackPosition = cropVideoView.getPlayerView().getCurrentDuration();
            savedPosition = cropVideoView.getPlayerView().getCurrentDuration();
            ivPlay.setImageResource(R.drawable.ic_play);
            ivPlay.setTag("stop");
        } else {
            // The player is started first and then seeked to playbackPosition, so playback
            // continues from where it was paused instead of from where the player happens to be.
            cropVideoView.getPlayerView().start();
            cropVideoView.getPlayerView().seekTo((int) playbackPosition);
            tvDuration.setText(Util.getStringForTime(timeBuilder, formatter, (int) cropVideoView.getPlayerView().getDuration()));
            ivPlay.setImageResource(R.drawable.ic_pause);
            ivPlay.setTag("play");
        }
    }

    /**
     * Switches to blur mode. cropMode false makes startCrop use the blur filter and the blur
     * folder. Playback controls and the ratio list are hidden, the blur slider is shown, and the
     * view is given the current blurRadius.
     */
    private void onBlurClick(View v) {
        selectTab(clBlur);
        lblTitle.setText("Blur Video");
        cropMode = false;
        tvProgress.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        tvDuration.setVisibility(View.GONE);
        sbPlayer.setVisibility(View.GONE);
        cl_Ratio_container.setVisibility(View.GONE);
        sbBlur.setVisibility(View.VISIBLE);
        cropVideoView.setIsVideoCrop(false);
        cropVideoView.setBlurRadius(blurRadius);
        // When the player is stopped, it is briefly started, seeked to 0 and paused, which leaves
        // it paused on the first frame.
        if (!cropVideoView.getPlayerView().isPlaying()) {
            cropVideoView.getPlayerView().start();
            cropVideoView.getPlayerView().seekTo(0);
            cropVideoView.getPlayerView().pause();
        }
    }

    /**
     * Progress callback from the player. The first call hides the "view" overlay that
     * loadVideoPath showed. Each call copies the position into the seek bar, both position fields
     * and the elapsed-time label.
     */
    private void onVideoProgress(int current, int max) {
        if (findViewById(com.example.videcropdemo.R.id.view).getVisibility() == View.VISIBLE) {
            findViewById(com.example.videcropdemo.R.id.view).setVisibility(View.GONE);
        }

        sbPlayer.setProgress(current);
        playbackPosition = current;
        savedPosition = current;
        tvProgress.setText(Util.getStringForTime(timeBuilder, formatter, current));

    }

    /**
     * At the end of the video the player rewinds to 0 and the button shows play with the tag
     * "stop", so the next tap starts from the beginning.
     */
    private void onPlayCompletion(MediaPlayer mediaPlayer) {

        Log.e("qwerty", "onCompletionsssss111");
        playbackPosition = 0;
        cropVideoView.getPlayerView().seekTo(0);
        sbPlayer.setProgress(0);
        ivPlay.setImageResource(R.drawable.ic_play);
        ivPlay.setTag("stop");

    }

    /**
     * Done is enabled only after the player is prepared, so a save cannot start without a
     * duration. The duration label and the seek bar maximum are both set in milliseconds from
     * mp.getDuration().
     */
    private void onPlayerPrepared(MediaPlayer mp) {
        Log.d("VideoBlurActivity", "initPlayer: ");

        ibDone.setEnabled(true);
        ibDone.setAlpha(1f);
        tvDuration.setText(Util.getStringForTime(timeBuilder, formatter, mp.getDuration()));
        sbPlayer.setMax(mp.getDuration());
        // The saved position is applied once and then cleared, so a later prepare does not jump
        // back to it.
        if (savedPosition != 0) {
            cropVideoView.getPlayerView().seekTo((int) savedPosition);
            sbPlayer.setProgress((int) savedPosition);
            savedPosition = 0;

        }
        // readIntentExtras sets the tag to "play" before onCreate calls loadVideoAt, so the tag is
        // not null here. A "stop" tag means the user had paused, so the player is paused again
        // right after preparing.
        if (ivPlay.getTag().equals("stop")) {
            savedPosition = cropVideoView.getPlayerView().getCurrentDuration();
            cropVideoView.getPlayerView().pause();
            ivPlay.setImageResource(R.drawable.ic_play);

        } else {
            ivPlay.setImageResource(R.drawable.ic_pause);
            ivPlay.setTag("play");
        }

    }

    /**
     * onResume posts this 20 ms after restarting the player. It records where the player stopped
     * and pauses, which leaves the frame at that position on screen with the play icon showing.
     */
    private void pauseAfterSeek() {
        playbackPosition = cropVideoView.getPlayerView().getCurrentDuration();
        savedPosition = cropVideoView.getPlayerView().getCurrentDuration();

        cropVideoView.getPlayerView().pause();
        ivPlay.setImageResource(R.drawable.ic_play);
        ivPlay.setTag("stop");
    }

    /**
     * resumePlayback posts this 100 ms later when the tag is "stop". It re-shows the frame at
     * playbackPosition while staying paused.
     */
    private void seekAndPause() {
        cropVideoView.getPlayerView().seekTo((int) playbackPosition);
        cropVideoView.getPlayerView().pause();
    }

    /**
     * Called by the ratio list when an item is chosen. When ratioX is 0, as for the "Free" entry
     * built with 0,0, the crop box is unlocked. Any other entry locks the box to its pair; "4:3",
     * for example, gives setAspectRatio(4, 3).
     */
    private void applyRatio(RatioModel ratio) {
        if (ratio.getRatioX() == 0 && ratio.getRatioX() == 0) {
            cropVideoView.setFixedAspectRatio(false);
            return;
        }
        cropVideoView.setFixedAspectRatio(true);
        cropVideoView.setAspectRatio(ratio.getRatioX(), ratio.getRatioY());
    }

    /**
     * Posted after a format change. It sets the seek bar maximum to the player's duration in
     * milliseconds, then forces a toggle through resumePlayback(true).
     */
    private void onPlayerReady() {
        sbPlayer.setMax((int) cropVideoView.getPlayerView().getDuration());
        resumePlayback(true);

    }

    /**
     * ChangeVideoFormat calls this with the list index, a flag and the resulting path. When the
     * flag is false, inputPath and the list entry at index become finalPath, so startCrop later
     * reads that file. fetchVideoInfo then sizes the crop overlay from finalPath. onPlayerReady is
     * posted to the view's queue, so it runs after the work in progress.
     */
    private void onFormatChanged(int index, boolean wasChanged, String finalPath) {
        needsReload = false;

        ibDone.setVisibility(View.VISIBLE);
        imgVideoThumb.setVisibility(View.GONE);

        if (!wasChanged) {
            inputPath = finalPath;
            inputPaths.set(index, finalPath);
        }
        fetchVideoInfo(finalPath);
        cropVideoView.post(this::onPlayerReady);
    }

    /**
     * Scheduled 500 ms after a conversion starts. It records the player position and pauses,
     * showing the play icon with the tag "stop".
     */
    private void pauseAtStart() {
        playbackPosition = cropVideoView.getPlayerView().getCurrentDuration();
        savedPosition = cropVideoView.getPlayerView().getCurrentDuration();
        cropVideoView.getPlayerView().pause();
        ivPlay.setImageResource(R.drawable.ic_play);
        ivPlay.setTag("stop");
    }


    /**
     * When the write permission is already granted, the video loads at once. Otherwise the
     * permission is requested with code 100, and onRequestPermissionsResult either loads the video
     * or finishes.
     */
    public final void checkStoragePermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {
            loadVideoPath(inputPaths.get(currentIndex));
        }
    }

    /**
     * Each tab layout holds an icon at child 0 and a label at child 1. All three tabs are reset to
     * grey, then the tab passed in is tinted purple. The parameter hides the field clCrop, so
     * this.clCrop means the field.
     */
    public final void selectTab(ConstraintLayout clCrop) {
        (((AppCompatImageView) this.clCrop.getChildAt(0))).clearColorFilter();
        (((TextView) this.clCrop.getChildAt(1))).setTextColor(Color.parseColor("#707070"));
        (((AppCompatImageView) this.clPlay.getChildAt(0))).clearColorFilter();
        (((TextView) this.clPlay.getChildAt(1))).setTextColor(Color.parseColor("#707070"));
        (((AppCompatImageView) this.clBlur.getChildAt(0))).clearColorFilter();
        (((TextView) this.clBlur.getChildAt(1))).setTextColor(Color.parseColor("#707070"));

        (((AppCompatImageView) clCrop.getChildAt(0))).setColorFilter(ContextCompat.getColor(activityContext, R.color.purple));
        (((TextView) clCrop.getChildAt(1))).setTextColor(ContextCompat.getColor(activityContext, R.color.purple));

    }

    /**
     * Horizontal list built over the same inputPaths list. The success handlers scroll it forward
     * using Constant.lastPosition.
     */
    public final void setupCropRecycler() {
        recyclerViewCrop = findViewById(R.id.recyclerViewCrop);

        cropAdapter = new CropAdapter(this, inputPaths, currentPosition -> onCropItemClick(currentPosition));
        recyclerViewCrop.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewCrop.setAdapter(cropAdapter);
    }

    public static void onCropItemClick(int currentPosition) {

    }

    /**
     * Rebuilt each time loadVideoAt runs. buildRatioModels must fill ratios before the adapter is
     * created, and the adapter's item callback is applyRatio.
     */
    public final void setupRatioList() {
        rvRatio.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvRatio.setItemAnimator(new DefaultItemAnimator());
        buildRatioModels();
        RatioAdepter ratioAdepter = new RatioAdepter(activityContext, ratios, this::applyRatio);
        rvRatio.setAdapter(ratioAdepter);
    }

    /**
     * Sets up the screen for inputPaths[index]. An exception from the lookup, such as an index out
     * of range, is only logged. checkStoragePermission then loads the player. A Glide thumbnail
     * covers the view and Done stays hidden until onFormatChanged runs.
     */
    public final void loadVideoAt(int index) {
        try {
            if (TextUtils.isEmpty(inputPaths.get(index))) {
                Toast.makeText(this, "input paths must be valid and not null", Toast.LENGTH_SHORT).show();
                setResult(RESULT_CANCELED);
                finish();
            }
        } catch (Exception e) {
            Log.d("VideoBlurActivity", "startCrop: " + e.getMessage());
            e.printStackTrace();
        }
        checkStoragePermission();
        ibDone.setVisibility(View.GONE);
        imgVideoThumb.setVisibility(View.VISIBLE);
        Glide.with(activityContext).load(inputPaths.get(index)).into(imgVideoThumb);

        // The converter gets the path, the context, a callback and the fragment manager. Its
        // callback always passes the index captured here to onFormatChanged.
        videoFormat = new ChangeVideoFormat(inputPaths.get(index), activityContext, (b, finalPath) -> {
            onFormatChanged(index, b, finalPath);
        }, getSupportFragmentManager());

        // A true result from changeFormat marks needsReload, so onResume restarts the player. The
        // player is paused 500 ms later through pauseAtStart.
        if (videoFormat.changeFormat()) {
            needsReload = true;
            cropVideoView.postDelayed(() -> {
                pauseAtStart();
            }, 500);
        }


        // The dialog is not cancelable, so the user cannot close it while an encode runs.
        progressDialog = new VideoProgressWithAdDialogFragment();
        progressDialog.setCancelable(false);

        // The UI is put back into the Play tab state for every video, and the seek bar maximum of
        // 100 holds only until the player reports the real duration.
        tmbProgress.setVisibility(View.GONE);
        setupRatioList();
        sbPlayer.setMax(100);

        tvProgress.setVisibility(View.VISIBLE);
        tvDuration.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.VISIBLE);

        selectTab(clPlay);
        cl_Ratio_container.setVisibility(View.GONE);
        sbBlur.setVisibility(View.GONE);
        sbPlayer.setVisibility(View.VISIBLE);
    }


    /**
     * Reads width, height and rotation from the file's metadata through a file descriptor. It then
     * resets the crop overlay, fits the player to the frame's aspect and gives the bounds and
     * rotation to the view. A missing metadata value makes Integer.valueOf throw
     * NumberFormatException; that is logged and the views are left as they were. The rotation read
     * here is what the Done button checks.
     */
    public final void fetchVideoInfo(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try (FileInputStream inputStream = new FileInputStream(new File(path).getAbsolutePath())) {

            retriever.setDataSource(inputStream.getFD());
            int height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            rotation = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            Log.d("VideoBlurActivity", "fetchVideoInfo: " + width + height);

            cropVideoView.getCropView().resetCropOverlayView();
            cropVideoView.getPlayerView().adjustAspectRatio(width, height);
            cropVideoView.initBounds(width, height, rotation);
            cropVideoView.getCropView().invalidate();
            cropVideoView.getPlayerView().invalidate();
            cropVideoView.invalidate();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The retriever is released whether or not reading succeeded, and try-with-resources
            // closes the stream.
            releaseRetriever(retriever);
        }
    }

    /**
     * release can throw, so it is wrapped here to keep an exception from escaping the finally
     * blocks that call it.
     */
    private void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before setupListeners and loadVideoAt, which use these fields. The field ivPlay is
     * bound to R.id.playPause, while ivPlayIcon is bound to R.id.ivPlay.
     */
    public final void bindViews() {
        cropVideoView = findViewById(R.id.cropVideoView);
        ivPlayIcon = findViewById(R.id.ivPlay);

        aspectIcon = findViewById(R.id.ivAspectRatio);
        ibDone = findViewById(R.id.ibDone);
        blurIcon = findViewById(R.id.ivBlur);
        sbBlur = findViewById(R.id.sbBlur);
        sbPlayer = findViewById(R.id.sbPlayer);
        tvProgress = findViewById(R.id.tvProgress);
        tvDuration = findViewById(R.id.tvDuration);
        tmbProgress = findViewById(R.id.tmbProgress);
        aspectMenu = findViewById(R.id.aspectMenu);

        tvAspectCustom = findViewById(R.id.tvAspectCustom);
        tvAspectSquare = findViewById(R.id.tvAspectSquare);
        tvAspectPortrait = findViewById(R.id.tvAspectPortrait);
        tvAspectLandscape = findViewById(R.id.tvAspectLandscape);
        tvAspect4by3 = findViewById(R.id.tvAspect4by3);
        tvAspect16by9 = findViewById(R.id.tvAspect16by9);

        pbCropProgress = findViewById(R.id.pbCropProgress);
        tvCropProgress = findViewById(R.id.tvCropProgress);

        rvRatio = findViewById(R.id.rvRatio);
        cl_Ratio_container = findViewById(R.id.cl_Ratio_container);
        clCrop = findViewById(R.id.clCrop);
        clPlay = findViewById(R.id.clPlay);
        clBlur = findViewById(R.id.clBlur);
        ivPlay = findViewById(R.id.playPause);
        lblTitle = findViewById(R.id.lblTitle);
        imgVideoThumb = findViewById(R.id.imgVideoThumb);

    }

    /**
     * The folder is chosen by mode (blur or crop) and by SDK level. Below Android R it sits under
     * the external storage root; from R on it sits under the public Pictures folder. The name is
     * "VI_", a ddMMyyyy_HHmm timestamp, "_", a random number from 0 to 999, then ".mp4". The
     * method returns null when the folder cannot be created, and otherwise an empty file that
     * ffmpeg's -y overwrites.
     */
    public final File createOutputFile() {
        String fName;

        SimpleDateFormat sdfTime;

        Random rand = new Random();
        int ranInt = rand.nextInt(1000);
        // SimpleDateFormat is built without a locale, so it uses the device's default locale for
        // the digits.
        sdfTime = new SimpleDateFormat("ddMMyyyy_HHmm");
        File file = null;
        if (!cropMode) {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                file = new File(Environment.getExternalStorageDirectory() + "/Image Crop/video/blur");
            } else {
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Image Crop/video/blur");
            }
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                file = new File(Environment.getExternalStorageDirectory() + "/Image Crop/video/crop");
            } else {
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Image Crop/video/crop");
            }
        }

        // startCrop checks for this null and stops before taking a wake lock or showing the
        // dialog.
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }

        fName = "VI_" + sdfTime.format(new Date()) + "_" + ranInt + ".mp4";
        File outputFile = new File(file, fName);
        // If the name already exists, a numeric suffix keeps the earlier file, for example
        // VI_05032024_1412_37_1.mp4.
        int count = 1;
        while (outputFile.exists()) {
            outputFile = new File(file, "VI_" + sdfTime.format(new Date()) + "_" + ranInt + "_" + count++ + ".mp4");
        }
        // The loop above exits only on a name that does not exist, so the file is created here. An
        // IOException is logged and the path is still returned.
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
     * Builds the ratio list from the string array R.array.ratio. The named entries map to fixed
     * pairs: Free to 0,0, Square to 10,10, Portrait to 8,16 and Landscape to 16,8. Any other entry
     * is read as "x:y", so "16:9" gives 16,9. An entry that is neither named nor in x:y form
     * throws here, and nothing catches it. The first model starts out selected.
     */
    public final void buildRatioModels() {
        ratios = new ArrayList<>();
        String list[] = getResources().getStringArray(R.array.ratio);
        for (int count = 0; count < list.length; count++) {

            if (list[count].equals("Free")) {
                ratios.add(new RatioModel(list[count], 0, 0));
            } else if (list[count].equals("Square")) {
                ratios.add(new RatioModel(list[count], 10, 10));
            } else if (list[count].equals("Portrait")) {
                ratios.add(new RatioModel(list[count], 8, 16));
            } else if (list[count].equals("Landscape")) {
                ratios.add(new RatioModel(list[count], 16, 8));
            } else {
                ratios.add(new RatioModel(list[count], Integer.parseInt(list[count].split(":")[0]),
                        Integer.parseInt(list[count].split(":")[1])));
            }
        }

        if (ratios.size() > 0) {
            ratios.get(0).setSelected(true);
        }
    }

    /**
     * Returns {width, height} from the file's metadata, or {0, 0} if reading or parsing fails.
     */
    public final int[] getVideoDimensions(String inputPath) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(inputPath);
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
     * Encodes the whole current video. The start is time 0 written as "00:00.0". The length is the
     * formatted duration plus "." and the milliseconds remainder. For example, 65,250 ms formats
     * as "01:05" and becomes "01:05.250", which is passed to -t.
     */
    @SuppressLint("DefaultLocale")
    public final void startCrop() {
        // When the player is running, resumePlayback(true) takes its playing branch, which pauses
        // it and stores the position before the encode.
        if (cropVideoView.getPlayerView().isPlaying()) {
            resumePlayback(true);
        }

        Rect r = cropVideoView.getCropRect();

        long durationMs = cropVideoView.getPlayerView().getDuration();
        String startTime = Util.getStringForTime(timeBuilder, formatter, 0);
        String endTime = Util.getStringForTime(timeBuilder, formatter, durationMs);
        startTime = startTime + ".0";
        endTime = endTime + "." + (durationMs % 1000);
        // Dimensions read from the same path the command uses; the blur branch copies them only
        // when both are non-zero.
        int[] dim = getVideoDimensions(inputPaths.get(currentIndex));
        int vidWidth = 0;
        int vidHeight = 0;
        File outputFile = createOutputFile();
        if (outputFile == null) {
            Toast.makeText(this, "Unable to create output file", Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(outputFile.getAbsolutePath());
        outputPath = file.getAbsolutePath();

        // The blur branch uses -filter_complex. One copy of the input is boxblurred into [bg],
        // another is cropped into [fg], and [fg] is overlaid on [bg] at the rectangle's left and
        // top. The blur strength is blurRadius/2 in integer division, so the default 15 gives
        // boxblur=7 and the maximum 25 gives 12.
        if (!cropMode) {
            if (dim[0] != 0 && dim[1] != 0) {
                vidWidth = dim[0];
                vidHeight = dim[1];
            }
            int boundWidth = r.width();
            int boundHeight = r.height();
            String cropParam = String.format("crop=%d:%d:%d:%d",
                    r.right,
                    r.bottom,
                    r.left,
                    r.top);
            String overlayParam = String.format("overlay=%d:%d",
                    r.left,
                    r.top);

            // Blurred full frame as background, sharp cropped region overlaid on top
            CmdList cmd = new CmdList();
            cmd.append("ffmpeg");
            cmd.append("-y");
            cmd.append("-ss");
            cmd.append(startTime);
            cmd.append("-i");
            cmd.append(inputPaths.get(currentIndex));
            cmd.append("-t");
            cmd.append(endTime);
            cmd.append("-filter_complex");
            cmd.append("[0:v]boxblur=" + (blurRadius / 2) + "[bg];[0:v]" + cropParam + "[fg];[bg][fg]" + overlayParam);
            cmd.append("-c:v");
            cmd.append("libx264");
            cmd.append("-b:v");

            cmd.append("18320K");

            // For any path not containing ".webm", audio is copied without re-encoding. For webm
            // input no audio codec is given, so ffmpeg picks its default for an MP4 output.
            if (!inputPaths.get(currentIndex).contains(".webm")) {
                cmd.append("-c:a");
                cmd.append("copy");
            }
            cmd.append("-preset");
            cmd.append("ultrafast");
            cmd.append(outputPath);


            // The wake lock is acquired with no timeout and keeps the CPU running during the
            // encode. If it cannot be created, the encode still runs.
            try {
                PowerManager powerManager = (PowerManager) this.activityContext.getSystemService(POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
                wakeLock.acquire();
            } catch (Exception exp) {
                exp.printStackTrace();
            }

            // Done and play stay disabled until one of the callbacks re-enables them, which blocks
            // a second job on the same output path.
            ibDone.setEnabled(false);
            ivPlay.setEnabled(false);
            pbCropProgress.setProgress(0);
            tvCropProgress.setText(0 + "%");
            progressDialog.isShowPrecentage(true);
            progressDialog.show(getSupportFragmentManager(), "dialog");

            // The job gets the command and the input's duration from VideoUitls.getDuration. Each
            // callback posts its work with runOnUiThread before touching views.
            EpEditor.execCmd(cmd, Long.valueOf(VideoUitls.getDuration(inputPaths.get(currentIndex))), new OnEditorListener() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("qwerty", "onSuccess()");

                            // Set before handleSuccess, which clears it. If the activity is
                            // paused, handleSuccess is skipped here, the flag stays true, and
                            // onResume finishes the save.
                            processing = true;

                            savedFiles.add(outputPath);


                            // Constant.lastPosition is a shared static that onCreate resets to 0.
                            // Each successful save advances it and scrolls the thumbnail list to
                            // that item.
                            if (Constant.lastPosition < inputPaths.size()) {
                                recyclerViewCrop.scrollToPosition(++Constant.lastPosition);
                                cropAdapter.notifyDataSetChanged();
                            }

                            if (!MultipleVideoCropBlurActivity1.this.paused) {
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
                                ibDone.setEnabled(true);
                                ivPlay.setEnabled(true);
                                pbCropProgress.setVisibility(View.INVISIBLE);
                                pbCropProgress.setProgress(0);
                                tvCropProgress.setVisibility(View.INVISIBLE);
                                tvCropProgress.setText(0 + "%");

                                // While paused, the dismiss is skipped and the dialog stays
                                // attached, so onResume can find it by the tag "dialog".
                                if (!MultipleVideoCropBlurActivity1.this.paused) {

                                    if (isFinishing()) {
                                        return;
                                    }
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
                    MultipleVideoCropBlurActivity1.this.runOnUiThread(new Runnable() {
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
                                ibDone.setEnabled(true);
                                ivPlay.setEnabled(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Toast.makeText(MultipleVideoCropBlurActivity1.this, "Failed to blur Video!", Toast.LENGTH_SHORT).show();
                            Log.e("qwerty", "onFailure()");
                            if (new File(outputPath).exists()) {
                                new File(outputPath).delete();
                            }
                        }
                    });
                }

                @Override
                public void onProgress(final float progress) {
                    MultipleVideoCropBlurActivity1.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pbCropProgress.setProgress((int) progress);
                            tvCropProgress.setText((int) progress + "%");
                            progressDialog.setPrecentage((int) progress + "%");
                            Intent intent = new Intent("com.ixvimex.photo.image.resize.cut.tools");
                            intent.putExtra("progress", (int) progress);
                            sendBroadcast(intent);


                            Log.e("qwerty", progress + " %%");
                        }
                    });
                }
            });

        } else {

            String cropParam = String.format("crop=%d:%d:%d:%d:exact=0",
                    r.right,
                    r.bottom,
                    r.left,
                    r.top);

            Log.e("qwerty Error", "handleCropStart: " + cropParam);
            CmdList cmd = new CmdList();
            cmd.append("ffmpeg");
            cmd.append("-y");
            cmd.append("-ss");
            cmd.append(startTime);
            cmd.append("-i");
            cmd.append(inputPaths.get(currentIndex));
            cmd.append("-t");
            cmd.append(endTime);
            cmd.append("-vf");
            cmd.append(cropParam);
            cmd.append("-c:v");
            cmd.append("libx264");
            cmd.append("-b:v");
            cmd.append("18320K");
            if (!inputPaths.get(currentIndex).contains(".webm")) {
                cmd.append("-c:a");
                cmd.append("copy");
            }
            cmd.append("-preset");
            cmd.append("ultrafast");
            cmd.append(outputPath);

            try {
                PowerManager powerManager = (PowerManager) this.activityContext.getSystemService(POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
                wakeLock.acquire();
            } catch (Exception exp) {
                exp.printStackTrace();
            }

            ibDone.setEnabled(false);
            ivPlay.setEnabled(false);
            pbCropProgress.setProgress(0);
            tvCropProgress.setText(0 + "%");
            progressDialog.isShowPrecentage(true);
            // Unlike in the blur branch, the dialog is shown only when the activity is not
            // finishing.
            if (!isFinishing())
                progressDialog.show(getSupportFragmentManager(), "dialog");
            EpEditor.execCmd(cmd, Long.valueOf(VideoUitls.getDuration(inputPaths.get(currentIndex))), new OnEditorListener() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Log.d("qwerty", "onSuccess()");

                            processing = true;

                            savedFiles.add(outputPath);

                            if (Constant.lastPosition < inputPaths.size()) {
                                recyclerViewCrop.scrollToPosition(++Constant.lastPosition);
                                cropAdapter.notifyDataSetChanged();
                            }
                            if (!MultipleVideoCropBlurActivity1.this.paused) {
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
                                ibDone.setEnabled(true);
                                ivPlay.setEnabled(true);
                                pbCropProgress.setVisibility(View.INVISIBLE);
                                pbCropProgress.setProgress(0);
                                tvCropProgress.setVisibility(View.INVISIBLE);
                                tvCropProgress.setText(0 + "%");

                                if (!MultipleVideoCropBlurActivity1.this.paused) {

                                    if (isFinishing()) {
                                        return;
                                    }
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

                    MultipleVideoCropBlurActivity1.this.runOnUiThread(new Runnable() {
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
                                ibDone.setEnabled(true);
                                ivPlay.setEnabled(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Toast.makeText(MultipleVideoCropBlurActivity1.this, "Failed to crop Video!", Toast.LENGTH_SHORT).show();
                            Log.e("qwerty", "onFailure()");
                            if (new File(outputPath).exists()) {
                                new File(outputPath).delete();
                            }
                        }
                    });

                }

                @Override
                public void onProgress(final float progress) {
                    MultipleVideoCropBlurActivity1.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pbCropProgress.setProgress((int) progress);
                            tvCropProgress.setText((int) progress + "%");
                            progressDialog.setPrecentage((int) progress + "%");
                            Intent intent = new Intent("com.ixvimex.photo.image.resize.cut.tools");
                            intent.putExtra("progress", (int) progress);
                            sendBroadcast(intent);


                            Log.e("qwerty", progress + " %%");
                        }
                    });
                }
            });
        }

    }

    /**
     * Flips the flag. Showing slides the menu to translationY 0 with full alpha and a decelerating
     * curve. Hiding slides it down by 400 dp converted to pixels, with alpha 0 and an accelerating
     * curve; at density 2.75 that is 1,100 px.
     */
    public final void toggleAspectMenu() {
        aspectMenuVisible = !aspectMenuVisible;
        BaseInterpolator interpolator = aspectMenuVisible
                ? new DecelerateInterpolator()
                : new AccelerateInterpolator();

        aspectMenu.animate()
                .translationY(aspectMenuVisible ? 0 : 400 * Resources.getSystem().getDisplayMetrics().density)
                .alpha(aspectMenuVisible ? 1 : 0)
                .setInterpolator(interpolator)
                .start();
    }

    /**
     * Runs from a success callback when the activity is not paused, or from onResume otherwise. It
     * closes the dialog, releases the wake lock, sets RESULT_OK and moves to the next index. Any
     * exception in the method is logged.
     */
    public final void handleSuccess() {
        processing = false;
        Log.d("VideoBlurActivity", "handleSuccess: ");

        try {
            progressDialog.dismiss();
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            setResult(RESULT_OK);
            currentIndex++;

            // When more videos remain, the crop box is unlocked and the listeners are set again.
            // readIntentExtras resets the play tag and the time formatter, and loadVideoAt sets up
            // the next video.
            if (currentIndex < inputPaths.size()) {
                cropVideoView.setFixedAspectRatio(false);
                setupListeners();
                readIntentExtras();
                loadVideoAt(currentIndex);

            } else {
                // After the last video the index goes back to 0 and outputPath, the file written
                // last, is scanned as video/mp4.
                currentIndex = 0;
                Toast.makeText(this, "Video Save Successfully", Toast.LENGTH_SHORT).show();
                MediaScannerConnection.scanFile(
                        activityContext,
                        new String[]{outputPath},
                        new String[]{"video/mp4"},
                        (path, uri) -> onMediaScanned(path, uri));
                // With the remove-ads flag set, the share screen is looked up by name and opened
                // with savedFiles, and this activity finishes. If the class cannot be found, that
                // is logged and the activity stays open.
                if (new MySharedPref(activityContext).isRemoveAds()) {
                    openShareScreen = true;
                    try {
                        Intent intent = new Intent(MultipleVideoCropBlurActivity1.this, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.MultipleShareVideoActivity"));
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("savedImages", savedFiles);
                        intent.putExtra("savedBundle", bundle);
                        intent.putExtra("isVideo", true);
                        startActivity(intent);
                        finish();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                } else {
                    // Without the flag, an interstitial ad is loaded. Whether it fails or loads,
                    // MyCreationActivity opens with savedFiles and this activity finishes; when it
                    // loads, the ad is then shown.
                    new AdsManageFinal.ActivityBuilder().Load_InterstitialAd_Click(MultipleVideoCropBlurActivity1.this,
                            new BaseSharedPreferences(MultipleVideoCropBlurActivity1.this).getMIS_SUBSCRIBED(), new OnInterAdsLoadAds() {
                                @Override
                                public void OnError() {
                                    openShareScreen = true;
                                    new AdsManageFinal.ActivityBuilder().dismiss(MultipleVideoCropBlurActivity1.this);
                                    Intent intent = new Intent(MultipleVideoCropBlurActivity1.this, MyCreationActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("savedImages", savedFiles);
                                    intent.putExtra("savedBundle", bundle);
                                    intent.putExtra("isVideo", true);
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void OnLoadAds() {
                                    openShareScreen = true;
                                    new AdsManageFinal.ActivityBuilder().dismiss(MultipleVideoCropBlurActivity1.this);
                                    Intent intent = new Intent(MultipleVideoCropBlurActivity1.this, MyCreationActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("savedImages", savedFiles);
                                    intent.putExtra("savedBundle", bundle);
                                    intent.putExtra("isVideo", true);
                                    startActivity(intent);
                                    finish();

                                    new AdsManageFinal.ActivityBuilder().Show_InterstitialAds_Click(
                                            MultipleVideoCropBlurActivity1.this,
                                            new BaseSharedPreferences(MultipleVideoCropBlurActivity1.this).getMIS_SUBSCRIBED(),
                                            new OnInterstitialAdsapp() {
                                                @Override
                                                public void OnDismissAds() {


                                                }

                                                @Override
                                                public void OnError() {

                                                }
                                            }
                                    );


                                }
                            });

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the status bar transparent and pads the app bar by its height. It sets the play tag to
     * "play", creates the time formatter over timeBuilder in the default locale, and reads the
     * extras. With the list-only createIntent, inputPath stays null. It must run after bindViews
     * and before loadVideoAt.
     */
    public final void readIntentExtras() {
        StatusBarUtils.setTransparent(getWindow(), MultipleVideoCropBlurActivity1.this);
        findViewById(R.id.appBar).setPadding(0, StatusBarUtils.getStatusBarHeight(getResources()),
                0, 0);

        ivPlay.setTag("play");
        timeBuilder = new StringBuilder();
        formatter = new Formatter(timeBuilder, Locale.getDefault());
        Intent intent = getIntent();
        inputPath = intent.getStringExtra("VIDEO_CROP_INPUT_PATH");
        inputPaths = intent.getStringArrayListExtra("VIDEO_CROP_INPUT_PATH_LIST");
        outputPath = intent.getStringExtra("VIDEO_CROP_OUTPUT_PATH");


    }

    /**
     * onCreate calls this once, and handleSuccess calls it again for each following video. Each
     * setOnClickListener call replaces the earlier listener, so listeners do not stack up.
     */
    public final void setupListeners() {
        findViewById(R.id.imageButton).setOnClickListener(this::onBackClick);

        ivPlay.setColorFilter(ContextCompat.getColor(activityContext, R.color.darkBlue));
        ivPlay.setOnClickListener(this::onPlayPauseClick);

        // The Play tab shows the playback controls and hides the ratio list and the blur slider.
        // It leaves cropMode unchanged, so startCrop uses whichever of Crop or Blur was chosen
        // last.
        clPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(clPlay);
                lblTitle.setText("Play Video");
                tvProgress.setVisibility(View.VISIBLE);
                tvDuration.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.VISIBLE);

                cl_Ratio_container.setVisibility(View.GONE);
                sbBlur.setVisibility(View.GONE);
                sbPlayer.setVisibility(View.VISIBLE);
            }
        });
        clBlur.setOnClickListener(this::onBlurClick);


        // The Crop tab sets cropMode, hides the playback controls, and switches the crop view into
        // crop mode. Each tap toggles whether the ratio list is shown.
        clCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cropMode = true;

                selectTab(clCrop);
                lblTitle.setText("Crop Video");
                ivPlay.setVisibility(View.GONE);
                tvProgress.setVisibility(View.GONE);
                tvDuration.setVisibility(View.GONE);
                sbBlur.setVisibility(View.GONE);
                sbPlayer.setVisibility(View.GONE);
                if (cl_Ratio_container.getVisibility() == View.GONE) {
                    cl_Ratio_container.setVisibility(View.VISIBLE);
                } else {
                    cl_Ratio_container.setVisibility(View.GONE);
                }
                cropVideoView.setIsVideoCrop(true);
                if (!cropVideoView.getPlayerView().isPlaying()) {
                    cropVideoView.getPlayerView().start();
                    cropVideoView.getPlayerView().seekTo(0);

                    cropVideoView.getPlayerView().pause();
                }

            }
        });

        // Each entry in the aspect menu sets or clears a fixed ratio and then closes the menu.
        // Square, Portrait and Landscape use the same pairs as buildRatioModels.
        tvAspectCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cropVideoView.setFixedAspectRatio(false);
                toggleAspectMenu();
            }
        });
        tvAspectSquare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropVideoView.setFixedAspectRatio(true);
                cropVideoView.setAspectRatio(10, 10);
                toggleAspectMenu();
            }
        });
        tvAspectPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropVideoView.setFixedAspectRatio(true);
                cropVideoView.setAspectRatio(8, 16);
                toggleAspectMenu();
            }
        });
        tvAspectLandscape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropVideoView.setFixedAspectRatio(true);
                cropVideoView.setAspectRatio(16, 8);
                toggleAspectMenu();
            }
        });
        tvAspect4by3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropVideoView.setFixedAspectRatio(true);
                cropVideoView.setAspectRatio(4, 3);
                toggleAspectMenu();
            }
        });
        tvAspect16by9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropVideoView.setFixedAspectRatio(true);
                cropVideoView.setAspectRatio(16, 9);
                toggleAspectMenu();
            }
        });

        // Done is disabled at once so a double tap cannot open two dialogs. A rotation other than
        // 0 from fetchVideoInfo shows an alert whose OK button finishes the activity. Otherwise a
        // confirmation sheet appears, and its Save button runs startCrop. In that path Done is
        // enabled again 500 ms later whatever the user chooses.
        ibDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ibDone.setEnabled(false);
                // Rotated videos cannot be processed here
                if (rotation != 0 && !isFinishing()) {
                    ibDone.setEnabled(true);
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activityContext);
                    alertDialog.setMessage("This video format not supported \nPlease convert mp4 or other format.");
                    alertDialog.setPositiveButton("OK", (dialog, which) -> {
                        MultipleVideoCropBlurActivity1.this.finish();

                    });
                    alertDialog.show();
                } else {
                    BottomSheetFragment bottomSheetFragment = new BottomSheetFragment("SAVE", "Are you sure want to save?", "Save", "Cancel",
                            R.drawable.ic_dialog_save, new BottomSheetFragment.OnButtonClickListener() {
                        @Override
                        public void onNegative(BottomSheetFragment dialogFragment) {
                            dialogFragment.dismiss();
                            ibDone.setEnabled(true);
                        }

                        @Override
                        public void onPositive(BottomSheetFragment dialogFragment) {
                            dialogFragment.dismiss();
                            ibDone.setEnabled(true);
                            startCrop();
                        }

                        @Override
                        public void onDismissDialog(BottomSheetFragment dialogFragment) {
                        }

                    });
                    bottomSheetFragment.show(getSupportFragmentManager(), "dialog");
                    new Handler().postDelayed(() -> ibDone.setEnabled(true), 500);
                }
            }
        });

        // The blur slider runs from 0 to 25 and starts at 15, which matches blurRadius. The
        // listener is attached after setProgress, so the starting value does not trigger it. A
        // value of 0 is ignored, so the radius stays between 1 and 25. The view receives the new
        // radius only when the finger lifts.
        sbBlur.setMax(25);
        cropVideoView.setBlurRadius(blurRadius);
        sbBlur.setProgress(15);
        sbBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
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
                cropVideoView.setBlurRadius(blurRadius);
            }
        });

        // The seek bar's maximum is the duration in milliseconds, so its value is a position. Only
        // user drags seek; the progress callbacks call setProgress themselves and those changes do
        // not feed back into seeks.
        sbPlayer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    cropVideoView.getPlayerView().seekTo(progress);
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
     * Blur radius from 1 to 25, from the slider. The view uses it as is, while the ffmpeg boxblur
     * gets half of it.
     */
    public int blurRadius = 15;


    /**
     * Rotation in degrees from the video's metadata, set by fetchVideoInfo. Any value other than 0
     * blocks saving.
     */
    public int rotation;

    /**
     * From API 20 on, the screen counts as on if any display is not in STATE_OFF. On older
     * versions PowerManager.isScreenOn is used. If an exception occurs, the method returns true.
     */
    public boolean isScreenOn(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                DisplayManager dm = ((DisplayManager) context.getSystemService(DISPLAY_SERVICE));
                boolean screenOn = false;
                for (Display display : dm.getDisplays()) {
                    if (display.getState() != Display.STATE_OFF) {
                        screenOn = true;
                    }
                }
                return screenOn;
            } else {
                return ((PowerManager) context.getSystemService(POWER_SERVICE)).isScreenOn();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * A path with no file cancels the activity. Otherwise the "view" overlay is shown until the
     * first progress callback, and the player is created and pointed at the path. The prepared,
     * progress and completion callbacks are attached, and fetchVideoInfo sizes the crop overlay.
     */
    public final void loadVideoPath(String inputPath) {
        if (!new File(inputPath).exists()) {
            Toast.makeText(this, "File doesn't exists", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        } else {

            findViewById(com.example.videcropdemo.R.id.view).setVisibility(View.VISIBLE);

            cropVideoView.setPlayer();


            cropVideoView.getPlayerView().setVideoURI(Uri.parse(inputPath));
            cropVideoView.getPlayerView().setOnPreparedListener(mediaPlayer -> onPlayerPrepared(mediaPlayer));
            cropVideoView.getPlayerView().setOnVideoProgressUpdate((current, max) -> onVideoProgress(current, max));
            cropVideoView.getPlayerView().setOnCompletionListener(mp -> onPlayCompletion(mp));
            fetchVideoInfo(inputPath);
        }
    }

    /**
     * METADATA_KEY_HAS_VIDEO reports the string "yes" when a video track exists. Anything else,
     * including read errors, counts as no video.
     */
    public final boolean hasVideo(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try (FileInputStream inputStream = new FileInputStream(new File(filePath).getAbsolutePath())) {
            retriever.setDataSource(inputStream.getFD());
            String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            return "yes".equals(hasVideo);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            releaseRetriever(retriever);
        }
    }

    /**
     * Result code 450 runs the Play tab's click listener through performClick, which puts the UI
     * back into play mode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 450) {
            clPlay.performClick();
        }
    }

    /**
     * super.onBackPressed finishes the activity first, and the player is then stopped if it was
     * still playing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            if (cropVideoView.getPlayerView().isPlaying()) {
                cropVideoView.getPlayerView().stop();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The layout is chosen by the exact pixel size of the default display: 1080×1776 uses a
     * separate layout, and any other size uses the standard one. activityContext is assigned
     * before setupListeners, which needs it. The calls run in a fixed order: bindViews,
     * setupListeners, readIntentExtras, loadVideoAt, then setupCropRecycler.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Display display = getWindowManager().getDefaultDisplay();
        int mWidth = display.getWidth();
        int mHeight = display.getHeight();

        if (mWidth == 1080 && mHeight == 1776) {
            setContentView(R.layout.activity_video_crop_blur1_10_ore);

        } else {
            setContentView(R.layout.activity_video_crop_blur1);
        }
        StatusBarUtils.setTransparent(getWindow(), MultipleVideoCropBlurActivity1.this);
        findViewById(R.id.appBar).setPadding(0, StatusBarUtils.getStatusBarHeight(getResources()),
                0, 0);
        activityContext = this;
        // Resets the static thumbnail position so a new session starts from the first item.
        Constant.lastPosition = 0;
        Log.d("VideoBlurActivity", "onCreate: Come Here");

        bindViews();
        setupListeners();

        readIntentExtras();
        loadVideoAt(currentIndex);
        cropVideoView.setIsVideoCrop(true);
        setupCropRecycler();
    }


    @Override
    public void onDestroy() {
        Log.d("VideoBlurActivity", "onDestroy: ");
        // Releasing the player first frees the decoder even if the file cleanup below fails.
        try {
            cropVideoView.getPlayerView().release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only an output with no video track is removed, such as the empty file from
        // createOutputFile or a failed encode; hasVideo also returns false when the file cannot
        // be read, so an unreadable output is removed as well.
        if (outputPath != null && new File(outputPath).exists() && !hasVideo(outputPath)) {
            new File(outputPath).delete();
        }
        super.onDestroy();
    }

    /**
     * Sets the range slider to span 0 to the full duration with no minimum gap, and registers this
     * activity for its changes.
     */
    @Override
    public void onFirstTimeUpdate(long duration, long currentPosition) {
        tmbProgress.setSeekBarChangeListener(this);
        tmbProgress.setMaxValue(duration);
        tmbProgress.setLeftProgress(0);
        tmbProgress.setRightProgress(duration);
        tmbProgress.setProgressMinDiff(0);
    }

    /**
     * A playing video is paused and tagged "stop", so onResume does not restart it. The pause is
     * also passed to the converter. paused makes a save that finishes in the background wait for
     * onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (cropVideoView.getPlayerView().isPlaying()) {
            cropVideoView.getPlayerView().pause();
            ivPlay.setImageResource(R.drawable.ic_play);
            ivPlay.setTag("stop");
        }
        // videoFormat is assigned in loadVideoAt, which onCreate calls before any pause.
        videoFormat.onPasue();

        paused = true;

        wasPaused = true;
    }

    /**
     * Listener for VideoPlayer progress. It copies the position in milliseconds to the range
     * slider, the seek bar and the elapsed-time label, and clears the slider's blocked and
     * status-thumb state.
     */
    @Override
    public void onProgressUpdate(long currentPosition, long duration, long bufferedPosition) {
        tmbProgress.videoPlayingProgress(currentPosition);
        sbPlayer.setProgress((int) currentPosition);
        if (!cropVideoView.getPlayerView().isPlaying() || currentPosition >= tmbProgress.getRightProgress()) {
            cropVideoView.getPlayerView().isPlaying();
        }

        tvProgress.setText(Util.getStringForTime(timeBuilder, formatter, currentPosition));
        tmbProgress.setSliceBlocked(false);
        tmbProgress.removeVideoStatusThumb();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permission, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        // Code 100 matches the request in checkStoragePermission. An empty grantResults, as when
        // the request is cancelled, counts as denied.
        if (requestCode == 100) {
            boolean permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (permissionGranted) {
                loadVideoPath(inputPaths.get(currentIndex));
            } else {
                Toast.makeText(this, "You must grant a write storage permission to use this functionality", Toast.LENGTH_SHORT).show();
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A save that finished while the activity was paused leaves processing true and the
        // "dialog" fragment attached. In that case the dialog is dismissed, the flags are cleared
        // and the deferred handleSuccess runs.
        if (processing && progressDialog != null && getSupportFragmentManager().findFragmentByTag("dialog") != null) {
            processing = false;
            if (!isFinishing()) {
                progressDialog.dismiss();
            }
            paused = false;
            handleSuccess();
        } else {
            // In this branch the converter is resumed and paused is cleared, so later success
            // callbacks run handleSuccess directly.
            try {
                videoFormat.onStart();

                if (processing && progressDialog != null && getSupportFragmentManager().findFragmentByTag("dialog") != null) {
                    handleSuccess();
                }
                paused = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.e("qwerty", "onResume");
        cropVideoView.invalidate();

        // shouldResumePlay without a pending reload only shows the play icon. When a reload is
        // pending, the player restarts at playbackPosition and pauseAfterSeek pauses it 20 ms
        // later. A "stop" tag with no reload leaves the player paused. Any other case hands over
        // to resumePlayback(false).
        if (shouldResumePlay && !needsReload) {
            Log.d("VideoBlurActivity", "onResume: 0");

            ivPlay.setImageResource(R.drawable.ic_play);
        } else if (ivPlay == null || ivPlay.getTag().toString().equals("stop") || needsReload) {
            if (needsReload) {
                cropVideoView.getPlayerView().start();
                cropVideoView.getPlayerView().seekTo((int) playbackPosition);
                tvDuration.setText(Util.getStringForTime(timeBuilder, formatter, (int) cropVideoView.getPlayerView().getDuration()));
                ivPlay.setImageResource(R.drawable.ic_pause);
                ivPlay.setTag("play");
                new Handler().postDelayed(this::pauseAfterSeek, 20);
            }
        } else {
            Log.d("VideoBlurActivity", "initPlayer: 2");

            resumePlayback(false);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("qwerty", "onStart");
    }

    /**
     * Both position fields are saved before the player is paused or stopped, so onPlayerPrepared
     * and later resumes can seek back.
     */
    @Override
    public void onStop() {
        super.onStop();
        playbackPosition = cropVideoView.getPlayerView().getCurrentDuration();
        savedPosition = cropVideoView.getPlayerView().getCurrentDuration();
        if (cropVideoView.getPlayerView().isPlaying()) {
            cropVideoView.getPlayerView().pause();
        } else {
            cropVideoView.getPlayerView().stop();
        }

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.d("VideoBlurActivity", "onTrimMemory: ");
    }

    /**
     * The range thumbs drive the labels: the left thumb sets the elapsed label and the right thumb
     * sets the duration label.
     */
    @Override
    public void seekBarValueChanged(long leftThumb, long rightThumb) {
        tmbProgress.getSelectedThumb();

        tvDuration.setText(Util.getStringForTime(timeBuilder, formatter, rightThumb));
        tvProgress.setText(Util.getStringForTime(timeBuilder, formatter, leftThumb));
    }

    /**
     * With the tag "stop" and no force, the player only re-seeks and stays paused, 100 ms later.
     * Otherwise it toggles: a playing player pauses and stores its position, and a stopped one
     * starts at playbackPosition. shouldResumePlay is true exactly when this call started
     * playback.
     */
    public final void resumePlayback(boolean forceOpen) {
        playerStarted = false;
        if (ivPlay.getTag().equals("stop") && !forceOpen) {
            new Handler().postDelayed(this::seekAndPause, 100);
            return;
        }
        shouldResumePlay = !cropVideoView.getPlayerView().isPlaying();
        Log.d("VideoBlurActivity", "initPlayer:  1 ");

        if (cropVideoView.getPlayerView().isPlaying()) {
            playbackPosition = cropVideoView.getPlayerView().getCurrentDuration();
            savedPosition = cropVideoView.getPlayerView().getCurrentDuration();
            cropVideoView.getPlayerView().pause();
            ivPlay.setImageResource(R.drawable.ic_play);
            ivPlay.setTag("stop");
        } else {
            cropVideoView.getPlayerView().start();
            cropVideoView.getPlayerView().seekTo((int) playbackPosition);
            tvDuration.setText(Util.getStringForTime(timeBuilder, formatter, (int) cropVideoView.getPlayerView().getDuration()));
            ivPlay.setImageResource(R.drawable.ic_pause);
            ivPlay.setTag("play");
        }
    }

    /**
     * The app bar's back button uses the same path as the system back key.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * No single-path extra is set, so inputPath stays null and only the list drives the activity.
     */
    public static Intent createIntent(final Context context, ArrayList<String> inputPaths, String outputPath) {
        Intent intent = new Intent(context, MultipleVideoCropBlurActivity1.class);
        intent.putExtra("VIDEO_CROP_INPUT_PATH_LIST", inputPaths);
        intent.putExtra("VIDEO_CROP_OUTPUT_PATH", outputPath);
        return intent;
    }

}

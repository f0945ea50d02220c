/*
 * Lets the user draw a crop rectangle over a playing video and writes the cropped video to a new
 * file with an FFmpeg command. onCreate binds the views, wires the listeners and runs setupUi,
 * which reads the input path from the intent, builds a VideoPlayer once storage permission is
 * granted and starts a ChangeVideoFormat check. The player reports progress back through the
 * OnProgressUpdateListener methods, which drive the seek bars and time labels, and the format
 * callback reads width, height and rotation into the crop view and shows the done button. The done
 * button asks for confirmation and then calls cropVideoFile, whose FFmpeg callbacks hold a wake
 * lock, show progress and call onCropSuccess. If that success arrives while the activity is
 * paused, the cropped flag carries it over to onStart.
 */
package com.example.videcropdemo.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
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
import com.example.videcropdemo.ChangeVideoFormat;
import com.example.videcropdemo.R;
import com.example.videcropdemo.adepters.RatioAdepter;
import com.example.videcropdemo.cropview.window.CropVideoView;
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
 * Implements the player's progress listener and the slice seek bar's thumb listener, so both
 * widgets call back into this activity on the main thread.
 */
public class VideoCropActivity extends AppCompatActivity implements VideoPlayer.OnProgressUpdateListener, VideoSliceSeekBarH.SeekBarChangeListener {

    public Context context;
    public CropVideoView cropView;
    public AppCompatSeekBar playerSeekBar;
    public TextView aspectSquareText;
    public TextView durationText;
    public View aspectMenu;
    public ProgressView progressView;
    public RecyclerView ratioRecycler;
    public ConstraintLayout cropLayout, playLayout;
    public AppCompatImageView playIcon;
    public AppCompatImageView aspectRatioIcon;
    public ImageButton doneButton;
    public TextView cropProgressText;
    public TextView progressText;
    public TextView aspectCustomText;
    public TextView aspectPortraitText;
    public TextView aspectLandscapeText;
    public TextView aspect4by3Text;
    public TextView aspect16by9Text;
    public VideoSliceSeekBarH sliceSeekBar;
    public ImageView playPauseButton;

    /**
     * timeBuilder and timeFormatter are one shared buffer for every Util.getStringForTime call,
     * because the formatter writes into the builder.
     */
    public StringBuilder timeBuilder;
    public Formatter timeFormatter;

    /**
     * outputPath starts as the intent extra, but cropVideoFile replaces it with the file that
     * createOutputFile made, and later steps read that replacement.
     */
    public String inputPath, outputPath;
    public ArrayList<RatioModel> ratioList;
    public ConstraintLayout ratioContainer;
    /**
     * Starts false, so the first animateAspectMenu call slides the menu into view.
     */
    public boolean aspectMenuVisible = false;
    public FFtask ffTask;
    public PowerManager.WakeLock wakeLock;
    public FFmpeg ffmpeg;
    public VideoProgressWithAdDialogFragment progressDialog;
    /**
     * Set when FFmpeg reports success. It stays true if the result could not be shown at that
     * moment, and onStart then finishes the crop.
     */
    public boolean cropped = false;
    /**
     * True between onPause and the next onStart. The FFmpeg callbacks check it before they touch
     * the dialog or move to the next screen.
     */
    public boolean paused;
    public VideoPlayer player;
    /**
     * Last position reported by onProgressUpdate, in milliseconds. onStart uses it to redraw the
     * time label.
     */
    public long playbackPosition;
    /**
     * Each toggle stores the inverse of the state before the call, so true means the call started
     * playback. onStart resumes playback only when this is true.
     */
    public boolean wasPlaying = false;
    public ChangeVideoFormat formatChanger;
    /**
     * Stays null until loadVideoInfo reads it from the metadata. The done button only proceeds
     * when it is 0.
     */
    public Integer rotation;
    /**
     * True while the format check started in setupUi is running. It stops onStart from resuming
     * playback before the check finishes.
     */
    public boolean formatPending = false;

    /**
     * Must run after setContentView and before setupListeners and setupUi, because both
     * dereference these fields straight away.
     */
    public final void bindViews() {
        cropView = findViewById(R.id.cropVideoView);
        playIcon = findViewById(R.id.ivPlay);
        aspectRatioIcon = findViewById(R.id.ivAspectRatio);
        doneButton = findViewById(R.id.ibDone);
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
        playPauseButton = findViewById(R.id.playPause);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupListeners() {
        playPauseButton.setColorFilter(ContextCompat.getColor(context, R.color.darkBlue));
        playPauseButton.setOnClickListener(view -> onPlayPauseClick(view));
        findViewById(R.id.imageButton).setOnClickListener(view -> onBackClick(view));

        playLayout.setOnClickListener(view -> onSelectVideoTab(view));
        cropLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AppCompatImageView) cropLayout.getChildAt(0)).setColorFilter(ContextCompat.getColor(context, R.color.purple));
                ((TextView) cropLayout.getChildAt(1)).setTextColor(ContextCompat.getColor(context, R.color.purple));
                ((AppCompatImageView) playLayout.getChildAt(0)).clearColorFilter();
                ((TextView) playLayout.getChildAt(1)).setTextColor(Color.parseColor("#707070"));
                ratioContainer.setVisibility(View.VISIBLE);
                playerSeekBar.setVisibility(View.GONE);
                durationText.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                playPauseButton.setVisibility(View.GONE);
            }
        });

        // Each aspect entry either frees the crop shape or fixes it to a ratio, then toggles the
        // menu closed. Square uses 10:10, which gives the same shape as 1:1.
        aspectCustomText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                cropView.setFixedAspectRatio(false);
                animateAspectMenu();
            }
        });

        aspectSquareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(10, 10);
                animateAspectMenu();
            }
        });

        aspectPortraitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(8, 16);
                animateAspectMenu();
            }
        });

        aspectLandscapeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(16, 8);
                animateAspectMenu();
            }
        });

        aspect4by3Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(4, 3);
                animateAspectMenu();
            }
        });

        aspect16by9Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(16, 9);
                animateAspectMenu();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Disabled at once so that a second tap cannot open a second dialog. Every branch
                // below turns it back on.
                doneButton.setEnabled(false);
                // rotation is what loadVideoInfo read from the video metadata, or null if it could
                // not be read. Only videos with a known zero rotation are cropped. Confirming the
                // message closes the activity.
                if ((rotation==null||rotation!=0)&&!isFinishing()){
                    doneButton.setEnabled(true);
                    new AlertDialog.Builder(context)
                            .setMessage("This video format not supported \nPlease convert mp4 or other format.")
                            .setPositiveButton("OK", (d, i) -> finish())
                            .show();
                }else {
                    new BottomSheetFragment("SAVE","Are you sure want to save?", "Save", "Cancel", R.drawable.ic_dialog_save, new BottomSheetFragment.OnButtonClickListener() {


                        @Override
                        public void onDismissDialog(BottomSheetFragment bottomSheetFragment) {

                        }



                        @Override
                        public void onNegative(BottomSheetFragment bottomSheetFragment) {
                            doneButton.setEnabled(true);
                            bottomSheetFragment.dismiss();
                        }

                        @Override
                        public void onPositive(BottomSheetFragment bottomSheetFragment) {
                            bottomSheetFragment.dismiss();
                            doneButton.setEnabled(true);
                            // Posting to the crop view runs the crop on a later pass of the main
                            // thread queue, after the sheet's dismissal is handled, instead of
                            // inside the button callback.
                            cropView.post(() -> cropVideoFile());
                        }
                    }).show(getSupportFragmentManager(),"dilaog");
                    // Re-enables the button after 500 ms in any case, because onDismissDialog does
                    // nothing and a sheet closed without a choice would otherwise leave the button
                    // disabled.
                    new Handler().postDelayed(() -> doneButton.setEnabled(true), 500);

                }


            }
        });

        playerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                // onProgressUpdate moves this bar in code with fromUser false, so only a real drag
                // seeks the player and there is no seek loop.
                if (fromUser) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // When write permission is missing, redirectToHome calls finish, but setup still continues
        // below because finish only schedules the close. checkPermissionAndLoad then asks for the
        // permission.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        context = this;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            redirectToHome();
        }

        bindViews();
        setupListeners();
        setupUi();
    }

    public final void setupUi() {
        StatusBarUtils.setTransparent(getWindow(), this);

        View appBar = findViewById(R.id.appBar);
        // The status bar is made transparent, so the app bar is padded down by its height to keep
        // its content out from under it.
        appBar.setPadding(0, StatusBarUtils.getStatusBarHeight(getResources()), 0, 0);

        if (!new MySharedPref(context).isRemoveAds()) {
            // Ad loading is skipped when the preferences record that ads were removed. Otherwise
            // loadBannerAd runs as the second callback.
            AdHelper.INSTANCE.getLoadAd().invoke(context, VideoCropActivity::nullUnitOne, this::loadBannerAd);
        }


        timeBuilder = new StringBuilder();

        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());

        inputPath = getIntent().getStringExtra("VIDEO_CROP_INPUT_PATH");
        outputPath = getIntent().getStringExtra("VIDEO_CROP_OUTPUT_PATH");

        // Without an input path the rest of the setup is skipped.
        if (inputPath == null || inputPath.equals("")) {
            Toast.makeText(this, "input paths must be valid and not null", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // Either builds the player now or waits for onRequestPermissionsResult to build it.
        checkPermissionAndLoad();
        // Kept hidden until a format callback shows it, so a crop cannot start before the video's
        // rotation is known.
        doneButton.setVisibility(View.GONE);
        formatChanger = new ChangeVideoFormat(inputPath, context, this::onFormatChecked, getSupportFragmentManager());
        // When changeFormat returns true, playback is held: formatPending blocks the resume in
        // onStart, and scheduleToggle pauses the player 100 ms after the crop view is laid out.
        if (formatChanger.changeFormat()) {
            formatPending = true;
            cropView.post(this::scheduleToggle);
        }

        ((AppCompatImageView) playLayout.getChildAt(0)).setColorFilter(ContextCompat.getColor(context, R.color.purple));
        ((TextView) playLayout.getChildAt(1)).setTextColor(ContextCompat.getColor(context, R.color.purple));
        progressDialog = new VideoProgressWithAdDialogFragment();
        // Not cancelable, so the user cannot close the progress dialog while FFmpeg is running.
        progressDialog.setCancelable(false);

        progressText.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        playPauseButton.setVisibility(View.VISIBLE);
        sliceSeekBar.setVisibility(View.GONE);

        setupRatioList();
    }

    public final void setupRatioList() {
        // The ratio list scrolls horizontally. The adapter calls applyRatio on a tap, and the
        // screen opens on the play tab with the list hidden.
        ratioRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ratioRecycler.setItemAnimator(new DefaultItemAnimator());
        populateRatios();
        RatioAdepter ratioAdepter = new RatioAdepter(context, ratioList, this::applyRatio);
        ratioRecycler.setAdapter(ratioAdepter);

        ratioContainer.setVisibility(View.GONE);
        playerSeekBar.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
    }

    /**
     * Named entries map to fixed pairs, and any other entry is parsed as "X:Y", so "4:3" becomes 4
     * and 3. Free maps to 0 and 0, which applyRatio treats as an unlocked shape. An entry that
     * matches no name and has no colon throws during setup. The first entry is marked selected.
     */
    public final void populateRatios() {
        ratioList = new ArrayList<>();
        String[] arrayRatio = getResources().getStringArray(R.array.ratio);

        for (int i = 0; i < arrayRatio.length; i++) {
            if (arrayRatio[i].equals("Free")) {
                ratioList.add(new RatioModel(arrayRatio[i], 0, 0));
            } else if (arrayRatio[i].equals("Square")) {
                ratioList.add(new RatioModel(arrayRatio[i], 10, 10));
            } else if (arrayRatio[i].equals("Portrait")) {
                ratioList.add(new RatioModel(arrayRatio[i], 8, 16));
            } else if (arrayRatio[i].equals("Landscape")) {
                ratioList.add(new RatioModel(arrayRatio[i], 16, 8));
            } else {
                ratioList.add(new RatioModel(arrayRatio[i], Integer.parseInt(arrayRatio[i].split(":")[0]), Integer.parseInt(arrayRatio[i].split(":")[1])));
            }
        }
        if (ratioList.size() > 0) {
            ratioList.get(0).setSelected(true);
        }
    }

    private void onBackClick(final View view) {
        onBackPressed();
    }

    private void onPlayPauseClick(final View view) {
        togglePlayback();
    }

    private void onSelectVideoTab(final View view) {
        ((AppCompatImageView) playLayout.getChildAt(0)).setColorFilter(ContextCompat.getColor(context, R.color.purple));
        ((TextView) playLayout.getChildAt(1)).setTextColor(ContextCompat.getColor(context, R.color.purple));
        ((AppCompatImageView) cropLayout.getChildAt(0)).clearColorFilter();
        ((TextView) cropLayout.getChildAt(1)).setTextColor(Color.parseColor("#707070"));
        ratioContainer.setVisibility(View.GONE);
        playerSeekBar.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        playPauseButton.setVisibility(View.VISIBLE);
    }

    @SuppressLint("DefaultLocale")
    public final void cropVideoFile() {

        if (player != null && player.isPlaying()) {
            togglePlayback();
        }
        final Rect cropRectangle = cropView.getCropRect();

        long time = player.getPlayer().getDuration();

        String start = Util.getStringForTime(timeBuilder, timeFormatter, 0);
        String end = Util.getStringForTime(timeBuilder, timeFormatter, time);
        start = start + ".0";
        // The time strings get a fraction appended. For example, 65,250 ms becomes "01:05" and
        // then "01:05.250", while the start becomes "00:00.0". Because the start is 0, the -t
        // duration equals the end time.
        end = end + "." + (time % 1000);

        File videoOutputFile = createOutputFile();
        if (videoOutputFile == null) {
            Toast.makeText(VideoCropActivity.this, "Failed to crop!", Toast.LENGTH_SHORT).show();
            return;
        }
        outputPath = videoOutputFile.getAbsolutePath();

        ffmpeg = FFmpeg.getInstance(VideoCropActivity.this);
        // FFmpeg runs only if its binary exists and the device is supported. Otherwise the
        // user just gets a toast.
        File ffmpegBinary = new File(context.getExternalFilesDir(null) + "/ffmpeg/ffmpeg");
        if (ffmpegBinary.exists() && ffmpeg.isSupported()) {
            // The rect's right, bottom, left and top values fill FFmpeg's crop w, h, x and y
            // positions in that order. exact=0 lets FFmpeg adjust the values to fit the pixel
            // format.
            String crop = String.format("crop=%d:%d:%d:%d:exact=0", cropRectangle.right, cropRectangle.bottom, cropRectangle.left, cropRectangle.top);
            Log.w("Error", "handleCropStart: " + crop);

            // -y overwrites the empty file made by createOutputFile. The video is re-encoded with
            // libx264 at the ultrafast preset, and the audio stream is copied unchanged.
            String[] command = {"-y", "-ss", start, "-i", inputPath, "-t", end, "-vf", crop, "-c:v", "libx264", "-c:a", "copy", "-preset", "ultrafast", outputPath};

            ffTask = ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {


                @Override
                public void onStart() {
                    try {
                        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

                        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
                        wakeLock.acquire();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    doneButton.setEnabled(false);
                    playPauseButton.setEnabled(false);
                    progressView.setProgress(0);
                    cropProgressText.setText("0%");
                    progressDialog.isShowPrecentage(true);
                    if (!isFinishing()) {
                        progressDialog.show(getSupportFragmentManager(), "dialog");
                    }
                }

                @Override
                public void onSuccess(String s) {
                    Log.e("onSuccess", s);
                    cropped = true;
                    if (isScreenOn(context)) {
                        if (!paused) {
                            onCropSuccess();
                        }
                    }
                }

                @Override
                public void onProgress(String s) {
                    Log.e("onProgress", s);
                }

                @Override
                public void onProgressPercent(float percent) {
                    progressView.setProgress((int) percent);
                    cropProgressText.setText((int) percent + "%");
                    progressDialog.setPrecentage((int) percent + "%");
                    Intent intent = new Intent("com.ixvimex.photo.image.resize.cut.tools");
                    intent.putExtra("progress", (int) percent);
                    sendBroadcast(intent);
                }

                @Override
                public void onFailure(String s) {
                    try {

                        if (wakeLock != null && wakeLock.isHeld()) {

                            wakeLock.release();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(VideoCropActivity.this, "Failed to crop!", Toast.LENGTH_SHORT).show();
                    Log.e("onFailure", s);
                    if (new File(outputPath).exists()) {
                        new File(outputPath).delete();
                    }
                }

                @Override
                public void onFinish() {
                    try {
                        if (wakeLock != null && wakeLock.isHeld()) {

                            wakeLock.release();
                        }

                        doneButton.setEnabled(true);
                        playPauseButton.setEnabled(true);
                        progressView.setVisibility(View.INVISIBLE);
                        progressView.setProgress(0);
                        cropProgressText.setVisibility(View.INVISIBLE);
                        cropProgressText.setText("0%");
                        if (isScreenOn(context)) {
                            if (!paused) {
                                progressDialog.dismiss();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, time * 1.0f / 1000);
        } else {
            Toast.makeText(context, "Please try again latter", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * On API 20 and later, returns true if any display is in a state other than STATE_OFF, so doze
     * and dimmed states count as on. Older devices ask PowerManager.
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

    public final void animateAspectMenu() {
        // Flips the visible flag first, so the values below describe the new state.
        aspectMenuVisible = !aspectMenuVisible;

        final BaseInterpolator interpolator = (aspectMenuVisible) ? new DecelerateInterpolator() : new AccelerateInterpolator();

        // Hiding slides the menu down by 400 dp converted to pixels and fades it out. At density 3
        // that is 1,200 px, with an accelerate curve. Showing slides it back to 0 with a
        // decelerate curve.
        aspectMenu.animate()
                .translationY(aspectMenuVisible ? 0 : (Resources.getSystem().getDisplayMetrics().density * 400))
                .alpha(aspectMenuVisible ? 1.0f : 0.0f)
                .setInterpolator(interpolator)
                .start();
    }

    /**
     * Clears cropped first so that onStart cannot run this a second time. It then releases the
     * wake lock, reports RESULT_OK, records the file in MediaStore, starts a media scan and opens
     * the result screen with the output path. The result screen opens after an ad unless ads were
     * removed.
     */
    public final void onCropSuccess() {
        cropped = false;
        try {
            if (wakeLock != null) {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            setResult(RESULT_OK);
            progressDialog.dismiss();
            addVideo(new File(outputPath));
            MediaScannerConnection.scanFile(context, new String[]{outputPath}, new String[]{"video/mp4"}, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Log.i("ExternalStorage", "Scanned " + path + ":");
                    Log.i("ExternalStorage", "-> uri=" + uri);
                }
            });

            // The target class is loaded by name at runtime. If it is absent, the exception is
            // caught below and the screen stays open.
            Intent videoResultIntent = new Intent(VideoCropActivity.this, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.Video_singalPlayerActivity"));
            if (!new MySharedPref(context).isRemoveAds())
                AdHelper.INSTANCE.getShowAd().invoke(
                        context, () -> openWithPath(videoResultIntent), () -> openWithPathOnAd(videoResultIntent)
                );
            else
                openWithPath(videoResultIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inserts a MediaStore video row with a fixed title, the mp4 MIME type and the file's absolute
     * path in DATA, and returns the URI from the insert.
     */
    public Uri addVideo(File newVideo) {
        final ContentValues values = new ContentValues(3);
        values.put(MediaStore.Video.Media.TITLE, "My video title");
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATA, newVideo.getAbsolutePath());
        return getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * The Free entry (0, 0) turns off the fixed aspect ratio. Any other entry locks the crop view
     * to its X:Y pair.
     */
    private void applyRatio(final RatioModel value) {
        if (value.getRatioX() == 0 && value.getRatioX() == 0) {
            cropView.setFixedAspectRatio(false);
        } else {
            cropView.setFixedAspectRatio(true);
            cropView.setAspectRatio(value.getRatioX(), value.getRatioY());
        }
    }

    /**
     * Returns null if the folder cannot be created. Otherwise it returns an empty file named
     * VI_ddMMyyyy_HHmm.mp4, with a numeric suffix added when that name is already taken.
     */
    public final File createOutputFile() {
        // The folder sits under the root of external storage. mkdirs only runs when the folder is
        // missing.
        File folder = new File(Environment.getExternalStorageDirectory() + "/Image Crop/video/crop");
        boolean success = true;
        if (!folder.exists()) {
            success = folder.mkdirs();
        }
        if (!success) {
            return null;
        } else {

            // The name only has minute resolution, so a numeric suffix keeps two crops in the
            // same minute in separate files.
            String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
            String imageFileName = "VI_" + timeStamp + ".mp4";
            File file = new File(folder.getPath() + File.separator + imageFileName);
            int count = 1;
            // If VI_01022024_1230.mp4 exists, the loop tries VI_01022024_1230_1.mp4, then _2, and
            // so on until it finds a free name.
            while (file.exists()) {
                file = new File(folder.getPath() + File.separator + "VI_" + timeStamp + "_" + count++ + ".mp4");
            }
            if (!file.exists()) {
                try {
                    // A failure to create the file is only logged, and the File object is still
                    // returned.
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return file;
        }
    }

    /**
     * Callback from the format check in setupUi. When isFound is false, filePath replaces
     * inputPath. Metadata is then read from filePath, and playback is toggled on the crop view's
     * next queue pass.
     */
    private void onFormatChecked(boolean isFound, String filePath) {
        Log.d("VideoCropActivity", "initActions: " + paused);
        formatPending = false;
        doneButton.setVisibility(View.VISIBLE);

        if (!isFound) {
            inputPath = filePath;
        }
        loadVideoInfo(filePath);
        cropView.post(this::togglePlaybackDelayed);

    }

    /**
     * Pauses the player 100 ms after being run, which stops the playback started during a pending
     * format change.
     */
    private void scheduleToggle() {
        new Handler().postDelayed(() -> pausePlayback(), 100);
    }

    private void toggleAfterFormat() {
        togglePlayback();
    }

    private void togglePlaybackDelayed() {
        togglePlayback();
    }

    /**
     * Acts only when the player is playing. In that case play(!isPlaying()) is play(false), and
     * the icon switches to play.
     */
    private void pausePlayback() {

        wasPlaying = !player.isPlaying();
        if (player.isPlaying()) {
            player.play(!player.isPlaying());
            playPauseButton.setImageResource(R.drawable.ic_play);
        }
    }

    /**
     * When playing, pauses and shows the play icon. Otherwise seeks to the seek bar's position and
     * starts playback, and any exception from that is only logged. The pause icon is set either
     * way.
     */
    public final void togglePlayback() {

        wasPlaying = !player.isPlaying();
        if (player.isPlaying()) {
            player.play(!player.isPlaying());
            playPauseButton.setImageResource(R.drawable.ic_play);
        } else {
            try {
                player.seekTo(playerSeekBar.getProgress());
                player.play(!player.isPlaying());
            } catch (NullPointerException exception) {
                Log.e("myexception", "" + exception.getMessage());

            } catch (Exception e) {
                Log.e("myexception", "" + e.getMessage());
            }


            playPauseButton.setImageResource(R.drawable.ic_pause);
        }
    }

    /**
     * Reads width, height and rotation through a file descriptor and passes them to the crop view.
     * A missing key parses null and throws, which is caught. rotation is assigned after width and
     * height, so if those fail it keeps its earlier value, which is null on first use.
     */
    public final void loadVideoInfo(String path) {

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        FileInputStream inputStream = null;
        try {

            inputStream = new FileInputStream(new File(path).getAbsolutePath());
            retriever.setDataSource(inputStream.getFD());
            int width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            rotation = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            cropView.initBounds(width, height, rotation);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error", "fetchVideoInfo: " + e.toString());
        } finally {
            releaseQuietly(inputStream, retriever);
        }
    }

    public final void checkPermissionAndLoad() {
        // Request code 100 must match the check in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {
            initPlayer(inputPath);
        }
    }

    /**
     * A missing file finishes the activity with RESULT_CANCELED. Otherwise the crop view stays
     * invisible until onFirstTimeUpdate shows it with the first duration.
     */
    public final void initPlayer(String path) {
        Log.d("VideoCropActivity", "initPlayer: " + path);
        if (!new File(path).exists()) {
            Toast.makeText(this, "File doesn't exists", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        } else {
            cropView.setVisibility(View.INVISIBLE);

            player = new VideoPlayer(this);
            cropView.setPlayer(player.getPlayer());
            player.initMediaSource(this, path);
            player.setUpdateListener(this);

            loadVideoInfo(path);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the permission is granted, builds the player and runs a second format check whose
        // callback is onPermissionFormat. When it is denied, the activity finishes with
        // RESULT_CANCELED.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initPlayer(inputPath);
                ChangeVideoFormat change = new ChangeVideoFormat(inputPath, context, (isFound, filePath) -> onPermissionFormat(isFound, filePath), getSupportFragmentManager());
                change.changeFormat();
            } else {
                Toast.makeText(this, "You must grant a write storage permission to use this functionality", Toast.LENGTH_SHORT).show();
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    /**
     * Shows the done button and adopts a converted path the same way onFormatChecked does, but
     * leaves formatPending and the loaded metadata as they are.
     */
    private void onPermissionFormat(boolean isFound, String filePath) {
        doneButton.setVisibility(View.VISIBLE);
        if (!isFound) {
            inputPath = filePath;
        }
        cropView.post(this::toggleAfterFormat);
    }

    /**
     * Returns true only when the metadata's has-video value is exactly "yes". Any exception while
     * reading counts as no video.
     */
    public final boolean hasVideoTrack(String myUri) {
        boolean hasVideo = false;
        String videoTrack = "";
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(new File(myUri).getAbsolutePath());
            retriever.setDataSource(inputStream.getFD());

            videoTrack = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            if ("yes".equals(videoTrack)) {
                hasVideo = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            hasVideo = false;
        } finally {
            releaseQuietly(inputStream, retriever);
        }
        return hasVideo;
    }

    /**
     * Each release step has its own try block, so the retriever is still released when closing the
     * stream throws.
     */
    private void releaseQuietly(FileInputStream inputStream, MediaMetadataRetriever retriever) {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
        }
        if (ffTask != null)
            if (!ffTask.isProcessCompleted())
                ffTask.sendQuitSignal();

        Log.d("VideoCropActivity", "onDestroy: ");
        // An output file without a video track is an unfinished crop
        if (outputPath != null && new File(outputPath).exists() && !hasVideoTrack(outputPath)) {
            Log.d("VideoCropActivity", "onDestroy: ");
            new File(outputPath).delete();
        }
        super.onDestroy();
    }

    /**
     * super finishes the activity, and the player is released here as well as in onDestroy.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (player != null) {
            player.release();
        }

    }

    /**
     * Runs a second ad load with no-op callbacks. It returns null where Kotlin expects Unit.
     */
    public Unit loadBannerAd() {
        AdHelper.INSTANCE.getLoadAd().invoke(context, VideoCropActivity::nullUnitTwo, VideoCropActivity::nullUnitThree);

        return null;
    }

    @Override
    public void onStart() {
        super.onStart();

        formatChanger.onStart();
        if (wasPlaying && !formatPending) {
            player.play(true);
        }
        Log.d("VideoCropActivity", "onProgressUpdate: 1 ");
        progressText.setText(Util.getStringForTime(timeBuilder, timeFormatter, playbackPosition));
        paused = false;
        try {
            if (cropped && progressDialog != null && progressDialog.getDialog().isShowing()) {
                progressDialog.dismiss();
                onCropSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            player.play(false);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        formatChanger.onPasue();

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.d("VideoCropActivity", "onTrimMemory: ");
    }

    @Override
    public void onFirstTimeUpdate(long duration, long currentTimePlayer) {
        sliceSeekBar.setSeekBarChangeListener(this);
        sliceSeekBar.setMaxValue(duration);
        sliceSeekBar.setLeftProgress(0);
        sliceSeekBar.setRightProgress(duration);
        sliceSeekBar.setProgressMinDiff(0);

        cropView.setVisibility(View.VISIBLE);
        Log.d("VideoCropActivity", "onFirstTimeUpdate: " + duration);
        playerSeekBar.setMax((int) duration);
        durationText.setText(Util.getStringForTime(timeBuilder, timeFormatter, duration));
    }

    @Override
    public void onProgressUpdate(long currentTimePlayer, long totalTime, long bufferedPosition) {
        playbackPosition = currentTimePlayer;
        sliceSeekBar.videoPlayingProgress(currentTimePlayer);

        playerSeekBar.setProgress((int) currentTimePlayer);

        if (!player.isPlaying() || currentTimePlayer >= sliceSeekBar.getRightProgress()) {
            player.isPlaying();
        }
        Log.d("VideoCropActivity", "onProgressUpdate: ");

        progressText.setText(Util.getStringForTime(timeBuilder, timeFormatter, currentTimePlayer));

        sliceSeekBar.setSliceBlocked(false);
        sliceSeekBar.removeVideoStatusThumb();
    }

    @Override
    public void seekBarValueChanged(long leftThumb, long rightThumb) {
        if (sliceSeekBar.getSelectedThumb() == 1) {
            player.seekTo(leftThumb);
        }
        Log.d("VideoCropActivity", "onProgressUpdate: 2 ");
    }

    public final void redirectToHome() {
        // Starts the home screen by class name and finishes. If the class cannot be found, the
        // error is only logged and this screen stays open.
        try {
            startActivity(new Intent(context, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.HomeActivity")));
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The three nullUnit methods are no-op callbacks for AdHelper's Kotlin function parameters,
     * and each returns null in place of Unit.
     */
    public static Unit nullUnitOne() {
        return null;
    }

    public static Unit nullUnitTwo() {
        return null;
    }

    public static Unit nullUnitThree() {
        return null;
    }


    /**
     * openWithPath and openWithPathOnAd do the same thing: put outputPath in the "videoPath" extra
     * and start the given intent.
     */
    public Unit openWithPath(Intent intent) {
        intent.putExtra("videoPath", outputPath);
        startActivity(intent);
        return null;
    }

    public Unit openWithPathOnAd(Intent intent) {
        intent.putExtra("videoPath", outputPath);
        startActivity(intent);
        return null;
    }

    /**
     * Builds an intent with the two extras that setupUi reads.
     */
    public static Intent createIntent(Context context, String inputPath, String outPath) {
        Intent intent = new Intent(context, VideoCropActivity.class);

        intent.putExtra("VIDEO_CROP_INPUT_PATH", inputPath);
        intent.putExtra("VIDEO_CROP_OUTPUT_PATH", outPath);
        return intent;
    }
}

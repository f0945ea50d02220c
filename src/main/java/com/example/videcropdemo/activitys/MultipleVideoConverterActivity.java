/*
 * Converts a batch of videos, one at a time, into the container or audio format the user picks, by
 * running ffmpeg through EpEditor. initData reads the input path list from the intent, initPlayer
 * previews the item at currentIndex, and Done leads through a confirm sheet to startCropping.
 * startCropping creates an output file, runs the command under a wake lock, and hands success to
 * handleCropSuccess. That method records the path and moves to the next item; after the last one
 * it shows an ad, unless ads are removed, and then opens the share screen with savedPaths.
 * Lifecycle callbacks pause and resume the preview, defer to onStart a success that arrives after
 * state is saved, and on destroy may delete an unsaved output.
 */
package com.example.videcropdemo.activitys;

import Jni.VideoUitls;

import VideoHandle.CmdList;
import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.Manifest;
import android.app.Activity;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment;
import com.example.ads.helper.demo.base.BaseActivity;
import com.example.videcropdemo.R;
import com.example.videcropdemo.adepters.CropAdapter;
import com.example.videcropdemo.data.MySharedPref;
import com.example.videcropdemo.fragments.ResolutionDialogFragment;
import com.example.videcropdemo.fragments.VideoProgressWithAdDialogFragment;
import com.example.videcropdemo.util.AdHelper;
import com.example.videcropdemo.util.Constant;
import com.example.videcropdemo.util.StatusBarUtils;
import com.example.videcropdemo.view.VideoView;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solvetor.animation.maker.video.effect.myadslibrary.helper.StatusBarUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.Locale;

import kotlin.Unit;

public class MultipleVideoConverterActivity extends BaseActivity {

    private static final String TAG = "MultipleVideoConverter";
    public Context context;
    /**
     * Output paths of the items finished in this run, in order. They are passed to the share
     * screen, and onDestroy uses them to keep saved files.
     */
    public ArrayList<String> savedPaths = new ArrayList<>();
    public ConstraintLayout containerLayout;
    public TextView cropProgressText;
    public VideoView videoView;
    public ImageButton playButton;
    public ProgressBar progressBar;
    public ImageButton doneButton;
    public VideoProgressWithAdDialogFragment progressDialog;
    public PowerManager.WakeLock wakeLock;
    public StringBuilder formatBuilder;
    public Formatter timeFormatter;
    public TextView nameText, typeText;
    /**
     * outputPath starts as the intent extra and is replaced by createOutputFile for each item, so
     * onDestroy sees only the latest one.
     */
    public String inputPath, outputPath;
    public Uri dataUri;
    public Handler handler;
    public Runnable hidePlayButtonTask;
    public ArrayList<String> inputPathList;
    /**
     * Index into inputPathList of the item being previewed and converted. handleCropSuccess
     * advances it and resets it to 0 after the last item.
     */
    public int currentIndex = 0;
    /**
     * wasPaused and savedPosition are written in onPause and read in onStart to seek back and
     * resume playback.
     */
    public boolean wasPaused;
    public int savedPosition;
    /**
     * Set when ffmpeg reports success after the fragment state is saved; onStart then runs
     * handleCropSuccess.
     */
    public boolean pendingSuccess = false;
    /**
     * Set in onPause and consumed by the prepared listener, which pauses a newly prepared video
     * unless the play button tag is "play".
     */
    public boolean pendingPlayerPause;
    public boolean playerStarted = false;
    public FirebaseAnalytics analytics;
    public Bundle analyticsBundle = new Bundle();
    public RecyclerView converterRecycler;
    public CropAdapter cropAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_converter);
        // Resets the shared scroll position so the input list starts at the first item.
        Constant.lastPosition = 0;
        StatusBarUtil.INSTANCE.setStatusBarGradiant(this);
        analytics = FirebaseAnalytics.getInstance(this);
        final View appBar = findViewById(R.id.appBar);
        appBar.setPadding(0, StatusBarUtils.getStatusBarHeight(getResources()), 0, 0);
        context = this;
        converterRecycler = findViewById(R.id.recyclerViewConverter);
        // goToHome finishes the activity, but the setup below still runs for this call.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            goToHome();
        }

        // Ads load only when the user has not removed them. The second callback, requestLoadAd,
        // starts one more load with no-op callbacks.
        if (!new MySharedPref(context).isRemoveAds()) {
            AdHelper.INSTANCE.getLoadAd().invoke(context, this::noOpAdCallbackThree, this::requestLoadAd);
        }
        // The order matters: views are bound before listeners use them, and initData fills
        // inputPathList before checkPermissionAndStart and setupRecyclerView read it.
        bindViews();
        initListener();
        initData();
        checkPermissionAndStart();
        setupRecyclerView();

    }

    /**
     * Ad callbacks are Kotlin function types returning Unit; these do nothing.
     */
    private Unit noOpAdCallbackThree() {
        return null;
    }

    private Unit requestLoadAd() {
        AdHelper.INSTANCE.getLoadAd().invoke(context,
                this::noOpAdCallbackOne,
                this::noOpAdCallbackTwo);
        return null;
    }

    private Unit noOpAdCallbackOne() {
        return null;
    }

    private Unit noOpAdCallbackTwo() {
        return null;
    }

    /**
     * Runs when the interstitial closes after the last item and moves on to the share screen.
     */
    private Unit onAdClosedGoShare() {
        launchShareActivity();
        return null;
    }


    public final void bindViews() {
        progressBar = findViewById(R.id.pbCropProgress);
        cropProgressText = findViewById(R.id.tvCropProgress);
        videoView = findViewById(R.id.videoView);
        playButton = findViewById(R.id.btnPlay);
        containerLayout = findViewById(R.id.containerView);
        nameText = findViewById(R.id.txtName);
        typeText = findViewById(R.id.txtSelectedType);
        doneButton = findViewById(R.id.imgBtnDone);
    }

    /**
     * Called 500 ms after the confirm sheet is shown.
     */
    private void enableDoneButton() {
        doneButton.setEnabled(true);
    }

    /**
     * Done is disabled at once to block double taps. With no type chosen ("None") it is enabled
     * again and a toast asks for a type; otherwise a confirm sheet opens whose Save logs an
     * analytics event and converts the item at currentIndex.
     */
    private void onDoneClicked(View view) {
        doneButton.setEnabled(false);
        if (typeText.getText().equals("None")) {
            Toast.makeText(context, "Please Select Convert Type", Toast.LENGTH_SHORT).show();
            doneButton.setEnabled(true);
        } else {
            BottomSheetFragment bottomSheetFragment = new BottomSheetFragment("SAVE", "Are you sure want to save?", "Save", "Cancel", R.drawable.ic_dialog_save, new BottomSheetFragment.OnButtonClickListener() {
                @Override
                public void onPositive(BottomSheetFragment dialog) {
                    analyticsBundle.clear();
                    analyticsBundle.putString("converter_category", "save_video");
                    analytics.logEvent("imagecrop_click", analyticsBundle);
                    dialog.dismiss();
                    progressBar.setVisibility(View.VISIBLE);
                    startCropping(currentIndex);
                    doneButton.setEnabled(false);
                }

                @Override
                public void onNegative(BottomSheetFragment dialog) {
                    dialog.dismiss();
                    doneButton.setEnabled(true);
                }

                @Override
                public void onDismissDialog(BottomSheetFragment dialog) {
                }

            });
            bottomSheetFragment.show(getSupportFragmentManager(), "dilaog");
            // Done becomes tappable again 500 ms after the sheet appears, whichever button is
            // later pressed.
            new Handler().postDelayed(() -> {
                enableDoneButton();
            }, 500);
        }
    }

    private void onBackClicked(final View view) {
        onBackPressed();
    }

    /**
     * The tag records the intended state, "play" or "stop"; onStart and the prepared listener read
     * it rather than the player's state.
     */
    private void onPlayPauseClicked(final View view) {
        if (videoView.isPlaying()) {
            playButton.setTag("stop");
            videoView.pause();
            playButton.setImageResource(R.drawable.ic_video_new_play);
        } else {
            playButton.setTag("play");
            videoView.start();
            playButton.setImageResource(R.drawable.ic_video_pause_new);
        }
    }

    /**
     * A tap shows the play button and schedules hidePlayButtonTask to hide it after 2 seconds. A
     * tap while it is visible hides it and cancels the pending hide.
     */
    private void onContainerClicked(View v) {
        if (playButton.getVisibility() == View.GONE) {
            playButton.setVisibility(View.VISIBLE);
            handler.postDelayed(hidePlayButtonTask, 2000);
        } else {
            playButton.setVisibility(View.GONE);
            handler.removeCallbacks(hidePlayButtonTask);
        }
    }

    /**
     * This variant stores the single path, and also as a one-item list under
     * "VIDEO_CROP_INPUT_PATH_LIST", the only extra that initData iterates over.
     */
    public static Intent createIntent(Context context, String inputPath, String outputPath, Uri dataURI) {
        Intent intent = new Intent(context, MultipleVideoConverterActivity.class);
        intent.putExtra("VIDEO_CROP_INPUT_PATH", inputPath);
        intent.putExtra("VIDEO_CROP_INPUT_PATH_LIST", new ArrayList<>(Collections.singletonList(inputPath)));
        intent.putExtra("VIDEO_CROP_OUTPUT_PATH", outputPath);
        intent.setData(dataURI);
        return intent;
    }

    /**
     * The list variant leaves "VIDEO_CROP_INPUT_PATH" unset, so inputPath is null; only the list
     * drives the conversion.
     */
    public static Intent createIntent(Context context, ArrayList<String> inputPaths, String outputPath, Uri dataURI) {
        Intent intent = new Intent(context, MultipleVideoConverterActivity.class);
        intent.putExtra("VIDEO_CROP_INPUT_PATH_LIST", inputPaths);
        intent.putExtra("VIDEO_CROP_OUTPUT_PATH", outputPath);
        intent.setData(dataURI);
        return intent;
    }

    /**
     * The chosen type, for example ".mp3", becomes typeText. createOutputFile uses it as the file
     * extension, and startCropping uses it to decide whether the dialog shows a percentage.
     */
    private void onResolutionSelected(String resolution, ResolutionDialogFragment fragment) {
        typeText.setText(resolution);
        fragment.dismiss();
    }

    private void onConvertTypeClicked(final View view) {
        ResolutionDialogFragment fragment = new ResolutionDialogFragment((s, resolutionDialogFragment) -> onResolutionSelected(s, resolutionDialogFragment), typeText.getText().toString());
        fragment.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * From API 30 the base folder is "Image Crop" under Pictures instead of the storage root. For
     * example, at millis 1000 with ".mp4" on API 30 the output is Pictures/Image
     * Crop/video/convert/VI_1000.mp4.
     */
    public final void createOutputFile() {
        File dir = new File(Environment.getExternalStorageDirectory() + "/Image Crop");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Image Crop");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File filepath = null;
        try {
            // The check lowercases the text, so ".MP3" also counts as audio. Audio outputs go
            // under Music/Image Crop/audio/convert with an "SG_" prefix.
            if (!typeText.getText().toString().toLowerCase().equals(".mp3") && !typeText.getText().toString().toLowerCase().equals(".wav")) {
                String timeStamp = "VI_" + System.currentTimeMillis();
                // Below API 30 the video name keeps typeText's case; the API 30 branch lowercases
                // it.
                filepath = new File(Environment.getExternalStorageDirectory() + "/Image Crop/video/convert/" + timeStamp + typeText.getText().toString());
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    filepath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Image Crop/video/convert/" + timeStamp + typeText.getText().toString().toLowerCase());
                }
                if (!filepath.getParentFile().exists()) {
                    filepath.getParentFile().mkdirs();
                }
            } else {
                String timeStamp = "SG_" + System.currentTimeMillis();
                filepath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/Image Crop/audio/convert/" + timeStamp + typeText.getText().toString().toLowerCase());
                if (!filepath.getParentFile().exists()) {
                    filepath.getParentFile().mkdirs();
                }
            }
            // Any file already at the name is deleted and recreated empty, so each item gets a
            // fresh file at outputPath.
            if (filepath.exists()) {
                filepath.delete();
            }
            filepath.createNewFile();
            outputPath = filepath.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void startCropping(int counter) {
        // Pausing the preview updates the tag and icon so they match the paused player.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            playButton.setTag("stop");
            playButton.setImageResource(R.drawable.ic_video_new_play);
        }

        createOutputFile();
        if (outputPath.equals("")) {
            return;
        }
        // The preview duration in ms sets the output length. For 65,432 ms, getStringForTime gives
        // "01:05" and endString becomes "01:05.432".
        long endTime = videoView.getDuration();
        String startString = Util.getStringForTime(formatBuilder, timeFormatter, 0);
        String endString = Util.getStringForTime(formatBuilder, timeFormatter, endTime);
        startString = startString + ".0";
        endString = endString + "." + endTime % 1000;
        // The command is: ffmpeg -y -i <input> -t <duration> <output>. ffmpeg picks the output
        // format from the file extension.
        CmdList cmd = new CmdList();

        cmd.clear();
        cmd.append("ffmpeg");
        cmd.append("-y"); // createOutputFile has already made the (empty) output file
        cmd.append("-i");
        cmd.append(inputPathList.get(counter));
        cmd.append("-t");
        cmd.append(endString);
        cmd.append(outputPath);
        // A partial wake lock keeps the CPU running while the work proceeds with the screen off.
        // It is released when the run ends, or in onDestroy.
        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // One lock is created lazily and reused for every item; the isHeld check stops it
            // being acquired twice.
            if (wakeLock == null) {
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            }
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isFinishing()) {
            progressDialog.show(getSupportFragmentManager(), "dialog");
            // Percentage is hidden for ".mp3" and ".wav"; this comparison is case-sensitive.
            if (typeText.getText().equals(".mp3") || typeText.getText().equals(".wav")) {
                progressDialog.isShowPrecentage(false);
            } else {
                progressDialog.isShowPrecentage(true);
            }
        }
        // ffmpeg writes the new container or audio file; success is reported on the main thread.
        EpEditor.execCmd(cmd, VideoUitls.getDuration(inputPathList.get(counter)), new OnEditorListener() {
            @Override
            public void onSuccess() {
                // Releasing here keeps the lock only for the duration of one ffmpeg run.
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
                progressBar.setVisibility(View.INVISIBLE);
                // After the state is saved the dialog cannot be dismissed, so onStart finishes the
                // step.
                if (getSupportFragmentManager().isStateSaved()) {
                    pendingSuccess = true;
                } else {
                    handleCropSuccess();
                }
            }

            @Override
            public void onFailure() {
                // A failure skips the success step; the progress dialog closes and Done can be
                // pressed again.
                Log.d(TAG, "handleNewCropStart: ffmpeg failed");
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
                progressBar.setVisibility(View.INVISIBLE);
                if (!isFinishing()) {
                    progressDialog.dismissAllowingStateLoss();
                }
                doneButton.setEnabled(true);
                Toast.makeText(context, "Failed to convert!", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Works through the batch item by item. With three inputs, the first success sets currentIndex
     * to 1, which is below 3, so the list is rebuilt scrolled to item 1 and the preview loads it.
     * After the third success currentIndex is 3, so it resets to 0 and the share flow starts.
     */
    public final void handleCropSuccess() {
        try {
            Log.d("TAG", "handleSuccess: ");
            if (!isFinishing()) {
                progressDialog.dismiss();
            }
            savedPaths.add(outputPath);
            // A media scan makes the new file visible to media apps; the callback only logs.
            MediaScannerConnection.scanFile(context, new String[]{outputPath}, null, (path, uri) -> {
                Log.i("ExternalStorage", "Scanned " + path + ":");
                Log.i("ExternalStorage", "-> uri=" + uri);

            });
            currentIndex += 1;
            Log.d("TAG", "handleSuccess: counter " + currentIndex + " inputPathList" + inputPathList.size());
            if (currentIndex < inputPathList.size()) {
                Constant.lastPosition = currentIndex;
                Log.d(TAG, "setAdapter: scroll " + "adapter=" + Constant.lastPosition);
                // setupRecyclerView builds a new adapter and scrolls to Constant.lastPosition, set
                // just above.
                setupRecyclerView();
                initPlayer(inputPathList.get(currentIndex));
                // onPositive disabled Done while this item was saved; the next item needs it.
                doneButton.setEnabled(true);
                Log.d("TAG", "handleSuccess: counter " + currentIndex + " inputPathList" + inputPathList.size());
            } else {
                currentIndex = 0;
                Log.d(TAG, "handleSuccess: " + savedPaths + ":->" + savedPaths.size());
                if (!new MySharedPref(context).isRemoveAds()) {
                    // Both ad outcomes lead to launchShareActivity, so the share screen opens
                    // whether the ad is closed or dismissed.
                    AdHelper.INSTANCE.getShowAd().invoke(context, this::handleAdClosed, this::handleAdDismissed);
                } else {
                    launchShareActivity();
                }
            }
        } catch (Exception e) {
            // Any exception is logged and not rethrown.
            e.printStackTrace();
            Log.d(TAG, "handleSuccess: " + e.getMessage());
        }
    }

    private Unit handleAdClosed() {
        onAdClosedGoShare();
        return null;
    }

    private Unit handleAdDismissed() {
        onAdDismissedGoShare();
        return null;
    }

    private Unit onAdDismissedGoShare() {
        launchShareActivity();
        return null;
    }

    public final void initData() {
        StatusBarUtils.setTransparent(this.getWindow(), this);
        View appBar = findViewById(R.id.appBar);
        appBar.setPadding(0, StatusBarUtils.getStatusBarHeight(getResources()), 0, 0);
        formatBuilder = new StringBuilder();
        timeFormatter = new Formatter(formatBuilder, Locale.getDefault());
        // All inputs arrive as extras. outputPath here is only a starting value, because
        // createOutputFile overwrites it before each run.
        inputPath = getIntent().getStringExtra("VIDEO_CROP_INPUT_PATH");
        inputPathList = getIntent().getStringArrayListExtra("VIDEO_CROP_INPUT_PATH_LIST");
        outputPath = getIntent().getStringExtra("VIDEO_CROP_OUTPUT_PATH");
        dataUri = getIntent().getData();
        // One progress dialog is created for the activity and reused for each item. It cannot be
        // cancelled by the user.
        progressDialog = new VideoProgressWithAdDialogFragment();
        progressDialog.setCancelable(false);
        // The method returns right after finish() when an empty path is found. A null list throws
        // here.
        for (int i = 0; i < inputPathList.size(); i++) {
            if (TextUtils.isEmpty(inputPathList.get(i))) {
                Toast.makeText(this, "input paths must be valid and not null", Toast.LENGTH_SHORT).show();
                setResult(Activity.RESULT_CANCELED);
                finish();
                return;
            }
        }
        // This handler runs on the main thread and schedules the delayed hide of the play button.
        handler = new Handler();
        hidePlayButtonTask = new Runnable() {
            @Override
            public void run() {
                playButton.setVisibility(View.GONE);
            }
        };
        // This shows the extension of the current path from its last dot, e.g. "/x/clip.mp4" gives
        // ".mp4". A path with no dot shows nothing.
        String name = inputPathList.get(currentIndex).lastIndexOf(".") < 0 ? "" : inputPathList.get(currentIndex).substring(inputPathList.get(currentIndex).lastIndexOf("."));
        nameText.setText(name);
    }

    /**
     * Loads and starts the clip at once and sets the tag to "play". Only a user pause changes the
     * tag before the prepared callback runs.
     */
    public final void initPlayer(String path) {
        Log.d("TAG", "initPlayer: " + path);
        videoView.setVideoURI(Uri.parse(path));
        videoView.start();
        playButton.setTag("play");
        playButton.setImageResource(R.drawable.ic_video_pause_new);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The prepared callback pauses the new clip only if onPause ran and the user had
                // set the tag to "stop"; it clears the flag when it does.
                if (pendingPlayerPause && !playButton.getTag().equals("play")) {
                    pendingPlayerPause = false;
                    videoView.pause();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion only the icon changes; the tag keeps its last value.
                playButton.setImageResource(R.drawable.ic_play_new);
            }
        });
    }


    /**
     * Reads METADATA_KEY_HAS_AUDIO through a file descriptor and returns true only for "yes". Any
     * error, such as a missing or empty file, gives false. The stream is closed by
     * try-with-resources and the retriever is released in finally.
     */
    public final boolean hasAudioTrack(String videoPath) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try (FileInputStream inputStream = new FileInputStream(new File(videoPath).getAbsolutePath())) {
                retriever.setDataSource(inputStream.getFD());
                return "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
            } finally {
                retriever.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The share activity is found by class name at runtime. savedPaths goes as a Serializable
     * under "savedImages" inside the "savedBundle" extra, and this activity finishes. If the class
     * is missing, the error is logged and the activity stays open.
     */
    public final void launchShareActivity() {
        try {
            Intent intent = new Intent(this, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.MultipleShareVideoActivity"));
            Bundle args = new Bundle();
            args.putSerializable("savedImages", savedPaths);
            intent.putExtra("savedBundle", args);
            intent.putExtra("isVideo", true);
            startActivity(intent);
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Without write permission this requests it with code 100. With permission it previews the
     * item at currentIndex, since playerStarted is false.
     */
    public final void checkPermissionAndStart() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {
            if (!playerStarted) {
                initPlayer(inputPathList.get(currentIndex));
            }
        }
    }

    public final void initListener() {
        findViewById(R.id.imgBtnBack).setOnClickListener(view -> onBackClicked(view));
        playButton.setOnClickListener(view -> onPlayPauseClicked(view));
        containerLayout.setOnClickListener(view -> onContainerClicked(view));
        findViewById(R.id.clConvert).setOnClickListener(view -> onConvertTypeClicked(view));

        // Done routes through onDoneClicked, the only entry to startCropping in this class.
        doneButton.setOnClickListener(view -> onDoneClicked(view));
    }

    @Override
    public void onBackPressed() {
        // The superclass runs first, then a playing preview is paused.
        super.onBackPressed();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }

        // Releases the wake lock if a conversion is still running when the activity is destroyed.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        // On exit, an output that was not saved, whose path lacks "mp3" and has no audio track is
        // deleted. Files from earlier items of the batch are not checked, only the last outputPath.
        if (outputPath != null && !outputPath.contains("mp3") && new File(outputPath).exists() && !savedPaths.contains(outputPath)) {
            if (!hasAudioTrack(outputPath)) {
                new File(outputPath).delete();
            }
        }
        super.onDestroy();
    }

    /**
     * The position is saved only when the preview was playing. pendingPlayerPause is set either
     * way for the prepared listener.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d("TAG", "onPause: ");
        wasPaused = true;
        pendingPlayerPause = true;
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            try {
                savedPosition = (int) videoView.getCurrentDuration();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On API 20 and above the screen counts as on if any display is not STATE_OFF; for example, a
     * display in STATE_DOZE counts as on. Older versions use the deprecated PowerManager check.
     */
    public boolean isScreenOn(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // API 20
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
    public void onResume() {
        super.onResume();
        wasPaused = false;
        Log.d("TAG", "onResume: ");
        // Permission is checked on every resume, so revoking it while away sends the user home.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            goToHome();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("TAG", "onStart: ");
        try {
            // Playback resumes only if onPause ran and the tag says "play", seeking back to the
            // position onPause saved.
            if (playButton.getTag().equals("play") && wasPaused) {
                if (videoView != null && !videoView.isPlaying()) {
                    videoView.seekTo(savedPosition);
                    videoView.start();
                }
            }
            wasPaused = false;
            // The deferred success runs only once a fragment tagged "dialog", the tag the progress
            // dialog is shown with, is found. The flag stays set until then.
            if (pendingSuccess) {
                if (progressDialog != null && getSupportFragmentManager().findFragmentByTag("dialog") != null) {
                    pendingSuccess = false;
                    handleCropSuccess();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the home screen by class name and finishes this activity. If the class is missing, the
     * error is logged and nothing else happens.
     */
    public final void goToHome() {
        try {
            Intent intent = new Intent(context, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.HomeActivity"));
            startActivity(intent);
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the input paths in a horizontal list; item taps are ignored. Each call replaces the
     * layout manager and adapter.
     */
    public final void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(MultipleVideoConverterActivity.this, LinearLayoutManager.HORIZONTAL, false);
        converterRecycler.setLayoutManager(manager);
        cropAdapter = new CropAdapter(MultipleVideoConverterActivity.this, inputPathList, positon -> {
        });
        converterRecycler.setAdapter(cropAdapter);
        converterRecycler.scrollToPosition(Constant.lastPosition);
        // Also performs a click on the btnCustom view each time the list is set up.
        findViewById(R.id.btnCustom).performClick();
    }

    /**
     * Returns this activity for the BaseActivity contract.
     */
    @Override
    @NonNull
    public AppCompatActivity getActivityContext() {
        return this;
    }
}

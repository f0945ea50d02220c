/*
 * Audio trimming screen: it decodes a file into SoundFile on a background thread, draws it in
 * WaveformView with draggable start, end and seek markers, plays the selection through
 * SamplePlayer and saves it. Positions are kept in waveform pixels (startPixel, endPixel, offset,
 * maxPixel) and are turned into milliseconds, seconds or frames through waveformView only for
 * playing and saving. updateDisplay is the shared redraw step; touch, fling, marker, key and timer
 * callbacks change the pixel fields and then call it. Saving runs from the naming dialog through
 * saveRingtone, SaveSoundFileThread, PostSaveRunnable and afterSavingRingtone to a MediaStore
 * insert, a media scan and the share screen. Background threads reach the UI by posting to
 * handler.
 */
package com.example.audiotrimmer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.example.ads.helper.demo.base.BaseActivity;
import com.example.audiotrimmer.Ringdroid.MarkerView;
import com.example.audiotrimmer.Ringdroid.SongMetadataReader;
import com.example.audiotrimmer.Ringdroid.Utils;
import com.example.audiotrimmer.Ringdroid.WaveformView;
import com.example.audiotrimmer.Ringdroid.soundfile.SoundFile;
import com.example.audiotrimmer.utils.AdHelper;
import com.example.audiotrimmer.utils.InternetConnection;
import com.example.audiotrimmer.utils.StatusBarUtils;
import com.google.android.gms.ads.MobileAds;
import com.example.basemodule.base.utils.commen;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;

import kotlin.Unit;

@RequiresApi(api = Build.VERSION_CODES.N)
public class RingdroidEditActivity extends BaseActivity
        implements MarkerView.MarkerListener,
        WaveformView.WaveformListener,
        MediaScannerConnection.MediaScannerConnectionClient, View.OnClickListener {
    public boolean finishing;
    /**
     * savingDialog is opened by saveRingtone and closed by the share launch, by the small-file
     * error path or by a failed WAV write.
     */
    public Dialog savingDialog, errorDialog;
    public final static String EDIT = "com.ringdroid.action.EDIT";

    public String addId;

    public TextView startText;
    public TextView songNameText;
    public TextView endText;
    public TextView lengthText;
    /**
     * Created on the load thread once decoding succeeds; it stays null until then, and
     * playFromPixel returns early while it is null.
     */
    public SamplePlayer player;
    public WaveformView waveformView;
    public MarkerView startMarker, endMarker, seekMarker;
    public long lastProgressTime;
    public String errorMessage;
    public ImageView playButton;
    public ImageView rewindButton;
    public ImageView ffwdButton;
    /**
     * keepGoing is what the load progress listener returns, so clearing it (dialog cancel or
     * onDestroy) asks SoundFile.create to stop; loadCancelled additionally makes the load thread
     * finish the activity.
     */
    public boolean keepGoing;
    public boolean loadCancelled;

    public boolean isPlaying;
    public LoadingDialog loadingDialog;
    public ProgressDialog progressDialog;
    public SoundFile soundFile;


    /**
     * Milliseconds from System.nanoTime, a monotonic clock, so the 100 ms progress throttle and
     * the 300 ms tap test do not depend on wall-clock time.
     */
    public final long nowMillis() {
        return System.nanoTime() / 1000000;
    }

    /**
     * Selection bounds and scroll limit in waveform pixels at the current zoom; maxPixel comes
     * from waveformView.maxPos() and clampToBounds keeps positions in 0..maxPixel.
     */
    public int startPixel;
    public int endPixel;
    public int maxPixel;
    /**
     * Last pixel values written to the time fields; -1 forces updateRunnable to rewrite both on
     * its next pass.
     */
    public int prevStartPixel;
    public int prevEndPixel;
    /**
     * Fling speed in pixels per second, negated from the gesture and reduced by updateDisplay on
     * every frame until it reaches zero.
     */
    public int flingVelocity;
    /**
     * Playback window in ms set by playFromPixel; rewind, fast forward and tap-to-seek stay inside
     * it, and updateDisplay pauses once the position reaches playEndMs.
     */
    public int playStartMs;
    public int playEndMs;
    public float density;

    public boolean isDragging, startMarkerVisible, endMarkerVisible;
    public Handler handler;
    /**
     * True while a finger is down on the waveform or a marker; setOffset and the scroll animation
     * in updateDisplay stand still then, so the drag alone sets offset.
     */
    public boolean isTouching;
    public float touchDownX;
    public long lastTouchTime;
    /**
     * Measured waveform width, refreshed in waveformDraw; width / 2 is the shift used to put a
     * pixel at the center of the view.
     */
    public int width;
    /**
     * offset is the waveform pixel drawn at the left edge; targetOffset (declared further down) is
     * where the eased scroll is heading.
     */
    public int offset;
    public int touchStartOffset;
    public boolean wasGetContentIntent;
    public int outputType;
    public String inputPath;
    public File inputFile;
    public String songTitle;
    public String artistName;
    public Thread loadThread;
    public Thread saveThread;
    public Thread pendingThread;

    public int touchEndPixel;
    public String durationText = "";
    public int touchStartPixel;

    public Context appContext;
    public long lastDoneClickTime = 0;
    public int startMarkerOffset = 0;
    public int endMarkerOffset = 0;
    public int markerTop = 0;
    public int markerBottom = 0;

    /**
     * Makes the banner container visible; it and the other Unit-returning helpers return null,
     * which serves for the Kotlin Unit callbacks AdHelper invokes.
     */
    private Unit setAdPlaceholderVisible() {
        findViewById(R.id.fl_adplaceholder_viewphoto).setVisibility(View.VISIBLE);
        return null;
    }

    /**
     * Opens the share screen for the saved path, with the activity class looked up by name at
     * runtime, and closes the saving dialog. launchShareAfterFailedAd repeats the same steps, so
     * the share screen follows whether the ad showed or not; a missing class only prints the stack
     * trace.
     */
    private Unit launchShareAfterAd(String path) {
        Log.d("TAG", "showAds:->Show Ads ");
        try {
            Intent intent = new Intent(appContext, Class.forName("com.ixvimex.photo.image.resize.cut.tools.mp3cut.ShareMp3Activity"));
            intent.putExtra("musicPath", path);
            startActivity(intent);
            savingDialog.dismiss();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    private Unit launchShareAfterFailedAd(String path) {
        Log.d("TAG", "showAds:->Ads Faile ");
        try {
            Intent intent = new Intent(appContext, Class.forName("com.ixvimex.photo.image.resize.cut.tools.mp3cut.ShareMp3Activity"));
            intent.putExtra("musicPath", path);
            startActivity(intent);
            savingDialog.dismiss();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Renders the full stack trace into a string so showResultDialog can log it in one call.
     */
    public final String stackTraceToString(Exception e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * Looks up the MediaStore audio row whose data column equals the file's absolute path and
     * returns its URI built from _ID, e.g. id 42 gives EXTERNAL_CONTENT_URI/42. With no row it
     * inserts one holding only the path if the file exists, and otherwise returns null. The cursor
     * is closed on both branches.
     */
    public static Uri getAudioContentUri(Context context, File audioFile) {
        String filePath = audioFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        Log.d("TAG", "getImageContentUri: " + filePath);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (audioFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Audio.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Returns empty text until the waveform holds a sound file, so time labels drawn before
     * loading stay blank.
     */
    public final String pixelsToTimeString(int pixels) {
        if (waveformView != null && waveformView.isInitialized()) {
            double timeMillis = waveformView.pixelsToMillisecs(pixels);
            return timerConversion((long) timeMillis);
        }
        return "";
    }

    /**
     * Timer posted from onCreate that repeats every 100 ms. It rewrites a time field only when
     * that pixel changed and the field lacks focus, so text being typed is not overwritten. It
     * reposts itself each run, and only the removeCallbacks calls in onDestroy and onResume stop
     * it.
     */
    public Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            if (startPixel != prevStartPixel && !startText.hasFocus()) {
                startText.setText(pixelsToTimeString(startPixel));

                prevStartPixel = startPixel;
            }
            if (endPixel != prevEndPixel && !endText.hasFocus()) {
                endText.setText(pixelsToTimeString(endPixel));

                prevEndPixel = endPixel;
            }
            handler.postDelayed(updateRunnable, 100);

        }
    };

    /**
     * On each connectivity broadcast it shows or hides the banner container according to
     * InternetConnection.checkConnection and the subscription flag; with no connection the
     * container is always hidden.
     */
    public class ConnectivityChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, android.content.Intent intent) {
            if (InternetConnection.checkConnection(context)) {
                Log.d("Adb123", "onReceive: Internet Connection is on");
                if (!commen.Companion.isSUBSCRIBED()){
                    RingdroidEditActivity.this.findViewById(R.id.fl_adplaceholder_viewphoto).setVisibility(View.GONE);
                }else {
                    AdHelper.INSTANCE.getLoadAd().invoke(RingdroidEditActivity.this,()->null,()->null);
                    RingdroidEditActivity.this.findViewById(R.id.fl_adplaceholder_viewphoto).setVisibility(View.VISIBLE);
                }
            } else {
                RingdroidEditActivity.this.findViewById(R.id.fl_adplaceholder_viewphoto).setVisibility(View.GONE);
                Log.d("Adb123", "onReceive: Internet connection is off");
            }
        }
    }

    /**
     * Registers a new receiver instance for CONNECTIVITY_ACTION; onCreate calls it once.
     */
    public final void registerConnectivityReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        ConnectivityChangeReceiver connectivityChangeReceiver = new ConnectivityChangeReceiver();
        this.registerReceiver(connectivityChangeReceiver, intentFilter);
    }

    @NonNull
    @Override
    public AppCompatActivity getActivityContext() {
        return this;
    }

    /**
     * No-op used as AdHelper's failure callback for the banner.
     */
    public static Unit returnNullUnit() {
        return null;
    }

    /**
     * These adapters let Java lambdas satisfy AdHelper's Unit-returning callbacks while delegating
     * to the private launch helpers.
     */
    public Unit onAdLoadedShowPlaceholder() {
        setAdPlaceholderVisible();
        return null;
    }

    public Unit onAdLoadedLaunch(String path) {
        launchShareAfterAd(path);
        return null;
    }

    public Unit onAdFailedLaunch(String path) {
        launchShareAfterFailedAd(path);
        return null;
    }

    /**
     * Reads title and artist for the heading, shows a non-cancelable progress dialog and decodes
     * inputFile with SoundFile.create on loadThread. Results come back to the UI thread by handler
     * posts: an error dialog on failure, onSoundLoaded on success, or finish when the load was
     * cancelled.
     */
    public final void loadSongFile() {

        inputFile = new File(inputPath);

        SongMetadataReader songMetadataReader = new SongMetadataReader(this, inputPath);
        songTitle = songMetadataReader.mTitle;
        artistName = songMetadataReader.mArtist;
        songNameText.setText(songTitle);

        // The heading is "title - artist", or only the title when the artist is null or empty.
        String titleLabel = songTitle;
        if (artistName != null && artistName.length() > 0) {
            titleLabel += " - " + artistName;
        }
        setTitle(titleLabel);
        // Reset before the thread starts, so the first progress update waits a full 100 ms and a
        // flag cleared by an earlier cancel does not stop this load.
        lastProgressTime = nowMillis();
        keepGoing = true;
        loadCancelled = false;
        loadingDialog = new LoadingDialog(this);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setTitle(R.string.progress_dialog_loading);
        loadingDialog.setCancelable(false);
        loadingDialog.setOnCancelListener(
                new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        keepGoing = false;
                        loadCancelled = true;
                    }
                }
        );

        if (!isFinishing()) {

            loadingDialog.show();
            int width = getResources().getDisplayMetrics().widthPixels;
            loadingDialog.getWindow().setLayout((int) (width * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Runs on the decoding thread; it posts the percentage to the dialog only when more than
        // 100 ms have passed since the last post, e.g. 0.437 shows 43, and returns keepGoing so
        // clearing that flag stops decoding.
        final SoundFile.ProgressListener listener =
                new SoundFile.ProgressListener() {
                    public boolean reportProgress(final double fractionComplete) {
                        final long now = nowMillis();
                        Log.d("fraction complete", fractionComplete + "");
                        if (now - lastProgressTime > 100) {
                            Log.d("Limit", now + "");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.setProgress(((int) (fractionComplete * 100)));
                                }
                            });

                            lastProgressTime = now;
                        }
                        return keepGoing;
                    }
                };
        // Load the sound file in a background thread

        Log.d("Duration", String.valueOf(new File(inputFile + "").length()));

        loadThread = new Thread() {
            public void run() {
                try {
                    soundFile = SoundFile.create(inputFile.getAbsolutePath(), listener);
                    Log.d("mSoundFile", "" + soundFile);
                    // A null result means SoundFile did not accept the file type; the message
                    // names the lower-cased last extension, so "Clip.MP3" reports mp3 and
                    // "my.song.flac" reports flac, while a name without a dot reports
                    // no_extension_error.
                    if (soundFile == null) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        String[] components = inputFile.getName().toLowerCase().split("\\.");
                        String err;
                        if (components.length < 2) {
                            err = getResources().getString(R.string.no_extension_error);
                        } else {
                            err = getResources().getString(R.string.bad_extension_error) + " " + components[components.length - 1];
                        }
                        // Kept in the postSaveRunnable field so that onResume can remove it from
                        // the handler if the activity is finishing before it runs.
                        postSaveRunnable =
                                new Runnable() {
                                    public void run() {
                                        showResultDialog(new Exception(), err);
                                    }
                                };
                        handler.post(postSaveRunnable);
                        return;
                    }
                    // The player is created here, still on the load thread, before onSoundLoaded
                    // is posted.
                    player = new SamplePlayer(soundFile);
                } catch (final Exception e) {

                    Log.d("Dismiss", "catch");
                    if (loadingDialog != null && !isFinishing()) {
                        Log.d("Dismiss", "Dismiss2");
                        loadingDialog.dismiss();
                    }
                    Log.d("Message1223", "" + e.getMessage());
                    e.printStackTrace();


                    // Any decode exception is kept in errorMessage and reported with read_error
                    // through a dialog posted to the UI thread.
                    errorMessage = e.toString();
                    Runnable errorRunnable =
                            new Runnable() {
                                public void run() {
                                    showResultDialog(e, getResources().getText(R.string.read_error));
                                }
                            };
                    handler.post(errorRunnable);
                    return;
                }

                Log.d("Dismiss", "Dismiss2");
                loadingDialog.dismiss();
                // keepGoing is false after a cancel or onDestroy; of those two, only loadCancelled
                // finishes the activity.
                if (keepGoing) {

                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            System.runFinalization();
                            Runtime.getRuntime().gc();
                            System.gc();
                            onSoundLoaded();
                        }
                    };
                    handler.post(runnable);

                } else if (loadCancelled) {
                    finish();
                }
            }
        };
        loadThread.start();
    }

    /**
     * Runs on the UI thread after a successful load: hands the file to the waveform, resets scroll
     * and fling state, selects the first 15 seconds and clamps the end to maxPixel for shorter
     * clips, so a 9 s clip ends the selection at its last pixel. The -1 values make updateRunnable
     * refresh both time fields.
     */
    public final void onSoundLoaded() {
        waveformView.setSoundFile(soundFile);
        waveformView.recomputeHeights(density);
        maxPixel = waveformView.maxPos();
        prevStartPixel = -1;
        prevEndPixel = -1;
        isTouching = false;
        offset = 0;
        targetOffset = 0;
        flingVelocity = 0;

        computeDefaultRange();

        if (endPixel > maxPixel) {
            endPixel = maxPixel;
        }

        // Summary line of file type, sample rate, average bitrate and total length, built from the
        // waveform's full width via pixelsToTimeString.
        durationText = (soundFile.getFiletype() + ", "
                + soundFile.getSampleRate() + " Hz, "
                + soundFile.getAvgBitrateKbps() + " kbps, "
                + pixelsToTimeString(maxPixel) + " "
                + getResources().getString(
                R.string.time_seconds));
        updateDisplay();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = null;
        isPlaying = false;
        alertDialog = null;
        progressDialog = null;
        loadThread = null;
        pendingThread = null;
        saveThread = null;


        appContext = getApplicationContext();

        final Intent intent = getIntent();
        MultiDex.install(this);
        MobileAds.initialize(this);
        System.gc();
        wasGetContentIntent = intent.getBooleanExtra("was_get_content_intent", false);
        try {
            inputPath = intent.getExtras().getString("FILE_PATH").toString().replaceFirst("file://", "").replaceAll("%20", " ");
        } catch (NullPointerException e) {
            inputPath = intent.getData().toString().replaceFirst("file://", "").replaceAll("%20", " ");
        }

        Log.d("FileName", new File(inputPath).length() + "");

        soundFile = null;
        isDragging = false;

        // Created on the main thread, so every background result and timer posted to it runs
        // there; it has to exist before loadSongFile starts the load thread.
        handler = new Handler();

        // initLayout must come before loadSongFile, which writes songNameText and later posts work
        // that uses the views.
        initLayout();
        StatusBarUtils.setStatusBarGradiant(RingdroidEditActivity.this);
        AdHelper.INSTANCE.getShowAdBannerMP3().invoke(
                RingdroidEditActivity.this,
                (FrameLayout) findViewById(R.id.fl_adplaceholder_viewphoto),
                false,
                () -> onAdLoadedShowPlaceholder(),
                () -> returnNullUnit()
        );
        handler.postDelayed(updateRunnable, 100);

        // The value "record" skips loading, so no waveform or player is created.
        if (!inputPath.equals("record")) {
            loadSongFile();
        }

        // Sets inputPath on a temporary MediaPlayer and releases it at once; an IOException is
        // only printed.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(inputPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.release();


        findViewById(R.id.imgDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 2000 ms of the last accepted one are ignored, so a double tap opens
                // a single save dialog.
                if (SystemClock.elapsedRealtime() - lastDoneClickTime < 2000) {
                    return;
                }
                lastDoneClickTime = SystemClock.elapsedRealtime();
                showSaveDialog();
            }
        });
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        registerConnectivityReceiver();

    }

    @Override
    public void onDestroy() {
        Log.v("Ringdroid", "EditActivity OnDestroy");
        // keepGoing is cleared before the joins, so the load thread's progress callback returns
        // false and decoding stops; the joins then block the UI thread until the load, pending and
        // save threads end.
        keepGoing = false;
        finishing = false;
        joinThread(loadThread);
        joinThread(pendingThread);
        joinThread(saveThread);
        loadThread = null;
        pendingThread = null;
        saveThread = null;

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        // A playing or paused player is stopped before it is released.
        if (player != null) {
            if (player.isPlaying() || player.isPaused()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        soundFile = null;
        handler.removeCallbacks(updateRunnable);
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
    }

    /**
     * Waits for a live thread to end; null or finished threads return at once, and an interrupt
     * ends the wait without an error.
     */
    public final void joinThread(Thread thread) {
        if (thread != null && thread.isAlive()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                // Do nothing.
            }
        }
    }

    /**
     * Inflates the editor layout and rebinds each view and listener; onCreate runs it, and
     * onConfigurationChanged runs it again. maxPixel starts at 0, and an already loaded soundFile
     * is reattached when the new waveform view has none, so a rotation keeps the waveform.
     */
    public final void initLayout() {

        setContentView(R.layout.editor);
        startText = findViewById(R.id.starttext);

        songNameText = findViewById(R.id.txtSongName);
        endText = findViewById(R.id.endtext);
        lengthText = findViewById(R.id.lengthtext);
        playButton = findViewById(R.id.play);
        playButton.setOnClickListener(playClickListener);
        rewindButton = findViewById(R.id.rew);
        rewindButton.setOnClickListener(rewindClickListener);
        ffwdButton = findViewById(R.id.ffwd);
        ffwdButton.setOnClickListener(ffwdClickListener);
        TextView markStartButton = findViewById(R.id.mark_start);
        TextView markEndButton = findViewById(R.id.mark_end);

        updatePlayButton();
        waveformView = findViewById(R.id.waveform);
        waveformView.setListener(this);

        maxPixel = 0;
        prevStartPixel = -1;
        prevEndPixel = -1;

        if (soundFile != null && !waveformView.hasSoundFile()) {
            waveformView.setSoundFile(soundFile);
            waveformView.recomputeHeights(density);
            maxPixel = waveformView.maxPos();
        }


        startMarker = findViewById(R.id.startmarker);
        // Glide loads the marker images into the MarkerViews.
        Glide.with(appContext).load(R.drawable.ic_start_marker_new).into(startMarker);
        startMarker.setListener(this);
        startMarker.setAlpha(1.0f);
        startMarker.setFocusable(true);
        startMarker.setFocusableInTouchMode(true);
        startMarkerVisible = true;

        endMarker = findViewById(R.id.endmarker);
        Glide.with(appContext).load(R.drawable.ic_end_marker_new).into(endMarker);
        endMarker.setListener(this);
        endMarker.setAlpha(1.0f);
        endMarker.setFocusable(true);
        endMarker.setFocusableInTouchMode(true);
        endMarkerVisible = true;

        seekMarker = findViewById(R.id.markerSlide);
        seekMarker.setListener(this);
        seekMarker.setAlpha(1.0f);
        seekMarker.setFocusable(true);
        seekMarker.setFocusableInTouchMode(true);
        startMarkerVisible = true;


        Log.d("TAG5555", "loadGui: " + (endPixel - startPixel));
        updateDisplay();
    }

    /**
     * Builds a path from the title in a fixed folder under the public Music directory, creating
     * the folder first, and appends 1, 2 and so on before the extension while a readable file sits
     * at the name: with Tune.mp3 and Tune1.mp3 present it returns Tune2.mp3. After 100 taken names
     * (bare through 99) it returns null, which the save thread reports as no_unique_filename.
     */
    public final String findUniqueOutputPath(CharSequence subtitle, String extension) {
        String outDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getPath() + "/Image Crop/audio/cutter/";
        File outDirFile = new File(outDir);
        outDirFile.mkdirs();
        StringBuilder basePathBuilder = new StringBuilder();
        for (int i = 0; i < subtitle.length(); i++) {
            char c = subtitle.charAt(i);
            basePathBuilder.append(c);
        }
        int nFileNum = 0;
        int MAX_TRIES = 100;
        String outPath = null;
        while (nFileNum < MAX_TRIES) {
            String candidatePath;
            if (nFileNum > 0) {
                candidatePath = outDir + basePathBuilder + nFileNum + extension;
            } else {
                candidatePath = outDir + basePathBuilder + extension;
            }

            // An existing file opens fine, so try the next number
            try {
                new RandomAccessFile(new File(candidatePath), "r").close();
                nFileNum++;
                continue;
            } catch (Exception e) {
                // Any failure to open, not only a missing file, marks the name as free.
                outPath = candidatePath;
            }
            break;
        }
        return outPath;
    }

    /**
     * Toggles playback starting at startPixel; playFromPixel decides where it stops.
     */
    public View.OnClickListener playClickListener =
            new View.OnClickListener() {
                public void onClick(View sender) {
                    playFromPixel(startPixel);
                    sender.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                }
            };

    /**
     * While playing it jumps back 5 s but not before playStartMs, e.g. at 7200 ms with playStartMs
     * 4000 it seeks to 4000; when stopped it focuses and centers the start marker.
     */
    public View.OnClickListener rewindClickListener =
            new View.OnClickListener() {
                public void onClick(View sender) {
                    if (isPlaying) {
                        int newPos = player.getCurrentPosition() - 5000;
                        if (newPos < playStartMs)
                            newPos = playStartMs;
                        player.seekTo(newPos);
                    } else {
                        startMarker.requestFocus();
                        markerFocus(startMarker);
                    }
                }
            };
    /**
     * Forward counterpart: 5 s ahead capped at playEndMs while playing, otherwise focus on the end
     * marker.
     */
    public final View.OnClickListener ffwdClickListener =
            new View.OnClickListener() {
                public void onClick(View sender) {
                    if (isPlaying) {
                        int newPos = 5000 + player.getCurrentPosition();
                        if (newPos > playEndMs)
                            newPos = playEndMs;
                        player.seekTo(newPos);
                    } else {
                        endMarker.requestFocus();
                        markerFocus(endMarker);
                    }
                }
            };
    /**
     * These set the start or end to the current playback position and act only while playing;
     * setting the end also pauses.
     */
    public View.OnClickListener setStartClickListener =
            new View.OnClickListener() {
                public void onClick(View sender) {
                    if (isPlaying) {
                        startPixel = waveformView.millisecsToPixels(player.getCurrentPosition());
                        updateDisplay();
                    }
                }
            };
    public View.OnClickListener setEndClickListener =
            new View.OnClickListener() {
                public void onClick(View sender) {
                    if (isPlaying) {
                        endPixel = waveformView.millisecsToPixels(player.getCurrentPosition());
                        updateDisplay();
                        handlePause();
                    }
                }
            };
    public View.OnClickListener debugClickListener =
            new View.OnClickListener() {
                public void onClick(View sender) {
                    Toast.makeText(appContext, "OnCLick", Toast.LENGTH_SHORT).show();
                    if (isPlaying) {
                        startPixel = waveformView.millisecsToPixels(player.getCurrentPosition());
                        updateDisplay();
                    }
                }
            };

    /**
     * Turns typed seconds in a focused time field into a marker pixel; text that does not parse is
     * ignored until it does, e.g. "12." reads as 12.0 while "1:30" is skipped.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (startText.hasFocus()) {
                try {
                    startPixel = waveformView.secondsToPixels(Double.parseDouble(startText.getText().toString()));
                    updateDisplay();
                } catch (NumberFormatException e) {
                }
            }
            if (endText.hasFocus()) {
                try {
                    endPixel = waveformView.secondsToPixels(Double.parseDouble(endText.getText().toString()));
                    updateDisplay();
                } catch (NumberFormatException e) {
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * The pause icon shows only while the player reports playing; otherwise the play icon and
     * label are set.
     */
    public final void updatePlayButton() {
        if (player != null && player.isPlaying()) {
            playButton.setImageResource(R.drawable.ic_mp3_pause);
            playButton.setContentDescription(getResources().getText(R.string.stop));
        } else {
            playButton.setImageResource(R.drawable.ic_mp3_play_copy);
            playButton.setContentDescription(getResources().getText(R.string.play));
        }
    }

    /**
     * Redraw step shared by all input paths, synchronized with handlePause and playFromPixel.
     * While playing it moves the playhead, keeps it centered through setOffset and pauses at
     * playEndMs. With no finger down it advances one frame of fling or of easing toward
     * targetOffset, then pushes start, end and offset to the waveform and repositions both
     * markers.
     */
    public final synchronized void updateDisplay() {
        Log.d("mIsPlaying", "" + isPlaying);
        int now = 0;
        if (isPlaying) {
            waveformView.setEndMarkerWidth(endMarker.getMeasuredWidth());

            now = player.getCurrentPosition();
            Log.d("nowSec", "" + now);
            int playbackPixel = waveformView.millisecsToPixels(now);
            lengthText.setText(pixelsToTimeString(playbackPixel));
            waveformView.setPlayback(playbackPixel);
            setOffset(playbackPixel - (width / 2));
            if (now >= playEndMs) {
                waveformView.setPlayback(-1);
                handlePause();
            }

        } else {
            waveformView.setEndMarkerWidth(0);
        }

        if (!isTouching) {
            if (flingVelocity != 0) {
                // Fling frame: offset moves velocity / 30 pixels and the velocity loses 80 toward
                // zero, so 400 moves 13 and leaves 320; within ±80 it drops to zero, and reaching
                // either end also stops it.
                offset += flingVelocity / 30;
                if (flingVelocity > 80) {

                    flingVelocity -= 80;
                } else if (flingVelocity < -80) {
                    flingVelocity += 80;
                } else {
                    flingVelocity = 0;
                }

                // Keeps the view center (offset + width / 2) at or before maxPixel and the left
                // edge at 0 or more.
                if (offset + (width / 2) > maxPixel) {
                    offset = maxPixel - (width / 2);
                    flingVelocity = 0;
                }
                if (offset < 0) {
                    offset = 0;
                    flingVelocity = 0;
                }
                targetOffset = offset;
            } else {
                // Eases toward targetOffset by a tenth of the gap while the gap exceeds 10 pixels,
                // then by 1 pixel per frame: a gap of 55 moves 5, a gap of 7 moves 1.
                int delta = targetOffset - offset;
                if (delta > 10) {
                    offset += delta / 10;
                } else if (delta > 0) {
                    offset += 1;
                } else if (delta < -10) {
                    offset += delta / 10;
                } else if (delta < 0) {
                    offset -= 1;
                } else {
                    offset += 0;
                }
            }
        }

        waveformView.setParameters(startPixel, endPixel, offset);
        waveformView.invalidate();

        startMarker.setContentDescription(
                getResources().getText(R.string.start_marker) + " " +
                        pixelsToTimeString(startPixel));
        endMarker.setContentDescription(
                getResources().getText(R.string.end_marker) + " " +
                        pixelsToTimeString(endPixel));

        // Screen x of the start marker; once its right edge passes the left side it is hidden and
        // pinned at 0, and showing it again is posted to the handler.
        int startX = startPixel - offset - startMarkerOffset;
        Log.d("mStartVisible", "" + startMarkerVisible);
        if (startX + startMarker.getWidth() >= 0) {
            if (!startMarkerVisible) {

                handler.postDelayed(new Runnable() {
                    public void run() {
                        startMarkerVisible = true;
                        startMarker.setAlpha(1.0f);
                    }
                }, 0);
            }
        } else {
            if (startMarkerVisible) {
                startMarker.setAlpha(0.0f);
                startMarkerVisible = false;
            }
            startX = 0;
        }

        // The end marker hides as soon as its left edge goes below 0.
        int endX = endPixel - offset - endMarkerOffset;
        Log.d("mEndVisible", "" + endMarkerVisible);

        Log.d("endX", "" + endX);

        if (endX >= 0) {
            if (!endMarkerVisible) {
                Log.d("TAG5555", "updateDisplay: x is big");
                handler.postDelayed(new Runnable() {
                    public void run() {
                        endMarkerVisible = true;
                        endMarker.setAlpha(1.0f);
                    }
                }, 0);
            }

        } else {
            Log.d("TAG5555", "updateDisplay: x is small");

            if (endMarkerVisible) {
                endMarkerVisible = false;
                endMarker.setAlpha(0.0f);
            }
            endX = 0;
        }


        // Fresh layout params on each pass place both markers by left margin inside the
        // RelativeLayout.
        RelativeLayout.LayoutParams startLayoutParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        startLayoutParams.setMargins(startX - (Utils.getDimensionInPixel(appContext, 5)), markerTop, 0, 0);
        Log.d("TAG1234", "" + (startX - (Utils.getDimensionInPixel(appContext, 0))));
        startMarker.setLayoutParams(startLayoutParams);

        RelativeLayout.LayoutParams endLayoutParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        endLayoutParams.setMargins(endX + (Utils.getDimensionInPixel(appContext, 0)), 0, 0, 0);
        endMarker.setLayoutParams(endLayoutParams);
    }


    /**
     * Sets only the target, which updateDisplay eases toward. The target is clamped so the center
     * stays within maxPixel and the edge at 0 or more: with width 1000 and maxPixel 3000, a
     * request of 2800 becomes 2500. Nothing happens while a finger is down, so the drag alone
     * controls offset.
     */
    public final void setOffset(int offset) {
        if (isTouching) {
            return;
        }
        targetOffset = offset;

        if (targetOffset + width / 2 > maxPixel) {
            targetOffset = maxPixel - width / 2;
        }
        if (targetOffset < 0) {
            targetOffset = 0;
        }
    }

    public int targetOffset;

    /**
     * Immediate variant: sets the target and redraws once.
     */
    public final void moveOffsetAndUpdate(int offset) {
        setOffset(offset);
        updateDisplay();
    }

    /**
     * Centers the view on a marker; the Soft variants only set the target and leave the drawing to
     * the next updateDisplay.
     */
    public final void centerOnStart() {
        moveOffsetAndUpdate(startPixel - (width / 2));
    }

    public final void centerOnEnd() {
        moveOffsetAndUpdate(endPixel - (width / 2));
    }

    public final void centerOnEndSoft() {
        setOffset(endPixel - (width / 2));
    }

    public final void centerOnStartSoft() {
        setOffset(startPixel - (width / 2));
    }

    /**
     * Converts the pixel selection to seconds and then to frames. duration is in milliseconds, as
     * the MediaStore DURATION column reads it: 12.0 − 2.5 gives 9500. The saving dialog cannot be
     * cancelled, and the share launch or an error path closes it.
     */
    public final void saveRingtone(CharSequence title) {
        double startTime = waveformView.pixelsToSeconds(startPixel);
        double endTime = waveformView.pixelsToSeconds(endPixel);
        final int startFrame = waveformView.secondsToFrames(startTime);
        final int endFrame = waveformView.secondsToFrames(endTime);
        final int duration = (int) Math.round((endTime - startTime) * 1000);

        savingDialog = new Dialog(RingdroidEditActivity.this);
        savingDialog.setContentView(R.layout.saving_dialog_layout);
        savingDialog.setCancelable(false);
        savingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        if (!isFinishing()) {
            savingDialog.show();
        }

        // The thread gets frames and seconds and reads activity.soundFile itself; its results come
        // back through runnables posted to handler.
        saveThread = new SaveSoundFileThread(this, title, startFrame, endFrame, endTime, startTime, duration);
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        saveThread.start();
    }

    public Runnable postSaveRunnable;


    /**
     * Scan handshake: afterSavingRingtone sets savedPath and savedMimeType, then connects;
     * onMediaScannerConnected scans that path and onScanCompleted disconnects. The fields have to
     * be set before connect, since the connect callback reads them.
     */
    public MediaScannerConnection mediaScanner;

    public String savedPath;
    public String savedMimeType;

    public void onMediaScannerConnected() {
        Log.d("mDstfilepath", "" + savedPath);
        Log.d("mDstfilemimetype", "" + savedMimeType);
        mediaScanner.scanFile(
                new File(savedPath).getAbsolutePath(), savedMimeType);
    }

    public void onScanCompleted(String path, Uri uri) {
        Log.d("onScanCompleted", "" + path);
        mediaScanner.disconnect();
    }

    public Uri contactRingtoneUriInit = null;

    /**
     * Keeps the URI and opens the phone contact picker with request code 12.
     */
    public void setcontactRingtone(Uri uri) {
        contactRingtoneUriInit = uri;

        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, 12);
    }

    /**
     * UI-thread end of a save. A file of 512 bytes or less counts as a failed write: it is deleted
     * and an error dialog replaces the saving dialog. Otherwise the file gets a MediaStore row,
     * the activity result carries its path, a media scan starts and the share flow runs.
     */
    public final void afterSavingRingtone(CharSequence fileName,
                                          String outPath,
                                          int duration) {
        File outFile = new File(outPath);
        long fileSize = outFile.length();
        Log.d("TAG", "afterSavingRingtone: " + fileSize);
        Log.d("TAG", "afterSavingRingtone: " + outPath);
        if (fileSize <= 512) {
            outFile.delete();
            errorDialog = new Dialog(this);
            errorDialog.setContentView(R.layout.error_dialog_layout);
            int width = getResources().getDisplayMetrics().widthPixels;
            errorDialog.getWindow().setLayout((int) (width * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
            errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            TextView errorBtn = errorDialog.findViewById(R.id.error_dialog_ok);
            errorBtn.setOnClickListener(this);
            errorDialog.setCancelable(false);
            errorDialog.show();
            if (savingDialog != null && savingDialog.isShowing()) {
                savingDialog.dismiss();
            }
        } else {
            String mimeType = "audio/mpeg";
            // Only a .wav ending switches the type; every other path is registered as audio/mpeg.
            if (!outPath.endsWith(".mp3") && outPath.endsWith(".wav")) {
                mimeType = "audio/wav";
            }

            savedMimeType = mimeType;

            String artist = "" + getResources().getText(R.string.artist_name);



            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, outPath);
            values.put(MediaStore.MediaColumns.TITLE, fileName.toString());
            values.put(MediaStore.MediaColumns.SIZE, fileSize);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.Audio.Media.ARTIST, artist);
            values.put(MediaStore.Audio.Media.DURATION, duration);
            // outputType from the naming dialog picks the flag: 2 ringtone, 3 notification, 0
            // alarm; IS_MUSIC is set to true on every save.
            values.put(MediaStore.Audio.Media.IS_RINGTONE, outputType == 2);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, outputType == 3);
            values.put(MediaStore.Audio.Media.IS_ALARM, outputType == 0);
            values.put(MediaStore.Audio.Media.IS_MUSIC, true);
            Log.d("durationSave", duration + "");
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(outPath);
            getContentResolver().insert(uri, values);
            setResult(Activity.RESULT_OK, new Intent().putExtra("PATH", outPath));


            savedPath = outPath;
            mediaScanner = new MediaScannerConnection(this.appContext, this);
            mediaScanner.connect();

            showShareAfterAd(outPath);

        }
    }

    /**
     * Non-subscribers get an ad through AdHelper first, and both the shown and the failed
     * callbacks open the share screen; subscribers open it directly.
     */
    public final void showShareAfterAd(String outPath) {
        Log.d("TAG", "showAds:->Ads ");
        if (!commen.Companion.isSUBSCRIBED()) {
            AdHelper.INSTANCE.getShowAd().invoke(this, () -> onAdLoadedLaunch(outPath), () -> onAdFailedLaunch(outPath));
        } else {
            Log.d("TAG", "showAds:->Pro ");
            try {
                Intent intent = new Intent(appContext, Class.forName("com.ixvimex.photo.image.resize.cut.tools.mp3cut.ShareMp3Activity"));
                intent.putExtra("musicPath", outPath);
                startActivity(intent);
                savingDialog.dismiss();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public final void showErrorRes(Exception e, int stringId) {
        showResultDialog(e, getResources().getText(stringId));
    }

    /**
     * A non-null exception means failure: it is logged with its stack trace, the failure title is
     * used and the result becomes RESULT_CANCELED. Null means success. Either way OK finishes the
     * activity, and nothing is shown once the activity is finishing.
     */
    public final void showResultDialog(Exception exception, CharSequence message) {
        int titleId;
        if (exception != null) {
            Log.e("Ringdroid", "Error: " + message);
            Log.e("Ringdroid", stackTraceToString(exception));

            titleId = R.string.alert_title_failure;
            setResult(RESULT_CANCELED, new Intent());
        } else {
            Log.v("Ringdroid", "Success: " + message);
            titleId = R.string.alert_title_success;
        }

        if (!isFinishing()) {

            new AlertDialog.Builder(this)
                    .setTitle(titleId)
                    .setMessage(message)
                    .setPositiveButton(
                            R.string.alert_ok_button,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    finish();
                                }
                            })
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Limits a pixel to 0..maxPixel: -20 becomes 0, and 5000 becomes 3000 when maxPixel is 3000.
     */
    public final int clampToBounds(int offset) {
        if (offset < 0) {
            offset = 0;
        }
        if (offset > maxPixel) {
            offset = maxPixel;
        }
        return offset;
    }

    /**
     * Pauses only a player that is playing, but always clears isPlaying and refreshes the button,
     * so calling it while stopped just resets that state.
     */
    public final synchronized void handlePause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        isPlaying = false;
        updatePlayButton();
    }

    /**
     * Waveform listener callback: records the width first, then redraws only while easing toward a
     * target (unless a nudge is in progress), playing or flinging, which keeps those animations
     * going frame by frame.
     */
    public void waveformDraw() {
        width = waveformView.getMeasuredWidth();
        if (offset != targetOffset && !this.isDragging) {
            updateDisplay();
        } else if (isPlaying) {
            updateDisplay();
        } else if (flingVelocity != 0) {
            updateDisplay();
        }
    }

    /**
     * Remembers the down position and offset and stops any fling; the time feeds the tap test in
     * waveformTouchEnd.
     */
    public void waveformTouchStart(float x) {
        isTouching = true;
        touchDownX = x;
        touchStartOffset = offset;
        flingVelocity = 0;
        lastTouchTime = nowMillis();
        Log.d("", "waveformTouchStartCalled");
    }

    /**
     * The drag scrolls opposite to the finger: down at x 500 with offset 100, moving to x 400
     * gives offset 200, clamped to 0..maxPixel.
     */
    public void waveformTouchMove(float x) {
        offset = clampToBounds((int) (touchStartOffset + (touchDownX - x)));
        Log.d("TAG", "waveformTouchMove: mOffset " + offset);
        updateDisplay();
    }

    /**
     * A release within 300 ms of touch down counts as a tap; during playback it seeks to the
     * tapped point (touchDownX + offset as a waveform pixel) when that lies in
     * playStartMs..playEndMs, otherwise playback goes on.
     */
    public void waveformTouchEnd() {
        isTouching = false;
        targetOffset = offset;
        if (this.nowMillis() - this.lastTouchTime < 300) {
            if (isPlaying) {
                final int seekMsec = waveformView.pixelsToMillisecs((int) (touchDownX + offset));
                if (seekMsec >= playStartMs && seekMsec < playEndMs) {
                    player.seekTo(seekMsec);
                } else {
                    Log.d("waveformTouchEnd", "handlePause");
                }
            }
        }
    }

    /**
     * Negates vx so a leftward swipe scrolls forward; updateDisplay then decays the speed.
     */
    public void waveformFling(float vx) {
        isTouching = false;
        targetOffset = offset;
        flingVelocity = (int) (-vx);
        updateDisplay();
    }

    /**
     * Zooming changes the pixel scale, so selection, limit and offset are read back from the
     * waveform instead of kept.
     */
    public void waveformZoomIn() {
        waveformView.zoomIn();
        startPixel = waveformView.getStart();
        endPixel = waveformView.getEnd();
        maxPixel = waveformView.maxPos();
        offset = waveformView.getOffset();
        targetOffset = offset;
        updateDisplay();
    }

    public void waveformZoomOut() {
        waveformView.zoomOut();
        startPixel = waveformView.getStart();
        endPixel = waveformView.getEnd();
        maxPixel = waveformView.maxPos();
        offset = waveformView.getOffset();
        targetOffset = offset;
        updateDisplay();
    }

    public void markerDraw() {
    }

    /**
     * Saves both selection ends so that each move applies its delta to the touch-down state.
     */
    public void markerTouchStart(MarkerView marker, float x) {
        isTouching = true;
        touchDownX = x;
        touchStartPixel = startPixel;
        touchEndPixel = endPixel;
    }

    /**
     * Start and seek markers drag the whole selection: with ends 100 and 400, a delta of 50 gives
     * 150 and 450. The start moves only while it stays at least an end-marker width before the
     * end, and the end still moves, clamped to maxPixel. The end marker moves only the end, while
     * it stays more than a marker width past the start, and never before the start.
     */
    public void markerTouchMove(MarkerView marker, float x) {
        float delta = x - touchDownX;
        Log.d("mStartpos : mEndpos", startPixel + " : " + endPixel + " :: " + delta);
        if (marker == startMarker) {
            if ((int) (touchStartPixel + delta) <= endPixel - endMarker.getWidth()) {
                startPixel = clampToBounds((int) (touchStartPixel + delta));
            }
            endPixel = clampToBounds((int) (touchEndPixel + delta));
        } else if (marker == seekMarker) {
            if ((int) (touchStartPixel + delta) <= endPixel - endMarker.getWidth()) {
                startPixel = clampToBounds((int) (touchStartPixel + delta));
            }
            endPixel = clampToBounds((int) (touchEndPixel + delta));
        } else {
            if (((int) (touchEndPixel + delta)) > (startPixel + endMarker.getWidth())) {
                endPixel = clampToBounds((int) (touchEndPixel + delta));
            }
            if (endPixel < startPixel) {
                endPixel = startPixel;
            }
        }
        updateDisplay();
    }

    /**
     * Scrolls to center the released marker; the seek marker falls to the end branch here.
     */
    public void markerTouchEnd(MarkerView marker) {
        isTouching = false;
        if (marker == startMarker) {
            centerOnStart();
        } else {
            centerOnEnd();
        }
    }

    /**
     * Nudge left by velocity pixels. The start marker shifts the end by the amount the start
     * really moved, so at start 0 nothing moves. The end marker moves the start when both
     * coincide, otherwise the end. isDragging holds off the eased scroll in waveformDraw until
     * markerKeyUp.
     */
    public void markerLeft(MarkerView marker, int velocity) {
        isDragging = true;
        if (marker == startMarker) {
            int saveStart = startPixel;
            startPixel = clampToBounds(startPixel - velocity);
            endPixel = clampToBounds(endPixel - (saveStart - startPixel));
            centerOnStart();
        }
        if (marker == endMarker) {
            if (endPixel == startPixel) {
                startPixel = clampToBounds(startPixel - velocity);
            } else {
                endPixel = clampToBounds(endPixel - velocity);
            }

            centerOnEnd();
        }
        updateDisplay();
    }

    /**
     * Rightward nudge: the start carries the end along by the same shift, each capped at maxPixel,
     * while the end marker moves alone.
     */
    public void markerRight(MarkerView marker, int velocity) {
        isDragging = true;
        if (marker == startMarker) {
            int saveStart = startPixel;
            startPixel = startPixel + velocity;
            if (startPixel > maxPixel) {
                startPixel = maxPixel;
            }
            endPixel += (startPixel - saveStart);
            if (endPixel > maxPixel) {
                endPixel = maxPixel;
            }
            centerOnStart();
        }
        if (marker == endMarker) {
            endPixel += velocity;
            if (endPixel > maxPixel) {
                endPixel = maxPixel;
            }
            centerOnEnd();
        }
        updateDisplay();
    }

    public void markerEnter(MarkerView marker) {
    }

    /**
     * Ends a nudge sequence; clearing isDragging lets waveformDraw resume easing.
     */
    public void markerKeyUp() {
        isDragging = false;
        updateDisplay();
    }

    /**
     * Aims the scroll at the focused marker and redraws after 100 ms.
     */
    public void markerFocus(
            final MarkerView marker) {
        isDragging = false;
        if (marker == startMarker) {
            centerOnStartSoft();
        } else {
            centerOnEndSoft();
        }
        handler.postDelayed(new Runnable() {
            public void run() {
                updateDisplay();
            }
        }, 100);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (fileSaveDialog != null) {
            fileSaveDialog.dismiss();
        }
    }

    public FileSaveDialog fileSaveDialog;


    /**
     * Pauses playback and opens FileSaveDialog with a Message aimed at a handler created on the
     * main thread. When the message is handled, obj is the chosen title and arg1 the output kind;
     * outputType is stored before saveRingtone, so PostSaveRunnable and afterSavingRingtone both
     * see it.
     */
    public final void showSaveDialog() {
        if (isPlaying) {
            handlePause();
        }

        Message message =
                Message.obtain(new Handler() {
                    @SuppressLint("HandlerLeak")
                    public void handleMessage(Message response) {
                        CharSequence title = (CharSequence) response.obj;
                        outputType = response.arg1;
                        Log.d("TAG", "handleMessage: " + title);

                        saveRingtone(title);
                    }
                });



        fileSaveDialog = new FileSaveDialog(
                RingdroidEditActivity.this,
                getResources(),
                songTitle,
                message);
        fileSaveDialog.setCancelable(false);
        fileSaveDialog.show(getSupportFragmentManager(), "TAG1");
    }

    /**
     * Default selection is 0 to 15 seconds; onSoundLoaded clamps the end for shorter clips.
     */
    public final void computeDefaultRange() {
        startPixel = waveformView.secondsToPixels(0);
        endPixel = waveformView.secondsToPixels(15);
    }

    /**
     * Acts as a toggle: while playing it only pauses. Otherwise playback starts at pixel, and
     * where it ends depends on where pixel lies: before the selection it stops at the start, after
     * it runs to the end of the file, inside it stops at endPixel. The play button passes
     * startPixel, so it plays exactly the selection. Any exception shows play_error.
     */
    public final synchronized void playFromPixel(int pixel) {
        if (isPlaying) {
            handlePause();
            return;
        }

        if (player == null) {
            return;
        }

        try {
            playStartMs = waveformView.pixelsToMillisecs(pixel);
            if (pixel < startPixel) {
                playEndMs = waveformView.pixelsToMillisecs(startPixel);
            } else if (pixel > endPixel) {
                playEndMs = waveformView.pixelsToMillisecs(maxPixel);
            } else {
                playEndMs = waveformView.pixelsToMillisecs(endPixel);
            }

            player.setOnCompletionListener(new SamplePlayer.OnCompletionListener() {
                public void onCompletion() {
                    handlePause();
                }
            });
            // isPlaying is set before updateDisplay, so that call already tracks the playhead.
            isPlaying = true;

            player.seekTo(playStartMs);
            player.start();
            updateDisplay();
            updatePlayButton();
        } catch (Exception e) {
            showErrorRes(e, R.string.play_error);
            return;
        }
    }

    /**
     * Formats milliseconds as MM:SS, or as HH:MM:SS from one hour up: 125000 gives 02:05 and
     * 3725000 gives 01:02:05. Math.toIntExact throws ArithmeticException beyond the int range.
     */
    public String timerConversion(Long millis) {
        int millisInt = Math.toIntExact(millis);
        int hours = millisInt / (60 * 60 * 1000);
        int minutes = (millisInt / (60 * 1000)) % 60;
        int seconds = millisInt % 60000 / 1000;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Reads the zoom level before the layout is rebuilt, then after 500 ms restores it, recomputes
     * heights and recenters on the start marker.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.v("Ringdroid", "EditActivity onConfigurationChanged");

        final int saveZoomLevel = waveformView.getZoomLevel();
        super.onConfigurationChanged(newConfig);
        initLayout();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startMarker.requestFocus();
                markerFocus(startMarker);
                waveformView.setZoomLevel(saveZoomLevel);
                waveformView.recomputeHeights(density);
                updateDisplay();
            }
        }, 500);
    }

    /**
     * Only the error dialog's OK button is wired to this listener, and it just closes that dialog.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.error_dialog_ok) {
            errorDialog.dismiss();
        }
    }

    /**
     * Space toggles playback from the start marker, like the play button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_SPACE) {
            playFromPixel(startPixel);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaving the screen pauses playback; when nothing is playing, a visible naming dialog is
     * closed instead.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isPlaying) {
            handlePause();
        } else if (fileSaveDialog != null && fileSaveDialog.isVisible()) {
            fileSaveDialog.dismiss();
        }
    }

    /**
     * Without WRITE_EXTERNAL_STORAGE it cancels the time-field timer and any pending load-error
     * runnable, then finishes.
     */
    @Override
    public void onResume() {
        super.onResume();
        Runtime.getRuntime().gc();
        if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            handler.removeCallbacks(updateRunnable);
            handler.removeCallbacks(postSaveRunnable);
            Log.d("Hello", "finish");
            finish();
        }
    }

    /**
     * Naming dialog: a blank or whitespace-only name is rejected with a toast, otherwise the
     * selection is saved under the name as typed and the dialog closes.
     */
    public void showDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.file_save);
        final EditText filename = dialog.findViewById(R.id.filename);

        TextView save, cancel;
        save = dialog.findViewById(R.id.save);
        cancel = dialog.findViewById(R.id.cancel);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filename.getText().toString().trim().equals("")) {
                    Toast.makeText(appContext, "Please enter file name", Toast.LENGTH_SHORT).show();
                } else {
                    String title = filename.getText().toString();
                    saveRingtone(title);
                    dialog.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public AlertDialog alertDialog;
}

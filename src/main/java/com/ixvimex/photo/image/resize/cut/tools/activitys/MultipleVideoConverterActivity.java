/*
 * Lets the user step through a list of input videos one at a time, preview each one, choose a
 * target extension and save a copy into an "Image Crop" folder. onCreate binds the views, wires
 * the listeners, reads the intent extras in initData, then starts the first preview and builds the
 * horizontal list. Done opens a confirmation sheet, and Save runs convertClip, which creates the
 * output file and copies the current input on a worker thread. handleSuccess then records the path
 * and advances index. It either loads the next input or, after the last one, opens
 * MyCreationActivity with every saved path. The fields index, outputPath, outputPathList and
 * conversionPending carry this state between the steps; onStart finishes a step whose result
 * arrived after the state was saved.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys;

import Jni.VideoUitls;

import VideoHandle.CmdList;

import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment;
import com.ixvimex.photo.image.resize.cut.tools.R;
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal;
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterAdsLoadAds;
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterstitialAdsapp;
import com.demo.adsmanage.Commen.Constants;
import com.demo.adsmanage.basemodule.BaseActivity;
import com.demo.adsmanage.basemodule.BaseSharedPreferences;
import com.example.videcropdemo.adepters.CropAdapter;
import com.example.videcropdemo.data.MySharedPref;
import com.example.videcropdemo.fragments.ResolutionDialogFragment;
import com.example.videcropdemo.fragments.VideoProgressWithAdDialogFragment;
import com.example.videcropdemo.util.Constant;
import com.example.videcropdemo.util.StatusBarUtils;
import com.example.videcropdemo.view.VideoView;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.universalvideoview.StatusBarUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.Locale;

public class MultipleVideoConverterActivity extends BaseActivity {
    /**
     * Passed to CropAdapter in setupAdapter as the item click callback; this method does nothing,
     * so a tap on a list item leaves index and the preview unchanged.
     */
    private static void onItemClick(int clickedPosition) {
    }

    /**
     * Completion callback for the MediaScannerConnection.scanFile call in handleSuccess; it only
     * logs the scanned path and the content Uri it was given.
     */
    static void onMediaScanned(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + ":");
        Log.i("ExternalStorage", "-> uri=" + uri);
    }

    /**
     * Playback position in milliseconds, taken in onPause when the video was playing and passed to
     * seekTo in onStart.
     */
    private int savedPosition;
    /**
     * Buffer and Formatter pair that Util.getStringForTime writes into in convertClip; both are
     * created in initData.
     */
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;
    /**
     * paused is set in onPause and cleared in onStart and onResume. skipInitialPlay decides in
     * onCreate whether the first input starts playing. resumeOnPrepare is set in onPause and read
     * once by the OnPreparedListener.
     */
    private boolean paused, skipInitialPlay, resumeOnPrepare;
    FirebaseAnalytics analytics;
    /**
     * Hides the play button; toggleControls posts it 2000 ms after showing the button.
     */
    private Runnable hideLayoutRun;
    private Context context;
    private CropAdapter adapter;
    /**
     * True when a copy finished after the fragment state was saved; onStart clears it and runs
     * handleSuccess.
     */
    private boolean conversionPending = false;
    /**
     * Reused for each analytics event and cleared before each use, so no extra from an earlier
     * event is sent again.
     */
    private Bundle bundle = new Bundle();
    ImageButton doneBtn;
    /**
     * The button tag mirrors the state: "play" means the video is running and "stop" means it is
     * paused; onStart and onPrepared read this tag.
     */
    private void togglePlayback(View view) {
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
     * Showing the button schedules hideLayoutRun after 2000 ms. Hiding it by hand removes the
     * pending runnable so that it does not fire later.
     */
    private void toggleControls(View view) {
        if (playButton.getVisibility() == View.GONE) {
            playButton.setVisibility(View.VISIBLE);
            handler.postDelayed(hideLayoutRun, 2000);
        } else {
            playButton.setVisibility(View.GONE);
            handler.removeCallbacks(hideLayoutRun);
        }

    }

    /**
     * The chosen type is kept only as the text of typeText; showSaveDialog, createOutputFile and
     * convertClip all read it back from there.
     */
    private void applyResolution(String type, ResolutionDialogFragment dialog) {
        typeText.setText(type);
        dialog.dismiss();
    }

    private void showResolutionDialog(View view) {
        // The dialog gets the current typeText value, so the last choice (or "None") is shown as
        // the current selection.
        ResolutionDialogFragment dialog = new ResolutionDialogFragment((type, fragment) -> {
            MultipleVideoConverterActivity.this.applyResolution(type, fragment);
        }, typeText.getText().toString());
        dialog.show(this.getSupportFragmentManager(), "dialog");
    }

    private void showSaveDialog(View view) {
        // Done is disabled first so that a double tap does not open two sheets or start two saves.
        doneBtn.setEnabled(false);
        // "None" means no extension has been chosen yet, so no sheet is shown and Done is enabled
        // again.
        if (typeText.getText().equals("None")) {
            Toast.makeText(context, "Please Select Convert Type", Toast.LENGTH_SHORT).show();
            doneBtn.setEnabled(true);
        } else {
            BottomSheetFragment dialog = new BottomSheetFragment("SAVE", "Are you sure want to save?", "Save", "Cancel", R.drawable.ic_dialog_save, new BottomSheetFragment.OnButtonClickListener() {
                @Override
                public void onDismissDialog(BottomSheetFragment fragment) {
                }

                @Override
                public void onNegative(BottomSheetFragment fragment) {
                    fragment.dismiss();
                    doneBtn.setEnabled(true);
                }

                @Override
                public void onPositive(BottomSheetFragment fragment) {
                    // The event carries the single key "ImageCrop" with the value
                    // "converter_video".
                    bundle.clear();
                    bundle.putString("ImageCrop", "converter_video");
                    analytics.logEvent("ImageCrop", bundle);
                    fragment.dismiss();
                    progressBar.setVisibility(View.VISIBLE);
                    // Saves the input at the current index; Done stays disabled until
                    // handleSuccess or the failure branch of convertClip enables it again.
                    convertClip(index);
                    doneBtn.setEnabled(false);
                }
            });
            dialog.show(this.getSupportFragmentManager(), "dilaog");
            // Done is kept disabled only for the first 500 ms after the sheet opens; Save disables
            // it again in onPositive.
            new Handler().postDelayed(() -> {
                doneBtn.setEnabled(true);
            }, 500);

        }
    }

    /**
     * Returns this activity to BaseActivity, which asks for the AppCompatActivity to work with.
     */
    @Override
    @NonNull
    public AppCompatActivity getActivityContext() {
        return this;
    }

    /**
     * Starts as the intent extra and is replaced by createOutputFile on each save. The copy
     * thread, handleSuccess and onDestroy all read this field.
     */
    private String outputPath;
    private String inputPath;
    private Uri inputUri;
    private RecyclerView recyclerView;
    private PowerManager.WakeLock mWakeLock;
    private VideoProgressWithAdDialogFragment progressDialog;
    /**
     * Paths of every input in display order. index is the position of the input being previewed
     * and saved, and it is reset to 0 after the last save.
     */
    private ArrayList<String> inputPathList;
    private int index = 0;
    private Handler handler;
    private TextView progressText;
    private ProgressBar progressBar;
    private ConstraintLayout containerView;
    private ImageButton playButton;
    private TextView nameText;
    private TextView typeText;
    /**
     * Grows by one path on each successful save and is handed to MyCreationActivity by
     * openCreations.
     */
    ArrayList<String> outputPathList = new ArrayList<>();

    /**
     * Wraps the single path in a one-item list, so initData finds VIDEO_CROP_INPUT_PATH_LIST from
     * either overload.
     */
    public static Intent createIntent(Context context, String inputPath, String outputPath, Uri uri) {
        Intent intent = new Intent(context, MultipleVideoConverterActivity.class);
        intent.putExtra("VIDEO_CROP_INPUT_PATH", inputPath);
        intent.putExtra("VIDEO_CROP_INPUT_PATH_LIST", new ArrayList<>(Collections.singletonList(inputPath)));
        intent.putExtra("VIDEO_CROP_OUTPUT_PATH", outputPath);
        intent.setData(uri);
        return intent;
    }

    /**
     * Sets no VIDEO_CROP_INPUT_PATH, so inputPath stays null when the activity is started through
     * this overload.
     */
    public static Intent createIntent(Context context, ArrayList<String> inputPathList, String outputPath, Uri uri) {
        Intent intent = new Intent(context, MultipleVideoConverterActivity.class);
        intent.putExtra("VIDEO_CROP_INPUT_PATH_LIST", inputPathList);
        intent.putExtra("VIDEO_CROP_OUTPUT_PATH", outputPath);
        intent.setData(uri);
        return intent;
    }

    private void onBackClick(View view) {
        this.onBackPressed();
    }

    /**
     * Builds a name from a prefix, the current time in milliseconds and the chosen extension. For
     * ".mp3" this gives "SG_<millis>.mp3" under Music/Image Crop/audio/convert; other types give
     * "VI_<millis>" plus the extension under a video/convert folder. Any file of the same name is
     * deleted and created again empty, and outputPath points to it. On IOException only the stack
     * trace prints and outputPath keeps its earlier value.
     */
    private void createOutputFile() {
        File quFile;
        File audio;
        String audioQuality, qua_audio;
        // Top folder at the storage root, or under Pictures on Android 11 (API 30) and later; it
        // is created when missing.
        File file = new File(Environment.getExternalStorageDirectory() + "/Image Crop");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + "Image Crop");
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            // Audio is detected by comparing the lowercased extension, so ".MP3" also takes this
            // branch.
            if (typeText.getText().toString().toLowerCase().equals(".mp3") || typeText.getText().toString().toLowerCase().equals(".wav")) {
                audioQuality = "SG_" + System.currentTimeMillis();
                audio = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/Image Crop/audio/convert/" +audioQuality+ typeText.getText().toString().toLowerCase());
                if (!audio.getParentFile().exists())
                    audio.getParentFile().mkdirs();

                if (audio.exists()) {
                    audio.delete();
                }

                audio.createNewFile();
                this.outputPath = audio.getPath();
            } else {
                qua_audio = "VI_" + System.currentTimeMillis();
                quFile = new File(Environment.getExternalStorageDirectory() + "/Image Crop/video/convert/" + qua_audio  + typeText.getText().toString());
                // From API 30 the video file goes under Pictures and its extension is lowercased;
                // below that the extension is kept as shown.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
                    quFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Image Crop/video/convert/" + qua_audio  + typeText.getText().toString().toLowerCase());
                if (!quFile.getParentFile().exists())
                    quFile.getParentFile().mkdirs();

                if (quFile.exists()) {
                    quFile.delete();
                }

                quFile.createNewFile();
                this.outputPath = quFile.getPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Pauses the preview, creates the output file, then copies the current input into it byte for
     * byte on a worker thread. The CmdList is built but not run here. If the copy throws, the
     * progress dialog closes, Done can be pressed again and index does not advance.
     */
    private void convertClip(int clipPos) {

        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            playButton.setTag("stop");
            playButton.setImageResource(R.drawable.ic_video_new_play);
        }

        createOutputFile();
        // Stops before any copy only when the path is the empty string.
        if (this.outputPath.equals("")) {
            return;
        }
        long duration = videoView.getDuration();
        Util.getStringForTime(mFormatBuilder, mFormatter, 0L);
        // getStringForTime rounds to whole seconds and formats as minutes:seconds, adding hours
        // when there are any. A duration of 75250 ms gives "01:15" plus "." and 250, so
        // "01:15.250".
        String end = Util.getStringForTime(mFormatBuilder, mFormatter, duration) + "." + duration % 1000L;
        CmdList cmd = new CmdList();
        cmd.clear();
        cmd.append("ffmpeg");
        cmd.append("-i");
        cmd.append(inputPathList.get(clipPos));
        cmd.append("-t");
        cmd.append(end);
        cmd.append(this.outputPath);
        try {
            // This partial wake lock keeps the CPU running with the screen off. It is released
            // when the copy ends, or in onDestroy.
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (this.mWakeLock == null) {
                this.mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
            }
            if (!this.mWakeLock.isHeld()) {
                this.mWakeLock.acquire();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!this.isFinishing()) {
            this.progressDialog.show(this.getSupportFragmentManager(), "dialog");
            // For the audio types the dialog hides its percentage.
            if (typeText.getText().equals(".mp3") || typeText.getText().equals(".wav")) {
                progressDialog.isShowPrecentage(false);
            } else {
                progressDialog.isShowPrecentage(true);
            }

        }
        VideoUitls.getDuration(inputPathList.get(clipPos));
        // The copy runs on a worker thread. On success, handleSuccess records this output on the
        // main thread and moves index to the next input.
        new Thread(() -> {
            try (FileInputStream in = new FileInputStream(inputPathList.get(clipPos));
                 OutputStream out = new FileOutputStream(outputPath)) {

                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream, so the loop ends there; each pass writes only
                // the len bytes just read.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();
                runOnUiThread(() -> {
                    if (mWakeLock != null && mWakeLock.isHeld()) {
                        mWakeLock.release();
                    }
                    progressBar.setVisibility(View.INVISIBLE);
                    // After the state is saved the dialog cannot be dismissed, so onStart finishes
                    // the step.
                    if (getSupportFragmentManager().isStateSaved()) {
                        conversionPending = true;
                    } else {
                        handleSuccess();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("MultipleVideoConverter", "handleNewCropStart: " + e.getMessage());
                runOnUiThread(() -> {
                    if (mWakeLock != null && mWakeLock.isHeld()) {
                        mWakeLock.release();
                    }
                    progressBar.setVisibility(View.INVISIBLE);
                    // dismissAllowingStateLoss is used because this failure can arrive after
                    // onSaveInstanceState, when a plain dismiss would throw.
                    if (!isFinishing()) {
                        progressDialog.dismissAllowingStateLoss();
                    }
                    doneBtn.setEnabled(true);
                    Toast.makeText(context, "Failed to convert!", Toast.LENGTH_SHORT).show();
                });
            }
        }).start();

    }

    /**
     * Runs on the main thread after a copy succeeds, called either from the copy thread's callback
     * or from onStart. The order is: close the progress dialog, record the path, scan it, then
     * advance index. With three inputs, the first save moves index to 1 and the next input is
     * loaded; the third save moves it to 3, which is not below the size, so index resets to 0 and
     * the results open. Any exception is logged and the steps that already ran are kept.
     */
    private void handleSuccess() {
        try {
            Log.d("TAG", "handleSuccess: ");
            if (!this.isFinishing()) {
                this.progressDialog.dismiss();
            }
            outputPathList.add(outputPath);
            // Lets the media store index the new file so that gallery and music apps can list it.
            MediaScannerConnection.scanFile(this.context, new String[]{this.outputPath}, (String[]) null, (path, uri) -> {
                MultipleVideoConverterActivity.onMediaScanned(path, uri);
            });
            ++this.index;
            Log.d("TAG", "handleSuccess: counter " + index + " inputPathList" + inputPathList.size());
            if (this.index < this.inputPathList.size()) {
                // Constant.lastPosition is the item that setupAdapter scrolls the list to.
                Constant.lastPosition = index;
                Log.d("MultipleVideoConverter", "setAdapter: scroll adapter=" + Constant.lastPosition);
                // Rebuilding the adapter scrolls the list to the new index and clicks btnCustom
                // again before the next input starts playing.
                setupAdapter();
                playVideo(inputPathList.get(index));
                // showSaveDialog disabled Done while this input was saved; the next input needs it.
                doneBtn.setEnabled(true);
                Log.d("TAG", "handleSuccess: counter " + index + " inputPathList" + inputPathList.size());
            } else {
                index = 0;
                Log.d("MultipleVideoConverter", "handleSuccess: " + outputPathList + ":->" + outputPathList.size());
                MySharedPref sharedPref = new MySharedPref(context);
                // When ads are not removed, openCreations runs from OnLoadAds before the
                // interstitial is shown, or from OnError; in either case the results screen opens.
                if (!sharedPref.isRemoveAds()) {
                    AdsManageFinal.ActivityBuilder activityBuilder = new AdsManageFinal.ActivityBuilder();
                    MultipleVideoConverterActivity activity = this;
                    activityBuilder.Load_InterstitialAd_Click(activity, new BaseSharedPreferences(activity).getMIS_SUBSCRIBED(), new OnInterAdsLoadAds() {
                        @Override
                        public void OnLoadAds() {
                            Constants.INSTANCE.setAdsShowing(true);
                            openCreations();
                            AdsManageFinal.Builder interstitialAd = new AdsManageFinal.ActivityBuilder();
                            MultipleVideoConverterActivity activity1 = MultipleVideoConverterActivity.this;
                            interstitialAd.Show_InterstitialAds_Click(activity1, new BaseSharedPreferences(activity1).getMIS_SUBSCRIBED(), new OnInterstitialAdsapp() {
                                @Override
                                public void OnDismissAds() {
                                }

                                @Override
                                public void OnError() {
                                }

                            });
                        }

                        @Override
                        public void OnError() {
                            openCreations();
                        }
                    });
                } else {
                    openCreations();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("MultipleVideoConverter", "handleSuccess: " + e.getMessage());
        }
    }

    /**
     * The loop below calls size() on the list extra, which both createIntent overloads put into
     * the intent.
     */
    private void initData() {
        // Pad the app bar below the transparent status bar
        StatusBarUtils.setTransparent(getWindow(), this);
        View appBar = findViewById(R.id.appBar);
        appBar.setPadding(0, StatusBarUtils.getStatusBarHeight(getResources()), 0, 0);

        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        // Only the single-path createIntent sets this extra.
        inputPath = getIntent().getStringExtra("VIDEO_CROP_INPUT_PATH");

        inputPathList = getIntent().getStringArrayListExtra("VIDEO_CROP_INPUT_PATH_LIST");
        outputPath = getIntent().getStringExtra("VIDEO_CROP_OUTPUT_PATH");
        inputUri = getIntent().getData();
        // One non-cancelable progress dialog is created here and reused for every save, so the
        // user cannot close it while a copy runs.
        progressDialog = new VideoProgressWithAdDialogFragment();
        progressDialog.setCancelable(false);
        // The method returns right after finish() when an empty path is found.
        for (int i = 0; i < inputPathList.size(); i++) {
            if (TextUtils.isEmpty(inputPathList.get(i))) {
                Toast.makeText(this, "input paths must be valid and not null", Toast.LENGTH_SHORT).show();
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
        }
        // Handler on the main thread, used only to post hideLayoutRun.
        handler = new Handler();
        hideLayoutRun = new Runnable() {
            @Override
            public void run() {
                playButton.setVisibility(View.GONE);
            }
        };
        Log.d("MultipleVideoConverter", "initActions: ");

        // Shows the extension of the current input, taken from its last "." onward. For example,
        // "/x/clip.mp4" gives ".mp4". A path with no "." shows nothing.
        String format = inputPathList.get(index).lastIndexOf(".") < 0 ? "" : inputPathList.get(index).substring(inputPathList.get(index).lastIndexOf("."));
        nameText.setText(format);
    }

    /**
     * Starts playback at once and marks the button "play". Each call replaces the prepare and
     * completion listeners, so only the latest ones stay attached.
     */
    private void playVideo(String url) {
        Log.d("TAG", "initPlayer: " + url);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        this.playButton.setTag("play");
        this.playButton.setImageResource(R.drawable.ic_video_pause_new);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // After onPause has set resumeOnPrepare, a video that becomes prepared while the
                // tag is not "play" is paused again, so it keeps its paused state; the flag is
                // used up once.
                if (MultipleVideoConverterActivity.this.resumeOnPrepare && !MultipleVideoConverterActivity.this.playButton.getTag().equals("play")) {
                    MultipleVideoConverterActivity.this.resumeOnPrepare = false;
                    MultipleVideoConverterActivity.this.videoView.pause();
                }

            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // Only the icon changes on completion; the tag stays "play".
                MultipleVideoConverterActivity.this.playButton.setImageResource(R.drawable.ic_play_new);
            }
        });
    }

    /**
     * Reads METADATA_KEY_HAS_VIDEO through the file's descriptor and returns true only for "yes".
     * Any exception, such as a missing or unreadable file, gives false. The retriever is released
     * in finally after the result is computed.
     */
    private boolean hasVideoTrack(String filePath) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            File videoFile = new File(filePath);
            try (FileInputStream inpit = new FileInputStream(videoFile.getAbsolutePath())) {
                retriever.setDataSource(inpit.getFD());
                String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
                if ("yes".equals(hasVideo)) {
                    return true;
                } else return false;
            } finally {
                retriever.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Puts outputPathList as the serializable "savedImages" inside a nested bundle and marks the
     * result as video from "mConvert". It closes any ad, then finishes this activity, so Back from
     * the results screen does not come back here.
     */
    private void openCreations() {
        MultipleVideoConverterActivity activity = MultipleVideoConverterActivity.this;
        Intent intent = new Intent(activity, MyCreationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("savedImages", outputPathList);
        intent.putExtra("savedBundle", bundle);
        intent.putExtra("isVideo", true);
        intent.putExtra("isname", "mConvert");
        AdsManageFinal.ActivityBuilder interstitialAd = new AdsManageFinal.ActivityBuilder();
        interstitialAd.dismiss(MultipleVideoConverterActivity.this);
        activity.startActivity(intent);
        activity.finish();
    }
    /**
     * A new adapter is made on each call, so the list always reflects inputPathList. The
     * performClick on btnCustom acts as a tap on that button after each rebuild.
     */
    private void setupAdapter() {
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(llm);
        adapter = new CropAdapter(this, this.inputPathList, MultipleVideoConverterActivity::onItemClick);
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(Constant.lastPosition);
        findViewById(R.id.btnCustom).performClick();
    }

    /**
     * Must run after bindViews, because playButton, containerView and doneBtn are null until then.
     */
    private void initListener() {
        findViewById(com.example.imagecropvideoeditlib.R.id.imgBtnBack).setOnClickListener(this::onBackClick);
        playButton.setOnClickListener(this::togglePlayback);
        containerView.setOnClickListener(this::toggleControls);
        findViewById(R.id.clConvert).setOnClickListener(this::showResolutionDialog);
        doneBtn.setOnClickListener(this::showSaveDialog);
    }

    /**
     * From API 20 this is true when at least one display is in a state other than STATE_OFF;
     * earlier versions ask PowerManager.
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

            return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn();
        }
    }
    private VideoView videoView;
    /**
     * Pauses the preview and sets the shared activity-change flag before the default back handling
     * closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (this.videoView != null && this.videoView.isPlaying()) {
            this.videoView.pause();
        }
        Constants.INSTANCE.setActivitychange(true);
        // Call the original onBackPressed method
        super.onBackPressed();
    }

    /**
     * bindViews must come before initListener and initData, which use the bound views.
     * lastPosition is reset so that the list starts at the first input.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_converter);
        Constant.lastPosition = 0;
        StatusBarUtil.setStatusBarGradiant(this);
        analytics = FirebaseAnalytics.getInstance(this);

        View appBar = findViewById(R.id.appBar);
        appBar.setPadding(0, StatusBarUtils.getStatusBarHeight(getResources()), 0, 0);

        this.context = this;
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewConverter);
        bindViews();
        initListener();
        initData();
        if (!skipInitialPlay) {
            playVideo(inputPathList.get(index));
        }
        setupAdapter();
    }

    /**
     * Releases the wake lock in case the activity closes while a copy is still running.
     */
    @Override
    public void onDestroy() {
        if (this.videoView != null && this.videoView.isPlaying()) {
            this.videoView.pause();
        }

        if (this.mWakeLock != null && this.mWakeLock.isHeld()) {
            this.mWakeLock.release();
        }

        // Drop an output file that holds no video track
        if (outputPath != null && !outputPath.contains("mp3") && new File(outputPath).exists()
                && !hasVideoTrack(outputPath)) {
            new File(outputPath).delete();
        }

        super.onDestroy();
    }



    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
        Log.d("TAG", "onResume: ");
    }

    /**
     * Sets resumeOnPrepare so that a preview prepared later does not start on its own.
     * savedPosition is only updated when the video was playing at the moment of the pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d("TAG", "onPause: ");
        this.paused = true;
        this.resumeOnPrepare = true;
        if (this.videoView != null && this.videoView.isPlaying()) {
            this.videoView.pause();
            try {
                this.savedPosition = (int) this.videoView.getCurrentDuration();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * onStart runs before onResume, so paused still holds the value set in onPause. Playback
     * resumes only when the tag shows the user had it playing.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.d("TAG", "onStart: ");
        try {
            if (this.playButton.getTag().equals("play") && this.paused && this.videoView != null && !this.videoView.isPlaying()) {
                this.videoView.seekTo((int) this.savedPosition);
                this.videoView.start();
            }

            this.paused = false;
            // The deferred step completes only while a fragment tagged "dialog" is still attached.
            if (conversionPending && progressDialog != null && getSupportFragmentManager().findFragmentByTag("dialog") != null) {
                conversionPending = false;
                handleSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * doneBtn is looked up through the library's R class; the other views use the app's R.
     */
    private void bindViews() {
        this.progressBar = (ProgressBar)this.findViewById(R.id.pbCropProgress);
        this.progressText = (TextView)this.findViewById(R.id.tvCropProgress);
        this.videoView = (VideoView)this.findViewById(R.id.videoView);
        this.playButton = (ImageButton)this.findViewById(R.id.btnPlay);
        this.containerView = (ConstraintLayout)this.findViewById(R.id.containerView);
        this.nameText = (TextView)this.findViewById(R.id.txtName);
        this.typeText = (TextView)this.findViewById(R.id.txtSelectedType);
        this.doneBtn = (ImageButton) this.findViewById(com.example.videcropdemo.R.id.imgBtnDone);
    }
}

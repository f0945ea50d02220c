/*
 * Plays one video, given by path in the launching intent, in two VideoViews, each with its own
 * play/pause button, along with share, back and home buttons and a native ad slot. onCreate reads
 * the path and then runs initView, initListener and initAction in that order, so the views exist
 * before listeners are attached and playback begins. The lifecycle callbacks share fields: onPause
 * records whether each view was playing and where, onStop pauses both, onStart seeks and restarts
 * the views that were playing, and onResume starts any view still paused. Each play button's tag,
 * "play" or "stop", tracks its view's state.
 */
package com.example.videcropdemo.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.example.videcropdemo.R;
import com.example.videcropdemo.data.MySharedPref;
import com.example.videcropdemo.services.FileUtils;
import com.example.videotamplatedemo.helper.AdHelper_new;
import com.solvetor.animation.maker.video.effect.myadslibrary.helper.StatusBarUtil;
import com.example.basemodule.base.utils.commen;
import com.universalvideoview.UniversalMediaController;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;

public class Video_singalPlayer_NewActivity extends AppCompatActivity implements UniversalMediaController.OnHomeVideoClick {
    public VideoView firstVideoView;
    public ImageView firstPlayButton;
    public VideoView secondVideoView;
    public ImageView secondPlayButton;

    public boolean mediaIsPlaying = false;
    public int savedDuration;
    public boolean unusedFlagOne = false;
    public boolean firstPendingResume;
    /**
     * Set to true when a player is created and again in every onPause. Cleared by onStart or by
     * the prepared listener, so onStart restores a view's state only once per pause.
     */
    public boolean secondPendingResume;

    /**
     * Captured in onPause and read in onStart. Both start out false, so on a fresh launch onStart
     * pauses the views until onResume starts them again.
     */
    public boolean firstWasPlaying;
    public boolean secondWasPlaying;

    public String videoPath;
    public ImageButton homeButton;
    public ImageView shareButton;
    public ImageView secondShareButton;
    public boolean openedFromMyCreation = false;
    public ConstraintLayout adLayout;
    public ConstraintLayout noAdLayout;
    public UniversalMediaController.OnHomeVideoClick homeClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // The alternate layout is used only when the display height is exactly 1776 pixels. Any
        // other height gets the default layout.
        if (height == 1776) {
            setContentView(R.layout.activity_video_singal_player10ore_new);
        } else {
            setContentView(R.layout.activity_video_singal_player_new);
        }

        StatusBarUtil.INSTANCE.setStatusBarGradiant(Video_singalPlayer_NewActivity.this);

        // finish() inside openHomeActivity only schedules teardown, so the rest of onCreate still
        // runs after this redirect.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            openHomeActivity();
        }

        // The activity itself implements OnHomeVideoClick, so the stored listener and this are the
        // same object.
        this.homeClickListener = this;


        videoPath = getIntent().getStringExtra("videoPath");

        initView();
        initListener();
        initAction();

        openedFromMyCreation = getIntent().getBooleanExtra("isOpenFromMyCreation", false);
    }

    public final void openHomeActivity() {
        try {
            // The target class is looked up by name at run time. If it is missing, the exception
            // is only printed and this activity stays open.
            Intent intent = new Intent(this, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.HomeActivity"));
            startActivity(intent);
            finish();
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }
    }

    public final void initListener() {
        // Requires initView to have run first, since the play and share buttons are dereferenced
        // here.
        findViewById(R.id.imgBtnBack).setOnClickListener(view -> onBackButtonClick(view));

        homeButton = findViewById(R.id.imgBtnHome);
        homeButton.setOnClickListener(view -> onHomeButtonClick(view));

        firstPlayButton.setOnClickListener(view -> toggleFirstVideo(view));
        secondPlayButton.setOnClickListener(view -> toggleSecondVideo(view));
        shareButton.setOnClickListener(view -> onShareClick(view));
        secondShareButton.setOnClickListener(view -> onSecondShareClick(view));
    }

    private void onBackButtonClick(View view) {
        onBackPressed();
    }

    private void onHomeButtonClick(View view) {
        getHomeClick();
    }

    private void onShareClick(View view) {
        performShare(videoPath);
    }

    private void onSecondShareClick(View view) {
        performShare(videoPath);
    }

    /**
     * The tag records the new state: "stop" after pausing, "play" after starting. The icon then
     * shows the action the next tap will take.
     */
    private void toggleFirstVideo(View view) {
        if (firstVideoView.isPlaying()) {
            firstPlayButton.setTag("stop");
            firstVideoView.pause();
            firstPlayButton.setImageResource(R.drawable.ic_play_new);
        } else {
            firstPlayButton.setTag("play");
            firstVideoView.start();
            firstPlayButton.setImageResource(R.drawable.ic_pause_new);
        }
    }


    private void toggleSecondVideo(View view) {
        if (secondVideoView.isPlaying()) {
            secondPlayButton.setTag("stop");
            secondVideoView.pause();
            secondPlayButton.setImageResource(R.drawable.ic_play_new);
        } else {
            secondPlayButton.setTag("play");
            secondVideoView.start();
            secondPlayButton.setImageResource(R.drawable.ic_pause_new);
        }
    }

    public final void initAction() {
        // An empty path leaves through onBackPressed, and both player setups still run afterwards.
        // A missing extra gives a null path, and calling equals on it throws.
        if (videoPath.equals("")) {
            onBackPressed();
        }

        // Both views receive the same path, so they load the same clip.
        initFirstPlayer(videoPath);
        initSecondPlayer(videoPath);

    }

    public final void initView() {
        firstVideoView = findViewById(R.id.videoView);
        secondVideoView = findViewById(R.id.videoView1);
        firstPlayButton = findViewById(R.id.btnPlay);
        secondPlayButton = findViewById(R.id.playBtn);
        shareButton = findViewById(R.id.mShare);
        secondShareButton = findViewById(R.id.mShare1);
        adLayout = findViewById(R.id.clShareADs);
        noAdLayout = findViewById(R.id.cl_ShareNoAd);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs before the pauses, so playback stops while the activity is
        // closing.
        super.onBackPressed();
        if (firstVideoView != null && firstVideoView.isPlaying()) {
            firstPlayButton.setTag("stop");
            firstVideoView.pause();
        }
        if (secondVideoView != null && secondVideoView.isPlaying()) {
            secondPlayButton.setTag("stop");
            secondVideoView.pause();
        }
    }

    public void performShare(String path) {
        // Sets the shared commen flag before another app is opened.
        commen.Companion.setIsoutApp(true);
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("text/plain");
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Image Crop");
            // The store listing URL is built from this app's package name.
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            ArrayList<Uri> arrayList = new ArrayList<>();
            // The authority must match a FileProvider declared under packageName + ".provider".
            // FileProvider throws if the file lies outside that provider's configured paths.
            arrayList.add(FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path)));
            intent.putExtra(Intent.EXTRA_STREAM, arrayList);
            startActivity(intent);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                }
            }, 1000);
        } catch (Exception e) {
        }
    }

    public final void initFirstPlayer(String outputPath) {
        Log.d("VideoPlayerActivity1", "initPlayer: ");
        // The path is parsed as a Uri, turned into a readable path by FileUtils, and then parsed
        // again for setVideoURI.
        String realPath = FileUtils.getReadablePathFromUri(Video_singalPlayer_NewActivity.this, Uri.parse(outputPath));
        firstVideoView.setVideoURI(Uri.parse(realPath));
        firstPlayButton.setTag("play");
        firstVideoView.start();
        // Because the tag was just set to "play", the prepared listener below returns without
        // changes on this first load.
        firstPendingResume = true;
        firstPlayButton.setImageResource(R.drawable.ic_pause_new);

        firstVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // On completion the view is paused and the icon is switched back to play, so a tap
                // on the button restarts the clip from the end state.
                if (firstVideoView != null) {
                    firstPlayButton.setTag("stop");
                    firstVideoView.pause();
                    mediaPlayer.pause();
                    firstPlayButton.setImageResource(R.drawable.ic_play_new);
                }
            }
        });

        firstVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Runs only when a resume is still pending and the button is not marked "play". In
                // that case it marks the view stopped and clears the flag, so onStart will not act
                // on it again.
                if (!firstPendingResume || firstPlayButton.getTag().equals("play")) {
                    return;
                }
                firstPlayButton.setTag("stop");
                firstPendingResume = false;


            }
        });
    }

    /**
     * Mirrors initFirstPlayer for the second view. Its flags and tag are separate, but
     * savedDuration is shared with the first view.
     */
    public final void initSecondPlayer(String outputPath) {
        Log.d("VideoPlayerActivity1", "initPlayer: ");
        String realPath = FileUtils.getReadablePathFromUri(Video_singalPlayer_NewActivity.this, Uri.parse(outputPath));
        secondVideoView.setVideoURI(Uri.parse(realPath));
        secondPlayButton.setTag("play");
        secondVideoView.start();
        secondPendingResume = true;
        secondPlayButton.setImageResource(R.drawable.ic_pause_new);

        secondVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (secondVideoView != null) {
                    secondPlayButton.setTag("stop");
                    secondVideoView.pause();
                    mediaPlayer.pause();
                    secondPlayButton.setImageResource(R.drawable.ic_play_new);
                }
            }
        });

        secondVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                if (!secondPendingResume || secondPlayButton.getTag().equals("play")) {
                    return;
                }
                secondPlayButton.setTag("stop");
                secondPendingResume = false;


            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Setting both flags before anything else lets the next onStart restore each view,
        // whichever of the later steps throws.
        secondPendingResume = true;
        firstPendingResume = true;
        try {
            // Read before onStop pauses the views. Otherwise onStart would always see both views
            // as stopped.
            firstWasPlaying = firstVideoView.isPlaying();
            secondWasPlaying = secondVideoView.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (firstVideoView != null && firstVideoView.isPlaying()) {
            firstPlayButton.setTag("stop");
            // This holds the playback position, which onStart passes to seekTo. Both views share
            // the field, so when both are playing, the second view's value replaces the first's.
            savedDuration = firstVideoView.getCurrentPosition();
        }

        // When a view is paused here, savedDuration keeps its earlier value. onStart seeks only
        // for views whose wasPlaying flag is true.
        if (secondVideoView != null && secondVideoView.isPlaying()) {
            secondPlayButton.setTag("stop");
            savedDuration = secondVideoView.getCurrentPosition();
        }
    }

    @Override
    public void getBackClick() {
        onBackPressed();

    }

    @Override
    public void getHomeClick() {
        try {
            Intent intent = new Intent(Video_singalPlayer_NewActivity.this, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.MainActivity2"));
            intent.putExtra("isFromVideoHome", true);
            startActivity(intent);
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A playing view keeps playing and a paused one is started. onStop always pauses both
        // first, so coming back to the screen restarts playback.
        if (firstVideoView.isPlaying()) {
            firstPlayButton.setTag("play");
            firstPlayButton.setImageResource(R.drawable.ic_pause_new);
        } else {
            firstVideoView.start();
            firstPlayButton.setImageResource(R.drawable.ic_pause_new);
        }

        if (secondVideoView.isPlaying()) {
            secondPlayButton.setTag("play");
            secondPlayButton.setImageResource(R.drawable.ic_pause_new);
        } else {
            secondVideoView.start();
            secondPlayButton.setImageResource(R.drawable.ic_pause_new);
        }

        // Ads are requested only when online and ads have not been removed. Every other case shows
        // the no-ad layout directly.
        if (isOnline(this)) {
            MySharedPref pref = new MySharedPref(this);
            if (!pref.isRemoveAds()) {
                // The two lambdas are the success and failure callbacks: the first reveals the ad
                // container, the second falls back to the no-ad layout.
                AdHelper_new.INSTANCE.getShowNative().invoke(this, (FrameLayout) findViewById(R.id.fl_adplaceholder),
                        () -> showAdLayout(), () -> showNoAdLayout());
            } else {
                adLayout.setVisibility(View.GONE);
                noAdLayout.setVisibility(View.VISIBLE);
            }
        } else {
            adLayout.setVisibility(View.GONE);
            noAdLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns Unit so it fits the Kotlin function type expected by getShowNative. The null it
     * returns is not read in this class.
     */
    public Unit showAdLayout() {
        Log.e("VideoPlayerActivity1", "onResume: Suce");
        adLayout.setVisibility(View.VISIBLE);
        noAdLayout.setVisibility(View.GONE);
        return null;
    }

    public Unit showNoAdLayout() {
        Log.e("VideoPlayerActivity1", "onResume: erro");
        adLayout.setVisibility(View.GONE);
        noAdLayout.setVisibility(View.VISIBLE);
        return null;
    }


    /**
     * Only an active Wi-Fi or mobile network counts as online. Any other active network type, or
     * no active network, returns false.
     */
    public static boolean isOnline(Context context) {
        boolean wifiAvailable = false;
        boolean mobileAvaileable = false;
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
        if (networkInfo != null) {

            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                wifiAvailable = networkInfo.isConnected();

            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                mobileAvaileable = networkInfo.isConnected();
            }
        }
        return wifiAvailable || mobileAvaileable;
    }

    @Override
    public void onStart() {
        super.onStart();
        overridePendingTransition(0, 0);


        // On a fresh launch, pending is true and wasPlaying is false, so this branch pauses the
        // view and sets its tag to "stop". onResume then starts it again while the tag stays
        // "stop".
        if (firstVideoView != null && firstPendingResume) {
            firstPendingResume = false;
            if (firstWasPlaying) {
                // Both views seek to the single savedDuration. When both were playing, they resume
                // at the second view's position.
                firstVideoView.seekTo(savedDuration);
                firstVideoView.start();
            } else {
                firstPlayButton.setTag("stop");
                firstVideoView.pause();
            }
        }
        if (secondVideoView != null && secondPendingResume) {
            secondPendingResume = false;
            if (secondWasPlaying) {
                secondVideoView.seekTo(savedDuration);
                secondVideoView.start();
            } else {
                secondPlayButton.setTag("stop");
                secondVideoView.pause();
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // The null checks guard the views, but the play buttons are dereferenced without checks.
        // This depends on initView having found both.
        if (firstVideoView != null) {
            firstPlayButton.setTag("stop");
            firstVideoView.pause();
            firstPlayButton.setImageResource(R.drawable.ic_play_new);
        }
        if (secondVideoView != null) {
            secondPlayButton.setTag("stop");
            secondVideoView.pause();
            secondPlayButton.setImageResource(R.drawable.ic_play_new);
        }

    }

    /**
     * Fits the video into the screen width unless that would be too tall, in which case it fits
     * the height instead. Example: a 1920x1080 video on a 1080x2340 screen gives a ratio of 0.5625
     * and a height of 607, which is below 2340, so the new size is 1080x607.
     */
    public void adjustAspectRatio(int videoWidth, int videoHeight) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        int newWidth, newHeight;
        double aspectRatio;

        // A videoWidth of zero gives an infinite ratio. The height branch is then taken and
        // newWidth casts to 0.
        aspectRatio = ((double) videoHeight) / videoWidth;
        newHeight = (int) (width * aspectRatio);
        if (height > newHeight) {
            newWidth = width;
        } else {
            newHeight = height;
            newWidth = (int) (height / aspectRatio);
        }

        StringBuilder sb = new StringBuilder();
        sb.append("video=");
        sb.append(videoWidth);
        sb.append("x");
        sb.append(videoHeight);
        sb.append(" view=");
        sb.append(width);
        sb.append("x");
        sb.append(height);
        sb.append(" newView=");
        sb.append(newWidth);
        sb.append("x");
        sb.append(newHeight);
        // The centering offsets are only logged. In the example above they would be 0,866, and
        // they are not applied to the layout.
        sb.append(" off=");
        sb.append((width - newWidth) / 2);
        sb.append(",");
        sb.append((height - newHeight) / 2);
        Log.v("VideoPlayerActivity1", sb.toString());

        // Only the first VideoView is resized. The second keeps its layout size.
        ViewGroup.LayoutParams lp = firstVideoView.getLayoutParams();
        lp.width = newWidth;
        lp.height = newHeight;
        firstVideoView.setLayoutParams(lp);
    }
}

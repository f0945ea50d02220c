/*
 * Plays one video full screen from a path passed in the launching intent, with play/pause, share,
 * back and home buttons. onCreate loads the layout, binds views and listeners, then hands the path
 * to checkPathAndPlay, which either closes the screen or calls initPlayer to set the source and
 * start playback. The lifecycle methods share resumeOnStart, wasPlayingOnPause and savedPosition,
 * so playback paused in onPause can resume in onStart at the same position. The play button's tag
 * ("play" or "stop") tracks which state the UI last asked for.
 */
package com.example.videcropdemo.activitys;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.ixvimex.photo.image.resize.cut.tools.activitys.MainActivity2;
import com.demo.adsmanage.Commen.Constants;
import com.example.videcropdemo.R;
import com.example.videcropdemo.services.FileUtils;
import com.universalvideoview.StatusBarUtil;
import com.universalvideoview.UniversalMediaController;

import java.io.File;
import java.util.ArrayList;

public class VideoPlayerActivity1 extends AppCompatActivity implements UniversalMediaController.OnHomeVideoClick {
    public VideoView videoView;
    public ImageView playButton, shareButton;
    public String videoPath;
    /**
     * Set by every onPause and cleared by onStart, so onStart only restores playback when it
     * follows a pause.
     */
    public boolean resumeOnStart;
    public UniversalMediaController.OnHomeVideoClick homeClickListener;
    public ImageButton btnHome;

    public boolean isSeeking = false;
    /**
     * Written only when onPause finds the video playing, so it can hold the position from an
     * earlier pause.
     */
    public int savedPosition;
    public boolean openedFromMyCreation = false;
    /**
     * Decides in onStart whether to seek back and restart or to stay paused.
     */
    public boolean wasPlayingOnPause;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // A display exactly 1776 pixels tall gets its own layout variant; every other height uses
        // the default layout.
        if (height == 1776){
            setContentView(R.layout.activity_video_player10ore);
        }else{
            setContentView(R.layout.activity_video_player1);
        }
        StatusBarUtil.setStatusBarGradiant(this);
        // The activity itself serves as the media controller's home-click callback, which routes
        // to getHomeClick.
        homeClickListener = this;

        videoPath = getIntent().getStringExtra("videoPath");

        initView();
        initListener();

        // Initialize and start playback
        checkPathAndPlay();

        // Read after playback has already been started, so checkPathAndPlay does not depend on it.
        openedFromMyCreation = getIntent().getBooleanExtra("isOpenFromMyCreation", false);
    }

    public final void initView() {
        videoView = findViewById(R.id.videoView);
        playButton = findViewById(R.id.btnPlay);
        shareButton = findViewById(R.id.mShare);
    }

    public final void initListener() {
        findViewById(R.id.imgBtnBack).setOnClickListener(this::onBackClick);
        btnHome = findViewById(R.id.imgBtnHome);
        btnHome.setOnClickListener(this::onHomeButtonClick);

        playButton.setOnClickListener(this::onPlayPauseClick);
        shareButton.setOnClickListener(this::onShareClick);
    }

    private void onBackClick(View v) {
        onBackPressed();

    }

    private void onHomeButtonClick(View v) {
        getHomeClick();
    }

    /**
     * Toggles on the VideoView's live state rather than the tag, and keeps the tag and icon in
     * step with it.
     */
    private void onPlayPauseClick(View v) {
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
     * Fits the video inside the screen while keeping its shape. For example, a 1920x1080 video on
     * a 1080x2340 screen gives a ratio of 0.5625; 1080 * 0.5625 = 607, which is less than 2340, so
     * the view becomes 1080x607. The centring offsets (0 and 866 here) are only logged and not
     * applied to the layout.
     */
    public void adjustAspectRatio(int videoWidth, int videoHeight) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int viewWidth = displayMetrics.widthPixels;
        int viewHeight = displayMetrics.heightPixels;
        // Height over width, so multiplying a width by it gives the height that keeps the video's
        // proportions.
        double aspectRatio = (double) videoHeight / videoWidth;

        int newWidth, newHeight;
        if (viewHeight > (int) (viewWidth * aspectRatio)) {
            // limited by narrow width; restrict height
            newWidth = viewWidth;
            newHeight = (int) (viewWidth * aspectRatio);
        } else {
            // limited by short height; restrict width
            newHeight = viewHeight;
            newWidth = (int) (viewHeight / aspectRatio);
        }
        int xoff = (viewWidth - newWidth) / 2;
        int yoff = (viewHeight - newHeight) / 2;
        Log.v("VideoPlayerActivity1", "video=" + videoWidth + "x" + videoHeight +
                " view=" + viewWidth + "x" + viewHeight +
                " newView=" + newWidth + "x" + newHeight +
                " off=" + xoff + "," + yoff);

        // Only width and height change; the view keeps whatever gravity or margins its layout
        // gives it.
        ViewGroup.LayoutParams videoViewParams = videoView.getLayoutParams();
        videoViewParams.width = newWidth;
        videoViewParams.height = newHeight;
        videoView.setLayoutParams(videoViewParams);
    }

    private void onShareClick(View v) {
        shareVideo(videoPath);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Pause only if playing
        if (videoView != null && videoView.isPlaying()) {
            playButton.setTag("stop");

            videoView.pause();
        }    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (videoView != null) {
            playButton.setTag("stop");

            videoView.pause();
            playButton.setImageResource(R.drawable.ic_play_new);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Resets the icon to "play" as well as pausing, so the button shows the right state when
        // the screen comes back.
        if (videoView != null) {
            playButton.setTag("stop");

            videoView.pause();
            playButton.setImageResource(R.drawable.ic_play_new);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeOnStart = true;
        // Recorded before the pause below, because after pausing, isPlaying would always report
        // false.
        try {
            wasPlayingOnPause=videoView.isPlaying();
        }catch(Exception e){
            e.printStackTrace();
        }

        // The position is saved only when the video was playing; a paused video keeps its earlier
        // savedPosition.
        if (videoView != null && videoView.isPlaying()) {
            playButton.setTag("stop");

            savedPosition=videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        overridePendingTransition(0, 0);
        // Runs only after an onPause. The first onStart after onCreate skips it, because
        // resumeOnStart is still false.
        if (videoView != null && resumeOnStart) {
            resumeOnStart = false;
            if (wasPlayingOnPause){
                // Seeking first restores the exact spot, since the VideoView may have lost its
                // position while the activity was in the background.
                videoView.seekTo(savedPosition);
                videoView.start();

            }else{
                playButton.setTag("stop");
                videoView.pause();
            }
        }
    }
    public final void checkPathAndPlay() {
        // A missing or empty path closes the screen at once. The return stops initPlayer from
        // running with no source.
        if (videoPath == null || videoPath.equals("")) {
            onBackPressed();
            return;
        }
        initPlayer(videoPath);
    }

    public final void initPlayer(String path) {
        Log.d("VideoPlayerActivity1", "initPlayer: ");

        // Converts the incoming URI string into a path the VideoView can open, then parses it back
        // into a URI.
        String videoUrl = FileUtils.getReadablePathFromUri(this, Uri.parse(path));
        videoView.setVideoURI(Uri.parse(videoUrl));
        playButton.setTag("play");

        // A VideoView start made before the media is prepared is deferred until preparation
        // finishes, so playback begins as soon as the file loads.
        videoView.start();
        playButton.setImageResource(R.drawable.ic_pause_new);
        // At the end of the video, playback pauses and the icon goes back to "play"; the file is
        // not looped.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                if (videoView != null) {
                    playButton.setTag("stop");

                    videoView.pause();
                    mediaPlayer.pause();
                    playButton.setImageResource(R.drawable.ic_play_new);
                }

            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                if (resumeOnStart && !playButton.getTag().equals("play")){
                    playButton.setTag("stop");

                    resumeOnStart = false;
                }
            }
        });

    }

    @Override
    public void getHomeClick() {
        // Starts the main screen with a flag marking the home button as the source. This activity
        // is not finished, so it stays on the back stack.
        Intent mainIntent=new Intent(this, MainActivity2.class);
        mainIntent.putExtra("isFromVideoHome",true);
        startActivity(mainIntent);
    }

    @Override
    public void getBackClick() {
        onBackPressed();
    }

    public void shareVideo(String url) {
        // Sets the shared ad flag before leaving for the share chooser.
        Constants.INSTANCE.setAdsClicking(true);
        try {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            sharingIntent.setType("text/plain");

            sharingIntent.setType("video/*");
            String shareBodyText = "https://play.google.com/store/apps/details?id=" + getPackageName();
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Image Crop");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
            ArrayList<Uri> files = new ArrayList<Uri>();

            File img = new File(url);
            // The authority must match a FileProvider declared for this package. If the file lies
            // outside that provider's paths, getUriForFile throws, and the catch below ends the
            // share without any message.
            Uri ur = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", img);
            files.add(ur);


            // The subject and text extras carry a store link built from the package name, sent
            // along with the video.
            sharingIntent.putExtra(Intent.EXTRA_STREAM, files);

            startActivity(sharingIntent);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1000);

        } catch (Exception e) {
        }
    }
}

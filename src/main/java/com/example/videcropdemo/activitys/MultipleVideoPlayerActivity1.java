/*
 * Plays one video, named by the "videoPath" intent extra, in a UniversalVideoView sized to the
 * screen at the video's aspect ratio. onCreate calls initPlayer. initPlayer deletes the file and
 * finishes when it has no video track; otherwise it attaches the controller, sets the path and
 * shows an early frame paused. Size reports from the view go to adjustAspectRatio. The activity's
 * onPause saves the position and playing state, and onStart restores them. The controller's home
 * and back buttons come back through the OnHomeVideoClick methods.
 */
package com.example.videcropdemo.activitys;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.videcropdemo.R;
import com.example.videcropdemo.data.MySharedPref;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MultipleVideoPlayerActivity1 extends AppCompatActivity implements UniversalMediaController.OnHomeVideoClick {
    private static final String TAG = "VideoPlayerActivity1";
    public InterstitialAd interstitialAd;
    public boolean isAdShown = false;
    public boolean isAdLoaded = false;
    public AdRequest ins_adRequest;
    public boolean openedFromMyCreation = false;


    /**
     * Written by the view's onPause callback while playing, and used only when initPlayer runs.
     */
    public int seekPosition;
    /**
     * Read in onStart to decide whether to leave the video paused after restoring the position.
     */
    public boolean wasPlayingOnPause;
    /**
     * Updated in the activity's onPause only while playing; otherwise it keeps the previous value,
     * starting at 0.
     */
    public int savedPosition;

    public ConstraintLayout videoLayout;

    public boolean inBackground;

    public UniversalMediaController mediaController;
    public UniversalVideoView videoView;
    public String videoPath;

    public UniversalMediaController.OnHomeVideoClick homeClickListener;

    /**
     * Fills the screen width and scales the height, or fills the height when that would overflow.
     * Example: a 1080x2340 screen and a 1920x1080 video give a ratio of 0.5625 and a height of
     * 607, which fits, so the view becomes 1080x607. A 1080x1920 video on a 1080x1920 screen gives
     * a height of 1920, which is not below the view height, so the else branch computes
     * 1920/1.777… = 1080. The offsets are only logged.
     */
    public void adjustAspectRatio(int videoWidth, int videoHeight) {
        DisplayMetrics metrics = new DisplayMetrics();
        MultipleVideoPlayerActivity1.this.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);

        int viewWidth = metrics.widthPixels;
        int viewHeight = metrics.heightPixels;

        double aspectRatio = (double) videoHeight / videoWidth;

        int newWidth, newHeight;
        int newVideoHeight = (int) (viewWidth * aspectRatio);

        if (viewHeight > newVideoHeight) {
            // The newHeight fits in our current viewHeight
            newWidth = viewWidth;
            newHeight = newVideoHeight;
        } else {
            // The newHeight does not fit in our viewHeight, so we need to calculate and use the new newWidth that will fit in our viewHeight
            newHeight = viewHeight;
            newWidth = (int) (viewHeight / aspectRatio);
        }

        int xOffset = (viewWidth - newWidth) / 2;
        int yOffset = (viewHeight - newHeight) / 2;

        Log.v(TAG, "video=" + videoWidth + "x" + videoHeight +
                " view=" + viewWidth + "x" + viewHeight +
                " newView=" + newWidth + "x" + newHeight +
                " off=" + xOffset + "," + yOffset);

        ViewGroup.LayoutParams videoPlayerParams = videoView.getLayoutParams();
        videoPlayerParams.width = newWidth;
        videoPlayerParams.height = newHeight;
        videoView.setLayoutParams(videoPlayerParams);
    }

    /**
     * Resolves the main activity class by name at runtime; a ClassNotFoundException is logged and
     * nothing is started.
     */
    @Override
    public void getHomeClick() {

        try {
            Intent homeIntent = new Intent(this, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.MainActivity"));
            homeIntent.putExtra("isFromVideoHome", true);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(homeIntent);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player1);
        homeClickListener = this;
        initView();

        initListener();
        initPlayer();
        // Read after initPlayer, so it is not yet set while initPlayer runs.
        openedFromMyCreation = getIntent().getBooleanExtra("isOpenFromMyCreation", false);
    }

    public final void initPlayer() {
        videoPath = getIntent().getStringExtra("videoPath");
        // A missing, unreadable or audio-only file fails this check. The file is then deleted and
        // the activity closes before any view is set up.
        if (!hasVideoTrack(videoPath)) {
            new File(videoPath).delete();
            finish();
            return;
        }
        if (videoPath.equals("")) {
            onBackPressed();
        }

        videoView = findViewById(R.id.videoView);
        mediaController = findViewById(R.id.media_controller);
        videoView.setMediaController(mediaController);


        setupPlayback();

        // The home button is shown only when the launching intent carries a "type" extra.
        if (getIntent() != null && getIntent().hasExtra("type")) {
            mediaController.setHomeVisiblity(View.VISIBLE);
        }

        videoView.setFullscreen(false);

        if (seekPosition > 0) {
            videoView.seekTo(seekPosition);
        }

        // Starting, seeking to 5 ms and pausing renders an early frame as a still preview.
        videoView.start();
        videoView.seekTo(5);
        videoView.pause();
        mediaController.setTitle("My Creation");
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                              @Override
                                              public void onCompletion(MediaPlayer mp) {
                                                  Log.e("qwerty", "onCompletion ");

                                                  // At the end of playback the video returns to the
                                                  // start, paused, and the controller's icon is
                                                  // switched to the paused state.
                                                  videoView.seekTo(5);

                                                  videoView.pause();
                                                  mediaController.pauseIconUpdate();
                                              }
                                          }
        );
        videoView.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
                                           @Override
                                           public void onScaleChange(boolean isFullscreen) {

                                           }

                                           @Override
                                           public void onPause(MediaPlayer mediaPlayer) {
                                               Log.d(TAG, "onPause UniversalVideoView callback");
                                               // The position is stored only when the view was
                                               // playing, so a pause from an already paused state
                                               // keeps the older value.
                                               if (videoView != null && videoView.isPlaying()) {
                                                   seekPosition = videoView.getCurrentPosition();
                                                   Log.d(TAG, "onPause mSeekPosition=" + seekPosition);
                                                   videoView.pause();
                                               }
                                           }

                                           @Override
                                           public void onStart(MediaPlayer mediaPlayer) {
                                               Log.d(TAG, "onStart UniversalVideoView callback");
                                           }

                                           @Override
                                           public void onBufferingStart(MediaPlayer mediaPlayer) {
                                               Log.d(TAG, "onBufferingStart UniversalVideoView callback");
                                           }

                                           @Override
                                           public void onBufferingEnd(MediaPlayer mediaPlayer) {
                                               Log.d(TAG, "onBufferingEnd UniversalVideoView callback");
                                           }
                                       }

        );
    }

    /**
     * Returns true only when METADATA_KEY_HAS_VIDEO reads "yes". Any exception counts as no video.
     * The finally block releases the retriever and closes the stream, each guarded separately.
     */
    public final boolean hasVideoTrack(String path) {
        MediaMetadataRetriever retriever = null;
        FileInputStream fis = null;
        try {
            retriever = new MediaMetadataRetriever();
            File file = new File(path);
            fis = new FileInputStream(file.getAbsolutePath());
            retriever.setDataSource(fis.getFD());
            String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            return "yes".equals(hasVideo);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public final void initView() {
        videoLayout = findViewById(R.id.video_layout);
    }

    public final void initListener() {
    }

    @Override
    public void onBackPressed() {
        // Playback is stopped and videoView cleared only if it is playing at that moment.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            videoView.stopPlayback();
            videoView = null;
        }

        super.onBackPressed();

    }

    @Override
    public void getBackClick() {
        onBackPressed();
    }

    public final void setupPlayback() {
        // Routes every size report from the view to adjustAspectRatio, which resizes the view's
        // layout params.
        videoView.setOnVideoSize((width, height) -> MultipleVideoPlayerActivity1.this.onVideoSizeChanged(width, height));
        videoView.setVideoPath(videoPath);
        videoView.requestFocus();
    }

    private void pauseVideo() {
        videoView.pause();
    }

    private void onVideoSizeChanged(int width, int height) {
        adjustAspectRatio(width, height);
    }

    @Override
    public void onPause() {
        super.onPause();
        inBackground = true;
        // Wrapped in a try because videoView is null after a back press that stopped playback; the
        // exception is only logged.
        try {
            wasPlayingOnPause = videoView.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (videoView != null && videoView.isPlaying()) {
            savedPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs only on returns from the background, so the first start after onCreate does not
        // seek.
        if (inBackground) {
            inBackground = false;

            if (wasPlayingOnPause) {
                videoView.seekTo(savedPosition);
            } else {
                // Both branches seek to the saved position. When the video was not playing, it is
                // paused 400 ms later so it stays on the restored frame.
                videoView.seekTo(savedPosition);
                new Handler().postDelayed(
                        this::pauseVideo,
                        400);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            // The interstitial is destroyed only when the remove-ads preference is off.
            if (!new MySharedPref(this).isRemoveAds())
                interstitialAd.destroy();
        }
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            videoView.stopPlayback();
            videoView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}

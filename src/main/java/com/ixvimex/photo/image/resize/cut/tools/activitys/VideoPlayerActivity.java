/*
 * Plays the video whose path arrives in the "videoPath" intent extra, using a VideoView with a
 * system MediaController, but only when storage-write permission is granted. onCreate runs setup
 * in order: register with EventRegistry, bind views, wire the back button, then start playback.
 * Binding must come before the last two because they use the view fields. onPause saves the
 * position and a resume flag, and the next onStart uses them. onBackPressed and onDestroy pause
 * the VideoView and drop its reference.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ixvimex.photo.image.resize.cut.tools.R;

import common.core.event.EventRegistry;

public final class VideoPlayerActivity extends AppCompatActivity implements EventRegistry.Listener {

    public VideoView videoView;
    public String videoPath;
    public ImageButton backButton;
    /**
     * Set only by onPause when the video was playing and cleared by onStart. A pause with no stop
     * is followed by onResume instead, so the flag waits for a later onStart.
     */
    public boolean resumeAfterPause;
    /**
     * Position in milliseconds from VideoView.getCurrentPosition; it is only read while
     * resumeAfterPause is true.
     */
    public int savedPosition;

    @Override
    public void onReady() {

    }

    @Override
    public void onRefresh() {
        EventRegistry.getInstance().register(this, this);
    }

    @Override
    public void onFinish() {
        EventRegistry.getInstance().register(this, this);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);


        // openHome() finishes this activity, and onCreate returns there, so no views are bound
        // and playback does not start.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            openHome();
            return;
        }
        registerListener();
        bindViews();
        setupBackButton();
        startPlayback();
    }

    public final void startPlayback() {
        videoPath = getIntent().getStringExtra("videoPath");
        // Only an exact empty string leaves the screen; any other value is parsed as a URI as
        // given.
        if ("".equals(videoPath)) {
            // onBackPressed also pauses and clears videoView, and the return keeps the rest of the
            // setup from running.
            onBackPressed();
            return;
        }

        videoView.setVideoURI(Uri.parse(videoPath));

        MediaController mc = new MediaController(VideoPlayerActivity.this);
        // Anchoring to the VideoView places the controller's overlay over the video it controls.
        mc.setAnchorView(videoView);
        videoView.setMediaController(mc);
        videoView.start();
    }

    public final void setupBackButton() {
        backButton.setOnClickListener(v -> onBackPressed());
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super first closes the activity, and the pause stops sound at once rather than waiting
        // for onDestroy. Nulling the field makes onPause and onDestroy skip the view.
        if (videoView != null) {
            videoView.pause();
            videoView = null;
        }
    }

    public final void bindViews() {
        videoView = findViewById(R.id.videoView);
        backButton = findViewById(R.id.imageBtnBack);
    }


    public final void registerListener() {
        EventRegistry.getInstance().register(this, this);
    }

    /**
     * Sends the user to HomeActivity and closes this screen; onCreate calls it when storage
     * permission is missing.
     */
    public final void openHome() {
        var intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Remember where playback stopped so onStart can resume from there
        if (videoView != null && videoView.isPlaying()) {
            resumeAfterPause = true;
            savedPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (resumeAfterPause) {
            resumeAfterPause = false;
            // Seeks before start so playback resumes at the saved position rather than where the
            // view restarted.
            videoView.seekTo(savedPosition);
            videoView.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The guard is needed because onBackPressed may already have paused and cleared the view.
        if (videoView != null) {
            videoView.pause();
            videoView = null;
        }
        super.onDestroy();
    }
}

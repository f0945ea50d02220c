package app.activity.callbacks;

import android.content.Intent;

import com.example.videcropdemo.activitys.VideoBlurActivity;

import kotlin.jvm.functions.Function0;

/**
 * Captures an activity and an intent together; invoke hands this same intent to
 * launchAfterAdShow.
 */
public final class VideoBlurLaunchAfterAdShowAction implements Function0 {
    public final VideoBlurActivity activity;
    public final Intent intent;

    public VideoBlurLaunchAfterAdShowAction(VideoBlurActivity videoBlurActivity, Intent intent) {
        this.activity = videoBlurActivity;
        this.intent = intent;
    }

    @Override
    public final Object invoke() {
        activity.launchAfterAdShow(intent);
        return null;
    }
}

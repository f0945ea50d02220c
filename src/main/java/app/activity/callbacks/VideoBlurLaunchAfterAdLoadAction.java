package app.activity.callbacks;

import android.content.Intent;

import com.example.videcropdemo.activitys.VideoBlurActivity;

import kotlin.jvm.functions.Function0;

/**
 * Captures an activity and an intent together; invoke hands this same intent to launchAfterAdLoad.
 */
public final class VideoBlurLaunchAfterAdLoadAction implements Function0 {
    public final VideoBlurActivity activity;
    public final Intent intent;

    public VideoBlurLaunchAfterAdLoadAction(VideoBlurActivity videoBlurActivity, Intent intent) {
        this.activity = videoBlurActivity;
        this.intent = intent;
    }

    @Override
    public final Object invoke() {
        activity.launchAfterAdLoad(intent);
        return null;
    }
}

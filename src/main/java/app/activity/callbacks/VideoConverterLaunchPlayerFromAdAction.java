package app.activity.callbacks;

import android.content.Intent;

import com.example.videcropdemo.activitys.VideoConverterActivity;

import kotlin.jvm.functions.Function0;

/**
 * Captures an activity and an intent together; invoke passes this same intent to
 * launchPlayerFromAdCallback on that activity.
 */
public final class VideoConverterLaunchPlayerFromAdAction implements Function0 {
    public final VideoConverterActivity activity;
    public final Intent intent;

    public VideoConverterLaunchPlayerFromAdAction(VideoConverterActivity videoConverterActivity, Intent intent) {
        this.activity = videoConverterActivity;
        this.intent = intent;
    }

    @Override
    public final Object invoke() {
        activity.launchPlayerFromAdCallback(intent);
        return null;
    }
}

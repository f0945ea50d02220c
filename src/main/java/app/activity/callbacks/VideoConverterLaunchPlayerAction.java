package app.activity.callbacks;

import android.content.Intent;

import com.example.videcropdemo.activitys.VideoConverterActivity;

import kotlin.jvm.functions.Function0;

/**
 * Captures an activity and an intent together; invoke passes this same intent to launchPlayerCallback
 * on that activity.
 */
public final class VideoConverterLaunchPlayerAction implements Function0 {
    public final VideoConverterActivity activity;
    public final Intent intent;

    public VideoConverterLaunchPlayerAction(VideoConverterActivity videoConverterActivity, Intent intent) {
        this.activity = videoConverterActivity;
        this.intent = intent;
    }

    @Override
    public final Object invoke() {
        activity.launchPlayerCallback(intent);
        return null;
    }
}

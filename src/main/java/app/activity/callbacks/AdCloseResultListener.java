package app.activity.callbacks;

import android.content.Intent;

import com.example.videcropdemo.activitys.VideoCropBlurActivity1;

import kotlin.jvm.functions.Function0;

/**
 * Captures an activity and an intent together; invoke passes this same intent to launchFromIntent on
 * that activity.
 */
public final class AdCloseResultListener implements Function0 {
    public final VideoCropBlurActivity1 activity;
    public final Intent intent;

    public AdCloseResultListener(VideoCropBlurActivity1 videoCropBlurActivity, Intent intent) {
        this.activity = videoCropBlurActivity;
        this.intent = intent;
    }

    @Override
    public final Object invoke() {
        activity.launchFromIntent(intent);
        return null;
    }
}

package app.activity.callbacks;

import android.content.Intent;

import com.example.videcropdemo.activitys.VideoCropActivity;

import kotlin.jvm.functions.Function0;

/**
 * Captures an activity and an intent together; invoke hands this same intent to openWithPath.
 */
public final class VideoCropOpenWithPathAction implements Function0 {
    public final VideoCropActivity activity;
    public final Intent intent;

    public VideoCropOpenWithPathAction(VideoCropActivity videoCropActivity, Intent intent) {
        this.activity = videoCropActivity;
        this.intent = intent;
    }

    @Override
    public final Object invoke() {
        activity.openWithPath(intent);
        return null;
    }
}

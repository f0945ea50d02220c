/*
 * Adapts the activity's ad-loading step to Kotlin's no-argument Function0, so it can be stored and
 * run later.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoCropBlurActivity1;

import kotlin.jvm.functions.Function0;

/**
 * Holds one activity instance; invoke calls loadAdAndReturn on it.
 */
public final class AdLoadCallback implements Function0 {
    public final VideoCropBlurActivity1 activity;

    public AdLoadCallback(VideoCropBlurActivity1 videoCropBlurActivity) {
        this.activity = videoCropBlurActivity;
    }

    @Override
    public final Object invoke() {
        activity.loadAdAndReturn();
        // The interface requires an Object result; null carries no value back to the caller.
        return null;
    }
}

/*
 * Exposes the static VideoCropBlurActivity1.ignoreAdClosed as a Kotlin Function0 for no-argument
 * callback slots; invoke calls it and returns null.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoCropBlurActivity1;

import kotlin.jvm.functions.Function0;

/**
 * Stateless, so one shared INSTANCE forwards to ignoreAdClosed.
 */
public final class VideoCropBlurIgnoreAdClosedAction implements Function0 {
    public static final VideoCropBlurIgnoreAdClosedAction INSTANCE = new VideoCropBlurIgnoreAdClosedAction();

    @Override
    public final Object invoke() {
        VideoCropBlurActivity1.ignoreAdClosed();
        return null;
    }
}

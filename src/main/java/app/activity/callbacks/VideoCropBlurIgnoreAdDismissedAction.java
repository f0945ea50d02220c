/*
 * Wraps the static VideoCropBlurActivity1.ignoreAdDismissed in a Kotlin Function0, so it can be
 * passed as a callback and run through invoke, which yields null.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoCropBlurActivity1;

import kotlin.jvm.functions.Function0;

/**
 * Stateless, so one shared INSTANCE forwards to ignoreAdDismissed.
 */
public final class VideoCropBlurIgnoreAdDismissedAction implements Function0 {
    public static final VideoCropBlurIgnoreAdDismissedAction INSTANCE = new VideoCropBlurIgnoreAdDismissedAction();

    @Override
    public final Object invoke() {
        VideoCropBlurActivity1.ignoreAdDismissed();
        return null;
    }
}

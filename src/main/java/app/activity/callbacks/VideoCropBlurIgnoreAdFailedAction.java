/*
 * Carries the static VideoCropBlurActivity1.ignoreAdFailed as a Kotlin Function0; each invoke
 * makes that one call and hands back null.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoCropBlurActivity1;

import kotlin.jvm.functions.Function0;

/**
 * Stateless, so one shared INSTANCE forwards to ignoreAdFailed.
 */
public final class VideoCropBlurIgnoreAdFailedAction implements Function0 {
    public static final VideoCropBlurIgnoreAdFailedAction INSTANCE = new VideoCropBlurIgnoreAdFailedAction();

    @Override
    public final Object invoke() {
        VideoCropBlurActivity1.ignoreAdFailed();
        return null;
    }
}

package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoCropBlurActivity1;

import kotlin.jvm.functions.Function0;

/**
 * Stateless, so one shared INSTANCE forwards to ignoreAdFailed.
 */
public final class InterstitialAdIds implements Function0 {
    public static final InterstitialAdIds INSTANCE = new InterstitialAdIds();

    @Override
    public final Object invoke() {
        VideoCropBlurActivity1.ignoreAdFailed();
        return null;
    }
}

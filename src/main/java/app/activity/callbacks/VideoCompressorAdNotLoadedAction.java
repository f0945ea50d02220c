/*
 * Adapts the static VideoCompressorActivity.onAdNotLoaded into a Kotlin Function0, so it can fill
 * a no-argument callback slot; invoke yields null.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoCompressorActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless; the shared INSTANCE forwards to the static onAdNotLoaded.
 */
public final class VideoCompressorAdNotLoadedAction implements Function0 {
    public static final VideoCompressorAdNotLoadedAction INSTANCE = new VideoCompressorAdNotLoadedAction();

    @Override
    public final Object invoke() {
        VideoCompressorActivity.onAdNotLoaded();
        return null;
    }
}

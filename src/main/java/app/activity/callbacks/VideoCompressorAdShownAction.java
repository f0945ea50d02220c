/*
 * Lets the static VideoCompressorActivity.onAdShown be handed over as a Kotlin Function0; each
 * invoke calls it and returns null.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoCompressorActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless; the shared INSTANCE forwards to the static onAdShown.
 */
public final class VideoCompressorAdShownAction implements Function0 {
    public static final VideoCompressorAdShownAction INSTANCE = new VideoCompressorAdShownAction();

    @Override
    public final Object invoke() {
        VideoCompressorActivity.onAdShown();
        return null;
    }
}

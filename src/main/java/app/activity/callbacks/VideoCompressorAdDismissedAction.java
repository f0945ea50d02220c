/*
 * Presents the static VideoCompressorActivity.onAdDismissed as a Kotlin Function0 callback;
 * calling invoke runs it once and returns null to the caller.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoCompressorActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless; the shared INSTANCE forwards to the static onAdDismissed.
 */
public final class VideoCompressorAdDismissedAction implements Function0 {
    public static final VideoCompressorAdDismissedAction INSTANCE = new VideoCompressorAdDismissedAction();

    @Override
    public final Object invoke() {
        VideoCompressorActivity.onAdDismissed();
        return null;
    }
}

package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoCompressorActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless; the shared INSTANCE forwards to the static onAdNotLoaded.
 */
public final class VideoCompressorAction1 implements Function0 {
    public static final VideoCompressorAction1 INSTANCE = new VideoCompressorAction1();

    @Override
    public final Object invoke() {
        VideoCompressorActivity.onAdNotLoaded();
        return null;
    }
}

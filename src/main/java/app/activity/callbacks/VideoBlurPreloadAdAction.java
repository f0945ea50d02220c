/*
 * Binds one VideoBlurActivity to its preloadAd call as a Kotlin Function0, deferring that call
 * until invoke runs.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoBlurActivity;

import kotlin.jvm.functions.Function0;

/**
 * Holds one activity instance; invoke calls preloadAd on that instance.
 */
public final class VideoBlurPreloadAdAction implements Function0 {
    /**
     * Fixed at construction; a null here fails only when invoke runs.
     */
    public final VideoBlurActivity activity;

    public VideoBlurPreloadAdAction(VideoBlurActivity videoBlurActivity) {
        this.activity = videoBlurActivity;
    }

    @Override
    public final Object invoke() {
        activity.preloadAd();
        return null;
    }
}

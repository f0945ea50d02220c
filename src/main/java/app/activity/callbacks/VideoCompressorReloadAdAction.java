/*
 * Ties one VideoCompressorActivity to its reloadAd call in a Kotlin Function0, so the call can
 * wait until some holder invokes it.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoCompressorActivity;

import kotlin.jvm.functions.Function0;

/**
 * Holds one activity instance; invoke calls reloadAd on that instance.
 */
public final class VideoCompressorReloadAdAction implements Function0 {
    /**
     * Set once; every invoke targets this same instance.
     */
    public final VideoCompressorActivity activity;

    public VideoCompressorReloadAdAction(VideoCompressorActivity videoCompressorActivity) {
        this.activity = videoCompressorActivity;
    }

    @Override
    public final Object invoke() {
        activity.reloadAd();
        return null;
    }
}

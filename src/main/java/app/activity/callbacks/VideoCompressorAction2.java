package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoCompressorActivity;

import kotlin.jvm.functions.Function0;

/**
 * Holds one activity instance; invoke calls reloadAd on that instance.
 */
public final class VideoCompressorAction2 implements Function0 {
    public final VideoCompressorActivity activity;

    public VideoCompressorAction2(VideoCompressorActivity videoCompressorActivity) {
        this.activity = videoCompressorActivity;
    }

    @Override
    public final Object invoke() {
        activity.reloadAd();
        return null;
    }
}

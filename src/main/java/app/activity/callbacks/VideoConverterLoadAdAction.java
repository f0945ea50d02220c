/*
 * Binds one VideoConverterActivity to its loadAdCallback call as a Kotlin Function0, so the call
 * runs only when a holder invokes it.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoConverterActivity;

import kotlin.jvm.functions.Function0;

/**
 * Holds one activity instance; invoke calls loadAdCallback on that instance.
 */
public final class VideoConverterLoadAdAction implements Function0 {
    /**
     * Set in the constructor and never changed; invoke always targets it.
     */
    public final VideoConverterActivity activity;

    public VideoConverterLoadAdAction(VideoConverterActivity videoConverterActivity) {
        this.activity = videoConverterActivity;
    }

    @Override
    public final Object invoke() {
        activity.loadAdCallback();
        return null;
    }
}

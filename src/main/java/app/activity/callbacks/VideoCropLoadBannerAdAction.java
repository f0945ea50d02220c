/*
 * Holds one VideoCropActivity and defers its loadBannerAd call inside a Kotlin Function0 until
 * some holder calls invoke.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoCropActivity;

import kotlin.jvm.functions.Function0;

/**
 * Holds one activity instance; invoke calls loadBannerAd on that instance.
 */
public final class VideoCropLoadBannerAdAction implements Function0 {
    /**
     * A null passed in surfaces only when invoke runs.
     */
    public final VideoCropActivity activity;

    public VideoCropLoadBannerAdAction(VideoCropActivity videoCropActivity) {
        this.activity = videoCropActivity;
    }

    @Override
    public final Object invoke() {
        activity.loadBannerAd();
        return null;
    }
}

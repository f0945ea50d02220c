package app.activity.callbacks;

import com.example.videcropdemo.activitys.MultipleVideoCropBlurActivity1;

import kotlin.jvm.functions.Function0;

/**
 * Keeps the given activity reachable while held; invoke calls reloadAd on that instance.
 */
public final class MultiCropBlurReloadAdAction implements Function0 {
    public final MultipleVideoCropBlurActivity1 activity;

    public MultiCropBlurReloadAdAction(MultipleVideoCropBlurActivity1 multipleVideoCropBlurActivity) {
        this.activity = multipleVideoCropBlurActivity;
    }

    @Override
    public final Object invoke() {
        activity.reloadAd();
        return null;
    }
}

package app.activity.callbacks;

import com.example.videcropdemo.activitys.MultipleVideoCropBlurActivity1;

import kotlin.jvm.functions.Function0;

/**
 * Holds the activity it was built with and calls showShareScreen on that instance.
 */
public final class MultiCropBlurShowShareScreenAction implements Function0 {
    public final MultipleVideoCropBlurActivity1 activity;

    public MultiCropBlurShowShareScreenAction(MultipleVideoCropBlurActivity1 multipleVideoCropBlurActivity) {
        this.activity = multipleVideoCropBlurActivity;
    }

    @Override
    public final Object invoke() {
        activity.showShareScreen();
        return null;
    }
}

package app.activity.callbacks;

import com.example.videcropdemo.activitys.MultipleVideoCropBlurActivity1;

import kotlin.jvm.functions.Function0;

/**
 * Stateless; the shared INSTANCE forwards to the static onAdShown.
 */
public final class MultiCropBlurAction4 implements Function0 {
    public static final MultiCropBlurAction4 INSTANCE = new MultiCropBlurAction4();

    @Override
    public final Object invoke() {
        MultipleVideoCropBlurActivity1.onAdShown();
        return null;
    }
}

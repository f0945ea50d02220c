package app.activity.callbacks;

import com.example.videcropdemo.activitys.MultipleVideoCropBlurActivity1;

import kotlin.jvm.functions.Function0;

/**
 * Stateless; the shared INSTANCE forwards to the static onAdFailed.
 */
public final class MultiCropBlurAction3 implements Function0 {
    public static final MultiCropBlurAction3 INSTANCE = new MultiCropBlurAction3();

    @Override
    public final Object invoke() {
        MultipleVideoCropBlurActivity1.onAdFailed();
        return null;
    }
}

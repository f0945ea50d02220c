package app.activity.callbacks;

import com.example.videcropdemo.activitys.MultipleVideoCropBlurActivity1;

import kotlin.jvm.functions.Function0;

/**
 * Stateless; the shared INSTANCE forwards to the static onAdClosed.
 */
public final class MultiCropBlurAction2 implements Function0 {
    public static final MultiCropBlurAction2 INSTANCE = new MultiCropBlurAction2();

    @Override
    public final Object invoke() {
        MultipleVideoCropBlurActivity1.onAdClosed();
        return null;
    }
}

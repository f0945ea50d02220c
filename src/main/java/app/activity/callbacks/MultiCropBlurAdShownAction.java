/*
 * Carries the static MultipleVideoCropBlurActivity1.onAdShown as a Kotlin Function0, so a holder
 * of the value runs it by calling invoke, which returns null.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.MultipleVideoCropBlurActivity1;

import kotlin.jvm.functions.Function0;

/**
 * Stateless; the shared INSTANCE forwards to the static onAdShown.
 */
public final class MultiCropBlurAdShownAction implements Function0 {
    public static final MultiCropBlurAdShownAction INSTANCE = new MultiCropBlurAdShownAction();

    @Override
    public final Object invoke() {
        MultipleVideoCropBlurActivity1.onAdShown();
        return null;
    }
}

/*
 * Packages the static MultipleVideoCropBlurActivity1.onAdClosed as a Kotlin Function0, so any
 * holder can run it through invoke with no arguments and null as the result.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.MultipleVideoCropBlurActivity1;

import kotlin.jvm.functions.Function0;

/**
 * Stateless; the shared INSTANCE forwards to the static onAdClosed.
 */
public final class MultiCropBlurAdClosedAction implements Function0 {
    public static final MultiCropBlurAdClosedAction INSTANCE = new MultiCropBlurAdClosedAction();

    @Override
    public final Object invoke() {
        MultipleVideoCropBlurActivity1.onAdClosed();
        return null;
    }
}

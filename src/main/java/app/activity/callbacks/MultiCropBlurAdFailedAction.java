/*
 * Exposes the static MultipleVideoCropBlurActivity1.onAdFailed as a Kotlin Function0 callback
 * value; each invoke makes that one call and hands back null.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.MultipleVideoCropBlurActivity1;

import kotlin.jvm.functions.Function0;

/**
 * Stateless; the shared INSTANCE forwards to the static onAdFailed.
 */
public final class MultiCropBlurAdFailedAction implements Function0 {
    public static final MultiCropBlurAdFailedAction INSTANCE = new MultiCropBlurAdFailedAction();

    @Override
    public final Object invoke() {
        MultipleVideoCropBlurActivity1.onAdFailed();
        return null;
    }
}

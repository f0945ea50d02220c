/*
 * Presents the static MultipleVideoConverterActivity.proceed as a Kotlin Function0, so a
 * no-argument callback slot can trigger it.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.MultipleVideoConverterActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless; the shared INSTANCE forwards to the static proceed.
 */
public final class MultiConverterProceedAction implements Function0 {
    public static final MultiConverterProceedAction INSTANCE = new MultiConverterProceedAction();

    @Override
    public final Object invoke() {
        MultipleVideoConverterActivity.proceed();
        // invoke always returns null to its caller.
        return null;
    }
}

/*
 * Lets the static MultipleVideoConverterActivity.onAdDismissedCallback1 be passed as a Kotlin
 * Function0, a no-argument callback.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.MultipleVideoConverterActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless; the shared INSTANCE forwards to the static onAdDismissedCallback1.
 */
public final class MultiConverterAdDismissedAction implements Function0 {
    public static final MultiConverterAdDismissedAction INSTANCE = new MultiConverterAdDismissedAction();

    @Override
    public final Object invoke() {
        MultipleVideoConverterActivity.onAdDismissedCallback1();
        // Each invoke yields null, as no result is passed on.
        return null;
    }
}

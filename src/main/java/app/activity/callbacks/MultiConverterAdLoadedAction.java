/*
 * Lets the static MultipleVideoConverterActivity.onAdLoadedCallback1 travel as a Kotlin Function0
 * value, run whenever its holder calls invoke.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.MultipleVideoConverterActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless; the shared INSTANCE forwards to the static onAdLoadedCallback1.
 */
public final class MultiConverterAdLoadedAction implements Function0 {
    public static final MultiConverterAdLoadedAction INSTANCE = new MultiConverterAdLoadedAction();

    @Override
    public final Object invoke() {
        MultipleVideoConverterActivity.onAdLoadedCallback1();
        // Callers receive null; no value comes back.
        return null;
    }
}

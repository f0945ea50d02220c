package app.activity.callbacks;

import com.example.videcropdemo.activitys.MultipleVideoConverterActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless; the shared INSTANCE forwards to the static onAdLoadedCallback1.
 */
public final class MultiConverterAction2 implements Function0 {
    public static final MultiConverterAction2 INSTANCE = new MultiConverterAction2();

    @Override
    public final Object invoke() {
        MultipleVideoConverterActivity.onAdLoadedCallback1();
        return null;
    }
}

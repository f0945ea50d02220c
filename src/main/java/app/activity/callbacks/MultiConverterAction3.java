package app.activity.callbacks;

import com.example.videcropdemo.activitys.MultipleVideoConverterActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless; the shared INSTANCE forwards to the static onAdDismissedCallback1.
 */
public final class MultiConverterAction3 implements Function0 {
    public static final MultiConverterAction3 INSTANCE = new MultiConverterAction3();

    @Override
    public final Object invoke() {
        MultipleVideoConverterActivity.onAdDismissedCallback1();
        return null;
    }
}

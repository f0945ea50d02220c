package app.activity.callbacks;

import com.example.videcropdemo.activitys.MultipleVideoConverterActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless; the shared INSTANCE forwards to the static proceed.
 */
public final class MultiConverterAction1 implements Function0 {
    public static final MultiConverterAction1 INSTANCE = new MultiConverterAction1();

    @Override
    public final Object invoke() {
        MultipleVideoConverterActivity.proceed();
        return null;
    }
}

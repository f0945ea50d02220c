/*
 * Defers a call to loadAdSafe on a captured converter activity behind Kotlin's Function0; each
 * invoke makes one call and returns null.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.MultipleVideoConverterActivity;

import kotlin.jvm.functions.Function0;

public final class MultiConverterLoadAdSafeAction implements Function0 {
    public final MultipleVideoConverterActivity activity;

    /**
     * There is no null check, so a null activity fails only when invoke runs.
     */
    public MultiConverterLoadAdSafeAction(MultipleVideoConverterActivity multipleVideoConverterActivity) {
        this.activity = multipleVideoConverterActivity;
    }

    @Override
    public final Object invoke() {
        activity.loadAdSafe();
        return null;
    }
}

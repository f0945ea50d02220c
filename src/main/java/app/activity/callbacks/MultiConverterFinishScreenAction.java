/*
 * Wraps a converter activity as a Kotlin Function0, so that invoking it later calls finishScreen
 * on the instance captured at construction.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.MultipleVideoConverterActivity;

import kotlin.jvm.functions.Function0;

public final class MultiConverterFinishScreenAction implements Function0 {
    /**
     * Held strongly, so the activity stays reachable for as long as this action is.
     */
    public final MultipleVideoConverterActivity activity;

    public MultiConverterFinishScreenAction(MultipleVideoConverterActivity multipleVideoConverterActivity) {
        this.activity = multipleVideoConverterActivity;
    }

    @Override
    public final Object invoke() {
        activity.finishScreen();
        return null;
    }
}

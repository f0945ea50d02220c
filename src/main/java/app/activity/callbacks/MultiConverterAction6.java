package app.activity.callbacks;

import com.example.videcropdemo.activitys.MultipleVideoConverterActivity;

import kotlin.jvm.functions.Function0;

/**
 * Keeps the given activity reachable while held; invoke calls finishScreen on that instance.
 */
public final class MultiConverterAction6 implements Function0 {
    public final MultipleVideoConverterActivity activity;

    public MultiConverterAction6(MultipleVideoConverterActivity multipleVideoConverterActivity) {
        this.activity = multipleVideoConverterActivity;
    }

    @Override
    public final Object invoke() {
        activity.finishScreen();
        return null;
    }
}

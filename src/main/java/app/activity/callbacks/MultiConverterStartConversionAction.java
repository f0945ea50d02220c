/*
 * Packages a converter activity as a Kotlin Function0 whose invoke starts that activity's
 * conversion, so the call can run later.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.MultipleVideoConverterActivity;

import kotlin.jvm.functions.Function0;

public final class MultiConverterStartConversionAction implements Function0 {
    public final MultipleVideoConverterActivity activity;

    public MultiConverterStartConversionAction(MultipleVideoConverterActivity multipleVideoConverterActivity) {
        this.activity = multipleVideoConverterActivity;
    }

    @Override
    public final Object invoke() {
        // Runs on whichever thread calls invoke, since nothing here switches threads.
        activity.startConversion();
        return null;
    }
}

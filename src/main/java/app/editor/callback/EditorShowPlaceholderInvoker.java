/*
 * Binds a RingdroidEditActivity into a Kotlin no-argument function whose invoke calls
 * onAdLoadedShowPlaceholder on it and returns null.
 */
package app.editor.callback;

import com.example.audiotrimmer.RingdroidEditActivity;

import kotlin.jvm.functions.Function0;

public final class EditorShowPlaceholderInvoker implements Function0 {

    /**
     * The one captured activity that every invoke targets.
     */
    public final RingdroidEditActivity activity;

    public EditorShowPlaceholderInvoker(RingdroidEditActivity activity) {

        this.activity = activity;

    }

    @Override
    public final Object invoke() {

        activity.onAdLoadedShowPlaceholder();
        return null;

    }

}

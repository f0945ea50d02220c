/*
 * Binds a RingdroidEditActivity and a string into a Kotlin no-argument function. Each invoke calls
 * the activity's onAdLoadedLaunch with that string and returns null.
 */
package app.editor.callback;

import com.example.audiotrimmer.RingdroidEditActivity;

import kotlin.jvm.functions.Function0;

public final class EditorAdLoadedLaunchInvoker implements Function0 {

    public final RingdroidEditActivity activity;

    /**
     * Passed unchanged to onAdLoadedLaunch on every invoke.
     */
    public final String text;

    public EditorAdLoadedLaunchInvoker(RingdroidEditActivity activity, String text) {

        this.activity = activity;
        this.text = text;

    }

    @Override
    public final Object invoke() {

        activity.onAdLoadedLaunch(text);
        return null;

    }

}

/*
 * Binds a RingdroidEditActivity and a string into a Kotlin no-argument function. Each invoke calls
 * the activity's onAdFailedLaunch with that string and returns null.
 */
package app.editor.callback;

import com.example.audiotrimmer.RingdroidEditActivity;

import kotlin.jvm.functions.Function0;

public final class EditorAdFailedLaunchInvoker implements Function0 {

    public final RingdroidEditActivity activity;

    /**
     * Passed unchanged to onAdFailedLaunch on every invoke.
     */
    public final String text;

    public EditorAdFailedLaunchInvoker(RingdroidEditActivity activity, String text) {

        this.activity = activity;
        this.text = text;

    }

    @Override
    public final Object invoke() {

        activity.onAdFailedLaunch(text);
        return null;

    }

}

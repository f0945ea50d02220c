/*
 * Captures a ResultActivity1 and an Intent as a Kotlin no-argument function, so later code can run
 * the activity's dispatchSecondIntent with that intent whenever it invokes it.
 */
package app.callback;

import android.content.Intent;

import com.ixvimex.photo.image.resize.cut.tools.activitys.ResultActivity1;

import kotlin.jvm.functions.Function0;

public final class ResultSecondIntentInvoker implements Function0 {

    public final ResultActivity1 activity;

    public final Intent intent;

    public ResultSecondIntentInvoker(ResultActivity1 activity, Intent intent) {

        this.activity = activity;
        this.intent = intent;

    }

    @Override
    public final Object invoke() {

        activity.dispatchSecondIntent(intent);
        // Hands back null as the result, so a caller gets no value from invoke.
        return null;

    }

}

/*
 * Stores an ImageResizeActivity, an action string and an Intent as a Kotlin no-argument function.
 * Invoking it calls startActivityAfterAdE on that activity with the stored action and intent.
 */
package app.callback;

import android.content.Intent;

import com.ixvimex.photo.image.resize.cut.tools.activitys.ImageResizeActivity;

import kotlin.jvm.functions.Function0;

public final class ShareAfterAdFailedCallback implements Function0 {

    public final ImageResizeActivity activity;

    public final String action;

    public final Intent intent;

    public ShareAfterAdFailedCallback(ImageResizeActivity activity, String action, Intent intent) {

        this.activity = activity;
        this.action = action;
        this.intent = intent;

    }

    @Override
    public final Object invoke() {

        // Both stored values pass through unchanged, in constructor order, and invoke returns
        // null.
        activity.startActivityAfterAdE(action, intent);
        return null;

    }

}

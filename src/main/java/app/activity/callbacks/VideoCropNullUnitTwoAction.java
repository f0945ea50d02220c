/*
 * Adapts the static VideoCropActivity.nullUnitTwo to a Kotlin Function0, so code taking a
 * no-argument callback can run it; invoke returns null.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoCropActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless; the shared INSTANCE forwards to nullUnitTwo.
 */
public final class VideoCropNullUnitTwoAction implements Function0 {
    public static final VideoCropNullUnitTwoAction INSTANCE = new VideoCropNullUnitTwoAction();

    @Override
    public final Object invoke() {
        VideoCropActivity.nullUnitTwo();
        return null;
    }
}

/*
 * Presents the static VideoCropActivity.nullUnitOne as a Kotlin Function0 so it fits a no-argument
 * callback slot; invoke runs it and returns null.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoCropActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless, so one shared INSTANCE forwards to nullUnitOne.
 */
public final class VideoCropNullUnitOneAction implements Function0 {
    public static final VideoCropNullUnitOneAction INSTANCE = new VideoCropNullUnitOneAction();

    @Override
    public final Object invoke() {
        VideoCropActivity.nullUnitOne();
        return null;
    }
}

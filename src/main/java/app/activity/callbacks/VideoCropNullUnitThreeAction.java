/*
 * Lets the static VideoCropActivity.nullUnitThree be passed as a Kotlin Function0 callback, run
 * through invoke, which returns null afterwards.
 */
package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoCropActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless, so one shared INSTANCE forwards to nullUnitThree.
 */
public final class VideoCropNullUnitThreeAction implements Function0 {
    public static final VideoCropNullUnitThreeAction INSTANCE = new VideoCropNullUnitThreeAction();

    @Override
    public final Object invoke() {
        VideoCropActivity.nullUnitThree();
        return null;
    }
}

package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoCropActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless, so one shared INSTANCE forwards to nullUnitOne.
 */
public final class VideoCropAction5 implements Function0 {
    public static final VideoCropAction5 INSTANCE = new VideoCropAction5();

    @Override
    public final Object invoke() {
        VideoCropActivity.nullUnitOne();
        return null;
    }
}

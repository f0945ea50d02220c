package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoCropActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless, so one shared INSTANCE forwards to nullUnitThree.
 */
public final class VideoCropAction6 implements Function0 {
    public static final VideoCropAction6 INSTANCE = new VideoCropAction6();

    @Override
    public final Object invoke() {
        VideoCropActivity.nullUnitThree();
        return null;
    }
}

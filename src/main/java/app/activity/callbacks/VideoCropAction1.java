package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoCropActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless; the shared INSTANCE forwards to nullUnitTwo.
 */
public final class VideoCropAction1 implements Function0 {
    public static final VideoCropAction1 INSTANCE = new VideoCropAction1();

    @Override
    public final Object invoke() {
        VideoCropActivity.nullUnitTwo();
        return null;
    }
}

package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoConverterActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless, so one shared INSTANCE forwards to emptyCallback1.
 */
public final class VideoConverterAction1 implements Function0 {
    public static final VideoConverterAction1 INSTANCE = new VideoConverterAction1();

    @Override
    public final Object invoke() {
        VideoConverterActivity.emptyCallback1();
        return null;
    }
}

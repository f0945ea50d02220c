package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoConverterActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless, so one shared INSTANCE forwards to emptyCallback2.
 */
public final class VideoConverterAction3 implements Function0 {
    public static final VideoConverterAction3 INSTANCE = new VideoConverterAction3();

    @Override
    public final Object invoke() {
        VideoConverterActivity.emptyCallback2();
        return null;
    }
}

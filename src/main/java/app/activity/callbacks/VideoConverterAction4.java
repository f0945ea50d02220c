package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoConverterActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless, so one shared INSTANCE forwards to emptyCallback3.
 */
public final class VideoConverterAction4 implements Function0 {
    public static final VideoConverterAction4 INSTANCE = new VideoConverterAction4();

    @Override
    public final Object invoke() {
        VideoConverterActivity.emptyCallback3();
        return null;
    }
}

package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoBlurActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless, so one shared INSTANCE forwards to nullUnitSecond.
 */
public final class VideoBlurAction4 implements Function0 {
    public static final VideoBlurAction4 INSTANCE = new VideoBlurAction4();

    @Override
    public final Object invoke() {
        VideoBlurActivity.nullUnitSecond();
        return null;
    }
}

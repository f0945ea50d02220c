package app.activity.callbacks;

import com.example.videcropdemo.activitys.VideoBlurActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless, so one shared INSTANCE forwards to nullUnitThird.
 */
public final class VideoBlurAction5 implements Function0 {
    public static final VideoBlurAction5 INSTANCE = new VideoBlurAction5();

    @Override
    public final Object invoke() {
        VideoBlurActivity.nullUnitThird();
        return null;
    }
}
